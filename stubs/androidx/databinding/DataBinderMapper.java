// Stand-in for androidx.databinding.DataBinderMapper, the data-binding runtime (not served by any registry here).
package androidx.databinding;

import android.view.View;

/** Makes the binding of a data-binding layout; the app's DataBinderMapperImpl holds the table. */
public abstract class DataBinderMapper {

    /**
     * Declares only the single-view getDataBinder, unlike the library class.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
