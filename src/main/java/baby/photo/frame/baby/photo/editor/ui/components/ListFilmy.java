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
import baby.photo.frame.baby.photo.editor.callback.ListLoader;
import baby.photo.frame.baby.photo.editor.callback.ResultCallback;
import baby.photo.frame.baby.photo.editor.callback.TaskHandle;
import baby.photo.frame.baby.photo.editor.callback.TouchHandler;
import baby.photo.frame.baby.photo.editor.callback.UiAction;
import baby.photo.frame.baby.photo.editor.ui.activity.PhotoEditorActivity;
import baby.photo.frame.baby.photo.editor.ui.selection.FilmySelectionListener;
import baby.photo.frame.baby.photo.editor.ui.util.ScreenMetrics;

import butterknife.BindView;
import butterknife.ButterKnife;

import core.util.AppHelper;
import app.helper.Logger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.Locale;

/**
 * Drives the filmy panel: a horizontal list of filmy thumbnails, the apply, cancel and original
 * buttons, and an opacity seek bar that sets targetImage's image alpha. It is also the
 * TouchHandler for those three buttons.
 */
public class ListFilmy implements SeekBar.OnSeekBarChangeListener, TouchHandler {
    /*----------Declaring the main Variables (Start)---------*/
    @BindView(R.id.bgOriginFilmy)
    ImageView bgOriginFilmy;
    @BindView(R.id.FilmyApply)
    ImageView FilmyApply;
    @BindView(R.id.FilmyCancel)
    ImageView FilmyCancel;
    @BindView(R.id.txtFlimy)
    TextView txtFlimy;

    @BindView(R.id.FilmyOriginal)
    RelativeLayout FilmyOriginal;
    @BindView(R.id.layoutListFilmy)
    RelativeLayout layoutListFilmy;
    private FilmySelectionListener selectionListener;

    @BindView(R.id.listFilmy)
    LinearLayout listFilmy;
    @BindView(R.id.loadingListFilmy)
    ProgressBar loadingListFilmy;
    @BindView(R.id.seekBarAlphaFilmy)
    SeekBar seekBarAlphaFilmy;
    @BindView(R.id.txtAlphaFilmy)
    TextView txtAlphaFilmy;
    @BindView(R.id.txtTitleAlphaFilmy)
    TextView txtTitleAlphaFilmy;

    private PhotoEditorActivity activity;
    private int itemWidth,itemHeight,baseHeight;
    /**
     * originalBitmap is the empty background, decoded once at construction. currentBitmap is the
     * filmy being previewed, and appliedBitmap the one last confirmed with apply, which cancel and
     * back restore.
     */
    private Bitmap originalBitmap, currentBitmap, appliedBitmap;
    /**
     * Percentage of ScreenMetrics.screenSize used for both the list height and the item height.
     */
    private float baseSize=12.0f;
    private ImageView targetImage;

    /**
     * Set through TaskStartListener and cleared by cancelTask.
     */
    private TaskHandle task;
    /*----------Declaring the main Variables (End)---------*/

    /*----------Method to declare class and setup seek bar listener (Start)---------*/
    public ListFilmy(PhotoEditorActivity activity, ImageView targetImage) {
        this.activity = activity;
        this.targetImage = targetImage;

        originalBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable
                .mylibsutil_bg_null);

        // The activity itself must implement FilmySelectionListener. It receives the 1-based item
        // positions.
        setSelectionListener(activity);

