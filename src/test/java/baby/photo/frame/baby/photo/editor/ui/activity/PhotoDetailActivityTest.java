/*
 * Exercises the photo detail pager with real PNG files written to the shadow public Pictures
 * folder. The intent names the selected file under "IMAGE_SELECTED" and the whole list under
 * "LIST_PHOTO". One test deletes the current file through the dialog and expects the pager to move
 * to the next file. The other recreates the activity and waits until every restored image page has
 * its image loaded.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailActivityTest {

    /**
     * Writes a 4x4 PNG so the file decodes as a real image; the external directory is added on
     * each call, before the public directory is resolved.
     */
    private static File picture(String name) throws IOException {
        ShadowEnvironment.addExternalDir("media");
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void deleteRemovesTheFileAndShowsTheNextPhoto() throws IOException {
        File first = picture("first.png");
        File second = picture("second.png");
        // The list is passed as a Serializable ArrayList extra; with first selected, deleting it
        // should leave second as the current file.
        ArrayList<File> files = new ArrayList<>(List.of(first, second));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class)
                .putExtra("IMAGE_SELECTED", first.toString())
                .putExtra("LIST_PHOTO", files);
        PhotoDetailActivity activity = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
        // Past UiUtils' click debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The toolbar click opens the delete dialog, confirming deletes the file, and idling runs
        // the follow-up that moves to the next page.
        activity.findViewById(ResourceIds.editorToolbar).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(ResourceIds.deleteButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(first.exists());
        assertEquals(second, activity.getCurrentFile());
    }

    @Test
    public void aRecreatedPageStillShowsItsPhoto() throws IOException {
        File only = picture("only.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class)
                .putExtra("IMAGE_SELECTED", only.toString())
                .putExtra("LIST_PHOTO", new ArrayList<>(List.of(only)));
        ActivityController<PhotoDetailActivity> controller = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup();
        // recreate destroys the activity and builds a new one from saved state, so the fragment
        // manager restores the pages and they have to load their images again.
        controller.recreate();

        // The wait passes only when at least one restored page is a PhotoImageFragment and every
        // such page's SubsamplingScaleImageView reports an image; anyMatch is needed because
        // allMatch alone is true for an empty list.
        ScreenWaits.waitFor(() -> {
            List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments();
            return fragments.stream().anyMatch(page -> page instanceof PhotoDetailActivity.PhotoImageFragment)
                    && fragments.stream().filter(page -> page instanceof PhotoDetailActivity.PhotoImageFragment)
                    .allMatch(page -> ((SubsamplingScaleImageView) page.getView()).hasImage());
        });
    }
}
