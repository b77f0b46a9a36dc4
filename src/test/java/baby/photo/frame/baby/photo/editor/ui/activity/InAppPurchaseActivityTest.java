/*
 * Covers the purchase screens: restore on InAppPurchaseActivity when nothing was bought, and the
 * weekly paywall reached from MainHomeActivity's PRO button when show_weekly_plan_premium_screen
 * is stored as true. The main looper is idled after each step so posted callbacks (the restore
 * response, the toast, finishing) run before the asserts.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import ads.AdFacade;
import app.helper.Prefs;
import app.resources.ResourceIds;
import app.resources.StringIds;
import baby.photo.frame.baby.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
public class InAppPurchaseActivityTest {

    /** Restore asks billing, which is unpaid here: it finds nothing and the app stays not premium. */
    @Test
    public void restoreWithNothingBoughtLeavesTheAppNotPremium() {
        ShadowEnvironment.addExternalDir("media");
        InAppPurchaseActivity activity = Robolectric.buildActivity(InAppPurchaseActivity.class).setup().get();
        // Lets setup's posted work finish before restore is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.purchaseRestoreButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // AdFacade.isEnabled() false is what these tests read as not premium.
        assertFalse(AdFacade.isEnabled());
        // The latest toast must be the "no purchases found" string.
        assertEquals(activity.getString(StringIds.noPurchasesFound), ShadowToast.getTextOfLatestToast());
    }

    /** Home's PRO button opens the weekly paywall when the stored flag names it; its close is shown and closes it. */
    @Test
    public void weeklyPaywallFromHomeShowsACloseThatFinishesIt() {
        ShadowEnvironment.addExternalDir("media");
        // This flag decides which paywall the PRO button opens.
        Prefs.putBoolean("show_weekly_plan_premium_screen", true);
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(ResourceIds.id_lottie_animation_view).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WeeklyPremiumActivity.class.getName(), next.getComponent().getClassName());

        WeeklyPremiumActivity weekly = Robolectric.buildActivity(WeeklyPremiumActivity.class, next).setup().get();
        View close = weekly.findViewById(R.id.weeklyBackButton);
        // isShown() requires this view and every ancestor to be visible, not just the button.
        assertTrue(close.isShown());
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing finishes the paywall rather than starting another screen.
        assertTrue(weekly.isFinishing());
    }
}
