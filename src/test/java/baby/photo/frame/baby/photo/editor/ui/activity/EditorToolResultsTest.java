/*
 * Runs the photo editor against a LocalServer and checks what its sticker, text and effect tools
 * give back. A sticker from the sticker screen must land on the sticker view and in the saved
 * picture, without its selection border. Text from the dialog must keep the chosen font and
 * colour, and an effect must replace the photo. openPhoto sets the prefs, points
 * AppConfig.domainUrl at the server and waits for photoBitmap; stopServer ends the server after
 * each test. Screens the editor starts are built by hand from its started intent, and their result
 * is handed back through receiveResult.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.resources.AppConfig;
import app.resources.ResourceIds;
import app.sticker.EditableTextView;
import baby.photo.frame.baby.photo.editor.R;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import localserver.LocalServer;
import love.libsticker.StickerActivityLibSticker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The editor's side of its sticker, text and effect tools, in photo mode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorToolResultsTest {
    private LocalServer server;
    private PhotoEditorActivity editor;

    @Before
    public void openPhoto() throws Exception {
        ScreenWaits.editorPrefs();
        server = new LocalServer();
        // The value start returns becomes the base URL the app reads from, which is where the
        // sticker screen's stickers come from.
        AppConfig.domainUrl = server.start(0);
        editor = Robolectric.buildActivity(PhotoEditorActivity.class, ScreenWaits.photoEditor()).setup().get();
        // photoBitmap is not set by the time setup() returns, so the test waits until it is.
        await(() -> editor.photoBitmap != null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Repeats up to 100 rounds of a 20 ms real sleep plus 200 ms of looper time, so background
     * threads and main-thread tasks both move on. That allows about 2 s real time and 20 s of
     * looper time, after which the test fails if done is still false.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The default tap lands at (1,1), just inside the view's top left corner, which is enough for
     * buttons that react to any touch on them.
     */
    private static void tap(View view) {
        tap(view, 1, 1);
    }

    private static void tap(View view, float x, float y) {
        ScreenWaits.press(view, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The sticker screen's first sticker, put on the editor; a touch on it selects it and brings its panel. */
    private void addStickerFromTheServer() throws Exception {
        // The sticker screen opens only on a connected network; the app reads each network's type name.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            // Builds a connected network info for both Wi-Fi and mobile. The type name is set
            // through reflection because newInstance takes no name.
            NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
            ReflectionHelpers.setField(info, "mTypeName", type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            shadowOf((ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(type, info);
        }
        tap(editor.findViewById(ResourceIds.menu_item_filter)); // stickers
        Intent open = ScreenWaits.nextStarted(editor);
        StickerActivityLibSticker stickers = Robolectric.buildActivity(StickerActivityLibSticker.class, open).setup().get();
        ViewPager pager = stickers.findViewById(R.id.stickerPager);
        // Waits until the pager has an adapter and at least one page; a page is a GridView whose
        // item 0 is then picked.
        await(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        ((GridView) pager.getChildAt(0)).performItemClick(null, 0, 0);
        // The sticker screen finishes after the pick, and its result intent is then delivered to
        // the editor as if it had returned.
        await(stickers::isFinishing);
        shadowOf(editor).receiveResult(open, Activity.RESULT_OK, shadowOf(stickers).getResultIntent());
        assertFalse(editor.stickerView.isNoneSticker());
        assertNotNull(editor.stickerView.getCurrentSticker());

        // Tapping at the sticker's own centre selects it, which brings the border and icons the
        // second test looks for.
        android.graphics.PointF centre = editor.stickerView.getCurrentSticker().getCenter();
        tap(editor.stickerView, centre.x, centre.y);
    }

    /**
     * The share item saves the picture and starts the next screen. The saved file's path travels
     * in BUNDLE_KEY_PHOTO_SAVED_PATH and the file is decoded back.
     */
    private Bitmap save() throws Exception {
        tap(editor.findViewById(ResourceIds.menu_item_share));
        Intent saved = ScreenWaits.nextStarted(editor);
        return BitmapFactory.decodeFile(saved.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
    }

    /** The photo is red and blue; the sticker is orange. */
    private static void assertHoldsTheSticker(Bitmap picture) {
        // Samples one pixel in 16 (every 4th in each direction) and counts those with a green
        // channel above 100, which the red and blue photo lacks. More than 1/50 of the samples
        // must qualify; for a 1000x800 picture that is 50000 samples, so over 1000.
        int orange = 0;
        for (int x = 0; x < picture.getWidth(); x += 4) {
            for (int y = 0; y < picture.getHeight(); y += 4) {
                if (Color.green(picture.getPixel(x, y)) > 100) orange++;
            }
        }
        assertTrue("orange " + orange, orange > picture.getWidth() * picture.getHeight() / 16 / 50);
    }

    @Test
    public void aStickerFromTheServerGoesOnTheStickerViewAndIntoTheSavedPicture() throws Exception {
        addStickerFromTheServer();
        // Done merges the sticker into the photo, which leaves the sticker view empty before the
        // save.
        tap(editor.findViewById(ResourceIds.done_button), 1, 1); // merges the sticker into the photo
        await(() -> editor.stickerView.isNoneSticker());
        assertHoldsTheSticker(save());
    }

    @Test
    public void aStickerSavedWhileSelectedLeavesItsBorderAndIconsOut() throws Exception {
        addStickerFromTheServer();
        Bitmap picture = save();
        assertHoldsTheSticker(picture);
        // The border and the icons' words are white; the photo and the sticker have none (the
        // watermark, bottom right, is left out).
        Bitmap left = Bitmap.createBitmap(picture, 0, 0, picture.getWidth() * 3 / 4, picture.getHeight());
        assertEquals(0, ScreenWaits.count(left, p -> Math.min(Color.red(p), Math.min(Color.green(p), Color.blue(p))) > 200));
    }

    @Test
    public void textFromTheDialogShowsInTheChosenFontAndColour() {
        tap(editor.findViewById(ResourceIds.menu_item_crop)); // text
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ResourceIds.inputEditText)).setText("Hello");
        ListView fonts = dialog.findViewById(ResourceIds.fontListView);
        // Clicking row 1's view picks the second font. The input's typeface afterwards is kept, to
        // compare by identity with the placed text's typeface.
        fonts.getAdapter().getView(1, null, fonts).performClick();
        Typeface chosen = ((EditText) dialog.findViewById(ResourceIds.inputEditText)).getTypeface();
        tap(dialog.findViewById(ResourceIds.textColorButton));
        // controls holds the colour dialog's seek bars and text views in layout order. The test
        // relies on the first three being bars and the last being OK, and expects hue 120 with the
        // other two bars at 100 to give exactly Color.GREEN.
        List<View> controls = views(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ((SeekBar) controls.get(0)).setProgress(120); // hue: green
        ((SeekBar) controls.get(1)).setProgress(100);
        ((SeekBar) controls.get(2)).setProgress(100);
        controls.get(controls.size() - 1).performClick(); // OK
        tap(dialog.findViewById(ResourceIds.doneButton));

        // The new text is the last child of stickerContainer, and its first TextView descendant is
        // the one showing the words.
        ViewGroup layer = editor.findViewById(ResourceIds.stickerContainer);
        EditableTextView text = (EditableTextView) layer.getChildAt(layer.getChildCount() - 1);
        TextView shown = (TextView) views(text).stream().filter(v -> v instanceof TextView).findFirst().get();
        assertEquals("Hello", shown.getText().toString());
        assertEquals(Color.GREEN, shown.getCurrentTextColor());
        assertSame(chosen, shown.getTypeface());
        // The new text is selected; its letters show through the selection border.
        Bitmap drawn = Bitmap.createBitmap(text.getWidth(), text.getHeight(), Bitmap.Config.ARGB_8888);
        text.draw(new android.graphics.Canvas(drawn));
        int letters = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                if (drawn.getPixel(x, y) == Color.GREEN) letters++;
            }
        }
        assertTrue("letter pixels " + letters, letters > 20);
    }

    /** The seek bars and text views (buttons too) below root, in layout order. */
    private static List<View> views(View root) {
        List<View> found = new ArrayList<>();
        if (root instanceof SeekBar || root instanceof TextView) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }

    @Test
    public void anEffectReplacesThePhoto() throws Exception {
        // The effects screen reads media images, so the permissions are granted up front to avoid
        // a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_IMAGES");
        tap(editor.findViewById(ResourceIds.menu_item_blur)); // effects
        Intent open = ScreenWaits.nextStarted(editor);
        FilterEffectsActivity effects = Robolectric.buildActivity(FilterEffectsActivity.class, open).setup().get();
        LinearLayout strip = effects.findViewById(R.id.filterContainer);
        // Waits for 7 entries in the filter strip; the entry at index 3 is the one clicked.
        await(() -> strip.getChildCount() == 7);
        strip.getChildAt(3).findViewById(R.id.relative_root_item_effects).performClick(); // Monochrome
        SeekBar intensity = effects.findViewById(R.id.intensitySeekBar);
        GPUImageView preview = effects.findViewById(R.id.gpuImageView);
        // Reads pixel (2,2) of the filtered preview at intensity 10 and again at 100; a difference
        // shows the bar changes the filter's strength.
        intensity.setProgress(10);
        int weak = preview.getGPUImage().getBitmapWithFilterApplied().getPixel(2, 2);
        intensity.setProgress(100);
        assertFalse(weak == preview.getGPUImage().getBitmapWithFilterApplied().getPixel(2, 2));
        effects.findViewById(ResourceIds.imgDone).performClick();
        await(effects::isFinishing);
        shadowOf(editor).receiveResult(open, Activity.RESULT_OK, shadowOf(effects).getResultIntent());
        // In the original photo, red and blue differ widely; at (2,2) they must end up within 40
        // of each other, which shows the editor now shows the effect's greyed result.
        await(() -> {
            int p = ScreenWaits.shownPhoto(editor).getPixel(2, 2);
            return Math.abs(Color.red(p) - Color.blue(p)) < 40;
        });
    }
}

