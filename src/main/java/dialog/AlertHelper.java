/*
 * Shows a cancelable alert whose message is the download-failure string drawn in the default asset
 * font, with a single button that only closes it.
 */
package dialog;

import app.resources.StoragePaths;
import app.resources.StringIds;
import app.resources.StyledTypefaceSpan;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableString;

import androidx.appcompat.app.AlertDialog;

public abstract class AlertHelper {

    public static void showAlert(Activity act) {
        // Returns early for a finishing activity, so no dialog is attached to a window that is
        // going away.
        if (act.isFinishing()) return;

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(act);
        String confirmString = act.getString(StringIds.downloadFailedMessage);
        SpannableString spNotice = new SpannableString(confirmString);


        Typeface typeface = Typeface.createFromAsset(act.getAssets(), StoragePaths.defaultFontPath);
        // The span runs from 0 to the message length, so every character uses the asset typeface.
        spNotice.setSpan(new StyledTypefaceSpan("", typeface), 0, spNotice.length(), 0);

        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setMessage(spNotice);

        // A null listener means the button only dismisses the dialog.
        alertDialogBuilder.setPositiveButton(StringIds.alertButtonText, null);
        alertDialogBuilder.create().show();
    }

}
