/*
 * Wraps a RelativeLayout root whose shimmer child must be present. bind looks the child up and, if
 * it is absent, throws with the missing resource's name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources.ResourceIds;

/** An included ad area: the shimmer shown while the banner or native ad loads. */
public final class ControlsBinding {

    private final RelativeLayout rootView;

    public final ShimmerFrameLayout adPlaceholder;

    private ControlsBinding(RelativeLayout rootView, ShimmerFrameLayout adPlaceholder) {
        this.rootView = rootView;
        this.adPlaceholder = adPlaceholder;
    }

    public static ControlsBinding bind(View rootView) {
        int id = ResourceIds.adPlaceholder;
        ShimmerFrameLayout adPlaceholder = ViewFinder.findChildViewById(rootView, id);
        if (adPlaceholder == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root is cast after the lookup, so a root of another type passes the check and then
        // fails here with ClassCastException.
        return new ControlsBinding((RelativeLayout) rootView, adPlaceholder);
    }
}
