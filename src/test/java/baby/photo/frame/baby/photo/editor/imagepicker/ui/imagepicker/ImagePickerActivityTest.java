/*
 * Drives the image picker the way the home collage button starts it. A plain host activity builds
 * the request through ImagePicker, the intent it started is replayed into a real
 * ImagePickerActivity, grid cells are tapped and Done is pressed. Test pictures are written as
 * tiny PNGs into public camera folders with set modification times, so the order the tests expect
 * is known. Results are read from the picker's result intent under "ImagePickerImages" and
 * compared, by path, with the selection that SessionManager keeps.
 */
package baby.photo.frame.baby.photo.editor.imagepicker.ui.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;
import baby.photo.frame.baby.photo.editor.picker.model.PickedImage;
import prefs.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerActivityTest {

    /**
     * Writes a 4x4 PNG into a Camera subfolder of the given public folder and sets its
     * modification time, which the tests use to expect the newer file first.
     */
    private static File picture(String folder, String name, long modified) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(folder), "Camera");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(modified);
        return file;
    }

    /** Opens the picker the way the home collage button does (multi-select, a limit, code 101). */
    private static ImagePickerActivity openPicker(int maxLimit) {
        Activity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ImagePicker.create(home).setMultiSelect(true).setMaxLimit(maxLimit)
                .setLimitMessage("You have reached selection limit").setRequestCode(101).start();
        // The picker is never started for real: the intent the host asked to start for a result is
        // taken from its shadow and used to build the picker directly.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup().get();
        // Runs the work the picker posted while starting, so the grid has children to tap.
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    private static void tap(ImagePickerActivity picker, int position) {
        RecyclerView grid = picker.findViewById(ResourceIds.pickerGrid);
        // getChildAt indexes laid-out children, not adapter positions, so it matches the item
        // position only while the grid is unscrolled.
        grid.getChildAt(position).performClick();
    }

    private static List<String> paths(List<PickedImage> images) {
        List<String> paths = new ArrayList<>();
        for (PickedImage image : images) {
            paths.add(image.getPath());
        }
        return paths;
    }

    @Test
    public void collagePickReturnsTheTappedPicturesNewestFirst() throws IOException {
        File older = picture(Environment.DIRECTORY_DCIM, "older.jpg", 1_000_000L);
        File newer = picture(Environment.DIRECTORY_PICTURES, "newer.png", 2_000_000L);
        ImagePickerActivity picker = openPicker(9);

        tap(picker, 0);
        tap(picker, 1);
        picker.findViewById(ResourceIds.pickerDoneButton).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<PickedImage> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("ImagePickerImages");
        assertEquals(List.of(newer.getAbsolutePath(), older.getAbsolutePath()), paths(picked));
        // The returned list must match the session's selection in content and order, so screens
        // that read SessionManager see the same pick.
        assertEquals(paths(picked), paths(SessionManager.getInstance().getSelectedItems()));
    }

    @Test
    public void pickingMoreThanTheLimitIsRefused() throws IOException {
        picture(Environment.DIRECTORY_PICTURES, "one.png", 1_000_000L);
        picture(Environment.DIRECTORY_PICTURES, "two.png", 2_000_000L);
        // With a limit of one, the second tap must be refused with the limit message, and only the
        // first image stays picked.
        ImagePickerActivity picker = openPicker(1);

        tap(picker, 0);
        tap(picker, 1);

        assertEquals("You have reached selection limit", ShadowToast.getTextOfLatestToast());
        picker.findViewById(ResourceIds.pickerDoneButton).performClick();
        List<PickedImage> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("ImagePickerImages");
        assertEquals(1, picked.size());
    }
}
