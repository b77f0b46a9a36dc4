/*
 * Each test starts from a PhotoEditorActivity built from ScreenWaits.photoEditor(), with a
 * LocalServer as AppConfig.domainUrl and three filters, overlays and scratches configured. Every
 * tap goes through ScreenWaits.press at point (1, 1) of the view and is followed by the same
 * settle, so posted work and server replies finish before the next step. Results are read back in
 * two ways: from the photo on screen through ScreenWaits.shownAt, and from the decoded file whose
 * path SavedPhotoActivity receives in BUNDLE_KEY_PHOTO_SAVED_PATH. The opened picture is twice as
 * wide as it is tall, red at the left and blue at the right.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.resources.AppConfig;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.sticker.EditableTextView;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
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
        // These AppConfig fields are static and are set before the activity is built so it asks
        // this server for its assets; nothing here resets them after a test.
        AppConfig.domainUrl = server.start(0);
        // The filter test expects exactly this count of filter items in the list.
        AppConfig.filterCount = 3;
        AppConfig.overlayCount = 3;
        AppConfig.scratchCount = 3;
        activity = Robolectric.buildActivity(PhotoEditorActivity.class, ScreenWaits.photoEditor()).setup().get();
        settle();
    }

    @After
    public void stopServer() {
        // Stops the server started in openPhoto, after every test.
        server.stop();
    }

    private static void settle() {
        ScreenWaits.settle(20, 50);
    }

    private void tap(int id) {
        // Both tap helpers press rather than call performClick, so the view gets a touch at its
        // own (1, 1) and then the shared settle.
        ScreenWaits.press(activity.findViewById(id), 1, 1);
        settle();
    }

    private static void tap(int id, Dialog dialog) {
        ScreenWaits.press(dialog.findViewById(id), 1, 1);
        settle();
    }

    @Test
    public void photoModeOpensThePicture() {
        Bitmap shown = ScreenWaits.shownPhoto(activity);
        // Integer division: any ratio from 2.0 up to just under 3.0 gives 2.
        assertEquals(2, shown.getWidth() / shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(1, 1));
        // Sampled two pixels in from the right edge on the second row, inside the blue part.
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
        // The saved file lies under StoragePaths.externalRootPath, not in the cache.
        assertTrue(file.getPath().startsWith(app.resources.StoragePaths.externalRootPath));
        Bitmap picture = BitmapFactory.decodeFile(file.getPath());
        assertNotNull(picture);
        // A quarter turn clockwise puts the red quarter at the top right; the mirror brings it to
        // the top left.
        assertTrue(picture.getHeight() > picture.getWidth());
        // Samples at one eighth and seven eighths of the width on the row one eighth down. For a
        // 100x200 picture these are (12, 25) and (87, 25), well inside the corners.
        int topLeft = picture.getPixel(picture.getWidth() / 8, picture.getHeight() / 8);
        int topRight = picture.getPixel(picture.getWidth() * 7 / 8, picture.getHeight() / 8);
        // The loose limits of 200 and 60 allow for colour blending near the sampled points.
        assertTrue(Color.red(topLeft) > 200 && Color.blue(topLeft) < 60);
        assertTrue(Color.blue(topRight) > 200 && Color.red(topRight) < 60);
    }

    @Test
    public void aFilterAndAnOverlayFromTheLocalServerShowAndAreSaved() {
        tap(ResourceIds.menu_item_frame); // the filters
        LinearLayout list = activity.findViewById(ViewIds.llFilterContainer);
        // Child 1 of the filter container holds the items, one per filter, so filterCount 3 gives
        // 3.
        LinearLayout items = (LinearLayout) list.getChildAt(1);
        assertEquals(3, items.getChildCount());
        items.getChildAt(0).performClick();
        settle();
        // The first filter (red) tints the blue photo on screen.
        View photo = activity.findViewById(ResourceIds.photoImage);
        // shownAt takes fractions of the photo view: 0.75 across and 0.5 down falls in the blue
        // part, so a red channel above 30 can only come from the filter.
        assertTrue(Color.red(ScreenWaits.shownAt(activity, photo, 0.75f, 0.5f)) > 30);
        tap(ViewIds.ivFilterApply);

        // The first overlay (yellow), kept with the overlay panel's tick, stays on the photo.
        tap(ResourceIds.menu_item_brush);
        ((ViewGroup) ((ViewGroup) activity.findViewById(ViewIds.rlOverlayList)).getChildAt(0)).getChildAt(0).performClick();
        settle();
        ArrayList<View> tick = new ArrayList<>();
        // The tick is found by its content description, Done, rather than by an id.
        activity.findViewById(ViewIds.overlayPanelLayout).findViewsWithText(tick, "Done", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ScreenWaits.press(tick.get(0), 1, 1);
        settle();
        // The green channel rises only when the yellow overlay is drawn over the filtered photo.
        assertTrue(Color.green(ScreenWaits.shownAt(activity, photo, 0.75f, 0.5f)) > 40);
        // The layers end with the photo: below it is the editor's background.
        assertEquals(0xFFF2F2F2, ScreenWaits.shownAt(activity, photo, 0.5f, 1.1f));
        // After a rotation the kept overlay is cut to the turned photo: right of it is the background.
        tap(ResourceIds.toolLayout);
        // After the turn, the overlay view must match the photo view in both width and height.
        View overlay = activity.findViewById(ResourceIds.overlayImage);
        assertEquals(photo.getWidth() + "x" + photo.getHeight(), overlay.getWidth() + "x" + overlay.getHeight());
        assertTrue(Color.green(ScreenWaits.shownAt(activity, photo, 0.75f, 0.75f)) > 40);
        // 1.2 of the photo's width lies past its right edge, where the editor's background shows.
        assertEquals(0xFFF2F2F2, ScreenWaits.shownAt(activity, photo, 1.2f, 0.5f));

        tap(ResourceIds.menu_item_share);
        Bitmap picture = BitmapFactory.decodeFile(shadowOf(activity).getNextStartedActivity().getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        assertTrue(picture.getHeight() > picture.getWidth());
        // Centre column, three quarters down: the red from the filter and the green from the
        // overlay both show there in the saved file.
        int saved = picture.getPixel(picture.getWidth() / 2, picture.getHeight() * 3 / 4);
        assertTrue(Color.red(saved) > 30 && Color.green(saved) > 40);
        // No band: the bottom row and the right column are the photo under the layers, not black.
        int bottom = picture.getPixel(picture.getWidth() / 2, picture.getHeight() - 1);
        // The last row and the last column are where a dark band would appear, so they are sampled
        // at the edge.
        int right = picture.getPixel(picture.getWidth() - 1, picture.getHeight() * 3 / 4);
        assertTrue(Color.blue(bottom) > 100);
        assertTrue(Color.blue(right) > 100 && Color.green(right) > 40);
    }

    @Test
    public void aScratchClosedWithTheCrossStaysOffAndLeavesNoBandAfterARotation() {
        tap(ResourceIds.menu_item_info); // scratches
        ((ViewGroup) ((ViewGroup) activity.findViewById(ResourceIds.overlayList)).getChildAt(0)).getChildAt(0).performClick();
        // Lets the chosen scratch show before the cross is pressed.
        settle();
        tap(ResourceIds.overlayCancel); // the cross: no scratch was kept
        tap(ResourceIds.toolLayout);    // rotate
        tap(ResourceIds.menu_item_share);
        Bitmap picture = BitmapFactory.decodeFile(shadowOf(activity).getNextStartedActivity().getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        assertTrue(picture.getHeight() > picture.getWidth());
        // The bare photo: the top right is its red quarter, the rest blue, the right edge not black.
        int red = picture.getPixel(picture.getWidth() * 3 / 4, picture.getHeight() / 4);
        // The last column, three quarters down, falls in the blue part after the turn.
        int blue = picture.getPixel(picture.getWidth() - 1, picture.getHeight() * 3 / 4);
        // Tight limits, above 240 and below 15, prove that neither a scratch nor a band touched
        // these pixels.
        assertTrue(Color.red(red) > 240 && Color.green(red) < 15 && Color.blue(red) < 15);
        assertTrue(Color.blue(blue) > 240 && Color.green(blue) < 15 && Color.red(blue) < 15);
    }

    @Test
    public void aTextSavedWhileSelectedKeepsItsLettersButNotItsFrame() {
        tap(ResourceIds.menu_item_crop); // text
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ResourceIds.inputEditText)).setText("Happy 1st birthday");
        tap(ResourceIds.doneButton, dialog);
        // The text's border is still showing when the save is pressed, so the save itself must
        // leave the frame out.
        assertTrue(((EditableTextView) ((ViewGroup) activity.findViewById(ResourceIds.stickerContainer)).getChildAt(0)).getBorderVisibility());
        tap(ResourceIds.menu_item_share);
        Bitmap picture = BitmapFactory.decodeFile(shadowOf(activity).getNextStartedActivity().getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        // Counts dark pixels, where both red and blue are under 100. The bare photo has none,
        // since each of its pixels is strongly red or blue, so more than 100 can only be the
        // letters.
        int letters = ScreenWaits.count(picture, p -> Math.max(Color.red(p), Color.blue(p)) < 100);
        assertTrue("letters " + letters, letters > 100);
        // The frame is orange.
        assertEquals(0, ScreenWaits.count(picture, p -> Color.red(p) > 150 && Color.green(p) > 60 && Color.blue(p) < 100));
    }

    @Test
    public void aZoomPressTakenOverByTheToolStripStopsTheZoomAndRestoresTheTool() {
        View zoomIn = activity.findViewById(ResourceIds.toolEffect);
        View content = ((ViewGroup) activity.findViewById(ResourceIds.zoomLayout)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // A press held for 100 ms on the zoom-in tool, with the looper advanced so the repeating
        // zoom can run.
        zoomIn.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The strip scrolls: the finger's gesture ends in a cancel, not a release.
        zoomIn.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        // The scale is taken right after the cancel; if it is unchanged after settle, the zoom
        // stopped, and the tool must be back at scale 1.
        float zoom = content.getScaleX();
        settle();
        assertEquals(1f, zoomIn.getScaleX(), 0f);
        assertEquals(zoom, content.getScaleX(), 0f);
    }

    @Test
    public void aKeptScratchAtHalfOpacityKeepsItWhenThePanelIsReopened() {
        tap(ResourceIds.menu_item_info); // scratches
        ((ViewGroup) ((ViewGroup) activity.findViewById(ResourceIds.overlayList)).getChildAt(0)).getChildAt(0).performClick();
        // Lets the chosen scratch show before the opacity is set.
        settle();
        SeekBar opacity = activity.findViewById(ResourceIds.overlayAlphaSeek);
        // The test expects progress 50 to give an image alpha of 127, about half of 255.
        opacity.setProgress(50);
        tap(ResourceIds.overlayApply);
        ImageView scratch = activity.findViewById(ResourceIds.scratchImage);
        assertEquals(127, scratch.getImageAlpha());

        // Reopening the panel must not reset the seek bar or the scratch alpha that was kept.
        tap(ResourceIds.menu_item_info);
        assertEquals(50, opacity.getProgress());
        assertEquals(127, scratch.getImageAlpha());
    }
}
