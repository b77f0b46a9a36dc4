/*
 * Shows a row of layout thumbnails read from the app assets under layout/<layoutFolder>, sized
 * from the screen width. Construction binds the views and immediately starts an async
 * LayoutLoader. Its background step counts the asset files, inflates one clickable item per file
 * and posts each thumbnail load to the main thread. Its post step swaps the progress bar for the
 * filled row. Selection lives in selectedLayout, which the loader presets to the first item and
 * LayoutClickListener changes, and tint marks it. The done and cancel buttons both just hide the
 * panel and bring back the editor menu.
 */
package app.editor.panel;

import app.resources.AttrIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.helper.Logger;
import app.helper.UiUtils;

import callbacks.AsyncRunner;
import callbacks.AsyncAction;
import callbacks.UiTask;
import callbacks.OnViewTouchListener;
import callbacks.AsyncResultListener;

import config.AppConstants;

import models.LayoutCallback;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import baby.photo.frame.baby.photo.editor.ui.activity.PhotoEditorActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;

public class LayoutPanel implements OnViewTouchListener {
    /**
     * Asset subfolder number; both countLayouts and displayLayout build their paths from it.
     */
    private int layoutFolder;
    private int panelHeight;
    private PhotoEditorActivity activity;
    private AsyncRunner loadTask;

    // UI components
    RelativeLayout layoutContainer;
    ProgressBar progressBar;
    LinearLayout layoutList;
    ImageView closeButton;
    LinearLayout toolsLayout;
    ImageView doneButton;

    // Callback to notify about layout selection
    LayoutCallback callback;

    // Size variables
    int thumbWidth;
    /**
     * thumbWidth and thumbSize get the same value in bindViews; LayoutThumbTarget scales to
     * thumbSize and sizes the view with both.
     */
    int thumbSize;
    
    // Layout selection state
    RelativeLayout selectedLayout = null;
    
    /**
     * Percentage of the screen width used as the list height.
     */
    private float marginDp = 12.0F;

    public LayoutPanel(PhotoEditorActivity activity, FrameLayout container, int layoutFolder) {
        this.activity = activity;
        this.layoutFolder = layoutFolder;
        // The activity itself receives the layout picks.
        setCallback(activity);
        bindViews(container);
    }

    private void bindViews(View rootView) {
        closeButton = (ImageView) rootView.findViewById(ViewIds.ivLayoutCancel);
        toolsLayout = (LinearLayout) rootView.findViewById(ViewIds.panelToolsLayout);
        doneButton = (ImageView) rootView.findViewById(ViewIds.ivLayoutDone);
        layoutContainer = (RelativeLayout) rootView.findViewById(ViewIds.layoutPanelLayout);
        layoutList = (LinearLayout) rootView.findViewById(ViewIds.rlLayoutList);
        progressBar = (ProgressBar) rootView.findViewById(ViewIds.pbLoadingLayout);

        // Empty click listener on the tools bar
        EmptyClickListener emptyClickListener = new EmptyClickListener();
        // A no-op listener makes the tools bar consume taps, so they don't reach views beneath it.
        toolsLayout.setOnClickListener(emptyClickListener);

        // Register touch handling for the buttons
        UiUtils.getInstance().setScaleOnPress(doneButton, this);
        UiUtils.getInstance().setScaleOnPress(closeButton, this);

        // Calculate panel height based on screen size
        panelHeight = (int) ((AppConstants.screenWidth / 100.0F) * marginDp);
        layoutList.getLayoutParams().height = panelHeight;
        int i = (int) ((panelHeight / 100.0F) * 70.0F);
        thumbSize = i;
        thumbWidth = i;

        // Loading starts only after the size fields are set, because the thumbnail targets read
        // thumbSize and thumbWidth.
        loadLayouts();
    }

    private void loadLayouts() {
        LayoutLoader loader = new LayoutLoader();
        UiUtils.getInstance().runAsyncTask(loader, new TaskHolder());
    }

