/*
 * Shows a row of images whose items are full image URLs that Glide loads with no prefix added.
 * Each ThumbnailHolder sets its two click listeners once, in its constructor. Each listener looks
 * up the adapter position at tap time, so after inserts or removals a tap reports the item that
 * row now shows. Image taps go to onThumbnailClick, and action-button taps go to onMenuClick along
 * with the position.
 */
package app.library;

import app.resources.ResourceIds;
import app.resources.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;

public class ThumbnailAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList items;
    ThumbnailListener listener;

    // constructor
    public ThumbnailAdapter(Context context, ArrayList items, ThumbnailListener listener){
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThumbnailHolder videoHolder = (ThumbnailHolder)holder;
        bindThumbnail(videoHolder, position);
    }

    public void bindThumbnail(final ThumbnailHolder holder, final int position) {
        // The item string is used unchanged as the load model.
        final String imageUrl = (String)items.get(position);
        // Loads a preview at 5% of full size first, then cross-fades to the full image.
        Glide.with(context.getApplicationContext())
                .load(imageUrl)
                .thumbnail(0.05f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.thumbnail);
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ThumbnailHolder holder = new ThumbnailHolder(LayoutInflater.from(context).inflate(ViewIds.thumbnailItem,
                parent,
                false));
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ThumbnailListener {
        void onMenuClick(String path, int position);
        void onThumbnailClick(String path);
    }

    public class ThumbnailHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageView actionButton;

        public ThumbnailHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(ResourceIds.thumbnail);
            actionButton = itemView.findViewById(ResourceIds.actionButton);
            thumbnail.setOnClickListener(this::onThumbnailClicked);
            actionButton.setOnClickListener(this::onMenuClicked);
        }

        private void onThumbnailClicked(View view) {
            // NO_POSITION means the holder is not bound to an item at the moment, for example
            // during a removal, so the tap is dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            listener.onThumbnailClick((String) items.get(position));
        }
        private void onMenuClicked(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // The position is passed along with the path so the listener can act on that row.
            listener.onMenuClick((String) items.get(position), position);
        }
    }
}
