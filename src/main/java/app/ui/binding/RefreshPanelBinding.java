/*
 * Binds the views of layout ViewIds.refreshPanel in the same steps as RefreshListBinding2. inflate
 * reads the layout, and bind finds the container, progress bar, recycler and swipe-refresh views
 * in that order. It returns them with the root in a new holder, or throws a NullPointerException
 * naming the first id it could not find.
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

public final class RefreshPanelBinding {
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

  private RefreshPanelBinding(@NonNull final RelativeLayout root,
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
  public static RefreshPanelBinding bind(@NonNull final View rootView) {
    // Each lookup first writes its id into errId. For example, a missing swipe view leaves errId
    // at ResourceIds.refreshPanelSwipe, and that name ends up in the exception message.
    int errId = ResourceIds.container;

    final LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(rootView, errId);
    if (container != null) {
      errId = ResourceIds.refreshPanelProgress;

      final ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(rootView, errId);
      if (progressBar != null) {
        errId = ResourceIds.refreshPanelRecycler;

        final RecyclerView recyclerView =
            (RecyclerView) ViewFinder.findChildViewById(rootView, errId);
        if (recyclerView != null) {
          errId = ResourceIds.refreshPanelSwipe;

          final SwipeRefreshLayout swipeRefresh =
              (SwipeRefreshLayout) ViewFinder.findChildViewById(rootView, errId);
          if (swipeRefresh != null) {
            // The cast requires the layout's root to be a RelativeLayout; any other root throws
            // ClassCastException even after every child was found.
            return new RefreshPanelBinding((RelativeLayout) rootView, container, progressBar,
                recyclerView, swipeRefresh);
          }
        }
      }
    }

    // errId holds the first view that could not be found
    final String resourceName = rootView.getResources().getResourceName(errId);
    // getResourceName throws Resources.NotFoundException for an undefined id, so the message can
    // only be built for ids that exist.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static RefreshPanelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating against the parent without attaching keeps the root's layout_ attributes as layout
    // params. Attaching happens below, so parent must be non-null whenever attachToParent is true.
    final View root = inflater.inflate(ViewIds.refreshPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
