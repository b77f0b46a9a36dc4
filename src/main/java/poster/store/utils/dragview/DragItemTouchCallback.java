package poster.store.utils.dragview;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Records the first start position and the last target of one drag, and reports the whole move
 * when the drag ends.
 */
public class DragItemTouchCallback extends androidx.recyclerview.widget.f_2.e_2 {
    private final DragEventListener listener;

    private int fromPosition = -1;
    private int toPosition = -1;
    private boolean longPressDragEnabled = true;
    private boolean swipeEnabled = true;

    DragItemTouchCallback(DragEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean r() {
        return longPressDragEnabled;
    }

    @Override
    public boolean q() {
        return swipeEnabled;
    }

    @Override
    public boolean y(RecyclerView recyclerView, RecyclerView.E_2 source, RecyclerView.E_2 target) {
        // Moves between holders whose w() values differ are refused.
        if (source.w() != target.w()) {
            return false;
        }
        int start = source.t();
        // Only the first step sets fromPosition, while toPosition follows every step. For example,
        // dragging 1 over 2 then 3 gives onMove(1,2), then onMove(2,3), then onItemMove(1,3).
        if (fromPosition == -1) {
            fromPosition = start;
        }
        toPosition = target.t();
        listener.onMove(start, toPosition);
        return true;
    }

    @Override
    public void B(RecyclerView.E_2 viewHolder, int i) {
        listener.onItemRemove(viewHolder.t());
    }

    @Override
    public void A(RecyclerView.E_2 viewHolder, int actionState) {
        super.A(viewHolder, actionState);
        // Report the whole move once the drag has ended
        if (actionState == 0) {
            // Both stay -1 when no move took place, so a press and release reports nothing. They
            // are reset so the next drag starts fresh.
            if (fromPosition != -1 && toPosition != -1) {
                listener.onItemMove(fromPosition, toPosition);
                fromPosition = -1;
                toPosition = -1;
            }
        }
    }

    @Override
    public int k(RecyclerView recyclerView, RecyclerView.E_2 viewHolder) {
        int dragFlags;
        int swipeFlags;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = 15; // up, down, left and right
            swipeFlags = -1;
        } else {
            dragFlags = 3; // up and down
            swipeFlags = 48; // start and end
        }
        return androidx.recyclerview.widget.f_2.e_2.t(dragFlags, swipeFlags);
    }

    @Override
    public void u(Canvas c, RecyclerView recyclerView, RecyclerView.E_2 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Fade the item out while it is swiped
        if (actionState == 1) {
            // Alpha falls as the item slides. For example, dX of 150 on a width of 300 gives 0.5,
            // and a full width gives 0.
            viewHolder.n.setAlpha(1 - Math.abs(dX) / viewHolder.n.getWidth());
            viewHolder.n.setTranslationX(dX);
        } else {
            super.u(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void c(RecyclerView recyclerView, RecyclerView.E_2 viewHolder) {
        super.c(recyclerView, viewHolder);
        // Clears the fade left by swiping, so a reused view is not shown faded.
        viewHolder.n.setAlpha(1.0f);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        this.longPressDragEnabled = longPressDragEnabled;
    }
}
