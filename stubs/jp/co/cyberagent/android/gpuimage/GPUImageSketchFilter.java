// Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage), an OpenGL ES renderer that cannot run
// on this host (no OpenGL). Sketch: dark lines where the picture has edges, on white.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Color;

public class GPUImageSketchFilter extends GPUImageFilter {

    @Override
    protected void apply(int[] pixels, int width, int height) {
        float[] edges = edges(pixels, width, height);
        for (int i = 0; i < pixels.length; i++) {
            float value = 1f - edges[i];
            pixels[i] = argb(Color.alpha(pixels[i]), value, value, value);
        }
    }
}
