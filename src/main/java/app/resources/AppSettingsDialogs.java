/*
 * Shows a permission dialog whose positive button closes it and opens the system app-details
 * settings screen, and whose negative button only closes it. openAppSettings is public, so callers
 * can also open the settings screen without the dialog.
 */
package app.resources;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public abstract class AppSettingsDialogs {
    
    private static void onPositiveClick(Activity context, DialogInterface dialogInterface, int i) {
        // The dialog is cancelled before the settings screen starts, so it is not still showing
        // when the user comes back.
        dialogInterface.cancel();
        openAppSettings(context);
    }
    
    private static void onNegativeClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
    
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI is built from a fixed package name string, not from
        // activity.getPackageName().
        intent.setData(Uri.fromParts("package", "baby.photo.frame.baby.photo.editor", null));
        // Request code 101 comes back to this activity's onActivityResult when the settings screen
        // closes.
        activity.startActivityForResult(intent, 101);
    }
    
    public static void showPermissionDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(StringIds.permissionDialogTitle);
        builder.setMessage(StringIds.permissionDialogMessage);
        // The lambdas capture activity, so the positive button opens settings for the same
        // activity that showed the dialog.
        builder.setPositiveButton(StringIds.openSettingsLabel, (dialogInterface, i) -> AppSettingsDialogs.onPositiveClick(activity, dialogInterface, i));
        builder.setNegativeButton(StringIds.cancelLabel, (dialogInterface, i) -> AppSettingsDialogs.onNegativeClick(dialogInterface, i));
        builder.show();
    }
}
