/*
 * The constructor runs once per item from initView and fills four fields from the inflated tree.
 * unbind sets them back to null and can run only once.
 */
package effects;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import baby.photo.frame.baby.photo.editor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Assigns FilterItemView's bound fields by view id. The findRequired calls throw if a view is
 * missing or has the wrong type, and the quoted string names the field in that error.
 */
public class FilterItemView_ViewBinding implements Unbinder {
    private FilterItemView target;

    public FilterItemView_ViewBinding(FilterItemView target, View source) {
        this.target = target;
        target.gpuImage = Utils.findRequiredViewAsType(source, R.id.gpu_image_filter, "field 'gpuImage'", ImageView.class);
        target.relativeRoot = Utils.findRequiredViewAsType(source, R.id.relative_root_item_effects, "field 'relativeRoot'", RelativeLayout.class);
        target.textTitleFilter = Utils.findRequiredViewAsType(source, R.id.text_item_effects, "field 'textTitleFilter'", TextView.class);
        // viewSelected is fetched as a plain View, so only its presence is checked, not its type.
        target.viewSelected = Utils.findRequiredView(source, R.id.viewEffectSelected, "field 'viewSelected'");
    }

    @Override
    public void unbind() {
        FilterItemView target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views so the binding no longer refers to the item.
        this.target = null;
        target.gpuImage = null;
        target.relativeRoot = null;
        target.textTitleFilter = null;
        target.viewSelected = null;
    }
}
