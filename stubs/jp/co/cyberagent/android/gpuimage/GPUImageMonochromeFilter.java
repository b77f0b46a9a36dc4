// Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage), an OpenGL ES renderer that cannot run
// on this host (no OpenGL). Monochrome: the luminance tinted with a colour by an overlay blend,
// mixed over the picture by the intensity (0..1).
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Color;

public class GPUImageMonochromeFilter extends GPUImageFilter {

    private float intensity;
    private final float[] color;

    public GPUImageMonochromeFilter() {
        this(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
    }

    public GPUImageMonochromeFilter(float intensity, float[] color) {
        this.intensity = intensity;
        this.color = color;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    protected void apply(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            float lum = luminance(pixels[i]);
            int toned = argb(Color.alpha(pixels[i]), overlay(lum, color[0]), overlay(lum, color[1]), overlay(lum, color[2]));
            pixels[i] = mix(pixels[i], toned, intensity);
        }
    }

    private static float overlay(float base, float tint) {
        return base < 0.5f ? 2f * base * tint : 1f - 2f * (1f - base) * (1f - tint);
    }
}
