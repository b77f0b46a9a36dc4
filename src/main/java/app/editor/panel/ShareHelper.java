package app.editor.panel;

import app.resources.AppUtils;
import app.resources.StringIds;

import app.helper.FileUtils;
import app.helper.Logger;
import app.helper.ToastUtils;
import app.helper.UiUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.StrictMode;
import android.widget.Toast;

import java.io.File;

public class ShareHelper {
    /**
     * Log tag for the path that three of the share methods print.
     */
    public final String shareTag = "Share";

    // Lets file:// URIs be handed to other apps on API 24 and above.
    public void disableFileUriExposure() {
        // The file Uri restriction applies from API 24, so older versions skip this step.
        if (FileUtils.getSdkVersion() >= 24) {
            try {
                // Invoked by reflection because the method is not part of the public SDK. On
                // failure a default VM policy is installed instead, and the share still goes ahead.
                StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            }
        }
    }

    public void shareToFacebook(Activity activity, String filePath) {
        disableFileUriExposure();
        try {
            // The store link is built from this app's package name and appended to the caption.
            String appLink = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            File file = new File(filePath);
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("image/*");
            // The file goes as a file Uri, which is why disableFileUriExposure runs first.
            sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            // The caption prefix depends on AppUtils.isVietnamese.
            sharingIntent.putExtra(
                    Intent.EXTRA_TEXT
                    , (AppUtils.isVietnamese() ? "Ảnh được tạo bởi: " : "Photo create by: ") +
                            appLink);
            // setPackage limits the intent to a single installed package, so the chooser can offer
            // only that app.
            sharingIntent.setPackage("com.facebook.katana");
            // If startActivity throws ActivityNotFoundException, the catch below shows a toast and
            // nothing is shared.
            activity.startActivity(Intent.createChooser(sharingIntent, "Share photo to Facebook"));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            ToastUtils.show("Please install Facebook app to use this function!");
        }
    }

    public void shareToGooglePlus(Activity activity, String path) {
        disableFileUriExposure();
        try {
            Logger.info(shareTag, "PATH FILE: " + path);
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setPackage("com.google.android.apps.plus");
            // This caption is English only: the app name from StringIds.appName, followed by the
            // store link.
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                    "Created by " + activity.getString(StringIds.appName) + " :https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            sharingIntent.setType("image/*");
            // FLAG_ACTIVITY_NEW_TASK is set here and in two similar methods, but not in the two
            // that use the localized caption.
            sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(sharingIntent, "Share photo to Google+"));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            ToastUtils.show("Please install Google+ to use this function!");
        }
    }

    /**
     * Built like shareToFacebook, with a different target package and messages.
     */
    public void shareToInstagram(Activity activity, String filePath) {
        disableFileUriExposure();
        try {
            String appLink = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            File file = new File(filePath);
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("image/*");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            sharingIntent.putExtra(Intent.EXTRA_TEXT
                    , (AppUtils.isVietnamese() ? "Ảnh được tạo bởi: " : "Photo create by: ") +
                            appLink);
            sharingIntent.setPackage("com.instagram.android");
            activity.startActivity(Intent.createChooser(sharingIntent, "Share photo to Instagram"));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            ToastUtils.show("Please install Instagram app to use this function!");
        }
    }

    /**
     * Built like shareToGooglePlus, with a different target package.
     */
    public void shareToMessenger(Activity activity, String path) {
        disableFileUriExposure();
        try {
            File file = new File(path);
            Logger.info(shareTag, "PATH FILE: " + path);
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setPackage("com.facebook.orca");
            sharingIntent.putExtra(Intent.EXTRA_TEXT,
                    "Created by " + activity.getString(StringIds.appName) + " :https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            sharingIntent.setType("image/*");
            sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(sharingIntent, "Share photo to Facebook Messenger"));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            ToastUtils.show("Please install FB Messenger to use this function!");
        }
    }

    public void shareWithChooser(Activity activity, String path) {
        disableFileUriExposure();
        String appLink = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // No package restriction here: UiUtils.shareImageAndText gets the path, the app name as
        // title and the localized caption.
        UiUtils.getInstance().shareImageAndText(
                activity,
                path,
                activity.getString(StringIds.appName),
                (AppUtils.isVietnamese() ? "Ảnh được tạo bởi: " : "Photo create by: ") +
                        appLink);
    }

    /**
     * Same pattern as shareToMessenger with another package.
     */
    public void shareToTwitter(Activity activity, String path) {
        disableFileUriExposure();
        try {
            File file = new File(path);
            Logger.info(shareTag, "PATH FILE: " + path);
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setPackage("com.twitter.android");
            sharingIntent.putExtra(Intent.EXTRA_TEXT,
                    "Created by " + activity.getString(StringIds.appName) + " :https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            sharingIntent.setType("image/*");
            sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(sharingIntent, "Share Photo to Twitter"));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            ToastUtils.show("Please install Twitter to use this function!");
        }
    }

    public void shareToWhatsApp(Activity activity, String path) {
        disableFileUriExposure();
        PackageManager pm = activity.getApplicationContext().getPackageManager();
        // A null launch intent means the package has no launchable activity, so nothing is shared
        // and the StringIds.whatsAppMissing toast is shown instead.
        Intent waIntent = pm.getLaunchIntentForPackage("com.whatsapp");
        if (waIntent != null) {
            try {
                String title = activity.getString(StringIds.appName);
                File file = new File(path);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT,
                        "Created by " + title + " :https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                intent.setPackage("com.whatsapp");
                // Started directly, without a chooser or the new-task flag; any exception is only
                // printed.
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, StringIds.whatsAppMissing, Toast.LENGTH_SHORT).show();
        }
    }

}
