/*
 * Binds the shimmer view inside a list placeholder layout, checking it by id and wrapping it with
 * its RelativeLayout root. ListScreenBinding and ProgressListBinding call bind on their toolbar
 * include. A missing view raises a NullPointerException that names the id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources.ResourceIds;

public final class ShimmerListBinding {

    private final RelativeLayout rootView;
    
    public final ShimmerFrameLayout shimmerView;
    /** The names the screens read for the same view. */
    public final ShimmerFrameLayout nativeAdView, adContainer, frameContainer;

    private ShimmerListBinding(RelativeLayout rootView, ShimmerFrameLayout shimmerView) {
        this.rootView = rootView;
        this.shimmerView = shimmerView;
        // All four public shimmer fields end up pointing at the one view found by bind.
        this.nativeAdView = this.adContainer = this.frameContainer = shimmerView;
    }

    public static ShimmerListBinding bind(View rootView) {
        int shimmerViewId = ResourceIds.shimmerList;
        ShimmerFrameLayout shimmerView = (ShimmerFrameLayout) ViewFinder.findView(
            rootView, shimmerViewId
        );
        if (shimmerView == null) {
            String name = rootView.getResources().getResourceName(shimmerViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // The root cast requires a RelativeLayout, or it throws ClassCastException.
        return new ShimmerListBinding((RelativeLayout) rootView, shimmerView);
    }

}
