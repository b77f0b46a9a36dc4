/*
 * Drives the background store's screens on top of StoreSetUp, whose waitFor lets asynchronous
 * loading finish. The store tab lists folders and opens a chooser with a folder path and item
 * count. Collecting an item in the chooser writes a .webp file into StoragePaths.downloadDirPath,
 * and the collected tab then lists it and sends it to the crop screen. The last test gives the
 * editor's static photoView a size so that the gradient tab can save a bitmap, and runs the save
 * after the screen is recreated.
 */
package poster.store.activities.backgrounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.AppConfig;
import app.resources.ResourceIds;
import app.resources.StoragePaths;

import baby.photo.frame.baby.photo.editor.ui.activity.CutOutFramesActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import poster.BabyCropActivity;
import poster.store.activities.StoreSetUp;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundStoreTest extends StoreSetUp {
    @Test
    public void storeTabListsTheServersFoldersAndOpensOne() throws Exception {
        BackgroundCollectionActivity activity = Robolectric.buildActivity(BackgroundCollectionActivity.class).setup().get();
        RecyclerView grid = activity.storeFragment.getView().findViewById(ResourceIds.coordinator_recycler_view);
        // The grid fills only after its data arrives, so the wait covers both the adapter being
        // set and row 1 being bound.
        waitFor(() -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, grid.getAdapter().getItemCount());

        // Row 1 is expected to be the "hearts" folder with 3 items, which reach the chooser as
        // FOLDER_PATH and TOTAL_COUNT.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(BackgroundChooserActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals("hearts", chooser.getStringExtra("FOLDER_PATH"));
        assertEquals(3, chooser.getIntExtra("TOTAL_COUNT", 0));
    }

    @Test
    public void collectedItemIsSavedAndTheCollectedTabOpensItForCropping() throws Exception {
        // Opens the chooser directly for the "flowers" folder with 3 items.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BackgroundChooserActivity.class)
                .putExtra("FOLDER_PATH", "flowers").putExtra("TOTAL_COUNT", 3).putExtra("IS_PRO", "0");
        BackgroundChooserActivity chooser = Robolectric.buildActivity(BackgroundChooserActivity.class, open).setup().get();
        waitFor(() -> chooser.binding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // The click goes to the deleteIcon view inside row 0, and the expected file name is the
        // folder plus the item number counted from 1: flowers_1.webp for the first row.
        chooser.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(ResourceIds.deleteIcon).performClick();
        File saved = new File(StoragePaths.downloadDirPath, "flowers_1.webp");
        waitFor(saved::exists);
        assertTrue(!chooser.isFinishing());

        // A new collection screen reads the download folder, so its collected list holds exactly
        // the one saved file.
        BackgroundCollectionActivity collection = Robolectric.buildActivity(BackgroundCollectionActivity.class).setup().get();
        RecyclerView grid = collection.collectedFragment.getView().findViewById(ResourceIds.backgroundList);
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, grid.getAdapter().getItemCount());
        // Tapping the thumbnail starts the crop screen with "value" set to "image", the same start
        // the editor test uses, and leaves a bitmap in AppConfig.cachedOverlayBitmap.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(ResourceIds.thumbnail).performClick();
        Intent crop = shadowOf(collection).getNextStartedActivity();
        assertEquals(BabyCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("image", crop.getStringExtra("value"));
        assertTrue(AppConfig.cachedOverlayBitmap != null);
    }

    @Test
    public void gradientTabStillSavesToThePosterAfterTheScreenIsRecreated() throws Exception {
        // photoView is static; a 360x640 layout gives the saved gradient that size, which is why
        // the height check expects 640, and clearing cachedOverlayBitmap first means a non-null
        // result can only come from this save.
        CutOutFramesActivity.photoView = new ImageView(RuntimeEnvironment.getApplication());
        CutOutFramesActivity.photoView.layout(0, 0, 360, 640);
        AppConfig.cachedOverlayBitmap = null;
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BackgroundCollectionActivity.class)
                .putExtra("IsFromPosterActivity", true);
        ActivityController<BackgroundCollectionActivity> controller = Robolectric.buildActivity(BackgroundCollectionActivity.class, open).setup();
        // Recreating before the tab switch shows that the restored screen still acts on
        // IsFromPosterActivity.
        controller.recreate();
        BackgroundCollectionActivity collection = controller.get();
        // Page 2 is expected to show the emptyImage view that is clicked to save.
        collection.binding.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(collection.binding.emptyBinding.emptyImage.isShown());

        collection.binding.emptyBinding.emptyImage.performClick();
        // The screen finishes after saving, so once it is finishing the bitmap has been stored.
        waitFor(collection::isFinishing);
        assertEquals(640, AppConfig.cachedOverlayBitmap.getHeight());
    }
}
