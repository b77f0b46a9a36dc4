/*
 * Binds a RelativeLayout root that holds two text buttons and an image button, and fails fast if
 * any of them is missing. inflate creates the layout detached and passes it to bind, which checks
 * the views in order and reports the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.ResourceIds;
import app.resources.ViewIds;

/**
 * Binds the pro poster's unlock dialog: watch an ad, later, and close.
 */
public final class DialogBinding {
    private final RelativeLayout rootView;

    public final TextView unlockButton;
    public final TextView laterButton;
    public final ImageView closeButton;
    // PosterFrameAdapter's names for the same three views.
    public final TextView btnWatchAd;
    public final TextView btnLater;
    public final ImageView btnClose;

    private DialogBinding(RelativeLayout rootView, TextView unlockButton, TextView laterButton, ImageView closeButton) {
        this.rootView = rootView;
        this.unlockButton = unlockButton;
        this.laterButton = laterButton;
        this.closeButton = closeButton;
        // The btn fields reference the same view objects, so a click listener set through either
        // name replaces the one set through the other.
        this.btnWatchAd = unlockButton;
        this.btnLater = laterButton;
        this.btnClose = closeButton;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout attributes are not resolved against a container.
        return bind(inflater.inflate(ViewIds.unlockDialog, null, false));
    }

    public static DialogBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the failing view for the
        // message below.
        missingId: {
            id = ResourceIds.unlockButton;
            TextView unlockButton = ViewFinder.find(rootView, id);
            if (unlockButton == null) {
                break missingId;
            }
            id = ResourceIds.laterButton;
            TextView laterButton = ViewFinder.find(rootView, id);
            if (laterButton == null) {
                break missingId;
            }
            id = ResourceIds.closeButton;
            ImageView closeButton = ViewFinder.find(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            // The cast runs only after all three views are found.
            return new DialogBinding((RelativeLayout) rootView, unlockButton, laterButton, closeButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
