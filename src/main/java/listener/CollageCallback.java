/*
 * ManagerCollage raises these calls and the host applies them to its own views; no state passes
 * between calls.
 */
package listener;

/**
 * What ManagerCollage passes on to the screen that hosts it: a tap on an empty frame slot, the
 * scroll lock while a cell is touched, a cell losing the selection, and the frame's alpha while a
 * cell is pressed (0.7) and after it is released (1.0).
 */
public interface CollageCallback {
    void onClick();

    /**
     * False locks the host's scrolling until a later call passes true.
     */
    void setScrollEnabled(boolean enabled);

    void onDeselect();

    void setTouchAlpha(float alpha);
}
