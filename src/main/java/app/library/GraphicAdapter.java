/*
 * Shows a grid of store images in which each item is a relative path string. That path is joined
 * to the domain and store folder to form the download URL, and it is also mapped to a local file
 * name to check whether the image is already saved. onCreateViewHolder inflates a GraphicHolder.
 * bindItem then marks the saved state, loads the thumbnail with Glide behind a shimmer, and wires
 * the row and delete-icon taps to the ItemClickListener. One lastClickTime is shared by all rows
 * and both tap targets, so the two-second debounce applies across the whole adapter.
 */
package app.library;

import app.resources.AppConfig;
import app.resources.DrawableResIds;
import app.resources.MiscResIds;
import app.resources.ResourceIds;
import app.resources.StoragePaths;
import app.resources.ViewIds;

import ads.AdFacade;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;
import java.util.ArrayList;

public class GraphicAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Relative image paths held as Strings and cast on each use; each must contain at least one
     * "/" for the file-name split in bindItem.
     */
    ArrayList items;
    ItemClickListener listener;
    /**
     * Compared with "0" in bindItem only while ads are off, and in that case it must not be null.
     */
    String mode;
    /** The store path the items are served under, and the folders that count as saved. */
    String storeFolder = "/graphic-store/", savedDir = StoragePaths.graphicDirPath, cacheDir = StoragePaths.graphicCachePath;

    /**
     * Elapsed-realtime milliseconds of the last accepted tap; every click handler of every row
     * reads and updates this one value.
     */
    private long lastClickTime = 0;

    // constructor
    public GraphicAdapter(Context context, ArrayList items, String mode, ItemClickListener listener){
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.mode = mode;
    }

    /**
     * The same grid for another store, e.g. "/sticker-store/" with the sticker folders.
     */
    public GraphicAdapter(Context context, ArrayList items, String mode, ItemClickListener listener, String storeFolder, String savedDir, String cacheDir) {
        // Delegates first so context, items, mode and listener are set, then replaces the three
        // default store values.
        this(context, items, mode, listener);
        this.storeFolder = storeFolder;
        this.savedDir = savedDir;
        this.cacheDir = cacheDir;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GraphicHolder.
        GraphicHolder videoHolder = (GraphicHolder)holder;
        bindItem(videoHolder, position);
    }

    /**
     * For an item "cats/summer/01.png" the local name is "summer_01.png". An item with no "/"
     * makes the index -1 and throws. The saved icon, Glide load and both click listeners are all
     * reset on every bind, because holders are recycled between rows.
     */
    public void bindItem(final GraphicHolder holder, final int position) {

        // local file name is the last two path segments joined with "_"
        String FileName = ((String)items.get(position)).split("/")[(((String)items.get(position)).split("/")).length - 2] + "_" + ((String)items.get(position)).split("/")[(((String)items.get(position)).split("/")).length - 1];

        // The saved folder is created if it is missing, before the file lookups below; the result
        // of mkdirs is not checked.
        File folder = new File(savedDir);
        if(!folder.exists()) {
            folder.mkdirs();
        }

        File fileDownload = new File(savedDir + "/" + FileName);
        File fileDownloadCache = new File(cacheDir + "/" + FileName);

        // A copy in either the saved folder or the cache folder counts as saved, so both cases
        // show the saved drawable.
        if(fileDownload.exists() || fileDownloadCache.exists()){
            holder.deleteIcon.setImageResource(DrawableResIds.savedIcon);
        }else {
            holder.deleteIcon.setImageResource(DrawableResIds.notSavedIcon);
        }

        // Example: item "summer/01.png" with the default store folder gives domainUrl +
        // "/graphic-store/summer/01.png".
        final String imageUrl = AppConfig.domainUrl + storeFolder + items.get(position);
        // Shimmer and loading background are set before each load, so a recycled holder does not
        // keep the previous row's loaded look.
        holder.shimmer.setVisibility(View.VISIBLE);
        holder.thumbnail.setBackgroundColor(context.getResources().getColor(MiscResIds.loadingBackground));
        // The 0.05 thumbnail request shows a preview at 5% of full size until the full image
        // arrives, and override decodes at 210 by 210 pixels.
        Glide.with(context.getApplicationContext())
                .load(imageUrl)
                .thumbnail(0.05f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Success and failure both hide the shimmer and set the loaded background,
                        // so a failed load does not leave the row shimmering; returning false lets
                        // Glide still apply the result to the ImageView.
                        holder.shimmer.setVisibility(View.GONE);
                        holder.thumbnail.setBackgroundColor(context.getResources().getColor(MiscResIds.loadedBackground));
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.shimmer.setVisibility(View.GONE);
                        holder.thumbnail.setBackgroundColor(context.getResources().getColor(MiscResIds.loadedBackground));
                        return false;
                    }
                })
                .override(210, 210)
                .into(holder.thumbnail);

        // taps within two seconds of the previous one are ignored
        if(!AdFacade.isEnabled()) {
            // With ads off and mode "0", the saved/delete icon is shown and the download icon is
            // hidden, which is the same layout used when ads are on.
            if(mode.equals("0")) {
                holder.downloadIcon.setVisibility(View.GONE);
                holder.deleteIcon.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: taps at 1000 ms and 2500 ms drop the second one, since 1500 <
                        // 2000; lastClickTime moves only on accepted taps.
                        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();

                        // A row tap reports isDelete false, for the position captured when this
                        // row was bound.
                        listener.onItemClick((String) items.get(position), false, holder.progress, holder.nameText);
                    }
                });

                holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();

                        // A delete-icon tap reports isDelete true with the same progress bar and
                        // name text, so the listener can show progress on this row.
                        listener.onItemClick((String) items.get(position), true, holder.progress, holder.nameText);
                    }
                });
            }else {
                // In any other mode the download icon is shown and the delete icon hidden; the
                // hidden icon still gets a listener but cannot be tapped while GONE.
                holder.downloadIcon.setVisibility(View.VISIBLE);
                holder.deleteIcon.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();

                        listener.onItemClick((String) items.get(position), false, holder.progress, holder.nameText);
                    }
                });

                holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();

                        listener.onItemClick((String) items.get(position), true, holder.progress, holder.nameText);
                    }
                });
            }
        }
        else {
            // With ads on, mode is not read and every row uses the saved/delete icon layout.
            holder.downloadIcon.setVisibility(View.GONE);
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();

                    listener.onItemClick((String) items.get(position), false, holder.progress, holder.nameText);
                }
            });

            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();

                    listener.onItemClick((String) items.get(position), true, holder.progress, holder.nameText);
                }
            });
        }
    }

    @Override
    public GraphicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        GraphicHolder holder = new GraphicHolder(LayoutInflater.from(context).inflate(ViewIds.graphicItem,
                parent,
                false));
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class GraphicHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ShimmerFrameLayout shimmer;
        AppCompatImageView downloadIcon, deleteIcon;
        ProgressBar progress;
        TextView nameText;

        public GraphicHolder(View itemView) {
            super(itemView);
            downloadIcon = itemView.findViewById(ResourceIds.downloadIcon);
            thumbnail = itemView.findViewById(ResourceIds.thumbnail);
            deleteIcon = itemView.findViewById(ResourceIds.deleteIcon);
            shimmer = itemView.findViewById(ResourceIds.shimmer);
            progress = itemView.findViewById(ResourceIds.progress);
            nameText = itemView.findViewById(ResourceIds.nameText);
        }
    }

    /**
     * path is the raw item string, not the full URL; isDelete tells a delete-icon tap from a row
     * tap.
     */
    public interface ItemClickListener {
        void onItemClick(String path, boolean isDelete, ProgressBar progressBar, TextView nameText);
    }
}
