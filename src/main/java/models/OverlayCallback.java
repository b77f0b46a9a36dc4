/*
 * One callback; the overlay is identified only by its number.
 */
package models;

/**
 * An overlay chosen in PhotoOverlay (1-based).
 */
public interface OverlayCallback {
    void onOverlayPicked(int num);
}
