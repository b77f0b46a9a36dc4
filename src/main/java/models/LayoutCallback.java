/*
 * One callback; the layout is identified only by its index.
 */
package models;

/**
 * A collage layout chosen in LayoutPanel.
 */
public interface LayoutCallback {
    void onLayoutItemClick(int index);
}
