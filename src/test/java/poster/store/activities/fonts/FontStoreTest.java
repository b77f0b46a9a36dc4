package poster.store.activities.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.AppConfig;
import app.resources.ResourceIds;

import java.io.File;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontStoreTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.addExternalDir("media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_IMAGES");
        server = new LocalServer();
        AppConfig.domainUrl = server.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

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
