/*
 * Concrete ItemPanelBinding that builds its views with mapBindings, passes slots 2, 1 and 3 as the
 * icon, container and title, and keeps the LinearLayout from slot 0 privately. One dirty flag,
 * guarded by the object's lock, marks a rebind as pending after construction; executeBindings
 * clears it and writes nothing to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class ItemPanelBindingImpl extends ItemPanelBinding {

    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        // The ids map to slots 1 to 3; slot 0 is left for the root, so mapBindings is asked for 4
        // slots.
        sViewIds = new SparseIntArray();
        sViewIds.put(ResourceIds.itemContainer, 1);
        sViewIds.put(ResourceIds.itemIcon, 2);
        sViewIds.put(ResourceIds.itemTitle, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
    }
    private ItemPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
        );
        // Clears the plain tag on the slot 0 view before setRootTag attaches this binding to the
        // root.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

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
