package poster.store.activities.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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
import org.robolectric.shadows.ShadowActivity;

import poster.store.activities.StoreSetUp;

@RunWith(RobolectricTestRunner.class)
public class StickerStoreTest extends StoreSetUp {
    @Before
    public void clearDownloads() {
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
    public void storeCategoryListsTheServersStickers() throws Exception {
        StickerCollectionActivity collection = Robolectric.buildActivity(StickerCollectionActivity.class).setup().get();
        RecyclerView categories = collection.storeFragment.getView().findViewById(ResourceIds.coordinator_recycler_view);
        waitFor(() -> categories.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, categories.getAdapter().getItemCount());
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult toChooser = shadowOf(collection).getNextStartedActivityForResult();
        assertEquals(20, toChooser.requestCode);

        StickerChooserActivity chooser = Robolectric.buildActivity(StickerChooserActivity.class, toChooser.intent).setup().get();
        assertEquals(3, chooser.binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void tappedStickerComesBackToTheEditorWithItsPath() throws Exception {
        StickerCollectionActivity collection = Robolectric.buildActivity(StickerCollectionActivity.class).setup().get();
        collection.openStickerCategory("animals", "Animals", 3, "0");
        ShadowActivity.IntentForResult toChooser = shadowOf(collection).getNextStartedActivityForResult();
        StickerChooserActivity chooser = Robolectric.buildActivity(StickerChooserActivity.class, toChooser.intent).setup().get();
        waitFor(() -> chooser.binding.recyclerView.findViewHolderForAdapterPosition(1) != null);
        chooser.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(chooser::isFinishing);
        Intent picked = shadowOf(chooser).getResultIntent();
        String path = picked.getStringExtra("finalPath");
        assertEquals(new File(StoragePaths.stickerSavePath, "animals_2.webp").getPath(), new File(path).getPath());
        assertTrue(new File(path).length() > 0);

        shadowOf(collection).receiveResult(toChooser.intent, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(collection.isFinishing());
        assertEquals(path, shadowOf(collection).getResultIntent().getStringExtra("finalStickerPath"));
    }

    @Test
    public void collectedStickerShowsInMyStickers() throws Exception {
        StickerChooserActivity chooser = openAnimals();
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
        assertEquals(collected.getPath(), shadowOf(collection).getResultIntent().getStringExtra("finalStickerPath"));
    }
}
