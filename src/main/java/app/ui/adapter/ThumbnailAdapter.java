/*
 * Feeds a RecyclerView of count thumbnails whose images come from remote paths picked by matching
 * the type string against AppConfig's border, overlay and texture keys, while position 0 shows a
 * fixed drawable. One position is selected at a time and drawn with selectedColor, the rest with
 * normalColor. The adapter is the click handler of every row: a tap moves the selection, tells the
 * OnSelectionChangedListener and then the OnItemClickListener, and rebinds all rows.
 * onAttachedToRecyclerView must have run and a selection listener must be set before any tap or
 * selectItem call.
 */
package app.ui.adapter;

import app.resources.AppConfig;
import app.resources.DrawableResIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.Locale;

public class ThumbnailAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    Context context;
    int count;
    OnItemClickListener clickListener;
    int normalColor;
    private int selectedPosition;
    RecyclerView recyclerView;
    View selectedView;
    OnSelectionChangedListener selectionListener;
    int selectedColor;
    int thumbSize;
    String type;

    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int i);
    }

    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        OnItemClickListener clickListener;
        public ImageView thumbnail;

        public ThumbnailViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(ResourceIds.B4);
        }

        public void setClickListener(OnItemClickListener onItemClickListener) {
            this.clickListener = onItemClickListener;
        }
    }

    public ThumbnailAdapter(Context context2, String str, int i, OnItemClickListener onItemClickListener, int i2, int i3, int i4) {
        this.type = str;
        this.count = i;
        this.clickListener = onItemClickListener;
        this.normalColor = i2;
        this.selectedColor = i3;
        this.thumbSize = i4;
        this.context = context2;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView2) {
        // Kept for the view lookups in onClick and selectItem, which would throw without it.
        this.recyclerView = recyclerView2;
    }

    public ThumbnailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(ViewIds.t, null);
        ThumbnailViewHolder thumbnailViewHolder = new ThumbnailViewHolder(inflate);
        thumbnailViewHolder.setClickListener(this.clickListener);
        inflate.setOnClickListener(this);
        return thumbnailViewHolder;
    }

    public int getItemCount() {
        return this.count;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Position 0 never loads a URL; other positions fill the format with the plain index, so row 3
     * loads thumbnail number 3. A type matching none of the three keys leaves the image as it was.
     */
    public void bindThumb(final ThumbnailViewHolder thumbnailViewHolder, final int i) {
        if (i == 0) {
            thumbnailViewHolder.thumbnail.setImageDrawable(this.context.getResources().getDrawable(DrawableResIds.drawableM1));
        } else if (this.type.equals(AppConfig.borderKey)) {
            Glide.with(this.context).load(String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.borderThumbPathFormat, new Object[]{Integer.valueOf(i)})).into(thumbnailViewHolder.thumbnail);
        } else if (this.type.equals(AppConfig.overlayKey)) {
            Glide.with(this.context).load(String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.overlayThumbPathFormat, new Object[]{Integer.valueOf(i)})).into(thumbnailViewHolder.thumbnail);
        } else if (this.type.equals(AppConfig.textureKey)) {
            Glide.with(this.context).load(String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.textureThumbPathFormat, new Object[]{Integer.valueOf(i)})).into(thumbnailViewHolder.thumbnail);
        }
        // The colour is recomputed on every bind, so rows scrolled into view match
        // selectedPosition even when selectItem found no view for them.
        thumbnailViewHolder.itemView.setBackgroundColor(this.selectedPosition == i ? this.selectedColor : this.normalColor);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindThumb((ThumbnailViewHolder) viewHolder, i);
    }

    /**
     * Order matters: the old row is looked up with the old selectedPosition before it is
     * overwritten; if that row is not laid out, only the rebind at the end recolours it.
     */
    public void onClick(View view) {
        int num = recyclerView.getChildAdapterPosition(view);
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(this.selectedPosition);
        if (viewHolder != null && viewHolder.itemView != null) {
            viewHolder.itemView.setBackgroundColor(this.normalColor);
        }
        this.selectedPosition = num;
        this.selectionListener.onSelectionChanged(this.selectedPosition);
        view.setBackgroundColor(this.selectedColor);
        this.selectedView = view;
        this.clickListener.onItemClick(num);
        // Rebinding all rows makes every colour agree with selectedPosition, including rows the
        // view lookups could not reach.
        notifyDataSetChanged();
    }

    /**
     * Unlike onClick, this neither calls the OnItemClickListener nor rebinds, so only the last
     * remembered view and the new row's view, if laid out, are recoloured.
     */
    public void selectItem(int i) {
        View view = this.selectedView;
        if (view != null) {
            view.setBackgroundColor(this.normalColor);
        }
        // Looks up the row by adapter position; there is no view when the row is not laid out.
        RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForAdapterPosition(i);
        this.selectedView = holder != null ? holder.itemView : null;
        View view2 = this.selectedView;
        if (view2 != null) {
            view2.setBackgroundColor(this.selectedColor);
        }
        setSelectedPosition(i);
    }

    /**
     * Records the position and notifies the selection listener on every call, even when the
     * position is unchanged; it recolours no view.
     */
    public void setSelectedPosition(int i) {
        this.selectedPosition = i;
        this.selectionListener.onSelectionChanged(i);
    }

    public void setSelectionListener(OnSelectionChangedListener onSelectionChangedListener) {
        this.selectionListener = onSelectionChangedListener;
    }
}
