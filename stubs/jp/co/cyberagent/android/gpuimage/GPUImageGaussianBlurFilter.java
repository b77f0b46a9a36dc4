// Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage), an OpenGL ES renderer that cannot run
// on this host (no OpenGL). Blur: a box blur whose radius grows with the blur size (4 px per unit).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGaussianBlurFilter extends GPUImageFilter {

    private float blurSize;

    public GPUImageGaussianBlurFilter() {
        this(1.0f);
    }

    public GPUImageGaussianBlurFilter(float blurSize) {
        this.blurSize = blurSize;
    }

    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }

    @Override
    protected void apply(int[] pixels, int width, int height) {
        blur(pixels, width, height, Math.round(blurSize * 4f));
    }
}
