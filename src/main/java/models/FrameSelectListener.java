/*
 * One callback carrying the triggering FrameEvent along with the chosen item, its position and its
 * folder.
 */
package models;

import baby.photo.frame.baby.photo.editor.Model.ImagesModel;

import events.FrameEvent;

/**
 * A frame chosen in a frame list: its item, 0-based position and folder.
 */
public interface FrameSelectListener {
    void onItemSelected(FrameEvent event, ImagesModel item, int position, String folder);
}
