/*
 * Two data-free constants; code switching on them handles just these two cases.
 */
package enums;

/**
 * How the editor processes the photo before it is saved.
 */
public enum ProcessType {
    BLUR, EFFECT
}
