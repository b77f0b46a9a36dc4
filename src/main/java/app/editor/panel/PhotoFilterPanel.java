/*
 * Runs the editor's filter panel. It builds a horizontal strip of numbered filter thumbnails,
 * reports a tapped filter number to the activity through FilterListener, and maps a SeekBar to the
 * alpha of the preview ImageView. Three bitmaps carry the state: placeholderBitmap is decoded once
 * from resources, filteredBitmap holds the current choice, and appliedBitmap holds the last one
 * confirmed with confirmButton. cancelButton and dismissIfShown both go through applyChanges,
 * which returns the preview to appliedBitmap. The thumbnail rows are built through an AsyncRunner
 * that the panel keeps so cancelTask can stop it.
 */
package app.editor.panel;

import app.resources.AnimIds;
import app.resources.AppConfig;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import callbacks.AsyncRunner;
import callbacks.AsyncAction;
import callbacks.OnViewTouchListener;
import callbacks.AsyncResultListener;
import callbacks.UiTask;

import app.helper.Logger;
import app.helper.UiUtils;

import config.AppConstants;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import baby.photo.frame.baby.photo.editor.ui.activity.PhotoEditorActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.Locale;

import models.FilterListener;

/**
 * Filter panel of the photo editor.
 *
 * <p>Shows the filter thumbnails and a SeekBar for adjusting the image transparency.
 */
public class PhotoFilterPanel implements SeekBar.OnSeekBarChangeListener, OnViewTouchListener {

    private static final String TAG = "PHOTOFILTER";

    private Bitmap placeholderBitmap;
    /**
     * The last confirmed bitmap. applyChanges returns the preview to it, and scaleBitmap takes its
     * size.
     */
    private Bitmap appliedBitmap;
    /**
     * The current choice. It is set from outside through setFilteredBitmap, cleared by resetButton
     * and copied into appliedBitmap by confirmButton.
     */
    private Bitmap filteredBitmap;

    private ImageView previewView;

    RelativeLayout panelRoot;
    LinearLayout container;
    ProgressBar progressBar;
    ImageView thumbnailView, confirmButton, cancelButton;
    RelativeLayout resetButton;
    TextView titleText, percentText, labelText;
    SeekBar seekBar;

    /**
     * Set in bindViews from the screen width; thumbnailHeight equals itemHeight, and itemWidth is
     * eight tenths of it.
     */
    private int itemHeight, itemWidth, thumbnailHeight;
    private float scaleFactor = 12;
    private FilterListener callback;
    /**
     * Set by scaleBitmap and cleared by confirmButton; isUnchanged reports its negation.
     */
    private boolean modified = false;
    PhotoEditorActivity editorActivity;
    /**
     * The runner handed back through FilterTaskCallback; cancelTask cancels it and resets it to
     * null.
     */
    AsyncRunner task;

    public PhotoFilterPanel(PhotoEditorActivity activity, ImageView imageView) {
        editorActivity = activity;
        previewView = imageView;
        // Decoded once per panel; scaleBitmap later stretches this same bitmap to the confirmed
        // bitmap's size.
        placeholderBitmap = BitmapFactory.decodeResource(activity.getResources(), DrawableResIds.filterPlaceholder);
        setCallback(activity);
        // bindViews ends by calling loadFilters, so building the thumbnail strip starts during
        // construction.
        bindViews();
    }

    /** Confirms the current filter and closes the panel. */
    private void applyChanges() {
        // With nothing confirmed, the filter layer is hidden. Otherwise the pending choice is
        // dropped, and both the preview and the activity's filter bitmap go back to appliedBitmap.
        if (appliedBitmap == null) {
            editorActivity.showFilterLayer(false);
        } else {
            filteredBitmap = appliedBitmap;
            previewView.setImageBitmap(appliedBitmap);
            editorActivity.refreshFilterBitmap();
            editorActivity.showFilterLayer(true);
        }
        setPanelVisibility(View.GONE);
        editorActivity.getEditorMenu().setMenuVisibility(0);
    }

