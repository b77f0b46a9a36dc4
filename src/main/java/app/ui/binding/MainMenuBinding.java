/*
 * View binding for a LinearLayout-rooted main menu made of a background image, many RelativeLayout
 * panels, a card, a horizontal scroll view, nine icon images, an included empty-state layout and
 * two text views. inflate loads the layout and passes its root to bind. bind resolves each child
 * by id in a fixed order, wraps the include in its own EmptyStateBinding, and either builds the
 * holder or throws, naming the first id it could not find. The root view appears twice in the
 * result, as getRoot and as extraLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ViewIds;

public final class MainMenuBinding {

    /**
     * Same object as extraLayout once bind has run, since both come from the root passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final RelativeLayout topPanel;
    @NonNull
    public final RelativeLayout bottomPanel;
    @NonNull
    public final RelativeLayout leftPanel;
    @NonNull
    public final RelativeLayout rightPanel;
    @NonNull
    public final RelativeLayout centerPanel;
    @NonNull
    public final RelativeLayout headerPanel;
    @NonNull
    public final RelativeLayout footerPanel;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final HorizontalScrollView scrollView;
    /**
     * The nine icon views are separate fields rather than a collection, and each needs its own id
     * and lookup.
     */
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final ImageView iconFour;
    @NonNull
    public final ImageView iconFive;
    @NonNull
    public final ImageView iconSix;
    @NonNull
    public final ImageView iconSeven;
    @NonNull
    public final ImageView iconEight;
    @NonNull
    public final ImageView iconNine;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout extraLayout;
    @NonNull
    public final RelativeLayout sidePanel;
    @NonNull
    public final RelativeLayout sideBar;
    /**
     * Not a view but the nested binding of the included empty-state layout; its views are reached
     * through it.
     */
    @NonNull
    public final EmptyStateBinding contentView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;

    /**
     * Takes the views in the same order bind resolves them, with extraLayout and contentView
     * placed where their lookups happen. Many arguments share a type, so swapping two
     * RelativeLayout or ImageView arguments would still compile and would silently mix up the
     * fields.
     */
    private MainMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView backgroundImage,
            @NonNull RelativeLayout topPanel, @NonNull RelativeLayout bottomPanel,
            @NonNull RelativeLayout leftPanel, @NonNull RelativeLayout rightPanel,
            @NonNull RelativeLayout centerPanel, @NonNull RelativeLayout headerPanel,
            @NonNull RelativeLayout footerPanel, @NonNull CardView cardView,
            @NonNull HorizontalScrollView scrollView, @NonNull ImageView iconOne,
            @NonNull ImageView iconTwo, @NonNull ImageView iconThree, @NonNull ImageView iconFour,
            @NonNull ImageView iconFive, @NonNull ImageView iconSix, @NonNull ImageView iconSeven,
            @NonNull ImageView iconEight, @NonNull ImageView iconNine,
            @NonNull LinearLayout contentLayout, @NonNull LinearLayout extraLayout,
            @NonNull RelativeLayout sidePanel, @NonNull RelativeLayout sideBar,
            @NonNull EmptyStateBinding contentView, @NonNull TextView titleText,
            @NonNull TextView descriptionText) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.centerPanel = centerPanel;
        this.headerPanel = headerPanel;
        this.footerPanel = footerPanel;
        this.cardView = cardView;
        this.scrollView = scrollView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.iconEight = iconEight;
        this.iconNine = iconNine;
        this.contentLayout = contentLayout;
        this.extraLayout = extraLayout;
        this.sidePanel = sidePanel;
        this.sideBar = sideBar;
        this.contentView = contentView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    /**
     * Returns the view to pass to setContentView or to add to a parent; it is the view bind
     * received.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no container layout parameters and is not
     * attached.
     */
    @NonNull
    public static MainMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding afterwards keeps bind working on the layout root
        // itself. With attachToParent true the parent must be non-null, or addView throws.
        View root = inflater.inflate(ViewIds.mainMenuLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainMenuBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it identifies which view was missing.
        int id;
        missingId: {
            id = ResourceIds.menuBackground;
            // A missing id yields null and breaks out; a view of the wrong type under the id
            // throws ClassCastException instead, which the missing-view message does not cover.
            ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = ResourceIds.menuTopPanel;
            RelativeLayout topPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            id = ResourceIds.menuBottomPanel;
            RelativeLayout bottomPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = ResourceIds.menuLeftPanel;
            RelativeLayout leftPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = ResourceIds.menuRightPanel;
            RelativeLayout rightPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = ResourceIds.menuCenterPanel;
            RelativeLayout centerPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (centerPanel == null) {
                break missingId;
            }

            id = ResourceIds.menuHeaderPanel;
            RelativeLayout headerPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerPanel == null) {
                break missingId;
            }

            id = ResourceIds.menuFooterPanel;
            RelativeLayout footerPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerPanel == null) {
                break missingId;
            }

            id = ResourceIds.menuCard;
            // CardView comes from the AndroidX cardview library, so the layout must use that class
            // under this id.
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = ResourceIds.menuScroll;
            // This lookup and the nine icon lookups after it use the same null check. If, for
            // example, iconFour is absent, iconFive through iconNine are never looked up and the
            // error names the iconFour id.
            HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ResourceIds.menuIconOne;
            ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = ResourceIds.menuIconTwo;
            ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = ResourceIds.menuIconThree;
            ImageView iconThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            id = ResourceIds.menuIconFour;
            ImageView iconFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconFour == null) {
                break missingId;
            }

            id = ResourceIds.menuIconFive;
            ImageView iconFive = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconFive == null) {
                break missingId;
            }

            id = ResourceIds.menuIconSix;
            ImageView iconSix = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconSix == null) {
                break missingId;
            }

            id = ResourceIds.menuIconSeven;
            ImageView iconSeven = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconSeven == null) {
                break missingId;
            }

            id = ResourceIds.menuIconEight;
            ImageView iconEight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconEight == null) {
                break missingId;
            }

            id = ResourceIds.menuIconNine;
            ImageView iconNine = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconNine == null) {
                break missingId;
            }

            id = ResourceIds.menuContent;
            // contentLayout is a child found by id and is a different view from extraLayout, which
            // is the root itself.
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root itself also fills the extraLayout slot.
            LinearLayout extraLayout = (LinearLayout) rootView;

            // The side panel and side bar are looked up after the root is reused as extraLayout,
            // so a root that is not a LinearLayout throws ClassCastException at that cast before
            // these lookups run.
            id = ResourceIds.menuSidePanel;
            RelativeLayout sidePanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (sidePanel == null) {
                break missingId;
            }

            id = ResourceIds.menuSideBar;
            RelativeLayout sideBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (sideBar == null) {
                break missingId;
            }

            id = ResourceIds.menuEmptyState;
            // The include is found as a plain View first, so a missing include reaches the shared
            // error path before any nested binding is attempted.
            View _contentView = ViewBindings.findChildViewById(rootView, id);
            if (_contentView == null) {
                break missingId;
            }
            // Delegates to the included layout's own bind. Only the presence of the include root
            // is checked here; whatever that bind does with its own children falls outside this
            // method's missing-id handling.
            EmptyStateBinding contentView = EmptyStateBinding.bind(_contentView);

            id = ResourceIds.menuTitle;
            // Title and description are the last two lookups; the holder is built only if both are
            // found.
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.menuDescription;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // The root is cast again to LinearLayout for the private field; it is the same object
            // already stored as extraLayout.
            return new MainMenuBinding((LinearLayout) rootView, backgroundImage, topPanel,
                    bottomPanel, leftPanel, rightPanel, centerPanel, headerPanel, footerPanel,
                    cardView, scrollView, iconOne, iconTwo, iconThree, iconFour, iconFive, iconSix,
                    iconSeven, iconEight, iconNine, contentLayout, extraLayout, sidePanel, sideBar,
                    contentView, titleText, descriptionText);
        }
        // Reached only by break. getResourceName turns the numeric id into its name so the
        // NullPointerException message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
