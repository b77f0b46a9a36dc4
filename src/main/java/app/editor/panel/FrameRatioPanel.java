/*
 * Shows a bottom panel with a horizontal RecyclerView of numbered frames. Each frame's thumbnail
 * comes from a remote URL, and its full image is cached as a hidden PNG in app storage.
 * FrameAdapter builds each row's URLs and local path from the 1-based position, sizes the preview
 * box from the saved ratio preference, and attaches an ItemClickListener that either applies the
 * frame or downloads it. The adapter's loading flag, folder name and FrameListener are shared
 * state that the click and download callbacks read and write. The panel hides through closeButton,
 * doneButton or dismissIfShown; only dismissIfShown also asks the activity to reload the frame
 * bitmap.
 */
package app.editor.panel;

import app.resources.AnimIds;
import app.resources.AppConfig;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import callbacks.OnViewTouchListener;
import callbacks.UiTask;

import app.helper.Prefs;
import app.helper.UiUtils;

import config.AppConstants;

import models.FrameListener;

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

import baby.photo.frame.baby.photo.editor.ui.activity.PhotoEditorActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Panel that lists downloadable frames in a horizontal {@link RecyclerView}.
 */
public class FrameRatioPanel implements OnViewTouchListener {

    /**
     * Receives picked frames. The constructor sets it to the editor activity and passes it to the
     * adapter, whose click and download paths call onFramePicked.
     */
    private FrameListener callback;

    RelativeLayout panel;
    RecyclerView recyclerView;
    ImageView doneButton, closeButton;
    LinearLayout itemContainer;
    TextView titleText;
    ProgressBar loader;

    /**
     * Computed in bindViews as 12% of the screen width and passed to the adapter as its width. For
     * example, 1080 px gives (1080 / 100) * 12 = 129.6, truncated to 129.
     */
    private int itemWidth;
    private float scaleFactor = 12;
    private PhotoEditorActivity activity;

    /**
     * Maps a ratio string to the appropriate layout dimensions for the item view.
     */
    static void applyRatioLayout(String ratio, FrameAdapter.FrameViewHolder holder, Activity ctx) {
        // Every case keeps the width at 115 dp and picks only the height. For example, "3:4" gives
        // 115 x 148 dp and "2:1" gives 115 x 65 dp. Any string not listed, including one with
        // spaces, falls through to the 95 dp default.
        switch (ratio) {
            case "2:1":
                holder.sizeView.setLayoutParams(new RelativeLayout.LayoutParams(
                        UiUtils.dpToPx(ctx, 115), UiUtils.dpToPx(ctx, 65)));
                break;
            case "1:1":
                holder.sizeView.setLayoutParams(new RelativeLayout.LayoutParams(
                        UiUtils.dpToPx(ctx, 115), UiUtils.dpToPx(ctx, 115)));
                break;
            case "3:2":
                holder.sizeView.setLayoutParams(new RelativeLayout.LayoutParams(
                        UiUtils.dpToPx(ctx, 115), UiUtils.dpToPx(ctx, 81)));
                break;
            case "9:16":
                holder.sizeView.setLayoutParams(new RelativeLayout.LayoutParams(
                        UiUtils.dpToPx(ctx, 115), UiUtils.dpToPx(ctx, 193)));
                break;
            case "2:3":
                holder.sizeView.setLayoutParams(new RelativeLayout.LayoutParams(
                        UiUtils.dpToPx(ctx, 115), UiUtils.dpToPx(ctx, 180)));
                break;
            case "3:4":
                holder.sizeView.setLayoutParams(new RelativeLayout.LayoutParams(
                        UiUtils.dpToPx(ctx, 115), UiUtils.dpToPx(ctx, 148)));
                break;
            case "16:9":
                holder.sizeView.setLayoutParams(new RelativeLayout.LayoutParams(
                        UiUtils.dpToPx(ctx, 115), UiUtils.dpToPx(ctx, 71)));
                break;
            case "16:7":
                holder.sizeView.setLayoutParams(new RelativeLayout.LayoutParams(
                        UiUtils.dpToPx(ctx, 115), UiUtils.dpToPx(ctx, 58)));
                break;
            case "3:1":
                holder.sizeView.setLayoutParams(new RelativeLayout.LayoutParams(
                        UiUtils.dpToPx(ctx, 115), UiUtils.dpToPx(ctx, 48)));
                break;
            case "4:3":
                holder.sizeView.setLayoutParams(new RelativeLayout.LayoutParams(
                        UiUtils.dpToPx(ctx, 115), UiUtils.dpToPx(ctx, 90)));
                break;
            default:
                holder.sizeView.setLayoutParams(new RelativeLayout.LayoutParams(
                        UiUtils.dpToPx(ctx, 115), UiUtils.dpToPx(ctx, 95)));
                break;
        }
    }

