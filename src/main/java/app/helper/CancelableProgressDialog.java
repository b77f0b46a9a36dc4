/*
 * Progress dialog that keeps the MessageDialogTask that built it and leaves back-key handling to
 * the platform ProgressDialog.
 */
package app.helper;

import android.app.ProgressDialog;
import android.content.Context;

class CancelableProgressDialog extends ProgressDialog {

    final MessageDialogTask task;

    CancelableProgressDialog(final MessageDialogTask task, Context context, int i) {
        super(context, i);
        this.task = task;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        task.getClass();
    }
}
