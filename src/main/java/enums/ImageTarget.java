/*
 * Six constants with no fields or methods; comparing by identity is enough.
 */
package enums;

/**
 * The editor layer a downloaded or picked picture goes to.
 */
public enum ImageTarget {
    FRAME, FILTER, BACKGROUND, FILMY_OVERLAY, SCRATCHES, OVERLAY
}
