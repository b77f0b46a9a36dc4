/*
 * Looks up the single required shimmer view in a footer layout by id and wraps it with its
 * RelativeLayout root. bind throws a NullPointerException naming the id if the view is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources.ResourceIds;

public final class ShimmerFooterBinding {

    private final RelativeLayout rootView;
    
    public final ShimmerFrameLayout shimmerView;

    private ShimmerFooterBinding(RelativeLayout root, ShimmerFrameLayout shimmerView) {
        this.rootView = root;
        this.shimmerView = shimmerView;
    }

    public static ShimmerFooterBinding bind(View rootView) {
        int shimmerViewId = ResourceIds.shimmerFooter;
        ShimmerFrameLayout shimmerView = (ShimmerFrameLayout) ViewFinder.findView(
            rootView, shimmerViewId
        );
        if (shimmerView == null) {
            String name = rootView.getResources().getResourceName(shimmerViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // The root must be a RelativeLayout or this cast throws ClassCastException.
        return new ShimmerFooterBinding((RelativeLayout) rootView, shimmerView);
    }

}
