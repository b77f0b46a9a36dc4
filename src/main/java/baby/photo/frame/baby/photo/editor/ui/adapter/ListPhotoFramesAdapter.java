/*
 * A RecyclerView adapter for a grid of numbered frames from one remote folder. The row count is
 * parsed from a string. Each bind turns the 0-based position into a 1-based frame number. It
 * builds an image URL from AppConfig patterns and loads it with Glide, showing a progress bar
 * until the load ends. It sets the header height from the global AppConstants.frameRatio and then
 * checks internal storage for the downloaded frame file. A downloaded frame makes the whole row
 * clickable. Otherwise only the download button is shown, and its click goes through the
 * ViewHolder. Both paths report to the same FrameClickListener. The fields position and imageUrl
 * are shared across binds, so they always hold the values of the row bound last.
 */
package baby.photo.frame.baby.photo.editor.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import baby.photo.frame.baby.photo.editor.AppConfig;
import config.AppConstants;
import baby.photo.frame.baby.photo.editor.R;
import baby.photo.frame.baby.photo.editor.model.FrameItem2;
import baby.photo.frame.baby.photo.editor.ui.activity.PhotoFrameActivity;
import baby.photo.frame.baby.photo.editor.ui.listener.FrameClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.Locale;
import java.util.Random;

public class ListPhotoFramesAdapter extends RecyclerView.Adapter<ListPhotoFramesAdapter.ViewHolder> {
    FrameClickListener clickListener;
    String folderName = "";
    /**
     * URL of the row bound most recently, overwritten on each bind.
     */
    String imageUrl = null;
    /**
     * Row count kept as text and parsed in getItemCount.
     */
    String itemCount = "";
    PhotoFrameActivity activity;
    /**
     * 1-based number of the row bound most recently, not a stable per-row value.
     */
    int position;

    /**
     * Row holder; its download button forwards clicks with the holder's current adapter position.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.header)
        CardView header;
        @BindView(R.id.image_sticker)
        ImageView imgPhotoFrame;
        @BindView(R.id.img_download_frame)
        RelativeLayout img_download_frame;
        @BindView(R.id.progress)
        ProgressBar progressbar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.img_download_frame.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) when the item is being
            // removed or not yet laid out, and that value is passed on unchanged.
            ListPhotoFramesAdapter.this.clickListener.onFrameClick(v, getAdapterPosition());
        }
    }

    /**
     * Folder name and count are stored as given; the count is only parsed when the RecyclerView
     * asks for it.
     */
    public ListPhotoFramesAdapter(PhotoFrameActivity activity, String FOLDER_NAME, String ITEM_COUNT, FrameClickListener listener) {
        this.clickListener = listener;
        this.activity = activity;
        this.folderName = FOLDER_NAME;
        this.itemCount = ITEM_COUNT;
    }

