package stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the corner icon of the sticker-view library (love.xiaopo.flying.sticker): a
 * drawable shown at one corner of the selected sticker whose touches go to its event.
 * Corners: 0 left top, 1 right top, 2 left bottom, 3 right bottom.
 */
public class StickerIcon {
    private final Drawable drawable;
    private final int position;
    private IconEvent iconEvent;
    private float x, y, radius;

    public StickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    public void setIconEvent(IconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    public IconEvent getIconEvent() {
        return iconEvent;
    }

    public int getPosition() {
        return position;
    }

    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    /** Draws the icon centred on (x, y), scaled by scale. */
    public void draw(Canvas canvas, float x, float y, float scale) {
        this.x = x;
        this.y = y;
        float halfW = drawable.getIntrinsicWidth() * scale / 2f;
        float halfH = drawable.getIntrinsicHeight() * scale / 2f;
        radius = Math.max(halfW, halfH);
        drawable.setBounds((int) (x - halfW), (int) (y - halfH), (int) (x + halfW), (int) (y + halfH));
        drawable.draw(canvas);
    }

    /** Whether (px, py) is on the icon where it was last drawn. */
    public boolean hit(float px, float py) {
        return radius > 0 && Math.hypot(px - x, py - y) <= radius;
    }
}
