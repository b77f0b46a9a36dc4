package stickers;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the drawable sticker of the sticker-view library (love.xiaopo.flying.sticker):
 * the sticker that the editor adds, selects and fades, showing one drawable.
 */
public class StickerItem extends Sticker {
    private final Drawable drawable;

    public StickerItem(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
