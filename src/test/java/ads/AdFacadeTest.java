/*
 * Robolectric tests of AdFacade run against app data that setup stores in preferences, as an
 * earlier launch would leave it. The setup starts the ad layer, writes the ad switches, the ad IDs
 * and one house banner, then waits for fetchAppDataFromUrl to report. The tests then check that an
 * interstitial that never fills still calls back, and that a native placement switched off hides
 * its container while an enabled one shows the house ad.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.jaltanix.customadstimer.AppDataUtils;
import com.jaltanix.customadstimer.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class AdFacadeTest {

    private Activity activity;

    /** Starts the ad layer as the application does, with app data stored by an earlier launch. */
    @Before
    public void startWithStoredAppData() throws Exception {
        // The ad layer is set up with empty and zero options before any stored data is written.
        AppDataUtils.initAds(RuntimeEnvironment.getApplication(), "ads", "", 0, 0, false, new ArrayList<>(), "");
        // The inner values are JSON written out as strings inside JSON, and ads_all_data is itself
        // stored as a string. The home interstitial and home native placements are on, the
        // language-screen native is off, and there are three interstitial IDs and one native ID.
        JSONObject adsAllData = new JSONObject()
                .put("show_key_of_ads", new JSONObject().put("Interstitial_Home_Screen", true)
                        .put("Native_Home", true).put("Native_Language_activity", false).toString())
                .put("ad_data_ids", new JSONObject().put("Interstitial", new JSONArray(List.of("i1", "i2", "i3")))
                        .put("Native", new JSONArray(List.of("n1"))).toString());
        AppPreferences.putString("app_data", new JSONObject().put("ads_all_data", adsAllData.toString()).toString());
        AppPreferences.putBoolean("show_native_ad", true);
        // This single house banner entry is the only custom ad that the native test can show.
        AppPreferences.putString("custom_ad_data_of_interstitial_native_and_banner", "[{\"banner\":\"banners/1.webp\",\"app_id\":\"market://details?id=example\"}]");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] loaded = {false};
        // The fetch calls back through the main looper, so the loop keeps idling it for up to five
        // seconds of real time. The assertion below fails setup if the callback never arrives.
        AppDataUtils.fetchAppDataFromUrl(activity, data -> loaded[0] = true);
        for (long end = System.currentTimeMillis() + 5000; !loaded[0] && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(loaded[0]);
    }

    @Test
    public void interstitialGateCallsBackWhenNoAdFills() {
        boolean[] closed = {false};

        // The close callback must still run when no ad fills, so flow that waits on the
        // interstitial can continue.
        AdFacade.loadInterstitialAd(activity, AdPlacements.interstitialHomeScreen, () -> closed[0] = true);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(closed[0]);
    }

    @Test
    public void placementSwitchedOffShowsNoAdWhereAnUnfilledOneShowsTheHouseAd() {
        FrameLayout on = new FrameLayout(activity);
        FrameLayout off = new FrameLayout(activity);
        View offPlaceholder = new View(activity);

        // The home native is on and gets no network ad, so the house ad becomes the one child of a
        // visible container.
        AdFacade.loadNativeAd(activity, on, null, AdPlacements.nativeHome, ViewIds.nativeAdLayout, null);
        // The language-screen native is switched off, so both the container and the placeholder
        // are hidden and nothing is added.
        AdFacade.loadNativeAd(activity, off, offPlaceholder, AdPlacements.nativeLanguageActivity, ViewIds.nativeAdLayout, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, on.getVisibility());
        assertEquals(1, on.getChildCount());
        assertEquals(View.GONE, off.getVisibility());
        assertEquals(0, off.getChildCount());
        assertEquals(View.GONE, offPlaceholder.getVisibility());
    }
}
