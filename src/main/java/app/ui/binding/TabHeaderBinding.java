/*
 * Checks and wraps an already inflated permission prompt. bind finds the panel, the message and
 * the button below the root, in that order, and builds the binding only when all three are found;
 * otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.ResourceIds;

/** The included storage-permission prompt of the tabbed pager: its panel, message and button. */
public final class TabHeaderBinding {

    private final LinearLayout rootView;

    public final LinearLayout permissionLayout;

    public final TextView messageText;

    public final TextView allowButton;

    private TabHeaderBinding(LinearLayout rootView, LinearLayout permissionLayout,
            TextView messageText, TextView allowButton) {
        this.rootView = rootView;
        this.permissionLayout = permissionLayout;
        this.messageText = messageText;
        this.allowButton = allowButton;
    }

    public static TabHeaderBinding bind(View rootView) {
        // Set before each lookup, so after a break it names the view that failed.
        int id;
        // Leaving this block by break skips the return and reaches the throw.
        missingId: {
            id = ResourceIds.permissionLayout;
            LinearLayout permissionLayout = ViewFinder.findChildViewById(rootView, id);
            if (permissionLayout == null) {
                break missingId;
            }

            id = ResourceIds.messageText;
            TextView messageText = ViewFinder.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = ResourceIds.allowButton;
            TextView allowButton = ViewFinder.findChildViewById(rootView, id);
            if (allowButton == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout for this cast to succeed.
            return new TabHeaderBinding((LinearLayout) rootView, permissionLayout, messageText,
                    allowButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
