package app.editor.panel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

public abstract class AdBannerHelper {
    /**
     * One view shared by callers of the same activity. It is created again when another activity
     * asks for it, and keeps the id of the call that created it as its tag.
     */
    private static ImageView adView;

    // Starts loading the image, initialising the loader first if it is not ready yet.
    public static void loadBanner(Activity activity,
                                  String adUnitId,
                                  ImageHolder adImageChange,
                                  ImageLoadingProgressListener bannerAdFail) {
        initAdLoader(activity);
        ImageLoader.getInstance().displayImage(adUnitId,
                getAdView(activity, adUnitId),
                null,
                adImageChange,
                bannerAdFail);
    }


    public static ImageView getAdView(final Activity activity,
                                      String autoId) {
        ImageSize bannerSize = new ImageSize(0, 0);
        // Later calls from the same activity return the existing view even if they pass another id.
        if (adView == null || adView.getContext() != activity) {
            adView = new ImageView(activity);
            adView.setLayoutParams(new ViewGroup.LayoutParams(
                    bannerSize.getWidth(),
                    bannerSize.getHeight()
            ));
            adView.setTag(autoId);

        }
        return adView;
    }

    private static void initAdLoader(Activity activity) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(activity)
                    .threadPoolSize(10)
                    .imageDownloader(new BaseImageDownloader(
                            activity,
                            10 * 1000,
                            20 * 1000))
                    .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .build())
                    .writeDebugLogs().build());
        }
    }
}