    private void bindViews() {
        thumbnailView = editorActivity.findViewById(ViewIds.imgUserImage);
        confirmButton = editorActivity.findViewById(ViewIds.ivFilterApply);
        titleText = editorActivity.findViewById(ViewIds.txtFilterName);
        cancelButton = editorActivity.findViewById(ViewIds.ivFilterCaller);
        resetButton = editorActivity.findViewById(ViewIds.rlFilterHole);
        percentText = editorActivity.findViewById(ViewIds.txtFilterPercentage);
        labelText = editorActivity.findViewById(ViewIds.filterPercent);
        panelRoot = editorActivity.findViewById(ViewIds.root_frag_filter);
        container = editorActivity.findViewById(ViewIds.llFilterContainer);
        progressBar = editorActivity.findViewById(ViewIds.pbFilterProgress);
        seekBar = editorActivity.findViewById(ViewIds.filterSeekbar);

        // A listener makes the root clickable, so taps on the panel background are consumed
        // instead of reaching views underneath.
        panelRoot.setOnClickListener(new NoOpClickListener());
        UiUtils.getInstance().setScaleOnPress(cancelButton, this);
        UiUtils.getInstance().setScaleOnPress(confirmButton, this);
        UiUtils.getInstance().setScaleOnPress(resetButton, this);
        seekBar.setOnSeekBarChangeListener(this);

        // With a 1080 px screen, 1080 / 75 = 14.4, times 12 gives 172.8, truncated to 172 for the
        // strip height. The item width is then 172 / 10 * 8 = 137.6, truncated to 137.
        itemHeight = (int) (((float) AppConstants.screenWidth / 75) * scaleFactor);
        container.getLayoutParams().height = itemHeight;
        thumbnailHeight = itemHeight;
        itemWidth = (int) ((float) thumbnailHeight / 10 * 8);
        resetButton.getLayoutParams().width = itemWidth;
        resetButton.getLayoutParams().height = thumbnailHeight;

        loadFilters();
    }

    /** Builds the horizontal filter list: one LinearLayout with all items pre-inflated. */
    private void loadFilters() {
        // FilterListLoader builds the rows, and FilterTaskCallback keeps the returned runner for
        // cancelTask.
        UiUtils.getInstance().runAsyncTask(new FilterListLoader(), new FilterTaskCallback());
    }

    private void setSeekProgress(float alpha) {
        // Maps alpha 0-255 to seek progress 0-100, rounding; 63.75 gives 25. A changed progress
        // fires onProgressChanged, which writes the alpha back to the preview.
        int progress = Math.round(alpha / 2.55f);
        Logger.log(TAG, "PROGRESS: " + progress);
        seekBar.setProgress(progress);
    }

    private void setCallback(FilterListener callback) {
        this.callback = callback;
    }

    @Override
    public void onViewTouch(View view, MotionEvent event) {
        // confirmButton copies filteredBitmap into appliedBitmap (it may be null after a reset)
        // and closes without changing the preview.
        if (view.getId() == ViewIds.ivFilterApply) {
            modified = false;
            appliedBitmap = filteredBitmap;
            setPanelVisibility(View.GONE);
            editorActivity.getEditorMenu().setMenuVisibility(0);
        } else if (view.getId() == ViewIds.ivFilterCaller) {
            // cancelButton drops the pending choice through applyChanges.
            applyChanges();
        } else if (view.getId() == ViewIds.rlFilterHole) {
            // Reset clears only the pending choice; appliedBitmap keeps its value until
            // confirmButton is pressed.
            filteredBitmap = null;
            editorActivity.showFilterLayer(false);
        }
    }

    void loadThumbnails(RelativeLayout container, final int index) {
        UiUtils.getInstance().postOnMainThread(new UiTask() {
            @Override
            public void run() {
                // The lookups run inside the posted task and within the row passed in, so each row
                // uses its own views.
                final ImageView thumbnail = container.findViewById(ViewIds.ivFilterThumb);
                final ImageView pro = container.findViewById(ViewIds.ivProLabel);
                final ImageView free = container.findViewById(ViewIds.ivFreeLabel);
                // The index fills the URL pattern and starts at 1, as numbered by
                // FilterListLoader.
                String imageUrl = String.format(Locale.getDefault(),
                        AppConfig.domainUrl + AppConfig.filterThumbPathFormat, index);
                // An IllegalArgumentException from starting the Glide load is printed and
                // swallowed, leaving that row without a thumbnail.
                try {
                    Glide.with(editorActivity)
                            .asBitmap()
                            .load(imageUrl)
                            .into(new SimpleTarget<Bitmap>(
                                    Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(Bitmap resource,
                                                            Transition<? super Bitmap> transition) {
                                    // The loaded bitmap is scaled to a square of thumbnailHeight,
                                    // while its ImageView, the pro label and the row all get
                                    // itemWidth by thumbnailHeight.
                                    Bitmap scaled = UiUtils.getInstance()
                                            .scaleBitmap(resource, thumbnailHeight, thumbnailHeight);
                                    thumbnail.getLayoutParams().width = itemWidth;
                                    thumbnail.getLayoutParams().height = thumbnailHeight;
                                    thumbnail.setImageBitmap(scaled);
                                    pro.getLayoutParams().width = itemWidth;
                                    pro.getLayoutParams().height = thumbnailHeight;
                                    container.getLayoutParams().width = itemWidth;
                                    container.getLayoutParams().height = thumbnailHeight;
                                    // The free label is a square a quarter of the item width, then
                                    // hidden. For example, a width of 137 gives 34.25, truncated
                                    // to 34.
                                    int labelSize = (int) ((float) itemWidth / 100 * 25);
                                    free.getLayoutParams().width = labelSize;
                                    free.getLayoutParams().height = labelSize;
                                    free.setVisibility(View.GONE);
                                }
                            });
                } catch (IllegalArgumentException e) {
                    System.out.println(e);
                }
            }
        });
    }

