/*
 * Clicks the welcome screen's next button through its pages, then checks that the home screen is
 * started and that the first-launch key reads false.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import app.helper.Prefs;
import app.helper.UiUtils;
import app.resources.AppConfig;
import baby.photo.frame.baby.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void lastNextOpensHomeAndClearsTheFirstLaunchFlag() throws Exception {
        // StoragePaths reads the first external media dir, so one is added before the activity is
        // built.
        ShadowEnvironment.addExternalDir("media");
        Prefs.putInt(AppConfig.initCountKey, 5);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        View next = activity.findViewById(R.id.welcomeNextButton);
        // idle() after each click runs whatever that click queued on the main looper before the
        // next click; the third click leaves the screen.
        for (int page = 0; page < 3; page++) {
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        // nextStarted polls, so a start that comes after the last idle is still seen.
        assertEquals(MainHomeActivity.class.getName(), ScreenWaits.nextStarted(activity).getComponent().getClassName());
        assertFalse(UiUtils.getBooleanPreference(activity, AppConfig.getInstance().getFirstLaunchKey()));
    }
}
