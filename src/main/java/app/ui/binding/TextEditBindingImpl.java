/*
 * Concrete TextEditBinding that gathers its views with mapBindings, passes slots 1, 2 and 3 as the
 * edit text, label and hint, and keeps the slot 0 LinearLayout privately. Rebinding is tracked by
 * one dirty flag under the object's lock: construction sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;
import baby.photo.frame.baby.photo.editor.view.PMAutoFitEditText;

public class TextEditBindingImpl extends TextEditBinding {

    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        // Three ids map to slots 1 to 3 and slot 0 is left for the root, so mapBindings is asked
        // for 4 slots.
        sViewIds = new SparseIntArray();
        sViewIds.put(ResourceIds.textEditInput, 1);
        sViewIds.put(ResourceIds.textEditLabel, 2);
        sViewIds.put(ResourceIds.textEditHint, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public TextEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
    }
    private TextEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PMAutoFitEditText) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        markDirty();
    }

    /**
     * Starts non-zero, and markDirty sets it to 1; any non-zero value counts as pending until
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;


    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
