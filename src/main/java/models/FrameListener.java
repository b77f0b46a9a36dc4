/*
 * Delivers the frame's file path together with its list index.
 */
package models;

/**
 * A frame chosen in FrameRatioPanel, with its file path and 0-based position.
 */
public interface FrameListener {
    void onFramePicked(String path, int index);
}
