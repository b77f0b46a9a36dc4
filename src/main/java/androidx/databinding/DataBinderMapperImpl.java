/*
 * Turns a layout resource id into the binding object for that layout by comparing it against known
 * ids, one after another. Unknown ids give null, so the caller can tell that no binding exists for
 * the layout. Some ids share one binding class.
 */
package androidx.databinding;

import android.view.View;

import app.resources.ViewIds;
import app.ui.binding.CropPageBinding;
import app.ui.binding.DialogSavingBinding;
import app.ui.binding.LoadingDialogBinding;
import app.ui.binding.PhotoEditBarBinding;
import app.ui.binding.PlayerScreenBinding2;
import app.ui.binding.ProgressDialogBinding;
import app.ui.binding.TextEditBindingImpl;
import app.ui.binding.TitleBindingImpl;

/** Maps each data-binding layout to its binding class; DataBindingUtil loads it by name. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Checked in order and the first match wins; this branch compares against the generated R
        // id directly rather than a ViewIds alias.
        if (layoutId == baby.photo.frame.baby.photo.editor.R.layout.activity_loading) {
            return new app.ui.binding.ConstraintTextBindingImpl(bindingComponent, view);
        }
        if (layoutId == ViewIds.titleLayout) {
            return new TitleBindingImpl(bindingComponent, view);
        }
        if (layoutId == ViewIds.permissionDialog) {
            return new PhotoEditBarBinding(bindingComponent, view);
        }
        // Two layout ids share one binding class here, and two more share CropPageBinding below.
        if (layoutId == ViewIds.textEditDialog || layoutId == app.resources.LayoutResIds.dialogTextEdit) {
            return new TextEditBindingImpl(bindingComponent, view);
        }
        if (layoutId == ViewIds.playerScreen) {
            return new PlayerScreenBinding2(bindingComponent, view);
        }
        if (layoutId == ViewIds.cropActivity || layoutId == ViewIds.cropActivityLayout) {
            return new CropPageBinding(bindingComponent, view);
        }
        if (layoutId == ViewIds.dialogLoading) {
            return new LoadingDialogBinding(bindingComponent, view);
        }
        if (layoutId == ViewIds.progressDialog) {
            return new ProgressDialogBinding(bindingComponent, view);
        }
        if (layoutId == ViewIds.dialogSaving) {
            return new DialogSavingBinding(bindingComponent, view);
        }
        // null signals that no binding is known for this layout id.
        return null;
    }
}
