/*
 * Runs the overlay picker panel of the photo editor. It binds its views from the activity window,
 * sizes a thumbnail strip from the screen width, builds the strip's items in a background task and
 * turns the alpha slider into the overlay image's alpha. Item taps go through OverlayItemClick to
 * the activity, which serves as the selection callback. Thumbnails come from
 * OverlayThumbnailLoader, which reads overlayWidth and overlayHeight, so those sizes must be set
 * before loading starts. appliedBitmap holds the current choice and pendingBitmap the one kept by
 * Apply, which Cancel and Back restore.
 */
package baby.photo.frame.baby.photo.editor.ui.components;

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

import baby.photo.frame.baby.photo.editor.AppConfig;
import baby.photo.frame.baby.photo.editor.R;
import baby.photo.frame.baby.photo.editor.callbacks.ListLoader;
import baby.photo.frame.baby.photo.editor.callbacks.ResultCallback;
import baby.photo.frame.baby.photo.editor.callbacks.TaskHandle;
import baby.photo.frame.baby.photo.editor.callbacks.TouchHandler;
import baby.photo.frame.baby.photo.editor.callbacks.UiAction;
import baby.photo.frame.baby.photo.editor.ui.activity.PhotoEditorActivity;
import baby.photo.frame.baby.photo.editor.ui.listeners.ItemSelectionListener;
import baby.photo.frame.baby.photo.editor.ui.util.ScreenMetrics;

