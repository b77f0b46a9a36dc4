/*
 * Cell views report here and ManagerCollage decides the result; the selected cell arrives as its
 * container.
 */
package listener;

import android.view.MotionEvent;
import android.view.View;

import baby.photo.frame.baby.photo.editor.ui.customview.CollageItemContainer;

/**
 * Events of the collage cells, handled by ManagerCollage: a tap on an empty frame slot, scrolling
 * locked while a cell is dragged, a cell selected, and each touch on a cell.
 */
public interface CollageListener {
    void onClick();

    void onScrollEnabled(boolean enabled);

    void onItemSelected(CollageItemContainer container);

    /**
     * Gets every touch event of a cell, not only taps, so the handler can follow a drag.
     */
    void onItemTouch(View view, MotionEvent event);
}
