/*
 * Shows a RecyclerView of color swatches from color strings parsed with Color.parseColor, shows a
 * check icon on the row equal to selectedPosition, and reports each tap to a ColorSelectListener
 * with the row and its parsed color int. The adapter never changes the selection on its own: the
 * caller reacts to the tap and calls setSelectedPosition, which rebinds every row.
 */
package app.adapter;

import app.resources.ResourceIds;
import app.resources.ViewIds;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ColorSelectListener;

public class ColorAdapter extends RecyclerView.Adapter {

    Context context;
    ColorSelectListener listener;
    /**
     * 500 is the starting value with no selection: while the list has at most 500 colors, no
     * position equals it, so no icon shows.
     */
    int selectedPosition = 500;
    String[] colors;

    public ColorAdapter(Context context, String[] colors, ColorSelectListener listener) {

        this.context = context;
        this.listener = listener;
        this.colors = colors;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((ColorViewHolder) holder, position);
    }

    public void bindView(ColorViewHolder viewHolder, final int position) {
        // Every string is parsed again on each bind, so a string Color.parseColor cannot parse
        // throws here whichever row is being bound.
        final int[] parsed = new int[colors.length];

        for (int i = 0; i < colors.length; i++) {
            parsed[i] = Color.parseColor(colors[i]);
        }

        viewHolder.colorView.setBackgroundColor(parsed[position]);

        if (selectedPosition == position) {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedIcon.setVisibility(View.INVISIBLE);
        }

        (viewHolder).container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures parsed, so a tap sends the int already computed for this
                // row without parsing again.
                listener.onColorSelected(position, parsed[position]);
            }


        });
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIds.item_color, parent, false));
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
        // With one view type per position, RecyclerView never hands a holder built for one row to
        // another row.
        return position;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }


    public static class ColorViewHolder extends RecyclerView.ViewHolder {
        View colorView;
        AppCompatImageView selectedIcon;
        RelativeLayout container;

        public ColorViewHolder(View itemView) {
            super(itemView);

            colorView = (View) itemView.findViewById(ViewIds.color_view);
            selectedIcon = (AppCompatImageView) itemView.findViewById(ViewIds.color_selected_icon);
            container = (RelativeLayout) itemView.findViewById(ViewIds.color_container);
        }
    }
}
