/*
 * Runs the frame-picker panel: a horizontal RecyclerView of frame thumbnails plus apply and cancel
 * buttons. FrameAdapter builds a thumbnail path and a frame path for each 1-based index, loads the
 * thumbnail with Glide and, on a touch, hands the frame path and position to the FrameListener
 * (the activity). Apply and cancel both hide this panel and show the activity's main panel.
 * Visibility changes are posted as UiActions, and showing the panel plays a fade_in animation.
 */
package baby.photo.frame.baby.photo.editor.ui.components;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import baby.photo.frame.baby.photo.editor.AppConfig;
import config.AppConstants;
import baby.photo.frame.baby.photo.editor.R;
import baby.photo.frame.baby.photo.editor.callback.TouchHandler;
import baby.photo.frame.baby.photo.editor.callback.UiAction;
import baby.photo.frame.baby.photo.editor.model.FrameItem2;
import baby.photo.frame.baby.photo.editor.ui.activity.PhotoEditorActivity;
import baby.photo.frame.baby.photo.editor.ui.listener.FrameListener;
import baby.photo.frame.baby.photo.editor.ui.util.ScreenMetrics;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;
import java.util.Locale;

/**
 * Implements TouchHandler so that touches on frameApply and frameCancel arrive in onViewTouch.
 */
public class ListFrame implements TouchHandler {
    @BindView(R.id.frameApply)
    ImageView frameApply;
    @BindView(R.id.frameCancel)
    ImageView frameCancel;
    @BindView(R.id.layoutBottomListFrame)
    LinearLayout layoutBottomListFrame;
    @BindView(R.id.layoutListFrame)
    RelativeLayout layoutListFrame;
    @BindView(R.id.loadingListFrame)
    ProgressBar loadingListFrame;
    @BindView(R.id.horizontal_recycler_view)
    RecyclerView recyclerViewListFrame;
    @BindView(R.id.txtframe)
    TextView txtframe;
    private PhotoEditorActivity activity;
    private FrameListener listener;
    /**
     * Percentage of ScreenMetrics.screenSize used for thumbWidth. For example, a screenSize of
     * 1080 gives 1080 / 100 * 12 = 129.6, which truncates to 129.
     */
    private float percent = 12.0f;
    private int thumbWidth;

    /**
     * The activity serves as both host and FrameListener. bindViews must run before the
     * RecyclerView calls, because recyclerViewListFrame stays null until ButterKnife binds it and
     * thumbWidth is computed there.
     */
    public ListFrame(PhotoEditorActivity activity2, View view, List<FrameItem2> items, String folderPath, String NumberOfImages) {
        this.activity = activity2;
        this.listener = activity2;
        bindViews(view);
        this.recyclerViewListFrame.setLayoutManager(new LinearLayoutManager(activity2, RecyclerView.HORIZONTAL, false));
        this.recyclerViewListFrame.setAdapter(new FrameAdapter(activity2, items, this.thumbWidth, this.listener, folderPath, NumberOfImages));
    }

    static class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
        private PhotoEditorActivity activity;
        private List<FrameItem2> items;
        private FrameListener listener;

        String folder;
        /**
         * The item count as decimal text; an empty string means no items.
         */
        String NumberOfImages = "";

        FrameAdapter(PhotoEditorActivity activity2, List<FrameItem2> items2, int size, FrameListener listener2, String folderPath, String numberOfImages) {
            this.activity = activity2;
            this.items = items2;
            this.listener = listener2;
            this.folder = folderPath;
            this.NumberOfImages = numberOfImages;
        }

