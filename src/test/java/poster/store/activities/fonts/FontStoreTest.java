package poster.store.activities.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import poster.store.activities.StoreSetUp;

@RunWith(RobolectricTestRunner.class)
public class FontStoreTest extends StoreSetUp {
    @Test
    public void fontFromTheStoreComesBackToTheEditorWithItsPath() throws Exception {
        FontCollectionActivity collection = Robolectric.buildActivity(FontCollectionActivity.class).setup().get();
        RecyclerView categories = collection.secondTabFragment.getView().findViewById(ResourceIds.refresh_recycler_view);
        waitFor(() -> categories.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, categories.getAdapter().getItemCount());
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult toChooser = shadowOf(collection).getNextStartedActivityForResult();
        assertEquals(22, toChooser.requestCode);

        FontChooserActivity chooser = Robolectric.buildActivity(FontChooserActivity.class, toChooser.intent).setup().get();
        waitFor(() -> chooser.binding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        chooser.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(chooser::isFinishing);
        Intent picked = shadowOf(chooser).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        String path = picked.getStringExtra("finalPath");
        assertTrue(path.endsWith("MonoOne.ttf") && new File(path).length() > 0);

        shadowOf(collection).receiveResult(toChooser.intent, Activity.RESULT_OK, picked);
        assertTrue(collection.isFinishing());
        assertEquals(path, shadowOf(collection).getResultIntent().getStringExtra("finalBackgroundPath"));
    }
}
