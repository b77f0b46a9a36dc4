/*
 * Finds each view that ListFilmy marks with @BindView under a source view and stores it in the
 * matching package-private field, so every field is set once the constructor returns. Each lookup
 * passes Utils.findRequiredViewAsType the id, a field description for its error text and the
 * widget class the field expects.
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

public class ListFilmy_ViewBinding implements Unbinder {
    /**
     * ButterKnife.bind in ListFilmy hands this constructor the activity's decor view as source, so
     * all eleven ids must exist somewhere under that window's hierarchy.
     */
    public ListFilmy_ViewBinding(ListFilmy target, View source) {
        target.bgOriginFilmy = Utils.findRequiredViewAsType(source, R.id.bgOriginFilmy, "field 'bgOriginFilmy'", ImageView
                .class);
        target.FilmyApply = Utils.findRequiredViewAsType(source, R.id.FilmyApply, "field 'FilmyApply'", ImageView
                .class);
        target.txtFlimy = Utils.findRequiredViewAsType(source, R.id.txtFlimy, "field 'txtFlimy'", TextView.class);
        target.FilmyCancel = Utils.findRequiredViewAsType(source, R.id.FilmyCancel, "field 'FilmyCancel'", ImageView.class);
        target.FilmyOriginal = Utils.findRequiredViewAsType(source, R.id.FilmyOriginal, "field 'FilmyOriginal'", RelativeLayout.class);
        target.layoutListFilmy = Utils.findRequiredViewAsType(source, R.id.layoutListFilmy, "field 'layoutListFilmy'", RelativeLayout.class);
        target.listFilmy = Utils.findRequiredViewAsType(source, R.id.listFilmy, "field 'listFilmy'", LinearLayout.class);
        target.loadingListFilmy = Utils.findRequiredViewAsType(source, R.id.loadingListFilmy, "field 'loadingListFilmy'", ProgressBar.class);
        target.seekBarAlphaFilmy = Utils.findRequiredViewAsType(source, R.id.seekBarAlphaFilmy, "field 'seekBarAlphaFilmy'", SeekBar.class);
        target.txtAlphaFilmy = Utils.findRequiredViewAsType(source, R.id.txtAlphaFilmy, "field 'txtAlphaFilmy'", TextView.class);
        target.txtTitleAlphaFilmy = Utils.findRequiredViewAsType(source, R.id.txtTitleAlphaFilmy, "field 'txtTitleAlphaFilmy'", TextView.class);
    }

    /**
     * Nothing is released or nulled here, so the bound fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }

}
