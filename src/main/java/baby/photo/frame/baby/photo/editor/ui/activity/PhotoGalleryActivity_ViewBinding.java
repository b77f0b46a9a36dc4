/*
 * Binds PhotoGalleryActivity's seven view fields and sends debounced taps on image_back to its
 * onClick. Only the click view is stored, so unbind removes that one listener and leaves the
 * activity's fields as they are.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import baby.photo.frame.baby.photo.editor.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

public class PhotoGalleryActivity_ViewBinding implements Unbinder {

    /**
     * Each lookup is required and type-checked, so any of these ids missing from the layout makes
     * ButterKnife throw.
     */
    public PhotoGalleryActivity_ViewBinding(final PhotoGalleryActivity target, View view) {
        target.btnBack = Utils.findRequiredViewAsType(view, R.id.btnBack, "field 'btnBack'", LinearLayout.class);
        target.btnHome = Utils.findRequiredViewAsType(view, R.id.btnHome, "field 'btnHome'", ImageView.class);
        target.gridPhoto = Utils.findRequiredViewAsType(view, R.id.grid_gallery_photo, "field 'gridPhoto'", RecyclerView.class);
        target.linear_ad = Utils.findRequiredViewAsType(view, R.id.linear_ad, "field 'linear_ad'", LinearLayout.class);
        target.relative_no_photo = Utils.findRequiredViewAsType(view, R.id.relative_no_photo, "field 'relative_no_photo'", RelativeLayout.class);
        target.textTitle = Utils.findRequiredViewAsType(view, R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
        target.shimmer_300 = Utils.findRequiredViewAsType(view, R.id.shimmer_300, "field 'shimmer_300'", ShimmerFrameLayout.class);
        // image_back is looked up only to attach the listener; no field on the activity receives
        // it.
        View view2 = Utils.findRequiredView(view, R.id.image_back, "method 'onClick'");
        this.backView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    /**
     * Kept so unbind can detach the click listener.
     */
    private View backView;

    @Override
    public void unbind() {
        // Removing the listener drops the reference to the activity captured by the anonymous
        // listener.
        backView.setOnClickListener(null);
        backView = null;
    }
}
