/*
 * Abstract data binding for a text editing row with an auto-fitting edit text, a label and a hint
 * text. The protected constructor stores them after ViewDataBinding setup.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import baby.photo.frame.baby.photo.editor.view.PMAutoFitEditText;

public abstract class TextEditBinding extends ViewDataBinding {

    /**
     * Nullable, so callers must check it before use, while the label and hint are annotated
     * non-null.
     */
    @Nullable
    public final PMAutoFitEditText editText;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final AppCompatTextView hintText;

    protected TextEditBinding(Object _bindingComponent,
                              View _root,
                              int _localFieldCount,
                              PMAutoFitEditText editText,
                              AppCompatTextView labelText,
                              AppCompatTextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.labelText = labelText;
        this.hintText = hintText;
    }
}
