/*
 * Binds a RelativeLayout root that must contain two shimmer children, each looked up through its
 * own ResourceIds entry, and throws naming the first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources.ResourceIds;

/**
 * The included ad area of a screen: the shimmer shown while the ad loads. Callers read it as
 * placeholder or adPlaceholder.
 */
public final class EmptyStateBinding {

    private final RelativeLayout rootView;

    /**
     * Both fields are non-null after bind succeeds, because a layout lacking either one cannot be
     * bound.
     */
    public final ShimmerFrameLayout placeholder;

    public final ShimmerFrameLayout adPlaceholder;

    private EmptyStateBinding(RelativeLayout rootView, ShimmerFrameLayout placeholder,
            ShimmerFrameLayout adPlaceholder) {
        this.rootView = rootView;
        this.placeholder = placeholder;
        this.adPlaceholder = adPlaceholder;
    }

    public static EmptyStateBinding bind(View rootView) {
        int id;
        // The placeholder is looked up first, so when both views are missing the message names
        // placeholder.
        missingId: {
            id = ResourceIds.placeholder;
            ShimmerFrameLayout placeholder = ViewFinder.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            id = ResourceIds.adPlaceholder;
            ShimmerFrameLayout adPlaceholder = ViewFinder.findChildViewById(rootView, id);
            if (adPlaceholder == null) {
                break missingId;
            }

            // The root cast comes last, after both children are found.
            return new EmptyStateBinding((RelativeLayout) rootView, placeholder, adPlaceholder);
        }
        // getResourceName turns the failed id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
