/*
 * Connects a ListFilter's annotated view fields to child views of a root view by their ids, in the
 * shape of a ButterKnife generated binding. The unbind method nulls those fields again so the
 * ListFilter stops holding the views.
 */
package baby.photo.frame.baby.photo.editor.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import baby.photo.frame.baby.photo.editor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListFilter_ViewBinding implements Unbinder {
    /**
     * Holds the bound object from construction until unbind clears it.
     */
    private ListFilter target;

    /**
     * Each lookup uses ButterKnife's Utils.findRequiredViewAsType, which throws if the id is
     * missing under view or the view is not of the requested class. The quoted text names the
     * field in that error message.
     */
    public ListFilter_ViewBinding(ListFilter listFilter, View view) {
        this.target = listFilter;
        listFilter.bgOriginFilter = Utils.findRequiredViewAsType(view, R.id.bgOriginFilter, "field 'bgOriginFilter'", ImageView.class);
        listFilter.filterApply = Utils.findRequiredViewAsType(view, R.id.filterApply, "field 'filterApply'", ImageView.class);
        listFilter.txtfilter = Utils.findRequiredViewAsType(view, R.id.txtfilter, "field 'txtfilter'", TextView.class);
        listFilter.filterCancel = Utils.findRequiredViewAsType(view, R.id.filterCancel, "field 'filterCancel'", ImageView.class);
        listFilter.filterOriginal = Utils.findRequiredViewAsType(view, R.id.filterOriginal, "field 'filterOriginal'", RelativeLayout.class);
        listFilter.layoutListFilter = Utils.findRequiredViewAsType(view, R.id.layoutListFilter, "field 'layoutListFilter'", RelativeLayout.class);
        listFilter.listFilter = Utils.findRequiredViewAsType(view, R.id.listFilter, "field 'listFilter'", LinearLayout.class);
        listFilter.loadingListFilter = Utils.findRequiredViewAsType(view, R.id.loadingListFilter, "field 'loadingListFilter'", ProgressBar.class);
        listFilter.seekBarAlphaFilter = Utils.findRequiredViewAsType(view, R.id.seekBarAlphaFilter, "field 'seekBarAlphaFilter'", SeekBar.class);
        listFilter.txtAlphaFilter = Utils.findRequiredViewAsType(view, R.id.txtAlphaFilter, "field 'txtAlphaFilter'", TextView.class);
        listFilter.txtTitleAlphaFilter = Utils.findRequiredViewAsType(view, R.id.txtTitleAlphaFilter, "field 'txtTitleAlphaFilter'", TextView.class);
    }

    /**
     * The target reference is dropped first. Then each view field set in the constructor is set to
     * null, in the same set as bound.
     */
    @Override
    public void unbind() {
        ListFilter listFilter = this.target;
        this.target = null;
        listFilter.bgOriginFilter = null;
        listFilter.filterApply = null;
        listFilter.txtfilter = null;
        listFilter.filterCancel = null;
        listFilter.filterOriginal = null;
        listFilter.layoutListFilter = null;
        listFilter.listFilter = null;
        listFilter.loadingListFilter = null;
        listFilter.seekBarAlphaFilter = null;
        listFilter.txtAlphaFilter = null;
        listFilter.txtTitleAlphaFilter = null;
    }
}