import core.utils.AppHelper;
import app.helper.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ListOverlay implements SeekBar.OnSeekBarChangeListener, TouchHandler {
    @BindView(R.id.bgOriginOverlay)
    ImageView bgOriginOverlay;
    @BindView(R.id.OverlayApply)
    ImageView overlayApply;
    @BindView(R.id.txtoverlay)
    TextView txtoverlay;
    @BindView(R.id.OverlayCancel)
    ImageView overlayCancel;
    @BindView(R.id.OverlayOriginal)
    RelativeLayout overlayOriginal;
    @BindView(R.id.layoutListOverlay)
    RelativeLayout layoutListOverlay;
    @BindView(R.id.listOverlay)
    LinearLayout listOverlay;
    @BindView(R.id.loadingListOverlay)
    ProgressBar loadingListOverlay;
    @BindView(R.id.seekBarAlphaOverlay)
    SeekBar seekBarAlphaOverlay;
    @BindView(R.id.txtAlphaOverlay)
    TextView txtAlphaOverlay;
    @BindView(R.id.txtTitleAlphaOverlay)
    TextView txtTitleAlphaOverlay;
    /**
     * Percent of the screen width used as the strip height.
     */
    float baseSize = 12;
    /**
     * The activity, set in the constructor and read by OverlayItemClick when an item is tapped.
     */
    ItemSelectionListener callback;
    /**
     * Decoded once in the constructor and only handed out by getDefaultBitmap.
     */
    Bitmap defaultBitmap;
    /**
     * Current choice: set from outside through setAppliedBitmap, copied into pendingBitmap by
     * Apply and cleared by Original.
     */
    Bitmap appliedBitmap;
    /**
     * Item size in pixels, set in setupViews and read by OverlayThumbnailLoader for every
     * thumbnail.
     */
    int overlayHeight;
    int overlayWidth;
    int listHeight;
    /**
     * Handle of the list-building task, stored by OverlayTaskCallback and cleared by cancelTask.
     */
    TaskHandle loadTask;
    ImageView overlayImage;
    PhotoEditorActivity activity;
    /**
     * Bitmap kept by the last Apply. It is null until then, and applyOverlay takes null as a sign
     * to turn the overlay off.
     */
    Bitmap pendingBitmap;

    public ListOverlay(PhotoEditorActivity activity, ImageView image) {
        this.activity = activity;
        this.overlayImage = image;
        defaultBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.mylibsutil_bg_null);
        // The callback is set before setupViews, which starts building the clickable items.
        setCallback(activity);
        setupViews();
    }

    private void setupViews() {
        // Binding must come first because every bound field below is used right away. The views
        // are looked up in the whole window, so the panel must be part of the activity's layout.
        ButterKnife.bind(this, activity.getWindow().getDecorView());
        // A click listener makes the panel root clickable, so taps on its empty parts stop here
        // instead of reaching the views under it.
        layoutListOverlay.setOnClickListener(new OverlayNoOpClick());
        AppHelper.getInstance().setTouchHandler(overlayCancel, this);
        AppHelper.getInstance().setTouchHandler(overlayApply, this);
        AppHelper.getInstance().setTouchHandler(overlayOriginal, this);
        seekBarAlphaOverlay.setOnSeekBarChangeListener(this);
        // the strip takes baseSize percent of the screen, items use a 4:5 width to height ratio
        listHeight = (int) ((ScreenMetrics.screenWidth / 100.0f) * baseSize);
        listOverlay.getLayoutParams().height = listHeight;
        overlayHeight = listHeight;
        // With a screen width of 1080 the strip is 1080 / 100 * 12 = 129.6, cut to 129 pixels, and
        // each item is 129 / 10 * 8 = 103.2, cut to 103 pixels wide.
        overlayWidth = (int) (listHeight / 10.0f * 8.0f);
        overlayOriginal.getLayoutParams().width = overlayWidth;
        overlayOriginal.getLayoutParams().height = overlayHeight;
        // Called last because the thumbnail loaders read overlayWidth and overlayHeight.
        loadFrames();
    }

    private void loadFrames() {
        // The builder makes the items, and the callback receives the task handle that cancelTask
        // later uses to stop the work.
        AppHelper.getInstance().runInBackground(new OverlayListBuilder(), new OverlayTaskCallback());
    }

    /**
     * Positions arrive 1-based from buildItems.
     */
    void setItemClick(RelativeLayout layoutItem, int position) {
        layoutItem.setOnClickListener(new OverlayItemClick(this, position));
    }

    /**
     * Turns a 0 to 255 alpha back into slider percent, rounding: 63.75 gives 25 and 127 gives
     * 50.
     */
    private void setAlphaProgress(float percent) {
        // When the value changes, setProgress calls onProgressChanged, which sets the image alpha
        // from it in turn.
        float fProgress = percent / 2.55f;
        int progress = Math.round(fProgress);
        Logger.log("PHOTOOverlay", "PROGRESS: " + progress);
        seekBarAlphaOverlay.setProgress(progress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (overlayImage != null) {
            // Slider percent times 2.55, truncated by the cast: 50 gives 127.5 and then 127.
            float fAlpha = progress * 2.55f;
            int alpha = (int) fAlpha;
            Logger.log("PHOTOOverlay", "ALPHA: " + alpha);
            overlayImage.setImageAlpha(alpha);
            txtAlphaOverlay.setText(progress + " %");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.OverlayApply:
                // Apply keeps the current choice, so a later Cancel or Back restores this bitmap
                // rather than dropping it.
                pendingBitmap = appliedBitmap;
                setLayoutVisibility(View.GONE);

                (activity).getMenuController().setType(0);
                break;


            case R.id.OverlayCancel:
                // Cancel goes through applyOverlay, which puts pendingBitmap back, or turns the
                // overlay off if nothing was kept.
                applyOverlay();
                break;

            case R.id.OverlayOriginal:
                // Original only clears the choice and turns the overlay off. The panel stays open
                // and pendingBitmap is left as it is.
                appliedBitmap = null;
                (activity).setOverlayEnabled(false);
                break;
        }
    }

    /**
     * Rolls back to the state kept by the last Apply and closes the panel. Cancel and handleBack
     * both use it.
     */
    private void applyOverlay() {
        if (pendingBitmap == null) {
            (activity).setOverlayEnabled(false);
        } else {
            appliedBitmap = pendingBitmap;
            overlayImage.setImageBitmap(pendingBitmap);
            (activity).updateOverlay();
            (activity).setOverlayEnabled(true);
        }

        setLayoutVisibility(View.GONE);
        (activity).getMenuController().setType(0);
    }

    public Bitmap getDefaultBitmap() {
        return defaultBitmap;
    }

    public Bitmap getAppliedBitmap() {
        return appliedBitmap;
    }

    public boolean handleBack() {
        // Returns false when the panel is not showing, which leaves the back press to the caller.
        // Otherwise it acts as Cancel and reports the press as handled.
        if (layoutListOverlay.getVisibility() != View.VISIBLE) {
            return false;
        }
        applyOverlay();
        return true;
    }

    public void cancelTask() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    public void setAppliedBitmap(Bitmap bitmap) {
        this.appliedBitmap = bitmap;
    }

    public void setLayoutVisibility(int visibility) {
        // Only a real change is posted, so the fade-in and the slider reset run only when the
        // panel goes from hidden to shown.
        if (layoutListOverlay != null && layoutListOverlay.getVisibility() != visibility) {
            AppHelper.getInstance().post(new UiAction() {
                @Override
                public void run() {
                    layoutListOverlay.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        layoutListOverlay.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));

                        if (overlayImage == null)
                            return;

                        // without a kept overlay the slider starts at a quarter of full alpha
                        float percent = pendingBitmap != null
                                ? overlayImage.getImageAlpha()
                                : 255.0f / 4.0f;

                        // With no kept overlay, 63.75 gives slider 25, which onProgressChanged
                        // turns back into alpha 63. With a kept overlay, the image's current alpha
                        // is shown as it stands.
                        setAlphaProgress(percent);
                    }
                }
            });
        }
    }

    private void setCallback(ItemSelectionListener callback) {
        this.callback = callback;
    }

    void loadThumbnail(RelativeLayout root, int position) {
        // Each thumbnail is set up by its own posted UiAction.
        AppHelper.getInstance().post(new OverlayThumbnailLoader(this, root, position));
    }

    /**
     * Its only effect is to make the panel root clickable.
     */
    class OverlayNoOpClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Receives the running task's handle from AppHelper so cancelTask can stop it.
     */
    class OverlayTaskCallback implements ResultCallback {
        @Override
        public void onTaskReady(TaskHandle task) {
            loadTask = task;
        }
    }

    class OverlayListBuilder implements ListLoader {
        /**
         * Set by buildItems and attached by showItems, so showItems needs buildItems to have run
         * first.
         */
        LinearLayout itemContainer;

        @Override
        public void buildItems(boolean isCancelled) {
            int total = AppConfig.overlayCount;
            // Inflated without a parent and attached to listOverlay only in showItems.
            itemContainer = (LinearLayout) View.inflate(activity, R.layout.pf_layout_linearlayout, null);
            for (int position = 0; position < total; position++) {

                RelativeLayout layoutItem = (RelativeLayout) View.inflate(activity, R.layout.pf_item_filter_mainactivity, null);
                // Items are numbered from 1, so with overlayCount 3 the positions are 1, 2 and 3.
                // A count of 0 leaves the container empty.
                setItemClick(layoutItem, position + 1);
                itemContainer.addView(layoutItem);
                loadThumbnail(layoutItem, position + 1);
            }
        }

        @Override
        public void showItems() {
            // Swaps the spinner for the item row, each with a fade.
            loadingListOverlay.setVisibility(View.GONE);
            loadingListOverlay.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
            listOverlay.addView(itemContainer);
            listOverlay.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        }
    }
}
