/*
 * Shows a row of drawable resources and highlights one by background color. selectedPosition
 * starts at 0, and bindItem colors each row from it. A click, handled by the adapter itself,
 * clears the old highlight, stores the new position, calls ChangeListener and then
 * SelectionListener, and rebinds every row. selectItem and setSelected change the selection from
 * code and call only ChangeListener. recyclerView is captured when the adapter is attached, and
 * changeListener must be set before any selection change.
 */
package app.ui.adapter;

import app.resources.ResourceIds;
import app.resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageChoiceAdapter extends RecyclerView.Adapter<ImageChoiceAdapter.ImageChoiceHolder> implements View.OnClickListener {
    public int[] imageIds;
    int normalColor;
    private int selectedPosition;
    int selectedColor;
    SelectionListener selectionListener;
    RecyclerView recyclerView;
    int itemSpacing;
    /**
     * The view last highlighted; selectItem clears it before it highlights the new one.
     */
    View selectedView;
    ChangeListener changeListener;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public ImageChoiceAdapter(int[] imageIds, SelectionListener selectionListener, int normalColor, int selectedColor, int itemSpacing) {
        this.imageIds = imageIds;
        this.selectionListener = selectionListener;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.itemSpacing = itemSpacing;
    }

    @Override public int getItemCount() {
        return this.imageIds.length;
    }

    @Override public void onBindViewHolder(ImageChoiceHolder imageChoiceHolder, int i) {
        bindItem(imageChoiceHolder, i);
    }

    public void bindItem(ImageChoiceHolder imageChoiceHolder, int i) {
        imageChoiceHolder.setImage(this.imageIds[i]);
        View view = imageChoiceHolder.itemView;
        int selected = this.selectedPosition;
        // For example, when selectedPosition is 2, row 2 gets selectedColor and every other row
        // gets normalColor, so rows rebound after a scroll keep the right color.
        view.setBackgroundColor((selected == i) ? this.selectedColor : this.normalColor);
    }

    @Override public ImageChoiceHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the item gets no layout parameters from the RecyclerView.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(ViewIds.imageChoiceItem, (ViewGroup) null);
        ImageChoiceHolder imageChoiceHolder = new ImageChoiceHolder(inflate);
        imageChoiceHolder.setListener(this.selectionListener);
        // The adapter is the click listener for every item, and onClick works out the position
        // from the view.
        inflate.setOnClickListener(this);
        return imageChoiceHolder;
    }

    /**
     * Stores the position and calls changeListener only; no rows are rebound and selectionListener
     * is not called.
     */
    public void setSelected(int selected) {
        selectedPosition = selected;
        changeListener.onChange(selected);
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * position is an adapter position. If no view is currently bound for that position, no view is
     * highlighted, but the stored selection and listener still update.
     * recyclerView must already be set by C.
     */
    public void selectItem(int position) {
        View view = selectedView;
        if (view != null) {
            view.setBackgroundColor(normalColor);
        }

        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        View childAt = holder != null ? holder.itemView : null;
        selectedView = childAt;
        if (childAt != null) {
            childAt.setBackgroundColor(selectedColor);
        }
        setSelected(position);
    }

    @Override
    public void onClick(View view) {
        int position = recyclerView.getChildAdapterPosition(view);
        // The old row is cleared through its holder; it is found only if that position is
        // currently bound.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(this.selectedPosition);
        if (viewHolder != null && viewHolder.itemView != null) {
            viewHolder.itemView.setBackgroundColor(normalColor);

        }
        selectedPosition = position;
        // changeListener is called before selectionListener, and both get the new position.
        changeListener.onChange(position);
        view.setBackgroundColor(selectedColor);
        selectedView = view;
        selectionListener.onSelect(selectedPosition);
        // Rebinds all rows so bindItem reapplies the colors from selectedPosition.
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public interface ChangeListener {
        void onChange(int i);
    }

    public interface SelectionListener {
        void onSelect(int i);
    }

    public static class ImageChoiceHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        /**
         * Stored in the holder but not read by any shown code.
         */
        SelectionListener listener;

        public ImageChoiceHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(ResourceIds.choiceImage);
        }

        public void setImage(int i) {
            this.imageView.setImageResource(i);
        }

        public void setListener(SelectionListener selectionListener) {
            this.listener = selectionListener;
        }
    }
}
