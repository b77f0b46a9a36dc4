/*
 * load returns fresh parallel lists indexed like Item, and createFilter builds a new GPUImage
 * filter for an Item on each call. An Adjuster wraps one such filter and applies slider values to
 * it. Only position links the lists, so a new effect must be added to Item, titles and
 * defaultAdjusts in the same slot.
 */
package effects;

import android.content.Context;
import android.graphics.BitmapFactory;

import baby.photo.frame.baby.photo.editor.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;

/**
 * The seven effects of the effects screen: their titles (a title without spaces names the
 * thumbnail assets/effects/<title>.jpg), default intensities (-1 where the effect has none) and
 * unlock states, the filter each one makes, and the adjuster that scales a filter by the
 * intensity slider (0..100).
 */
public class FilterData {

    /**
     * Declaration order is the list order; FilterItemView's thumbnail array follows the same
     * order.
     */
    public enum Item {LOOKUP_AMATORKA, COLOR_BALANCE, SHARPEN, MONOCHROME, SKETCH, TOON, SMOOTH_TOON}

    /** Lists read in parallel by index. */
    public static class Config {
        /**
         * Raw lists: the elements are Item, String, Integer and UnlockState respectively, and
         * readers must cast them.
         */
        public List items;
        public List titles;
        public List defaultAdjusts;
        public List unlockStates;
    }

    public static Config load() {
        Config config = new Config();
        // Copied into an ArrayList because Arrays.asList is fixed-size; the result can be grown or
        // edited.
        config.items = new ArrayList(Arrays.asList(Item.values()));
        config.titles = new ArrayList(Arrays.asList("Lookup", "Color Balance", "Sharpen", "Monochrome", "Sketch", "Toon", "Smooth Toon"));
        config.defaultAdjusts = new ArrayList(Arrays.asList(100, 50, 50, 100, -1, 20, 50));
        config.unlockStates = new ArrayList();
        for (int i = 0; i < config.items.size(); i++) {
            // One NONE per item, so every effect starts unlocked and this list is always as long
            // as items.
            config.unlockStates.add(FilterItemView.UnlockState.NONE);
        }
        return config;
    }

    public static GPUImageFilter createFilter(Context context, Item item) {
        switch (item) {
            case LOOKUP_AMATORKA:
                GPUImageLookupFilter lookup = new GPUImageLookupFilter();
                // The lookup-table bitmap is decoded from resources on every call.
                lookup.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_amatorka));
                return lookup;
            case COLOR_BALANCE:
                return new GPUImageColorBalanceFilter();
            case SHARPEN:
                return new GPUImageSharpenFilter();
            case MONOCHROME:
                return new GPUImageMonochromeFilter();
            case SKETCH:
                return new GPUImageSketchFilter();
            case TOON:
                return new GPUImageToonFilter();
            // default covers SMOOTH_TOON, so any unmatched constant also yields a smooth toon
            // filter.
            default:
                return new GPUImageSmoothToonFilter();
        }
    }

    /** Maps the slider's 0..100 onto the filter's own range; the sketch has no setting. */
    public static class Adjuster {
        private final GPUImageFilter filter;

        public Adjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        public boolean isAdjustable() {
            return !(filter instanceof GPUImageSketchFilter);
        }

        /**
         * Each filter type gets its own parameter. For example, 50 gives lookup intensity 0.5,
         * sharpness 0.0, smooth toon blur 1.75 and color balance midtones (0.5, 0.25, 0.16), the
         * last two from integer division 50/2=25 and 50/3=16. A sketch filter, or any type not
         * listed, is left unchanged.
         */
        public void setIntensity(int percent) {
            if (filter instanceof GPUImageLookupFilter) {
                ((GPUImageLookupFilter) filter).setIntensity(range(percent, 0f, 1f));
            } else if (filter instanceof GPUImageColorBalanceFilter) {
                ((GPUImageColorBalanceFilter) filter).setMidtones(new float[]{range(percent, 0f, 1f), range(percent / 2, 0f, 1f), range(percent / 3, 0f, 1f)});
            } else if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(range(percent, -4f, 4f));
            } else if (filter instanceof GPUImageMonochromeFilter) {
                ((GPUImageMonochromeFilter) filter).setIntensity(range(percent, 0f, 1f));
            } else if (filter instanceof GPUImageSmoothToonFilter) {
                ((GPUImageSmoothToonFilter) filter).setBlurSize(range(percent, 0.5f, 3f));
            } else if (filter instanceof GPUImageToonFilter) {
                ((GPUImageToonFilter) filter).setThreshold(range(percent, 0f, 1f));
            }
        }

        private static float range(int percent, float start, float end) {
            // Linear with no clamping: 25 on -4..4 gives -2, and 150 would give 8.
            return start + (end - start) * percent / 100f;
        }
    }
}
