/*
 * Two separate callbacks from the sticker screen; StoreFragment casts its activity to this type,
 * so the host must implement both.
 */
package listeners;

/**
 * The sticker screen's host: a saved sticker was chosen, or a store category was tapped.
 */
public interface StickerListener {
    void onStickerSelected(String stickerPath);

    void openStickerCategory(String folderPath, String frameName, int totalCount, String isPro);
}
