/*
 * Drives the overlay picker panel over the editor's overlay ImageView. Construction binds the
 * panel views, sizes the list from the screen width and starts an async ThumbLoader. The loader
 * builds one clickable item per overlay and posts a network thumbnail load for each; a pick is
 * reported to the activity with the item's 1-based index. The seek bar maps 0 to 100 percent onto
 * the view's 0 to 255 image alpha. overlayBitmap holds the current overlay and backupBitmap the
 * last kept one: the tick copies current into backup, while the cross and hideIfVisible restore
 * the backup through applyChanges.
 */
package app.editor.panel;

import app.resources.AppConfig;
import app.resources.AttrIds;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.helper.Logger;
import app.helper.UiUtils;

import config.AppConstants;

import models.OverlayCallback;

import callbacks.AsyncRunner;
import callbacks.AsyncAction;
import callbacks.UiTask;
import callbacks.OnViewTouchListener;
import callbacks.AsyncResultListener;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import baby.photo.frame.baby.photo.editor.ui.activity.PhotoEditorActivity;

public class PhotoOverlay implements SeekBar.OnSeekBarChangeListener, OnViewTouchListener {
    float marginDp = 12.0F;
    PhotoEditorActivity activity;
    boolean dirty = false;

    /**
     * Decoded once from a drawable resource and only handed out through getIconBitmap.
     */
    Bitmap iconBitmap;
    Bitmap overlayBitmap;
    /**
     * The last overlay kept with the tick; applyChanges restores it, and null there means no
     * overlay layer.
     */
    Bitmap backupBitmap;

    OverlayCallback callback;

    // UI components
    ImageView resetButton;
    ImageView cancelButton;
    TextView titleText;
    ImageView applyButton;
    RelativeLayout removeLayout;
    RelativeLayout panelLayout;
    LinearLayout thumbList;

    ProgressBar progressBar;
    SeekBar alphaSeekBar;
    TextView percentText;
    TextView labelText;
    ImageView overlayView;

    /**
     * Set by TaskHolder once runAsyncTask hands back the runner; cancelTask clears it.
     */
    AsyncRunner loadTask;

    // Size variables
    int panelHeight;
    int itemHeight;
    int itemWidth;

    public PhotoOverlay(PhotoEditorActivity activity, ImageView overlayView) {
        this.activity = activity;
        this.overlayView = overlayView;
        iconBitmap = BitmapFactory.decodeResource(activity.getResources(), DrawableResIds.overlayIcon);

        // The activity is the OverlayCallback that receives picks.
        setListener(activity);
        bindViews();
    }

    /**
     * The backup becomes the overlay. With no backup bitmap the layer is cleared; otherwise the
     * backup is shown and the preview is refreshed.
     */
    private void applyChanges() {
        overlayBitmap = backupBitmap;
        if (backupBitmap == null) {
            activity.showOverlayLayer(false);
        } else {
            overlayView.setImageBitmap(overlayBitmap);
            activity.refreshOverlayBitmap();
            activity.showOverlayLayer(true);
        }

        setPanelVisibility(View.GONE);
        activity.getEditorMenu().setMenuVisibility(View.VISIBLE);
    }

    private void bindViews() {
        resetButton = (ImageView) activity.findViewById(ViewIds.ivPanelReset);
        cancelButton = (ImageView) activity.findViewById(ViewIds.ivPanelCancel);
        titleText = (TextView) activity.findViewById(ViewIds.tvPanelHeader);
        applyButton = (ImageView) activity.findViewById(ViewIds.ivPanelDone);
        removeLayout = (RelativeLayout) activity.findViewById(ViewIds.rlOverlayNone);
        panelLayout = (RelativeLayout) activity.findViewById(ViewIds.overlayPanelLayout);
        thumbList = (LinearLayout) activity.findViewById(ViewIds.rlOverlayList);
        progressBar = (ProgressBar) activity.findViewById(ViewIds.pbLoadingOverlay);
        alphaSeekBar = (SeekBar) activity.findViewById(ViewIds.sbOverlayAlpha);
        percentText = (TextView) activity.findViewById(ViewIds.tvOverlayAlpha);
        labelText = (TextView) activity.findViewById(ViewIds.tvOverlayAlphaLabel);

        // Event listeners
        EmptyClickListener emptyListener = new EmptyClickListener();
        // A no-op click listener makes the panel consume taps that would otherwise fall through.
        panelLayout.setOnClickListener(emptyListener);

        UiUtils.getInstance().setScaleOnPress(applyButton, this);
        UiUtils.getInstance().setScaleOnPress(cancelButton, this);
        // removeLayout is the no-overlay item; touching it clears the overlay without closing the
        // panel.
        UiUtils.getInstance().setScaleOnPress(removeLayout, this);
        alphaSeekBar.setOnSeekBarChangeListener(this);

        // Calculate panel size
        panelHeight = (int) ((AppConstants.screenWidth / 75.0F) * marginDp);
        thumbList.getLayoutParams().height = panelHeight;
        itemHeight = panelHeight;
        itemWidth = (int) ((itemHeight / 10.0F) * 8.0F);

        // The no-overlay item gets the same size as the thumbnail items beside it.
        removeLayout.getLayoutParams().width = itemWidth;
        removeLayout.getLayoutParams().height = itemHeight;

        // Loading starts after the sizes are set, because ThumbnailTarget reads itemWidth and
        // itemHeight.
        loadThumbnails();
    }

