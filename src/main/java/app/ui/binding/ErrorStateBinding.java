/*
 * Wraps the error-state root without looking up any child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

/** The included error state of a list screen; no caller reads a view inside it. */
public final class ErrorStateBinding {

    private final LinearLayout rootView;

    private ErrorStateBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static ErrorStateBinding bind(View rootView) {
        // There is no null or type check here: a root that is not a LinearLayout throws
        // ClassCastException.
        return new ErrorStateBinding((LinearLayout) rootView);
    }
}
