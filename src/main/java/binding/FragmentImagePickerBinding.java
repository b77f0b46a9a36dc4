/*
 * Inflates fragment_image_picker and looks up each of its views once, so the fragment reads the
 * app-bar content, ad slot, loading placeholder, empty text and picture grid from final fields
 * instead of searching by id. The native-ad loading view is an included layout, so it gets its own
 * ShimmerListBinding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ShimmerListBinding;
import app.ui.binding.ViewFinder;

import baby.photo.frame.baby.photo.editor.R;

/**
 * The "my creations" tab (layout fragment_image_picker): the collapsing app-bar content with the
 * ad section, the empty text and the grid of saved pictures.
 */
public final class FragmentImagePickerBinding {
    /**
     * Kept private and typed as the layout's root class; callers get it through getRoot as a plain
     * View.
     */
    private final CoordinatorLayout rootView;
    public final LinearLayout appBarContent;
    public final LinearLayout adSection;
    public final FrameLayout nativeAdContainer;
    public final ShimmerListBinding nativeAdLoading;
    public final TextView emptyView;
    public final RecyclerView imagesRecyclerView;

    private FragmentImagePickerBinding(CoordinatorLayout root) {
        rootView = root;
        appBarContent = ViewFinder.find(root, R.id.pickerAppBarContent);
        adSection = ViewFinder.find(root, R.id.pickerAdSection);
        nativeAdContainer = ViewFinder.find(root, R.id.pickerNativeAd);
        // The included loading layout is found first, then ShimmerListBinding.bind looks up that
        // layout's own views.
        nativeAdLoading = ShimmerListBinding.bind(ViewFinder.find(root, R.id.pickerNativeAdLoading));
        emptyView = ViewFinder.find(root, R.id.pickerEmptyView);
        imagesRecyclerView = ViewFinder.find(root, R.id.pickerImages);
    }

    public static FragmentImagePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params from it, but attach is false; when
        // attachToParent is true, the next step adds the root itself, so parent must not be null
        // then.
        View root = inflater.inflate(R.layout.fragment_image_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast assumes the layout's root is a CoordinatorLayout; any other root class throws
        // ClassCastException here.
        return new FragmentImagePickerBinding((CoordinatorLayout) root);
    }

    public View getRoot() {
        return rootView;
    }
}
