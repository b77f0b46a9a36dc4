package love.xiaopo.flying.sticker;

import android.view.MotionEvent;

import stickers.IconEvent;

/**
 * Stand-in for the sticker-view library's flip icon event (love.xiaopo.flying.sticker): a tap on
 * the icon mirrors the selected sticker left to right.
 */
public class FlipHorizontallyEvent implements IconEvent {
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {}

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {}

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}
