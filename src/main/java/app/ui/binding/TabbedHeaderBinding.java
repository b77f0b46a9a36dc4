/*
 * Binds a header layout whose root is a ConstraintLayout and whose children include a Lottie
 * animation view and a Material TabLayout. inflate builds the tree from
 * ViewIds.layout_tabbed_header and passes it to bind. bind looks up five children in order and
 * throws, naming the first missing id, before any binding is constructed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import app.resources.ResourceIds;
import app.resources.ViewIds;

public final class TabbedHeaderBinding {
    private final ConstraintLayout rootLayout;
    public final FrameLayout frameContainer;
    public final RelativeLayout overlayPanel;
    public final LottieAnimationView animationView;
    public final TabLayout tabBar;
    public final AppCompatTextView titleLabel;

    private TabbedHeaderBinding(ConstraintLayout rootLayout, FrameLayout frameContainer,
            RelativeLayout overlayPanel, LottieAnimationView animationView, TabLayout tabBar,
            AppCompatTextView titleLabel) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.overlayPanel = overlayPanel;
        this.animationView = animationView;
        this.tabBar = tabBar;
        this.titleLabel = titleLabel;
    }

    /**
     * If, say, the tabs view is absent, the frame, top layout and animation lookups still run
     * first. id is then left as ResourceIds.id_tabs and the message names it, and the title is
     * never looked up.
     */
    public static TabbedHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.id_frame;
            FrameLayout frame = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = ResourceIds.id_layout_top;
            RelativeLayout layout_top = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (layout_top == null) {
                break missingId;
            }

            id = ResourceIds.id_lottie_animation_view;
            // A view found under this id but of another class fails the cast with
            // ClassCastException, not the missing-id error.
            LottieAnimationView lottie = (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
            if (lottie == null) {
                break missingId;
            }

            id = ResourceIds.id_tabs;
            TabLayout tabs = (TabLayout) ViewFinder.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = ResourceIds.id_header_title;
            AppCompatTextView title = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // layout_top becomes overlayPanel and tabs becomes tabBar. The argument order must
            // stay in step with the constructor's parameters, and the root cast fails with
            // ClassCastException if the root is not a ConstraintLayout.
            return new TabbedHeaderBinding((ConstraintLayout) rootView, frame, layout_top, lottie, tabs,
                    title);
        }

        // A required child view was missing; id holds the one that failed
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static TabbedHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout parameters during inflation. It must be non-null when attachToParent
     * is true, because addView is then called on it.
     */
    public static TabbedHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ViewIds.layout_tabbed_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }
}
