/*
 * Feeds a RecyclerView of frame thumbnails for one remote folder. The item count comes from a
 * numeric string, and each row builds its frame and thumbnail URLs from the folder name and its
 * 1-based index. Rows are sized from the aspect ratio saved in Prefs, get a random placeholder
 * colour from a resource array, and are filled by Glide while a progress bar shows. Whether the
 * frame already exists under the app's files directory decides which click path the row uses; both
 * report to the ItemActionListener. The position, framePath and frameUrl fields are overwritten on
 * every bind, so they describe only the last bound row.
 */
package app.ui.adapter;

import app.resources.AppConfig;
import app.resources.DrawableIds2;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import app.helper.Prefs;
import app.helper.UiUtils;

import models.ItemActionListener;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import baby.photo.frame.baby.photo.editor.Model.ImagesModel;
import baby.photo.frame.baby.photo.editor.ui.activity.PhotoFrameActivity;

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

public class FrameAdapter extends RecyclerView.Adapter {
    ItemActionListener clickListener;
    String countText;
    String folderName;
    PhotoFrameActivity activity;
    String framePath = null;
    String frameUrl = null;
    int position;

    class FrameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView card;
        RelativeLayout container;
        ProgressBar progressBar;
        ImageView thumbnail;

        public FrameViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(ResourceIds.O6);
            this.container = (RelativeLayout) view.findViewById(ResourceIds.N7);
            this.card = (CardView) view.findViewById(ResourceIds.j5);
            this.progressBar = (ProgressBar) view.findViewById(ResourceIds.Ec);
            this.container.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is read at tap time, so the reported index follows any moves
            // since the row was bound.
            FrameAdapter.this.clickListener.onItemAction(view, getAdapterPosition());
        }
    }

    public FrameAdapter(PhotoFrameActivity photoFrameActivityC, String str, String str2, ItemActionListener itemActionListener) {
        this.clickListener = itemActionListener;
        this.activity = photoFrameActivityC;
        this.folderName = str;
        this.countText = str2;
    }

    private void onItemClick(int i, View view) {
        this.clickListener.onItemAction(view, i);
    }

    public FrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FrameViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(ViewIds.t0, viewGroup, false));
    }

    /**
     * Maps a ratio string to a card height in dp at full width (-1 is MATCH_PARENT) in two steps:
     * the first switch turns the string into a case code and the second picks the height. For
     * example "16:9" gives code '\b' and 101 dp, while an unlisted string such as "5:4" falls to
     * the default 110 dp.
     */
    void applyAspectRatio(String str, FrameViewHolder frameViewHolder) {
        android.widget.RelativeLayout.LayoutParams layoutParams;
        char c;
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
                c = '\b';
                break;
            case "9:16":
                c = '\t';
                break;
            default:
                c = 65535;
                break;
        }
        switch (c) {
            case 0:
                layoutParams = new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 180));
                break;
            case 1:
                layoutParams = new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 90));
                break;
            case 2:
                layoutParams = new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 270));
                break;
            case 3:
                layoutParams = new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 60));
                break;
            case 4:
                layoutParams = new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 120));
                break;
            case 5:
                layoutParams = new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 240));
                break;
            case 6:
                layoutParams = new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 135));
                break;
            case 7:
                layoutParams = new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 80));
                break;
            case '\b':
                layoutParams = new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 101));
                break;
            case '\t':
                layoutParams = new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 320));
                break;
            default:
                layoutParams = new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 110));
                break;
        }
        frameViewHolder.card.setLayoutParams(layoutParams);
    }

    public String getFolderName() {
        return this.folderName;
    }

    public ImagesModel getItem(int i) {
        return new ImagesModel();
    }

    /**
     * Null or empty yields 0 rows; otherwise the text is parsed, so "24" gives 24 rows and text
     * that is not an integer makes Integer.valueOf throw NumberFormatException.
     */
    public int getItemCount() {
        if (this.countText == null || this.countText.equals("")) {
            return 0;
        }
        return Integer.valueOf(this.countText).intValue();
    }

    public long getItemId(int i) {
        return 0;
    }

    public void bindItem(final FrameViewHolder holder, final int position) {
        // Stores the 1-based index, so adapter row 0 uses frame number 1 in the URLs and the local
        // file name.
        this.position = position + 1;
        // With a null or empty folder name the URLs are not rebuilt, so frameUrl keeps the value
        // from the previous bind, or null if there was none.
        if (!(this.folderName == null || this.folderName.equals(""))) {
            this.framePath = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.framePathFormat, new Object[]{this.folderName, Integer.valueOf(this.position)});
            this.frameUrl = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.frameThumbPathFormat, new Object[]{this.folderName, Integer.valueOf(this.position)});
        }
        // Every bind rewrites the same Prefs key with this adapter's folder name.
        Prefs.putString("foldername", this.folderName);
        holder.progressBar.setVisibility(View.VISIBLE);
        // A missing ratio defaults to "3:4" (240 dp), but a stored empty string becomes "4:3" (135
        // dp).
        String string = Prefs.getString(AppConfig.ratioKey, "3:4");
        if (string == null || string.equals("")) {
            string = "4:3";
        }
        applyAspectRatio(string, holder);
        int[] intArray = this.activity.getResources().getIntArray(DrawableIds2.drawableId6);
        // The placeholder colour is drawn at random on each bind, so a row may change colour when
        // it is rebound.
        holder.thumbnail.setBackgroundColor(intArray[new Random().nextInt(intArray.length)]);
        // Loads frameUrl with a 5% size thumbnail first, cross-fades in the result and caches both
        // original and transformed data on disk. The listener only hides the progress bar;
        // returning false in both callbacks lets Glide still set the image or error drawable
        // itself.
        Glide.with(this.activity).load(this.frameUrl).thumbnail(0.05f).transition(DrawableTransitionOptions.withCrossFade()).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException glideException, Object obj, Target<Drawable> target, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(holder.thumbnail);
        // Looks for filesDir/<folderName>/.image_<n>.png with the 1-based index; when it exists,
        // the container is hidden and the whole row reports the bind-time position through
        // onItemClick.
        if (new File(String.format(Locale.getDefault(), this.activity.getFilesDir().getAbsolutePath() + "/" + this.folderName + "/.image_%d.png", new Object[]{Integer.valueOf(this.position)})).exists()) {
            holder.container.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(view -> onItemClick(position, view));
            return;
        }
        // Otherwise the row itself gets no click handler, and only the container's listener from
        // the view holder reports taps.
        holder.itemView.setOnClickListener(null);
        holder.container.setVisibility(View.VISIBLE);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((FrameViewHolder) viewHolder, i);
    }
}
