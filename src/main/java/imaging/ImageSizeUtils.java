/*
 * Derives picture size caps from the runtime's maximum heap.
 */
package imaging;

/**
 * Picture size limits for the editors.
 */
public final class ImageSizeUtils {

    /**
     * The longest side, in pixels, that each of count ARGB pictures may have when together they
     * take at most an eighth of the heap, and never less than minSize. One picture on a 256 MB heap
     * gets 2896.
     */
    public static int calculateMaxSize(int count, float minSize) {
        // Four bytes a pixel and a square side: count 4 on 256 MB gives sqrt(2097152), 1448.
        double side = Math.sqrt(Runtime.getRuntime().maxMemory() / 8.0 / count / 4);
        return (int) Math.max(side, minSize);
    }
}
