/*
 * Two stateless static helpers: one styles a Dialog's window, the other builds and shows an
 * OK/Cancel AlertDialog.
 */
package prefs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import baby.photo.frame.baby.photo.editor.R;

/**
 * Dialog helpers: the look of the app's own dialogs, and the confirm dialog before an ad.
 */
public class DialogUtils {

    /**
     * Called before setContentView: no title bar, and a transparent window so the layout's own
     * background shows.
     */
    public static void setupDialog(Dialog dialog) {
        // requestWindowFeature must come before the content is set, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getWindow can return null, so the background is replaced only when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Asks before an ad is shown; OK runs onConfirm, Cancel does nothing.
     */
    public static void showDialog(Context context, Runnable onConfirm) {
        // The dialog shows at once; onConfirm runs from the OK click on the UI thread, and either
        // button closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(R.string.confirm_ad_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onConfirm.run())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
