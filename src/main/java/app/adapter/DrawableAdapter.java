/*
 * Shows drawable thumbnails loaded through Glide and keeps track of the chosen one itself. A tap
 * rebinds the old and new rows and writes "text_bg_<position>" under StoragePaths.bgTextThemeKey
 * in Prefs. setSelectedPosition makes the same write and rebinds all rows, so either path leaves
 * the stored key matching the highlighted row.
 */
package app.adapter;

import app.helper.Prefs;
import app.resources.DrawableResIds;
import app.resources.ResourceIds;
import app.resources.StoragePaths;
import app.resources.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class DrawableAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * 500 is the starting value: while there are at most 500 drawables, no row gets the selection
     * background.
     */
    int selectedPosition = 500;
    int[] resIds;

    public DrawableAdapter(Context context, int[] drawableResId) {

        this.context = context;
        this.resIds = drawableResId;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((DrawableViewHolder) holder, position);
    }

    public void bindView(DrawableViewHolder viewHolder, final int position) {
        // Each thumbnail is decoded at 200 by 200 pixels and center-cropped. The same placeholder
        // shows while loading and after a failed load.
        Glide.with(context)
                .load(resIds[position])
                .dontAnimate()
                .centerCrop()
                .placeholder(DrawableResIds.image_placeholder)
                .error(DrawableResIds.image_placeholder)
                .override(200, 200)
                .into(viewHolder.imageView);


        if (selectedPosition == position) {
            viewHolder.selectedIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableResIds.selected_background));
        } else {
            viewHolder.selectedIcon.setImageDrawable(null);
        }

        (viewHolder).container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous position is notified first so that row loses its highlight. The
                // second call assigns the new position and rebinds it. Example: with row 2
                // selected, tapping row 5 rebinds rows 2 and 5 and stores text_bg_5.
                notifyItemChanged(selectedPosition);
                notifyItemChanged(selectedPosition = position);
                Prefs.putString(StoragePaths.bgTextThemeKey, "text_bg_" + position);
            }


        });
    }

    @Override
    public DrawableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DrawableViewHolder holder = new DrawableViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(ResourceIds.item_text_background, parent, false)
        );

        // Stops the RecyclerView itself from taking focus. This runs again each time a holder is
        // created.
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);


        return holder;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        Prefs.putString(StoragePaths.bgTextThemeKey, "text_bg_" + position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position stops holders being recycled across rows.
        return position;
    }

    @Override
    public int getItemCount() {
        return resIds.length;
    }


    public static class DrawableViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView selectedIcon;
        RelativeLayout container;

        public DrawableViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(ViewIds.item_image);
            selectedIcon = (ImageView) itemView.findViewById(ViewIds.item_selected_icon);
            container = (RelativeLayout) itemView.findViewById(ViewIds.item_container);


        }
    }
}
