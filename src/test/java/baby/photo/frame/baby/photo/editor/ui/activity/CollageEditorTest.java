/*
 * Runs the collage editor end to end under native graphics. Photos are saved as solid-colour PNGs
 * and passed to CollageActivity as "selected_image_path"; the intent it starts opens
 * PhotoEditorActivity, whose collageManager cells are then read through their container tag. A
 * LocalServer serves downloads on a free port set as AppConfig.domainUrl, and AsyncTask work is
 * delayed 100 ms onto the pool so the first frame is drawn before the photos load. The tests cover
 * tiling, switching layouts, replacing one cell's photo from a picker result, border space and
 * corner, overlays, a background picture and the saved picture.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import config.AppConstants;
import app.resources.AppConfig;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import baby.photo.frame.baby.photo.editor.Model.ItemCollage;
import baby.photo.frame.baby.photo.editor.image_edit.CollageActivity;
import baby.photo.frame.baby.photo.editor.picker.model.PickedImage;
import baby.photo.frame.baby.photo.editor.ui.customview.CollageItemContainer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Collage mode as the home screen opens it: four photos (collage button) or one (photo-editor button,
 * a shape) through CollageActivity into the editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditorTest {
    private LocalServer server;
    private PhotoEditorActivity editor;
    private ViewGroup cells;

    @Before
    public void startServer() throws Exception {
        ScreenWaits.editorPrefs();
        server = new LocalServer();
        // Port 0 lets the server pick a free port; the URL it returns is where the app downloads
        // from.
        AppConfig.domainUrl = server.start(0);
        AppConfig.overlayCount = 3;
        // As on a phone, the editor's first frame is drawn before its background task reads the photos.
        ShadowPausedAsyncTask.overrideExecutor(task -> new Handler(Looper.getMainLooper()).postDelayed(() -> AsyncTask.THREAD_POOL_EXECUTOR.execute(task), 100));
    }

    /** Four photos as the collage button gives them. */
    private void openCollage() throws Exception {
        ArrayList<PickedImage> picks = new ArrayList<>();
        // Blue stays at 250 while green steps by 60, so cell i's photo is rgb(0, 60*i, 250); i = 3
        // gives green 180, and each cell can be told apart by its centre pixel.
        for (int i = 0; i < 4; i++) picks.add(new PickedImage(i, photo("p" + i, Color.rgb(0, 60 * i, 250))));
        open(picks);
    }

    /**
     * Takes a Serializable so that either a list of PickedImage (collage) or a single path String
     * (photo-editor button) can go under the same extra.
     */
    private void open(Serializable selected) throws Exception {
        Activity collage = Robolectric.buildActivity(CollageActivity.class,
                new Intent().putExtra("selected_image_path", selected)).setup().get();
        Intent open = ScreenWaits.nextStarted(collage);
        editor = Robolectric.buildActivity(PhotoEditorActivity.class, open).setup().get();
        ScreenWaits.settle();
        // Cells are looked up in the manager by the container tag, the same tag CollageEngineTest
        // gives its container.
        cells = editor.collageManager.findViewWithTag("LIB_COLLAGE_TAG_LAYOUT_GROUP_COLLAGE_CONTAINER");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String photo(String name, int color) throws Exception {
        // A 300x200 photo filled with one colour, so any pixel shows which photo a cell holds.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        return ScreenWaits.save(photo, new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png"));
    }

    private CollageItemContainer cell(int i) {
        return (CollageItemContainer) cells.getChildAt(i);
    }

    private Bitmap cellPhoto(int i) {
        // getBitmapOrigin is the bitmap the cell holds, which the photo-change check compares by
        // identity.
        return cell(i).getImageViewCollage().getBitmapOrigin();
    }

    @Test
    public void cellsTileTheCanvasFollowTheLayoutAndTakeAPickedPhoto() throws Exception {
        openCollage();
        int size = AppConstants.canvasSize;
        assertEquals(4, cells.getChildCount());
        // The editor opened and each cell shows its photo.
        for (int i = 0; i < 4; i++) assertEquals("cell " + i, Color.rgb(0, 60 * i, 250), ScreenWaits.shownAt(editor, cell(i), 0.5f, 0.5f));
        float area = 0;
        for (int i = 0; i < 4; i++) {
            ItemCollage box = (ItemCollage) cell(i).getTag();
            assertTrue(box.getStartX() >= 0 && box.getStartY() >= 0);
            // One pixel of slack allows for float boxes rounding past the canvas edge.
            assertTrue(box.getStartX() + box.getWidth() <= size + 1 && box.getStartY() + box.getHeight() <= size + 1);
            area += box.getWidth() * box.getHeight();
        }
        // The box areas must add up to the canvas area within 2*size; for a 1080 canvas that is
        // 2160 of 1,166,400 square pixels, so the cells neither overlap nor leave gaps beyond
        // rounding.
        assertEquals((float) size * size, area, size * 2);

        // The layout strip's second thumbnail.
        float[] before = {cell(0).getX(), cell(0).getY(), cell(1).getX(), cell(1).getY(), cell(2).getX(), cell(3).getX()};
        // The layout list's first child is a row, and its second child is the second layout
        // thumbnail.
        ViewGroup row = (ViewGroup) ((ViewGroup) editor.findViewById(ViewIds.rlLayoutList)).getChildAt(0);
        row.getChildAt(1).performClick();
        ScreenWaits.settle();
        float[] after = {cell(0).getX(), cell(0).getY(), cell(1).getX(), cell(1).getY(), cell(2).getX(), cell(3).getX()};
        // The positions are compared as strings, so any moved cell makes the two differ.
        assertNotEquals(java.util.Arrays.toString(before), java.util.Arrays.toString(after));

        // A tap selects the third cell; the photo picked next goes into it alone.
        Bitmap[] photos = {cellPhoto(0), cellPhoto(1), cellPhoto(2), cellPhoto(3)};
        View image = cell(2).getImageViewCollage();
        // A press at the centre of the cell's image selects that cell, which shows the tools
        // panel.
        ScreenWaits.press(image, image.getWidth() / 2f, image.getHeight() / 2f);
        ScreenWaits.settle();
        assertEquals(View.VISIBLE, editor.findViewById(ResourceIds.toolsPanel).getVisibility());
        ScreenWaits.press(editor.findViewById(ResourceIds.toolFrame), 1, 1); // change photo
        ScreenWaits.settle();
        // The change-photo tool starts the picker; its intent is kept so the result can be
        // delivered against it.
        Intent picker = shadowOf(editor).getNextStartedActivity();
        assertNotNull(picker);
        ArrayList<PickedImage> chosen = new ArrayList<>();
        chosen.add(new PickedImage(9, photo("red", Color.RED)));
        // The picker's result is delivered by hand, with one red picture under
        // "ImagePickerImages".
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", chosen));
        ScreenWaits.settle();
        for (int i = 0; i < 4; i++) {
            Bitmap now = cellPhoto(i);
            int centre = now.getPixel(now.getWidth() / 2, now.getHeight() / 2);
            // Compares booleans, so it fails both when cell 2 is not red and when any other cell
            // has turned red.
            assertEquals("cell " + i, i == 2, centre == Color.RED);
            // The other cells must keep the very same bitmap object, not a reloaded copy.
            if (i != 2) assertTrue(photos[i] == now);
        }
    }

    @Test
    public void spaceCornerAndAKeptOverlayShowAndAreSaved() throws Exception {
        openCollage();
        View border = editor.collageManager.findViewWithTag("LIB_COLLAGE_TAG_LAYOUT_BORDER");
        SeekBar space = editor.findViewById(ResourceIds.borderSpaceSeekBar);
        SeekBar corner = editor.findViewById(ResourceIds.borderCornerSeekBar);
        space.setProgress(0);
        corner.setProgress(0);
        int none = painted(border);
        space.setProgress(space.getMax() / 2);
        int spaced = painted(border);
        corner.setProgress(corner.getMax() / 2);
        int rounded = painted(border);
        // painted counts opaque border pixels, which must rise from no space to half space and
        // rise again when the corners are rounded at half.
        assertTrue(none + " " + spaced + " " + rounded, none < spaced && spaced < rounded);

        // The first overlay (yellow), kept with the overlay panel's tick, tints the photos.
        ScreenWaits.press(editor.findViewById(ResourceIds.menu_item_brush), 1, 1);
        ScreenWaits.settle();
        ((ViewGroup) ((ViewGroup) editor.findViewById(ViewIds.rlOverlayList)).getChildAt(0)).getChildAt(0).performClick();
        ScreenWaits.settle();
        ArrayList<View> tick = new ArrayList<>();
        // The tick is found by its content description "Done" inside the overlay panel.
        editor.findViewById(ViewIds.overlayPanelLayout).findViewsWithText(tick, "Done", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ScreenWaits.press(tick.get(0), 1, 1);
        ScreenWaits.settle();
        // The photos have no red channel, so red above 30 at cell 1's centre can only come from
        // the yellow overlay.
        assertTrue(Color.red(ScreenWaits.shownAt(editor, cell(1), 0.5f, 0.5f)) > 30);

        // Saved with the Layout panel open: the picture holds only the photos (blue, tinted by the
        // overlay) and the white border, not the panel.
        ScreenWaits.press(editor.findViewById(ResourceIds.menu_item_text), 1, 1);
        ScreenWaits.settle();
        // Share saves the picture and starts SavedPhotoActivity with its path under
        // "BUNDLE_KEY_PHOTO_SAVED_PATH".
        ScreenWaits.press(editor.findViewById(ResourceIds.menu_item_share), 1, 1);
        Intent saved = ScreenWaits.nextStarted(editor);
        assertEquals(SavedPhotoActivity.class.getName(), saved.getComponent().getClassName());
        Bitmap picture = BitmapFactory.decodeFile(saved.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        int photos = 0;
        int other = 0;
        // Every tenth pixel in each direction is sampled: bluish pixels (red below 100, blue above
        // 150) count as photo, and anything not near white counts as other.
        for (int x = 0; x < picture.getWidth(); x += 10) {
            for (int y = 0; y < picture.getHeight(); y += 10) {
                int p = picture.getPixel(x, y);
                if (Color.red(p) < 100 && Color.blue(p) > 150) photos++;
                else if (Math.min(Color.red(p), Math.min(Color.green(p), Color.blue(p))) < 250) other++;
            }
        }
        // For example, a 1080x1080 picture gives 108*108 = 11664 samples: more than 5832 must be
        // photo and fewer than 583 other.
        int samples = (picture.getWidth() / 10) * (picture.getHeight() / 10);
        assertTrue(photos + " " + other, photos > samples / 2 && other < samples / 20);
        ItemCollage box = (ItemCollage) cell(1).getTag();
        // The box is in canvas pixels and is read straight from the saved picture, so the
        // overlay's red must be saved at cell 1's centre too.
        assertTrue(Color.red(picture.getPixel((int) (box.getStartX() + box.getWidth() / 2), (int) (box.getStartY() + box.getHeight() / 2))) > 30);
    }

    @Test
    public void aBackgroundPictureShowsAroundTheShape() throws Exception {
        // A single path String, not a list, as the photo-editor button passes it.
        open(photo("one", Color.BLUE)); // the photo-editor button's one photo
        // The background panel's gallery item: a red picture picked becomes the background.
        ScreenWaits.press(editor.findViewById(ResourceIds.menu_item_adjust), 1, 1);
        ScreenWaits.settle();
        // The first item of the background image list is its gallery entry, which starts the
        // picker.
        View gallery = ((RecyclerView) editor.findViewById(ResourceIds.backgroundImageList)).getChildAt(0);
        ScreenWaits.press(gallery.findViewById(ResourceIds.backgroundItemImage), 1, 1);
        ScreenWaits.settle();
        ArrayList<PickedImage> chosen = new ArrayList<>();
        chosen.add(new PickedImage(9, photo("red", Color.RED)));
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("ImagePickerImages", chosen));
        ScreenWaits.settle();
        // The shape's top left corner lies outside it.
        assertEquals(Color.RED, ScreenWaits.shownAt(editor, editor.collageManager, 0.02f, 0.02f));
        ScreenWaits.press(editor.findViewById(ResourceIds.backgroundDone), 1, 1);
        ScreenWaits.settle();
        // Export is requested directly instead of through the menu.
        editor.onExportRequested();
        Bitmap picture = BitmapFactory.decodeFile(ScreenWaits.nextStarted(editor).getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        // width/50 and height/50 sample the same 2% corner in the saved picture, for example pixel
        // 21 on a 1080-wide picture.
        int corner = picture.getPixel(picture.getWidth() / 50, picture.getHeight() / 50);
        // Red above 200 and blue below 60 allow for scaling and compression while ruling out the
        // blue photo.
        assertTrue(Color.red(corner) > 200 && Color.blue(corner) < 60);
    }

    /**
     * Draws the border view into a fresh bitmap of its size and counts fully opaque pixels on
     * every second row and column, a quarter of all pixels, so counts compare only between calls
     * on the same view.
     */
    private static int painted(View border) {
        Bitmap bitmap = Bitmap.createBitmap(border.getWidth(), border.getHeight(), Bitmap.Config.ARGB_8888);
        border.draw(new Canvas(bitmap));
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                if (Color.alpha(bitmap.getPixel(x, y)) == 255) count++;
            }
        }
        return count;
    }
}
