/*
 * Runs the scratch picker panel of the photo editor. It binds its views from the activity window,
 * sizes a thumbnail strip from the screen width, builds the items in a background task and turns
 * the alpha slider into the scratch image's alpha. A tap on an item posts its 1-based position to
 * the activity through onScratchSelected. Each item's thumbnail is loaded with Glide and sized
 * from scratchWidth and scratchHeight. appliedBitmap holds the current choice and pendingBitmap
 * the one kept by Apply, which Cancel and Back restore through cancelEdit.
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
import baby.photo.frame.baby.photo.editor.ui.listeners.FilterSelectionListener2;
import baby.photo.frame.baby.photo.editor.ui.util.ScreenMetrics;

import core.utils.AppHelper;
import app.helper.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.Locale;

public class ListScratch implements SeekBar.OnSeekBarChangeListener, TouchHandler {

    /**
     * Item size in pixels, set in setupViews and read by each thumbnail load.
     */
    private int scratchHeight;
    private int scratchWidth;
    private int listHeight;
    /**
     * The activity, set in the constructor. Item taps report to it.
     */
    private FilterSelectionListener2 callback;
    /**
     * Decoded once in the constructor and only handed out by getDefaultBitmap.
     */
    private Bitmap defaultBitmap;
    /**
     * Current choice: set from outside through setAppliedBitmap, copied into pendingBitmap by
     * Apply and cleared by Original.
     */
    private Bitmap appliedBitmap;
    /**
     * Handle of the list-building task, stored by ScratchTaskCallback and cleared by cancelTask.
     */
    private TaskHandle loadTask;
    private PhotoEditorActivity activity;
    private ImageView scratchImage;
    /**
     * Bitmap kept by the last Apply. While it is null, cancelEdit switches scratches off and the
     * slider opens at a quarter.
     */
    private Bitmap pendingBitmap;

    /**
     * Percent of the screen width used as the strip height.
     */
    private float baseSize = 12;

    @BindView(R.id.bgOriginScratch)
    ImageView bgOriginScratch;
    @BindView(R.id.ScratchApply)
    ImageView scratchApply;
    @BindView(R.id.txtscratches)
    TextView txtscratches;
    @BindView(R.id.ScratchCancel)
    ImageView scratchCancel;
    @BindView(R.id.ScratchOriginal)
    RelativeLayout scratchOriginal;
    @BindView(R.id.layoutListScratch)
    RelativeLayout layoutListScratch;
    @BindView(R.id.listScratch)
    LinearLayout listScratch;
    @BindView(R.id.loadingListScratch)
    ProgressBar loadingListScratch;
    @BindView(R.id.seekBarAlphaScratch)
    SeekBar seekBarAlphaScratch;
    @BindView(R.id.txtAlphaScratch)
    TextView txtAlphaScratch;
    @BindView(R.id.txtTitleAlphaScratch)
    TextView txtTitleAlphaScratch;

    public ListScratch(PhotoEditorActivity activity, ImageView scratchImage) {
        this.activity = activity;
        this.scratchImage = scratchImage;
        defaultBitmap = BitmapFactory.decodeResource(
                activity.getResources(), R.drawable.mylibsutil_bg_null);
        // Set before setupViews so the callback is in place before items are built.
        setCallback(activity);
        setupViews();
    }

    private void setupViews() {
        // Binding must come before any use of the fields below. Views are looked up in the whole
        // window.
        ButterKnife.bind(this, activity.getWindow().getDecorView());
        // Making the panel root clickable keeps taps on its empty parts from reaching the views
        // below.
        layoutListScratch.setOnClickListener(new ScratchNoOpClick());
        AppHelper.getInstance().setTouchHandler(scratchCancel, this);
        AppHelper.getInstance().setTouchHandler(scratchApply, this);
        AppHelper.getInstance().setTouchHandler(scratchOriginal, this);
        seekBarAlphaScratch.setOnSeekBarChangeListener(this);
        // the strip takes baseSize percent of the screen, items use a 4:5 width to height ratio
        listHeight = (int) ((ScreenMetrics.screenWidth / 100.0f) * baseSize);
        listScratch.getLayoutParams().height = listHeight;
        scratchHeight = listHeight;
        // For a 129 pixel strip this gives 129 / 10 * 8 = 103.2, cut to 103.
        scratchWidth = (int) (listHeight / 10f * 8f);
        scratchOriginal.getLayoutParams().width = scratchWidth;
        scratchOriginal.getLayoutParams().height = scratchHeight;
        // Called last because thumbnail loads read scratchWidth and scratchHeight.
        loadFrames();
    }

    private void loadFrames() {
        // The callback gets the task handle, which cancelTask uses to stop the build.
        AppHelper.getInstance().runInBackground(new ScratchListBuilder(), new ScratchTaskCallback());
    }

    /**
     * Rolls back to what the last Apply kept and closes the panel. Cancel and handleBack both use
     * it. With nothing kept, the scratch effect is switched off instead.
     */
    private void cancelEdit() {
        if (pendingBitmap == null) {
            (activity).setScratchEnabled(false);
        } else {
            appliedBitmap = pendingBitmap;
            // The field, the image view and the activity are all updated before scratches are
            // switched on.
            scratchImage.setImageBitmap(pendingBitmap);
            (activity).updateScratch();
            (activity).setScratchEnabled(true);
        }

        setLayoutVisibility(View.GONE);
        (activity).getMenuController().setType(0);
    }

    /**
     * Turns a 0 to 255 alpha back into slider percent, rounding: 63.75 gives 25 and 127 gives
     * 50.
     */
    private void setAlphaProgress(float alpha) {
        // When the value changes, setProgress calls onProgressChanged, which sets the scratch
        // image alpha from it.
        float fProgress = alpha / 2.55f;
        int progress = Math.round(fProgress);
        Logger.log("PHOTOOverlay", "PROGRESS: " + progress);
        seekBarAlphaScratch.setProgress(progress);
    }

    /**
     * Each item gets its own listener holding its position, which is 1-based.
     */
    private void setItemClick(RelativeLayout layoutItem, final int position) {
        layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is posted rather than reported inside the click.
                AppHelper.getInstance().post(new ScratchSelectAction());
            }

            class ScratchSelectAction implements UiAction {
                @Override
                public void run() {
                    // callback is read when the posted action runs. A null callback makes the tap
                    // do nothing.
                    if (callback != null) {
                        callback.onScratchSelected(position);
                    }
                }
            }
        });
    }

    private void setCallback(FilterSelectionListener2 itemSelectionListener) {
        this.callback = itemSelectionListener;
    }

    /**
     * Touches on Apply, Cancel and Original arrive here through AppHelper.
     */
    @Override
    public void onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.ScratchApply:
                // Apply keeps the current choice so a later Cancel or Back returns to it.
                pendingBitmap = appliedBitmap;
                setLayoutVisibility(View.GONE);

                (activity).getMenuController().setType(0);
                break;
            case R.id.ScratchCancel:
                cancelEdit();
                break;


            case R.id.ScratchOriginal:
                // Original clears the choice and switches scratches off. The panel stays open and
                // pendingBitmap is kept.
                appliedBitmap = null;
                (activity).setScratchEnabled(false);

                break;

        }
    }

    public Bitmap getDefaultBitmap() {
        return defaultBitmap;
    }

    public Bitmap getAppliedBitmap() {
        return appliedBitmap;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (scratchImage != null) {
            // Slider percent times 2.55, truncated by the cast: 50 gives 127.5 and then 127.
            float fAlpha = progress * 2.55f;
            int alpha = (int) fAlpha;
            Logger.log("PHOTOOverlay", "ALPHA: " + alpha);
            scratchImage.setImageAlpha(alpha);
            // The label shows the percent, not the alpha.
            txtAlphaScratch.setText(progress + " %");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public boolean handleBack() {
        // Returns false while the panel is hidden, which leaves the back press to the caller.
        // Otherwise it acts as Cancel and reports the press as handled.
        if (layoutListScratch.getVisibility() != View.VISIBLE) {
            return false;
        }
        cancelEdit();
        return true;
    }

    public void cancelTask() {
        // Clearing the handle makes repeated calls do nothing.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    public void setAppliedBitmap(Bitmap bitmap) {
        this.appliedBitmap = bitmap;
    }

    public void setLayoutVisibility(int visibility) {
        // Only a real change is posted, so the fade-in and slider reset happen only when the panel
        // goes from hidden to shown.
        if (layoutListScratch != null && layoutListScratch.getVisibility() != visibility) {
            AppHelper.getInstance().post(new UiAction() {
                @Override
                public void run() {
                    layoutListScratch.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        layoutListScratch.startAnimation(
                                AnimationUtils.loadAnimation(
                                        activity, R.anim.fade_in));
                        if (scratchImage == null)
                            return;
                        // without a kept scratch the slider starts at a quarter of full alpha
                        float percent = pendingBitmap != null
                                ? scratchImage.getImageAlpha()
                                : 255f / 4f;
                        // With no kept scratch, 63.75 gives slider 25, which onProgressChanged
                        // turns back into alpha 63.
                        setAlphaProgress(percent);
                    }
                }
            });
        }
    }

    /**
     * Posted per item. The item's sizes are applied only when Glide delivers the bitmap.
     */
    private void loadThumbnail(final RelativeLayout layout, final int index) {
        AppHelper.getInstance().post(new UiAction() {
            @Override
            public void run() {
                final ImageView imageFrame = (ImageView) layout.findViewById(R.id.image_frame);
                final ImageView imageSelected = (ImageView) layout.findViewById(R.id.image_selected);
                final ImageView imageCheck = (ImageView) layout.findViewById(R.id.image_icon_check);
                Locale locale = Locale.US;
                // basePath plus scratchPath is used as the format string, so it needs one integer
                // placeholder for index. Its digits are always ASCII.
                String path = String.format(locale, AppConfig.basePath + AppConfig.scratchPath, index);
                try {
                    // A load that throws IllegalArgumentException is caught, and that item simply
                    // stays without a thumbnail.
                    Glide.with(activity)
                            .asBitmap()
                            .load(path)
                            .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // scaleBitmap gets scratchHeight for both sides, while the
                                    // views below are scratchWidth by scratchHeight.
                                    Bitmap mBitmap = AppHelper.getInstance().scaleBitmap(resource, scratchHeight, scratchHeight);
                                    imageFrame.getLayoutParams().width = scratchWidth;
                                    imageFrame.getLayoutParams().height = scratchHeight;
                                    imageFrame.setImageBitmap(mBitmap);
                                    imageSelected.getLayoutParams().width = scratchWidth;
                                    imageSelected.getLayoutParams().height = scratchHeight;
                                    layout.getLayoutParams().width = scratchWidth;
                                    layout.getLayoutParams().height = scratchHeight;
                                    // The check icon is a quarter of the item width: 103 gives
                                    // 25.75, cut to 25.
                                    int size = (int) ((scratchWidth / 100.0f) * 25);
                                    imageCheck.getLayoutParams().width = size;
                                    imageCheck.getLayoutParams().height = size;
                                    // The check mark starts hidden.
                                    imageCheck.setVisibility(View.GONE);
                                }
                            });
                } catch (IllegalArgumentException e) {

                }
            }
        });
    }

    /**
     * Stores the task handle that AppHelper delivers so cancelTask can stop the build.
     */
    class ScratchTaskCallback implements ResultCallback {
        @Override
        public void onTaskReady(TaskHandle task) {
            loadTask = task;
        }
    }


    /**
     * Its only effect is to make the panel root clickable.
     */
    class ScratchNoOpClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }

    class ScratchListBuilder implements ListLoader {
        /**
         * Set by buildItems and attached by showItems, so showItems needs buildItems to have run
         * first.
         */
        LinearLayout itemContainer;

        @Override
        public void buildItems(boolean isCancelled) {
            int total = AppConfig.scratchCount;
            // Inflated without a parent and attached to listScratch in showItems.
            itemContainer = (LinearLayout) View.inflate(activity, R.layout.pf_layout_linearlayout, null);
            for (int position = 0; position < total; position++) {

                RelativeLayout layoutItem = (RelativeLayout) View.inflate(activity, R.layout.pf_item_filter_mainactivity, null);
                // Items are numbered from 1, so with scratchCount 3 the positions are 1, 2 and 3.
                // A count of 0 leaves the row empty.
                setItemClick(layoutItem, position + 1);
                itemContainer.addView(layoutItem);
                loadThumbnail(layoutItem, position + 1);
            }
        }

        @Override
        public void showItems() {
            // The spinner is hidden and the built row fades in.
            loadingListScratch.setVisibility(View.GONE);
            loadingListScratch.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
            listScratch.addView(itemContainer);
            listScratch.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        }
    }
}
