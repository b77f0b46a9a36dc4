/*
 * Shows library folders and ad slots in one list. Items that are LibraryModel get view type 0 with
 * a cover-and-title row, and any other object gets type 1 with an ad row filled by AdFacade.
 * getItemViewType drives both onCreateViewHolder and onBindViewHolder, so the holder cast in each
 * branch matches the layout inflated for that type. Tapping a folder row goes through openFolder,
 * which passes the model's folder, name, count and pro flag to the FolderOpenListener.
 */
package app.library;

import app.resources.AppConfig;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import ads.AdFacade;
import ads.AdPlacements;

import logging.LogUtil;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;

import poster.model.LibraryModel;

public class LibraryAdapter extends RecyclerView.Adapter {
    Activity activity;
    /**
     * A mixed list of LibraryModel entries and ad placeholders; the ad loader also receives it
     * together with a row position.
     */
    List items;
    LibraryAdapter.FolderOpenListener listener;
    RecyclerView recyclerView;

    // constructor
    public LibraryAdapter(Activity activity, List items, LibraryAdapter.FolderOpenListener listener, RecyclerView recyclerView){
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.recyclerView = recyclerView;
    }

    /**
     * Parses the count string as an int. A non-numeric count, or any other exception, is caught
     * and only logged, so the tap then does nothing. The size check skips positions past the
     * current end of the list.
     */
    private void openFolder(int position, View v) {
        try{
            if (position < items.size()) {
                listener.onFolderOpen(
                        ((LibraryModel) items.get(position)).getFolder(),
                        ((LibraryModel) items.get(position)).getName(),
                        Integer.parseInt(((LibraryModel) items.get(position)).getCount()),
                        ((LibraryModel) items.get(position)).getIsPro());
            }
        }catch (Exception e) {
            LogUtil.log("","");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == 0) {
            LibraryAdapter.LibraryItemHolder itemHolder = (LibraryAdapter.LibraryItemHolder)holder;
            // The cover URL is domainUrl + "/" + the model's image path.
            Glide.with(activity.getApplicationContext())
                    .load(AppConfig.domainUrl + "/" + ((LibraryModel) this.items.get(position)).getImage())
                    .thumbnail(0.05f)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(itemHolder.cover);
            itemHolder.title.setText(((LibraryModel)this.items.get(position)).getName());
            // The lambda captures the position from bind time, and openFolder checks it against
            // the list size before use.
            itemHolder.itemView.setOnClickListener(v -> LibraryAdapter.this.openFolder(position, v));
        } else {
            LibraryAdapter.ShimmerHolder shimmerHolder = (LibraryAdapter.ShimmerHolder)holder;
            // Type 1 rows pass the ad container and shimmer together with the list and position to
            // the ad loader, which fills the row.
            AdFacade.loadNativeAdList(this.activity, shimmerHolder.container, shimmerHolder.shimmer, AdPlacements.nativeStore, ViewIds.nativeAdLayout, this.items, position, null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the library item layout and every other type the ad layout, matching the
        // holder casts in onBindViewHolder.
        return (RecyclerView.ViewHolder)(viewType == 0 ? new LibraryAdapter.LibraryItemHolder(LayoutInflater.from(this.activity).inflate(ViewIds.libraryItem, parent, false)) : new LibraryAdapter.ShimmerHolder(LayoutInflater.from(this.activity).inflate(ViewIds.adItem, parent, false)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // library entries are type 0, anything else is an ad slot
    @Override
    public int getItemViewType(int position) {
        return this.items.get(position) instanceof LibraryModel ? 0 : 1;
    }

    public class LibraryItemHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;

        public LibraryItemHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(ResourceIds.cover);
            title = itemView.findViewById(ResourceIds.title);
        }
    }

    public interface FolderOpenListener {
        void onFolderOpen(String path, String name, int c, String isPro);
    }

    public static class ShimmerHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ShimmerFrameLayout shimmer;

        ShimmerHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(ResourceIds.adContainer);
            shimmer = itemView.findViewById(ResourceIds.adShimmer);
        }
    }
}
