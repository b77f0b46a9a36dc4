/*
 * Robolectric tests of the poster screen against a LocalServer. Setup points both the stored
 * domain preference and AppConfig.domainUrl at the server, builds the activity and waits until the
 * pager's first page fragment exists. One test checks the category tabs and the posters on the
 * first page. The other follows a poster tap through the camera choice to
 * BackGroundChangerActivity and checks its cut-out image. waitFor is the shared poll: it idles the
 * main looper between checks and fails the test if the condition never holds.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.helper.Prefs;
import app.resources.AppConfig;
import app.resources.ResourceIds;
import app.ui.adapter.PageFragmentAdapter;
import prefs.BitmapHolder;

/**
 * The poster entry as the home button opens it, against the local server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterItemActivityTest {
    private LocalServer server;
    private PosterItemActivity activity;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.addExternalDir("media");
        server = new LocalServer();
        String base = server.start(0);
        // The server address is written both to the stored preference and to the static AppConfig
        // field, since the screen can read either.
        Prefs.putString(AppConfig.domainName, base);
        AppConfig.domainUrl = base;
        activity = Robolectric.buildActivity(PosterItemActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(ResourceIds.viewPager);
        // Waits for the adapter and for fragment 0, because firstPage dereferences both and would
        // fail before they exist.
        waitFor(() -> pager.getAdapter() != null && ((PageFragmentAdapter) pager.getAdapter()).getFragmentAt(0) != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RecyclerView firstPage() {
        ViewPager2 pager = activity.findViewById(ResourceIds.viewPager);
        // Page 0's root view is taken to be the RecyclerView of posters.
        return (RecyclerView) ((PageFragmentAdapter) pager.getAdapter()).getFragmentAt(0).getView();
    }

    @Test
    public void listsTheServersCategoriesAndTheirPosters() {
        TabLayout tabs = activity.findViewById(ResourceIds.tabLayout);
        // Two categories, in the order the server lists them.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Birthday", tabs.getTabAt(0).getText().toString());
        assertEquals("Newborn", tabs.getTabAt(1).getText().toString());
        assertEquals(2, firstPage().getAdapter().getItemCount());
    }

    @Test
    public void photoTakenForAPosterComesBackFromSegmentationWithATransparentBackground() {
        // A red square on white: the segmentation keeps the square and clears the white.
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        // An 80x80 red square from 60 to 139 on both axes. The centre (100, 100) is red and the
        // corner (0, 0) stays white.
        for (int x = 60; x < 140; x++) {
            for (int y = 60; y < 140; y++) {
                photo.setPixel(x, y, Color.RED);
            }
        }
        // Advances the main looper's clock by 2 seconds, so work delayed up to then has run before
        // the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        firstPage().getChildAt(0).performClick();
        // The first item of the dialog is the choice that starts the camera for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The photo comes back under the data extra, the way a camera returns a thumbnail.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BackGroundChangerActivity.class.getName(), next.getComponent().getClassName());
        // assertSame shows the same Bitmap object is passed on through the static
        // BitmapHolder.bitmap, not rebuilt from the Intent.
        assertSame(photo, BitmapHolder.bitmap);

        // The changer screen is built from the exact Intent the poster screen started.
        BackGroundChangerActivity changer = Robolectric.buildActivity(BackGroundChangerActivity.class, next).setup().get();
        ImageView foreground = changer.findViewById(ResourceIds.foregroundImage);
        waitFor(() -> foreground.getDrawable() != null);
        Bitmap cutOut = ((BitmapDrawable) foreground.getDrawable()).getBitmap();
        // The white corner must come out fully transparent and the red centre fully opaque,
        // whatever size the cut-out has.
        assertEquals(0, Color.alpha(cutOut.getPixel(0, 0)));
        assertEquals(255, Color.alpha(cutOut.getPixel(cutOut.getWidth() / 2, cutOut.getHeight() / 2)));
    }

    private static void waitFor(BooleanSupplier condition) {
        // Up to 100 checks, 50 ms apart, which is about 5 seconds; the loop ends as soon as the
        // condition holds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Puts the interrupt flag back instead of dropping it, and the loop keeps polling.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A final check, so a condition that never held fails the test here.
        assertTrue(condition.getAsBoolean());
    }
}
