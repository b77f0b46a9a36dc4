/*
 * Wraps the inflated paywall and exposes each view as a public final field. inflate builds the
 * tree without a parent, and the private constructor resolves all twenty-nine children under that
 * root once. Each plan repeats the same six-view group of title, price, per-week text, spinner,
 * content and card. Code that fills one plan can therefore be written the same way against the
 * weekly, monthly or half-year fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.binding.ViewFinder;

import baby.photo.frame.baby.photo.editor.R;

/**
 * The three-plan paywall (layout activity_in_app_purchase): for each plan a card with title,
 * loading spinner and content (price, per-week price; the monthly and half-year cards also a
 * discount and the undiscounted price), then the trial text, purchase button and the links.
 */
public final class InAppPurchaseBinding {
    /**
     * Top LinearLayout of the layout; getRoot returns it typed as View.
     */
    private final LinearLayout rootView;
    public final TextView weeklyTitle;
    public final TextView weeklyPlanPrice;
    public final TextView weeklyPerWeek;
    /**
     * Each plan has both a ProgressBar and a content LinearLayout; nothing here changes their
     * visibility, so that is left to the caller.
     */
    public final ProgressBar weeklyLoading;
    public final LinearLayout weeklyContent;
    public final LinearLayout weeklyPlanCard;
    public final TextView monthlyTitle;
    public final TextView monthlyPlanPrice;
    public final TextView monthlyPerWeek;
    public final ProgressBar monthlyLoading;
    public final LinearLayout monthlyContent;
    public final LinearLayout monthlyPlanCard;
    public final TextView halfYearTitle;
    public final TextView halfYearPlanPrice;
    public final TextView halfYearPerWeek;
    public final ProgressBar halfYearLoading;
    public final LinearLayout halfYearContent;
    public final LinearLayout halfYearPlanCard;
    /**
     * Only the two longer plans have these; the weekly plan has no discount or original-price
     * views.
     */
    public final TextView monthlyDiscount;
    public final TextView monthlyOriginalPrice;
    public final TextView halfYearDiscount;
    public final TextView halfYearOriginalPrice;
    public final TextView trialText;
    /**
     * The purchase button is a FrameLayout, not a Button. Its label is the separate
     * purchaseButtonText view, so text changes go there.
     */
    public final FrameLayout purchaseButton;
    public final TextView purchaseButtonText;
    public final ImageView backButton;
    public final TextView privacyPolicyButton;
    public final TextView termsButton;
    public final TextView restoreButton;

    /**
     * Every field is filled here from the single root, so a binding always matches the tree that
     * inflate created.
     */
    private InAppPurchaseBinding(LinearLayout root) {
        rootView = root;
        weeklyTitle = ViewFinder.find(root, R.id.weeklyTitle);
        weeklyPlanPrice = ViewFinder.find(root, R.id.weeklyPlanPrice);
        weeklyPerWeek = ViewFinder.find(root, R.id.weeklyPerWeek);
        weeklyLoading = ViewFinder.find(root, R.id.weeklyLoading);
        weeklyContent = ViewFinder.find(root, R.id.weeklyContent);
        weeklyPlanCard = ViewFinder.find(root, R.id.weeklyPlanCard);
        monthlyTitle = ViewFinder.find(root, R.id.monthlyTitle);
        monthlyPlanPrice = ViewFinder.find(root, R.id.monthlyPlanPrice);
        monthlyPerWeek = ViewFinder.find(root, R.id.monthlyPerWeek);
        monthlyLoading = ViewFinder.find(root, R.id.monthlyLoading);
        monthlyContent = ViewFinder.find(root, R.id.monthlyContent);
        monthlyPlanCard = ViewFinder.find(root, R.id.monthlyPlanCard);
        halfYearTitle = ViewFinder.find(root, R.id.halfYearTitle);
        halfYearPlanPrice = ViewFinder.find(root, R.id.halfYearPlanPrice);
        halfYearPerWeek = ViewFinder.find(root, R.id.halfYearPerWeek);
        halfYearLoading = ViewFinder.find(root, R.id.halfYearLoading);
        halfYearContent = ViewFinder.find(root, R.id.halfYearContent);
        halfYearPlanCard = ViewFinder.find(root, R.id.halfYearPlanCard);
        monthlyDiscount = ViewFinder.find(root, R.id.monthlyDiscount);
        monthlyOriginalPrice = ViewFinder.find(root, R.id.monthlyOriginalPrice);
        halfYearDiscount = ViewFinder.find(root, R.id.halfYearDiscount);
        halfYearOriginalPrice = ViewFinder.find(root, R.id.halfYearOriginalPrice);
        // From here on the ids carry a purchase prefix and differ from the field names, so search
        // by id when editing the layout.
        trialText = ViewFinder.find(root, R.id.purchaseTrialText);
        purchaseButton = ViewFinder.find(root, R.id.purchaseButton);
        purchaseButtonText = ViewFinder.find(root, R.id.purchaseButtonText);
        backButton = ViewFinder.find(root, R.id.purchaseBackButton);
        privacyPolicyButton = ViewFinder.find(root, R.id.purchasePrivacyButton);
        termsButton = ViewFinder.find(root, R.id.purchaseTermsButton);
        restoreButton = ViewFinder.find(root, R.id.purchaseRestoreButton);
    }

    public static InAppPurchaseBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the caller attaches the root. The cast throws
        // ClassCastException if the layout's top element is not a LinearLayout.
        return new InAppPurchaseBinding((LinearLayout) inflater.inflate(R.layout.activity_in_app_purchase, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
