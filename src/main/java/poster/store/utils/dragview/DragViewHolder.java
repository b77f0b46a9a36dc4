/*
 * dragMode is static, so one setting applies to every holder in the process at once; getItemView
 * returns null when a row has no child with that id.
 */
package poster.store.utils.dragview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row that can be dragged. dragMode is the id of the drag handle inside the row (set by the
 * adapter through DragSetup.setDragMode); 0 makes the whole row the handle.
 */
public class DragViewHolder extends RecyclerView.ViewHolder {
    public static int dragMode;

    public DragViewHolder(View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return dragMode == 0 ? itemView : itemView.findViewById(dragMode);
    }
}
