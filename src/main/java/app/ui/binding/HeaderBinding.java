/*
 * Binds a LinearLayout root that must contain all six permission views, three under each screen's
 * names, each looked up through its own ResourceIds entry. bind checks them in declaration order
 * and throws naming the first missing one. Both screens' views therefore have to be present, even
 * though each screen reads only three of them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.ResourceIds;

/**
 * The included storage-permission prompt of the tab screens. The background screen reads it as
 * permissionLayout/permissionText/permissionButton, the font screen as
 * permissionView/permissionMessage/grantButton.
 */
public final class HeaderBinding {

    private final LinearLayout rootView;

    public final LinearLayout permissionLayout;

    public final TextView permissionText;

    public final TextView permissionButton;

    public final LinearLayout permissionView;

    public final TextView permissionMessage;

    public final TextView grantButton;

    /**
     * The constructor only stores references; all checking happens in bind.
     */
    private HeaderBinding(LinearLayout rootView, LinearLayout permissionLayout,
            TextView permissionText, TextView permissionButton, LinearLayout permissionView,
            TextView permissionMessage, TextView grantButton) {
        this.rootView = rootView;
        this.permissionLayout = permissionLayout;
        this.permissionText = permissionText;
        this.permissionButton = permissionButton;
        this.permissionView = permissionView;
        this.permissionMessage = permissionMessage;
        this.grantButton = grantButton;
    }

    public static HeaderBinding bind(View rootView) {
        int id;
        // id is assigned before each lookup, so after a break it still holds the missing view's
        // id. For example, a layout lacking only grantButton passes five checks and fails on the
        // sixth.
        missingId: {
            id = ResourceIds.permissionLayout;
            LinearLayout permissionLayout = ViewFinder.findChildViewById(rootView, id);
            if (permissionLayout == null) {
                break missingId;
            }

            id = ResourceIds.permissionText;
            TextView permissionText = ViewFinder.findChildViewById(rootView, id);
            if (permissionText == null) {
                break missingId;
            }

            id = ResourceIds.permissionButton;
            TextView permissionButton = ViewFinder.findChildViewById(rootView, id);
            if (permissionButton == null) {
                break missingId;
            }

            id = ResourceIds.permissionView;
            LinearLayout permissionView = ViewFinder.findChildViewById(rootView, id);
            if (permissionView == null) {
                break missingId;
            }

            id = ResourceIds.permissionMessage;
            TextView permissionMessage = ViewFinder.findChildViewById(rootView, id);
            if (permissionMessage == null) {
                break missingId;
            }

            id = ResourceIds.grantButton;
            TextView grantButton = ViewFinder.findChildViewById(rootView, id);
            if (grantButton == null) {
                break missingId;
            }

            // The root is cast only after all six views are found, so a wrong root type shows up
            // as ClassCastException, not as the missing-view message.
            return new HeaderBinding((LinearLayout) rootView, permissionLayout, permissionText,
                    permissionButton, permissionView, permissionMessage, grantButton);
        }
        // getResourceName gives the id in package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
