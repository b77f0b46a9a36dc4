/*
 * Each item inflates its own layout and binds its child views through FilterItemView_ViewBinding.
 * It is then configured by setTitle and setItem, in that order so the thumbnail path sees the
 * title, and by setIndex. A click on the root goes through ItemClickListener, which checks the
 * lock state. Only unlocked items mark themselves selected and report title, filter, default
 * intensity and index to the FilterClickListener given to bindTo.
 */
package effects;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import baby.photo.frame.baby.photo.editor.R;
import baby.photo.frame.baby.photo.editor.ui.activity.FilterEffectsActivity;

import butterknife.BindView;

import com.google.gson.Gson;

import app.helper.FileUtils;
import app.helper.Logger;
import app.helper.Prefs;

import models.UnlockAdsListener;

import java.io.IOException;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * One list item showing a GPUImage effect's thumbnail and title. The constructor casts its
 * context, so it must be a FilterEffectsActivity or construction throws ClassCastException.
 */
public class FilterItemView extends LinearLayout {
    /**
     * Fallback thumbnails in Item's declaration order; getThumb maps them by explicit case, not by
     * ordinal.
     */
    private static final int[] thumbnailIds = {
            R.drawable.img_effect_lookup,
            R.drawable.img_effect_colorbalance,
            R.drawable.img_effect_sharpness,
            R.drawable.img_effect_monochrome,
            R.drawable.img_effect_sketch,
            R.drawable.img_effect_toon,
            R.drawable.img_effect_smoothtoon};
    /**
     * Whatever setItem received, passed unchanged to the click listener.
     */
    private int defaultAdjuster;
    @BindView(R.id.gpu_image_filter)
    ImageView gpuImage;
    @BindView(R.id.relative_root_item_effects)
    RelativeLayout relativeRoot;
    @BindView(R.id.text_item_effects)
    TextView textTitleFilter;
    @BindView(R.id.viewEffectSelected)
    View viewSelected;
    /**
     * The host activity, taken from the constructor's cast; it is used to read assets.
     */
    private FilterEffectsActivity activity;
    /**
     * Mirrors lockState != NONE and is set only by setUnlockState.
     */
    private boolean locked = false;
    /**
     * Stays -1 until setIndex is called and is passed unchanged to the selection listener.
     */
    private int index = -1;
    private FilterClickListener filterListener;
    /**
     * Read at click time by ItemClickListener; it starts as NONE, so a new item is clickable.
     */
    private UnlockState lockState = UnlockState.NONE;

    /**
     * Created by setItem and handed to the listener on click; it is null until setItem runs.
     */
    private GPUImageFilter filter;
    private FilterData.Item filterType;
    private String thumbUrl = "";

    public FilterItemView(Context context) {
        super(context);
        activity = (FilterEffectsActivity) context;
        initView();
    }

    public enum UnlockState {
        ADS,
        RATE,
        NONE
    }

    /**
     * The layout must be inflated into this view before it is bound, because binding looks
     * the child views up by id.
     */
    public void initView() {
        // Attaches the inflated layout to this view as its child.
        inflate(getContext(), R.layout.pf_item_effect_filter, this);
        // Assigns gpuImage, relativeRoot, textTitleFilter and viewSelected, and throws if any of
        // them is missing.
        new FilterItemView_ViewBinding(this, this);
        setLockVisible(false);
    }

    /**
     * Any state other than NONE counts as locked. The selection is cleared before the lock is
     * shown.
     */
    public void setUnlockState(UnlockState lockState) {
        this.locked = lockState != UnlockState.NONE;
        this.lockState = lockState;
        clearSelection();
        setLockVisible(locked);
    }

    private void setLockVisible(boolean visible) {
    }

    private void clearSelection() {
    }

    /**
     * The same listener is attached to relativeRoot and returned, so a caller can attach it
     * elsewhere too. Call this only after initView has bound relativeRoot.
     */
    public View.OnClickListener bindTo(FilterClickListener listener) {
        // Replaces any earlier listener, and each call makes a new ItemClickListener for
        // relativeRoot.
        filterListener = listener;
        ItemClickListener clickListener = new ItemClickListener();
        relativeRoot.setOnClickListener(clickListener);
        return clickListener;
    }

