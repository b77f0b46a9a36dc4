/*
 * Helpers for Robolectric tests where the app does work on real threads while the main looper
 * stays paused. Each wait alternates a real-time sleep, which lets the workers run, with advancing
 * the main looper, which delivers their results. nextStarted and waitFor poll for an outcome,
 * settle only lets time pass, and export clicks through the cut-out editor's dialogs before
 * polling. editorPrefs and photoEditor prepare state before an editor starts, and screen, shownAt
 * and count read back drawn colours.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import static org.junit.Assert.assertTrue;
import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.helper.Prefs;
import app.resources.ResourceIds;
import enums.EditorType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Runs the main looper, with real time for the app's worker threads, until a screen is started; and the
 * editor tests' shared steps.
 */
final class ScreenWaits {

    /**
     * Checks before each round, so an activity that is already started returns at once. Otherwise
     * it runs up to 100 rounds of a 20 ms sleep plus 500 ms of looper time, about 2 s real and 50
     * s looper, and then returns null instead of failing.
     */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return null;
    }

    /** What the splash leaves for the editor: an external media volume (StoragePaths reads getExternalMediaDirs()[0]), the ad layer's preferences. */
    static void editorPrefs() {
        ShadowEnvironment.addExternalDir("media");
        com.jaltanix.customadstimer.AppPreferences.init(RuntimeEnvironment.getApplication(), "ads");
        Prefs.putBoolean("ISSHOW", false);
    }

    /** Photo mode's intent on a blue picture with a red top-left quarter, so a flip or a rotation moves the red. */
    static Intent photoEditor() throws IOException {
        Prefs.putBoolean("TUT_ZOOM_DONE", true);
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // Fills x 0–199 and y 0–99 of the 400×200 picture, which is 20,000 of its 80,000 pixels:
        // exactly the top-left quarter.
        for (int x = 0; x < 200; x++) for (int y = 0; y < 100; y++) photo.setPixel(x, y, Color.RED);
        return new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorType.PHOTO_EDITOR)
                .putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", save(photo, new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png")));
    }

    static String save(Bitmap bitmap, File file) throws IOException {
        // The folder is created first so the stream can open. The quality of 100 does not matter
        // for lossless PNG.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    static Bitmap shownPhoto(Activity editor) {
        // Throws ClassCastException unless the photo view holds a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(ResourceIds.photoImage)).getDrawable()).getBitmap();
    }

    /** The screen as the user sees it. */
    static Bitmap screen(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, so the activity must already be
        // laid out.
        Bitmap drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(drawn));
        return drawn;
    }

    /** How many pixels of the picture have a colour that colour accepts. */
    static int count(Bitmap picture, IntPredicate colour) {
        int found = 0;
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                found += colour.test(picture.getPixel(x, y)) ? 1 : 0;
            }
        }
        return found;
    }

    /** The screen's colour at a point of a view, given as fractions of its width and height. */
    static int shownAt(Activity activity, View view, float x, float y) {
        Bitmap bitmap = screen(activity);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // With the view at window point (10, 50) and 400 wide, x = 0.25 reads column 10 + 100 =
        // 110. A fraction of 1 or more falls past the view, where getPixel may throw.
        return bitmap.getPixel(at[0] + (int) (view.getWidth() * x), at[1] + (int) (view.getHeight() * y));
    }

    /** Runs the main looper, with real time for the worker threads, until done holds. */
    static void waitFor(BooleanSupplier done) {
        // At most 1000 rounds, about 20 s, before the final assertion fails. A condition that
        // already holds costs no wait.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /** Lets the background tasks (real threads) and the main looper run in turn. */
    static void settle(int rounds, long pauseMillis) {
        // Unlike waitFor, this advances the looper before sleeping and checks nothing.
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(pauseMillis);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void settle() {
        // 15 rounds give 3 s of looper time and about 0.6 s of real time.
        settle(15, 40);
    }

    /** The cut-out editor's export with the default size; returns the intent of the screen opened afterwards. */
    static Intent export(Activity editor) throws InterruptedException {
        // Each idle lets the step queued by the previous click show. The alert must be showing by
        // the time of the confirm click, since getLatestAlertDialog gives null when none has been
        // shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        editor.findViewById(ResourceIds.exportButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The list is copied because clicking apply can open or close dialogs during the walk.
        for (Dialog dialog : new java.util.ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (dialog.isShowing() && dialog.findViewById(ResourceIds.applyButton) != null) {
                dialog.findViewById(ResourceIds.applyButton).performClick();
            }
        }
        return nextStarted(editor);
    }

    static void press(View view, float x, float y) {
        // Down and up share one point and start time, 50 ms apart, in the view's own coordinates.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
