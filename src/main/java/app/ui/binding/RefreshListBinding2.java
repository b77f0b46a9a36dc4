/*
 * Binds the views of layout ViewIds.refreshList. inflate reads the layout into a view, and bind
 * then looks up its four required children by id and wraps them, together with the root, in a new
 * holder with final fields. bind checks the children in a fixed order and stops at the first one
 * that is missing, throwing a NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ResourceIds;
import app.resources.ViewIds;

public final class RefreshListBinding2 {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private RefreshListBinding2(@NonNull final RelativeLayout root,
      @NonNull final LinearLayout container, @NonNull final ProgressBar progressBar,
      @NonNull final RecyclerView recyclerView,
      @NonNull final SwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.container = container;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RefreshListBinding2 bind(@NonNull final View rootView) {
    // errId is moved forward before each lookup, so a failing lookup leaves its own id in errId.
    // For example, if the container and progress bar are found but the recycler is not, errId is
    // ResourceIds.refreshListRecycler when the exception is built.
    int errId = ResourceIds.container;

    final LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(rootView, errId);
    if (container != null) {
      errId = ResourceIds.refreshListProgress;

      final ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(rootView, errId);
      if (progressBar != null) {
        errId = ResourceIds.refreshListRecycler;

        final RecyclerView recyclerView =
            (RecyclerView) ViewFinder.findChildViewById(rootView, errId);
        if (recyclerView != null) {
          errId = ResourceIds.refreshListSwipe;

          final SwipeRefreshLayout swipeRefresh =
              (SwipeRefreshLayout) ViewFinder.findChildViewById(rootView, errId);
          if (swipeRefresh != null) {
            // The cast requires the layout's root to be a RelativeLayout; any other root type
            // throws ClassCastException here even though all four children were found.
            return new RefreshListBinding2((RelativeLayout) rootView, container, progressBar,
                recyclerView, swipeRefresh);
          }
        }
      }
    }

    // errId holds the first view that could not be found
    final String resourceName = rootView.getResources().getResourceName(errId);
    // getResourceName itself throws Resources.NotFoundException if errId names no resource, so
    // this message relies on each id being defined.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static RefreshListBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed so the root gets layout params built from its layout_ attributes, while
    // attaching is left to the next step. attachToParent true therefore needs a non-null parent.
    final View root = inflater.inflate(ViewIds.refreshList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
