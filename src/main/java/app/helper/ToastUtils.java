/*
 * Shows a short toast through the application instance, so it needs no Context from the caller.
 */
package app.helper;

import android.widget.Toast;

import baby.photo.frame.baby.photo.editor.MainApplication;

public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(MainApplication.getSynchronizedInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
