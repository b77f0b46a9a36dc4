/*
 * Opens the sticker library against a local server and waits, in real time, for the categories and
 * their pictures to load. It then taps a sticker and checks what the screen returns: RESULT_OK,
 * the path of the downloaded file, and the page index it stored.
 */
package love.libsticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.helper.Prefs;
import app.resources.AppConfig;

import baby.photo.frame.baby.photo.editor.R;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityLibStickerTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server, which tearDown
     * stops.
     */
    private final LocalServer server;

    public StickerActivityLibStickerTest() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheServersCategoriesAndReturnsTheTappedStickersDownloadedFile() throws Exception {
        // StoragePaths reads getExternalMediaDirs()[0], which a phone has.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("media");
        // The domain must be set before the activity is built, because the list is fetched from
        // it.
        AppConfig.domainUrl = server.start(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerActivityLibSticker.class);
        intent.putExtra("BUNDLE_KEY_URL_STICKER", "api/webservice.php?action=get_sticker_list");
        // Page index 1 is what the current item and the stored STICKER_INDEX_PAGE are later
        // checked against.
        intent.putExtra("BUNDLE_KEY_STICKER_INDEX_PAGE", 1);
        ActivityController<StickerActivityLibSticker> controller = Robolectric.buildActivity(StickerActivityLibSticker.class, intent).setup();
        StickerActivityLibSticker activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.stickerPager);
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);

        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Cute", pager.getAdapter().getPageTitle(0));
        assertEquals("Party", pager.getAdapter().getPageTitle(1));
        assertEquals(1, pager.getCurrentItem());

        // Every cell of the shown category shows its picture.
        GridView page = (GridView) pager.getChildAt(0);
        // Also waits for every drawable, because the pictures arrive after the cells are created.
        waitFor(() -> page.getChildCount() == 3 && IntStream.range(0, 3).allMatch(i -> ((ImageView) page.getChildAt(i)).getDrawable() != null));
        for (int i = 0; i < 3; i++) {
            assertNotNull("cell " + i, ((ImageView) page.getChildAt(i)).getDrawable());
        }
        // Position 1 is the second sticker, so the returned file is expected to end in 2.webp.
        page.performItemClick(null, 1, 1);
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("BUNDLE_KEY_STICKER_PATH");
        assertTrue(path, path.endsWith("/2.webp") && new File(path).length() > 0);
        assertEquals(1, Prefs.getInt("STICKER_INDEX_PAGE", -1));
    }

    /**
     * Unlike the shared helpers, this waitFor does not assert; a timeout shows up in the
     * assertions that follow it. It allows 500 rounds of 10 ms, and idle() runs only the tasks
     * already due.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
