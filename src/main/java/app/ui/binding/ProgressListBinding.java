/*
 * Wraps the progress list layout in a holder of its views, built by hand. inflate and inflateInto
 * create the view tree and then call bind, which finds eight required views by id through
 * ViewFinder in a fixed order. The toolbar and empty includes go to ShimmerListBinding.bind and
 * MenuRowBinding.bind as soon as they are found, so their own checks run in the middle of the
 * sequence. A successful bind returns one object with all nine references, the root included; the
 * first lookup that finds nothing ends the chain with a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ResourceIds;
import app.resources.ViewIds;

public final class ProgressListBinding {

    public final LinearLayout footerLayout;
    
    public final SwipeRefreshLayout swipeRefresh;
    
    public final ProgressBar progressBar;
    
    public final MenuRowBinding emptyBinding;
    
    public final RecyclerView recyclerView;
    
    public final ShimmerListBinding toolbarBinding;
    
    public final LinearLayout bodyLayout;
    
    public final RelativeLayout headerLayout;

    private final LinearLayout rootView;

    private ProgressListBinding(LinearLayout rootView, RelativeLayout headerLayout, LinearLayout bodyLayout, LinearLayout footerLayout, ProgressBar progressBar, RecyclerView recyclerView, ShimmerListBinding toolbarBinding, SwipeRefreshLayout swipeRefresh, MenuRowBinding emptyBinding) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
        this.swipeRefresh = swipeRefresh;
        this.emptyBinding = emptyBinding;
    }

    public static ProgressListBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflateInto(inflater, null, false);
    }

    public static ProgressListBinding inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout parameters during inflation. The root is added
        // by hand only if attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(ViewIds.progressList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressListBinding bind(View rootView) {
        // ends up holding the id of the first missing view
        int headerLayoutId = ResourceIds.headerLayout;
        // Each view is looked up only after the one before it was found, and each else branch
        // stores the id of the view that was not. For example, if header, body, footer and
        // progress bar are found but the recycler is not, headerLayoutId ends as
        // ResourceIds.progressRecycler.
        RelativeLayout headerLayout = (RelativeLayout) ViewFinder.findView(rootView, headerLayoutId);
        if (headerLayout != null) {
            int bodyLayoutId = ResourceIds.bodyLayout;
            LinearLayout bodyLayout = (LinearLayout) ViewFinder.findView(rootView, bodyLayoutId);
            if (bodyLayout != null) {
                int footerLayoutId = ResourceIds.contentLayout;
                // The footer layout is read from the id named contentLayout, so the view carrying
                // that id in the layout is the one stored in footerLayout.
                LinearLayout footerLayout = (LinearLayout) ViewFinder.findView(rootView, footerLayoutId);
                if (footerLayout != null) {
                    int progressBarId = ResourceIds.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.findView(rootView, progressBarId);
                    if (progressBar != null) {
                        int recyclerViewId = ResourceIds.progressRecycler;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(rootView, recyclerViewId);
                        if (recyclerView != null) {
                            int toolbarIncludeId = ResourceIds.toolbarInclude;
                            View toolbarView = ViewFinder.findView(rootView, toolbarIncludeId);
                            if (toolbarView != null) {
                                // Binding the include here means a missing view inside it throws
                                // from ShimmerListBinding.bind, before the swipe refresh is looked
                                // up.
                                ShimmerListBinding toolbarBinding = ShimmerListBinding.bind(toolbarView);
                                // This screen looks up its swipe refresh under the id
                                // progressSwipeRefresh.
                                int swipeRefreshId = ResourceIds.progressSwipeRefresh;
                                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewFinder.findView(rootView, swipeRefreshId);
                                if (swipeRefresh != null) {
                                    int emptyIncludeId = ResourceIds.emptyInclude;
                                    View emptyView = ViewFinder.findView(rootView, emptyIncludeId);
                                    if (emptyView != null) {
                                        MenuRowBinding emptyBinding = MenuRowBinding.bind(emptyView);
                                        // A root that is not a LinearLayout fails this cast with a
                                        // ClassCastException.
                                        return new ProgressListBinding((LinearLayout) rootView, headerLayout, bodyLayout, footerLayout, progressBar, recyclerView, toolbarBinding, swipeRefresh, emptyBinding);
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
                        headerLayoutId = progressBarId;
                    }
                } else {
                    headerLayoutId = footerLayoutId;
                }
            } else {
                headerLayoutId = bodyLayoutId;
            }
        }
        // Only failed lookups reach here; the stored id is turned into its resource name for the
        // exception message.
        String name = rootView.getResources().getResourceName(headerLayoutId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

}
