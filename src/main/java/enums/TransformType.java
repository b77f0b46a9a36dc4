/*
 * Covers both directions of rotation, flip and zoom, plus a plain ROTATE.
 */
package enums;

/**
 * A change to a photo's placement: rotate, flip or zoom.
 */
public enum TransformType {
    ROTATE, ROTATE_L, ROTATE_R, FLIP_H, FLIP_V, ZOOM_IN, ZOOM_OUT
}
