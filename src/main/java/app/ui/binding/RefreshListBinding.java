/*
 * Binds the same four roles as CoordinatorListBinding (content layout, loading bar, list and
 * swipe-refresh view), but for a layout whose root is a RelativeLayout. All ids except the content
 * layout's are specific to this layout. inflate always needs a parent and ends in bind, which
 * throws on the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ResourceIds;
import app.resources.ViewIds;

public final class RefreshListBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final ProgressBar loadingBar;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final SwipeRefreshLayout refreshLayout;

  private RefreshListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull ProgressBar loadingBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.loadingBar = loadingBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent is used only to supply layout params during inflation. When attachToParent is false,
    // the returned root carries those params but is not in the hierarchy.
    View root = inflater.inflate(ViewIds.refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding bind(@NonNull View rootView) {
    LinearLayout contentLayout;
    ProgressBar loadingBar;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    int id;
    missingId: {
      // content_layout is the same id that CoordinatorListBinding looks up; the other three ids
      // differ from that binding's.
      id = ResourceIds.content_layout;
      contentLayout = ViewFinder.find(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = ResourceIds.refresh_loading_bar;
      loadingBar = ViewFinder.find(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }
      id = ResourceIds.refresh_recycler_view;
      recyclerView = ViewFinder.find(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = ResourceIds.refresh_layout;
      refreshLayout =  ViewFinder.find(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      // The root is cast to RelativeLayout, so a layout with any other root type fails here after
      // every lookup passed.
      return new RefreshListBinding((RelativeLayout) rootView, contentLayout, loadingBar,
          recyclerView, refreshLayout);
    }
    // Reached through a break, with id set to whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
