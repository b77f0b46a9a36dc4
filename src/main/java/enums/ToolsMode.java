/*
 * Two constants with no fields or behaviour of their own.
 */
package enums;

/**
 * Which tools the bottom bar shows: the photo editor's or the collage's.
 */
public enum ToolsMode {
    FOR_PHOTO_EDITOR, FOR_PHOTO_COLLAGE
}
