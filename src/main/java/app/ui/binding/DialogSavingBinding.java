/*
 * Wraps the saving dialog's root in a data binding that has no observable fields and nothing to
 * bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds dialog_saving, the cut-out editor's "saving" dialog: only its root (slot 0).
 */
public class DialogSavingBinding extends ViewDataBinding {

    public DialogSavingBinding(DataBindingComponent dataBindingComponent, View view) {
        // With zero local fields no observable is tracked; setRootTag ties the binding to its root
        // view.
        super(dataBindingComponent, view, 0);
        this.setRootTag(view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
