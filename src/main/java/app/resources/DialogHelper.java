/*
 * Shows a cancelable two-button AlertDialog whose message comes from a string resource.
 */
package app.resources;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public abstract class DialogHelper {

    public static void showDialog(Activity activity, int titleRes, String positiveText, String negativeText, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2) {
        // For a finishing activity nothing is shown, so neither listener will run.
        if (!activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);
            builder.setMessage(titleRes);
            builder.setPositiveButton(positiveText, onClickListener);
            builder.setNegativeButton(negativeText, onClickListener2);
            builder.create().show();
        }
    }
}
