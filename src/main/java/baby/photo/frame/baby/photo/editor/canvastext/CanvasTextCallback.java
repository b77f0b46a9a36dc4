/*
 * Callback pair: an update notice and a raw list of loaded items.
 */
package baby.photo.frame.baby.photo.editor.canvastext;

import java.util.ArrayList;

public interface CanvasTextCallback {

    void onUpdate();

    void onItemsLoaded(ArrayList items);
}
