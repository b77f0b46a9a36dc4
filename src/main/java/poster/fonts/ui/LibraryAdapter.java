/*
 * Displays a store list that mixes font library entries with ad slots. ThemeFontLibraryModel items
 * become clickable rows with a Glide thumbnail and a name; any other element becomes an ad row.
 * getItemViewType picks the type per position, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder either binds the model or asks AdFacade to fill the ad container. Taps
 * report the library's id, name and pro flag to a LibraryClickListener.
 */
package poster.fonts.ui;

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

import poster.model.ThemeFontLibraryModel;

public class LibraryAdapter extends RecyclerView.Adapter {
    Activity activity;
    List libraries;
    LibraryClickListener listener;
    RecyclerView recyclerView;

    public interface LibraryClickListener {
        void onLibrarySelected(int i, String str, String str2);
    }

    /**
     * Holder for ad rows; its container and shimmer are handed to AdFacade.loadNativeAdList on
     * bind.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ShimmerFrameLayout shimmer;

        LoadingViewHolder(View view) {
            super(view);
            container = view.findViewById(ResourceIds.loadingContainerId);
            shimmer = view.findViewById(ResourceIds.loadingShimmerId);
        }
    }

    public class LibraryViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView thumbnail;

        public LibraryViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(ResourceIds.libraryThumbnailId);
            nameText = itemView.findViewById(ResourceIds.libraryNameId);
        }
    }

    public LibraryAdapter(Activity activity, List list, LibraryClickListener libraryClickListener, RecyclerView recyclerView) {
        this.activity = activity;
        this.libraries = list;
        this.listener = libraryClickListener;
        this.recyclerView = recyclerView;
    }

    /**
     * Forwards the tapped library and ignores a position at or past the list end. Any Exception
     * from the lookup, cast or listener is caught and logged instead of propagating.
     */
    private void onItemClick(int i, View v) {
        try {
            if (i < this.libraries.size()) {
                this.listener.onLibrarySelected(((ThemeFontLibraryModel) this.libraries.get(i)).getId(), ((ThemeFontLibraryModel) this.libraries.get(i)).getName(), ((ThemeFontLibraryModel) this.libraries.get(i)).getIsPro());
            }
        } catch (Exception e) {
            LogUtil.log("", "");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Type 0 means the entry is a ThemeFontLibraryModel, so the cast and getters below apply.
        if (getItemViewType(i) == 0) {
            LibraryViewHolder libraryViewHolder = (LibraryViewHolder) holder;
            Glide.with(this.activity.getApplicationContext()).load(AppConfig.domainUrl + "/" + ((ThemeFontLibraryModel) this.libraries.get(i)).getImage()).thumbnail(0.05f).transition(DrawableTransitionOptions.withCrossFade()).into(libraryViewHolder.thumbnail);
            libraryViewHolder.nameText.setText(((ThemeFontLibraryModel) this.libraries.get(i)).getName());
            // Captures the bind-time position; onItemClick checks it against the current size
            // before use.
            libraryViewHolder.itemView.setOnClickListener(v -> onItemClick(i, v));
            return;
        }
        LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
        // Ad rows pass the whole list and this position to AdFacade, along with the native-store
        // placement and the ad item layout.
        AdFacade.loadNativeAdList(this.activity, loadingViewHolder.container, loadingViewHolder.shimmer, AdPlacements.nativeStore, ViewIds.adItemLayout, this.libraries, i, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 0 from getItemViewType gets the library row; any other type gets the loading and ad
        // row.
        if (i == 0) {
            return new LibraryViewHolder(LayoutInflater.from(this.activity).inflate(ViewIds.libraryItemLayout, viewGroup, false));
        }
        return new LoadingViewHolder(LayoutInflater.from(this.activity).inflate(ViewIds.loadingItemLayout, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.libraries.size();
    }

    // entries that are not library models are ad slots
    @Override
    public int getItemViewType(int i) {
        return this.libraries.get(i) instanceof ThemeFontLibraryModel ? 0 : 1;
    }
}
