/*
 * All three methods read pointer indices 0 and 1, so callers must make sure the event has at least
 * two pointers.
 */
package editor;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Measures of the first two pointers of a touch: their distance, their midpoint and the angle of
 * the line through them.
 */
public class TouchUtils {

    public static float getSpacing(MotionEvent event) {
        // For example, pointers at (0,0) and (3,4) give 5.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    public static void getMidPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    // In degrees, from the second pointer to the first.
    public static float getAngle(MotionEvent event) {
        // The result lies in -180..180; for example, a first pointer straight to the right of the
        // second gives 0.
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }
}
