/*
 * Wraps the tab screen layout in a view holder built by hand. inflate and inflateInto create the
 * view tree and then call bind, which looks up eight required views by id through ViewFinder in a
 * fixed order. The header, shimmer and empty includes are bound with HeaderBinding.bind,
 * ShimmerHeaderBinding.bind and MenuRowBinding.bind right after each is found, so failures inside
 * them surface before the later lookups run. On success bind returns the root plus all eight
 * results; on the first null lookup it throws a NullPointerException carrying that id's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.resources.ResourceIds;
import app.resources.ViewIds;

public final class TabScreenBinding {

    public final LinearLayout footerLayout;
    
    public final HeaderBinding headerBinding;
    
    public final TabLayout tabLayout;
    
    public final LinearLayout bodyLayout;
    
    public final RelativeLayout headerLayout;
    
    public final ViewPager viewPager;
    
    public final MenuRowBinding emptyBinding;
    
    public final ShimmerHeaderBinding shimmerBinding;

    private final LinearLayout rootView;

    private TabScreenBinding(LinearLayout rootView, RelativeLayout headerLayout, LinearLayout bodyLayout, LinearLayout footerLayout, HeaderBinding headerBinding, ShimmerHeaderBinding shimmerBinding, TabLayout tabLayout, MenuRowBinding emptyBinding, ViewPager viewPager) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.headerBinding = headerBinding;
        this.shimmerBinding = shimmerBinding;
        this.tabLayout = tabLayout;
        this.emptyBinding = emptyBinding;
        this.viewPager = viewPager;
    }

    public static TabScreenBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and leaves the root unattached.
        return inflateInto(inflater, null, false);
    }

    public static TabScreenBinding inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater; it is added to the parent by hand only when
        // attachToParent is true, and that case requires a non-null parent.
        View root = inflater.inflate(ViewIds.tabScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabScreenBinding bind(View rootView) {
        // ends up holding the id of the first missing view
        int headerLayoutId = ResourceIds.tabHeaderLayout;
        // Lookups are nested so each runs only after the previous one succeeded, and the else
        // branches keep the id that was not found. For example, with the header, body and footer
        // layouts present but no header include, headerLayoutId becomes ResourceIds.headerInclude
        // and the exception names it.
        RelativeLayout headerLayout = (RelativeLayout) ViewFinder.findView(rootView, headerLayoutId);
        if (headerLayout != null) {
            int bodyLayoutId = ResourceIds.tabBodyLayout;
            LinearLayout bodyLayout = (LinearLayout) ViewFinder.findView(rootView, bodyLayoutId);
            if (bodyLayout != null) {
                // This layout's footer is found under the id tabFooterLayout.
                int footerLayoutId = ResourceIds.tabFooterLayout;
                LinearLayout footerLayout = (LinearLayout) ViewFinder.findView(rootView, footerLayoutId);
                if (footerLayout != null) {
                    int headerIncludeId = ResourceIds.headerInclude;
                    View headerView = ViewFinder.findView(rootView, headerIncludeId);
                    if (headerView != null) {
                        // Binding here means a missing view inside the header include throws from
                        // HeaderBinding.bind before the shimmer include is looked up.
                        HeaderBinding headerBinding = HeaderBinding.bind(headerView);
                        int shimmerIncludeId = ResourceIds.shimmerInclude;
                        View shimmerView = ViewFinder.findView(rootView, shimmerIncludeId);
                        if (shimmerView != null) {
                            ShimmerHeaderBinding shimmerBinding = ShimmerHeaderBinding.bind(shimmerView);
                            int tabLayoutId = ResourceIds.tabLayout;
                            TabLayout tabLayout = (TabLayout) ViewFinder.findView(rootView, tabLayoutId);
                            if (tabLayout != null) {
                                int emptyIncludeId = ResourceIds.emptyInclude;
                                View emptyView = ViewFinder.findView(rootView, emptyIncludeId);
                                if (emptyView != null) {
                                    // The empty include is bound before the view pager is looked
                                    // up, so an error inside it is reported first even if the
                                    // pager is missing too.
                                    MenuRowBinding emptyBinding = MenuRowBinding.bind(emptyView);
                                    int viewPagerId = ResourceIds.viewPager;
                                    ViewPager viewPager = (ViewPager) ViewFinder.findView(rootView, viewPagerId);
                                    if (viewPager != null) {
                                        // Casting the root to LinearLayout throws
                                        // ClassCastException for any other root type.
                                        return new TabScreenBinding((LinearLayout) rootView, headerLayout, bodyLayout, footerLayout, headerBinding, shimmerBinding, tabLayout, emptyBinding, viewPager);
                                    }
                                    headerLayoutId = viewPagerId;
                                } else {
                                    headerLayoutId = emptyIncludeId;
                                }
                            } else {
                                headerLayoutId = tabLayoutId;
                            }
                        } else {
                            headerLayoutId = shimmerIncludeId;
                        }
                    } else {
                        headerLayoutId = headerIncludeId;
                    }
                } else {
                    headerLayoutId = footerLayoutId;
                }
            } else {
                headerLayoutId = bodyLayoutId;
            }
        }
        // Only a failed lookup reaches this point; the stored id is resolved to its full resource
        // name for the message.
        String name = rootView.getResources().getResourceName(headerLayoutId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

}
