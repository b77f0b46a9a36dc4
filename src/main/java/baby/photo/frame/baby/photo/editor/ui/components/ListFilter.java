/*
 * Drives the photo editor's filter picker panel: the constructor binds the panel's views, sizes
 * the strip from ScreenMetrics and starts a background list load through AppHelper.
 * ItemsLoadListener inflates one item per configured filter, each fetching its thumbnail with
 * Glide, and attaches the row when loading finishes; tapping an item reports its 1-based position
 * to the activity as FilterSelectionListener. The activity feeds the chosen result in through
 * setCurrentBitmap, and the Apply, Cancel and Original touches move it between currentBitmap and
 * appliedBitmap while calling showFilter or refreshFilter on PhotoEditorActivity. The seek bar
 * maps 0..100 percent onto the target image's 0..255 alpha.
 */
package baby.photo.frame.baby.photo.editor.ui.components;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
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
import baby.photo.frame.baby.photo.editor.ui.selection.FilterSelectionListener;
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

public class ListFilter implements SeekBar.OnSeekBarChangeListener, TouchHandler {

    /*----------Declaring the main Variables (Start)---------*/
    @BindView(R.id.bgOriginFilter)
    ImageView bgOriginFilter;
    @BindView(R.id.filterApply)
    ImageView filterApply;
    @BindView(R.id.txtfilter)
    TextView txtfilter;
    @BindView(R.id.filterCancel)
    ImageView filterCancel;
    @BindView(R.id.filterOriginal)
    RelativeLayout filterOriginal;
    /**
     * Its visibility is the panel's open state: handleBackPressed and setLayoutVisibility both
     * read it before acting.
     */
    @BindView(R.id.layoutListFilter)
    RelativeLayout layoutListFilter;
    /**
     * Set to the activity in the constructor; item clicks are dropped while it is null.
     */
    private FilterSelectionListener selectionListener;

    @BindView(R.id.listFilter)
    LinearLayout listFilter;
    @BindView(R.id.loadingListFilter)
    ProgressBar loadingListFilter;
    @BindView(R.id.seekBarAlphaFilter)
    SeekBar seekBarAlphaFilter;
    @BindView(R.id.txtAlphaFilter)
    TextView txtAlphaFilter;
    @BindView(R.id.txtTitleAlphaFilter)
    TextView txtTitleAlphaFilter;
    PhotoEditorActivity activity;

    /**
     * Filled in setupViews from the screen size and reused by every thumbnail callback to size the
     * item views.
     */
    private int itemWidth, itemHeight, baseHeight;
    /**
     * originalBitmap is the empty background resource; currentBitmap is the filter result shown
     * now, appliedBitmap the one last confirmed with Apply, and Cancel restores the latter.
     */
    private Bitmap originalBitmap, currentBitmap, appliedBitmap;

    /**
     * Percent of ScreenMetrics.screenSize used as the strip height.
     */
    private float baseSize = 12.0f;
    /**
     * Set only by scaleOriginal and cleared by Apply; isFilterApplied reports its negation.
     */
    private boolean isApplied = false;
    private ImageView targetImage;

    /**
     * Handle of the background list load, kept so cancelTask can stop it.
     */
    TaskHandle task;
    /*----------Declaring the main Variables (End)---------*/

    /*----------Method to declare class and setup seek bar listener (Start)---------*/
    public ListFilter(PhotoEditorActivity activity, ImageView targetImage) {
        // Both fields must be set before setupViews runs, because binding, sizing and item
        // inflation all use the activity.
        this.activity = activity;
        this.targetImage = targetImage;

        originalBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable
                .mylibsutil_bg_null);

        // Registered before setupViews so the listener exists before any item can be clicked.
        setSelectionListener(activity);

