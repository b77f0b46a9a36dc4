/*
 * Static screen and canvas sizes, valid only after init has run for the current screen.
 */
package config;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen and canvas sizes, set by init when a screen opens. The canvas is as wide as the screen
 * and 4:3 tall (a 1080 px screen gives a 1080 x 1440 canvas).
 */
public class AppConstants {

    public static int screenWidth;
    public static int screenHeight;
    public static int canvasSize;
    public static int canvasHeight;
    public static int value;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        canvasSize = screenWidth;
        // The division runs first and truncates: a 1080 px width gives 360 * 4 = 1440, and a 1081
        // px width also gives 1440.
        canvasHeight = canvasSize / 3 * 4;
    }
}
