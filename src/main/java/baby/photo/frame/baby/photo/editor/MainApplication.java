/*
 * Runs once per process before any activity. onCreate stores the instance for static access, sets
 * up Prefs and then starts the ad layer.
 */
package baby.photo.frame.baby.photo.editor;

import android.app.Application;

import app.helper.Prefs;

import com.jaltanix.customadstimer.AppDataUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The application. Prefs is set up here, before any screen runs, because AppConfig reads it while
 * its class loads; then the ad layer starts, which every splash path needs.
 */
public class MainApplication extends Application {

    /**
     * Stays null until onCreate runs.
     */
    private static MainApplication instance;

    /**
     * Returns the stored instance; code that runs before onCreate gets null.
     */
    public static synchronized MainApplication getSynchronizedInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Only the constructor's effect is needed; the object itself is not kept.
        new Prefs(this);
        // The ad layer keeps its settings in a file named by the package. Its app-open ad shows on
        // each return to the app, except over the splash, which has its own.
        AppDataUtils.initAds(this, getPackageName(), "", 0, 0, true, new ArrayList<>(Arrays.asList("LoadingActivity")), "production");
    }
}
