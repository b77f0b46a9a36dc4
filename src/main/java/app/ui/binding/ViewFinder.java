/*
 * Gives three names to one lookup: each passes straight to ViewBindings.findChildViewById, which
 * returns null when no view below the root has the id.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Finds a view by id below a binding's root view (the root itself is not matched). */
public final class ViewFinder {

    public static <T extends View> T find(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
