package stickers;

import android.view.MotionEvent;

import love.xiaopo.flying.sticker.StickerView;

/**
 * Stand-in for the corner-icon event of the sticker-view library (love.xiaopo.flying.sticker):
 * what a touch on an icon does to the view's selected sticker.
 */
public interface IconEvent {
    void onActionDown(StickerView view, MotionEvent event);

    void onActionMove(StickerView view, MotionEvent event);

    void onActionUp(StickerView view, MotionEvent event);
}
