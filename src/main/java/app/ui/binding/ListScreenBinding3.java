/*
 * Binds the views of a list screen whose root is a RelativeLayout, including a nested binding for
 * a shimmer child. inflate builds the tree from ViewIds.layout_list_screen and passes it to bind.
 * bind checks seven children in order and throws on the first missing one before anything is
 * constructed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.resources.ResourceIds;

public final class ListScreenBinding3 {
    private final RelativeLayout rootLayout;
    public final RelativeLayout topPanel;
    public final RelativeLayout bottomPanel;
    public final LinearLayout contentRow;
    public final AppCompatTextView captionText;
    public final RecyclerView listView;
    public final AppCompatImageView badgeIcon;
    public final ShimmerListBinding footerBinding;

    private ListScreenBinding3(RelativeLayout rootLayout, RelativeLayout topPanel,
            RelativeLayout bottomPanel, LinearLayout contentRow, AppCompatTextView captionText,
            RecyclerView listView, AppCompatImageView badgeIcon,
            ShimmerListBinding footerBinding) {
        this.rootLayout = rootLayout;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.contentRow = contentRow;
        this.captionText = captionText;
        this.listView = listView;
        this.badgeIcon = badgeIcon;
        this.footerBinding = footerBinding;
    }

    /**
     * Local names follow the ids, not the fields: boards becomes topPanel, buttons bottomPanel,
     * caption contentRow, date captionText, rv listView and size badgeIcon.
     */
    public static ListScreenBinding3 bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.id_boards;
            RelativeLayout boards = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (boards == null) {
                break missingId;
            }

            id = ResourceIds.id_buttons;
            RelativeLayout buttons = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (buttons == null) {
                break missingId;
            }

            id = ResourceIds.id_caption;
            LinearLayout caption = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = ResourceIds.id_date;
            AppCompatTextView date = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = ResourceIds.id_list;
            RecyclerView rv = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = ResourceIds.id_size;
            AppCompatImageView size = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (size == null) {
                break missingId;
            }

            // The shimmer view is checked like the others before it is bound, so a missing shimmer
            // root is reported under ResourceIds.id_shimmer rather than from inside the nested
            // bind.
            id = ResourceIds.id_shimmer;
            View shimmerView = ViewFinder.findChildViewById(rootView, id);
            if (shimmerView == null) {
                break missingId;
            }
            // The nested binding is built only after all seven lookups succeed. Any exception
            // ShimmerListBinding.bind throws passes straight out of this method, and no
            // ListScreenBinding3 is made.
            ShimmerListBinding shimmer = ShimmerListBinding.bind(shimmerView);

            // Casting rootView only here means a root that is not a RelativeLayout fails with
            // ClassCastException, and only after every child was found.
            return new ListScreenBinding3((RelativeLayout) rootView, boards, buttons, caption, date, rv,
                    size, shimmer);
        }

        // A required child view was missing; id holds the one that failed
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ListScreenBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout parameters during inflation. When attachToParent is true it
     * must be non-null, since the view is then added with addView.
     */
    public static ListScreenBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ViewIds.layout_list_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }
}
