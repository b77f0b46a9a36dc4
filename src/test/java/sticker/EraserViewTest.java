package sticker;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The background eraser's canvas as EraserBgActivity sets it up: picture, drawing on, erase mode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserViewTest {

    @Test
    public void eraseStrokeClearsPixelsAndUndoBringsThemBack() {
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        EraserView view = new EraserView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(picture);
        picture.recycle();
        view.setDrawingEnabled(true);
        view.setMODE(1);
        view.setRadius(10);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);

        touch(view, MotionEvent.ACTION_DOWN, 20, 50);
        touch(view, MotionEvent.ACTION_MOVE, 50, 50);
        touch(view, MotionEvent.ACTION_UP, 50, 50);

        Bitmap erased = view.getFinalBitmap();
        assertEquals(0, Color.alpha(erased.getPixel(35, 50)));
        assertEquals(Color.RED, erased.getPixel(35, 80));
        view.undo();
        assertEquals(Color.RED, view.getFinalBitmap().getPixel(35, 50));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }
}
