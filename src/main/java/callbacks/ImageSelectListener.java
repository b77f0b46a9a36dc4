/*
 * Reports an image tap from ImageChoiceAdapter.
 */
package callbacks;

/**
 * Told by ImageChoiceAdapter which image was tapped.
 */
public interface ImageSelectListener {
    void onImageSelected(int position);
}
