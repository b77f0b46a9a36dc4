/*
 * Runs the overlay picker panel of the photo editor. It builds a row of numbered thumbnails loaded
 * from a remote URL, reports a picked number to the activity, and lets the user set the overlay's
 * opacity and then commit or revert. The list is inflated through an AsyncRunner whose handle is
 * kept for cancelLoad, and each thumbnail request is posted to the main thread for Glide. Two
 * bitmap fields hold the state: currentBitmap is the working choice and pendingBitmap the last
 * committed one. Apply copies the first into the second, while cancel and back copy it back.
 */
package app.editor.panel;

import app.resources.AttrIds;
import app.resources.AppConfig;
import app.resources.DrawableResIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import app.helper.Logger;
import app.helper.UiUtils;

import config.AppConstants;

import models.ScratchesListener;

import callbacks.AsyncAction;
import callbacks.AsyncResultListener;
import callbacks.AsyncRunner;
import callbacks.OnViewTouchListener;
import callbacks.UiTask;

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
import com.bumptech.glide.request.transition.Transition;

import java.util.Locale;

public class PhotoOverlay2 implements SeekBar.OnSeekBarChangeListener, OnViewTouchListener {
    private PhotoEditorActivity activity;
    ImageView thumbView;
    ImageView cancelButton;
    ImageView applyButton;
    RelativeLayout resetPanel;
    RelativeLayout overlayLayout;
    LinearLayout thumbnailContainer;

    /**
     * Multiplier on a unit of one seventy-fifth of the screen height; bindViews turns the product
     * into the list height.
     */
    private float scaleFactor = 12.0F;
    private int unitSize;
    private int panelHeight;
    private int panelWidth;
    /**
     * Working overlay chosen in the panel; it can be set from outside through setCurrentBitmap and
     * is cleared by reset.
     */
    private Bitmap currentBitmap;
    /**
     * Last committed overlay. Cancel and back restore currentBitmap from it, and while it is
     * non-null a reopened panel starts from the target view's current alpha.
     */
    private Bitmap pendingBitmap;
    private Bitmap iconBitmap;
    private ScratchesListener listener;
    private ImageView targetView;
    SeekBar alphaSeekBar;
    TextView alphaText;
    ProgressBar loadingBar;
    TextView titleView;
    TextView labelText;
    /**
     * Handle of the inflation task, delivered by ControllerCallback; cancelLoad cancels and clears
     * it.
     */
    private AsyncRunner loadTask;
    private boolean applied = false;

    public PhotoOverlay2(PhotoEditorActivity activity, ImageView targetView) {
        this.activity = activity;
        this.targetView = targetView;
        // Decoded once here and returned as is by getIconBitmap.
        this.iconBitmap = BitmapFactory.decodeResource(activity.getResources(), DrawableResIds.overlayIcon);
        // The activity itself receives the picked overlay numbers.
        setListener(activity);
        // bindViews also starts the list inflation, so creating this object begins the thumbnail
        // loads.
        bindViews();
    }

    private void loadThumbnail(final RelativeLayout layout, final int number) {
        UiUtils.getInstance().postOnMainThread(new UiTask() {
            @Override
            public void run() {
                final ImageView imageView = layout.findViewById(ResourceIds.overlayItemImage);
                final ImageView imageView2 = layout.findViewById(ResourceIds.overlayItemFrame);
                final ImageView imageView3 = layout.findViewById(ResourceIds.overlayItemIcon);
                // The format string receives the 1-based item number under the default locale, so
                // item 3 requests the URL with 3 filled in.
                String roundedUrl = String.format(
                        Locale.getDefault(),
                        AppConfig.domainUrl + AppConfig.scratchesThumbPathFormat,
                        number);

                // An IllegalArgumentException from the request is swallowed, which leaves that
                // item without a thumbnail.
                try {
                    // Integer.MIN_VALUE for both sizes asks Glide for the image at its original
                    // size; scaling is done in applyBitmap instead.
                    Glide.with(activity)
                            .asBitmap()
                            .load(roundedUrl)
                            .into(new SimpleTarget(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                                public void applyBitmap(Bitmap bitmap, Transition transition) {
                                    // The bitmap is scaled to a square of panelHeight on each
                                    // side, while the image and frame views are sized panelWidth
                                    // by panelHeight.
                                    Bitmap scaledBitmap = UiUtils.getInstance().scaleBitmap(bitmap, panelHeight, panelHeight);
                                    imageView.getLayoutParams().width = panelWidth;
                                    imageView.getLayoutParams().height = panelHeight;
                                    imageView.setImageBitmap(scaledBitmap);
                                    imageView2.getLayoutParams().width = panelWidth;
                                    imageView2.getLayoutParams().height = panelHeight;
                                    layout.getLayoutParams().width = panelWidth;
                                    layout.getLayoutParams().height = panelHeight;
                                    // The corner icon is a quarter of the item width: with
                                    // panelWidth 192 it is 48 pixels square, though it is hidden
                                    // right after.
                                    int size = (int) (panelWidth / 100.0F * 25.0F);
                                    imageView3.getLayoutParams().width = size;
                                    imageView3.getLayoutParams().height = size;
                                    imageView3.setVisibility(View.GONE);
                                }

                                @Override
                                public void onResourceReady(Object resource, Transition transition) {
                                    // The resource is a Bitmap because the request was built with
                                    // asBitmap.
                                    applyBitmap((Bitmap) resource, transition);
                                }
                            });
                } catch (IllegalArgumentException ignored) {
                }

            }
        });
    }

