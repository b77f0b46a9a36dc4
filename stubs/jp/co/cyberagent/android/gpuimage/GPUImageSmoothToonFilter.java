// Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage), an OpenGL ES renderer that cannot run
// on this host (no OpenGL). Smooth toon: the picture blurred by the blur size first (fewer stray
// outlines), then drawn as a toon.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSmoothToonFilter extends GPUImageToonFilter {

    private float blurSize = 0.5f;

    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }

    @Override
    protected void apply(int[] pixels, int width, int height) {
        blur(pixels, width, height, Math.round(blurSize * 4f));
        super.apply(pixels, width, height);
    }
}
