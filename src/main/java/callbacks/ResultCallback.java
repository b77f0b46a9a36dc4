/*
 * Gives the cut-out editor a saved sticker's position and path.
 */
package callbacks;

/**
 * The cut-out editor, told by the crop screen's PostSaveTask where the cropped sticker was saved.
 */
public interface ResultCallback {
    void onStickerChosen(int x, int y, String path);
}
