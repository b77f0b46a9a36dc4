/*
 * Holds one TextView, labelView, for a title layout, set once by the constructor after
 * ViewDataBinding's own constructor runs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {

    public final TextView labelView;

    protected TitleBinding(Object dataBindingComponent, View root, int localFieldCount, TextView labelView) {
        super(dataBindingComponent, root, localFieldCount);
        this.labelView = labelView;
    }
}
