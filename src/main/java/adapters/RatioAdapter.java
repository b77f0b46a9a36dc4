/*
 * Binds a fixed set of ratio rows from three parallel arrays and keeps one selected position that
 * every bind reads. A tap stores the row's position, rebinds the whole list so the old mark clears
 * and the new one shows, then calls the listener if one is set. clearSelection resets the same
 * field from outside and rebinds the same way.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.MiscResIds;
import app.resources.ViewIds;
import callbacks.FontSelectListener;

/**
 * The crop screen's ratio list: one icon and label per ratio. A tap marks the row (its icon from
 * the selected set, its label in the selected colour) and reports its position and label.
 */
public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioViewHolder> {
    /**
     * Indexed by position like labels; this array and selectedIconIds must be at least as long as
     * labels, because getItemCount counts labels.
     */
    private final int[] iconIds;
    private final int[] selectedIconIds;
    private final String[] labels;
    private final Activity activity;
    private FontSelectListener ratioListener;
    /**
     * -1 matches no position, so every row starts unmarked.
     */
    private int selectedPosition = -1;

    public RatioAdapter(int[] iconIds, int[] selectedIconIds, String[] labels, Activity activity) {
        this.iconIds = iconIds;
        this.selectedIconIds = selectedIconIds;
        this.labels = labels;
        this.activity = activity;
    }

    public void setRatioListener(FontSelectListener ratioListener) {
        this.ratioListener = ratioListener;
    }

    /**
     * Leaves no row marked, as when the cut-out's own ratio is chosen instead.
     */
    public void clearSelection() {
        selectedPosition = -1;
        // Rebinds every row, since the previously marked row is not tracked on its own.
        notifyDataSetChanged();
    }

    @Override
    public RatioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RatioViewHolder(LayoutInflater.from(activity).inflate(ViewIds.itemRatio, parent, false));
    }

    @Override
    public void onBindViewHolder(RatioViewHolder holder, int position) {
        boolean selected = position == selectedPosition;
        // Icon and colour are set on every bind, both marked and unmarked, so a recycled view
        // never keeps the look of the row it showed before.
        holder.icon.setImageResource(selected ? selectedIconIds[position] : iconIds[position]);
        holder.label.setText(labels[position]);
        holder.label.setTextColor(activity.getResources().getColor(selected ? MiscResIds.selectedColor : MiscResIds.textNormalColor));
        holder.itemView.setOnClickListener(view -> {
            // Reads the position at tap time rather than the bound one, which can be stale after
            // the list changes; NO_POSITION means the row is being removed or not laid out, so the
            // tap is ignored.
            int clickedPosition = holder.getAdapterPosition();
            if (clickedPosition == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = clickedPosition;
            notifyDataSetChanged();
            if (ratioListener != null) {
                // The listener gets null first, then the position and its label, e.g. a tap on row
                // 2 sends 2 and labels[2].
                ratioListener.onFontSelected(null, selectedPosition, labels[selectedPosition], activity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    static class RatioViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;

        RatioViewHolder(View view) {
            super(view);
            icon = view.findViewById(ViewIds.ratioIcon);
            label = view.findViewById(ViewIds.ratioLabel);
        }
    }
}
