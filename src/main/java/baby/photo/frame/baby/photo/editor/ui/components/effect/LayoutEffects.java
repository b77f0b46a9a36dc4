package baby.photo.frame.baby.photo.editor.ui.components.effect;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import baby.photo.frame.baby.photo.editor.R;
import baby.photo.frame.baby.photo.editor.listener.LoadCallback;
import baby.photo.frame.baby.photo.editor.ui.activity.FilterEffectsActivity;
import baby.photo.frame.baby.photo.editor.ui.listener.UnlockAdsListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import app.helper.FileUtils;
import app.helper.Logger;
import common.utils.PrefsUtils;

import java.io.IOException;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * One list item showing a GPUImage effect's thumbnail and title. The constructor casts its
 * context, so it must be a FilterEffectsActivity or construction throws ClassCastException.
 */
public class LayoutEffects extends LinearLayout {
    private static final int[] thumbnailIds = {
            R.drawable.img_effect_lookup,
            R.drawable.img_effect_colorbalance,
            R.drawable.img_effect_sharpness,
            R.drawable.img_effect_monochrome,
            R.drawable.img_effect_sketch,
            R.drawable.img_effect_toon,
            R.drawable.img_effect_smoothtoon};
    private int defaultAdjuster;
    @BindView
    ImageView gpuImage;
    @BindView
    RelativeLayout relativeRoot;
    @BindView
    TextView textTitleFilter;
    @BindView
    View viewSelected;
    private FilterEffectsActivity activity;
    private boolean locked = false;
    /**
     * Stays -1 until setIndex is called and is passed unchanged to the selection listener.
     */
    private int index = -1;
    private FilterSelectionListener filterListener;
    private LockState lockState = LockState.NONE;

    private GPUImageFilter filter;
    private EffectFilters.FilterType filterType;
    private String thumbUrl = "";

    public LayoutEffects(Context context) {
        super(context);
        activity = (FilterEffectsActivity) context;
        initView();
    }

    public enum LockState {
        ADS,
        RATE,
        NONE
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind, because binding looks
     * the child views up by id.
     */
    public void initView() {
        inflate(getContext(), R.layout.pf_item_effect_filter, this);
        ButterKnife.bind(this);
        setLockVisible(false);
    }

    /**
     * Any state other than NONE counts as locked. The selection is cleared before the lock is
     * shown.
     */
    public void setLockState(LockState lockState) {
        this.locked = lockState != LockState.NONE;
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
    public View.OnClickListener createClickListener(FilterSelectionListener listener) {
        filterListener = listener;
        FilterClickListener clickListener = new FilterClickListener();
        relativeRoot.setOnClickListener(clickListener);
        return clickListener;
    }

    /**
     * The thumbnail path is built from the current title, so setTitle must run before this.
     * Otherwise an empty or stale title picks the file.
     */
    public void applyFilter(EffectFilters.FilterType type, int defaultAdjust) {
        this.filterType = type;
        this.filter = EffectFilters.createFilter(getContext(), type);
        this.defaultAdjuster = defaultAdjust;
        loadThumbnail();
    }

    private void loadThumbnail() {
        String fName = getTitle().replace(" ", "");
        thumbUrl = String.format(Locale.getDefault(), "file:///android_asset/effects/%s.jpg", fName);
        Logger.log("EFFECTS", "URL THUMB: " + thumbUrl);
        FileUtils.loadImage(getContext(), gpuImage, thumbUrl, new NoOpAdCallback());
    }

    private int getTotalEffects() {
        int total = 0;
        try {
            total = activity.getAssets().list("effects").length;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        return total;
    }

    private int getThumb() {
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
                throw new IllegalArgumentException();
        }
    }

    public ImageView getImage() {
        return gpuImage;
    }

    public String getTitle() {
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

    public void setSelectionVisible(boolean visible) {
        // INVISIBLE keeps the marker's space in the layout, so items don't shift when the
        // selection changes.
        viewSelected.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    private LockEffect getLockEffect() {
        String json = PrefsUtils.getString("EFFECTS_LOCK", "");
        if (TextUtils.isEmpty(json)) return null;
        return new Gson().fromJson(json, LockEffect.class);
    }

    /**
     * ADS and RATE clicks are consumed here without selecting. Only NONE reaches setFilterClick.
     */
    private void handleLockClick(LockState state, FilterSelectionListener listener) {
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
    private void setFilterClick(FilterSelectionListener listener) {
        if (listener != null) {
            setSelectionVisible(true);
            listener.onFilterSelected(getTitle(), getFilter(), getDefaultAdjuster(), getIndex());
        }
    }

    public void setListenerForUnlockAds(UnlockAdsListener listener) {
    }

    /**
     * Reads filterListener at click time, so a listener set later by createClickListener takes
     * effect.
     */
    class FilterClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (filterListener != null) {
                handleLockClick(lockState, filterListener);
            }
        }
    }

    public interface FilterSelectionListener {
        void onFilterSelected(String name, GPUImageFilter filter, int defaultAdjust, int index);
    }

    /**
     * The thumbnail load completion is ignored.
     */
    class NoOpAdCallback implements LoadCallback {
        @Override
        public void onComplete() {
            // Do nothing.
        }
    }
}
