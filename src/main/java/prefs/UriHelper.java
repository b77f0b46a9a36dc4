/*
 * Classifies content Uris by their authority and reads a file path from a provider's _data column.
 * Each is/has test compares the authority exactly, and because equals is called on the constant, a
 * null authority gives false.
 */
package prefs;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Uri tests and the _data lookup behind UiUtils.getFilePathFromUri.
 */
public class UriHelper {

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Some providers (Google Photos) put the file's path in the last segment of the Uri.
     */
    public static boolean hasPathInLastSegment(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    /**
     * The _data column of the first matching row, or null.
     */
    public static String queryPath(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Only _data is projected, and selection and selectionArgs pass straight to the provider;
        // try-with-resources closes the cursor on every path, including the early return.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            // Any failure, such as a refused query or getColumnIndexOrThrow finding no _data
            // column, is logged and ends in null.
            e.printStackTrace();
        }
        return null;
    }
}
