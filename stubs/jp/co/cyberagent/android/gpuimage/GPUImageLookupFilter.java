// Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage), an OpenGL ES renderer that cannot run
// on this host (no OpenGL). Lookup: each colour is replaced by its entry in a 512x512 colour table
// (8x8 tiles of 64x64, blue choosing the tile), mixed over the picture by the intensity (0..1).
// Without a table the picture is left as it is.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Color;

public class GPUImageLookupFilter extends GPUImageFilter {

    private float intensity;
    private int[] table;

    public GPUImageLookupFilter() {
        this(1.0f);
    }

    public GPUImageLookupFilter(float intensity) {
        this.intensity = intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() < 512 || bitmap.getHeight() < 512) {
            table = null;
            return;
        }
        table = new int[512 * 512];
        bitmap.getPixels(table, 0, 512, 0, 0, 512, 512);
    }

    @Override
    protected void apply(int[] pixels, int width, int height) {
        if (table == null) {
            return;
        }
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            float blue = Color.blue(c) / 255f * 63f;
            int low = (int) Math.floor(blue);
            int high = (int) Math.ceil(blue);
            int looked = mix(entry(low, c), entry(high, c), blue - low);
            pixels[i] = mix(c, Color.argb(Color.alpha(c), Color.red(looked), Color.green(looked), Color.blue(looked)), intensity);
        }
    }

    private int entry(int tile, int c) {
        int x = (tile % 8) * 64 + Math.round(Color.red(c) / 255f * 63f);
        int y = (tile / 8) * 64 + Math.round(Color.green(c) / 255f * 63f);
        return table[y * 512 + x];
    }
}
