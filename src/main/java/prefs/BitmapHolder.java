/*
 * One static slot for the whole process; each assignment replaces the previous picture.
 */
package prefs;

import android.graphics.Bitmap;

/**
 * Hands a picture to the background changer, which reads it when it opens.
 */
public class BitmapHolder {

    public static Bitmap bitmap;
}
