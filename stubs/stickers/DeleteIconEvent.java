package stickers;

import android.view.MotionEvent;

import love.xiaopo.flying.sticker.StickerView;

/** Stand-in for the sticker-view library's delete icon event: lifting the finger removes the selected sticker. */
public class DeleteIconEvent implements IconEvent {
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {}

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {}

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        if (view.getCurrentSticker() != null) {
            view.remove(view.getCurrentSticker());
        }
    }
}
