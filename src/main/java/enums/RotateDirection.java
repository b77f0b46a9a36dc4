/*
 * A separate type from TransformType, though both declare ROTATE_L and ROTATE_R.
 */
package enums;

/**
 * Which way a held rotate button turns the photo.
 */
public enum RotateDirection {
    ROTATE_L, ROTATE_R
}
