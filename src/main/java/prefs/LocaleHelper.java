/*
 * Keeps the chosen language code in the default SharedPreferences and builds Locale objects from
 * it. wrap reads the stored code, falling back to the current default language, and passes it
 * through setLocale, which stores it again and returns a new Context. applyCurrentLocale changes
 * the given context's Resources in place instead.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * The language the user chose. setLocale stores it; wrap gives a context that shows it, which is
 * how every screen applies it (BaseActivity.attachBaseContext); applyCurrentLocale applies it to an
 * existing context's resources.
 */
public class LocaleHelper {

    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    public static Context wrap(Context context) {
        return setLocale(context, getLanguage(context));
    }

    public static void applyCurrentLocale(Context context) {
        Locale locale = new Locale(getLanguage(context));
        // This also changes the JVM default locale, so locale-aware calls such as String.format
        // follow the choice.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static Context setLocale(Context context, String language) {
        // apply() writes asynchronously, and every wrap call stores the same value again.
        preferences(context).edit().putString(SELECTED_LANGUAGE, language).apply();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // Setting the layout direction mirrors the screens for right-to-left languages;
        // applyCurrentLocale does not set it.
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    private static String getLanguage(Context context) {
        // With nothing stored, the current default language is used, for example "en" on an
        // English device.
        return preferences(context).getString(SELECTED_LANGUAGE, Locale.getDefault().getLanguage());
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
