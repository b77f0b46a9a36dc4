/*
 * Checks runtime storage and media read permissions by platform version, and reads boolean flags
 * from the GENERIC_PREFERENCES store. Both has methods use the same checks on API 34 and above and
 * on API 33, and differ only below 33. isPermanentlyDenied combines a stored flag with the
 * system's rationale hint.
 */
package app.resources;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

public abstract class PermissionUtils {

  public static String writeStoragePermission = "android.permission.WRITE_EXTERNAL_STORAGE";

  /**
   * Keys that are missing read as false; mode 0 opens the preferences privately.
   */
  public static boolean getBooleanPref(Context context, String str) {
    return context.getSharedPreferences("GENERIC_PREFERENCES", 0).getBoolean(str, false);
  }

  public static boolean hasMediaReadPermission(Activity activity) {
    // A result of 0 equals PackageManager.PERMISSION_GRANTED.
    if (Build.VERSION.SDK_INT >= 34) {
      return ContextCompat.checkSelfPermission((Context) activity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
          == 0;
    } else if (Build.VERSION.SDK_INT == 33) {
      return ContextCompat.checkSelfPermission((Context) activity, "android.permission.READ_MEDIA_IMAGES")
          == 0;
    } else {
      return ContextCompat.checkSelfPermission((Context) activity, "android.permission.READ_EXTERNAL_STORAGE")
          == 0 && ContextCompat.checkSelfPermission((Context) activity, "android.permission.READ_EXTERNAL_STORAGE")
          == 0;
    }
  }

  /**
   * Below API 33 this tests write access, while hasMediaReadPermission tests read access.
   */
  public static boolean hasStoragePermission(Activity activity) {
    if (Build.VERSION.SDK_INT >= 34) {
      return ContextCompat.checkSelfPermission((Context) activity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
          == 0;
    } else if (Build.VERSION.SDK_INT == 33) {
      return ContextCompat.checkSelfPermission((Context) activity, "android.permission.READ_MEDIA_IMAGES")
          == 0;
    } else {
      return ContextCompat.checkSelfPermission((Context) activity, "android.permission.WRITE_EXTERNAL_STORAGE")
          == 0;
    }
  }

  /**
   * Returns true when the stored flag for this permission name and
   * shouldShowRequestPermissionRationale disagree. For example, flag true with rationale false
   * gives true, and both false gives false.
   */
  public static boolean isPermanentlyDenied(Activity activity, String str) {
    return getBooleanPref(activity, str) != activity.shouldShowRequestPermissionRationale(str);
  }
}
