/*
 * View binding for a LinearLayout-rooted layout with a header, a title, an image and a
 * RecyclerView. inflate loads the layout and passes the root to bind. bind reuses the root as
 * contentLayout and looks up the four children in order, building the holder or throwing with the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ViewIds;

public final class RecyclerLayoutBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the private root once bound, so getRoot and contentLayout refer to one view.
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView titleView;

    private RecyclerLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull AppCompatImageView image,
            @NonNull RecyclerView recyclerView, @NonNull RelativeLayout headerLayout,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.image = image;
        this.recyclerView = recyclerView;
        this.headerLayout = headerLayout;
        this.titleView = titleView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Forwards with a null parent and no attach, leaving the root detached and without container
     * layout parameters.
     */
    @NonNull
    public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent throws at addView, since the view is added by
        // hand rather than by the inflater.
        View root = inflater.inflate(ViewIds.recyclerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerLayoutBinding bind(@NonNull View rootView) {
        // The root itself also fills the contentLayout slot.
        LinearLayout contentLayout = (LinearLayout) rootView;

        // The root cast above runs before this block, so a root that is not a LinearLayout throws
        // ClassCastException before any child lookup and never reaches the missing-view error.
        int id;
        missingId: {
            id = ResourceIds.recyclerImage;
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ResourceIds.recyclerList;
            // Each lookup breaks on null and leaves id at its current value. For example, with the
            // image present and the list absent, the message names the recyclerList id, and the
            // header and title are not checked.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.recyclerHeader;
            RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ResourceIds.recyclerTitle;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new RecyclerLayoutBinding((LinearLayout) rootView, contentLayout, image,
                    recyclerView, headerLayout, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
