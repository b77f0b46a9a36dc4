/*
 * Tests the points where the poster, crop and store screens hand their results to
 * CutOutFramesActivity. No screen is really started: each test builds the next activity from the
 * intent the previous one started, found by polling, and delivers results by hand in the order the
 * app would, from chooser to store to editor. Static state shared across tests is reset in setUp
 * and tearDown: the server URL, cached bitmaps, the session's template and categories, the
 * last-tap time, FileProvider's cache and the font folder link. Results are checked through pixel
 * colours on the poster, canvas and saved picture, through the canvas's child views and through
 * font widths.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import static baby.photo.frame.baby.photo.editor.ui.activity.ScreenWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static baby.photo.frame.baby.photo.editor.ui.activity.ScreenWaits.count;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.helper.Prefs;
import app.resources.AppConfig;
import app.resources.MiscResIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.sticker.EditableTextView;
import app.storage.FilePaths;
import app.ui.adapter.PageFragmentAdapter;
import baby.photo.frame.baby.photo.editor.picker.model.PickedImage;
import poster.BabyCropActivityTwo;
import poster.store.activities.backgrounds.BackgroundChooserActivity;
import poster.store.activities.backgrounds.BackgroundCollectionActivity;
import poster.store.activities.evmeDor.ThemeFontChooserActivity;
import poster.store.activities.evmeDor.ThemeFontCollectionActivity;
import poster.store.activities.fonts.FontChooserActivity;
import poster.store.activities.fonts.FontCollectionActivity;
import poster.store.activities.stickers.StickerChooserActivity;
import poster.store.activities.stickers.StickerCollectionActivity;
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
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("media");
        // Both media permissions are granted, so screens that read the device's pictures can do so
        // without a prompt.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_IMAGES");
        // The ads preferences are initialised under the name "ads" before any screen starts.
        com.jaltanix.customadstimer.AppPreferences.init(app, "ads");
        server = new LocalServer();
        AppConfig.domainUrl = server.start(0);
        // The server URL goes both into AppConfig and into the prefs under AppConfig.domainName,
        // so code reading either one finds the local server.
        Prefs.putString(AppConfig.domainName, AppConfig.domainUrl);
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // One 300x400 red bitmap serves as both the cropped photo and the texture; its 3:4 shape
        // is what photoShownAbovePanel checks for.
        AppConfig.cachedOverlayBitmap = photo;
        AppConfig.cachedTextureBitmap = photo;
        // With no template stored, openEditor starts without one unless the poster screen picks
        // one first.
        SessionManager.getInstance().templateJson = null;
        SessionManager.getInstance().setCategoryNames(null);
        // The screen size the home screen records, which template components are scaled to.
        AppConfig.sampleSizeMax = app.getResources().getDisplayMetrics().widthPixels;
        // Both values come from the 411x891 dp screen set by the class's qualifiers, the width
        // into sampleSizeMax and the height into sampleSizeMin.
        AppConfig.sampleSizeMin = app.getResources().getDisplayMetrics().heightPixels;
        clearLastTap();
        // FileProvider keeps the folders of the first application it served (its cache is static):
        // each test's picked pictures are in its own application's folders.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // FilePaths keeps the folders of the first test's application (its paths are static): the
        // text views' font folder is made that folder, as the app has one folder for both.
        File fonts = new File(FilePaths.fontDir), own = new File(app.getExternalFilesDir(null), "Font");
        // The link is made only when this application's Font folder differs from the static path;
        // an empty folder already there is deleted first, because a link cannot be created over an
        // existing file.
        if (!own.getAbsolutePath().equals(fonts.getAbsolutePath())) {
            fonts.mkdirs();
            own.delete();
            Files.createSymbolicLink(own.toPath(), fonts.toPath());
        }
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        clearLastTap();
        SessionManager.getInstance().setCategoryNames(null);
    }

    /** UiUtils.isClickAllowed keeps the last tap's time in a static field; each test's clock starts again. */
    private static void clearLastTap() throws Exception {
        // The field is private, so it is reached by reflection; setting it to 0 lets the first tap
        // of a test pass whatever the clock shows.
        java.lang.reflect.Field last = app.helper.UiUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }


    /** Taps a view of the screen after the 1.5 s UiUtils.isClickAllowed leaves between taps. */
    private static void tap(Activity screen, int id) {
        // Idling 1600 ms moves the looper clock past the 1.5 s gap, so consecutive taps are not
        // dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted(Activity screen) {
        Intent[] next = new Intent[1];
        // The array keeps the intent once found, because getNextStartedActivity takes it off the
        // queue, and asking again would miss it.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    private static RecyclerView.ViewHolder row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        // Waits until the position has a bound view holder, which can take several layout passes.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static RecyclerView page(ViewPager2 pager, int index) {
        // Waits for the adapter, the page's fragment and at least one item in its list, then idles
        // past the tap gap so the first tap on the page counts.
        waitFor(() -> pager.getAdapter() != null && ((PageFragmentAdapter) pager.getAdapter()).getFragmentAt(index) != null
                && ((RecyclerView) ((PageFragmentAdapter) pager.getAdapter()).getFragmentAt(index).getView()).getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return (RecyclerView) ((PageFragmentAdapter) pager.getAdapter()).getFragmentAt(index).getView();
    }

    /** The editor as CropActivity opens it. */
    private static CutOutFramesActivity openEditor() {
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        crop.findViewById(ResourceIds.saveButton).performClick();
        // The crop reads the cached bitmaps set in setUp; the editor is built from the intent the
        // crop started after Save.
        return Robolectric.buildActivity(CutOutFramesActivity.class, nextStarted(crop)).setup().get();
    }

    private static <T extends View> T onCanvas(Class<T> type) {
        // bottomLayout is static, so it is the canvas of the editor built last.
        ViewGroup canvas = CutOutFramesActivity.bottomLayout;
        for (int i = 0; i < canvas.getChildCount(); i++) {
            if (type.isInstance(canvas.getChildAt(i))) {
                return type.cast(canvas.getChildAt(i));
            }
        }
        return null;
    }

    private static TextView letters(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Depth-first: returns the first TextView in child order, searching inside a group
            // before its later siblings.
            TextView found = child instanceof TextView ? (TextView) child : child instanceof ViewGroup ? letters((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int canvasPixel(int y) {
        Bitmap shown = ((BitmapDrawable) CutOutFramesActivity.photoView.getDrawable()).getBitmap();
        // Reads the centre column of the canvas bitmap; a negative y counts from the bottom, so -5
        // on a 400-high bitmap reads row 395.
        return shown.getPixel(shown.getWidth() / 2, y < 0 ? shown.getHeight() + y : y);
    }

    /** The poster as the user sees it: the canvas with its background and components drawn. */
    private static Bitmap poster(Activity editor) {
        View poster = editor.findViewById(ResourceIds.resizeLayout);
        Bitmap drawn = Bitmap.createBitmap(poster.getWidth(), poster.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the poster layout itself, so panels laid over it on screen do not appear in the
        // bitmap.
        poster.draw(new Canvas(drawn));
        return drawn;
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The rectangle is in screen coordinates, so views in different parents can be compared.
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * Where the screen shows the photo (red): as the photo, 3:4, whole above the open text panel, in a
     * holder of the shape it had before the panel grew.
     */
    private static Rect photoShownAbovePanel(CutOutFramesActivity editor, float holderShape) {
        Bitmap screen = ScreenWaits.screen(editor);
        // Starts inverted, with left and top at the far edge and right and bottom at 0, so it is
        // empty and the first union sets it to that pixel.
        Rect red = new Rect(screen.getWidth(), screen.getHeight(), 0, 0);
        for (int x = 0; x < screen.getWidth(); x++) {
            for (int y = 0; y < screen.getHeight(); y++) {
                if (screen.getPixel(x, y) == Color.RED) {
                    red.union(new Rect(x, y, x + 1, y + 1));
                }
            }
        }
        // 0.75 is width over height for the 300x400 photo.
        assertEquals(0.75f, red.width() / (float) red.height(), 0.01f);
        // The red area must end at or above the top of the UprightBack view, so no part of the
        // photo is hidden under the panel.
        assertTrue(red.bottom <= onScreen(editor.findViewById(ResourceIds.UprightBack)).top);
        View holder = editor.findViewById(ResourceIds.aspectRatio);
        // The holder must keep the shape it had before the panel opened, within 0.001.
        assertEquals(holderShape, holder.getWidth() / (float) holder.getHeight(), 0.001f);
        return red;
    }

    /** The background store's Flowers, its first picture (0x8E24AA), through the crop screen. */
    private static void storeBackground(CutOutFramesActivity editor) {
        // The store is built from the intent the editor's store button started.
        tap(editor, ResourceIds.storeButton);
        Activity store = Robolectric.buildActivity(BackgroundCollectionActivity.class, nextStarted(editor)).setup().get();
        ((ViewPager) store.findViewById(ResourceIds.viewPager)).setCurrentItem(1);
        row(store, ResourceIds.coordinator_recycler_view, 0).itemView.performClick();
        Activity chooser = Robolectric.buildActivity(BackgroundChooserActivity.class, nextStarted(store)).setup().get();
        row(chooser, ResourceIds.listRecycler, 0).itemView.performClick();
        Activity crop = Robolectric.buildActivity(BabyCropActivityTwo.class, nextStarted(chooser)).setup().get();
        // closeImage acts as the crop screen's Done.
        tap(crop, ResourceIds.closeImage);
        // Row 200 of the canvas shows that colour once the cropped background reaches the editor.
        waitFor(() -> canvasPixel(200) == 0xFF8E24AA);
    }

    private static EditableTextView addText(CutOutFramesActivity editor) {
        tap(editor, ResourceIds.addTextButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ResourceIds.textEditInput)).setText("HELLO");
        // Pressing the label confirms the dialog; the 1.5 s idle lets the new text reach the
        // canvas.
        dialog.findViewById(ResourceIds.textEditLabel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return onCanvas(EditableTextView.class);
    }

    /**
     * Opens a store from the editor's button, its first category (a chooser for the given request
     * code) and an item there, then hands each screen's result back to the one that started it.
     */
    private static Activity pickFromStore(CutOutFramesActivity editor, int button, Class<? extends Activity> storeType, int categories,
            int code, Class<? extends Activity> chooserType, int items, int item) {
        tap(editor, button);
        Intent toStore = nextStarted(editor);
        Activity store = Robolectric.buildActivity(storeType, toStore).setup().get();
        row(store, categories, 0).itemView.performClick();
        ShadowActivity.IntentForResult toChooser = shadowOf(store).getNextStartedActivityForResult();
        // The store must ask for its chooser with the given request code.
        assertEquals(code, toChooser.requestCode);
        // The same intent is also in the plain started queue; taking it here keeps later
        // nextStarted calls from reading it as the next screen.
        assertEquals(toChooser.intent, shadowOf(store).getNextStartedActivity());
        Activity chooser = Robolectric.buildActivity(chooserType, toChooser.intent).setup().get();
        row(chooser, items, item).itemView.performClick();
        waitFor(chooser::isFinishing);
        // The chooser's result goes to the store, then, once the store finishes, the store's
        // result goes to the editor, in the order the app would deliver them.
        shadowOf(store).receiveResult(toChooser.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        waitFor(store::isFinishing);
        shadowOf(editor).receiveResult(toStore, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return store;
    }

    @Test
    public void cropOpensTheEditorWithTheCutOutOnThePosterScreensTemplateAndThePagerRebuildsIt() throws Exception {
        PosterItemActivity posters = Robolectric.buildActivity(PosterItemActivity.class).setup().get();
        // The first item on the poster pager's first page chooses the template the editor then
        // opens with.
        page(posters.findViewById(ResourceIds.viewPager), 0).getChildAt(0).performClick();

        // The cropped photo (red) stands on the template's background (0xFB8C00) with its sticker and text.
        CutOutFramesActivity editor = openEditor();
        waitFor(() -> onCanvas(EditableTextView.class) != null && count(poster(editor), c -> c == Color.RED) > 0
                && count(poster(editor), c -> c == 0xFFFB8C00) > 0);
        assertEquals("Happy Birthday", onCanvas(EditableTextView.class).getText());
        // The square poster stands whole above the open Templates panel (drawn over it, it would hide its foot).
        View square = editor.findViewById(ResourceIds.resizeLayout);
        // The holder may be scaled, so the square's bottom is its top plus its height times the
        // holder's vertical scale.
        float bottom = onScreen(square).top + square.getHeight() * editor.findViewById(ResourceIds.aspectRatio).getScaleY();
        assertTrue(bottom + " " + onScreen(editor.findViewById(ResourceIds.layout)).top, bottom <= onScreen(editor.findViewById(ResourceIds.layout)).top);
        // The text is set in the template's downloaded font, a monospaced one.
        TextView letters = letters(onCanvas(EditableTextView.class));
        // In a monospaced font, M and i measure the same width.
        assertEquals(letters.getPaint().measureText("M"), letters.getPaint().measureText("i"), 0.01f);

        // A background from the store, then the bottom bar's Templates: the next template still
        // gets the user's cut-out, not the background.
        storeBackground(editor);
        // effectsTabButton opens the Templates panel, the ViewPager2 with the id layout.
        tap(editor, ResourceIds.effectsTabButton);
        ViewPager2 pager = editor.findViewById(ResourceIds.layout);
        pager.setCurrentItem(1, false);
        page(pager, 1).getChildAt(0).performClick();
        waitFor(() -> onCanvas(EditableTextView.class) != null && "Welcome Baby".equals(onCanvas(EditableTextView.class).getText())
                && count(poster(editor), c -> c == 0xFFE53935) > 0 && count(poster(editor), c -> c == Color.RED) > 0);
        // Exactly three children on the canvas after the second template, so the first template's
        // components were not left beside it.
        assertEquals(3, CutOutFramesActivity.bottomLayout.getChildCount());

        Bitmap saved = BitmapFactory.decodeFile(ScreenWaits.export(editor).getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        // The saved picture must still contain the red cut-out.
        assertTrue(count(saved, c -> c == Color.RED) > 0);
    }

    @Test
    public void twoColourGradientFromTheBackgroundStoreBecomesTheEditorsBackground() {
        Prefs.putInt("COLOR_1", Color.RED);
        // The gradient's two colours are stored before the store opens; page 2 of the store and
        // its trailing icon apply them.
        Prefs.putInt("COLOR_2", Color.BLUE);
        CutOutFramesActivity editor = openEditor();
        tap(editor, ResourceIds.storeButton);
        Activity store = Robolectric.buildActivity(BackgroundCollectionActivity.class, nextStarted(editor)).setup().get();
        ((ViewPager) store.findViewById(ResourceIds.viewPager)).setCurrentItem(2);
        tap(store, ResourceIds.id_icon_trailing);

        // Top rows must be red and bottom rows blue, so the gradient runs from COLOR_1 at the top
        // to COLOR_2 at the bottom.
        assertTrue(Color.red(canvasPixel(5)) > 200 && Color.blue(canvasPixel(5)) < 50);
        assertTrue(Color.blue(canvasPixel(-5)) > 200 && Color.red(canvasPixel(-5)) < 50);
    }

    @Test
    public void storeBackgroundPickedAndCroppedBecomesTheEditorsBackground() {
        storeBackground(openEditor());
    }

    @Test
    public void storeFontAndThemeReachTheSelectedTextAndThePosterKeepsItsShapeAboveThePanel() {
        CutOutFramesActivity editor = openEditor();
        EditableTextView text = addText(editor);
        View holder = editor.findViewById(ResourceIds.aspectRatio);
        // The holder's shape and the photo's place with the text added, before the Font list opens.
        float shape = holder.getWidth() / (float) holder.getHeight();
        Rect place = photoShownAbovePanel(editor, shape);
        // Six trips alternate the stores: even trips pick the first font and odd trips the first
        // theme, so each is applied three times and the last one applied is the theme.
        for (int trip = 0; trip < 6; trip++) {
            // The text's Font option opens the bigger list.
            tap(editor, ResourceIds.fontOptionButton);
            // Opening the Font list must not move or resize the photo on screen.
            assertEquals(place, photoShownAbovePanel(editor, shape));
            if (trip % 2 == 0) {
                // The font store must start its chooser with request code 22 and the theme store
                // with 23.
                pickFromStore(editor, ResourceIds.fontStoreButton, FontCollectionActivity.class, ResourceIds.refresh_recycler_view,
                        22, FontChooserActivity.class, ResourceIds.progressRecycler, 0);
                // The store's MonoOne is a monospaced font.
                assertEquals("MonoOne.ttf", text.getFontName());
                assertEquals(letters(text).getPaint().measureText("M"), letters(text).getPaint().measureText("i"), 0.01f);
            } else {
                pickFromStore(editor, ResourceIds.themeStoreButton, ThemeFontCollectionActivity.class, ResourceIds.refreshPanelRecycler,
                        23, ThemeFontChooserActivity.class, ResourceIds.list_recycler_view, 0);
            }
            // Back from a store, the text tapped again: the poster keeps its shape and its place.
            ScreenWaits.press(text, text.getWidth() / 2f, text.getHeight() / 2f);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertEquals(place, photoShownAbovePanel(editor, shape));
        }

        // The theme's font, its mask (solid 0x1E88E5) painted into the letters, its border colour
        // round them and its shadow colour blurred behind them.
        assertEquals("SunnyOne.ttf", text.getFontName());
        // The border is hidden so its frame adds no colours to the drawn text.
        text.setBorderVisibility(false);
        Bitmap drawn = Bitmap.createBitmap(text.getWidth(), text.getHeight(), Bitmap.Config.ARGB_8888);
        text.draw(new Canvas(drawn));
        assertTrue(count(drawn, c -> c == 0xFF1E88E5) > 0);
        assertTrue(count(drawn, c -> c == 0xFFFF8800) > 0);
        // Blurring leaves shadow pixels partly transparent, so each channel is matched within 8 of
        // the shadow colour instead of exactly.
        assertTrue(count(drawn, c -> Color.alpha(c) > 0 && Math.abs(Color.red(c) - 0x55) < 8
                && Math.abs(Color.green(c) - 0x33) < 8 && Color.blue(c) < 8) > 0);
    }

    @Test
    public void stickerTappedInTheStickerStoreLandsOnTheEditorsCanvas() {
        CutOutFramesActivity editor = openEditor();
        Activity store = pickFromStore(editor, ResourceIds.addStickerButton, StickerCollectionActivity.class, ResourceIds.coordinator_recycler_view,
                20, StickerChooserActivity.class, ResourceIds.listRecycler, 1);

        // The path the store handed back must be the one the sticker on the canvas was made from.
        String path = shadowOf(store).getResultIntent().getStringExtra("finalStickerPath");
        assertTrue(path.endsWith("animals_2.webp"));
        assertEquals(path, onCanvas(StickerView2.class).getStkr_path());
    }

    @Test
    public void galleryStickerGoesThroughTheCropScreenOntoTheCanvas() throws Exception {
        Bitmap shown = croppedSticker(galleryStickerCrop());
        // The centre of the shown sticker must be the picked picture's green.
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void twoQuickTapsOnACropRatioKeepThatRatioAndTheStickerIsCroppedToIt() throws Exception {
        Activity crop = galleryStickerCrop();
        // The second tap comes before the list lays out again after the first one.
        View twoByThree = row(crop, ResourceIds.ratioRecycler, 2).itemView;
        twoByThree.performClick();
        twoByThree.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView label = row(crop, ResourceIds.ratioRecycler, 2).itemView.findViewById(ViewIds.ratioLabel);
        assertEquals("2:3", label.getText().toString());
        // The tapped ratio's label must show the selected colour after the double tap.
        assertEquals(crop.getColor(MiscResIds.selectedColor), label.getCurrentTextColor());
        Bitmap shown = croppedSticker(crop);
        // Allows 0.03 from 2/3 for rounding of the cropped size.
        assertEquals(2 / 3f, shown.getWidth() / (float) shown.getHeight(), 0.03f);
    }

    /** The crop screen for a green 200x100 gallery picture added as a sticker in the editor as the poster screen opens it. */
    private static Activity galleryStickerCrop() throws Exception {
        // The editor as the poster screen opens it: its template sets the size pictures are loaded to.
        PosterItemActivity posters = Robolectric.buildActivity(PosterItemActivity.class).setup().get();
        page(posters.findViewById(ResourceIds.viewPager), 0).getChildAt(0).performClick();
        CutOutFramesActivity editor = openEditor();
        // The template's sticker on the canvas shows the template has been applied before a
        // picture is added.
        waitFor(() -> onCanvas(StickerView2.class) != null);
        // A border path in the app's files folder is stored before the picture is added.
        Prefs.putString(AppConfig.borderPath, new File(editor.getFilesDir(), "border").getPath());
        // The device's type table, which the editor reads the picked file's extension from.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        tap(editor, ResourceIds.addImageButton);
        ShadowActivity.IntentForResult toPicker = shadowOf(editor).getNextStartedActivityForResult();
        // The editor must start its picker for a result with request code 907.
        assertEquals(907, toPicker.requestCode);
        assertEquals(toPicker.intent, shadowOf(editor).getNextStartedActivity());
        // What the picker hands back for one picked picture: the session's selection and the result.
        Bitmap green = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        ArrayList<PickedImage> picked = new ArrayList<>();
        picked.add(new PickedImage(1, ScreenWaits.save(green, new File(editor.getCacheDir(), "green.png"))));
        // Both the session's selection and the result extra are set, as ImagePickerActivity does
        // on Done.
        SessionManager.getInstance().setSelectedItems(picked);
        shadowOf(editor).receiveResult(toPicker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", picked));

        Intent toCrop = nextStarted(editor);
        assertEquals(BabyCropActivityTwo.class.getName(), toCrop.getComponent().getClassName());
        // The crop must be started with "value" set to "sticker".
        assertEquals("sticker", toCrop.getStringExtra("value"));
        return Robolectric.buildActivity(BabyCropActivityTwo.class, toCrop).setup().get();
    }

    /** The crop screen's Done; the picture of the sticker it puts on the canvas, once shown. */
    private static Bitmap croppedSticker(Activity crop) {
        tap(crop, ResourceIds.closeImage);
        ViewGroup canvas = CutOutFramesActivity.bottomLayout;
        // The newest child must be a sticker from a tempimage path with its drawable loaded, so
        // the template's earlier sticker is not taken for the cropped one.
        waitFor(() -> canvas.getChildAt(canvas.getChildCount() - 1) instanceof StickerView2
                && ((StickerView2) canvas.getChildAt(canvas.getChildCount() - 1)).getStkr_path().contains("tempimage")
                && ((StickerView2) canvas.getChildAt(canvas.getChildCount() - 1)).stickerImage.getDrawable() != null);
        StickerView2 sticker = (StickerView2) canvas.getChildAt(canvas.getChildCount() - 1);
        return ((BitmapDrawable) sticker.stickerImage.getDrawable()).getBitmap();
    }
}
