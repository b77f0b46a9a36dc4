package baby.photo.frame.baby.photo.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.resources.AppConfig;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;

/**
 * Photo mode end to end: the picture opens, the tool bar's rotate and flip and the menu's save go
 * through the views they are joined to, and a filter and an overlay layer come from the local server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorActivityTest {
    private LocalServer server;
    private PhotoEditorActivity activity;

    @Before
    public void openPhoto() throws Exception {
        ScreenWaits.editorPrefs();
        server = new LocalServer();
        AppConfig.domainUrl = server.start(0);
        AppConfig.filterCount = 3;
        AppConfig.overlayCount = 3;
        activity = Robolectric.buildActivity(PhotoEditorActivity.class, ScreenWaits.photoEditor()).setup().get();
        settle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void settle() {
        ScreenWaits.settle(20, 50);
    }

    private void tap(int id) {
        ScreenWaits.press(activity.findViewById(id), 1, 1);
        settle();
    }

    @Test
    public void photoModeOpensThePicture() {
        Bitmap shown = ScreenWaits.shownPhoto(activity);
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
    public void aFilterAndAnOverlayFromTheLocalServerShowAndAreSaved() {
        tap(ResourceIds.menu_item_frame); // the filters
        LinearLayout list = activity.findViewById(ViewIds.llFilterContainer);
        LinearLayout items = (LinearLayout) list.getChildAt(1);
        assertEquals(3, items.getChildCount());
        items.getChildAt(0).performClick();
        settle();
        // The first filter (red) tints the blue photo on screen.
        View photo = activity.findViewById(ResourceIds.photoImage);
        assertTrue(Color.red(ScreenWaits.shownAt(activity, photo, 0.75f, 0.5f)) > 30);
        tap(ViewIds.ivFilterApply);

        // The first overlay (yellow), kept with the overlay panel's tick, stays on the photo.
        tap(ResourceIds.menu_item_brush);
        ((ViewGroup) ((ViewGroup) activity.findViewById(ViewIds.rlOverlayList)).getChildAt(0)).getChildAt(0).performClick();
        settle();
        ArrayList<View> tick = new ArrayList<>();
        activity.findViewById(ViewIds.overlayPanelLayout).findViewsWithText(tick, "Done", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ScreenWaits.press(tick.get(0), 1, 1);
        settle();
        assertTrue(Color.green(ScreenWaits.shownAt(activity, photo, 0.75f, 0.5f)) > 40);
        // The layers end with the photo: below it is the editor's background.
        assertEquals(0xFFF2F2F2, ScreenWaits.shownAt(activity, photo, 0.5f, 1.1f));

        tap(ResourceIds.menu_item_share);
        Bitmap picture = BitmapFactory.decodeFile(shadowOf(activity).getNextStartedActivity().getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        int saved = picture.getPixel(picture.getWidth() * 3 / 4, picture.getHeight() / 2);
        assertTrue(Color.red(saved) > 30 && Color.green(saved) > 40);
        // No band: the bottom row is the photo under the layers, not black.
        int bottom = picture.getPixel(picture.getWidth() / 2, picture.getHeight() - 1);
        assertTrue(Color.blue(bottom) > 100 && Color.red(bottom) > 30);
    }
}
