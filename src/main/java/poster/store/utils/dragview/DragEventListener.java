package poster.store.utils.dragview;

/**
 * In DragItemTouchCallback, onMove fires on each step, onItemMove fires once per finished drag,
 * and onItemRemove fires on a swipe.
 */
public interface DragEventListener {
    /**
     * if the select state changed, and this situation only occurs when select a dragging item.
     *
     * @param startPos start position of item
     * @param endPos   end position
     */
    void onItemMove(int startPos, int endPos);

    /**
     * drag other item to this item
     *
     * @param startPos start position
     * @param endPos   end position
     */
    void onMove(int startPos, int endPos);

    /**
     * item is moved out of recyclerview
     *
     * @param position position
     */
    void onItemRemove(int position);
}
