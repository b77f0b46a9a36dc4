/*
 * Groups stateless Android helpers: a media-scanner broadcast, reading a drawable's alpha, the
 * device language, rendering a view into a bitmap, a two-button settings prompt built on
 * DialogHelper, and a repeating alarm broadcast to AlarmReceiver.
 */
package app.resources;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RotateDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import java.io.File;
import java.util.Locale;

import receiver.AlarmReceiver;

public abstract class AppUtils {

    public static void scanMediaFile(Context context, String file) {
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        mediaScanIntent.setData(Uri.fromFile(new File(file)));
        context.sendBroadcast(mediaScanIntent);
    }

    public static int getDrawableAlpha(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            // The unsigned shift keeps only the top byte, so a color of 0x80FF0000 gives 128; a
            // signed shift would give a negative number.
            return ((ColorDrawable) drawable).getColor() >>> 24;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getPaint().getAlpha();
        } else if (drawable instanceof RotateDrawable) {
            // Rotate and scale wrappers report their inner drawable; a null inner drawable matches
            // no type and yields 255.
            return getDrawableAlpha(((RotateDrawable) drawable).getDrawable());
        } else if (drawable instanceof ScaleDrawable) {
            return getDrawableAlpha(((ScaleDrawable) drawable).getDrawable());
        } else if (drawable instanceof ClipDrawable) {
            // These types, and any other type, report 255 whatever their real alpha is.
            return 255;
        } else if (drawable instanceof ShapeDrawable) {
            return 255;
        } else if (drawable instanceof DrawableContainer) {
            return 255;
        } else if (drawable instanceof GradientDrawable) {
            return 255;
        } else {
            return 255;
        }
    }

    public static String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isVietnamese() {
        // getLanguage returns the lowercase language code, and the comparison ignores case as
        // well.
        return getDeviceLanguage().equalsIgnoreCase("vi");
    }

    public static Bitmap captureView(View view) {
        try {
            // createBitmap throws IllegalArgumentException when the view has zero width or height,
            // such as before layout, and then null is returned.
            Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
            } else {
                canvas.drawColor(android.graphics.Color.TRANSPARENT);
            }
            view.draw(canvas);
            return returnedBitmap;
        } catch (IllegalArgumentException ignored) {
            return null;
        }
    }

    public static void showSettingsDialog(Activity activity, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2) {
        // The message comes from StringIds.settingsTitle; the button labels are fixed English
        // text, with onClickListener on "Settings" and onClickListener2 on "Cancel".
        DialogHelper.showDialog(activity,
                StringIds.settingsTitle,
                "Settings",
                "Cancel",
                onClickListener,
                onClickListener2);
    }

    public static void scheduleRepeatingAlarm(Context context, long intervalMillis) {
        AlarmManager alarmManager;
        long now;
        Intent intent;
        int flags;
        // On Build.VERSION_CODES.S and newer one flag value is used, on older releases another;
        // the remaining setup is the same.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmManager = (AlarmManager) context.getSystemService("alarm");
            now = System.currentTimeMillis();
            intent = new Intent(context, AlarmReceiver.class);
            flags = 33554432;
        } else {
            alarmManager = (AlarmManager) context.getSystemService("alarm");
            now = System.currentTimeMillis();
            intent = new Intent(context, AlarmReceiver.class);
            flags = 67108864;
        }
        // The alarm first fires at the current time and then about every intervalMillis. With
        // request code 0 and the same receiver intent, a repeated call matches the same
        // PendingIntent, and AlarmManager replaces the earlier alarm instead of adding one.
        alarmManager.setInexactRepeating(0, now, intervalMillis, PendingIntent.getBroadcast(context, 0, intent, flags));
    }
}
