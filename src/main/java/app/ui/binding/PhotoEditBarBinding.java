/*
 * Binds a photo edit bar layout through the data binding library. The public constructor has
 * mapBindings fill eight slots from viewIdMap. The private constructor casts slots 1 to 7 into the
 * buttons, texts and image that ButtonPanelBinding takes, and keeps slot 0 as the root
 * RelativeLayout. With no variables to bind, the dirty flag only tracks whether executeBindings
 * has run since the last markDirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class PhotoEditBarBinding extends ButtonPanelBinding {

    private final RelativeLayout rootLayout;

    public PhotoEditBarBinding(DataBindingComponent dataBindingComponent, View view) {
        // Eight slots: the root in slot 0 and the seven ids in viewIdMap at slots 1 to 7.
        this(
            dataBindingComponent,
            view,
            ViewDataBinding.mapBindings(
                dataBindingComponent, view, 8, null, viewIdMap
            )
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
     * The flag is set under the lock, and requestRebind() is called only after the lock is released.
     */
    public void markDirty() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    private PhotoEditBarBinding(
        DataBindingComponent dataBindingComponent,
        View view,
        Object[] objects
    ) {
        // The casts follow the slot each id received in viewIdMap, not the parameter order. For
        // instance, slot 5 holds the first button and slot 1 holds the image.
        super(
            dataBindingComponent,
            view,
            0,
            (Button) objects[5],
            (AppCompatTextView) objects[3],
            (AppCompatImageView) objects[1],
            (Button) objects[7],
            (AppCompatTextView) objects[4],
            (Button) objects[6],
            (AppCompatTextView) objects[2]
        );

        this.rootLayout = (RelativeLayout) objects[0];
        // The root's plain tag is cleared after mapping, then setRootTag ties the view to this
        // binding before markDirty requests the first rebind.
        this.rootLayout.setTag(null);

        this.setRootTag(view);
        this.markDirty();
    }

    /**
     * Starts nonzero, so hasPendingBindings() reports pending work before markDirty runs. Only zero versus nonzero
     * is ever tested.
     */
    private long dirtyFlags = -1;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    // view id -> slot in the bound views array
    static {
        viewIdMap.put(ResourceIds.editBarImage, 1);
        viewIdMap.put(ResourceIds.editBarFirstText,2);
        viewIdMap.put(ResourceIds.editBarSecondText, 3);
        viewIdMap.put(ResourceIds.editBarThirdText, 4);
        viewIdMap.put(ResourceIds.editBarFirstButton, 5);
        viewIdMap.put(ResourceIds.editBarSecondButton, 6);
        viewIdMap.put(ResourceIds.editBarThirdButton, 7);
    }
}
