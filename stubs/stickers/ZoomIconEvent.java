package stickers;

import android.view.MotionEvent;

import love.xiaopo.flying.sticker.StickerView;

/**
 * Stand-in for the sticker-view library's zoom icon event: dragging the icon scales and rotates
 * the selected sticker about its centre.
 */
public class ZoomIconEvent implements IconEvent {
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {}

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.onZoomFinished();
    }
}
