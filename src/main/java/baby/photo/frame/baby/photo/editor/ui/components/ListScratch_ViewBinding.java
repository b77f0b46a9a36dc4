/*
 * Copies eleven view references from an inflated hierarchy into a ListScratch object's
 * package-visible fields, and clears them again on unbind. ButterKnife's bind step constructs it
 * with the target and a root view. unbind may then be called once.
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

public class ListScratch_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind can reach the fields. unbind sets it to null at its end, which marks
   * the binding as used up.
   */
  protected ListScratch target;

  /**
   * Each lookup searches source by id and casts the result to the given class. ButterKnife's
   * helper throws, with the quoted field name in the message, when a view is absent or of another
   * type. A layout that lacks any of these ids therefore fails here rather than later with a null
   * field.
   */
  public ListScratch_ViewBinding(ListScratch target, View source) {
    this.target = target;

    target.bgOriginScratch = Utils.findRequiredViewAsType(source, R.id.bgOriginScratch, "field 'bgOriginScratch'", ImageView.class);
    target.scratchApply = Utils.findRequiredViewAsType(source, R.id.ScratchApply, "field 'scratchApply'", ImageView.class);
    target.txtscratches = Utils.findRequiredViewAsType(source, R.id.txtscratches, "field 'txtscratches'", TextView.class);
    target.scratchCancel = Utils.findRequiredViewAsType(source, R.id.ScratchCancel, "field 'scratchCancel'", ImageView.class);
    target.scratchOriginal = Utils.findRequiredViewAsType(source, R.id.ScratchOriginal, "field 'scratchOriginal'", RelativeLayout.class);
    target.layoutListScratch = Utils.findRequiredViewAsType(source, R.id.layoutListScratch, "field 'layoutListScratch'", RelativeLayout.class);
    target.listScratch = Utils.findRequiredViewAsType(source, R.id.listScratch, "field 'listScratch'", LinearLayout.class);
    target.loadingListScratch = Utils.findRequiredViewAsType(source, R.id.loadingListScratch, "field 'loadingListScratch'", ProgressBar.class);
    target.seekBarAlphaScratch = Utils.findRequiredViewAsType(source, R.id.seekBarAlphaScratch, "field 'seekBarAlphaScratch'", SeekBar.class);
    target.txtAlphaScratch = Utils.findRequiredViewAsType(source, R.id.txtAlphaScratch, "field 'txtAlphaScratch'", TextView.class);
    target.txtTitleAlphaScratch = Utils.findRequiredViewAsType(source, R.id.txtTitleAlphaScratch, "field 'txtTitleAlphaScratch'", TextView.class);
  }

  @Override
  public void unbind() {
    ListScratch target = this.target;
    // A second call to unbind stops at this check, because the last step of the first call nulls
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references lets the views be collected even while the ListScratch object
    // itself stays alive.
    target.bgOriginScratch = null;
    target.scratchApply = null;
    target.txtscratches = null;
    target.scratchCancel = null;
    target.scratchOriginal = null;
    target.layoutListScratch = null;
    target.listScratch = null;
    target.loadingListScratch = null;
    target.seekBarAlphaScratch = null;
    target.txtAlphaScratch = null;
    target.txtTitleAlphaScratch = null;

    this.target = null;
  }
}
