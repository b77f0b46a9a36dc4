/*
 * Base class for store tests. Before each test it adds a media volume, grants the photo
 * permissions, starts a local server and makes it AppConfig's domain; after each test it stops the
 * server.
 */
package poster.store.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.resources.AppConfig;

import java.util.function.BooleanSupplier;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The store screens' tests: a media volume, the photo permissions and the local server as the app's domain. */
public abstract class StoreSetUp {
    private LocalServer server;
    protected String base;

    @Before
    public void startServer() throws Exception {
        ShadowEnvironment.addExternalDir("media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_IMAGES");
        server = new LocalServer();
        base = server.start(0);
        // Subclasses can change domainUrl and restore it from base.
        AppConfig.domainUrl = base;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs at most 300 rounds of a 20 ms sleep plus idle(), about 6 s, then asserts the condition.
     */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
