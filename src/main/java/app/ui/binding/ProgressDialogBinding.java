/*
 * Wraps an already inflated progress dialog view for data binding: the public constructor has
 * ViewDataBinding.mapBindings collect the tagged views into an array, and the private one takes
 * the message view out of it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

/**
 * Binds progress_dialog, the eraser's loading dialog: the root in slot 0 and its message text (messageText) in slot 1.
 */
public class ProgressDialogBinding extends ViewDataBinding {

    public final TextView textMessage;

    public ProgressDialogBinding(DataBindingComponent dataBindingComponent, View view) {
        // Two slots are mapped, and viewIdMap sends the messageText id to slot 1, so objects[1]
        // below is that view.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, viewIdMap));
    }

    private ProgressDialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        super(dataBindingComponent, view, 0);
        this.textMessage = (TextView) objects[1];
        this.setRootTag(view);
    }

    /**
     * No variables are bound, so there is never any work pending.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ResourceIds.messageText, 1);
    }
}
