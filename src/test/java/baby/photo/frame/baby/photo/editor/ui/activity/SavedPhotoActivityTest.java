/*
 * Robolectric test that each of seven share targets on SavedPhotoActivity starts a send of the
 * saved file. It registers one messaging package with the package manager, with a launcher filter
 * and an image send filter, and writes an 8x8 JPEG to the cache. For each target id it builds a
 * fresh screen, taps the target with real down and up events, and reads the Intent that was
 * started, taking the inner Intent out of a chooser. The targets and apps arrays are parallel:
 * index i pairs a view id with the package the send must name, and the last pair expects none.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.helper.Prefs;
import app.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SavedPhotoActivityTest {

    @Test
    public void everyShareTargetSendsTheSavedFile() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("media");
        // The splash sets up the ad layer's preferences.
        com.jaltanix.customadstimer.AppPreferences.init(RuntimeEnvironment.getApplication(), "ads");
        Prefs.putInt("isRated", 1);
        // A messaging app that the phone has: it opens from the launcher and takes shared pictures.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        // The activity is added first; the two filters below attach to it.
        pm.addActivityIfNotPresent(whatsApp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(whatsApp, launcher);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "image/*");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(whatsApp, send);
        // The file name and size do not matter; only its path is checked in the sent Intent.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Picture1.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SavedPhotoActivity.class)
                .putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", file.getPath());

        // Facebook, Google+, Instagram, Messenger, Twitter, WhatsApp and the system's chooser.
        int[] targets = {ResourceIds.menuTopPanel, ResourceIds.menuLeftPanel, ResourceIds.menuRightPanel, ResourceIds.menuCenterPanel,
                ResourceIds.menuFooterPanel, ResourceIds.menuBottomPanel, ResourceIds.menuHeaderPanel};
        // Only the sixth package is registered; the null entry matches the chooser, whose inner
        // send names no package.
        String[] apps = {"com.facebook.katana", "com.google.android.apps.plus", "com.instagram.android", "com.facebook.orca",
                "com.twitter.android", "com.whatsapp", null};
        for (int i = 0; i < targets.length; i++) {
            // A screen of its own for each target: the screen ignores a share within two seconds of its last one.
            SavedPhotoActivity activity = Robolectric.buildActivity(SavedPhotoActivity.class, intent).setup().get();
            // Each pass uses its own screen, so the two-second gap between shares never blocks a
            // target.
            View target = activity.findViewById(targets[i]);
            long t = SystemClock.uptimeMillis();
            // A down and an up event 50 ms apart, rather than performClick, so the target's own
            // touch handling decides the share.
            target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            target.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
            Intent sent = shadowOf(activity).getNextStartedActivity();
            // A chooser wraps the real send in EXTRA_INTENT; a direct share is itself the send.
            Intent share = Intent.ACTION_CHOOSER.equals(sent.getAction()) ? sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(apps[i], share.getPackage());
            // apps[i] is the failure message, so a mismatch names the target; the stream must be
            // the file URI of the saved picture.
            assertEquals(apps[i], Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }
}
