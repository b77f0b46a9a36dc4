/*
 * Drives the background eraser end to end: a synthetic red-square photo goes into BitmapHolder,
 * BackGroundChangerActivity is built, and its erase or restore button starts EraserBgActivity for
 * a result. Each test then builds the eraser from the captured intent. Touches are sent straight
 * to the eraser's drawingView, and the rendered screen is read back to find and check red pixels.
 * The first test covers proportions, undo and redo, and the saved cut-out returning to the
 * changer; the second covers a manual stroke surviving a later threshold drag in Auto mode.
 * BitmapHolder.bitmap is static, so each test sets it before building the changer.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import static baby.photo.frame.baby.photo.editor.ui.activity.ScreenWaits.screen;
import static baby.photo.frame.baby.photo.editor.ui.activity.ScreenWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import app.resources.ResourceIds;
import prefs.BitmapHolder;

/**
 * The background eraser as the background changer opens it, with the photo the poster screen hands
 * over in BitmapHolder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class EraserBgActivityTest {



    /** The bounds of the red pixels on the screen. */
    private static Rect red(Bitmap shown) {
        // The rect starts inverted (left = width, top = height, right = bottom = 0), so the first
        // red pixel sets left and top; if nothing is red it stays inverted with negative width.
        // Rect.union(x, y) moves only one side per axis, so this relies on ascending x and y: for
        // red columns 100 to 199, left becomes 100 and right 199. Right and bottom are therefore
        // the last red pixel, and width() is one less than the pixel count.
        Rect found = new Rect(shown.getWidth(), shown.getHeight(), 0, 0);
        for (int x = 0; x < shown.getWidth(); x++) {
            for (int y = 0; y < shown.getHeight(); y++) {
                if (shown.getPixel(x, y) == Color.RED) {
                    found.union(x, y);
                }
            }
        }
        return found;
    }

    /**
     * Down time and event time are both now and meta state is 0. Coordinates are in the view's own
     * space, so callers subtract the view's window offset; the event is recycled because obtain()
     * takes it from a shared pool.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Undo and redo run on a worker thread that posts back to the screen. */
    private static void tap(Activity activity, int id) {
        // The click's work posts back later, so ScreenWaits.settle runs before the caller reads
        // pixels.
        activity.findViewById(id).performClick();
        ScreenWaits.settle(5, 40);
    }

    /** A 300 x 400 white photo with a red 100 px square in it. */
    private static Bitmap redSquareOnWhite() {
        // The red block covers x 100 to 199 and y 150 to 249, centred in the 300 x 400 white
        // photo, so white surrounds it on every side.
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        for (int x = 100; x < 200; x++) {
            for (int y = 150; y < 250; y++) {
                photo.setPixel(x, y, Color.RED);
            }
        }
        return photo;
    }

    @Test
    public void eraserShowsTheCutOutInItsProportionsAndItsStrokeGoesBackToTheBackgroundChanger() {
        // A red square on white: the segmentation keeps the square and clears the white.
        BitmapHolder.bitmap = redSquareOnWhite();
        // BitmapHolder.bitmap is already set, so the changer has the photo when it starts.
        BackGroundChangerActivity changer = Robolectric.buildActivity(BackGroundChangerActivity.class).setup().get();
        ImageView cutOut = changer.findViewById(ResourceIds.foregroundImage);
        // The cut-out arrives asynchronously; pressing erase before it exists would start the
        // eraser with nothing to edit.
        waitFor(() -> cutOut.getDrawable() != null);
        changer.findViewById(ResourceIds.eraseButton).performClick();
        ShadowActivity.IntentForResult toEraser = shadowOf(changer).getNextStartedActivityForResult();
        // 1024 is the request code the changer uses for the eraser; the same captured intent is
        // used again when the result is delivered.
        assertEquals(1024, toEraser.requestCode);
        EraserBgActivity eraser = Robolectric.buildActivity(EraserBgActivity.class, toEraser.intent).setup().get();
        // drawingView stays null until the eraser has loaded its image, so every touch below waits
        // on it.
        waitFor(() -> eraser.drawingView != null);

        // The square is shown square.
        Rect square = red(screen(eraser));
        // Over 50 px rules out an empty (inverted, negative-width) or tiny match. The delta of 2
        // allows for scaling rounding when checking that the square is not stretched.
        assertTrue(square.width() > 50);
        assertEquals(square.width(), square.height(), 2);

        // A stroke through the square's middle erases it there; undo brings it back, redo erases it again.
        int[] at = new int[2];
        // The test treats screen(eraser) pixels as window coordinates, so subtracting this offset
        // turns them into drawingView touch coordinates.
        eraser.drawingView.getLocationInWindow(at);
        float y = square.centerY() - at[1];
        // The stroke starts 10 px left of the square and ends 10 px right of it on the centre row,
        // so it crosses the full width.
        touch(eraser.drawingView, MotionEvent.ACTION_DOWN, square.left - 10 - at[0], y);
        touch(eraser.drawingView, MotionEvent.ACTION_MOVE, square.right + 10 - at[0], y);
        touch(eraser.drawingView, MotionEvent.ACTION_UP, square.right + 10 - at[0], y);
        // Only "not red" is asserted, because the erased spot shows whatever lies behind the
        // cut-out, not a fixed colour.
        assertNotEquals(Color.RED, screen(eraser).getPixel(square.centerX(), square.centerY()));
        tap(eraser, ResourceIds.undoButtonId);
        assertEquals(Color.RED, screen(eraser).getPixel(square.centerX(), square.centerY()));
        tap(eraser, ResourceIds.redoButtonId);
        assertNotEquals(Color.RED, screen(eraser).getPixel(square.centerX(), square.centerY()));

        // Saved, the erased cut-out is the changer's foreground: clear across the square's middle,
        // red above and below the stroke.
        eraser.findViewById(ResourceIds.saveButton).performClick();
        // The eraser's result code is delivered with a null data intent; the checks below read
        // only what the changer's foreground now shows.
        shadowOf(changer).receiveResult(toEraser.intent, shadowOf(eraser).getResultCode(), null);
        Bitmap shown = ((BitmapDrawable) cutOut.getDrawable()).getBitmap();
        int middle = shown.getWidth() / 2;
        int top = 0;
        // Walks down the middle column to the first red pixel, then up from the bottom to the last
        // one. If the column had no red, getPixel would go out of bounds and throw.
        while (shown.getPixel(middle, top) != Color.RED) {
            top++;
        }
        int bottom = shown.getHeight() - 1;
        while (shown.getPixel(middle, bottom) != Color.RED) {
            bottom--;
        }
        // The midpoint of the two red ends is the square's centre row, where the stroke passed.
        // For example, red at rows 40 and 140 gives row 90, which must have alpha 0.
        assertEquals(0, Color.alpha(shown.getPixel(middle, (top + bottom) / 2)));
    }

    @Test
    public void aBrushStrokeAfterAnAutomaticEraseSurvivesAThresholdChange() {
        // Adds an external media dir to the emulated device before any activity starts.
        ShadowEnvironment.addExternalDir("media");
        // A red square on white, opened with the changer's restore button: the whole photo.
        BitmapHolder.bitmap = redSquareOnWhite();
        BackGroundChangerActivity changer = Robolectric.buildActivity(BackGroundChangerActivity.class).setup().get();
        waitFor(() -> ((ImageView) changer.findViewById(ResourceIds.foregroundImage)).getDrawable() != null);
        // The restore button opens the eraser with the whole photo rather than the cut-out, so
        // white surrounds the square.
        changer.findViewById(ResourceIds.restoreButton).performClick();
        EraserBgActivity eraser = Robolectric.buildActivity(EraserBgActivity.class,
                shadowOf(changer).getNextStartedActivityForResult().intent).setup().get();
        waitFor(() -> eraser.drawingView != null);
        Rect square = red(screen(eraser));
        int[] at = new int[2];
        eraser.drawingView.getLocationInWindow(at);
        RecyclerView tools = eraser.findViewById(ResourceIds.toolsRecycler);

        // Auto: a tap on the white clears it. Erase: a stroke through the square's middle.
        tools.findViewHolderForAdapterPosition(1).itemView.performClick();
        touch(eraser.drawingView, MotionEvent.ACTION_DOWN, square.left - 20 - at[0], square.top - 20 - at[1]);
        touch(eraser.drawingView, MotionEvent.ACTION_UP, square.left - 20 - at[0], square.top - 20 - at[1]);
        tools.findViewHolderForAdapterPosition(0).itemView.performClick();
        float y = square.centerY() - at[1];
        touch(eraser.drawingView, MotionEvent.ACTION_DOWN, square.left - 10 - at[0], y);
        touch(eraser.drawingView, MotionEvent.ACTION_MOVE, square.right + 10 - at[0], y);
        touch(eraser.drawingView, MotionEvent.ACTION_UP, square.right + 10 - at[0], y);
        assertNotEquals(Color.RED, screen(eraser).getPixel(square.centerX(), square.centerY()));

        // Back to Auto, the threshold bar dragged.
        tools.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Lets the work queued by the tool switch run before the threshold bar is touched.
        ScreenWaits.settle(5, 40);
        View threshold = eraser.findViewById(ResourceIds.thresholdSeekBar);
        // Moves the bar from its middle to 70% of its width, which changes the Auto threshold.
        touch(threshold, MotionEvent.ACTION_DOWN, threshold.getWidth() / 2f, threshold.getHeight() / 2f);
        touch(threshold, MotionEvent.ACTION_MOVE, threshold.getWidth() * 0.7f, threshold.getHeight() / 2f);
        touch(threshold, MotionEvent.ACTION_UP, threshold.getWidth() * 0.7f, threshold.getHeight() / 2f);
        ScreenWaits.settle(5, 40);

        Bitmap shown = screen(eraser);
        // The centre stays erased, so the manual stroke outlived the recompute. A point 5 px
        // inside the square's top edge stays red, so the threshold change did not clear the
        // square.
        assertNotEquals(Color.RED, shown.getPixel(square.centerX(), square.centerY()));
        assertEquals(Color.RED, shown.getPixel(square.centerX(), square.top + 5));
    }
}
