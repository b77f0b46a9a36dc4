/*
 * Builds and at once shows a themed exit prompt over the photo editor, with three actions: stay,
 * exit, or send feedback. The constructor stores the activity and mode, then buildDialog sets up
 * the layout, shows the exit button row, hides the other confirm row, adds touch animations and
 * click listeners, and calls show. Each button dismisses the dialog before it acts. The exit
 * button either finishes the activity or calls the editor's exitScreen, depending on the editor
 * type.
 */
package dialog;

import app.helper.UiUtils;
import app.resources.ResourceIds;
import app.resources.StringIds;
import app.resources.StyleIds;
import app.resources.ViewIds;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import baby.photo.frame.baby.photo.editor.ui.activity.PhotoEditorActivity;

import enums.EditorType;

public class ExitDialog {

    private AlertDialog alertDialog;
    private PhotoEditorActivity editor;
    /**
     * Stored from the constructor and compared against -1 when the theme is chosen.
     */
    private int mode;

    public ExitDialog(PhotoEditorActivity editor, int mode) {
        this.editor = editor;
        this.mode = mode;
        buildDialog();
    }

    /**
     * Set in buildDialog and read by every click listener to dismiss the dialog.
     */
    Dialog dialog;

    private void buildDialog() {
        // Nothing is built for a finishing activity, and dialog then stays null.
        if (editor.isFinishing()) return;

        if (mode != -1) {
            dialog = new Dialog(editor, StyleIds.exitDialogTheme);
        } else {
            dialog = new Dialog(editor, StyleIds.exitDialogTheme);
        }
        dialog.setContentView(ViewIds.exitDialogLayout);
        dialog.setCancelable(true);
        // The dialog's open and close animation is set through its window attributes.
        dialog.getWindow().getAttributes().windowAnimations = StyleIds.dialogAnimation;

        TextView txtMsg = (TextView) dialog.findViewById(ResourceIds.exitMessageText);
        txtMsg.setText(editor.getResources().getString(StringIds.exitMessage));

        Button btDismiss = (Button) dialog.findViewById(ResourceIds.dismissButton);
        Button btExit = (Button) dialog.findViewById(ResourceIds.exitButton);
        Button btFeedback = (Button) dialog.findViewById(ResourceIds.feedbackButton);
        // The layout's other pair of buttons belongs to the home screen's exit dialog.
        ((View) btExit.getParent()).setVisibility(View.VISIBLE);
        ((View) dialog.findViewById(ResourceIds.exitConfirmButton).getParent()).setVisibility(View.GONE);

        UiUtils.attachTouchAnimation(editor, btDismiss);
        UiUtils.attachTouchAnimation(editor, btExit);
        UiUtils.attachTouchAnimation(editor, btFeedback);

        btDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only the photo-editor type finishes the activity here; every other editor type
                // hands the exit to exitScreen.
                if (editor.editorType == EditorType.PHOTO_EDITOR) {
                    editor.finish();
                } else {
                    editor.exitScreen();
                }
            }
        });

        btFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                editor.openFeedback();
            }
        });

        // Showing happens inside construction, so creating an ExitDialog is enough to display it.
        dialog.show();

    }

    public void show() {
        if (alertDialog != null) {
            alertDialog.show();
        }
    }
}
