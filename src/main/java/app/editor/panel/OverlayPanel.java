/*
 * Drives an overlay panel with a row of numbered overlay thumbnails loaded from the network, an
 * opacity seek bar, and buttons that keep, confirm or clear the overlay shown in overlayImage.
 * UiUtils.runAsyncTask builds the row and hands back a runner, which is kept for cancelLoading;
 * each thumbnail then loads with Glide on the main thread. Picking an item only reports its
 * 1-based index to the activity, while currentBitmap changes through setCurrentBitmap or the clear
 * button. savedBitmap is copied from currentBitmap by overlayBack and restored by applySelection
 * on confirm or back press.
 */
package app.editor.panel;

import app.helper.Logger;
import app.helper.UiUtils;
import app.resources.AppConfig;
import app.resources.AttrIds;
import app.resources.DrawableResIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import config.AppConstants;

import models.OverlayListener;

import callbacks.UiTask;
import callbacks.AsyncRunner;
import callbacks.AsyncAction;
import callbacks.OnViewTouchListener;
import callbacks.AsyncResultListener;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import baby.photo.frame.baby.photo.editor.ui.activity.PhotoEditorActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.Locale;

public class OverlayPanel implements SeekBar.OnSeekBarChangeListener, OnViewTouchListener {

    private PhotoEditorActivity activity;
    /**
     * Last kept overlay; applySelection puts it back into overlayImage, or hides the layer when it
     * is null.
     */
    private Bitmap savedBitmap;
    /**
     * Row height as a share of screen width in 75ths: 12 / 75 is 16%.
     */
    private float heightRatio = 12;
    private int baseHeight;
    private Bitmap currentBitmap;
    /**
     * Decoded once from a drawable at construction and handed out by getDefaultBitmap.
     */
    private Bitmap defaultBitmap;
    ImageView backButton;
    ImageView confirmButton;
    RelativeLayout clearButton;
    SeekBar alphaSeekBar;
    TextView alphaText;
    TextView titleText;
    TextView labelText;
    RelativeLayout panelLayout;
    LinearLayout optionsLayout;
    ProgressBar loadingBar;

    /**
     * Cell size of the overlay row, set in bindViews before loadOverlays starts filling the row.
     */
    private int itemHeight;
    private int itemWidth;

    private ImageView previewImage;
    private AsyncRunner task;
    private ImageView overlayImage;
    private OverlayListener listener;

    private boolean pendingSave = false;

    public OverlayPanel(PhotoEditorActivity activity, ImageView overlayImage) {
        this.activity = activity;
        this.overlayImage = overlayImage;
        this.defaultBitmap = BitmapFactory.decodeResource(
            activity.getResources(),
            DrawableResIds.defaultOverlay
        );
        setListener(this.activity);
        bindViews();
    }

    /**
     * Builds a detached LinearLayout of overlay items, then onPostExecute hides the spinner and
     * attaches the finished row to optionsLayout.
     */
    class ItemsLoadCallback implements AsyncAction {
        LinearLayout itemsLayout;

        @Override
        public void doInBackground(boolean isHorizontal) {
            // Inflates AppConfig.filmyCount items; each thumbnail is only requested here and is
            // filled in later when Glide delivers it.
            int overlayCount = AppConfig.filmyCount;
            itemsLayout = (LinearLayout) View.inflate(activity, ViewIds.overlayList, null);
            // Overlay numbering starts at 1.
            for (int i = 0; i < overlayCount; i++) {
                RelativeLayout item = (RelativeLayout) View.inflate(activity, ViewIds.overlayItem, null);
                bindItemClick(item, i + 1);
                itemsLayout.addView(item);
                loadThumbnail(item, i + 1);
            }
        }

        @Override
        public void onPostExecute() {
            loadingBar.setVisibility(View.GONE);
            loadingBar.startAnimation(AnimationUtils.loadAnimation(activity, AttrIds.loadingExit));
            optionsLayout.addView(itemsLayout);
            optionsLayout.startAnimation(AnimationUtils.loadAnimation(activity, AttrIds.panelEnter));
        }
    }

    /**
     * Keeps the runner returned by runAsyncTask so that cancelLoading can stop the load.
     */
    class TaskCallback implements AsyncResultListener {
        @Override
        public void onResult(AsyncRunner bitmapTask) {
            task = bitmapTask;
        }
    }

