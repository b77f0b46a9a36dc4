/*
 * Robolectric tests of the home screen that check the Intent each control starts, without running
 * the started screen. Setup registers an external media dir, grants the media permissions and
 * stores a privacy URL, and only then builds the activity, because the activity is created with
 * that state already in place. The open helper plays the picker's part when a tool asks for a
 * photo, so the check is made on the screen that finally opens. The trending test builds its own
 * home screen against a LocalServer after running the loading screen once.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jaltanix.customadstimer.AppDataUtils;
import com.jaltanix.customadstimer.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import app.helper.Prefs;
import app.resources.AppConfig;
import app.resources.ResourceIds;
import baby.photo.frame.baby.photo.editor.R;
import baby.photo.frame.baby.photo.editor.imagepicker.ui.imagepicker.ImagePickerActivity;
import baby.photo.frame.baby.photo.editor.picker.model.PickedImage;

@RunWith(RobolectricTestRunner.class)
public class MainHomeActivityTest {

    private Activity home;

    @Before
    public void openHome() {
        // Gives the runtime an external media directory, so lookups of the first media dir on this
        // emulated device find one.
        ShadowEnvironment.addExternalDir("media");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Stored before the activity is built; privacyOpensTheStoredPolicyPage expects this exact
        // string back in the URL extra.
        Prefs.putString(AppConfig.privacyPolicyUrlKey, "https://example.com/privacy");
        home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        // Runs main-thread work posted during setup, so the views are in place before any test
        // clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a home button; a tool that picks photos gets one picked photo back from the picker. */
    private Intent open(int button) throws Exception {
        home.findViewById(button).performClick();
        // The first Intent started after the click is either the final screen or the image picker.
        Intent next = ScreenWaits.nextStarted(home);
        // For the picker, the test answers in its place with one PickedImage, id 7 and path
        // /pictures/a.jpg, under the ImagePickerImages key. It then takes the Intent the home
        // screen starts from that result, so callers always get the tool's own screen.
        if (next.getComponent().getClassName().equals(ImagePickerActivity.class.getName())) {
            ArrayList<PickedImage> picked = new ArrayList<>(List.of(new PickedImage(7L, "/pictures/a.jpg")));
            shadowOf(home).receiveResult(next, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", picked));
            next = ScreenWaits.nextStarted(home);
        }
        return next;
    }

    @Test
    public void eachHomeButtonStartsItsScreenWithItsExtras() throws Exception {
        Map<Integer, Intent> opened = new HashMap<>();
        // All buttons are pressed on the same home activity in turn, and the map keeps the last
        // Intent for each button id.
        for (int button : new int[]{R.id.homeFramesButton, R.id.homePhotoEditorButton, R.id.homeCollageButton,
                R.id.homeMirrorButton, R.id.homeScrapbookButton, R.id.homePosterButton, R.id.homeStoreButton}) {
            opened.put(button, open(button));
        }
        String pkg = "baby.photo.frame.baby.photo.editor.";
        assertEquals(pkg + "ui.activity.MenuActivity", opened.get(R.id.homeFramesButton).getComponent().getClassName());
        Intent editor = opened.get(R.id.homePhotoEditorButton);
        assertEquals(pkg + "image_edit.CollageActivity", editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("is_shape", false));
        assertEquals("/pictures/a.jpg", editor.getStringExtra("selected_image_path"));
        Intent collage = opened.get(R.id.homeCollageButton);
        assertEquals(pkg + "image_edit.CollageActivity", collage.getComponent().getClassName());
        // The collage gets the picked id, 7, as a one-element long array, while the editor and the
        // mirror get the path.
        assertArrayEquals(new long[]{7L}, collage.getLongArrayExtra("photo_id_list"));
        assertFalse(collage.getBooleanExtra("is_scrap_book", true));
        Intent mirror = opened.get(R.id.homeMirrorButton);
        assertEquals(pkg + "ui.activity.MirrorNewActivity", mirror.getComponent().getClassName());
        assertEquals("/pictures/a.jpg", mirror.getStringExtra("selectedImagePath"));
        // Only a lower bound is checked: MAX_SIZE must be at least 1500.
        assertTrue(mirror.getIntExtra("MAX_SIZE", 0) >= 1500);
        assertTrue(opened.get(R.id.homeScrapbookButton).getBooleanExtra("is_scrap_book", false));
        assertEquals(pkg + "ui.activity.PosterItemActivity", opened.get(R.id.homePosterButton).getComponent().getClassName());
        // The store page URL is AppDataUtils.getBaseUrl() with the fixed path
        // app-store/babyphotoframe appended.
        assertEquals(AppDataUtils.getBaseUrl() + "app-store/babyphotoframe", opened.get(R.id.homeStoreButton).getStringExtra("URL"));
    }

    @Test
    public void privacyOpensTheStoredPolicyPage() throws Exception {
        ((TabLayout) home.findViewById(ResourceIds.id_tabs)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.menuPrivacyButton).performClick();
        Intent page = ScreenWaits.nextStarted(home);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.com/privacy", page.getStringExtra("URL"));
    }

    @Test
    public void trendingStripListsTheServersAppsFromTheStoredAppData() throws Exception {
        LocalServer server = new LocalServer();
        // The stored app data points store_domain at the server's address plus a trailing slash,
        // and it is written before the loading screen runs.
        AppPreferences.putString("app_data", "{\"store_id\": 1, \"store_domain\": \"" + server.start(0) + "/\"}");
        // The loading screen is built only for what it sets up; the Intent it starts is fetched
        // and thrown away.
        ScreenWaits.nextStarted(Robolectric.buildActivity(LoadingActivity.class).setup().get());
        RecyclerView strip = Robolectric.buildActivity(MainHomeActivity.class).setup().get().findViewById(R.id.homeAppList);
        // Polls at most 100 times, 20 ms apart, which is about 2 seconds. Each pass idles the main
        // looper so results posted back from the server call reach the list, and the loop stops as
        // soon as an adapter is set.
        for (int i = 0; i < 100 && strip.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Stopped before the assertion, so a wrong count still leaves no server running.
        server.stop();
        assertEquals(2, strip.getAdapter().getItemCount());
    }
}
