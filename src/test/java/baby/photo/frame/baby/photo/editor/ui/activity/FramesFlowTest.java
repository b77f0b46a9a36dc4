/*
 * Runs the frame-category flow against a LocalServer whose address is stored as the app's domain
 * setting. MenuActivity loads the categories, a category tap starts PhotoFrameActivity, and a
 * frame not yet on disk goes through DownloadFrameActivity. The activities are built one by one
 * and linked by hand: started intents are captured and results are replayed upward with shadow
 * receiveResult until MenuActivity starts the editor. setUp gives every test a fresh server and
 * menu, and tearDown stops the server.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.helper.Prefs;
import app.resources.AppConfig;
import app.resources.ResourceIds;
import app.ui.adapter.FrameCategoryAdapter;

import baby.photo.frame.baby.photo.editor.Model.FrameCategory;

import enums.EditorType;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FramesFlowTest {
    private LocalServer server;
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        // A phone has an external media volume; StoragePaths reads getExternalMediaDirs()[0].
        ShadowEnvironment.addExternalDir("media");
        server = new LocalServer();
        // The app's own setting, as LoadingActivity reads it.
        Prefs.putString(AppConfig.domainName, server.start(0));
        // AppConfig.domainUrl is read back from the stored setting, so it matches what the prefs
        // hold.
        AppConfig.domainUrl = Prefs.getString(AppConfig.domainName, "");
        // The menu is built after the domain is set, so its category request reaches this server.
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Up to 200 rounds of a 25 ms real sleep plus 100 ms of main-looper time, about 5 s of wall
     * time. The final assert makes a timeout fail the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private static View item(Activity activity, int listId, int position, int viewId) {
        RecyclerView list = activity.findViewById(listId);
        // Raw 1080 and 1920 act as UNSPECIFIED specs; measure and layout bind the holders so the
        // lookup below finds a view. An unbound position would throw a NullPointerException.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    @Test
    public void categoriesComeFromTheServerAndTheChoiceIsStored() throws Exception {
        RecyclerView grid = menu.findViewById(ResourceIds.recyclerList);
        await(() -> grid.getAdapter() != null);
        // The local server offers two categories; position 0 is twins.
        assertEquals(2, grid.getAdapter().getItemCount());

        item(menu, ResourceIds.recyclerList, 0, app.resources.ViewIds.categoryImage).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(PhotoFrameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("twins", next.getStringExtra("folder"));
        assertEquals("2", next.getStringExtra("framenumber"));
        assertEquals("True", Prefs.getString("is_masking", ""));
        assertEquals("3:4", Prefs.getString(AppConfig.ratioKey, ""));
        // A category tap stores masking, ratio and collageNum as well as starting the frames
        // screen.
        assertEquals(2, FrameCategoryAdapter.collageNum);
    }

    /** The frames screen for the local server's two "twins" frames, as the menu opens it. */
    private Intent twinsFrames() {
        // Only the title is set on the category this screen receives.
        FrameCategory twins = new FrameCategory();
        twins.setTitle("Twins");
        return new Intent(menu, PhotoFrameActivity.class).putExtra("frame", twins)
                .putExtra("folder", "twins").putExtra("framenumber", "2");
    }

    @Test
    public void aFrameNotOnDiskIsDownloadedAndOpensTheEditor() throws Exception {
        Intent open = twinsFrames();
        // Started for result with 106 so the frames screen's result can later be delivered to the
        // menu.
        menu.startActivityForResult(open, 106);
        PhotoFrameActivity frames = Robolectric.buildActivity(PhotoFrameActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Adapter position 1 is sent as POSITION 2, one-based.
        item(frames, ResourceIds.frameRecyclerView, 1, ResourceIds.N7).performClick();
        Intent download = shadowOf(frames).getNextStartedActivity();
        assertEquals(2, download.getIntExtra("POSITION", 0));
        DownloadFrameActivity downloader = Robolectric.buildActivity(DownloadFrameActivity.class, download).setup().get();
        View save = downloader.findViewById(ResourceIds.saveCard);
        // The save card appears only after the download completes.
        await(() -> save.getVisibility() == View.VISIBLE);
        save.performClick();

        // Results are replayed upward: downloader to frames screen, then frames screen to menu.
        shadowOf(frames).receiveResult(download, Activity.RESULT_OK, shadowOf(downloader).getResultIntent());
        shadowOf(menu).receiveResult(open, Activity.RESULT_OK, shadowOf(frames).getResultIntent());
        Intent editor = shadowOf(menu).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(EditorType.PHOTO_FRAME, editor.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
        File frame = new File(editor.getStringExtra("BUNDLE_KEY_PATH_FILE_FRAME"));
        // The downloaded frame lands in files/twins as .image_2.png and must not be empty.
        assertEquals(new File(menu.getFilesDir(), "twins/.image_2.png"), frame);
        assertTrue(frame.length() > 0);
        assertEquals("2", editor.getStringExtra("framenumber"));
    }

    @Test
    public void theFramesScreenRecreatedStillListsFramesAndATapStartsTheDownload() throws Exception {
        Intent open = twinsFrames();
        ActivityController<PhotoFrameActivity> controller = Robolectric.buildActivity(PhotoFrameActivity.class, open).setup();
        // After recreate the screen rebuilds its list from the same intent, so both frames and the
        // download tap still work.
        controller.recreate();
        PhotoFrameActivity frames = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = frames.findViewById(ResourceIds.frameRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        item(frames, ResourceIds.frameRecyclerView, 1, ResourceIds.N7).performClick();
        Intent download = shadowOf(frames).getNextStartedActivity();
        assertEquals(DownloadFrameActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(2, download.getIntExtra("POSITION", 0));
    }
}
