package app.editor.panel;

import Z5.c_2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

public abstract class AdBannerHelper {
    /**
     * One view shared by all callers. It is created for the first activity and keeps the first id
     * as its tag.
     */
    private static ImageView adView;

    // Starts loading the image, initialising the loader first if it is not ready yet.
    public static void loadBanner(Activity activity,
                                  String adUnitId,
                                  ImageHolder adImageChange,
                                  g6.b_2 bannerAdFail) {
        initAdLoader(activity);
        Z5.d_2.f().c(adUnitId,
                getAdView(activity, adUnitId),
                null,
                adImageChange,
                bannerAdFail);
    }


    public static ImageView getAdView(final Activity activity,
                                      String autoId) {
        a6.e_2 bannerSize = new a6.e_2(0, 0);
        // Later calls return the existing view even if they pass another activity or id.
        if (adView == null) {
            adView = new ImageView(activity);
            adView.setLayoutParams(new ViewGroup.LayoutParams(
                    bannerSize.b(),
                    bannerSize.a()
            ));
            adView.setTag(autoId);

        }
        return adView;
    }

    private static void initAdLoader(Activity activity) {
        if (!Z5.d_2.f().h()) {
            Z5.d_2.f().g(new Z5.e_2.b_2(activity)
                    .x(10)
                    .v(new e6.a_2(
                            activity,
                            10 * 1000,
                            20 * 1000))
                    .u(new c_2.b_2()
                            .u(true)
                            .t())
                    .y().t());
        }
    }
}