    private void onFrameClick(int position, View view) {
        this.clickListener.onFrameClick(view, position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Frames are numbered from 1: position 0 uses number 1 in both the URL and the local file
        // name.
        this.position = position + 1;
        // With a null or empty folder name the URL is not rebuilt, so imageUrl keeps its previous
        // value (null before the first build).
        if (!(this.folderName == null || this.folderName.equals(""))) {
            String.format(Locale.getDefault(), AppConfig.baseUrl + AppConfig.thumbPath, new Object[]{this.folderName, Integer.valueOf(this.position)});
            // The pattern is AppConfig.baseUrl plus AppConfig.imagePath, filled with the folder
            // name and the frame number in that order.
            this.imageUrl = String.format(Locale.getDefault(), AppConfig.baseUrl + AppConfig.imagePath, new Object[]{this.folderName, Integer.valueOf(this.position)});
        }
        holder.progressbar.setVisibility(View.VISIBLE);
        // A missing ratio falls back to "4:3", which gives a 135dp header.
        if (AppConstants.frameRatio == null || AppConstants.frameRatio.equals("")) {
            setHeaderRatio("4:3", holder);
        } else {
            setHeaderRatio(AppConstants.frameRatio, holder);
        }
        // A random background colour is picked on every bind, so a row can change colour when
        // rebound; the randomColors array must not be empty or nextInt throws.
        int[] androidColors = this.activity.getResources().getIntArray(R.array.randomColors);
        holder.imgPhotoFrame.setBackgroundColor(androidColors[new Random().nextInt(androidColors.length)]);
        // Glide first shows a 5% size thumbnail, cross-fades to the full image and caches it on
        // disk. Both callbacks hide the progress bar and return false, so Glide still updates the
        // ImageView itself.
        Glide.with(this.activity).load(this.imageUrl).thumbnail(0.05f).transition(DrawableTransitionOptions.withCrossFade()).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.progressbar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.progressbar.setVisibility(View.GONE);
                return false;
            }
        }).into(holder.imgPhotoFrame);
        // Frames already downloaded to internal storage open on click; others show the download button
        if (new File(String.format(Locale.getDefault(), this.activity.getFilesDir().getAbsolutePath() + "/" + this.folderName + "/.image_%d.png", new Object[]{Integer.valueOf(this.position)})).exists()) {
            holder.img_download_frame.setVisibility(View.GONE);
            // The lambda captures this bind's 0-based position, not the field, which later binds
            // overwrite.
            holder.itemView.setOnClickListener(view -> onFrameClick(position, view));
            return;
        }
        // Clears a listener a recycled holder may still carry from a downloaded row, so an
        // undownloaded row is reachable only through its download button.
        holder.itemView.setOnClickListener(null);
        holder.img_download_frame.setVisibility(View.VISIBLE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pf_item_sticker_photo, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null or empty count gives an empty list; any other text must be a decimal integer or
        // Integer.valueOf throws NumberFormatException.
        if (this.itemCount == null || this.itemCount.equals("")) {
            return 0;
        }
        return Integer.valueOf(this.itemCount).intValue();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Sets the header to full width (-1 is MATCH_PARENT) with a fixed height in dp chosen by exact
     * string match on the ratio. For example "16:9" gives 101dp and "1:1" gives 180dp. An unlisted
     * ratio gives 110dp.
     */
    void setHeaderRatio(String ratio, ViewHolder holder) {
        RelativeLayout.LayoutParams params;
        switch (ratio) {
            case "9:16":
                params = new RelativeLayout.LayoutParams(-1, AppHelper.dpToPx(this.activity, 320));
                break;
            case "4:3":
                params = new RelativeLayout.LayoutParams(-1, AppHelper.dpToPx(this.activity, 135));
                break;
            case "3:2":
                params = new RelativeLayout.LayoutParams(-1, AppHelper.dpToPx(this.activity, 120));
                break;
            case "2:3":
                params = new RelativeLayout.LayoutParams(-1, AppHelper.dpToPx(this.activity, 270));
                break;
            case "3:4":
                params = new RelativeLayout.LayoutParams(-1, AppHelper.dpToPx(this.activity, 240));
                break;
            case "1:1":
                params = new RelativeLayout.LayoutParams(-1, AppHelper.dpToPx(this.activity, 180));
                break;
            case "16:9":
                params = new RelativeLayout.LayoutParams(-1, AppHelper.dpToPx(this.activity, 101));
                break;
            case "2:1":
                params = new RelativeLayout.LayoutParams(-1, AppHelper.dpToPx(this.activity, 90));
                break;
            case "3:1":
                params = new RelativeLayout.LayoutParams(-1, AppHelper.dpToPx(this.activity, 60));
                break;
            case "16:7":
                params = new RelativeLayout.LayoutParams(-1, AppHelper.dpToPx(this.activity, 80));
                break;
            default:
                params = new RelativeLayout.LayoutParams(-1, AppHelper.dpToPx(this.activity, 110));
                break;
        }
        // New params replace the header's params on every bind, so a recycled row never keeps an
        // older height.
        holder.header.setLayoutParams(params);
    }

    public String getFolderName() {
        return this.folderName;
    }

    /**
     * Returns a new FrameItem2 from its no-argument constructor; the position argument does not
     * affect it.
     */
    public FrameItem2 createFrameItem(int position) {
        return new FrameItem2();
    }
}