    /**
     * The thumbnail path is built from the current title, so setTitle must run before this.
     * Otherwise an empty or stale title picks the file.
     */
    public void setItem(FilterData.Item type, int defaultAdjust) {
        this.filterType = type;
        // A new filter for this item; for LOOKUP_AMATORKA this decodes the lookup bitmap again.
        this.filter = FilterData.createFilter(getContext(), type);
        this.defaultAdjuster = defaultAdjust;
        loadThumbnail();
    }

    private void loadThumbnail() {
        String fName = getTitle().replace(" ", "");
        thumbUrl = String.format(Locale.getDefault(), "file:///android_asset/effects/%s.jpg", fName);
        Logger.log("EFFECTS", "URL THUMB: " + thumbUrl);
        // getThumb needs filterType, which setItem assigned just before this runs.
        FileUtils.loadImage(getContext(), gpuImage, thumbUrl, getThumb(), getThumb());
    }

    private int getTotalEffects() {
        int total = 0;
        try {
            // Counts the entries under assets/effects; an IOException is printed and gives 0.
            total = activity.getAssets().list("effects").length;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        return total;
    }

    private int getThumb() {
        // Throws NullPointerException if filterType is still null.
        switch (filterType) {
            case LOOKUP_AMATORKA:
                return thumbnailIds[0];
            case COLOR_BALANCE:
                return thumbnailIds[1];
            case SHARPEN:
                return thumbnailIds[2];
            case MONOCHROME:
                return thumbnailIds[3];
            case SKETCH:
                return thumbnailIds[4];
            case TOON:
                return thumbnailIds[5];
            case SMOOTH_TOON:
                return thumbnailIds[6];
            default:
                // Reached only by an Item constant added without a case here.
                throw new IllegalArgumentException();
        }
    }

    public ImageView getImage() {
        return gpuImage;
    }

    public String getTitle() {
        // The displayed text is the source of the title, used by both the thumbnail path and the
        // click callback.
        return textTitleFilter.getText().toString();
    }

    public void setTitle(String title) {
        textTitleFilter.setText(title);
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public int getDefaultAdjuster() {
        return defaultAdjuster;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void markSelected(boolean visible) {
        // INVISIBLE keeps the marker's space in the layout, so items don't shift when the
        // selection changes.
        viewSelected.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    private EffectsLock getLockEffect() {
        // An absent or empty string gives null instead of a Gson parse.
        String json = Prefs.getString("EFFECTS_LOCK", "");
        if (TextUtils.isEmpty(json)) return null;
        // A new Gson is made on each call, and malformed JSON makes fromJson throw.
        return new Gson().fromJson(json, EffectsLock.class);
    }

    /**
     * ADS and RATE clicks are consumed here without selecting. Only NONE reaches setFilterClick.
     */
    private void handleLockClick(UnlockState state, FilterClickListener listener) {
        switch (state) {
            case ADS:
            case RATE:
                break;
            default:
                setFilterClick(listener);
        }
    }

    /**
     * With a null listener nothing happens, and the selection marker stays hidden.
     */
    private void setFilterClick(FilterClickListener listener) {
        if (listener != null) {
            markSelected(true);
            // Reports values read at click time: the current title text, the filter and default
            // from setItem, and the index.
            listener.onFilterClicked(getTitle(), getFilter(), getDefaultAdjuster(), getIndex());
        }
    }

    public void setListenerForUnlockAds(UnlockAdsListener listener) {
    }

    /**
     * Reads filterListener at click time, so a listener set later by bindTo takes
     * effect.
     */
    class ItemClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // bindTo(null) leaves clicks with no effect here.
            if (filterListener != null) {
                handleLockClick(lockState, filterListener);
            }
        }
    }

    public interface FilterClickListener {
        void onFilterClicked(String name, GPUImageFilter filter, int defaultAdjust, int index);
    }
}
