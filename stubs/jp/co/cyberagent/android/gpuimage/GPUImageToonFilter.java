// Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage), an OpenGL ES renderer that cannot run
// on this host (no OpenGL). Toon: black outlines where the edge strength passes the threshold, and
// the colours cut down to the given number of levels.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Color;

public class GPUImageToonFilter extends GPUImageFilter {

    private float threshold;
    private float quantizationLevels;

    public GPUImageToonFilter() {
        this(0.2f, 10.0f);
    }

    public GPUImageToonFilter(float threshold, float quantizationLevels) {
        this.threshold = threshold;
        this.quantizationLevels = quantizationLevels;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public void setQuantizationLevels(float quantizationLevels) {
        this.quantizationLevels = quantizationLevels;
    }

    @Override
    protected void apply(int[] pixels, int width, int height) {
        float[] edges = edges(pixels, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            if (edges[i] > threshold) {
                pixels[i] = Color.argb(Color.alpha(c), 0, 0, 0);
            } else {
                pixels[i] = argb(Color.alpha(c), level(Color.red(c)), level(Color.green(c)), level(Color.blue(c)));
            }
        }
    }

    private float level(int channel) {
        return (float) Math.floor(channel / 255f * quantizationLevels + 0.5f) / quantizationLevels;
    }
}
