/*
 * Checks and wraps a toolbar row that is already inflated. bind looks up each required child below
 * the given root in a fixed order and builds the binding only if all four exist. The first one
 * missing ends the search, and its id is named in the thrown exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.ResourceIds;

/** The included toolbar row of a store screen: back button, title and the action views. */
public final class ProgressStateBinding {

    private final RelativeLayout rootView;

    public final ImageView backButton;

    public final TextView titleText;

    public final ImageView actionIcon;

    public final TextView actionButton;

    private ProgressStateBinding(RelativeLayout rootView, ImageView backButton, TextView titleText,
            ImageView actionIcon, TextView actionButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.actionIcon = actionIcon;
        this.actionButton = actionButton;
    }

    public static ProgressStateBinding bind(View rootView) {
        // Holds the id being looked up, so that after a break it names the view that was not
        // found.
        int id;
        missingId: {
            id = ResourceIds.backButton;
            ImageView backButton = ViewFinder.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ResourceIds.titleText;
            TextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.actionIcon;
            ImageView actionIcon = ViewFinder.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }

            id = ResourceIds.actionButton;
            TextView actionButton = ViewFinder.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
            return new ProgressStateBinding((RelativeLayout) rootView, backButton, titleText,
                    actionIcon, actionButton);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
