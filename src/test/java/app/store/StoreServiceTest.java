/*
 * Drives StoreService.fetchData against a local server for each endpoint family and checks the
 * JSON arrays that come back. fetch turns the asynchronous listener into a returned pair, and
 * param builds the single query parameter that each endpoint selects by.
 */
package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import localserver.LocalServer;

/** The app's own client against the local server: each endpoint family answers what was selected. */
@RunWith(RobolectricTestRunner.class)
public class StoreServiceTest {
    private final LocalServer server;

    public StoreServiceTest() throws Exception {
        server = new LocalServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * answer[0] holds a successful result and answer[1] is set to "error" on failure. The loop
     * polls up to 100 times, sleeping 20 ms and advancing the main looper 100 ms each round, so a
     * null pair means no answer arrived in time.
     */
    private String[] fetch(Activity activity, String base, String path, Map<String, String> params) throws InterruptedException {
        String[] answer = new String[2];
        StoreService.getInstance().fetchData(activity, 1, base, path, params, 0, new StoreService.ResultListener() {
            @Override
            public void onSuccess(String result, String apiName) {
                answer[0] = result;
            }

            @Override
            public void onError(String error, String apiName) {
                answer[1] = "error";
            }
        });
        for (int i = 0; i < 100 && answer[0] == null && answer[1] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return answer;
    }

    private static Map<String, String> param(String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    @Test
    public void eachEndpointFamilyAnswersTheSelectedDataAndAnUnknownIdTakesTheErrorPath() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The base address gets a trailing slash so that the endpoint paths can be appended to it
        // directly.
        String base = server.start(0) + "/";
        String app = activity.getPackageName();
        assertTrue(new JSONArray(fetch(activity, base, "api/frame", param("package_name", app))[0]).length() > 0);
        assertTrue(new JSONArray(fetch(activity, base, "api/sticker", param("package_name", app))[0]).length() > 0);
        assertTrue(new JSONArray(fetch(activity, base, "api/latest-background-store", param("package_id", app))[0]).length() > 0);
        assertTrue(new JSONArray(fetch(activity, base, "api/latest-theme-store", param("package_id", app))[0]).length() > 0);
        assertTrue(new JSONArray(fetch(activity, base, "api/v3/trending_app", param("store_id", "1"))[0]).length() > 0);
        // Font ID 2 selects exactly one entry, whose id is 21.
        JSONArray fonts = new JSONArray(fetch(activity, base, "api/font-file-store", param("font_id", "2"))[0]);
        assertEquals(1, fonts.length());
        assertEquals(21, fonts.getJSONObject(0).getInt("id"));
        // An unknown font ID goes to onError, which sets the second slot.
        assertEquals("error", fetch(activity, base, "api/font-file-store", param("font_id", "99"))[1]);
    }
}
