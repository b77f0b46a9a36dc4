/*
 * Holds static fields that ManagerCollage sets and the collage cells read, so all cells share one
 * mode, one listener and one touch switch.
 */
package common;

import enums.EditorType;

import listener.CollageListener;

/**
 * What ManagerCollage sets for the collage cells to read: the mode it was opened in, the listener
 * for cell events, and whether cells take touches.
 */
public class CollageState {

    public static EditorType collageMode;
    public static CollageListener listener;
    /**
     * Starts true, so cells take touches until the switch is turned off.
     */
    public static boolean enabled = true;
}
