/*
 * Fills the view fields of a ListOverlay from a root view. Each field gets the view with the
 * matching id, cast to the field's type, and ButterKnife.bind in ListOverlay reaches this class by
 * its name.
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

public class ListOverlay_ViewBinding implements Unbinder {
  /**
   * findRequiredViewAsType throws with a message naming the field when an id is missing or has the
   * wrong type, so a layout lacking any of these views cannot be bound.
   */
  public ListOverlay_ViewBinding(ListOverlay target, View source) {
    target.bgOriginOverlay = Utils.findRequiredViewAsType(source, R.id.bgOriginOverlay, "field 'bgOriginOverlay'", ImageView.class);
    target.overlayApply = Utils.findRequiredViewAsType(source, R.id.OverlayApply, "field 'overlayApply'", ImageView.class);
    target.txtoverlay = Utils.findRequiredViewAsType(source, R.id.txtoverlay, "field 'txtoverlay'", TextView.class);
    target.overlayCancel = Utils.findRequiredViewAsType(source, R.id.OverlayCancel, "field 'overlayCancel'", ImageView.class);
    target.overlayOriginal = Utils.findRequiredViewAsType(source, R.id.OverlayOriginal, "field 'overlayOriginal'", RelativeLayout.class);
    target.layoutListOverlay = Utils.findRequiredViewAsType(source, R.id.layoutListOverlay, "field 'layoutListOverlay'", RelativeLayout.class);
    target.listOverlay = Utils.findRequiredViewAsType(source, R.id.listOverlay, "field 'listOverlay'", LinearLayout.class);
    target.loadingListOverlay = Utils.findRequiredViewAsType(source, R.id.loadingListOverlay, "field 'loadingListOverlay'", ProgressBar.class);
    target.seekBarAlphaOverlay = Utils.findRequiredViewAsType(source, R.id.seekBarAlphaOverlay, "field 'seekBarAlphaOverlay'", SeekBar.class);
    target.txtAlphaOverlay = Utils.findRequiredViewAsType(source, R.id.txtAlphaOverlay, "field 'txtAlphaOverlay'", TextView.class);
    target.txtTitleAlphaOverlay = Utils.findRequiredViewAsType(source, R.id.txtTitleAlphaOverlay, "field 'txtTitleAlphaOverlay'", TextView.class);
  }

  /**
   * Clears nothing, so the target keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
