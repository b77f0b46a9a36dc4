/*
 * Checks that UiUtils.runAsyncTask runs doInBackground off the main thread and onPostExecute on
 * it, and that it hands back an AsyncRunner. Each callback records which thread it ran on.
 */
package app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import callbacks.AsyncAction;
import callbacks.AsyncRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UiUtilsAsyncTaskTest {

    @Test
    public void runAsyncTaskWorksOffTheMainThreadThenCallsBackOnIt() throws Exception {
        // The worker thread and the test thread both touch this list, so it is synchronized.
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        // A one-element array lets the lambda store the runner it receives.
        AsyncRunner[] runner = new AsyncRunner[1];
        UiUtils.getInstance().runAsyncTask(new AsyncAction() {
            @Override
            public void doInBackground(boolean cancelled) {
                events.add(isMain() ? "work on main" : "work off main");
            }

            @Override
            public void onPostExecute() {
                events.add(isMain() ? "done on main" : "done off main");
            }
        }, r -> runner[0] = r);
        // This waits up to about five seconds, idling the main looper so the posted onPostExecute
        // can run.
        for (int i = 0; i < 500 && events.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(runner[0]);
        assertEquals(List.of("work off main", "done on main"), events);
    }

    private static boolean isMain() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