    private void bindViews() {
        thumbView = (ImageView) this.activity.findViewById(ResourceIds.overlayThumb);
        applyButton = (ImageView) this.activity.findViewById(ResourceIds.overlayApply);
        titleView = (TextView) this.activity.findViewById(ResourceIds.scratchTitle);
        cancelButton = (ImageView) this.activity.findViewById(ResourceIds.overlayCancel);
        resetPanel = (RelativeLayout) this.activity.findViewById(ResourceIds.overlayReset);
        overlayLayout = (RelativeLayout) this.activity.findViewById(ResourceIds.scratchPanel);
        thumbnailContainer = (LinearLayout) this.activity.findViewById(ResourceIds.overlayList);
        loadingBar = (ProgressBar) this.activity.findViewById(ResourceIds.overlayProgress);
        alphaSeekBar = (SeekBar) this.activity.findViewById(ResourceIds.overlayAlphaSeek);
        alphaText = (TextView) this.activity.findViewById(ResourceIds.scratchAlphaText);
        labelText = (TextView) this.activity.findViewById(ResourceIds.scratchLabel);
        overlayLayout.setOnClickListener(new OverlayClickListener());
        // Apply, cancel and reset presses reach onViewTouch through setScaleOnPress.
        UiUtils.getInstance().setScaleOnPress(cancelButton, this);
        UiUtils.getInstance().setScaleOnPress(applyButton, this);
        UiUtils.getInstance().setScaleOnPress(resetPanel, this);
        alphaSeekBar.setOnSeekBarChangeListener(this);
        // Example: a screen height of 1500 gives 1500 / 75 = 20, times 12 = 240 pixels for the
        // list height and for panelHeight, and panelWidth is then 240 / 10 * 8 = 192.
        unitSize = (int) ((float) (AppConstants.screenHeight / 75.0F) * scaleFactor);
        thumbnailContainer.getLayoutParams().height = unitSize;
        this.panelHeight = this.unitSize;
        this.panelWidth = (int) ((float) (this.panelHeight / 10.0F) * 8.0F);
        resetPanel.getLayoutParams().width = panelWidth;
        resetPanel.getLayoutParams().height = panelHeight;
        // Sizes are computed before requestData, so the thumbnail callbacks find panelWidth and
        // panelHeight already set.
        requestData();
    }

    private void requestData() {
        // ControllerCallback stores the returned runner in loadTask.
        UiUtils.getInstance().runAsyncTask(new OverlayInflater(),
                new ControllerCallback());

    }

    private void applyOrCancel() {
        // Reverts the working choice to the last commit. With nothing committed the scratch layer
        // is hidden; otherwise the committed bitmap goes back on the target view, the activity
        // refreshes it and the layer is shown.
        this.currentBitmap = this.pendingBitmap;
        if (this.pendingBitmap == null) {
            activity.showScratchLayer(false);
        } else {
            targetView.setImageBitmap(this.currentBitmap);
            activity.refreshScratchBitmap();
            activity.showScratchLayer(true);
        }
        // In both cases the panel closes and the editor menu returns.
        setPanelVisibility(View.GONE);
        this.activity.getEditorMenu().setMenuVisibility(View.VISIBLE);

    }

    private void updateAlphaProgress(float alpha) {
        // Maps an alpha of 0 to 255 back onto the 0 to 100 seek bar: 127 gives round(49.8) = 50,
        // and 63.75 gives 25.
        int value = Math.round(alpha / 2.55F);
        Logger.debug("PHOTOOverlay", "PROGRESS: " + value);
        alphaSeekBar.setProgress(value);
    }

