/*
 * RecyclerView adapter base that owns a list which drag and swipe callbacks reorder and trim,
 * forwarding each callback to an optional outer DragEventListener. During a drag, onMove only
 * tells the view about each step, and onItemMove moves the element in the list. setRecyclerView
 * must be called before any touch or any long-press or swipe setter, since they all read its touch
 * helper.
 */
package poster.store.utils.dragview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseDragAdapter extends RecyclerView.Adapter implements DragSetup, DragEventListener {

    private final Context context;
    private final List items;
    private DragRecyclerView recyclerView;
    private boolean dragEnabled = true;
    private DragEventListener dragListener;

    public BaseDragAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onItemMove(int startPos, int endPos) {
        List data = getItems();
        // Example: items [a,b,c,d,e] with startPos 1 and endPos 3: remove gives [a,c,d,e], insert
        // at 3 gives [a,c,d,b,e], so b ends at index 3. No notify call is made here.
        data.add(endPos, data.remove(startPos));
        if (dragListener != null) {
            dragListener.onItemMove(startPos, endPos);
        }
    }

    @Override
    public void onItemRemove(int position) {
        // The list shrinks before notifyItemRemoved and the listener run, so the position passed no longer holds
        // the removed item.
        items.remove(position);
        notifyItemRemoved(position);
        if (dragListener != null) {
            dragListener.onItemRemove(position);
        }
    }

    public Context getContext() {
        return context;
    }

    public List getItems() {
        return items;
    }

    public void bindDragTouch(DragViewHolder holder, int position) {
        View target = holder.getItemView();
        if (target != null && dragEnabled) {
            target.setOnTouchListener((v, event) -> handleTouch(holder, v, event));
        }
    }

    // Starts dragging the holder as soon as its view is pressed
    private boolean handleTouch(DragViewHolder holder, View v, MotionEvent event) {
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            recyclerView.getItemTouchHelper().startDrag(holder);
        }
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    @Override
    public void setRecyclerView(DragRecyclerView DragRecyclerView) {
        this.recyclerView = DragRecyclerView;
    }

    @Override
    public void setDragMode(int mode) {
        // Writes a static field of DragViewHolder, so the mode applies to every holder, not just
        // this adapter's.
        DragViewHolder.dragMode = mode;
    }

    public void setLongPressDragEnabled(boolean enabled) {
        recyclerView.getTouchHelperCallback().setLongPressDragEnabled(enabled);
    }

    public void setSwipeEnabled(boolean enabled) {
        recyclerView.getTouchHelperCallback().setSwipeEnabled(enabled);
    }

    public void setDragListener(DragEventListener listener) {
        this.dragListener = listener;
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        if (dragListener != null) {
            dragListener.onMove(fromPosition, toPosition);
        }
        // The listener runs before notifyItemMoved, with the positions of this single step.
        notifyItemMoved(fromPosition, toPosition);
    }
}
