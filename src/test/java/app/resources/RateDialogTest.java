/*
 * Sends a three-star review through RateDialog to a local server and checks what arrives.
 * Preferences point the store domain and app ID at the server, a rating click and submit open the
 * review dialog, and the test polls the server until the review is recorded.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltanix.customadstimer.AppPreferences;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    @Test
    public void threeStarReviewReachesTheServerWithTheTextTyped() throws Exception {
        LocalServer server = new LocalServer();
        // start(0) lets the server pick a free port; the trailing slash is added to its address
        // before storing it as the store domain.
        AppPreferences.putString("store_domain", server.start(0) + "/");
        AppPreferences.putString("app_id", "1");
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new RateDialog().show(activity);
        Dialog rate = ShadowDialog.getLatestDialog();
        // The rating dialog's submit opens the review dialog, which then becomes the latest
        // dialog.
        rate.findViewById(ResourceIds.starThree).performClick();
        rate.findViewById(ResourceIds.submitButton).performClick();
        Dialog review = ShadowDialog.getLatestDialog();
        ((EditText) review.findViewById(ResourceIds.reviewInput)).setText("More frames please");
        review.findViewById(ResourceIds.reviewSubmitButton).performClick();

        List<Map<String, String>> reviews = server.reviews();
        // The review is sent on another thread, so this loop polls up to 100 times, sleeping 20 ms
        // and advancing the main looper 100 ms each time.
        for (int i = 0; i < 100 && reviews.isEmpty(); i++, reviews = server.reviews()) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The server is stopped before the assertions, so a failed assertion does not leave it
        // running.
        server.stop();
        assertEquals("3", reviews.get(0).get("rating"));
        // The server receives the text in lower case, so "More frames please" is expected as "more
        // frames please".
        assertEquals("more frames please", reviews.get(0).get("review"));
    }
}
