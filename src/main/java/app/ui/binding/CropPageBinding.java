/*
 * Binds a crop-page layout through the data binding library. The public constructor asks
 * ViewDataBinding.mapBindings to collect twelve view slots using viewIdMap. The private
 * constructor then casts each slot, passes eleven of them to PhotoEditBinding, and keeps slot 0 as
 * the root layout. No variables are bound, so executeBindings only clears dirtyFlags, and
 * hasPendingBindings reports whether that flag is nonzero. The constructor ends with markDirty,
 * which flags pending work and asks the library for a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import poster.crop.CropImageView;

import app.resources.ResourceIds;

public class CropPageBinding extends PhotoEditBinding {

    public CropPageBinding(DataBindingComponent dataBindingComponent, View view) {
        // The 12 is the slot count: slot 0 for the root plus the eleven ids that viewIdMap places
        // in slots 1 to 11.
        this(
            dataBindingComponent,
            view,
            ViewDataBinding.mapBindings(
                dataBindingComponent, view, 12, null, viewIdMap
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
     * Sets the flag under the lock, then calls requestRebind() outside it.
     */
    public void markDirty() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    private CropPageBinding(
        DataBindingComponent dataBindingComponent,
        View view,
        Object[] objects
    ) {
        // Slot order differs from parameter order, so each cast must match the slot its id was
        // given in viewIdMap. For example, the overlay id sits in slot 8 and is passed as
        // topbarLayout, which PhotoEditBinding stores as overlayLayout.
        super(
            dataBindingComponent,
            view,
            0,
            (AppCompatImageView) objects[1],
            (RecyclerView) objects[11],
            (CropImageView) objects[5],
            (AppCompatImageView) objects[3],
            (RelativeLayout) objects[7],
            (AppCompatImageView) objects[6],
            (AppCompatImageView) objects[9],
            (RelativeLayout) objects[4],
            (RelativeLayout) objects[8],
            (AppCompatTextView) objects[10],
            (AppCompatTextView) objects[2]
        );

        this.rootLayout = (LinearLayout) objects[0];
        // Clears the plain tag on the root layout once mapping is done; setRootTag then attaches
        // this binding to the root view before markDirty requests the first rebind.
        this.rootLayout.setTag(null);

        this.setRootTag(view);
        this.markDirty();
    }

    /**
     * Starts at -1, so hasPendingBindings() is true until executeBindings() clears it. markDirty in the constructor sets it to 1.
     */
    private long dirtyFlags = -1;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    // view id -> slot in the bound views array
    static {
        viewIdMap.put(ResourceIds.leftImage, 1);
        viewIdMap.put(ResourceIds.secondaryText, 2);
        viewIdMap.put(ResourceIds.closeImage, 3);
        viewIdMap.put(ResourceIds.bottomLayout, 4);
        viewIdMap.put(ResourceIds.cropView, 5);
        viewIdMap.put(ResourceIds.rotateImage, 6);
        viewIdMap.put(ResourceIds.toolbarLayout, 7);
        viewIdMap.put(ResourceIds.overlayLayout, 8);
        viewIdMap.put(ResourceIds.flipImage, 9);
        viewIdMap.put(ResourceIds.titleText,10);
        viewIdMap.put(ResourceIds.ratioRecycler, 11);
    }

    private final LinearLayout rootLayout;
}