    /**
     * The String parameters itemWidth and callback are neither a width nor a listener: they become
     * the adapter's folder name and item count text. The activity serves as both context and
     * FrameListener.
     */
    public FrameRatioPanel(PhotoEditorActivity activity, View view,
                           List items, String itemWidth, String callback) {
        this.activity = activity;
        this.callback = this.activity;
        // bindViews must run before the adapter is built, because it computes this.itemWidth,
        // which would otherwise still be 0 when passed to FrameAdapter.
        bindViews(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(new FrameAdapter(activity, items, this.itemWidth, this.callback, itemWidth, callback));
    }

    private void bindViews(View view) {
        closeButton = view.findViewById(ViewIds.iv_frameratio_close);
        titleText = view.findViewById(ViewIds.txt_frameratio_title);
        doneButton = view.findViewById(ViewIds.iv_frameratio_done);
        itemContainer = view.findViewById(ViewIds.lldone_overlay);
        panel = view.findViewById(ViewIds.rl_frameratio_root);
        loader = view.findViewById(ViewIds.pb_frameratio_progress);
        recyclerView = view.findViewById(ViewIds.rv_frame_list);

        // Setting a listener makes the overlay clickable, so taps on it are consumed here and do
        // not reach the views underneath.
        itemContainer.setOnClickListener(new NoOpClickListener());
        // Both buttons report through onViewTouch, which tells them apart by view id.
        UiUtils.getInstance().setScaleOnPress(doneButton, this);
        UiUtils.getInstance().setScaleOnPress(closeButton, this);
        itemWidth = (int) (((float) AppConstants.screenWidth / 100) * scaleFactor);
    }

    private void closePanel() {
        // Hides the panel and restores the editor menu. Unlike dismissIfShown, it does not ask the
        // activity to reload the frame bitmap.
        setPanelVisibility(View.GONE);
        activity.getEditorMenu().setMenuVisibility(0);
    }

    @Override
    public void onViewTouch(View view, MotionEvent motionEvent) {
        // Close and done take the same path; touches from any other view id are ignored.
        if (view.getId() == ViewIds.iv_frameratio_close || view.getId() == ViewIds.iv_frameratio_done) {
            closePanel();
        }
    }

    /**
     * Dismisses the panel if it is visible and notifies the editor.
     *
     * @return {@code true} if the panel was visible before dismissal.
     */
    public boolean dismissIfShown() {
        // Returns false with no side effects when the panel is hidden, so the caller can handle
        // the event itself.
        if (panel.getVisibility() != View.VISIBLE) return false;
        // The "framechange" preference (default false) chooses the number passed to
        // loadFrameBitmap: 1 when set, 3 otherwise. The panel closes only after that call.
        if (Prefs.getBoolean("framechange", false)) {
            activity.loadFrameBitmap(1);
        } else {
            activity.loadFrameBitmap(3);
        }
        closePanel();
        return true;
    }

    public void setPanelVisibility(final int visibility) {
        // The check runs before posting, so a request for the current visibility does nothing. The
        // slide-in animation therefore plays only on an actual change to VISIBLE.
        if (panel.getVisibility() != visibility) {
            UiUtils.getInstance().postOnMainThread(new UiTask() {
                @Override
                public void run() {
                    panel.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        panel.startAnimation(AnimationUtils.loadAnimation(activity, AnimIds.slide_in_bottom));
                    }
                }
            });
        }
    }

