/*
 * Binds a title layout through the data binding library. mapBindings fills two slots, the root
 * LinearLayout in slot 0 and the title label in slot 1, and the label is handed to TitleBinding.
 * No variables are bound, so executeBindings only clears dirtyFlags, and the constructor's
 * markDirty requests the first rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class TitleBindingImpl extends TitleBinding {

    public TitleBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Two slots: the root plus the single id in viewIdMap.
        this(
            dataBindingComponent,
            view,
            ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, viewIdMap)
        );
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * requestRebind() is called after the lock is released.
     */
    public void markDirty() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    private TitleBindingImpl(
        DataBindingComponent dataBindingComponent,
        View view,
        Object[] objects
    ) {
        super(dataBindingComponent, view, 0, (TextView) objects[1]);
        this.rootLayout = (LinearLayout) objects[0];
        // Clears the root's plain tag after mapping; setRootTag then attaches this binding to the
        // view.
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.markDirty();
    }

    /**
     * Starts nonzero. The constructor's markDirty sets it to 1, and executeBindings() resets it to 0.
     */
    private long dirtyFlags = -1;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    // view id -> slot in the bound views array
    static {
        viewIdMap.put(ResourceIds.titleLabel, 1);
    }

    private final LinearLayout rootLayout;
}
