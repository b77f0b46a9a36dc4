/*
 * Fills ToolsBottom's package-visible view fields by looking up nineteen ids under a root view,
 * and nulls the same fields on unbind. ButterKnife.bind in ToolsBottom leads here, passing the
 * activity's decor view as source. unbind may be called only once per binding.
 */
package baby.photo.frame.baby.photo.editor.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import baby.photo.frame.baby.photo.editor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ToolsBottom_ViewBinding implements Unbinder {
  /**
   * Kept only for unbind and cleared at its end, which is how a repeated call is detected.
   */
  protected ToolsBottom target;

  public ToolsBottom_ViewBinding(ToolsBottom target, View source) {
    this.target = target;

    // Each call searches source for the id and casts the view to the given class. ButterKnife's
    // helper throws, naming the quoted field, if the view is missing or of another class. Every
    // one of these ids must therefore exist in the window's hierarchy.
    target.btnChangePhoto = Utils.findRequiredViewAsType(source, R.id.btnChangePhoto, "field 'btnChangePhoto'", LinearLayout.class);
    target.btnFlipH = Utils.findRequiredViewAsType(source, R.id.btnFlipH, "field 'btnFlipH'", LinearLayout.class);
    target.btnFlipV = Utils.findRequiredViewAsType(source, R.id.btnFlipV, "field 'btnFlipV'", LinearLayout.class);
    // The lookup succeeds even when ToolsBottom later hides this button, because views set to GONE
    // remain in the hierarchy.
    target.btnRotate360 = Utils.findRequiredViewAsType(source, R.id.btnRotate360, "field 'btnRotate360'", LinearLayout.class);
    target.btnRotateL = Utils.findRequiredViewAsType(source, R.id.btnRotateL, "field 'btnRotateL'", LinearLayout.class);
    target.btnRotateR = Utils.findRequiredViewAsType(source, R.id.btnRotateR, "field 'btnRotateR'", LinearLayout.class);
    target.btnZoomIn = Utils.findRequiredViewAsType(source, R.id.btnZoomIn, "field 'btnZoomIn'", LinearLayout.class);
    target.btnZoomOut = Utils.findRequiredViewAsType(source, R.id.btnZoomOut, "field 'btnZoomOut'", LinearLayout.class);
    target.iconChangePhoto = Utils.findRequiredViewAsType(source, R.id.iconChangePhoto, "field 'iconChangePhoto'", ImageView.class);
    target.iconFlipH = Utils.findRequiredViewAsType(source, R.id.iconFlipH, "field 'iconFlipH'", ImageView.class);
    target.iconFlipV = Utils.findRequiredViewAsType(source, R.id.iconFlipV, "field 'iconFlipV'", ImageView.class);
    target.iconRotateL = Utils.findRequiredViewAsType(source, R.id.iconRotateL, "field 'iconRotateL'", ImageView.class);
    target.iconRotateR = Utils.findRequiredViewAsType(source, R.id.iconRotateR, "field 'iconRotateR'", ImageView.class);
    target.iconZoomIn = Utils.findRequiredViewAsType(source, R.id.iconZoomIn, "field 'iconZoomIn'", ImageView.class);
    target.iconZoomOut = Utils.findRequiredViewAsType(source, R.id.iconZoomOut, "field 'iconZoomOut'", ImageView.class);
    target.layoutTools = Utils.findRequiredViewAsType(source, R.id.layoutTools, "field 'layoutTools'", RelativeLayout.class);
    target.layoutToolsClick = Utils.findRequiredViewAsType(source, R.id.layoutToolsClick, "field 'layoutToolsClick'", LinearLayout.class);
    target.toolsApply = Utils.findRequiredViewAsType(source, R.id.toolsApply, "field 'toolsApply'", ImageView.class);
    target.toolsCancel = Utils.findRequiredViewAsType(source, R.id.toolsCancel, "field 'toolsCancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    ToolsBottom target = this.target;
    // Because the last line nulls target, a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields releases the views while the ToolsBottom object lives on. Any
    // ToolsBottom method that runs after this would meet null fields.
    target.btnChangePhoto = null;
    target.btnFlipH = null;
    target.btnFlipV = null;
    target.btnRotate360 = null;
    target.btnRotateL = null;
    target.btnRotateR = null;
    target.btnZoomIn = null;
    target.btnZoomOut = null;
    target.iconChangePhoto = null;
    target.iconFlipH = null;
    target.iconFlipV = null;
    target.iconRotateL = null;
    target.iconRotateR = null;
    target.iconZoomIn = null;
    target.iconZoomOut = null;
    target.layoutTools = null;
    target.layoutToolsClick = null;
    target.toolsApply = null;
    target.toolsCancel = null;

    this.target = null;
  }
}