    private void bindThumbClick(RelativeLayout view, final int index) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is 1-based, matching the thumbnail URL of the same item.
                UiUtils.getInstance().postOnMainThread(new ThumbClickAction());
            }

            class ThumbClickAction implements UiTask {

                @Override
                public void run() {
                    if (listener != null) {
                        listener.onScratchesPicked(index);
                    }
                }
            }
        });
    }

    private void setListener(ScratchesListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewTouch(View view, MotionEvent motionEvent) {
        int viewId = view.getId();
        // Apply commits: the working bitmap becomes the committed one and the panel closes without
        // touching the target view.
        if (viewId == ResourceIds.overlayApply) {
            this.applied = false;
            this.pendingBitmap = this.currentBitmap;
            setPanelVisibility(View.GONE);
            this.activity.getEditorMenu().setMenuVisibility(View.VISIBLE);
        } else if (viewId == ResourceIds.overlayCancel) {
            // Cancel reverts to the last commit.
            applyOrCancel();
        } else if (viewId == ResourceIds.overlayReset) {
            // Reset clears only the working bitmap and hides the layer. The panel stays open, and
            // a later cancel still restores the committed bitmap.
            this.currentBitmap = null;
            this.activity.showScratchLayer(false);
        }
    }


    /**
     * Builds one item per configured overlay, numbered from 1 for both the click index and the
     * thumbnail URL. The list is attached only in onPostExecute.
     */
    class OverlayInflater implements AsyncAction {
        LinearLayout inflatedContainer;

        @Override
        public void onPostExecute() {
            loadingBar.setVisibility(View.GONE);
            loadingBar.startAnimation(AnimationUtils.loadAnimation(activity, AttrIds.hideAnim));
            // The list built in doInBackground is attached here, after the thumbnail requests for
            // its items have already been posted.
            thumbnailContainer.addView(inflatedContainer);
            thumbnailContainer.startAnimation(AnimationUtils.loadAnimation(activity, AttrIds.showAnim));
        }

        @Override
        public void doInBackground(boolean sourceChanged) {
            // A count of zero still yields an empty container that onPostExecute attaches.
            int itemCount = AppConfig.scratchCount;
            inflatedContainer = (LinearLayout) View.inflate(
                    activity, ViewIds.overlayListLayout, null);

            for (int i = 0; i < itemCount; ++i) {
                // Inflated without a parent; the item is attached by the addView below.
                RelativeLayout root = (RelativeLayout) View.inflate(
                        activity, ViewIds.overlayItemLayout, null);
                // The click index and the thumbnail number are both i + 1.
                bindThumbClick(root, i + 1);
                inflatedContainer.addView(root);

                loadThumbnail(root, i + 1);
            }
        }
    }

    public Bitmap getIconBitmap() {
        return this.iconBitmap;
    }

    /**
     * Returns the working choice, which can differ from the committed one until apply is pressed.
     */
    public Bitmap getCurrentBitmap() {
        return this.currentBitmap;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.targetView != null) {
            // Scales the 0 to 100 progress to an image alpha of 0 to 255 by truncation, so 50
            // gives 127. While targetView is null nothing changes, the label included.
            int progress2 = (int) (((float) progress) * 2.55F);
            Logger.debug("PHOTOOverlay", "ALPHA: " + progress2);
            this.targetView.setImageAlpha(progress2);
            this.alphaText.setText(progress + " %");
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public boolean handleBackPress() {
        // Back is consumed only while the panel is visible, and then it acts as cancel.
        if (this.overlayLayout.getVisibility() != View.VISIBLE) {
            return false;
        }
        applyOrCancel();
        return true;
    }

    class OverlayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    class ControllerCallback implements AsyncResultListener {

        @Override
        public void onResult(AsyncRunner er) {
            // Kept so that cancelLoad can stop the inflation.
            loadTask = er;
        }
    }

    public void cancelLoad() {
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
            // Clearing the field makes a second call do nothing.
            this.loadTask = null;
        }
    }

    public void setCurrentBitmap(Bitmap bitmap) {
        // Sets only the working bitmap; nothing is shown or committed here.
        this.currentBitmap = bitmap;
    }

    public void setPanelVisibility(final int show) {
        // The post is skipped when the panel is already in the requested state, so repeated calls
        // do not replay the animation.
        if (this.overlayLayout != null && this.overlayLayout.getVisibility() != show) {
            UiUtils.getInstance().postOnMainThread(new UiTask() {

                @Override
                public void run() {
                    overlayLayout.setVisibility(show);
                    if (show == View.VISIBLE) {
                        overlayLayout.startAnimation(AnimationUtils.loadAnimation(activity, AttrIds.showAnim));
                        if (targetView == null) {
                            return;
                        }
                        float value;
                        // With a committed overlay the bar reflects the target's current alpha;
                        // otherwise it starts at 63.75, which updateAlphaProgress shows as 25
                        // percent.
                        if (pendingBitmap != null) {
                            value = targetView.getImageAlpha();
                        } else {
                            value = 63.75F;
                        }
                        // setProgress calls onProgressChanged when the value changes, and that
                        // call applies the matching alpha to the target view.
                        updateAlphaProgress(value);
                    }
                }
            });
        }
    }
}
