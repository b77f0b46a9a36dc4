package baby.photo.frame.baby.photo.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import ads.AdFacade;
import app.helper.Prefs;
import app.helper.UiUtils;
import app.resources.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Before
    public void mediaVolume() {
        ShadowEnvironment.addExternalDir("media");
    }

    private static Intent runSplash() throws InterruptedException {
        return ScreenWaits.nextStarted(Robolectric.buildActivity(LoadingActivity.class).setup().get());
    }

    /** Language chosen and intro done, as a later launch finds them. */
    private static void languageAndIntroDone(int launches) {
        Prefs.putBoolean(AppConfig.emptyString, true);
        UiUtils.savePreference(RuntimeEnvironment.getApplication(), AppConfig.getInstance().getFirstLaunchKey(), false);
        Prefs.putInt(AppConfig.initCountKey, launches);
    }

    @Test
    public void firstRunEndsInTheLanguageChoice() throws Exception {
        AdFacade.setEnabled(true);
        Intent next = runSplash();
        // The unpaid billing stand-in finds no purchase, so the splash leaves the app not premium.
        assertFalse(AdFacade.isEnabled());
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_FROM_SPLASH", false));
    }

    @Test
    public void launchPastThePaywallCountOpensHome() throws Exception {
        languageAndIntroDone(5);
        assertEquals(MainHomeActivity.class.getName(), runSplash().getComponent().getClassName());
    }

    @Test
    public void launchWithinThePaywallCountOpensThePaywallTheStoredFlagNames() throws Exception {
        languageAndIntroDone(2);
        Prefs.putBoolean("show_weekly_plan_premium_screen", true);
        Intent next = runSplash();
        assertEquals(WeeklyPremiumActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_FROM_SPLASH", false));
        assertEquals(3, Prefs.getInt(AppConfig.initCountKey, 0));
    }
}
