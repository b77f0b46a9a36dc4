/*
 * Lets a drag-capable list give its adapter the DragRecyclerView and a drag mode.
 */
package poster.store.utils.dragview;

public interface DragSetup {
    void setRecyclerView(DragRecyclerView recyclerView);

    void setDragMode(int mode);
}
