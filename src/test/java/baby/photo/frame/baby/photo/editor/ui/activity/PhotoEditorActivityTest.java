package baby.photo.frame.baby.photo.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.helper.Prefs;
import app.resources.AppConfig;
import app.resources.ResourceIds;
import enums.EditorType;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Photo mode end to end: the picture opens, the tool bar's rotate and flip and the menu's save go
 * through the views they are joined to, and a filter layer comes from the local server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorActivityTest {
    private LocalServer server;
    private PhotoEditorActivity activity;

    @Before
    public void openPhoto() throws Exception {
        // A phone has an external media volume; StoragePaths reads getExternalMediaDirs()[0].
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("media");
        // The splash sets up the ad layer's preferences.
        com.jaltanix.customadstimer.AppPreferences.init(RuntimeEnvironment.getApplication(), "ads");
        Prefs.putBoolean("ISSHOW", false);
        Prefs.putBoolean("TUT_ZOOM_DONE", true);
        server = new LocalServer();
        AppConfig.domainUrl = server.start(0);
        AppConfig.filterCount = 3;
        // Blue with a red top-left quarter, so a flip or a rotation moves the red.
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 100; y++) photo.setPixel(x, y, Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorType.PHOTO_EDITOR)
                .putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", file.getPath());
        activity = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        settle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the background tasks (real threads) and the main looper run in turn. */
    private void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private void tap(int id) {
        View view = activity.findViewById(id);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
    }

    private Bitmap shownPhoto() {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(ResourceIds.photoImage)).getDrawable()).getBitmap();
    }

    @Test
    public void photoModeOpensThePicture() {
        Bitmap shown = shownPhoto();
        assertEquals(2, shown.getWidth() / shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(1, 1));
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() - 2, 1));
    }

    @Test
    public void rotateAndFlipChangeTheSavedPicture() {
        tap(ResourceIds.toolLayout);      // rotate
        tap(ResourceIds.toolText);        // flip horizontally
        tap(ResourceIds.menu_item_share); // save
        Intent saved = shadowOf(activity).getNextStartedActivity();
        assertEquals(SavedPhotoActivity.class.getName(), saved.getComponent().getClassName());
        File file = new File(saved.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        assertTrue(file.getPath().startsWith(app.resources.StoragePaths.externalRootPath));
        Bitmap picture = BitmapFactory.decodeFile(file.getPath());
        assertNotNull(picture);
        // A quarter turn clockwise puts the red quarter at the top right; the mirror brings it to
        // the top left.
        assertTrue(picture.getHeight() > picture.getWidth());
        int topLeft = picture.getPixel(picture.getWidth() / 8, picture.getHeight() / 8);
        int topRight = picture.getPixel(picture.getWidth() * 7 / 8, picture.getHeight() / 8);
        assertTrue(Color.red(topLeft) > 200 && Color.blue(topLeft) < 60);
        assertTrue(Color.blue(topRight) > 200 && Color.red(topRight) < 60);
    }

    @Test
    public void aFilterFromTheLocalServerIsApplied() {
        tap(ResourceIds.menu_item_frame); // the filters
        LinearLayout list = activity.findViewById(app.resources.ViewIds.llFilterContainer);
        LinearLayout items = (LinearLayout) list.getChildAt(1);
        assertEquals(3, items.getChildCount());
        items.getChildAt(0).performClick();
        settle();
        ImageView layer = activity.findViewById(ResourceIds.filterImage);
        assertNotNull(layer.getDrawable());
        assertNotEquals(activity.photoBitmap, ((BitmapDrawable) layer.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, layer.getVisibility());
    }
}
