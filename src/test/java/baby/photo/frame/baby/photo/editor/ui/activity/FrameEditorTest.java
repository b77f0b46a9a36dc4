package baby.photo.frame.baby.photo.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.ViewGroup;

import app.helper.Prefs;
import app.resources.AppConfig;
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

/** Frame mode: a frame of the local server's "twins" category opened from MenuActivity (request 106). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameEditorTest {
    @Test
    public void twoWindowsGiveTwoSlotsAndAPickFillsTheTappedOne() throws Exception {
        ScreenWaits.editorPrefs();
        // The choice FrameCategoryAdapter stores for the twins category.
        Bitmap twins = BitmapFactory.decodeFile(LocalServer.DEFAULT_DATA.resolve("files/Frame/twins/1.webp").toString());
        Prefs.putString("is_masking", "True");
        Prefs.putString(AppConfig.ratioKey, "3:4");
        FrameCategoryAdapter.collageNum = 2;
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        String frame = ScreenWaits.save(twins, new File(menu.getFilesDir(), "twins/.image_1.png"));
        Intent frames = new Intent(menu, PhotoFrameActivity.class);
        menu.startActivityForResult(frames, 106);
        shadowOf(menu).receiveResult(frames, Activity.RESULT_OK, new Intent().putExtra("BUNDLE_KEY_FRAME_PATH", frame)
                .putExtra("foldername", "twins").putExtra("framenumber", "2").putExtra("BUNDLE_KEY_FRAME_SELECTED", new ArrayList<>()));
        Intent open = shadowOf(menu).getNextStartedActivity();
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, open).setup().get();
        ScreenWaits.settle();

        ViewGroup slots = editor.collageManager.findViewWithTag("LIB_COLLAGE_TAG_LAYOUT_GROUP_COLLAGE_CONTAINER");
        assertEquals(2, slots.getChildCount());
        CollageItemContainer upper = (CollageItemContainer) slots.getChildAt(0);
        CollageItemContainer lower = (CollageItemContainer) slots.getChildAt(1);
        assertTrue(upper.getY() + upper.getLayoutParams().height <= lower.getY() + 1);

        ScreenWaits.press(lower, 5, 5);
        ScreenWaits.settle();
        Intent picker = shadowOf(editor).getNextStartedActivity();
        assertNotNull(picker);
        Bitmap red = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ArrayList<PickedImage> chosen = new ArrayList<>();
        chosen.add(new PickedImage(1, ScreenWaits.save(red, new File(editor.getCacheDir(), "red.png"))));
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", chosen));
        ScreenWaits.settle();
        Bitmap filled = lower.getImageViewCollage().getBitmapOrigin();
        assertEquals(Color.RED, filled.getPixel(filled.getWidth() / 2, filled.getHeight() / 2));
        assertNull(upper.getImageViewCollage().getBitmapOrigin());
    }
}
