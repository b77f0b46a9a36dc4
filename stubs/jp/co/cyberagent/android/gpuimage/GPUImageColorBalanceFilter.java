// Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage), an OpenGL ES renderer that cannot run
// on this host (no OpenGL). Colour balance: the midtones (red, green, blue shifts, -1..1) are added
// most to the middle greys and not at all to black and white.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Color;

public class GPUImageColorBalanceFilter extends GPUImageFilter {

    private float[] midtones = {0f, 0f, 0f};

    public void setMidtones(float[] midtones) {
        this.midtones = midtones;
    }

    @Override
    protected void apply(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            float weight = 1f - Math.abs(2f * luminance(c) - 1f);
            pixels[i] = argb(Color.alpha(c),
                    Color.red(c) / 255f + midtones[0] * weight,
                    Color.green(c) / 255f + midtones[1] * weight,
                    Color.blue(c) / 255f + midtones[2] * weight);
        }
    }
}
