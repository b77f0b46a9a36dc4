// Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage), an OpenGL ES renderer that cannot run
// on this host (no OpenGL). Sharpen: each pixel minus its four neighbours, by the sharpness
// (-4..4; 0 leaves the picture as it is, below 0 softens it).
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Color;

public class GPUImageSharpenFilter extends GPUImageFilter {

    private float sharpness;

    public GPUImageSharpenFilter() {
        this(0.0f);
    }

    public GPUImageSharpenFilter(float sharpness) {
        this.sharpness = sharpness;
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    protected void apply(int[] pixels, int width, int height) {
        int[] src = pixels.clone();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = src[y * width + x];
                int l = src[y * width + Math.max(0, x - 1)];
                int r = src[y * width + Math.min(width - 1, x + 1)];
                int u = src[Math.max(0, y - 1) * width + x];
                int d = src[Math.min(height - 1, y + 1) * width + x];
                float center = 1f + 4f * sharpness;
                pixels[y * width + x] = argb(Color.alpha(c),
                        (Color.red(c) * center - sharpness * (Color.red(l) + Color.red(r) + Color.red(u) + Color.red(d))) / 255f,
                        (Color.green(c) * center - sharpness * (Color.green(l) + Color.green(r) + Color.green(u) + Color.green(d))) / 255f,
                        (Color.blue(c) * center - sharpness * (Color.blue(l) + Color.blue(r) + Color.blue(u) + Color.blue(d))) / 255f);
            }
        }
    }
}
