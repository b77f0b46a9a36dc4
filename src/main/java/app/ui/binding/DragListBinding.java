/*
 * View binding for a FrameLayout-rooted layout holding a drag-sortable list, three RelativeLayout
 * panels, a placeholder and an empty-state message. inflate loads the layout, optionally attaches
 * it, and delegates to bind. bind looks up every child by id and either builds the holder or
 * throws, naming the first id it did not find. The root is kept privately and exposed through
 * getRoot; the other views are public final fields set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.woxthebox.draglistview.DragListView;

import app.resources.ResourceIds;
import app.resources.ViewIds;

public final class DragListBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View placeholderView;
    @NonNull
    public final DragListView dragList;
    @NonNull
    public final RelativeLayout leftPanel;
    @NonNull
    public final RelativeLayout rightPanel;
    @NonNull
    public final RelativeLayout footerPanel;
    @NonNull
    public final LinearLayout emptyStateLayout;
    @NonNull
    public final TextView emptyText;

    /**
     * Only bind calls this, after every lookup has returned a view, so none of the arguments is
     * null.
     */
    private DragListBinding(@NonNull FrameLayout rootView, @NonNull View placeholderView,
            @NonNull DragListView dragList, @NonNull RelativeLayout leftPanel,
            @NonNull RelativeLayout rightPanel, @NonNull RelativeLayout footerPanel,
            @NonNull LinearLayout emptyStateLayout, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.placeholderView = placeholderView;
        this.dragList = dragList;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.footerPanel = footerPanel;
        this.emptyStateLayout = emptyStateLayout;
        this.emptyText = emptyText;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The parent is passed to the inflater with attach set to false, so the root gets layout
     * parameters from it without being added; addView then attaches it only when asked. Passing
     * attachToParent true with a null parent fails at addView.
     */
    @NonNull
    public static DragListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ViewIds.dragListLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DragListBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. When a lookup returns null, the break leaves it at that id
        // so the error below can name it.
        int id;
        missingId: {
            id = ResourceIds.dragPlaceholder;
            View placeholderView = ViewBindings.findChildViewById(rootView, id);
            if (placeholderView == null) {
                break missingId;
            }

            id = ResourceIds.dragList;
            // Each cast assumes the view found under the id has that type; a view of another type
            // raises ClassCastException rather than the missing-view error.
            DragListView dragList = (DragListView) ViewBindings.findChildViewById(rootView, id);
            if (dragList == null) {
                break missingId;
            }

            id = ResourceIds.dragLeftPanel;
            RelativeLayout leftPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = ResourceIds.dragRightPanel;
            RelativeLayout rightPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = ResourceIds.dragFooterPanel;
            RelativeLayout footerPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerPanel == null) {
                break missingId;
            }

            id = ResourceIds.dragEmptyState;
            LinearLayout emptyStateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyStateLayout == null) {
                break missingId;
            }

            id = ResourceIds.dragEmptyText;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // Casts the root to FrameLayout, so bind must be given a FrameLayout root.
            return new DragListBinding((FrameLayout) rootView, placeholderView, dragList, leftPanel,
                    rightPanel, footerPanel, emptyStateLayout, emptyText);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name, so the message carries a readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
