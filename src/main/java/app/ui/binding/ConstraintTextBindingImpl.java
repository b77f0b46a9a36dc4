/*
 * Concrete data binding for a constraint-layout panel. The public constructor has mapBindings
 * collect the layout's views into an array, and the private one casts each slot to its type and
 * passes it to PanelDataBinding. One dirty flag then tracks whether a rebind is pending: markDirty
 * sets it and requests a rebind, hasPendingBindings reports it, and executeBindings clears it
 * without writing any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class ConstraintTextBindingImpl extends PanelDataBinding {

    /**
     * Maps each view id to its index in the bindings array; index 0 is not mapped, so seven ids
     * plus that slot give the array size of 8 passed below.
     */
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(ResourceIds.panelTitle, 1);
        sViewIds.put(ResourceIds.panelSubtitle, 2);
        sViewIds.put(ResourceIds.panelMessage, 3);
        sViewIds.put(ResourceIds.panelAction, 4);
        sViewIds.put(ResourceIds.panelContent, 5);
        sViewIds.put(ResourceIds.panelProgress, 6);
        sViewIds.put(ResourceIds.panelFooter, 7);
    }

    public ConstraintTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewIds));
    }
    private ConstraintTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the superclass constructor expects, not in index order:
        // slot 4 goes first, slot 0 (cast to ConstraintLayout) goes fourth and slot 7 goes last.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[4]
            , (LinearLayout) bindings[5]
            , (ProgressBar) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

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
