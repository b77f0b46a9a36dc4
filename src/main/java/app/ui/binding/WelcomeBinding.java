/*
 * Inflates the intro layout and keeps its views for the screen. inflate builds the tree without a
 * parent, the constructor finds each view once by id, and getRoot gives the tree to the caller to
 * show. The loading shimmer is an included layout, so it is kept as its own ShimmerListBinding
 * rather than as a single view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import baby.photo.frame.baby.photo.editor.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * The intro screen (layout activity_welcome): progress, the first page's heading, image and text,
 * the later pages' title and description, the pager with its indicator, next button and ad area.
 */
public final class WelcomeBinding {
    private final LinearLayout rootView;
    public final ProgressBar progressBar;
    public final TextView welcomeHeading;
    public final ImageView welcomeImage;
    public final TextView welcomeText;
    public final TextView pageTitle;
    public final TextView pageDescription;
    public final FrameLayout nativeAdContainer;
    public final ShimmerListBinding shimmerLayout;
    public final ViewPager viewPager;
    public final CircleIndicator pageIndicator;
    public final TextView nextButton;

    /**
     * The lookups are not checked, so a view missing from the layout leaves its field null.
     */
    private WelcomeBinding(LinearLayout root) {
        rootView = root;
        progressBar = ViewFinder.find(root, R.id.welcomeProgress);
        welcomeHeading = ViewFinder.find(root, R.id.welcomeHeading);
        welcomeImage = ViewFinder.find(root, R.id.welcomeImage);
        welcomeText = ViewFinder.find(root, R.id.welcomeText);
        pageTitle = ViewFinder.find(root, R.id.welcomePageTitle);
        pageDescription = ViewFinder.find(root, R.id.welcomePageDescription);
        nativeAdContainer = ViewFinder.find(root, R.id.welcomeNativeAd);
        // The included layout's root is found by its include id and handed to
        // ShimmerListBinding.bind, which reaches its inner views.
        shimmerLayout = ShimmerListBinding.bind(ViewFinder.find(root, R.id.welcomeShimmer));
        viewPager = ViewFinder.find(root, R.id.welcomePager);
        pageIndicator = ViewFinder.find(root, R.id.welcomeIndicator);
        nextButton = ViewFinder.find(root, R.id.welcomeNextButton);
    }

    public static WelcomeBinding inflate(LayoutInflater inflater) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new WelcomeBinding((LinearLayout) inflater.inflate(R.layout.activity_welcome, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
