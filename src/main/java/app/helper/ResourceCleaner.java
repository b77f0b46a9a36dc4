/*
 * Walks the view tree depth first from the activity's content root. Each view lets go of its
 * drawables and touch listener, then each group cleans its children before removing them.
 */
package app.helper;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Frees a finished screen's views: drawables let go of their views, touch listeners are dropped,
 * and view groups drop their children, so the bitmaps can be collected.
 */
public class ResourceCleaner {

    public static void release(Activity activity) {
        cleanUp(activity.findViewById(android.R.id.content));
    }

    public static void cleanUp(View view) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background != null) {
            background.setCallback(null);
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            ((ImageView) view).getDrawable().setCallback(null);
        }
        view.setOnTouchListener(null);
        // AdapterView refuses removeAllViews, so only its children are cleaned.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are cleaned before removeAllViews, which would leave none to visit.
            for (int i = 0; i < group.getChildCount(); i++) {
                cleanUp(group.getChildAt(i));
            }
            if (!(view instanceof AdapterView)) {
                group.removeAllViews();
            }
        }
    }
}
