/*
 * Runs the LoadingActivity splash over different stored states and checks the screen it starts. A
 * first run goes to the language choice; later launches go to home or the weekly paywall depending
 * on the launch count. Returning from the store also opens the next screen. languageAndIntroDone
 * writes the three prefs a later launch finds. The last test gives the splash app data that names
 * a LocalServer, then follows CollageActivity into PhotoEditorActivity and checks that the
 * background list and background layer show that server's first picture.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import ads.AdFacade;
import app.helper.Prefs;
import app.helper.UiUtils;
import app.resources.AppConfig;
import app.resources.ResourceIds;
import com.jaltanix.customadstimer.AppDataUtils;
import baby.photo.frame.baby.photo.editor.image_edit.CollageActivity;
import java.io.File;
import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Before
    public void mediaVolume() {
        // Runs before every test so each splash sees an external media dir.
        ShadowEnvironment.addExternalDir("media");
    }

    private static Intent runSplash() throws InterruptedException {
        // Returns the intent the splash started; it can be null, which one test below handles.
        return ScreenWaits.nextStarted(Robolectric.buildActivity(LoadingActivity.class).setup().get());
    }

    /** Language chosen and intro done, as a later launch finds them. */
    private static void languageAndIntroDone(int launches) {
        Prefs.putBoolean(AppConfig.emptyString, true);
        UiUtils.savePreference(RuntimeEnvironment.getApplication(), AppConfig.getInstance().getFirstLaunchKey(), false);
        // The stored launch count decides between home and the paywall.
        Prefs.putInt(AppConfig.initCountKey, launches);
    }

    @Test
    public void firstRunEndsInTheLanguageChoice() throws Exception {
        // Enabled is set first, so the false read afterwards shows the splash itself changed it.
        AdFacade.setEnabled(true);
        Intent next = runSplash();
        // The unpaid billing stand-in finds no purchase, so the splash leaves the app not premium.
        assertFalse(AdFacade.isEnabled());
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_FROM_SPLASH", false));
    }

    @Test
    public void launchPastThePaywallCountOpensHome() throws Exception {
        // Five earlier launches are past the paywall count, so the splash goes straight home.
        languageAndIntroDone(5);
        assertEquals(MainHomeActivity.class.getName(), runSplash().getComponent().getClassName());
    }

    @Test
    public void launchWithinThePaywallCountOpensThePaywallTheStoredFlagNames() throws Exception {
        languageAndIntroDone(2);
        Prefs.putBoolean("show_weekly_plan_premium_screen", true);
        Intent next = runSplash();
        assertEquals(WeeklyPremiumActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_FROM_SPLASH", false));
        // Each splash run adds one to the launch count: 2 becomes 3.
        assertEquals(3, Prefs.getInt(AppConfig.initCountKey, 0));
    }

    @Test
    public void returningFromTheStoreTheUpdateDialogOpenedStillOpensTheNextScreen() throws Exception {
        ActivityController<LoadingActivity> splash = Robolectric.buildActivity(LoadingActivity.class).setup();
        // The update dialog's update button: the store opens over the splash, then the user comes back.
        AppDataUtils.storeOpened = true;
        splash.pause().resume();
        Intent next = ScreenWaits.nextStarted(splash.get());
        // Comparing a possibly null name makes a missing next screen fail the assert instead of
        // throwing.
        assertEquals(LanguageActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** A first launch learns the server's address from the app data; the editor's background pictures come from there. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAppDataServerServesTheEditorsBackgrounds() throws Exception {
        LocalServer server = new LocalServer();
        // App data is a JSON object whose AppConfig.domainName key holds the server address the
        // splash reads on first launch.
        com.jaltanix.customadstimer.AppPreferences.putString("app_data", "{\"" + AppConfig.domainName + "\":\"" + server.start(0) + "\"}");
        runSplash();
        ScreenWaits.editorPrefs();
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // The home's photo-editor button: one photo through CollageActivity.
        Activity collage = Robolectric.buildActivity(CollageActivity.class, new Intent().putExtra("is_shape", true)
                .putExtra("selected_image_path", ScreenWaits.save(photo, new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png")))).setup().get();
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, ScreenWaits.nextStarted(collage)).setup().get();
        ScreenWaits.settle();
        ScreenWaits.press(editor.findViewById(ResourceIds.menu_item_adjust), 1, 1);
        RecyclerView list = editor.findViewById(ResourceIds.backgroundImageList);
        // Exactly 320 px wide and at most 470 px tall, then laid out at its measured height so the
        // items bind.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 320, list.getMeasuredHeight());
        ScreenWaits.settle();
        // The server's first picture in the list and, once tapped, in the background layer.
        Bitmap served = BitmapFactory.decodeFile(LocalServer.DEFAULT_DATA.resolve("files/uploads/bg/background1.png").toString());
        int colour = served.getPixel(served.getWidth() / 2, served.getHeight() / 2);
        // Position 1 holds the server's first picture; its drawn centre must match
        // background1.png's centre pixel.
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        Bitmap shown = Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888);
        first.draw(new Canvas(shown));
        assertEquals(colour, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        ScreenWaits.press(first.findViewById(ResourceIds.backgroundItemImage), 1, 1);
        ScreenWaits.settle();
        // Tapping the item's image puts that picture in the background layer, whose centre must
        // show the same colour.
        Bitmap layer = ((BitmapDrawable) editor.findViewById(ResourceIds.backgroundLayout).getBackground()).getBitmap();
        assertEquals(colour, layer.getPixel(layer.getWidth() / 2, layer.getHeight() / 2));
        server.stop();
    }
}
