/*
 * Checks frame mode of PhotoEditorActivity by replaying MenuActivity's result for request 106. The
 * frame is an image from LocalServer's default data, saved into app files. open() writes the prefs
 * and FrameCategoryAdapter.collageNum that choosing a category stores, then builds the editor from
 * the intent MenuActivity starts. The number of collage slots follows collageNum. pickRed stands
 * in for the picker by returning a solid red photo for a tapped slot. The tests cover slot layout
 * and filling, what a saved picture is made of, and recovery after a failed frame download from a
 * running LocalServer.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.helper.Prefs;
import app.resources.AppConfig;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.ui.adapter.FrameCategoryAdapter;
import baby.photo.frame.baby.photo.editor.picker.model.PickedImage;
import baby.photo.frame.baby.photo.editor.ui.customview.CollageItemContainer;

import java.io.File;
import java.util.ArrayList;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Frame mode: frames of the local server's categories opened from MenuActivity (request 106). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameEditorTest {
    @Test
    public void twoWindowsGiveTwoSlotsAndAPickFillsTheTappedOne() throws Exception {
        // Twins frames: masking "True", ratio 3:4, two windows.
        PhotoEditorActivity editor = open("twins", "True", "3:4", 2);
        // The slot container is found by its tag string; each child is one CollageItemContainer.
        ViewGroup slots = editor.collageManager.findViewWithTag("LIB_COLLAGE_TAG_LAYOUT_GROUP_COLLAGE_CONTAINER");
        assertEquals(2, slots.getChildCount());
        CollageItemContainer upper = (CollageItemContainer) slots.getChildAt(0);
        CollageItemContainer lower = (CollageItemContainer) slots.getChildAt(1);
        // The upper slot's bottom edge (y + height) must not pass the lower slot's top by more
        // than 1 px, so the slots are stacked with no real overlap.
        assertTrue(upper.getY() + upper.getLayoutParams().height <= lower.getY() + 1);

        // Only the lower slot is picked; the upper slot's null origin bitmap shows the pick went
        // to the tapped slot alone.
        pickRed(editor, lower);
        Bitmap filled = lower.getImageViewCollage().getBitmapOrigin();
        assertEquals(Color.RED, filled.getPixel(filled.getWidth() / 2, filled.getHeight() / 2));
        assertNull(upper.getImageViewCollage().getBitmapOrigin());
    }

    /** The local server's "newborn" frames have no windows: the frame covers a photo filling the canvas. */
    @Test
    public void aWindowlessFrameOpensAtTheScreenWidthAndSavesPhotoAndFrame() throws Exception {
        PhotoEditorActivity editor = open("newborn", "False", "1:1", 1);
        // Without windows the frame view must span the full decor width.
        assertEquals(editor.getWindow().getDecorView().getWidth(), editor.findViewById(ResourceIds.frameView).getWidth());
        ViewGroup slots = editor.collageManager.findViewWithTag("LIB_COLLAGE_TAG_LAYOUT_GROUP_COLLAGE_CONTAINER");
        pickRed(editor, slots.getChildAt(0));
        // Share is pressed at (1, 1); it saves the picture and starts SavedPhotoActivity with the
        // saved path.
        ScreenWaits.press(editor.findViewById(ResourceIds.menu_item_share), 1, 1);
        ScreenWaits.settle();
        Intent saved = shadowOf(editor).getNextStartedActivity();
        assertEquals(SavedPhotoActivity.class.getName(), saved.getComponent().getClassName());
        Bitmap picture = BitmapFactory.decodeFile(saved.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        // Frame and saved picture are both sampled at x = 1 on the middle row, where the frame
        // covers the photo.
        int frame = editor.frameBitmap.getPixel(1, editor.frameBitmap.getHeight() / 2);
        int edge = picture.getPixel(1, picture.getHeight() / 2);
        int middle = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        // Near-equal red and green at the edge mean the frame was drawn over the photo; blue is
        // not compared there.
        assertTrue(Math.abs(Color.red(edge) - Color.red(frame)) + Math.abs(Color.green(edge) - Color.green(frame)) < 60);
        // A strongly red middle means the red photo fills the canvas under the frame.
        assertTrue(Color.red(middle) > 200 && Color.green(middle) < 60 && Color.blue(middle) < 60);
    }

    /** The frame panel lists three twins frames; the local server has only two, so the third's download fails. */
    @Test
    public void aFailedFrameDownloadHidesItsProgressAndAnotherFrameCanStillBeDownloaded() throws Exception {
        LocalServer server = new LocalServer();
        // The address start(0) returns becomes AppConfig.domainUrl, so frame downloads go to this
        // server.
        AppConfig.domainUrl = server.start(0);
        try {
            // The frame count "3" makes the panel list one frame more than the server has.
            PhotoEditorActivity editor = open("twins", "True", "3:4", 2, "3");
            // A download starts only on a connected network; the app reads each network's type name.
            for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
                NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
                // ShadowNetworkInfo.newInstance takes no type name, so mTypeName is set by
                // reflection for each of the two network types.
                ReflectionHelpers.setField(info, "mTypeName", type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
                shadowOf((ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(type, info);
            }
            ScreenWaits.press(editor.findViewById(ResourceIds.menu_item_effects), 1, 1); // the frames
            ScreenWaits.settle();
            RecyclerView list = editor.findViewById(ViewIds.rv_frame_list);
            // Raw 1080 and 400 are UNSPECIFIED measure specs with those sizes. Measure and layout
            // make the list bind view holders, so findViewHolderForAdapterPosition is not null.
            list.measure(1080, 400);
            list.layout(0, 0, 1080, 400);
            View third = list.findViewHolderForAdapterPosition(2).itemView;
            third.performClick();
            ScreenWaits.settle();
            // After the third frame's download fails, its progress bar must be hidden again.
            assertEquals(View.GONE, third.findViewById(ViewIds.progressBar2).getVisibility());

            // Position 1 is the second frame; positions are zero-based and file names one-based,
            // so it is saved as .image_2.png.
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            ScreenWaits.waitFor(() -> new File(editor.getFilesDir(), "twins/.image_2.png").exists());
        } finally {
            // The server stops even when an assertion fails.
            server.stop();
        }
    }

    private static PhotoEditorActivity open(String folder, String masking, String ratio, int windows) throws Exception {
        // Two frames is the local server's twins count.
        return open(folder, masking, ratio, windows, "2");
    }

    /** MenuActivity's result for a frame of the given category of frameCount frames, with the choice FrameCategoryAdapter stores for it. */
    private static PhotoEditorActivity open(String folder, String masking, String ratio, int windows, String frameCount) throws Exception {
        // ScreenWaits.editorPrefs runs before anything else so the editor finds its prefs in
        // place.
        ScreenWaits.editorPrefs();
        Bitmap source = BitmapFactory.decodeFile(LocalServer.DEFAULT_DATA.resolve("files/Frame/" + folder + "/1.webp").toString());
        Prefs.putString("is_masking", masking);
        Prefs.putString(AppConfig.ratioKey, ratio);
        FrameCategoryAdapter.collageNum = windows;
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Saved as .image_1.png in files/<folder>, the same naming downloaded frames use.
        String frame = ScreenWaits.save(source, new File(menu.getFilesDir(), folder + "/.image_1.png"));
        Intent frames = new Intent(menu, PhotoFrameActivity.class);
        // The intent is started for result first, so receiveResult can match it and deliver
        // request 106 to MenuActivity.
        menu.startActivityForResult(frames, 106);
        shadowOf(menu).receiveResult(frames, Activity.RESULT_OK, new Intent().putExtra("BUNDLE_KEY_FRAME_PATH", frame)
                .putExtra("foldername", folder).putExtra("framenumber", frameCount).putExtra("BUNDLE_KEY_FRAME_SELECTED", new ArrayList<>()));
        // The intent MenuActivity starts in response opens the editor.
        Intent open = shadowOf(menu).getNextStartedActivity();
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, open).setup().get();
        ScreenWaits.settle();
        return editor;
    }

    /** A tap on a window opens the picker, which gives back a red photo. */
    private static void pickRed(PhotoEditorActivity editor, View slot) throws Exception {
        // The press at (5, 5) lands inside the slot, which starts the picker.
        ScreenWaits.press(slot, 5, 5);
        ScreenWaits.settle();
        Intent picker = shadowOf(editor).getNextStartedActivity();
        assertNotNull(picker);
        // A 200 x 300 solid red photo goes through the cache dir as the single picked image.
        Bitmap red = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ArrayList<PickedImage> chosen = new ArrayList<>();
        chosen.add(new PickedImage(1, ScreenWaits.save(red, new File(editor.getCacheDir(), "red.png"))));
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", chosen));
        ScreenWaits.settle();
    }
}
