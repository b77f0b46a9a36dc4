/*
 * Shows a panel of layout thumbnails read from the app's assets under layout/<layoutFolder>/, with
 * one item per asset entry. Loading starts from the constructor through AppHelper.loadAsync.
 * LayoutLoadCallback.onLoad inflates the items into a container and queues a Glide thumbnail load
 * for each, and onLoadingDone swaps the spinner for that container. Item taps go to
 * ItemClickListener, which shares selectedItem and tintImage with this class to move the red tint.
 * Apply and cancel both close the panel and show the main panel.
 */
package baby.photo.frame.baby.photo.editor.ui.components;

import android.graphics.Bitmap;
import android.graphics.Color;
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

import baby.photo.frame.baby.photo.editor.R;
import baby.photo.frame.baby.photo.editor.callback.ListLoader;
import baby.photo.frame.baby.photo.editor.callback.ResultCallback;
import baby.photo.frame.baby.photo.editor.callback.TaskHandle;
import baby.photo.frame.baby.photo.editor.callback.TouchHandler;
import baby.photo.frame.baby.photo.editor.callback.UiAction;
import baby.photo.frame.baby.photo.editor.ui.activity.PhotoEditorActivity;
import baby.photo.frame.baby.photo.editor.ui.listener.LayoutListener;
import baby.photo.frame.baby.photo.editor.ui.util.ScreenMetrics;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppHelper;
import app.helper.Logger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;

public class ListLayout implements TouchHandler {
    @BindView(R.id.layoutApply)
    ImageView layoutApply;
    @BindView(R.id.layoutBottomLayout)
    LinearLayout layoutBottomLayout;
    @BindView(R.id.layoutCancel)
    ImageView layoutCancel;
    @BindView(R.id.layoutListLayout)
    RelativeLayout layoutListLayout;
    @BindView(R.id.listLayout)
    LinearLayout listLayout;
    @BindView(R.id.loadingListLayout)
    ProgressBar loadingListLayout;
    private PhotoEditorActivity activity;
    /**
     * itemHeight is 70% of panelHeight, and itemWidth equals it, so the thumbnails are square.
     */
    private int itemHeight;
    private int itemWidth;
    LayoutListener listener;
    private float percent = 12.0f;
    private int panelHeight;
    /**
     * The handle delivered through LayoutReadyCallback. It stays null until then, and
     * cancelLoading skips it while null.
     */
    private TaskHandle loadTask;
    /**
     * The numbered asset subfolder to read. The constructor always overwrites the -1 default.
     */
    private int layoutFolder = -1;

    /**
     * Shared with ItemClickListener. During loading it is set to the first inflated item, so that
     * item counts as selected before any tap.
     */
    RelativeLayout selectedItem = null;


    /**
     * The folder and the listener are assigned before bindViews because bindViews starts the
     * asynchronous load, which reads layoutFolder.
     */
    public ListLayout(PhotoEditorActivity activity2, FrameLayout bottomSheet, int layoutFolder) {
        this.activity = activity2;
        setListener(activity2);
        this.layoutFolder = layoutFolder;
        bindViews(bottomSheet);
    }

    /**
     * Each item's thumbnail load is posted as its own UiAction.
     */
    private void loadItemImage(final RelativeLayout layoutItem, final int layoutIndex) {
        AppHelper.getInstance().post(() -> {
            loadThumbnail(layoutItem, layoutIndex);
        });
    }

    private void bindViews(View view) {
        ButterKnife.bind(this, view);
        this.layoutBottomLayout.setOnClickListener(new LayoutBottomClickListener());
        AppHelper.getInstance().setTouchListener(this.layoutCancel, this);
        AppHelper.getInstance().setTouchListener(this.layoutApply, this);
        // For example, a screenSize of 1080 gives panelHeight 129, and then itemHeight 129 / 100 *
        // 70 = 90.3, which truncates to 90.
        this.panelHeight = (int) ((ScreenMetrics.screenSize / 100.0f) * this.percent);
        this.listLayout.getLayoutParams().height = this.panelHeight;
        this.itemHeight = (int) ((((float) this.panelHeight) / 100.0f) * 70.0f);
        this.itemWidth = this.itemHeight;
        // Loading starts last, after the item sizes it uses have been computed.
        loadLayouts();
    }

