package baby.photo.frame.baby.photo.editor;

import android.app.Application;

import app.helper.Prefs;

/**
 * The application. Prefs is set up here, before any screen runs, because AppConfig reads it while
 * its class loads.
 */
public class MainApplication extends Application {

    private static MainApplication instance;

    public static synchronized MainApplication getSynchronizedInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        new Prefs(this);
    }
}
