/*
 * All thirteen take no arguments, so the panel passes no state; the editor implementing this keeps
 * whatever each tool needs.
 */
package models;

/**
 * The editor's side of EditorMenuPanel: each menu item opens one tool.
 */
public interface EditorCallback {
    void onBlurRequested();

    void onFrameHidden();

    void onEffectRequested();

    void onLayoutHidden();

    void onBorderRequested();

    void onFilterDone();

    void onStickerRequested();

    void onFilterReset();

    void onTextAdded();

    void onOverlayCleared();

    void onScratchesReset();

    void onEffectHidden();

    void onExportRequested();
}
