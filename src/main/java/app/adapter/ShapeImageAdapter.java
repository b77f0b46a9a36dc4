/*
 * Shows shape previews in ShapeableImageView rows through Glide and keeps track of the chosen row
 * itself. A tap rebinds the old and new rows so that only the new one shows its selection icon.
 * setSelectedPosition sets the selection from outside and rebinds every row. No listener is told
 * about taps.
 */
package app.adapter;

import app.resources.DrawableResIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

public class ShapeImageAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * 500 is the starting value: while there are at most 500 shapes, no icon is shown.
     */
    int selectedPosition = 500;
    int[] resIds;

    public ShapeImageAdapter(Context context, int[] shapeResId) {

        this.context = context;
        this.resIds = shapeResId;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((ShapeViewHolder) holder, position);
    }

    public void bindView(ShapeViewHolder viewHolder, final int position) {
        // One placeholder drawable covers both loading and failed loads. Unlike the drawable and
        // theme lists, no fixed decode size is requested.
        Glide.with(context)
                .load(resIds[position])
                .dontAnimate()
                .centerCrop()
                .placeholder(DrawableResIds.image_placeholder)
                .error(DrawableResIds.image_placeholder)
                .into(viewHolder.imageView);


        if (selectedPosition == position) {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedIcon.setVisibility(View.INVISIBLE);
        }

        (viewHolder).container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old row is notified before the assignment so it loses its icon; then the new
                // position is stored and rebound. Example: with the icon on row 1, tapping row 4
                // rebinds rows 1 and 4 and leaves the icon on row 4.
                notifyItemChanged(selectedPosition);
                notifyItemChanged(selectedPosition = position);
            }


        });
    }

    @Override
    public ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShapeViewHolder holder = new ShapeViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(ResourceIds.item_shape, parent, false)
        );

        // Stops the RecyclerView itself from taking focus. This is repeated for every holder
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
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Per-position view types prevent holders being reused across rows.
        return position;
    }

    @Override
    public int getItemCount() {
        return resIds.length;
    }


    public static class ShapeViewHolder extends RecyclerView.ViewHolder {
        ShapeableImageView imageView;
        ImageView selectedIcon;
        LinearLayout container;

        public ShapeViewHolder(View itemView) {
            super(itemView);
            imageView = (ShapeableImageView) itemView.findViewById(ViewIds.item_image);
            selectedIcon = (ImageView) itemView.findViewById(ViewIds.item_selected_icon);
            container = (LinearLayout) itemView.findViewById(ViewIds.item_container);


        }
    }
}
