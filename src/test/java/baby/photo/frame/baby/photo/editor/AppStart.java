/*
 * Plays through the app's start the way a phone would, as a Robolectric test. It optionally points
 * the app at a given server and app-data file, then launches the launcher activity from the
 * manifest. Each started screen runs until it finishes or starts another, its visible texts are
 * printed and its picture is saved, and the next started intent drives the following round, for at
 * most SCREENS screens.
 */
package baby.photo.frame.baby.photo.editor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start, as a phone does it: the launcher activity from the manifest gets the
 * MAIN intent, the main looper runs forward, and each activity that the app starts is started in
 * turn. Each screen's class and visible texts are printed and its picture is saved under
 * target/screens. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * The system property start.screens sets the number of screens, and 6 is used when it is
     * unset.
     */
    private static final int SCREENS = Integer.getInteger("start.screens", 6);

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // -Dstart.domain=http://127.0.0.1:PORT/ points the app at a local server through its own
        // stored setting, Prefs "domain" (MainApplication has set Prefs up by now).
        String domain = System.getProperty("start.domain");
        if (domain != null) app.helper.Prefs.putString("domain", domain);
        // -Dstart.appdata=path/to/app_data.json stores that file as the ad layer's copy of the app
        // data (AppPreferences "app_data"), which the splash reads when the app-data address answers
        // nothing: store_domain, store_id and app_id for the trending strip, custom ads and reviews,
        // and the privacy and terms URLs.
        String appData = System.getProperty("start.appdata");
        if (appData != null) com.jaltanix.customadstimer.AppPreferences.putString("app_data", java.nio.file.Files.readString(java.nio.file.Path.of(appData)));
        // A phone has an external media volume; StoragePaths reads getExternalMediaDirs()[0].
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("media");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // This asks the package manager which activities the manifest registers for the launcher
        // MAIN intent; the first one found is started.
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(main, 0);
        if (launchers.isEmpty()) {
            System.out.println("start: the manifest names no launcher activity");
            return;
        }
        Intent next = main.setClassName(context, launchers.get(0).activityInfo.name);
        // The loop ends after SCREENS screens, or as soon as neither the activity nor the
        // application has started another one.
        for (int i = 0; i < SCREENS && next != null; i++) {
            Activity activity = startScreen(next);
            show(i, activity);
            next = shadowOf(activity).getNextStartedActivity();
            // Intents started through the application context are recorded on the application
            // rather than the activity, so they are checked second.
            if (next == null) next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity startScreen(Intent intent) throws ClassNotFoundException, InterruptedException {
        // The screen's class is loaded by name from the intent's component, and setup() creates,
        // starts and resumes it.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // There are at most 10 rounds, each adding 1 s of looper time. The wait ends early once
        // the activity is finishing or has started another screen.
        for (int s = 0; s < 10 && !controller.get().isFinishing(); s++) {
            Thread.sleep(100); // real time for the app's worker threads
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (shadowOf(controller.get()).peekNextStartedActivity() != null) break;
        }
        return controller.get();
    }

    private static void show(int index, Activity activity) throws Exception {
        StringBuilder texts = new StringBuilder();
        View root = activity.getWindow().getDecorView();
        collectTexts(root, texts);
        System.out.println("screen " + index + ": " + activity.getClass().getName() + texts);
        // A root that was never laid out has zero size, so no picture is saved for it.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            // Files are named by index and class name, for example 0-SplashActivity.png, so runs
            // overwrite the same names.
            try (FileOutputStream out = new FileOutputStream(new File(dir, index + "-" + activity.getClass().getSimpleName() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden view skips its whole subtree, so texts inside a hidden parent are never
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
