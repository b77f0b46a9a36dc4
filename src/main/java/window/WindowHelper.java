/*
 * Copies the given mode into the layout params without checking it. The change only reaches the
 * window once the caller applies those params.
 */
package window;

import android.view.WindowManager;

/**
 * Lets the window draw into the display cutout (API 28 and above; 1 is SHORT_EDGES).
 */
public class WindowHelper {

    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}