        setupViews();
    }


    /**
     * Returns false while the panel is hidden so the caller handles Back itself; otherwise Back
     * acts like the Cancel button and the event is consumed.
     */
    public boolean handleBackPressed() {
        if (layoutListFilter.getVisibility() != View.VISIBLE) {
            return false;
        }
        cancelSelection();
        return true;
    }

    /**
     * Builds the filter items and adds them to the list once loading has finished.
     */
    class ItemsLoadListener implements ListLoader {
        /**
         * Created in buildItems and attached in onLoadFinished, so buildItems has to run first.
         */
        LinearLayout itemsContainer;

        @Override
        public void buildItems(boolean whileLoading) {
            int count = AppConfig.filterCount;
            itemsContainer = (LinearLayout) View.inflate(activity, R.layout.pf_layout_linearlayout, null);
            for (int j = 0; j < count; j++) {
                RelativeLayout itemLayout = (RelativeLayout) View.inflate(activity, R
                        .layout.pf_item_filter_mainactivity, null);
                // Positions are 1-based: filter j is item j + 1, the same number used in its
                // thumbnail path and passed to onFilterSelected.
                setItemClickListener(itemLayout, j + 1);
                itemsContainer.addView(itemLayout);
                // Thumbnails load independently of the row being attached, so items may show up
                // before their images.
                loadItemThumbnail(itemLayout, j + 1);
            }
        }

        @Override
        public void onLoadFinished() {
            // Remove loading progress and add the new list
            loadingListFilter.setVisibility(View.GONE);
            loadingListFilter.startAnimation(AnimationUtils.loadAnimation(activity, R.anim
                    .fade_out));
            listFilter.addView(itemsContainer);
            listFilter.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        }
    }

    /**
     * Callback when a task was started.
     */
    class TaskStartListener implements ResultCallback {
        @Override
        public void onTaskStarted(TaskHandle taskHandle) {
            // Stored so cancelTask can stop the load later.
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
     * Sets the listener that is notified when a filter item is selected.
     */
    private void setSelectionListener(FilterSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Setups all click listeners, sizes the list and kicks off filter loading
     */
    private void setupViews() {

        // Binds against the decor view, so the activity's content layout holding these ids must
        // already be set.
        ButterKnife.bind(this, activity.getWindow().getDecorView());

        // dummy click listener so clicks on the layout are consumed
        layoutListFilter.setOnClickListener(new NoopClickListener());

        // register item touch listener
        AppHelper.getInstance().setTouchHandler(filterCancel, this);
        AppHelper.getInstance().setTouchHandler(filterApply, this);
        AppHelper.getInstance().setTouchHandler(filterOriginal, this);

        // register seek bar change listener
        seekBarAlphaFilter.setOnSeekBarChangeListener(this);

        // set layout and item sizes
        baseHeight = (int) ((ScreenMetrics.screenSize / 100.0f) * baseSize);
        // Example: with screenSize 1000 the strip and each item are 120 high and 96 wide, a 4:5
        // width to height ratio.
        listFilter.getLayoutParams().height = baseHeight;
        itemHeight = baseHeight;
        itemWidth = (int) ((itemHeight / 10.0f) * (8));
        filterOriginal.getLayoutParams().width = itemWidth;
        filterOriginal.getLayoutParams().height = itemHeight;

        // kick off loading of filters
        loadFilters();
    }

    /*----------Method to set list filter (Start)---------*/
    private void loadFilters() {
        // ItemsLoadListener builds and attaches the items; TaskStartListener keeps the returned
        // handle.
        AppHelper.getInstance().startListLoading(new ItemsLoadListener(), new TaskStartListener());
    }


    /**
     * Updates the seek bar from an alpha value in the range 0..255.
     */
    private void updateAlphaSeekBar(float alpha) {
        // Truncates rather than rounds, so alpha 127 gives progress 49 even though progress 50
        // produces alpha 127.
        int progress = (int) (alpha / 2.55f);
        Logger.log("PHOTOFILTER", "PROGRESS: " + progress);
        seekBarAlphaFilter.setProgress(progress);
    }


    /*----------Method to handling the click (Start)---------*/
    @Override
    public void onToolTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.filterCancel:
                // if no filter has been applied previously, set the current filter to stay with
                // the original image
                cancelSelection();
                break;
            case R.id.filterApply:
                // Leaves isFilterApplied returning true after an Apply.
                isApplied = false;
                // If Original was tapped just before, currentBitmap is null, so the applied filter
                // is cleared and a later Cancel hides the filter.
                appliedBitmap = currentBitmap;
                // hide layout and set visibility of buttons to enable overlay
                setLayoutVisibility(View.GONE);
                activity.getMenuPanel().setMenuVisibility(0);
                break;
            case R.id.filterOriginal:
                // Only the preview is reset; appliedBitmap is kept, so Cancel can still bring back
                // the last applied filter.
                currentBitmap = null;
                activity.showFilter(false);
                break;
        }
    }

    /**
     * Cancels a selection of a filter.
     */
    private void cancelSelection() {
        // With nothing applied the filter layer is simply hidden; otherwise the applied bitmap is
        // put back on the target image and as the current one before the activity refreshes and
        // shows it.
        if (appliedBitmap == null) {
            activity.showFilter(false);
        } else {
            currentBitmap = appliedBitmap;
            targetImage.setImageBitmap(appliedBitmap);
            activity.refreshFilter();
            activity.showFilter(true);
        }
        // Both paths close the panel and return the menu panel to visibility 0.
        setLayoutVisibility(View.GONE);
        activity.getMenuPanel().setMenuVisibility(0);
    }


    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    /**
     * True unless scaleOriginal has run since the last Apply.
     */
    public boolean isFilterApplied() {
        return !isApplied;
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
        // Without a target image the percent label is not updated either.
        if (targetImage == null) {
            return;
        }

        // Maps 0..100 onto 0..255, truncating: progress 50 gives 127.
        int alpha = (int) (progress * 2.55f);
        Logger.log("PHOTOFILTER", "ALPHA: " + alpha);
        targetImage.setImageAlpha(alpha);

        txtAlphaFilter.setText(progress + " %");
    }
    /*----------Method to handling the seekbar (End)---------*/

    void loadItemThumbnail(RelativeLayout itemLayout, final int position) {

        // Final copy so the anonymous UiAction and Glide target can reach the item layout.
        final RelativeLayout layout = itemLayout;

        // The view lookups and the Glide request are issued through runOnUi.
        AppHelper.getInstance().runOnUi(new UiAction() {
            @Override
            public void runSelect() {

                final ImageView imageFrame = layout.findViewById(R.id.image_frame);
                final ImageView imageSelected = layout.findViewById(R.id.image_selected);
                final ImageView imageCheck = layout.findViewById(R.id.image_icon_check);
                // The 1-based position is formatted into pathPrefix + filterPattern using the
                // US locale, so digits stay ASCII.
                String url = String.format(Locale.US, AppConfig.pathPrefix + AppConfig.filterPattern,
                        position);
                // Logs each thumbnail path at error level under the tag TAG.
                Log.e("TAG", "doWork: " + url);
                try {
                    // Requests the full-size bitmap; every view size is set only when it arrives,
                    // so an item whose load never completes keeps its inflated layout sizes.
                    Glide.with(activity)
                            .asBitmap()
                            .load(url)
                            .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // Scaled to an itemHeight square first, then shown in a frame
                                    // itemWidth wide.
                                    Bitmap bitmapfilter = AppHelper.getInstance().scaleBitmap(resource, itemHeight, itemHeight);

                                    imageFrame.getLayoutParams().width = itemWidth;
                                    imageFrame.getLayoutParams().height = itemHeight;
                                    imageFrame.setImageBitmap(bitmapfilter);

                                    imageSelected.getLayoutParams().width = itemWidth;
                                    imageSelected.getLayoutParams().height = itemHeight;

                                    layout.getLayoutParams().width = itemWidth;
                                    layout.getLayoutParams().height = itemHeight;

                                    // The check icon is a square a quarter of the item width: 24
                                    // for a 96-wide item.
                                    int sizan = (int) ((itemWidth / 100.0f) * (25));
                                    imageCheck.getLayoutParams().width = sizan;
                                    imageCheck.getLayoutParams().height = sizan;
                                    // Hidden on load, so no item looks selected.
                                    imageCheck.setVisibility(View.GONE);
                                }
                            });
                } catch (IllegalArgumentException e) {
                    // The error is only printed; the item stays in the list without a thumbnail.
                    System.out.println(e);
                }

            }
        });
    }


    /**
     * Safe to call repeatedly: the handle is cleared after the first cancel, and nothing happens
     * if the load never reported a task.
     */
    public void cancelTask() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    /**
     * Replaces the applied and current filter with the empty background scaled to the applied size.
     */
    public void scaleOriginal() {
        // Does nothing when no filter has been applied, since the target size comes from
        // appliedBitmap.
        if (appliedBitmap != null) {
            // Both fields share one new bitmap: the empty background scaled to the applied
            // filter's width and height.
            appliedBitmap = currentBitmap = Bitmap.createScaledBitmap(originalBitmap, appliedBitmap.getWidth(), appliedBitmap.getHeight(), true);
            isApplied = true;
        }
    }

    public void setCurrentBitmap(Bitmap bitmap) {
        this.currentBitmap = bitmap;
    }

    void setItemClickListener(RelativeLayout itemLayout, final int position) {
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is reported through runOnUi instead of directly inside onClick.
                AppHelper.getInstance().runOnUi(new ItemSelectAction());
            }

            class ItemSelectAction implements UiAction {
                @Override
                public void runSelect() {
                    // Nothing is reported if no listener has been set.
                    if (selectionListener != null) {
                        selectionListener.onFilterSelected(position);
                    }
                }
            }
        });
    }

    /**
     * Returns early when the layout is unbound or already in the requested state, so repeated
     * calls neither re-run the fade-in nor reset the seek bar.
     */
    public void setLayoutVisibility(final int visibility) {
        if (layoutListFilter == null || layoutListFilter.getVisibility() == visibility)
            return;

        AppHelper.getInstance().runOnUi(new UiAction() {
            @Override
            public void runSelect() {
                layoutListFilter.setVisibility(visibility);
                if (visibility == View.VISIBLE) {
                    layoutListFilter.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                } else {
                    // Hiding stops here; the seek bar is synced only on show.
                    return;
                }

                if (targetImage == null)
                    return;
                // Default of 63.75 out of 255 sets the seek bar to 25 percent.
                float alpha = 63.75f;
                if (appliedBitmap != null) {
                    // After an Apply the seek bar shows the target image's current alpha instead
                    // of the default.
                    alpha = targetImage.getImageAlpha();
                }
                updateAlphaSeekBar(alpha);
            }
        });
    }
}
