/*
 * Buttons that act once take no arguments; the four held controls get an int for each press and
 * release, and visibility also arrives as an int.
 */
package models;

/**
 * The editor's side of ToolsBottomBar: change photo, the flips, rotate, rotate left/right and zoom
 * (the last four get both the press and the release), and the bar showing or hiding.
 */
public interface ToolsBottomListener {
    void onPickPhoto();

    void onFlipHorizontal();

    void onFlipVertical();

    void onRotated(int motionEvent);

    void onRotateCommand(int motionEvent);

    void onRotateRequested(int motionEvent);

    void onZoomInTouch(int motionEvent);

    void onZoomOutTouch(int motionEvent);

    void onBottomToolsVisibility(int visibility);
}
