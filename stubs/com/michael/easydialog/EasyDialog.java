package com.michael.easydialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Stand-in for the EasyDialog tooltip library (not served by a registry here): shows the given
 * layout in a popup below the view it is attached to, on the background colour it was given.
 * The show and dismiss animations are accepted and not played.
 */
public class EasyDialog {

    private final Activity activity;
    private View layout;
    private View anchor;
    private int backgroundColor;
    private boolean touchOutsideDismiss = true;

    public EasyDialog(Activity activity) {
        this.activity = activity;
    }

    public EasyDialog setLayout(View layout) {
        this.layout = layout;
        return this;
    }

    public EasyDialog setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public EasyDialog setLocationByAttachedView(View view) {
        this.anchor = view;
        return this;
    }

    /**
     * Ignored: the popup always drops below the anchor; the library places it on the gravity's
     * side.
     */
    public EasyDialog setGravity(int gravity) {
        return this;
    }

    public EasyDialog setAnimationTranslationShow(int direction, int duration, float... values) {
        return this;
    }

    public EasyDialog setAnimationAlphaShow(int duration, float... values) {
        return this;
    }

    public EasyDialog setAnimationTranslationDismiss(int direction, int duration, float... values) {
        return this;
    }

    public EasyDialog setAnimationAlphaDismiss(int duration, float... values) {
        return this;
    }

    public EasyDialog setTouchOutsideDismiss(boolean dismiss) {
        this.touchOutsideDismiss = dismiss;
        return this;
    }

    /**
     * Pads the layout instead of the library's screen-edge margins; needs setLayout first.
     */
    public EasyDialog setMarginLeftAndRight(int left, int right) {
        layout.setPadding(left, layout.getPaddingTop(), right, layout.getPaddingBottom());
        return this;
    }

    /**
     * Ignored; the library tints the screen outside the popup.
     */
    public EasyDialog setOutsideColor(int color) {
        return this;
    }

    public EasyDialog show() {
        PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        popup.setOutsideTouchable(touchOutsideDismiss);
        popup.showAsDropDown(anchor != null ? anchor : activity.getWindow().getDecorView());
        return this;
    }
}