    /**
     * Counts the entries in the asset folder; an IOException gives 0, so the loader adds no items.
     */
    private int countLayouts() {
        try {
            return activity.getAssets().list("layout/" + layoutFolder).length;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void scheduleDisplay(RelativeLayout layoutItem, int index) {
        // Defers the Glide request to the main thread while the loader runs in the background.
        UiUtils.getInstance().postOnMainThread(() -> displayLayout(layoutItem, index));
    }

    private void displayLayout(RelativeLayout rlLayout, int index) {
        ImageView imageView = (ImageView) rlLayout.findViewById(ViewIds.ivLayoutItemImage);

        // Thumbnail indices are 1-based, so item 1 loads layout/<folder>/1.png.
        String path = "file:///android_asset/layout/" + layoutFolder + "/" + index + ".png";
        Logger.info("TAG", "displayLayouts path = " + path);

        // Glide decodes at the original size; LayoutThumbTarget then scales the bitmap itself.
        Glide.with(activity)
                .asBitmap()
                .load(Uri.parse(path))
                .into(new LayoutThumbTarget(this, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, imageView));
    }

    /**
     * Applies the color as an SRC_ATOP filter over the current drawable and sets the drawable
     * again so the view redraws; a null view, or a view with no image yet, is left unchanged.
     */
    final void tint(ImageView img, int color) {
        if (img != null) {
            Drawable drawable = img.getDrawable();
            if (drawable != null) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                img.setImageDrawable(drawable);
            }
        }
    }

    private void setLayoutClick(RelativeLayout layoutItem, int index) {
        layoutItem.setOnClickListener(new LayoutClickListener(this, layoutItem, index));
    }

    @Override
    public void onViewTouch(View view, MotionEvent motionEvent) {
        // Both buttons behave the same: neither applies nor reverts anything, they only hide the
        // panel.
        if (view.getId() == ViewIds.ivLayoutCancel || view.getId() == ViewIds.ivLayoutDone) {
            hidePanel();
        }
    }

    private void hidePanel() {
        setPanelVisibility(View.GONE);
        activity.getEditorMenu().setMenuVisibility(View.VISIBLE);
    }

    /**
     * Returns false and does nothing while the panel is hidden; otherwise it hides the panel and
     * returns true.
     */
    public boolean closeIfShown() {
        if (layoutContainer.getVisibility() != View.VISIBLE) {
            return false;
        } else {
            hidePanel();
            return true;
        }
    }

    /**
     * Has an effect only after TaskHolder has received the runner; loadTask stays set after
     * cancelling.
     */
    public void cancelTask() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    public void setCallback(LayoutCallback callback) {
        this.callback = callback;
    }

    public void setPanelVisibility(int visibility) {
        // Skips posting when the panel already has that visibility, so the show animation runs
        // only on a real change.
        if (layoutContainer.getVisibility() != visibility) {
            UiUtils.getInstance().postOnMainThread(new UiTask() {
                @Override
                public void run() {
                    // The selected item is tinted again on each change, which covers a selection
                    // made before its thumbnail had a drawable to tint.
                    if (selectedLayout != null) {
                        ImageView imageView = (ImageView) selectedLayout.findViewById(ViewIds.ivLayoutItemImage);
                        tint(imageView, -65536);
                    }
                    layoutContainer.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        layoutContainer.startAnimation(AnimationUtils.loadAnimation(activity, AttrIds.showAnimation));
                    }
                }
            });
        }
    }

    // Helper classes
    class EmptyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {}
    }

    /**
     * Stores the runner handed back by runAsyncTask so cancelTask can reach it.
     */
    class TaskHolder implements AsyncResultListener {
        @Override
        public void onResult(AsyncRunner task) {
            loadTask = task;
        }
    }

    /**
     * doInBackground builds the row and onPostExecute attaches it, so onPostExecute must run after doInBackground.
     */
    class LayoutLoader implements AsyncAction {
        LinearLayout row;

        @Override
        public void onPostExecute() {
            progressBar.setVisibility(View.GONE);
            progressBar.startAnimation(AnimationUtils.loadAnimation(activity, AttrIds.hideAnimation));
            layoutList.addView(row);
            layoutList.startAnimation(AnimationUtils.loadAnimation(activity, AttrIds.showAnimation));
        }

        @Override
        public void doInBackground(boolean isAnimated) {
            final int totalLayouts = countLayouts();

            LayoutInflater inflater = LayoutInflater.from(activity);
            // The row is inflated with no parent and is added to layoutList later, in onPostExecute.
            row = (LinearLayout) inflater.inflate(LayoutIds.thumbListLayout, null);

            for (int i = 0; i < totalLayouts; i++) {
                RelativeLayout rlLayout = (RelativeLayout) inflater.inflate(LayoutIds.layoutItem, null);
                // Select first layout by default
                if (selectedLayout == null) {
                    selectedLayout = rlLayout;
                }

                // Index i + 1 is used for both the click callback and the file name, keeping the
                // two 1-based and in step.
                setLayoutClick(rlLayout, i + 1);
                row.addView(rlLayout);
                scheduleDisplay(rlLayout, i + 1);
            }
        }
    }

}
