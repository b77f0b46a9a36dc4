/*
 * ItemTouchHelper callback that turns drags and swipes into DragEventListener calls. Each drag
 * step is reported through onMove. fromPosition keeps the first start and toPosition the latest
 * target, so a single onItemMove reports the whole drag when the selection returns to idle. A
 * swipe reports onItemRemove. Grids allow dragging in four directions and no swipe; other layouts
 * allow vertical drag and horizontal swipe.
 */
package poster.store.utils.dragview;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragItemTouchCallback extends ItemTouchHelper.Callback {
    private final DragEventListener listener;

    /**
     * -1 means no drag is in progress; both fields go back to -1 after onItemMove is sent.
     */
    private int fromPosition = -1;
    private int toPosition = -1;
    private boolean longPressDragEnabled = true;
    private boolean swipeEnabled = true;

    DragItemTouchCallback(DragEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Moves between holders of different view types are refused.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        int start = source.getAdapterPosition();
        if (fromPosition == -1) {
            // Only the first step of a gesture sets this. Example: dragging an item from 2 to 3
            // and then to 4 calls onMove(2,3) and onMove(3,4), then onItemMove(2,4) at idle.
            fromPosition = start;
        }
        toPosition = target.getAdapterPosition();
        listener.onMove(start, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // The swipe direction is ignored; both directions remove.
        listener.onItemRemove(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Report the whole move once the drag has ended
        if (actionState == 0) {
            if (fromPosition != -1 && toPosition != -1) {
                listener.onItemMove(fromPosition, toPosition);
                fromPosition = -1;
                toPosition = -1;
            }
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        int swipeFlags;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // Sum of UP 1, DOWN 2, LEFT 4 and RIGHT 8.
            dragFlags = 15; // up, down, left and right
            swipeFlags = 0;
        } else {
            dragFlags = 3; // up and down
            // START 16 plus END 32.
            swipeFlags = 48; // start and end
        }
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Fade the item out while it is swiped
        if (actionState == 1) {
            viewHolder.itemView.setAlpha(1 - Math.abs(dX) / viewHolder.itemView.getWidth());
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores the alpha changed during a swipe, so a reused holder view is not left faded.
        viewHolder.itemView.setAlpha(1.0f);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        this.longPressDragEnabled = longPressDragEnabled;
    }
}