    class NoOpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) { }
    }

    static class FrameAdapter extends RecyclerView.Adapter {

        /**
         * Shared by every row. ItemClickListener sets it before a download and DownloadCallback
         * clears it on completion or error, so only one frame downloads at a time across the whole
         * list.
         */
        boolean loading = false;
        /**
         * folderName fills the remote URL patterns and the download directory; countText holds the
         * item count as decimal text.
         */
        String folderName, countText;

        FrameListener callback;
        PhotoEditorActivity activity;
        private List ratios;
        private int itemWidth;

        FrameAdapter(PhotoEditorActivity ctx, List items, int width, FrameListener cb, String folder, String countStr) {
            this.activity = ctx;
            this.ratios = items;
            this.itemWidth = width;
            this.callback = cb;
            this.folderName = folder;
            this.countText = countStr;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((FrameViewHolder) holder, position);
        }

        public void bindItem(FrameViewHolder holder, final int position) {

            // Items are numbered from 1, so position 0 maps to frame 1 in the URLs and to
            // ".image_1.png" locally.
            String frameUrl = String.format(Locale.getDefault(),
                    AppConfig.domainUrl + AppConfig.framePathFormat, folderName, position + 1);
            String thumbUrl = String.format(Locale.getDefault(),
                    AppConfig.domainUrl + AppConfig.frameThumbPathFormat, folderName, position + 1);
            // The cache check reads the folder from the "foldername" preference, whereas downloads
            // are written under folderName. A downloaded frame is found here only when the two
            // match.
            String localFilePath = String.format(Locale.getDefault(),
                    activity.getFilesDir().getAbsolutePath() + "/" +
                            Prefs.getString("foldername", "") + "/.image_%d.png", position + 1);

            File frameFile = new File(localFilePath);
            // The badge marks frames that are not yet on disk. It is set on every bind because
            // recycled holders keep the previous row's visibility.
            if (frameFile.exists()) {
                holder.downloadedBadge.setVisibility(View.GONE);
            } else {
                holder.downloadedBadge.setVisibility(View.VISIBLE);
            }

            // A new listener on each bind captures this row's file, position and holder, so a
            // recycled holder never acts on the previous row's frame.
            holder.itemView.setOnClickListener(
                    new ItemClickListener(this, frameFile, localFilePath, position, holder, frameUrl));

            // A missing preference yields "3:4", while a stored null or empty value is replaced by
            // "4:3".
            String ratio = Prefs.getString(AppConfig.ratioKey, "3:4");
            if (ratio == null || ratio.equals("")) {
                ratio = "4:3";
            }
            applyRatioLayout(ratio, holder, activity);

            Glide.with(activity).load(thumbUrl)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .addListener(new RequestListener<Drawable>() {
                        // Both callbacks return false, which lets Glide go on to update the target
                        // itself. The callbacks only hide the row's spinner.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.thumbProgress.setVisibility(View.GONE);
                            return false;
                        }

                        // A plain helper with no override; onResourceReady delegates to it.
                        public boolean onThumbnailLoaded(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            holder.thumbProgress.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return onThumbnailLoaded(resource, model, target, dataSource, isFirstResource);
                        }
                    }).into(holder.thumbnail);
        }

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FrameViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(LayoutIds.bs_item_background, parent, false));
        }

        @Override
        public int getItemCount() {
            // Empty text gives 0 rows. Any other text must parse as an integer, or Integer.valueOf
            // throws NumberFormatException.
            return countText.equals("") ? 0 : Integer.valueOf(countText);
        }

        /**
         * Caches the row's view lookups. applyRatioLayout resizes sizeView, and the click and
         * download callbacks toggle downloadedBadge and downloadProgress.
         */
        class FrameViewHolder extends RecyclerView.ViewHolder {

            ImageView thumbnail;
            ProgressBar thumbProgress;
            RelativeLayout sizeView;
            RelativeLayout downloadedBadge;
            ProgressBar downloadProgress;

            FrameViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(ViewIds.iv_bs_background_item);
                thumbProgress = itemView.findViewById(ViewIds.pb_bs_porgess);
                sizeView = itemView.findViewById(ViewIds.bs_background_item_s);
                downloadedBadge = itemView.findViewById(ViewIds.rl_download_indicator);
                downloadProgress = itemView.findViewById(ViewIds.progressBar2);
            }
        }
    }
}