    /**
     * Counts every entry in the asset folder. An IOException is printed and yields 0, which leaves
     * the list empty.
     */
    private int countLayouts() {
        int i = 0;
        try {
            i = this.activity.getAssets().list("layout/" + this.layoutFolder).length;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return i;
    }

    private void loadThumbnail(RelativeLayout view, int i) {
        final ImageView imageView = (ImageView) view.findViewById(R.id.imageLayout);
        // Thumbnails are named <index>.png with a 1-based index, matching the i + 1 used in the
        // load loop.
        String layoutPath = "file:///android_asset/layout/" + this.layoutFolder + "/" + i + ".png";
        Logger.log("TAG", "displayLayouts path = " + layoutPath);
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the bitmap arrives at full size and is
        // scaled below.
        Glide.with(this.activity).asBitmap().load(Uri.parse(layoutPath)).into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The bitmap is scaled to itemHeight in both directions. The view's size is set to
                // match before the bitmap is shown.
                Bitmap scaledBitmap = AppHelper.getInstance().scaleBitmap(resource, ListLayout.this.itemHeight, ListLayout.this.itemHeight);
                imageView.getLayoutParams().width = ListLayout.this.itemWidth;
                imageView.getLayoutParams().height = ListLayout.this.itemHeight;
                imageView.setImageBitmap(scaledBitmap);
            }
        });
    }

    private void closeLayout() {
        setPanelVisibility(8);
        activity.getMainPanel().setPanelVisibility(0);
    }

    private void loadLayouts() {
        AppHelper.getInstance().loadAsync(new LayoutLoadCallback(), new LayoutReadyCallback());
    }

    /**
     * SRC_ATOP tints only the drawable's non-transparent pixels. A null view or a null drawable
     * leaves everything unchanged.
     */
    final void tintImage(ImageView imageView, int color) {
        if (imageView != null) {
            Drawable mutate = imageView.getDrawable();
            if (mutate != null) {
                mutate.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                imageView.setImageDrawable(mutate);
            }
        }
    }

    private void setItemClickListener(RelativeLayout itemView, int i) {
        itemView.setOnClickListener(new ItemClickListener(this, itemView, i));
    }

    class LayoutBottomClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }

        LayoutBottomClickListener() {
        }
    }

    @Override
    public void onViewTouch(View view, MotionEvent motionEvent) {
        // Apply and cancel both only close the panel. Selection has already been reported by
        // ItemClickListener.
        switch (view.getId()) {
            case R.id.layoutApply:
                closeLayout();
                return;
            case R.id.layoutCancel:
                closeLayout();
                return;
            default:
                return;
        }
    }

    public boolean dismissIfVisible() {
        if (this.layoutListLayout.getVisibility() != View.VISIBLE) {
            return false;
        }
        closeLayout();
        return true;
    }

    /**
     * Does nothing if the load has not yet delivered its handle. cancel(true) is passed to the
     * handle as given.
     */
    public void cancelLoading() {
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
    }

    public void setListener(LayoutListener layoutListener) {
        this.listener = layoutListener;
    }

    public void setPanelVisibility(final int visibility) {
        // Every posted change re-applies red to selectedItem, including when the panel hides.
        // Because selectedItem defaults to the first item, that item shows red the first time the
        // panel opens.
        if (this.layoutListLayout.getVisibility() != visibility) {
            AppHelper.getInstance().post(new UiAction() {
                @Override
                public void run() {
                    if (selectedItem != null) {
                        tintImage((ImageView) selectedItem.findViewById(R.id.imageLayout), Color.RED);
                    }

                    layoutListLayout.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        RelativeLayout relativeLayout = ListLayout.this.layoutListLayout;
                        PhotoEditorActivity editorActivity = ListLayout.this.activity;
                        relativeLayout.startAnimation(AnimationUtils.loadAnimation(editorActivity, R.anim.fade_in));
                    }
                }
            });
        }
    }

    /**
     * Receives the task handle from loadAsync and stores it for cancelLoading.
     */
    class LayoutReadyCallback implements ResultCallback {
        @Override
        public void onResult(TaskHandle taskHandle) {
            loadTask = taskHandle;
        }

        LayoutReadyCallback() {
        }
    }

    class LayoutLoadCallback implements ListLoader {
        /**
         * Filled in onLoad and attached in onLoadingDone, so onLoad must run first or a null
         * container is added.
         */
        LinearLayout container;

        @Override
        public void onLoad(boolean isSuccess) {
            int count = ListLayout.this.countLayouts();
            LayoutInflater inflater = LayoutInflater.from(ListLayout.this.activity);
            // Inflated with a null parent. The container is attached to listLayout only when
            // loading is done.
            container = (LinearLayout) inflater.inflate(R.layout.pf_layout_linearlayout, null);

            for (int i = 0; i < count; i++) {

                RelativeLayout itemView = (RelativeLayout) inflater.inflate(R.layout.pf_item_list_layout, null);
                //for setting selected item layout
                if (ListLayout.this.selectedItem==null)
                    selectedItem = itemView;

                // The same 1-based index is used for the click position and the asset file name.
                ListLayout.this.setItemClickListener(itemView, i + 1);
                container.addView(itemView);
                ListLayout.this.loadItemImage(itemView, i + 1);
            }
        }

        @Override
        public void onLoadingDone() {
            // The spinner fades out, and then the filled container is added and faded in.
            ListLayout.this.loadingListLayout.setVisibility(View.GONE);
            ProgressBar loadingView = ListLayout.this.loadingListLayout;
            ListLayout listLayout = ListLayout.this;
            loadingView.startAnimation(AnimationUtils.loadAnimation(listLayout.activity, R.anim.fade_out));
            ListLayout.this.listLayout.addView(container);
            LinearLayout listView = ListLayout.this.listLayout;
            ListLayout listLayout2 = ListLayout.this;
            listView.startAnimation(AnimationUtils.loadAnimation(listLayout2.activity, R.anim.fade_in));
        }

        LayoutLoadCallback() {
        }
    }
}
