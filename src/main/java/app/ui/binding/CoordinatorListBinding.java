/*
 * Looks up the content layout, loading bar, list and swipe-refresh view of a layout rooted at a
 * CoordinatorLayout, and keeps them in final fields. inflate creates the view and passes it to
 * bind. bind resolves each id in turn and throws on the first one that is absent, so an instance
 * exists only when all four views were found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ResourceIds;
import app.resources.ViewIds;

public final class CoordinatorListBinding {
  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final ProgressBar loadingBar;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final SwipeRefreshLayout refreshLayout;

  private CoordinatorListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ProgressBar loadingBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.loadingBar = loadingBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with false uses parent only for layout params, and the view is attached by hand
    // afterwards. Unlike the crop and player bindings, this inflate has no overload that accepts a
    // null parent.
    View root = inflater.inflate(ViewIds.coordinator_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorListBinding bind(@NonNull View rootView) {
    LinearLayout contentLayout;
    ProgressBar loadingBar;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    int id;
    // Each failed lookup jumps past the return with id still holding the id just searched, which
    // the error text then names.
    missingId: {
      id = ResourceIds.content_layout;
      contentLayout = ViewFinder.find(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = ResourceIds.coordinator_loading_bar;
      loadingBar = ViewFinder.find(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }
      id = ResourceIds.coordinator_recycler_view;
      recyclerView = ViewFinder.find(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = ResourceIds.coordinator_refresh_layout;
      refreshLayout = ViewFinder.find(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      // The cast requires the root to be a CoordinatorLayout. Any other root type raises
      // ClassCastException here, after all four children were found.
      return new CoordinatorListBinding((CoordinatorLayout) rootView, contentLayout,
          loadingBar, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
