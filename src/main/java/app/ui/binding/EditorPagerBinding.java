/*
 * View binding for a RelativeLayout-rooted editor screen with a back button, a toolbar, a logo,
 * four tab containers and a HackyViewPager. The one-argument inflate forwards to the
 * three-argument form with no parent; that form inflates the layout, optionally attaches it, and
 * hands the root to bind. bind resolves the eight children in a fixed order and throws as soon as
 * one is absent, so every binding it returns has all of its fields filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ViewIds;
import baby.photo.frame.baby.photo.editor.HackyViewPager;

public final class EditorPagerBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final LinearLayout toolbar;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final LinearLayout leftTab;
    @NonNull
    public final LinearLayout centerTab;
    @NonNull
    public final LinearLayout rightTab;
    @NonNull
    public final LinearLayout bottomTab;
    @NonNull
    public final HackyViewPager pager;

    /**
     * Stores the root and the looked-up views; it is private so that instances come only from
     * bind.
     */
    private EditorPagerBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView backButton, @NonNull LinearLayout toolbar,
            @NonNull ImageView logoImage, @NonNull LinearLayout leftTab,
            @NonNull LinearLayout centerTab, @NonNull LinearLayout rightTab,
            @NonNull LinearLayout bottomTab, @NonNull HackyViewPager pager) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.toolbar = toolbar;
        this.logoImage = logoImage;
        this.leftTab = leftTab;
        this.centerTab = centerTab;
        this.rightTab = rightTab;
        this.bottomTab = bottomTab;
        this.pager = pager;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root gets no layout parameters from a container and is not
     * attached; the caller adds it where needed.
     */
    @NonNull
    public static EditorPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditorPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here. Attaching is done by addView below, so bind sees the same
        // root either way, and a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(ViewIds.editorPagerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditorPagerBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order. The first null breaks out with id still set to that
        // view's id, so later views are not checked and the error names only that first gap.
        missingId: {
            id = ResourceIds.editorBack;
            AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ResourceIds.editorToolbar;
            LinearLayout toolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds.editorLogo;
            ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = ResourceIds.editorLeftTab;
            LinearLayout leftTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftTab == null) {
                break missingId;
            }

            id = ResourceIds.editorCenterTab;
            LinearLayout centerTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (centerTab == null) {
                break missingId;
            }

            // rightTab is found under the tabStrip id, the same id NonSwipePagerBinding uses for
            // its container.
            id = ResourceIds.tabStrip;
            LinearLayout rightTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightTab == null) {
                break missingId;
            }

            id = ResourceIds.editorBottomTab;
            LinearLayout bottomTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomTab == null) {
                break missingId;
            }

            id = ResourceIds.editorPager;
            // The cast to HackyViewPager assumes the layout declares that class under this id; any
            // other type throws ClassCastException.
            HackyViewPager pager = (HackyViewPager) ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Casting the root to RelativeLayout means bind accepts only this layout's root view.
            return new EditorPagerBinding((RelativeLayout) rootView, backButton, toolbar,
                    logoImage, leftTab, centerTab, rightTab, bottomTab, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
