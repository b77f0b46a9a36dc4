/*
 * Builds the list screen's binding from an inflated or existing LinearLayout root by finding nine
 * required views in a fixed order. The order is toolbar, content, footer, loading bar, error
 * state, list, empty state, refresh layout and progress state. The three included roots are handed
 * to ErrorStateBinding, EmptyStateBinding and ProgressStateBinding, so bind stops at the first
 * failure at either level.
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

/**
 * Binds the list screen layout: toolbar, a list inside a refresh layout, and three included state
 * views, each bound by its own binding.
 */
public final class ListScreenBinding2 {
  /**
   * The view that bind was given, returned by getRoot.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final EmptyStateBinding emptyState;

  @NonNull public final ErrorStateBinding errorState;

  @NonNull public final LinearLayout footerLayout;

  @NonNull public final ProgressBar loadingBar;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final SwipeRefreshLayout refreshLayout;

  @NonNull public final RelativeLayout toolbarLayout;

  @NonNull public final ProgressStateBinding progressState;

  /**
   * The parameters follow bind's lookup order rather than the field order. contentLayout and
   * footerLayout share a type, so their positions must match, or the fields swap without a compile
   * error.
   */
  private ListScreenBinding2(@NonNull LinearLayout rootView, @NonNull RelativeLayout toolbarLayout,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout footerLayout,
      @NonNull ProgressBar loadingBar, @NonNull ErrorStateBinding errorState,
      @NonNull RecyclerView recyclerView, @NonNull EmptyStateBinding emptyState,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ProgressStateBinding progressState) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.loadingBar = loadingBar;
    this.errorState = errorState;
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
    this.refreshLayout = refreshLayout;
    this.progressState = progressState;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root's layout attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and then adds the view by hand. parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(ViewIds.list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path to a binding goes through bind, so inflated roots and existing roots get the same
    // checks.
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding2 bind(@NonNull View rootView) {
    // Declared before the labeled block, so each is assigned exactly once on the success path
    // inside it.
    RelativeLayout toolbarLayout;
    LinearLayout contentLayout;
    LinearLayout footerLayout;
    ProgressBar loadingBar;
    ErrorStateBinding errorState;
    RecyclerView recyclerView;
    EmptyStateBinding emptyState;
    SwipeRefreshLayout refreshLayout;
    ProgressStateBinding progressState;
    int id;
    missingId: {
      id = ResourceIds.list_toolbar;
      toolbarLayout = ViewFinder.find(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      id = ResourceIds.content_layout;
      contentLayout = ViewFinder.find(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = ResourceIds.footer_layout;
      footerLayout =  ViewFinder.find(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }
      id = ResourceIds.list_loading_bar;
      loadingBar = ViewFinder.find(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }
      id = ResourceIds.state_include;
      // The view under state_include is bound as the error state. ErrorStateBinding.bind can throw
      // for its own children before the later views here are checked.
      View errorView = ViewFinder.find(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // ErrorStateBinding.bind casts the view to LinearLayout, so a view of another type throws
      // ClassCastException here rather than the missing-view message.
      errorState = ErrorStateBinding.bind(errorView);
      id = ResourceIds.list_recycler_view;
      recyclerView = ViewFinder.find(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = ResourceIds.empty_state;
      View emptyView = ViewFinder.find(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // EmptyStateBinding.bind throws its own message for a missing placeholder or adPlaceholder.
      // For example, an empty_state that lacks adPlaceholder is reported under adPlaceholder, and
      // the refresh layout and progress state are never checked.
      emptyState = EmptyStateBinding.bind(emptyView);
      id = ResourceIds.list_refresh_layout;
      refreshLayout = ViewFinder.find(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      // progress_state is the last lookup, so it is reported only when every earlier view was
      // found.
      id = ResourceIds.progress_state;
      View progressView = ViewFinder.find(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      progressState = ProgressStateBinding.bind(progressView);
      // The root is cast last, so a root that is not a LinearLayout gets past every lookup and
      // fails only here.
      return new ListScreenBinding2((LinearLayout) rootView, toolbarLayout, contentLayout,
          footerLayout, loadingBar, errorState, recyclerView, emptyState, refreshLayout,
          progressState);
    }
    // id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
