/*
 * Declares five callbacks with no return values and no defaults, so an implementer only observes
 * zoom and touch events and must implement all five.
 */
package zoom;

/**
 * What ZoomLayout reports: the scale while pinching, each scale factor, the end of a pinch, and a
 * touch going down or up.
 */
public interface ZoomListener {
    void onScaleChanged(float scale);

    void onScaleFactorChanged(float scaleFactor);

    void onScaleEnded(float scaleFactor);

    void onTouchDown();

    void onTouchUp();
}
