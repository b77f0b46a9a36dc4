// Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage), an OpenGL ES renderer that cannot run
// on this host (no OpenGL). A filter here is a plain CPU transform of the picture's pixels; this
// base filter leaves them as they are. The helpers serve the filters beside it.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Color;

public class GPUImageFilter {

    /** Runs the pixels (ARGB, row by row) through this filter, in place. */
    protected void apply(int[] pixels, int width, int height) {
    }

    protected static float luminance(int color) {
        return (0.2125f * Color.red(color) + 0.7154f * Color.green(color) + 0.0721f * Color.blue(color)) / 255f;
    }

    /** A colour from its alpha (0..255) and red, green and blue (0..1, clamped). */
    protected static int argb(int alpha, float red, float green, float blue) {
        return Color.argb(alpha, channel(red), channel(green), channel(blue));
    }

    private static int channel(float value) {
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255f);
    }

    /** Blends two colours channel by channel: amount 0 gives from, 1 gives to. */
    protected static int mix(int from, int to, float amount) {
        return Color.argb(Color.alpha(from),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * amount),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * amount),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * amount));
    }

    /** Strength of the edges: the Sobel gradient of the luminance at each pixel, 0..about 1. */
    protected static float[] edges(int[] pixels, int width, int height) {
        float[] lum = new float[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            lum[i] = luminance(pixels[i]);
        }
        float[] magnitude = new float[pixels.length];
        for (int y = 0; y < height; y++) {
            int up = Math.max(0, y - 1) * width;
            int row = y * width;
            int down = Math.min(height - 1, y + 1) * width;
            for (int x = 0; x < width; x++) {
                int left = Math.max(0, x - 1);
                int right = Math.min(width - 1, x + 1);
                float h = -lum[up + left] - 2 * lum[row + left] - lum[down + left]
                        + lum[up + right] + 2 * lum[row + right] + lum[down + right];
                float v = -lum[up + left] - 2 * lum[up + x] - lum[up + right]
                        + lum[down + left] + 2 * lum[down + x] + lum[down + right];
                magnitude[row + x] = (float) Math.sqrt(h * h + v * v);
            }
        }
        return magnitude;
    }

    /** Blurs the pixels in place with a box of the given radius, across then down. */
    protected static void blur(int[] pixels, int width, int height, int radius) {
        if (radius < 1) {
            return;
        }
        int[] copy = new int[pixels.length];
        for (int pass = 0; pass < 2; pass++) {
            System.arraycopy(pixels, 0, copy, 0, pixels.length);
            boolean across = pass == 0;
            int lines = across ? height : width;
            int length = across ? width : height;
            for (int line = 0; line < lines; line++) {
                for (int p = 0; p < length; p++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    for (int k = Math.max(0, p - radius); k <= Math.min(length - 1, p + radius); k++) {
                        int c = copy[across ? line * width + k : k * width + line];
                        a += Color.alpha(c);
                        r += Color.red(c);
                        g += Color.green(c);
                        b += Color.blue(c);
                        n++;
                    }
                    pixels[across ? line * width + p : p * width + line] = Color.argb(a / n, r / n, g / n, b / n);
                }
            }
        }
    }
}
