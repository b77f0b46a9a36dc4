/*
 * Checks the language screen. One test picks the fifth row of the language list, confirms the
 * choice, and then checks the screen it starts, the stored preferences and the default locale; the
 * other destroys the screen and checks that no receiver for connectivity broadcasts is left.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import app.helper.Prefs;
import app.resources.AppConfig;
import app.resources.ResourceIds;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    @Test
    public void choosingALanguageStoresAndAppliesItAndOpensTheIntro() throws Exception {
        ShadowEnvironment.addExternalDir("media");
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // Running posted work first lets the list bind its rows, so a holder exists at position 4.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(ResourceIds.id_list);
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        activity.findViewById(ResourceIds.id_size).performClick();

        assertEquals(WelcomeActivity.class.getName(), ScreenWaits.nextStarted(activity).getComponent().getClassName());
        // Row 4 is expected to be Spanish: the stored selection is 4 and the default locale's
        // language becomes "es".
        assertEquals(4, Prefs.getInt("Selection", 0));
        assertTrue(Prefs.getBoolean(AppConfig.emptyString, false));
        assertEquals("es", Locale.getDefault().getLanguage());
    }

    @Test
    public void aClosedScreenNoLongerListensForNetworkChanges() {
        ShadowEnvironment.addExternalDir("media");
        // setup followed by destroy runs the whole lifecycle, so a receiver registered during
        // startup has to be unregistered by the time destroy returns.
        Robolectric.buildActivity(LanguageActivity.class).setup().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("android.net.conn.CONNECTIVITY_CHANGE")).isEmpty());
    }
}
