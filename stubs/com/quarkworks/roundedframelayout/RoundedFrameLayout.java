// Stand-in for com.quarkworks.roundedframelayout.RoundedFrameLayout, a rounded-corner layout
// library that no registry reached here serves.
package com.quarkworks.roundedframelayout;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/** A FrameLayout that clips its children to rounded corners. */
public class RoundedFrameLayout extends FrameLayout {

    /**
     * Same for every instance; no corner-radius attribute from the layout XML is read, as the
     * library allows.
     */
    private static final float CORNER_RADIUS_DP = 8f;

    public RoundedFrameLayout(Context context) {
        this(context, null);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float radius = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
