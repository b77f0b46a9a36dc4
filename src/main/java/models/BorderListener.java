/*
 * Each slider reports through its own method with its integer value.
 */
package models;

/**
 * The three sliders of BorderLayoutPanel: corner, border size and space.
 */
public interface BorderListener {
    void onCollageChanged(int corner);

    void onCollageBorderChanged(int size);

    void onCollageSpaceChanged(int space);
}
