/*
 * Binds a tabbed pager screen: toolbar, tab strip and bottom layouts, a TabLayout with its
 * ViewPager, and three included sections. Each include is wrapped in its own binding for header
 * state, footer controls or progress state. Both inflate overloads create the view detached and
 * hand it to bind. bind resolves ids in a fixed order and builds each nested binding as soon as
 * its include is found. A nested bind therefore runs before later plain views are checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.resources.ResourceIds;
import app.resources.ViewIds;

public final class TabbedPagerBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Filled from the info_layout id, the same id that ContentBindingImpl maps to its list layout.
   */
  @NonNull public final LinearLayout tabsLayout;

  @NonNull public final ControlsBinding footerBinding;

  @NonNull public final TabHeaderBinding headerState;

  @NonNull public final LinearLayout bottomLayout;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final RelativeLayout toolbarLayout;

  @NonNull public final ProgressStateBinding progressState;

  @NonNull public final ViewPager viewPager;

  private TabbedPagerBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout toolbarLayout,
      @NonNull LinearLayout tabsLayout, @NonNull LinearLayout bottomLayout,
      @NonNull TabHeaderBinding headerState, @NonNull ControlsBinding footerBinding,
      @NonNull TabLayout tabLayout, @NonNull ProgressStateBinding progressState,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.tabsLayout = tabsLayout;
    this.bottomLayout = bottomLayout;
    this.headerState = headerState;
    this.footerBinding = footerBinding;
    this.tabLayout = tabLayout;
    this.progressState = progressState;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ViewIds.tabbed_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedPagerBinding bind(@NonNull View rootView) {
    RelativeLayout toolbarLayout;
    LinearLayout tabsLayout;
    LinearLayout bottomLayout;
    TabHeaderBinding headerState;
    ControlsBinding footerBinding;
    TabLayout tabLayout;
    ProgressStateBinding progressState;
    ViewPager viewPager;
    int id;
    missingId: {
      id = ResourceIds.pager_toolbar;
      toolbarLayout = ViewFinder.find(rootView,id);
      if (toolbarLayout == null) {
        break missingId;
      }
      id = ResourceIds.info_layout;
      tabsLayout = ViewFinder.find(rootView,id);
      if (tabsLayout == null) {
        break missingId;
      }
      id = ResourceIds.pager_bottom_layout;
      bottomLayout = ViewFinder.find(rootView,id);
      if (bottomLayout == null) {
        break missingId;
      }
      id = ResourceIds.state_include;
      View headerView = ViewFinder.find(rootView,id);
      if (headerView == null) {
        break missingId;
      }
      // The header binding is built at once, before the footer, tab layout, progress view and
      // pager are searched. If TabHeaderBinding.bind throws, that exception surfaces before any
      // later absent id is checked.
      headerState = TabHeaderBinding.bind(headerView);
      id = ResourceIds.footer;
      View footerView = ViewFinder.find(rootView,id);
      if (footerView == null) {
        break missingId;
      }
      footerBinding = ControlsBinding.bind(footerView);
      id = ResourceIds.tab_layout;
      tabLayout = ViewFinder.find(rootView,id);
      if (tabLayout == null) {
        break missingId;
      }
      id = ResourceIds.progress_state;
      View progressView = ViewFinder.find(rootView,id);
      if (progressView == null) {
        break missingId;
      }
      progressState = ProgressStateBinding.bind(progressView);
      id = ResourceIds.view_pager;
      viewPager = ViewFinder.find(rootView,id);
      if (viewPager == null) {
        break missingId;
      }
      // Arguments follow the constructor order, which differs from the field declaration order.
      // tabsLayout and bottomLayout are adjacent LinearLayout parameters, so swapping them would
      // still compile.
      return new TabbedPagerBinding((LinearLayout) rootView,toolbarLayout, tabsLayout, bottomLayout, headerState,
          footerBinding, tabLayout, progressState, viewPager);
    }
    // Ids are checked in order. A layout lacking only view_pager reports view_pager after all
    // three nested bindings were already built and then dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