        @Override
        public int getItemCount() {
            // A non-empty value must parse as an int, or Integer.valueOf throws
            // NumberFormatException. For example, "12" shows 12 items. A null value throws at
            // equals.
            if (!this.NumberOfImages.equals("")) {
                return Integer.valueOf(this.NumberOfImages);
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(final FrameViewHolder holder, final int position) {
            // Asset numbering is 1-based, so position 0 loads index 1 in both paths.
            int index = position + 1;
            // basePath and frameFormat are joined into one format string that takes the folder and
            // the index as its two arguments. The frame path is final so the touch handler below
            // can capture it.
            final String framePath = String.format(Locale.getDefault(), AppConfig.basePath + AppConfig.frameFormat, this.folder, Integer.valueOf(index));
            String thumbPath = String.format(Locale.getDefault(), AppConfig.basePath + AppConfig.thumbFormat, this.folder, Integer.valueOf(index));

            // A null or empty AppConstants.aspectRatio falls back to "4:3", which gives a 100 by
            // 75 dp header.
            String ratio = AppConstants.aspectRatio;
            if(ratio!=null && !ratio.equals(""))
                applyAspectRatio(AppConstants.aspectRatio, holder, this.activity);
            else
                applyAspectRatio("4:3", holder, this.activity);

            // DiskCacheStrategy.ALL keeps both the source and the transformed image in Glide's
            // disk cache.
            RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);


            Glide
                    .with(activity)
                    .load(thumbPath)
                    .apply(options)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // The spinner hides on failure as well as on success. Returning false
                            // leaves Glide's default handling of the target in place.
                            holder.progressView.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.progressView.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(holder.thumbView);

            // Selection happens on a touch through AppHelper, not on a click. The listener
            // receives the full frame path, not the thumbnail path, together with the 0-based
            // position.
            AppHelper.getInstance().setTouchListener(holder.thumbView, new TouchHandler() {
                @Override
                public void onViewTouch(View view, MotionEvent motionEvent) {
                    if (FrameAdapter.this.listener != null) {
                        FrameAdapter.this.listener.onFrameSelected(framePath, position);
                    }
                }
            });
        }

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the item view itself; parent is
            // still passed so the layout params resolve.
            return new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pf_item_list_frame, parent, false));
        }

        class FrameViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbView;
            ProgressBar progressView;

            RelativeLayout headerLayout;

            FrameViewHolder(View itemView) {
                super(itemView);
                this.thumbView = (ImageView) itemView.findViewById(R.id.image_thumb_frame);
                this.progressView = (ProgressBar) itemView.findViewById(R.id.progress);

                this.headerLayout = (RelativeLayout) itemView.findViewById(R.id.header);
            }
        }
    }

    /**
     * Sizes the header to a fixed 100 dp width. The height is roughly the width times the second
     * term divided by the first. For example, "16:9" gives 100 * 9 / 16 = 56.25, set as 56 dp, and
     * "9:16" gives 177.8, set as 178 dp. A null ratio throws at the String switch.
     */
    static void applyAspectRatio(String ratio, FrameAdapter.FrameViewHolder holder, Activity activity) {
        String str = ratio;
        // c starts at 65535, a value that no case in the second switch matches. Any ratio not
        // listed therefore reaches the default branch.
        char c = 65535;
        switch (str) {
            case "1:1":
                c = 0;
                break;
            case "2:1":
                c = 1;
                break;
            case "2:3":
                c = 2;
                break;
            case "3:1":
                c = 3;
                break;
            case "3:2":
                c = 4;
                break;
            case "3:4":
                c = 5;
                break;
            case "4:3":
                c = 6;
                break;
            case "16:7":
                c = 7;
                break;
            case "16:9":
                c = 8;
                break;
            case "9:16":
                c = 9;
                break;
        }

        switch (c) {
            case 0:
                holder.headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(AppHelper.dpToPx(activity, 100), AppHelper.dpToPx(activity, 100)));
                return;
            case 1:
                holder.headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(AppHelper.dpToPx(activity, 100), AppHelper.dpToPx(activity, 50)));
                return;
            case 2:
                holder.headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(AppHelper.dpToPx(activity, 100), AppHelper.dpToPx(activity, 150)));
                return;
            case 3:
                holder.headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(AppHelper.dpToPx(activity, 100), AppHelper.dpToPx(activity, 33)));
                return;
            case 4:
                holder.headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(AppHelper.dpToPx(activity, 100), AppHelper.dpToPx(activity, 66)));
                return;
            case 5:
                holder.headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(AppHelper.dpToPx(activity, 100), AppHelper.dpToPx(activity, 133)));
                return;
            case 6:
                holder.headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(AppHelper.dpToPx(activity, 100), AppHelper.dpToPx(activity, 75)));
                return;
            case 7:
                holder.headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(AppHelper.dpToPx(activity, 100), AppHelper.dpToPx(activity, 43)));
                return;
            case 8:
                holder.headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(AppHelper.dpToPx(activity, 100), AppHelper.dpToPx(activity, 56)));

                return;
            case 9:
                holder.headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(AppHelper.dpToPx(activity, 100), AppHelper.dpToPx(activity, 178)));
                return;
            // An unrecognised ratio gets an 80 dp high header.
            default:
                holder.headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(AppHelper.dpToPx(activity, 100), AppHelper.dpToPx(activity, 80)));
                return;
        }
    }

    /**
     * The handler body is empty. Setting it still makes the bottom bar clickable, so the bar takes
     * taps itself.
     */
    class FrameBottomClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }

        FrameBottomClickListener() {
        }
    }

    private void bindViews(View view) {
        ButterKnife.bind(this, view);
        this.layoutBottomListFrame.setOnClickListener(new FrameBottomClickListener());
        AppHelper.getInstance().setTouchListener(this.frameCancel, this);
        AppHelper.getInstance().setTouchListener(this.frameApply, this);
        // The result is stored for the adapter, which is created after this call returns.
        this.thumbWidth = (int) ((ScreenMetrics.screenSize / 100.0f) * this.percent);
    }

    /**
     * 8 is View.GONE and 0 is View.VISIBLE. This panel hides and the activity's main panel is
     * shown.
     */
    private void closePanel() {
        setPanelVisibility(8);
        this.activity.getMainPanel().setPanelVisibility(0);
    }

    @Override
    public void onViewTouch(View view, MotionEvent motionEvent) {
        // Apply and cancel act the same way. A frame choice has already been reported when its
        // thumbnail was touched.
        switch (view.getId()) {
            case R.id.frameApply:
            case R.id.frameCancel:
                closePanel();
                return;
            default:
                return;
        }
    }

    /**
     * Returns true only if the panel was visible and a close has now been requested. Returns false
     * and does nothing otherwise.
     */
    public boolean dismissIfVisible() {
        if (this.layoutListFrame.getVisibility() != View.VISIBLE) {
            return false;
        }
        closePanel();
        return true;
    }

    /**
     * The current visibility is checked when the method is called, not when the posted action
     * runs, so two quick calls can both post. Only showing the panel plays fade_in.
     */
    public void setPanelVisibility(final int visibility) {
        if (this.layoutListFrame.getVisibility() != visibility) {
            AppHelper.getInstance().post(new UiAction() {
                @Override
                public void run() {
                    ListFrame.this.layoutListFrame.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        RelativeLayout relativeLayout = ListFrame.this.layoutListFrame;
                        PhotoEditorActivity editorActivity = ListFrame.this.activity;
                        relativeLayout.startAnimation(AnimationUtils.loadAnimation(editorActivity, R.anim.fade_in));
                    }
                }
            });
        }
    }
}
