/*
 * Shows theme thumbnails whose items are ThemeFontFileModel objects carrying an image URI string,
 * loads each through Glide, and marks the chosen row by swapping the image's background. The
 * selection lives only inside this adapter: taps move it and rebind the two affected rows. No
 * method sets it from outside, and no listener is told.
 */
package app.adapter;

import app.resources.DrawableResIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import baby.photo.frame.baby.photo.editor.ui.activity.CutOutFramesActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import poster.model.ThemeFontFileModel;

public class ThemeImageAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * 500 is the starting value: while there are at most 500 themes, every row shows the
     * unselected background.
     */
    int selectedPosition = 500;
    /**
     * This is a raw list. bindView casts each element to ThemeFontFileModel, so any other element
     * type fails with a ClassCastException.
     */
    ArrayList items;

    public ThemeImageAdapter(CutOutFramesActivity mobileMainActivity, ArrayList themeItemArrayList) {

        this.context = mobileMainActivity;
        this.items = themeItemArrayList;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((ThemeViewHolder) holder, position);
    }

    public void bindView(ThemeViewHolder viewHolder, final int position) {
        // The getImage string is parsed as a Uri, decoded at 100 by 100 pixels and center-cropped.
        Glide.with(context)
                .load(Uri.parse(((ThemeFontFileModel) items.get(position)).getImage()))
                .dontAnimate()
                .centerCrop()
                .placeholder(DrawableResIds.image_placeholder)
                .error(DrawableResIds.image_placeholder)
                .override(100, 100)
                .into(viewHolder.imageView);


        // Both branches set a background, so a rebound row never keeps a stale selected look.
        if (selectedPosition == position) {
            viewHolder.imageView.setBackground(ContextCompat.getDrawable(context, DrawableResIds.selected_background));
        } else {
            viewHolder.imageView.setBackground(ContextCompat.getDrawable(context, DrawableResIds.unselected_background));
        }

        (viewHolder).container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old row is notified first so it goes back to the unselected background; the
                // assignment then moves the selection, and the new row is rebound.
                notifyItemChanged(selectedPosition);
                notifyItemChanged(selectedPosition = position);
            }


        });
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ThemeViewHolder holder = new ThemeViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(ResourceIds.item_theme, parent, false)
        );

        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);


        return holder;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so no holder is shared between rows.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class ThemeViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout container;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(ViewIds.item_image);
            container = (LinearLayout) itemView.findViewById(ViewIds.item_container);


        }
    }
}
