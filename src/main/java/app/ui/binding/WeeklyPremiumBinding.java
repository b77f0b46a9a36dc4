/*
 * Inflates the weekly paywall layout and keeps its views. inflate builds the view tree with no
 * parent, the constructor looks up each view once by id, and getRoot hands the tree to the screen
 * that shows it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import baby.photo.frame.baby.photo.editor.R;

/**
 * The weekly paywall (layout activity_weekly_premium): price with its loading shimmer, offer text,
 * subscribe, terms and privacy links, and the close button inside the skip container.
 */
public final class WeeklyPremiumBinding {
    private final LinearLayout rootView;
    public final TextView subscribeButton;
    public final ImageView backButton;
    public final TextView termsButton;
    public final TextView privacyButton;
    public final ShimmerFrameLayout priceShimmerFrame;
    public final TextView priceText;
    public final TextView historyText;
    public final FrameLayout skipButtonContainer;

    /**
     * Unlike the bind methods, these lookups are not checked: a view whose id the layout lacks
     * leaves its field null.
     */
    private WeeklyPremiumBinding(LinearLayout root) {
        rootView = root;
        subscribeButton = ViewFinder.find(root, R.id.weeklySubscribeButton);
        backButton = ViewFinder.find(root, R.id.weeklyBackButton);
        termsButton = ViewFinder.find(root, R.id.weeklyTermsButton);
        privacyButton = ViewFinder.find(root, R.id.weeklyPrivacyButton);
        priceShimmerFrame = ViewFinder.find(root, R.id.weeklyPriceShimmer);
        priceText = ViewFinder.find(root, R.id.weeklyPriceText);
        historyText = ViewFinder.find(root, R.id.weeklyHistoryText);
        skipButtonContainer = ViewFinder.find(root, R.id.weeklySkipContainer);
    }

    public static WeeklyPremiumBinding inflate(LayoutInflater inflater) {
        // With no parent given, the root is not attached and gets no layout params from a parent;
        // the layout's root must be a LinearLayout, or the cast throws.
        return new WeeklyPremiumBinding((LinearLayout) inflater.inflate(R.layout.activity_weekly_premium, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
