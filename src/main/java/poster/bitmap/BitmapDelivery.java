package poster.bitmap;

import android.graphics.Bitmap;

import image.target.ViewTarget;

import poster.bitmap.options.TransformOptions;

/**
 * Stock {@link BitmapTransform} that simply pushes the decoded bitmap into the
 * view target -- no scaling or transformation applied.
 */
public final class BitmapDelivery implements BitmapTransform {
    /**
     * The bitmap is set on the target as is; opts is ignored, so no scaling happens.
     */
    @Override
    public void deliver(Bitmap bitmap, ViewTarget target, TransformOptions opts) {
        target.setBitmap(bitmap);
    }
}
