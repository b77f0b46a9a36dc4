/*
 * Abstract data binding for a list item with an optional icon, a container and a title. A subclass
 * constructor fills these in after ViewDataBinding is set up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPanelBinding extends ViewDataBinding {

    /**
     * Nullable, unlike the other two fields, so callers must check it before use.
     */
    @Nullable
    public final AppCompatImageView iconView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleView;

    protected ItemPanelBinding(Object _bindingComponent,
                               View _root,
                               int _localFieldCount,
                               AppCompatImageView iconView,
                               LinearLayout container,
                               TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
    }
}
