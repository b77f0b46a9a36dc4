/*
 * Three plain constants with no fields or methods, matched by name.
 */
package types;

/**
 * What a touch on a collage cell is doing.
 */
public enum TouchMode {
    NONE, DRAG, ZOOM
}
