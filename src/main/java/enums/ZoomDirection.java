/*
 * A separate type from TransformType, despite sharing the names ZOOM_IN and ZOOM_OUT.
 */
package enums;

/**
 * Which way a held zoom button scales the photo.
 */
public enum ZoomDirection {
    ZOOM_IN, ZOOM_OUT
}
