/*
 * Plain constants without fields; their order fixes ordinal() and values().
 */
package enums;

/**
 * What the editor is opened for: a photo, a collage or a frame.
 */
public enum EditorType {
    PHOTO_EDITOR, PHOTO_COLLAGE, PHOTO_FRAME
}
