package baby.photo.frame.baby.photo.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.function.BooleanSupplier;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import app.helper.Prefs;
import app.resources.AppConfig;
import app.resources.ResourceIds;
import app.sticker.EditableTextView;
import app.ui.adapter.PageFragmentAdapter;
import poster.BabyCropActivityTwo;
import poster.store.activities.backgrounds.BackgroundChooserActivity;
import poster.store.activities.backgrounds.BackgroundCollectionActivity;
import prefs.SessionManager;
import sticker.StickerView2;

/**
 * Where the poster chain and the stores hand their results to the cut-out editor, against the
 * local server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CutOutEditorJoinsTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.addExternalDir("media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_IMAGES");
        com.jaltanix.customadstimer.AppPreferences.init(RuntimeEnvironment.getApplication(), "ads");
        server = new LocalServer();
        AppConfig.domainUrl = server.start(0);
        Prefs.putString(AppConfig.domainName, AppConfig.domainUrl);
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        AppConfig.cachedOverlayBitmap = photo;
        AppConfig.cachedTextureBitmap = photo;
        SessionManager.getInstance().templateJson = null;
        SessionManager.getInstance().setCategoryNames(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /** The editor as CropActivity opens it. */
    private static CutOutFramesActivity openEditor() {
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        crop.findViewById(ResourceIds.saveButton).performClick();
        CutOutFramesActivity editor = Robolectric.buildActivity(CutOutFramesActivity.class, nextStarted(crop)).setup().get();
        return editor;
    }

    private static <T extends View> T onCanvas(Class<T> type, int index) {
        ViewGroup canvas = CutOutFramesActivity.bottomLayout;
        for (int i = 0, n = 0; i < canvas.getChildCount(); i++) {
            if (type.isInstance(canvas.getChildAt(i)) && n++ == index) {
                return type.cast(canvas.getChildAt(i));
            }
        }
        return null;
    }

    private static RecyclerView page(ViewPager2 pager, int index) {
        waitFor(() -> pager.getAdapter() != null && ((PageFragmentAdapter) pager.getAdapter()).getFragmentAt(index) != null
                && ((RecyclerView) ((PageFragmentAdapter) pager.getAdapter()).getFragmentAt(index).getView()).getChildCount() > 0);
        // UiUtils.isClickAllowed takes one tap per 1.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        return (RecyclerView) ((PageFragmentAdapter) pager.getAdapter()).getFragmentAt(index).getView();
    }

    private static int canvasPixel() {
        Bitmap shown = ((BitmapDrawable) CutOutFramesActivity.photoView.getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    @Test
    public void cropOpensTheEditorWithThePosterScreensTemplateAndThePagerRebuildsIt() {
        PosterItemActivity posters = Robolectric.buildActivity(PosterItemActivity.class).setup().get();
        page(posters.findViewById(ResourceIds.viewPager), 0).getChildAt(0).performClick();

        CutOutFramesActivity editor = openEditor();
        waitFor(() -> onCanvas(EditableTextView.class, 0) != null && onCanvas(StickerView2.class, 0) != null);
        assertEquals(0xFFFB8C00, canvasPixel());
        assertEquals("Happy Birthday", onCanvas(EditableTextView.class, 0).getText());
        assertEquals("DejaVuSansMono.ttf", onCanvas(EditableTextView.class, 0).getFontName());

        ViewPager2 pager = editor.findViewById(ResourceIds.layout);
        pager.setCurrentItem(1, false);
        page(pager, 1).getChildAt(0).performClick();
        waitFor(() -> canvasPixel() == 0xFFE53935 && onCanvas(EditableTextView.class, 0) != null
                && "Welcome Baby".equals(onCanvas(EditableTextView.class, 0).getText()));
        assertEquals(2, CutOutFramesActivity.bottomLayout.getChildCount());
    }

    /** Taps a view of the screen after the 1.5 s UiUtils.isClickAllowed leaves between taps. */
    private static void tap(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoColourGradientFromTheBackgroundStoreBecomesTheEditorsBackground() {
        Prefs.putInt("COLOR_1", Color.RED);
        Prefs.putInt("COLOR_2", Color.BLUE);
        CutOutFramesActivity editor = openEditor();
        tap(editor, ResourceIds.storeButton);
        BackgroundCollectionActivity store = Robolectric.buildActivity(BackgroundCollectionActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        ((ViewPager) store.findViewById(ResourceIds.viewPager)).setCurrentItem(2);
        tap(store, ResourceIds.id_icon_trailing);

        Bitmap shown = ((BitmapDrawable) CutOutFramesActivity.photoView.getDrawable()).getBitmap();
        int top = shown.getPixel(shown.getWidth() / 2, 5), bottom = shown.getPixel(shown.getWidth() / 2, shown.getHeight() - 5);
        assertTrue(Color.red(top) > 200 && Color.blue(top) < 50);
        assertTrue(Color.blue(bottom) > 200 && Color.red(bottom) < 50);
    }

    private static RecyclerView.ViewHolder row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static Intent nextStarted(Activity screen) {
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void storeBackgroundPickedAndCroppedBecomesTheEditorsBackground() {
        CutOutFramesActivity editor = openEditor();
        tap(editor, ResourceIds.storeButton);
        BackgroundCollectionActivity store = Robolectric.buildActivity(BackgroundCollectionActivity.class, nextStarted(editor)).setup().get();
        ((ViewPager) store.findViewById(ResourceIds.viewPager)).setCurrentItem(1);
        row(store, ResourceIds.coordinator_recycler_view, 0).itemView.performClick();
        BackgroundChooserActivity chooser = Robolectric.buildActivity(BackgroundChooserActivity.class, nextStarted(store)).setup().get();
        row(chooser, ResourceIds.listRecycler, 0).itemView.performClick();
        BabyCropActivityTwo crop = Robolectric.buildActivity(BabyCropActivityTwo.class, nextStarted(chooser)).setup().get();
        tap(crop, ResourceIds.closeImage);

        waitFor(() -> canvasPixel() == 0xFF8E24AA);
    }
}
