package baby.photo.frame.baby.photo.editor.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

/** Runs the main looper, with real time for the app's worker threads, until a screen is started. */
final class ScreenWaits {

    static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return null;
    }
}
