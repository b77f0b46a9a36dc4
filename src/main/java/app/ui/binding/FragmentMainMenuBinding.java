/*
 * Inflates the home tab's ScrollView layout and looks up, in the constructor, every view the
 * binding exposes. The nested banner loading view is wrapped in its own binding. Callers build
 * this binding only through inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import baby.photo.frame.baby.photo.editor.R;

/**
 * The home tab (layout fragment_main_menu): the seven tool buttons, the trending-apps strip with
 * its header, and the ad area with its banner container and loading shimmer.
 */
public final class FragmentMainMenuBinding {
    private final ScrollView rootView;
    public final TextView framesButton;
    public final TextView photoEditorButton;
    public final TextView collageButton;
    public final TextView mirrorButton;
    public final TextView scrapbookButton;
    public final TextView posterButton;
    public final TextView storeButton;
    public final TextView appListHeader;
    public final RecyclerView appRecyclerView;
    public final LinearLayout adView;
    public final FrameLayout bannerContainer;
    public final ShimmerListBinding bannerInclude;

    /**
     * These lookups are stored without a null check, unlike the checked bind methods: a view
     * absent from the layout leaves its field null rather than stopping construction.
     */
    private FragmentMainMenuBinding(ScrollView root) {
        rootView = root;
        framesButton = ViewFinder.find(root, R.id.homeFramesButton);
        photoEditorButton = ViewFinder.find(root, R.id.homePhotoEditorButton);
        collageButton = ViewFinder.find(root, R.id.homeCollageButton);
        mirrorButton = ViewFinder.find(root, R.id.homeMirrorButton);
        scrapbookButton = ViewFinder.find(root, R.id.homeScrapbookButton);
        posterButton = ViewFinder.find(root, R.id.homePosterButton);
        storeButton = ViewFinder.find(root, R.id.homeStoreButton);
        appListHeader = ViewFinder.find(root, R.id.homeAppListHeader);
        appRecyclerView = ViewFinder.find(root, R.id.homeAppList);
        adView = ViewFinder.find(root, R.id.homeAdView);
        bannerContainer = ViewFinder.find(root, R.id.homeBannerContainer);
        // The banner loading view found here becomes the root of a ShimmerListBinding.
        bannerInclude = ShimmerListBinding.bind(ViewFinder.find(root, R.id.homeBannerLoading));
    }

    public static FragmentMainMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent lets the root's layout attributes be resolved against it;
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_main_menu, parent, false);
        // parent must be non-null when attachToParent is true, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        // A root that is not a ScrollView fails this cast before any lookup runs.
        return new FragmentMainMenuBinding((ScrollView) root);
    }

    public View getRoot() {
        return rootView;
    }
}
