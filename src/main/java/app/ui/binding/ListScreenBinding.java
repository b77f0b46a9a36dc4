/*
 * Wraps the list screen layout in a view holder built by hand rather than generated by the data
 * binding library. inflate and inflateInto create the view tree, and bind looks up each required
 * view by id with ViewFinder in a fixed order. Two of the lookups are included layouts whose roots
 * go to ShimmerListBinding.bind and MenuRowBinding.bind, so the views inside them are checked as
 * well. When every lookup succeeds, bind returns one object holding all the views; otherwise it
 * throws a NullPointerException naming the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ResourceIds;
import app.resources.ViewIds;

public final class ListScreenBinding {

    public final SwipeRefreshLayout swipeRefresh;
    
    public final MenuRowBinding emptyBinding;
    
    public final RecyclerView recyclerView;
    
    public final ShimmerListBinding toolbarBinding;
    
    public final RelativeLayout headerLayout;
    
    public final LinearLayout contentLayout;

    private final LinearLayout rootView;

    private ListScreenBinding(LinearLayout rootView, RelativeLayout headerLayout, LinearLayout contentLayout, RecyclerView recyclerView, ShimmerListBinding toolbarBinding, SwipeRefreshLayout swipeRefresh, MenuRowBinding emptyBinding) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
        this.swipeRefresh = swipeRefresh;
        this.emptyBinding = emptyBinding;
    }

    public static ListScreenBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the root is inflated without a parent and left
        // detached.
        return inflateInto(inflater, null, false);
    }

    public static ListScreenBinding inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly, and the parent supplies only layout parameters here.
        // The root is added afterwards when attachToParent is true, which requires a non-null
        // parent or addView fails.
        View root = inflater.inflate(ViewIds.listScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListScreenBinding bind(View rootView) {
        // ends up holding the id of the first missing view
        int headerLayoutId = ResourceIds.headerLayout;
        // Each lookup runs only if the previous one found its view, and each else branch stores
        // the id that was missing. For example, if the header and content layouts exist but the
        // list recycler does not, headerLayoutId becomes ResourceIds.listRecycler and the
        // exception names that id.
        RelativeLayout headerLayout = (RelativeLayout) ViewFinder.findView(rootView, headerLayoutId);
        if (headerLayout != null) {
            int contentLayoutId = ResourceIds.contentLayout;
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findView(rootView, contentLayoutId);
            if (contentLayout != null) {
                int recyclerViewId = ResourceIds.listRecycler;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(rootView, recyclerViewId);
                if (recyclerView != null) {
                    int toolbarIncludeId = ResourceIds.toolbarInclude;
                    View toolbarView = ViewFinder.findView(rootView, toolbarIncludeId);
                    if (toolbarView != null) {
                        // The toolbar include is bound right away, so a missing view inside it
                        // throws from ShimmerListBinding.bind before the swipe refresh lookup
                        // runs.
                        ShimmerListBinding toolbarBinding = ShimmerListBinding.bind(toolbarView);
                        int swipeRefreshId = ResourceIds.swipeRefresh;
                        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewFinder.findView(rootView, swipeRefreshId);
                        if (swipeRefresh != null) {
                            int emptyIncludeId = ResourceIds.emptyInclude;
                            View emptyView = ViewFinder.findView(rootView, emptyIncludeId);
                            if (emptyView != null) {
                                MenuRowBinding emptyBinding = MenuRowBinding.bind(emptyView);
                                // The root is cast to LinearLayout, so a root of any other type
                                // fails here with a ClassCastException.
                                return new ListScreenBinding((LinearLayout) rootView, headerLayout, contentLayout, recyclerView, toolbarBinding, swipeRefresh, emptyBinding);
                            }
                            headerLayoutId = emptyIncludeId;
                        } else {
                            headerLayoutId = swipeRefreshId;
                        }
                    } else {
                        headerLayoutId = toolbarIncludeId;
                    }
                } else {
                    headerLayoutId = recyclerViewId;
                }
            } else {
                headerLayoutId = contentLayoutId;
            }
        }
        // Reached only after a lookup fails; getResourceName turns the stored id into its full
        // resource name for the message.
        String name = rootView.getResources().getResourceName(headerLayoutId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

}