    /**
     * Requests one item's thumbnail. The 1-based index fills the thumbnail path format placed
     * after AppConfig.domainUrl, so the third item uses index 3.
     */
    private void loadThumbnail(@NonNull final RelativeLayout itemLayout, final int index) {
        UiUtils.getInstance().postOnMainThread(new UiTask() {
            @Override
            public void run() {
                final ImageView image1 = itemLayout.findViewById(ResourceIds.overlayItemImage);
                final ImageView image2 = itemLayout.findViewById(ResourceIds.overlayItemFrame);
                final ImageView image3 = itemLayout.findViewById(ResourceIds.overlayItemIcon);
                String imageUrl = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.filmyOverlayThumbPathFormat, index);
                // Glide.with throws IllegalArgumentException for an activity that is already
                // destroyed; that load is dropped and the item gets no thumbnail.
                try {
                    Glide
                            .with(activity)
                            .asBitmap()
                            .load(imageUrl)
                            .into(new SimpleTarget(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                // Scales the thumbnail into a square bitmap of itemHeight by
                                // itemHeight, then sizes the image, the frame and the item itself
                                // to itemWidth by itemHeight.
                                public void applyThumbnail(@NonNull Bitmap thumbnail, @Nullable Transition transition) {
                                    Bitmap scaledThumbnail = UiUtils.getInstance().scaleBitmap(thumbnail, itemHeight, itemHeight);
                                    image1.getLayoutParams().width = itemWidth;
                                    image1.getLayoutParams().height = itemHeight;
                                    image1.setImageBitmap(scaledThumbnail);

                                    image2.getLayoutParams().width = itemWidth;
                                    image2.getLayoutParams().height = itemHeight;

                                    itemLayout.getLayoutParams().width = itemWidth;
                                    itemLayout.getLayoutParams().height = itemHeight;

                                    // The icon is a quarter of the item width before it is hidden;
                                    // for example, 137 / 100 * 25 = 34.25, which the cast cuts to
                                    // 34.
                                    int image3Size = (int) ((itemWidth / 100f) * 25);
                                    image3.getLayoutParams().width = image3Size;
                                    image3.getLayoutParams().height = image3Size;

                                    image3.setVisibility(View.GONE);
                                }

                                @Override
                                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                    applyThumbnail((Bitmap) resource, transition);
                                }
                            });
                } catch (IllegalArgumentException e) {

                }
            }
        });
    }

    /**
     * Commits the kept state. With no savedBitmap the overlay layer is hidden; otherwise
     * savedBitmap becomes currentBitmap again, replacing anything picked or cleared since the last
     * overlayBack press. The panel then closes and the editor menu returns.
     */
    private void applySelection() {
        if (savedBitmap == null) {
            activity.showFilmyLayer(false);
        } else {
            currentBitmap = savedBitmap;
            overlayImage.setImageBitmap(currentBitmap);
            activity.refreshFilmyBitmap();
            activity.showFilmyLayer(true);
        }
        setPanelVisibility(View.GONE);
        activity.getEditorMenu().setMenuVisibility(0);
    }

    private void bindViews() {
        previewImage = activity.findViewById(ResourceIds.overlayPreview);
        backButton = activity.findViewById(ResourceIds.overlayBack);
        titleText = activity.findViewById(ResourceIds.overlayTitle);
        confirmButton = activity.findViewById(ResourceIds.overlayConfirm);
        clearButton = activity.findViewById(ResourceIds.overlayClear);
        panelLayout = activity.findViewById(ResourceIds.overlayPanel);
        optionsLayout = activity.findViewById(ResourceIds.overlayOptions);
        loadingBar = activity.findViewById(ResourceIds.overlayLoading);
        alphaSeekBar = activity.findViewById(ResourceIds.overlayAlphaSeekBar);
        alphaText = activity.findViewById(ResourceIds.overlayAlphaText);
        labelText = activity.findViewById(ResourceIds.overlayLabel);

        panelLayout.setOnClickListener(new EmptyClickListener());

        UiUtils.getInstance().setScaleOnPress(confirmButton, this);
        UiUtils.getInstance().setScaleOnPress(backButton, this);
        UiUtils.getInstance().setScaleOnPress(clearButton, this);

        alphaSeekBar.setOnSeekBarChangeListener(this);

        // On a 1080-pixel-wide screen, 1080 / 75 * 12 = 172.8, which the cast cuts to 172.
        baseHeight = (int) (AppConstants.screenWidth / 75f * heightRatio);
        optionsLayout.getLayoutParams().height = baseHeight;

        // Items are 8:10 (width:height) and as tall as the options row.
        itemHeight = baseHeight;
        // For a height of 172, 172 / 10 * 8 = 137.6, which the cast cuts to 137.
        itemWidth = (int) ((itemHeight / 10f) * 8);

        clearButton.getLayoutParams().width = itemWidth;
        clearButton.getLayoutParams().height = itemHeight;

        // Runs last because the item callbacks read itemWidth and itemHeight.
        loadOverlays();
    }

    private void loadOverlays() {
        UiUtils.getInstance().runAsyncTask(new ItemsLoadCallback(), new TaskCallback());
    }

    // Converts an image alpha (0..255) to a seek bar percentage.
    private void setAlphaFromProgress(final float progress) {
        // For example, an alpha of 127 gives 127 / 2.55 = 49.8, which rounds to 50, and 63.75
        // gives exactly 25.
        int alpha = Math.round(progress / 2.55f);
        Logger.debug("PHOTOOverlay", "PROGRESS: " + alpha);
        // Setting the progress fires onProgressChanged, which converts it back and applies it to
        // overlayImage, so 50 becomes 127.
        alphaSeekBar.setProgress(alpha);
    }

    /**
     * Attached in bindViews only to make the panel clickable, so taps on its blank areas go no
     * further.
     */
    class EmptyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * A click only reports the 1-based index to the listener, posted to the main thread; this
     * panel does not choose the bitmap.
     */
    private void bindItemClick(RelativeLayout itemView, final int itemIndex) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiUtils.getInstance().postOnMainThread(new ItemAction());
            }

            class ItemAction implements UiTask {
                @Override
                public void run() {
                    if (listener != null) listener.onFilmyPicked(itemIndex);
                }
            }
        });
    }

    private void setListener(OverlayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == ResourceIds.overlayBack) {
            pendingSave = false;
            // overlayBack is the tick: it stores currentBitmap as the saved state and closes the
            // panel without calling applySelection.
            savedBitmap = currentBitmap;
            setPanelVisibility(View.GONE);
            activity.getEditorMenu().setMenuVisibility(0);
        } else if (view.getId() == ResourceIds.overlayConfirm) {
            applySelection();
        } else if (view.getId() == ResourceIds.overlayClear) {
            // Clearing drops currentBitmap and hides the layer but leaves savedBitmap, so a later
            // confirm brings the saved overlay back.
            currentBitmap = null;
            activity.showFilmyLayer(false);
        }
    }

    public Bitmap getDefaultBitmap() {
        return defaultBitmap;
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With no overlayImage, neither the alpha nor the percentage label changes.
        if (overlayImage != null) {
            // Progress maps to image alpha as progress * 2.55, truncated, so 50 gives 127 and 100
            // gives 255.
            int alpha = (int) (progress * 2.55f);
            Logger.debug("PHOTOOverlay", "ALPHA: " + alpha);
            overlayImage.setImageAlpha(alpha);
            alphaText.setText(progress + " %");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Back-press hook. An open panel closes through applySelection, the same way confirm closes
     * it.
     */
    public boolean dismissIfVisible() {
        if (panelLayout.getVisibility() != View.VISIBLE) return false;
        applySelection();
        return true;
    }

    /**
     * Cancels the row-building runner, passing true, and forgets it, so a second call does
     * nothing.
     */
    public void cancelLoading() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    /**
     * Sets the overlay in use without touching overlayImage or savedBitmap.
     */
    public void setCurrentBitmap(Bitmap bitmap) {
        this.currentBitmap = bitmap;
    }

    public void setPanelVisibility(final int visibility) {
        // Nothing happens before the views are bound or when the visibility already matches.
        if (panelLayout != null && panelLayout.getVisibility() != visibility) {
            UiUtils.getInstance().postOnMainThread(new UiTask() {
                @Override
                public void run() {
                    panelLayout.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        panelLayout.startAnimation(AnimationUtils.loadAnimation(activity, AttrIds.panelEnter));
                        if (overlayImage == null) return;
                        // Without a saved overlay the seek bar starts at 25%.
                        float alpha = savedBitmap != null ? overlayImage.getImageAlpha() : 63.75f;
                        // Setting the seek bar also reapplies the alpha to overlayImage through
                        // onProgressChanged, so a saved alpha of 127 comes back as 127 and the
                        // default becomes 63.
                        setAlphaFromProgress(alpha);
                    }
                }
            });
        }
    }
}
