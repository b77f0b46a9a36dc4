/*
 * Shows images from resource ids through Glide, shows the selection icon on the row equal to
 * selectedPosition, and passes taps on the image to an ImageSelectListener as a position. The
 * selection changes only when the caller calls setSelectedPosition.
 */
package app.adapter;

import app.resources.ResourceIds;
import app.resources.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.ImageSelectListener;

import com.bumptech.glide.Glide;

public class ImageChoiceAdapter extends RecyclerView.Adapter {

    Context context;
    ImageSelectListener listener;
    /**
     * 500 is the starting value: while there are at most 500 images, no icon is visible.
     */
    int selectedPosition = 500;
    int[] resIds;

    public ImageChoiceAdapter(Context context, int[] imageResId, ImageSelectListener listener) {

        this.context = context;
        this.listener = listener;
        this.resIds = imageResId;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((ImageChoiceViewHolder) holder, position);
    }

    public void bindView(ImageChoiceViewHolder viewHolder, final int position) {
        // Glide receives the application context, so the load follows the application's lifecycle
        // rather than an activity's or fragment's.
        Glide.with(context.getApplicationContext()).
                load(resIds[position])
                .into(viewHolder.imageView);

        if (selectedPosition == position) {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedIcon.setVisibility(View.INVISIBLE);
        }

        (viewHolder).imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tap reports only the position; the adapter's own selection and icon stay as
                // they are.
                listener.onImageSelected(position);
            }


        });
    }


    @Override
    public ImageChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageChoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIds.item_image_choice, parent, false));
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    /**
     * Rebinds all rows because both the old and the new selected row need their icon updated.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never reused for a different row.
        return position;
    }

    @Override
    public int getItemCount() {
        return resIds.length;
    }


    public static class ImageChoiceViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView selectedIcon;
        LinearLayout container;

        public ImageChoiceViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(ViewIds.item_image);
            selectedIcon = (ImageView) itemView.findViewById(ViewIds.item_selected_icon);
            container = (LinearLayout) itemView.findViewById(ViewIds.item_container);


        }
    }
}
