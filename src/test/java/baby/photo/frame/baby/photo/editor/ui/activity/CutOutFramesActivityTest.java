/*
 * Drives the cut-out editor through Robolectric with native graphics on a fixed phone-sized
 * screen, and each test starts from the solid red 300x400 photo that setUp puts in
 * AppConfig.cachedOverlayBitmap. The open helpers build and set up the activity, then advance the
 * main looper so work posted during startup finishes. The click, addText and tapRow helpers each
 * perform a user action and then advance the looper, so every assertion sees the state after
 * posted work has run. Several checks read the editor's static photoView and bottomLayout, and the
 * export checks decode the saved file's pixels.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import app.adapter.ThemeImageAdapter;
import app.resources.AppConfig;
import app.resources.ResourceIds;
import app.resources.StoragePaths;
import app.resources.ViewIds;
import app.sticker.EditableTextView;
import app.storage.FilePaths;
import poster.BabyCropActivity;
import poster.model.ThemeFontFileModel;
import prefs.SessionManager;
import sticker.StickerView2;

/**
 * The cut-out editor's jobs, started as the crop screen starts it: the photo in
 * AppConfig.cachedOverlayBitmap, "ratio" and "loadUserFrame" in the intent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CutOutFramesActivityTest {

    @Before
    public void setUp() {
        // Adds a "media" external directory to the shadow environment so that the storage paths
        // the screens resolve exist inside the test sandbox.
        ShadowEnvironment.addExternalDir("media");
        // Grants both media-read permissions up front, so permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_IMAGES");
        // A uniform red photo makes sampled pixels predictable: any point of the shown or exported
        // image reads Color.RED unless something was drawn over it.
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        AppConfig.cachedOverlayBitmap = photo;
        AppConfig.cropRatio = "";
        // No poster chosen on the poster screen: the editor starts from the photo alone.
        SessionManager.getInstance().templateJson = null;
    }

    /**
     * Moves the main looper's clock forward by millis and runs everything that falls due, so
     * postDelayed work such as click debounces and delayed loads completes.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the activity through create, start and resume, then idles two seconds so that loading
     * posted during startup is done before views are inspected.
     */
    private static CutOutFramesActivity open(Intent intent) {
        CutOutFramesActivity editor = Robolectric.buildActivity(CutOutFramesActivity.class, intent).setup().get();
        idle(2000);
        return editor;
    }

    /**
     * Starts the editor with the two extras named in the class comment, the same keys the crop
     * screen's intent carries.
     */
    private static CutOutFramesActivity open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), CutOutFramesActivity.class)
                .putExtra("ratio", "").putExtra("loadUserFrame", true));
    }

    /**
     * One second of idling after the click lets any debounce pass and the UI updates the click
     * posted run.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(1000);
    }

    /**
     * Opens the text dialog, types the text and confirms through the textEditLabel view, then
     * returns the last child of bottomLayout; this depends on a new text layer being appended at
     * the end of that layout.
     */
    private static EditableTextView addText(CutOutFramesActivity editor, String text) {
        click(editor, ResourceIds.addTextButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ResourceIds.textEditInput)).setText(text);
        dialog.findViewById(ResourceIds.textEditLabel).performClick();
        idle(1500);
        return (EditableTextView) CutOutFramesActivity.bottomLayout.getChildAt(CutOutFramesActivity.bottomLayout.getChildCount() - 1);
    }

    /**
     * A RecyclerView that was never laid out has no view holders, so the list is scrolled to the
     * position and forced through a 1080x200 measure and layout before the holder is looked up;
     * the click then goes to the containerId view inside the row.
     */
    private static void tapRow(RecyclerView list, int position, int containerId) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(containerId).performClick();
        idle(500);
    }

    @Test
    public void editorOpensFromTheCropScreenWithThePhoto() throws Exception {
        // The crop screen is opened in "image" mode and its closeImage view is clicked; the
        // started intent only appears after the crop screen's own work, so the loop polls up to
        // 100 times at 200 ms, at most 20 seconds of looper time.
        BabyCropActivity crop = Robolectric.buildActivity(BabyCropActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BabyCropActivity.class).putExtra("value", "image")).setup().get();
        crop.findViewById(ResourceIds.closeImage).performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle(200);
            next = shadowOf(crop).getNextStartedActivity();
        }
        // If nothing was started in that time, next is still null and this line throws instead of
        // asserting.
        assertEquals(CutOutFramesActivity.class.getName(), next.getComponent().getClassName());

        // The editor is opened with the exact intent the crop screen built, so its extras come
        // from that screen and not from the test.
        CutOutFramesActivity editor = open(next);

        // The centre pixel of the displayed bitmap must be the red from setUp, which shows the
        // photo reached photoView, and the loading indicator must be gone after the idling.
        Bitmap shown = ((BitmapDrawable) CutOutFramesActivity.photoView.getDrawable()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        assertEquals(View.GONE, editor.findViewById(ResourceIds.loadingProgress).getVisibility());
    }

    @Test
    public void addedTextKeepsItsFontAndColourThroughExport() throws Exception {
        // A downloaded font. FilePaths keeps the folder of the first test's application (its
        // paths are static), so the file also goes where this application's text view looks.
        File font = new File(FilePaths.fontDir, "poster_maker_font1.ttf");
        // Copies the same asset font into both folders; each pass opens a new asset stream because
        // transferTo consumes the one it reads.
        for (File dir : new File[]{font.getParentFile(), StoragePaths.getFontDir(RuntimeEnvironment.getApplication())}) {
            dir.mkdirs();
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("fonts/f1.ttf");
                 FileOutputStream out = new FileOutputStream(new File(dir, font.getName()))) {
                in.transferTo(out);
            }
        }
        CutOutFramesActivity editor = open();
        EditableTextView text = addText(editor, "HELLO");
        assertEquals("HELLO", text.getText());

        // The first row of the font list under imgBattery is expected to be
        // poster_maker_font1.ttf, the file written above, and tapping it sets that name on the
        // selected text.
        click(editor, ResourceIds.fontOptionButton);
        tapRow(editor.findViewById(ResourceIds.imgBattery), 0, ViewIds.font_container);
        assertEquals(font.getName(), text.getFontName());

        click(editor, ResourceIds.textureOptionButton);
        // Row 14 of the colour list under loadImg is expected to hold #00ff00, pure green, which
        // the text then takes.
        tapRow(editor.findViewById(ResourceIds.loadImg), 14, ViewIds.color_container);
        assertEquals(Color.parseColor("#00ff00"), text.getTextColor());

        // ScreenWaits.export hands back the intent the export started, and its
        // BUNDLE_KEY_PHOTO_SAVED_PATH extra names the written file.
        Intent saved = ScreenWaits.export(editor);
        Bitmap file = BitmapFactory.decodeFile(saved.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        int green = 0;
        // Samples every second pixel in both directions and counts the pure green ones; the red
        // photo has none, so any count above zero means the coloured text was drawn into the
        // export.
        for (int x = 0; x < file.getWidth(); x += 2) {
            for (int y = 0; y < file.getHeight(); y += 2) {
                if (file.getPixel(x, y) == Color.GREEN) {
                    green++;
                }
            }
        }
        assertTrue(green > 0);
    }

    @Test
    public void movingALayerInTheLayerListChangesTheDrawingOrder() throws Exception {
        CutOutFramesActivity editor = open();
        EditableTextView first = addText(editor, "ONE");
        EditableTextView second = addText(editor, "TWO");
        click(editor, ResourceIds.layersButton);
        // The layers button has to show the fragment container that hosts the drag list.
        assertEquals(View.VISIBLE, editor.findViewById(ResourceIds.fragmentContainer).getVisibility());

        com.woxthebox.draglistview.DragListView list = editor.findViewById(ResourceIds.dragList);
        // Moves the item in the drag library's adapter, then reads its private mDragListListener
        // by reflection and reports the drag as ended, which is what a finger drag delivers,
        // without any touch events.
        list.getAdapter().changeItemPosition(0, 1);
        java.lang.reflect.Field listener = com.woxthebox.draglistview.DragListView.class.getDeclaredField("mDragListListener");
        listener.setAccessible(true);
        ((com.woxthebox.draglistview.DragListView.DragListListener) listener.get(list)).onItemDragEnded(0, 1);

        // With two layers, moving item 0 to position 1 swaps them, so TWO becomes child 0 of
        // bottomLayout and ONE becomes child 1.
        assertEquals(second, CutOutFramesActivity.bottomLayout.getChildAt(0));
        assertEquals(first, CutOutFramesActivity.bottomLayout.getChildAt(1));
    }

    @Test
    public void backAfterTheThemeListIsShownAsksWhetherToLeaveTheEditor() {
        CutOutFramesActivity editor = open();
        // The shipped theme list (theme_font_list.json) is empty; the list gets one theme, as a
        // non-empty asset would give it.
        ThemeFontFileModel theme = new ThemeFontFileModel();
        theme.setImage("file:///theme1.png");
        RecyclerView themes = editor.findViewById(ResourceIds.root);
        // Setting this adapter before the theme tab is opened makes the tab show the one-item
        // list.
        themes.setAdapter(new ThemeImageAdapter(editor, new ArrayList<>(List.of(theme))));
        addText(editor, "HELLO");
        click(editor, ResourceIds.fontOptionButton);
        click(editor, ResourceIds.themeTabButton);
        // One child in the list confirms that the single theme row was laid out.
        assertEquals(1, themes.getChildCount());

        // The first back closes the text tools, the second asks whether to leave.
        click(editor, ResourceIds.backButton);
        click(editor, ResourceIds.backButton);

        // The leave prompt is the newest dialog, and its textEditInput view has to hold the text
        // "Exit".
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        assertEquals("Exit", ((EditText) asked.findViewById(ResourceIds.textEditInput)).getText().toString());
    }

    @Test
    public void pickingAnOverlayShowsItOverThePhotoAndLeavesTheNudgeButtonsAlone() {
        CutOutFramesActivity editor = open();
        // The adjust tab shows the overlay list found under lock_screen.
        click(editor, ResourceIds.adjustTabButton);
        RecyclerView overlays = editor.findViewById(ResourceIds.lock_screen);
        View second = overlays.findViewHolderForAdapterPosition(1).itemView;
        // ScreenWaits.press sends a touch to the centre of the second row in the list's
        // coordinates: the row's position plus half its size.
        ScreenWaits.press(overlays, second.getX() + second.getWidth() / 2f, second.getY() + second.getHeight() / 2f);
        idle(500);

        ImageView overlay = editor.findViewById(ResourceIds.hide);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The chosen overlay shows at image alpha 80 of 255, while the player_venus_size view
        // keeps full alpha 255, so the overlay's alpha did not spread to it.
        assertEquals(80, overlay.getImageAlpha());
        assertEquals(255, ((ImageView) editor.findViewById(ResourceIds.player_venus_size)).getImageAlpha());
    }

    @Test
    public void exportWritesAFileAndOpensTheSavedScreen() throws Exception {
        CutOutFramesActivity editor = open();

        Intent next = ScreenWaits.export(editor);

        assertEquals(SavedPhotoActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        // The file must lie under FilePaths.savedImagesDir, and its pixel at a quarter of the
        // width and height must still be the photo's red.
        assertTrue(saved.getPath().startsWith(FilePaths.savedImagesDir));
        Bitmap file = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(Color.RED, file.getPixel(file.getWidth() / 4, file.getHeight() / 4));
    }

    @Test
    public void aTintedArtStickerKeepsItsColourInItsCopy() throws Exception {
        CutOutFramesActivity editor = open();
        // The sticker is solid white, so a blue centre pixel in the copy can only come from the
        // colour applied to it.
        Bitmap white = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        editor.onStickerChosen(0, 0, ScreenWaits.save(white, new File(editor.getCacheDir(), "line_art.png")));
        idle(1500);
        // The colour swatch's pick, applied to the selected sticker.
        editor.applyTextAndFrameColor(Color.BLUE);

        // The duplicate is read as the last child of bottomLayout, and its image may load later,
        // so the test waits for a drawable before it draws the view into a bitmap of the same
        // size.
        click(editor, ResourceIds.duplicateStickerButton);
        idle(1500);
        StickerView2 copy = (StickerView2) CutOutFramesActivity.bottomLayout.getChildAt(CutOutFramesActivity.bottomLayout.getChildCount() - 1);
        ScreenWaits.waitFor(() -> copy.stickerImage.getDrawable() != null);
        Bitmap drawn = Bitmap.createBitmap(copy.stickerImage.getWidth(), copy.stickerImage.getHeight(), Bitmap.Config.ARGB_8888);
        copy.stickerImage.draw(new Canvas(drawn));
        assertEquals(Color.BLUE, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
    }
}
