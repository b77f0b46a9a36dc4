package baby.photo.frame.baby.photo.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import ads.AdFacade;
import app.resources.StringIds;
import baby.photo.frame.baby.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
public class InAppPurchaseActivityTest {

    /** Restore asks billing, which is unpaid here: it finds nothing and the app stays not premium. */
    @Test
    public void restoreWithNothingBoughtLeavesTheAppNotPremium() {
        ShadowEnvironment.addExternalDir("media");
        InAppPurchaseActivity activity = Robolectric.buildActivity(InAppPurchaseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.purchaseRestoreButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AdFacade.isEnabled());
        assertEquals(activity.getString(StringIds.noPurchasesFound), ShadowToast.getTextOfLatestToast());
    }
}
