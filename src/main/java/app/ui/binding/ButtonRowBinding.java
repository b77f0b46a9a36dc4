/*
 * Wraps an already inflated row whose root is a LinearLayout and keeps typed references to its
 * button and label. bind is the only way to get an instance. It either returns a binding with
 * every child found or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.resources.ResourceIds;

public final class ButtonRowBinding {
    private final LinearLayout rootLayout;
    public final Button actionButton;
    public final LinearLayout buttonRow;
    public final AppCompatTextView labelText;

    private ButtonRowBinding(LinearLayout rootLayout, Button actionButton, LinearLayout buttonRow,
            AppCompatTextView labelText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.buttonRow = buttonRow;
        this.labelText = labelText;
    }

    public static ButtonRowBinding bind(View rootView) {
        int id;
        missingId: {
            // The button is looked up before the root is cast, so a missing button is reported as
            // a missing id even when the root is not a LinearLayout.
            id = ResourceIds.id_button;
            Button button = (Button) ViewFinder.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            LinearLayout root = (LinearLayout) rootView;

            id = ResourceIds.id_label;
            AppCompatTextView label = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The root is passed twice, as the private rootLayout and as the public buttonRow, so
            // buttonRow is the very view given to bind.
            return new ButtonRowBinding(root, button, root, label);
        }

        // A required child view was missing; id holds the one that failed
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