    private void loadThumbnails() {
        UiUtils.getInstance().runAsyncTask(new ThumbLoader(), new TaskHolder());
    }

    /**
     * Posts the load so that the Glide request starts on the main thread, even when this is called
     * from ThumbLoader's background step.
     */
    void loadThumbnail(RelativeLayout item, int position) {
        LoadThumbTask task = new LoadThumbTask(this, item, position);
        UiUtils.getInstance().postOnMainThread(task);
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public Bitmap getOverlayBitmap() {
        return overlayBitmap;
    }

    /**
     * When the panel is visible, closing reverts to the backup through applyChanges and returns
     * true; when it is hidden, nothing happens.
     */
    public boolean hideIfVisible() {
        if (panelLayout.getVisibility() != View.VISIBLE) {
            return false;
        } else {
            applyChanges();
            return true;
        }
    }

    /**
     * Clearing loadTask makes a second call a no-op.
     */
    public void cancelTask() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    private void updateAlphaSeek(float alpha) {
        // Converts a 0 to 255 image alpha back to a percent: 127 / 2.55 = 49.8, rounded to 50.
        int progress = Math.round(alpha / 2.55F);
        Logger.debug("PHOTOOverlay", "PROGRESS: " + progress);
        alphaSeekBar.setProgress(progress);
    }

    private void setListener(OverlayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onViewTouch(View v, MotionEvent event) {
        if (v.getId() == ViewIds.ivPanelCancel) {
            dirty = false;
            // ivPanelCancel is the tick: it keeps the current overlay as the backup that the
            // cross (ivPanelDone) and back put back.
            backupBitmap = overlayBitmap;
            setPanelVisibility(View.GONE);
            activity.getEditorMenu().setMenuVisibility(View.VISIBLE);
        }else if (v.getId() == ViewIds.ivPanelDone) {
            applyChanges();
        } else if (v.getId() == ViewIds.rlOverlayNone) {
            // The backup is left alone, so the cross can still bring back the previous overlay;
            // the panel stays open.
            overlayBitmap = null;
            activity.showOverlayLayer(false);
        }
    }

    public void setOverlayBitmap(Bitmap bitmap) {
        overlayBitmap = bitmap;
    }

    /**
     * The listener carries the item's 1-based position to the callback.
     */
    void setThumbClick(RelativeLayout item, int position) {
        ThumbClickListener listener = new ThumbClickListener(this, position);
        item.setOnClickListener(listener);
    }

    public void setPanelVisibility(int visibility) {
        // Posts only on a real visibility change; a null panelLayout is skipped.
        if (panelLayout != null && panelLayout.getVisibility() != visibility) {
            UiUtils.getInstance().postOnMainThread(new UiTask() {
                @Override
                public void run() {
                    panelLayout.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        panelLayout.startAnimation(AnimationUtils.loadAnimation(activity, AttrIds.showAnimation));
                        if (overlayView == null) {
                            return;
                        }
                        // With no kept overlay, the seek bar starts at 63.75 / 2.55 = 25 percent;
                        // otherwise it reflects the view's current alpha.
                        float alpha = 63.75F;
                        if (backupBitmap != null) {
                            alpha = overlayView.getImageAlpha();
                        }
                        // setProgress calls back into onProgressChanged when the value changes,
                        // which reapplies the alpha to the view.
                        updateAlphaSeek(alpha);
                    }
                }
            });
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (overlayView != null) {
            // Example: progress 50 gives 127.5, truncated to 127, and progress 100 gives 255. The
            // fromUser flag is ignored, so changes made in code also apply.
            int alpha = (int) (progress * 2.55F);
            Logger.debug("PHOTOOverlay", "ALPHA: " + alpha);
            overlayView.setImageAlpha(alpha);
            percentText.setText(progress + " %");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}


    class EmptyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {}
    }

    /**
     * doInBackground builds the overlay row and onPostExecute attaches it to thumbList, so onPostExecute must run
     * after doInBackground.
     */
    class ThumbLoader implements AsyncAction {
        LinearLayout overlaysLayout;


        @Override
        public void doInBackground(boolean isCancelled) {
            // Items are numbered 1 to overlayCount; no listing is read, so the count comes only
            // from configuration.
            int totalOverlays = AppConfig.overlayCount;

            // Inflated with no parent; onPostExecute attaches the row to thumbList.
            overlaysLayout = (LinearLayout) View.inflate(activity, LayoutIds.thumbListLayout, null);

            for (int i = 0; i < totalOverlays; i++) {
                RelativeLayout overlayItem = (RelativeLayout) View.inflate(activity, LayoutIds.overlayItem, null);
                setThumbClick(overlayItem, i + 1);
                overlaysLayout.addView(overlayItem);
                loadThumbnail(overlayItem, i + 1);
            }
        }


        @Override
        public void onPostExecute() {
            progressBar.setVisibility(View.GONE);
            progressBar.startAnimation(AnimationUtils.loadAnimation(activity, AttrIds.hideAnimation));
            thumbList.addView(overlaysLayout);

            Animation slideAnimation = AnimationUtils.loadAnimation(activity, AttrIds.showAnimation);
            thumbList.startAnimation(slideAnimation);
        }
    }

    /**
     * Receives the runner from runAsyncTask; until then cancelTask has nothing to cancel.
     */
    class TaskHolder implements AsyncResultListener {
        @Override
        public void onResult(AsyncRunner task) {
            loadTask = task;
        }
    }

}
