/*
 * View binding for a LinearLayout-rooted layout holding a container and a NonSwipeableViewPager.
 * inflate loads the layout and passes its root to bind, which finds the two children by id and
 * returns the holder, or throws naming the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ViewIds;
import baby.photo.frame.baby.photo.editor.ui.custom.NonSwipeableViewPager;

public final class NonSwipePagerBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up under the tabStrip id, the same id EditorPagerBinding uses for its rightTab.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final NonSwipeableViewPager pager;

    private NonSwipePagerBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull NonSwipeableViewPager pager) {
        this.rootView = rootView;
        this.container = container;
        this.pager = pager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NonSwipePagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NonSwipePagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added only when attachToParent is set, so a null parent is acceptable only
        // with attachToParent false.
        View root = inflater.inflate(ViewIds.nonSwipePagerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NonSwipePagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The container is looked up first; if both views are missing, only the container's id
            // is reported.
            id = ResourceIds.tabStrip;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ResourceIds.nonSwipePager;
            NonSwipeableViewPager pager = (NonSwipeableViewPager) ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after both
            // lookups have succeeded.
            return new NonSwipePagerBinding((LinearLayout) rootView, container, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
