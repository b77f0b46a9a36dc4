package prefs;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocaleHelperTest {

    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void aScreenOpenedAfterTheChoiceShowsTheStoredLanguage() {
        Context app = RuntimeEnvironment.getApplication();
        LocaleHelper.setLocale(app, "fr");
        // BaseActivity.attachBaseContext wraps each new screen's base context this way.
        Context screen = LocaleHelper.wrap(app);
        assertEquals("fr", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
