/*
 * A single constant, naming a click on a photo frame item.
 */
package events;

public enum FrameEvent {
    PHOTO_FRAME_ITEM_CLICK
}
