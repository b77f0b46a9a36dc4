/*
 * One callback; the scratches layer arrives as its number only.
 */
package models;

/**
 * A scratches layer chosen in PhotoOverlay2 (1-based).
 */
public interface ScratchesListener {
    void onScratchesPicked(int num);
}
