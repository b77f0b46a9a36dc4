/*
 * Adds drag and swipe to a RecyclerView by hooking setAdapter. An adapter that implements
 * DragSetup is given this view, and one that implements DragEventListener gets a new
 * DragItemTouchCallback and ItemTouchHelper attached here. The two getters return the current
 * helper and callback, which stay null until such an adapter is set.
 */
package poster.store.utils.dragview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose adapter, when it is a drag adapter, is dragged and swiped through an
 * ItemTouchHelper with a DragItemTouchCallback.
 */
public class DragRecyclerView extends RecyclerView {
    private ItemTouchHelper itemTouchHelper;
    private DragItemTouchCallback touchHelperCallback;

    public DragRecyclerView(Context context) {
        super(context);
    }

    public DragRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each new drag adapter gets its own callback; the helper of the previous one is detached.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof DragSetup) {
            ((DragSetup) adapter).setRecyclerView(this);
        }
        if (adapter instanceof DragEventListener) {
            // Detaching the old helper first stops it from handling touches for the replaced
            // adapter alongside the new helper.
            if (itemTouchHelper != null) {
                itemTouchHelper.attachToRecyclerView(null);
            }
            touchHelperCallback = new DragItemTouchCallback((DragEventListener) adapter);
            itemTouchHelper = new ItemTouchHelper(touchHelperCallback);
            itemTouchHelper.attachToRecyclerView(this);
        }
    }

    /**
     * Null until an adapter that implements DragEventListener has been set.
     */
    public ItemTouchHelper getItemTouchHelper() {
        return itemTouchHelper;
    }

    public DragItemTouchCallback getTouchHelperCallback() {
        return touchHelperCallback;
    }
}