    public Bitmap getPlaceholderBitmap() {
        return placeholderBitmap;
    }

    public Bitmap getFilteredBitmap() {
        return filteredBitmap;
    }

    public boolean isUnchanged() {
        return !modified;
    }

    /**
     * Dismisses the panel by applying any pending changes.
     *
     * @return {@code true} if the panel was visible before dismissal.
     */
    public boolean dismissIfShown() {
        // A hidden panel is left alone and reports false; a visible one is closed the same way
        // cancelButton closes it.
        if (panelRoot.getVisibility() != View.VISIBLE) return false;
        applyChanges();
        return true;
    }

    public void cancelTask() {
        // Calls after the first find task null and do nothing.
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (previewView != null) {
            // Progress p sets alpha to (int)(p * 2.55); for example, 40 gives 102 and 100 gives
            // 255. The percentage text shows p itself.
            int alpha = (int) (progress * 2.55f);
            Logger.log(TAG, "ALPHA: " + alpha);
            previewView.setImageAlpha(alpha);
            percentText.setText(progress + " %");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }

    public void scaleBitmap() {
        if (appliedBitmap != null) {
            // Both fields get the same new bitmap: the placeholder stretched to the confirmed
            // bitmap's width and height. The panel is then marked modified; with nothing
            // confirmed, nothing happens.
            appliedBitmap = filteredBitmap = Bitmap.createScaledBitmap(placeholderBitmap,
                    appliedBitmap.getWidth(), appliedBitmap.getHeight(), true);
            modified = true;
        }
    }

    public void setFilteredBitmap(Bitmap bitmap) {
        filteredBitmap = bitmap;
    }

    void setItemClick(RelativeLayout container, final int index) {
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only posts the task. The captured filter number is sent when the task
                // runs, and nothing is sent if no callback is set.
                UiUtils.getInstance().postOnMainThread(new FilterItemTask());
            }

            class FilterItemTask implements UiTask {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFilterPicked(index);
                    }
                }
            }
        });
    }

    /**
     * Shows or hides the filter panel with a slide animation.
     * Also syncs the SeekBar progress to the current alpha value.
     */
    public void setPanelVisibility(final int visibility) {
        // A null root or an unchanged visibility skips the post entirely.
        if (panelRoot != null && panelRoot.getVisibility() != visibility) {
            UiUtils.getInstance().postOnMainThread(new UiTask() {
                @Override
                public void run() {
                    panelRoot.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        panelRoot.startAnimation(AnimationUtils.loadAnimation(
                                editorActivity, AnimIds.slide_in_bottom));
                        if (previewView == null) return;
                        // Without a confirmed bitmap the SeekBar starts at 25. Otherwise it
                        // follows the preview's alpha: alpha 63 becomes round(24.7) = 25, which
                        // maps back to 63, so opening the panel does not drift the alpha.
                        float alpha = appliedBitmap != null ? previewView.getImageAlpha() : 25 * 2.55f;
                        setSeekProgress(alpha);
                    }
                }
            });
        }
    }

    class NoOpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) { }
    }

    class FilterListLoader implements AsyncAction {

        /**
         * Built in doInBackground and attached to the on-screen container only in onPostExecute.
         */
        LinearLayout itemContainer;

        @Override
        public void onPostExecute() {
            progressBar.setVisibility(View.GONE);
            progressBar.startAnimation(AnimationUtils.loadAnimation(editorActivity, AnimIds.fade_out));
            container.addView(itemContainer);
            container.startAnimation(AnimationUtils.loadAnimation(editorActivity, AnimIds.slide_in_bottom));
        }

        @Override
        public void doInBackground(boolean exist) {
            // Filters are numbered 1 to filterCount; a count of 0 attaches an empty list.
            int total = AppConfig.filterCount;
            itemContainer = (LinearLayout) View.inflate(editorActivity, LayoutIds.item_filter_list, null);
            for (int i = 0; i < total; i++) {
                RelativeLayout item = (RelativeLayout) View.inflate(
                        editorActivity, LayoutIds.item_filter_thumb, null);
                setItemClick(item, i + 1);
                itemContainer.addView(item);
                // Each row's thumbnail load is posted separately, so rows can appear before their
                // images.
                loadThumbnails(item, i + 1);
            }
        }
    }

    class FilterTaskCallback implements AsyncResultListener {
        @Override
        public void onResult(AsyncRunner task) {
            // Keeps the runner so cancelTask can stop the loading later.
            PhotoFilterPanel.this.task = task;
        }
    }
}
