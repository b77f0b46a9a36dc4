/*
 * One callback; the filmy overlay arrives as its number only.
 */
package models;

/**
 * A filmy overlay chosen in OverlayPanel (1-based).
 */
public interface OverlayListener {
    void onFilmyPicked(int num);
}
