package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.resources.ResourceIds;
import config.AppConstants;
import app.sticker.EditableTextView;
import app.sticker.TextInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FontInputDialogTest {

    private TextInfo applied;

    @Test
    public void typedTextComesBackWithTheChosenFontAndColourAndATextStickerShowsIt() {
        // StoragePaths reads getExternalMediaDirs()[0], which a phone has.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("media");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppConstants.init(activity);
        FontInputDialog dialog = new FontInputDialog(activity, info -> applied = info);
        dialog.reset();
        // Close, done and the style, alignment and size buttons each show their placeholder.
        for (int id : new int[]{ResourceIds.closeButton, ResourceIds.doneButton, ResourceIds.normalButton, ResourceIds.boldButton,
                ResourceIds.italicButton, ResourceIds.underlineButton, ResourceIds.strikeButton, ResourceIds.alignLeftButton,
                ResourceIds.alignCenterButton, ResourceIds.alignRightButton, ResourceIds.decreaseSizeButton, ResourceIds.increaseSizeButton}) {
            assertNotNull(((ImageView) dialog.findViewById(id)).getDrawable());
        }
        ((EditText) dialog.findViewById(ResourceIds.inputEditText)).setText("Hello");
        ListView fonts = dialog.findViewById(ResourceIds.fontListView);
        fonts.getAdapter().getView(0, null, fonts).performClick();
        Typeface chosen = ((EditText) dialog.findViewById(ResourceIds.inputEditText)).getTypeface();

        tap(dialog.findViewById(ResourceIds.textColorButton));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> controls = views(picker.getWindow().getDecorView());
        ((SeekBar) controls.get(0)).setProgress(240); // hue: blue
        ((SeekBar) controls.get(1)).setProgress(100);
        ((SeekBar) controls.get(2)).setProgress(100);
        controls.get(controls.size() - 1).performClick(); // OK
        tap(dialog.findViewById(ResourceIds.doneButton));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Hello", applied.getText());
        assertEquals(Color.BLUE, applied.getTextColor());
        assertSame(chosen, applied.getTypeface());

        EditableTextView sticker = new EditableTextView(activity);
        sticker.setTextInfo(applied);
        TextView shown = (TextView) views(sticker).stream().filter(v -> v instanceof TextView).findFirst().get();
        assertEquals("Hello", shown.getText().toString());
        assertEquals(Color.BLUE, shown.getCurrentTextColor());
        assertSame(applied.getTypeface(), shown.getTypeface());
    }

    /** A press and release inside the view, as the dialog's press-to-scale buttons expect. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The seek bars and text views (buttons too) below root, in layout order. */
    private static List<View> views(View root) {
        List<View> found = new ArrayList<>();
        if (root instanceof SeekBar || root instanceof TextView) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }
}
