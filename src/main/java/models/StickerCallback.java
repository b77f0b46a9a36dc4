/*
 * Two callbacks without arguments; the host keeps the sticker state.
 */
package models;

/**
 * Done and cancel of StickerPanel.
 */
public interface StickerCallback {
    void onStickerApply();

    void onStickerDeselected();
}
