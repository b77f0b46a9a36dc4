// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves. A banner's size in dp:
// the fixed sizes, and the adaptive ones whose height follows the given width.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner across the given width, anchored at the screen's edge: a 6.4:1 strip of 50 to 90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, Math.min(90, Math.round(width / 6.4f))));
    }

    /** A banner across the given width, inside scrolling content: up to as tall as the screen is. */
    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        float density = context.getResources().getDisplayMetrics().density;
        return new AdSize(width, Math.max(50, Math.round(context.getResources().getDisplayMetrics().heightPixels / density)));
    }
}
