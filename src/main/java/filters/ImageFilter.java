package filters;

import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;

/**
 * The filter the cut-out editor draws its photo's second copy through: a Gaussian blur.
 */
public class ImageFilter extends GPUImageGaussianBlurFilter {
}
