/*
 * Shows the shared loading dialog when run. The dialog is a CancelableProgressDialog whose
 * loadingMessage string is drawn in the default asset font, and it is stored in
 * UiUtils.messageDialog. UiUtils.showLoadingDialogWithCallback posts this task to the UiUtils
 * handler, so run executes on that handler's looper.
 */
package app.helper;

import app.resources.StringIds;
import app.resources.StoragePaths;
import app.resources.StyleIds;
import app.resources.StyledTypefaceSpan;

import callbacks.LoadingCallback;
import callbacks.UiTask;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

class MessageDialogTask implements UiTask {

    final UiUtils uiUtils;

    final Activity activity;

    MessageDialogTask(UiUtils uiUtils, final Activity activity, final LoadingCallback loadingCallback) {
        this.uiUtils = uiUtils;
        this.activity = activity;
    }

    @Override
    public void run() {

        // Nothing happens while a message dialog exists, whether it was built here or by
        // showMessageProgress. DismissMessageTask nulls the field, so the next run builds a fresh
        // dialog.
        if (uiUtils.messageDialog == null) {
            uiUtils.messageDialog = new CancelableProgressDialog(this, activity, StyleIds.progressDialogTheme);
            SpannableString spannableString = new SpannableString(activity.getString(StringIds.loadingMessage));
            Typeface typefaceCreateFromAsset = Typeface.createFromAsset(activity.getAssets(), StoragePaths.defaultFontPath);
            spannableString.setSpan(new RelativeSizeSpan(1.0f), 0, spannableString.length(), 33);
            spannableString.setSpan(new StyledTypefaceSpan("", typefaceCreateFromAsset), 0, spannableString.length(), 0);
            uiUtils.messageDialog.setMessage(spannableString);
            uiUtils.messageDialog.setCancelable(false);
            uiUtils.messageDialog.show();
        }
    }
}
