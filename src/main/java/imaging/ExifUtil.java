/*
 * Reads only the orientation tag, so mirrored and transposed orientations fall to the default
 * branch and give 0.
 */
package imaging;

import androidx.exifinterface.media.ExifInterface;

/**
 * The clockwise rotation, in degrees, that the EXIF orientation of an image file asks for; 0 when
 * the file has none or cannot be read.
 */
public class ExifUtil {

    public static int getRotation(String path) {
        try {
            // A file without the tag reads as ORIENTATION_NORMAL, which also lands in the default
            // branch.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            // Any failure opening or parsing the file, including a bad or null path, gives 0
            // instead of an error.
            return 0;
        }
    }
}
