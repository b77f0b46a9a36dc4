/*
 * Checks the sticker store. A sticker collected in the chooser is saved under the download folder,
 * and the library tab, the first page of the collection screen, lists it and returns its path.
 * Separately, when the permission is permanently denied, the header button opens the app settings,
 * and granting the permission there and returning shows the footer and both tabs.
 */
package poster.store.activities.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.helper.FileUtils;
import app.resources.ResourceIds;
import app.resources.StoragePaths;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import poster.store.activities.StoreSetUp;

@RunWith(RobolectricTestRunner.class)
public class StickerStoreTest extends StoreSetUp {
    @Before
    public void clearDownloads() {
        // Emptying the folder makes the count of 1 checked later hold for each test.
        FileUtils.listFiles(StoragePaths.stickerDownloadPath).forEach(path -> new File(path).delete());
    }

    private StickerChooserActivity openAnimals() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StickerChooserActivity.class)
                .putExtra("FOLDER_PATH", "animals").putExtra("TOTAL_COUNT", 3).putExtra("IS_PRO", "0");
        StickerChooserActivity chooser = Robolectric.buildActivity(StickerChooserActivity.class, open).setup().get();
        waitFor(() -> chooser.binding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        return chooser;
    }

    @Test
    public void collectedStickerShowsInMyStickers() throws Exception {
        StickerChooserActivity chooser = openAnimals();
        // Position 2 is the third sticker, saved as animals_3.webp.
        chooser.binding.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(ResourceIds.deleteIcon).performClick();
        File collected = new File(StoragePaths.stickerDownloadPath, "animals_3.webp");
        waitFor(collected::exists);
        assertTrue(!chooser.isFinishing());

        StickerCollectionActivity collection = Robolectric.buildActivity(StickerCollectionActivity.class).setup().get();
        assertEquals(0, collection.binding.viewPager.getCurrentItem());
        RecyclerView mine = collection.libraryFragment.getView().findViewById(ResourceIds.backgroundList);
        waitFor(() -> mine.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, mine.getAdapter().getItemCount());
        mine.findViewHolderForAdapterPosition(0).itemView.findViewById(ResourceIds.thumbnail).performClick();
        // The returned path must equal the saved file's path exactly.
        assertEquals(collected.getPath(), shadowOf(collection).getResultIntent().getStringExtra("finalStickerPath"));
    }

    @Test
    public void grantingThePermissionInAppSettingsShowsTheStickerTabs() throws Exception {
        // Asked before and no rationale any more: the permission is permanently denied.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_IMAGES");
        RuntimeEnvironment.getApplication().getSharedPreferences("GENERIC_PREFERENCES", 0).edit().putBoolean("android.permission.READ_MEDIA_IMAGES", true).commit();
        ActivityController<StickerCollectionActivity> screen = Robolectric.buildActivity(StickerCollectionActivity.class).setup();
        StickerCollectionActivity collection = screen.get();
        collection.binding.headerBinding.permissionButton.performClick();
        // Tapping the permission button only starts the settings screen, which is checked through
        // its action.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(collection).getNextStartedActivity().getAction());

        // Pausing, stopping and then restarting and resuming mimics the user coming back from
        // settings with the permission now granted.
        screen.pause().stop();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_IMAGES");
        screen.restart().resume();
        assertEquals(View.VISIBLE, collection.binding.footerLayout.getVisibility());
        // The footer and both tabs must appear on resume with no rebuild of the activity.
        assertEquals(2, collection.binding.tabLayout.getTabCount());
    }
}
