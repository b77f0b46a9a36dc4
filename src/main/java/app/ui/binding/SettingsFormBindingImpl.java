/*
 * Binds the settings form layout through the data binding library. mapBindings fills fifteen slots
 * using viewIdMap, and the private constructor casts them for SettingsFormBinding. radioContainer
 * is slot 0, the root view, so unlike the other fields it has no id in viewIdMap. No variables are
 * bound, so executeBindings just clears dirtyFlags, and hasPendingBindings reports whether
 * markDirty has run since then.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class SettingsFormBindingImpl extends SettingsFormBinding {

    public SettingsFormBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Fifteen slots: slot 0 for the root and the fourteen ids at slots 1 to 14.
        this(
            dataBindingComponent,
            view,
            ViewDataBinding.mapBindings(dataBindingComponent, view, 15, null, viewIdMap)
        );
    }

    private SettingsFormBindingImpl(
        DataBindingComponent dataBindingComponent,
        View view,
        Object[] objects
    ) {
        // Each cast matches the slot its id was given rather than the parameter order. For
        // example, slot 2 comes from the secondaryText id and is passed as footerText. Slot 13 is
        // passed as the third option, while slots 6 and 5 hold options one and two.
        super(
            dataBindingComponent,
            view,
            0,
            (ImageView) objects[1],
            (Button) objects[14],
            (AppCompatImageView) objects[9],
            (LinearLayout) objects[0],
            (RadioButton) objects[6],
            (RadioButton) objects[5],
            (RadioButton) objects[13],
            (RadioButton) objects[8],
            (RadioGroup) objects[4],
            (RadioGroup) objects[7],
            (TextView) objects[3],
            (AppCompatTextView) objects[10],
            (TextView) objects[2],
            (EditText) objects[11],
            (EditText) objects[12]
        );

        // radioContainer is the root layout here, so clearing its tag and calling setRootTag act
        // on the same view before markDirty requests the first rebind.
        this.radioContainer.setTag(null);
        this.setRootTag(view);
        this.markDirty();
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
     * requestRebind() runs after the synchronized block, not inside it.
     */
    public void markDirty() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * The nonzero start keeps hasPendingBindings() true until executeBindings() resets it to 0.
     */
    private long dirtyFlags = -1;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    // view id -> slot in the bound views array
    static {
        viewIdMap.put(ResourceIds.iconView, 1);
        viewIdMap.put(ResourceIds.secondaryText,2);
        viewIdMap.put(ResourceIds.labelView, 3);
        viewIdMap.put(ResourceIds.groupOne, 4);
        viewIdMap.put(ResourceIds.optionTwo, 5);
        viewIdMap.put(ResourceIds.optionOne, 6);
        viewIdMap.put(ResourceIds.groupTwo, 7);
        viewIdMap.put(ResourceIds.optionFour, 8);
        viewIdMap.put(ResourceIds.backIcon, 9);
        viewIdMap.put(ResourceIds.hintText,10);
        viewIdMap.put(ResourceIds.inputOne,11);
        viewIdMap.put(ResourceIds.inputTwo,12);
        viewIdMap.put(ResourceIds.optionThree,13);
        viewIdMap.put(ResourceIds.saveButton,14);
    }
}