        // Keep this last. It binds every @BindView field, and every other method assumes those
        // views exist.
        setupViews();

    }


    /**
     * Returns true only while the panel is visible, and then acts like the cancel button.
     * Otherwise the back press is left to the caller.
     */
    public boolean handleBackPressed() {
        if (layoutListFilmy.getVisibility() != View.VISIBLE) {
            return false;
        }
        cancelSelection();
        return true;
    }

    /**
     * Builds the filmy items and adds them to the list once loading has finished.
     */
    class ItemsLoadListener implements ListLoader {
        /**
         * Filled off-screen by buildItems and attached in onLoadFinished, so onLoadFinished relies
         * on buildItems having run first.
         */
        LinearLayout itemsContainer;

        /**
         * Creates AppConfig.filmyCount items in a detached container. A count of zero or less
         * leaves it empty. Positions are 1-based (j + 1) and feed both the click callback and the
         * thumbnail path.
         */
        @Override
        public void buildItems(boolean whileLoading) {
            int count = AppConfig.filmyCount;
            itemsContainer = (LinearLayout) View.inflate(activity, R.layout.pf_layout_linearlayout, null);
            for (int j = 0; j < count; j++) {
                RelativeLayout itemLayout = (RelativeLayout) View.inflate(activity, R
                        .layout.pf_item_filter_mainactivity, null);
                setItemClickListener(itemLayout, j + 1);
                itemsContainer.addView(itemLayout);
                loadItemThumbnail(itemLayout, j + 1);
            }
        }

        @Override
        public void onLoadFinished() {
            // Remove loading progress and add the new list
            loadingListFilmy.setVisibility(View.GONE);
            loadingListFilmy.startAnimation(AnimationUtils.loadAnimation(activity, R.anim
                    .fade_out));
            // Every item is attached in one step, only after loading ends.
            listFilmy.addView(itemsContainer);
            listFilmy.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        }
    }

    /**
     * Callback when a task was started.
     */
    class TaskStartListener implements ResultCallback {
        @Override
        public void onTaskStarted(TaskHandle taskHandle) {
            // Kept so that cancelTask can stop the loading later.
            task = taskHandle;
        }
    }

    /**
     * Does nothing on click.
     */
    class NoopClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }
    /*----------Method to declare class and setup seek bar listener (End)---------*/


    /**
     * Sets the listener that is notified when a filmy item is selected.
     */
    private void setSelectionListener(FilmySelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Setups all click listeners, sizes the list and kicks off filmy loading
     */
    private void setupViews() {

        // Views are looked up in the whole activity window, so these ids must exist in the
        // activity's layout. The binding throws if one is missing.
        ButterKnife.bind(this, activity.getWindow().getDecorView());

        // dummy click listener so clicks on the layout are consumed
        layoutListFilmy.setOnClickListener(new NoopClickListener());

        // register item touch listener
        AppHelper.getInstance().setTouchHandler(FilmyCancel, this);
        AppHelper.getInstance().setTouchHandler(FilmyApply, this);
        AppHelper.getInstance().setTouchHandler(FilmyOriginal, this);

        // register seek bar change listener
        seekBarAlphaFilmy.setOnSeekBarChangeListener(this);

        // set layout and item sizes
        baseHeight = (int) ((ScreenMetrics.screenSize / 100.0f) * baseSize);
        // baseHeight is 12 percent of screenSize, truncated. A screenSize of 1080 gives 129, which
        // is both the list height and the item height.
        listFilmy.getLayoutParams().height = baseHeight;
        itemHeight = baseHeight;
        // Items are 4:5, so the width is 80 percent of the height. A height of 129 gives a width
        // of 103.
        itemWidth = (int) ((itemHeight / 10.0f) * (8));
        FilmyOriginal.getLayoutParams().width = itemWidth;
        FilmyOriginal.getLayoutParams().height = itemHeight;

        // kick off loading of filmies
        loadFilmies();
    }

    /*----------Method to set list filmy (Start)---------*/
    private void loadFilmies() {
        AppHelper.getInstance().startListLoading(new ItemsLoadListener(), new TaskStartListener());
    }


    /**
     * Updates the seek bar from an alpha value in the range 0..255.
     */
    private void updateAlphaSeekBar(float alpha) {
        // This is the inverse of onProgressChanged, and the cast truncates: 63.75 maps to about 25
        // and 255 to about 100. setProgress calls onProgressChanged only when the value changes,
        // and that call writes the alpha back to targetImage.
        int progress = (int) (alpha / 2.55f);
        Logger.log("PHOTOOverlay", "PROGRESS: " + progress);
        seekBarAlphaFilmy.setProgress(progress);
    }

    /**
     * Sets the on click listener for the item.
     */
    private void setItemClickListener(RelativeLayout itemLayout, final int position) {
        // Each listener captures its own 1-based position.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.getInstance().runOnUi(new ItemSelectAction());
            }

            class ItemSelectAction implements UiAction {
                @Override
                public void runSelect() {
                    if (selectionListener != null) {
                        selectionListener.onFilmySelected(position);
                    }
                }
            }
        });
    }

    /**
     * Shows or hides the filmy list layout.
     */
    public void setLayoutVisibility(final int visibility) {
        // Does nothing when the view is unbound or already in the requested state. Repeated calls
        // therefore neither restart the fade-in nor reset the seek bar.
        if (layoutListFilmy == null || layoutListFilmy.getVisibility() == visibility)
            return;

        AppHelper.getInstance().runOnUi(new UiAction() {
            @Override
            public void runSelect() {
                layoutListFilmy.setVisibility(visibility);
                if (visibility == View.VISIBLE) {
                    layoutListFilmy.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                } else {
                    // Hiding stops here. The seek bar is synced only when the panel opens.
                    return;
                }

                // take the seek bar value from the target image if a filmy has been applied,
                // otherwise use 25 percent
                if (targetImage == null)
                    return;
                // 63.75 is 25 percent of the 0..255 alpha range.
                float alpha = 63.75f;
                if (appliedBitmap != null) {
                    // Once a filmy has been applied, the panel reopens at the opacity last set on
                    // targetImage.
                    alpha = targetImage.getImageAlpha();
                }
                updateAlphaSeekBar(alpha);
            }
        });
    }
    /*----------Method to set list filmy (End)---------*/


    /*----------Method to handling the click (Start)---------*/
    @Override
    public void onToolTouch(View v, MotionEvent event) {
        // Ids other than the three buttons are ignored.
        switch (v.getId()) {
            case R.id.FilmyCancel:
                // if no filmy has been applied previously, set the current filmy to stay with
                // the original image
                cancelSelection();
                break;
            case R.id.FilmyApply:
                // Apply only records the previewed bitmap as the fallback for cancel and back. If
                // original was pressed just before, this stores null, and a later cancel hides the
                // filmy.
                appliedBitmap = currentBitmap;
                // hide layout and set visibility of buttons to enable overlay
                setLayoutVisibility(View.GONE);
                activity.getMenuPanel().setMenuVisibility(0);
                break;
            case R.id.FilmyOriginal:
                // Clears only the preview. appliedBitmap stays unchanged until apply is pressed.
                currentBitmap = null;
                activity.showFilmy(false);
                break;
        }
    }

    /**
     * Cancels a selection of a filmy.
     */
    private void cancelSelection() {
        // With nothing applied, the preview is simply hidden. Otherwise the applied bitmap is put
        // back into currentBitmap and targetImage before refreshFilmy and showFilmy(true) are
        // called.
        if (appliedBitmap == null) {
            activity.showFilmy(false);
        } else {
            currentBitmap = appliedBitmap;
            targetImage.setImageBitmap(appliedBitmap);
            activity.refreshFilmy();
            activity.showFilmy(true);
        }
        // Both branches close the panel and restore the menu, as apply does.
        setLayoutVisibility(View.GONE);
        activity.getMenuPanel().setMenuVisibility(0);
    }


    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    /**
     * Null while nothing is previewed, for example after the original button.
     */
    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    /*----------Method to handling the click (End)---------*/

    /*----------Method to handling the seekbar (Start)---------*/
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (targetImage == null) {
            return;
        }

        // Maps 0..100 percent to 0..255 alpha, truncated: 50 gives 127. This also runs for
        // setProgress calls from updateAlphaSeekBar, which is how reopening the panel restores the
        // alpha.
        int alpha = (int) (progress * 2.55f);
        Logger.log("PHOTOOverlay", "ALPHA: " + alpha);
        targetImage.setImageAlpha(alpha);

        txtAlphaFilmy.setText(progress + " %");
    }
    /*----------Method to handling the seekbar (End)---------*/

    private void loadItemThumbnail(RelativeLayout itemLayout, final int position) {

        final RelativeLayout layout = itemLayout;

        AppHelper.getInstance().runOnUi(new UiAction() {
            @Override
            public void runSelect() {

                // These ids must exist in pf_item_filter_mainactivity.
                final ImageView imageFrame = layout.findViewById(R.id.image_frame);
                final ImageView imageSelected = layout.findViewById(R.id.image_selected);
                final ImageView imageCheck = layout.findViewById(R.id.image_icon_check);
                // The 1-based position is formatted into pathPrefix + filmyPattern using the
                // US locale, so the digits are always ASCII.
                String url = String.format(Locale.US, AppConfig.pathPrefix + AppConfig.filmyPattern,
                        position);
                // Glide.with throws IllegalArgumentException, for example when the activity has
                // already been destroyed.
                try {
                    // The image is fetched at full size and then scaled to itemHeight by
                    // itemHeight. Item sizes are set only once it arrives, so an item whose load
                    // fails keeps its inflated size.
                    Glide.with(activity)
                            .asBitmap()
                            .load(url)
                            .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                    Bitmap bitmapfilmy = AppHelper.getInstance().scaleBitmap(resource, itemHeight, itemHeight);

                                    imageFrame.getLayoutParams().width = itemWidth;
                                    imageFrame.getLayoutParams().height = itemHeight;
                                    imageFrame.setImageBitmap(bitmapfilmy);

                                    imageSelected.getLayoutParams().width = itemWidth;
                                    imageSelected.getLayoutParams().height = itemHeight;

                                    layout.getLayoutParams().width = itemWidth;
                                    layout.getLayoutParams().height = itemHeight;

                                    // The check icon is square, at 25 percent of the item width: a
                                    // width of 103 gives 25.
                                    int sizan = (int) ((itemWidth / 100.0f) * (25));
                                    imageCheck.getLayoutParams().width = sizan;
                                    imageCheck.getLayoutParams().height = sizan;
                                    imageCheck.setVisibility(View.GONE);
                                }
                            });
                } catch (IllegalArgumentException e) {
                    // a failed thumbnail load is ignored
                }
            }
        });
    }


    /**
     * Clears the handle after cancelling, so a second call does nothing.
     */
    public void cancelTask() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }


    /**
     * Changes only the preview. appliedBitmap changes only when apply is pressed.
     */
    public void setCurrentBitmap(Bitmap bitmap) {
        this.currentBitmap = bitmap;
    }
}
