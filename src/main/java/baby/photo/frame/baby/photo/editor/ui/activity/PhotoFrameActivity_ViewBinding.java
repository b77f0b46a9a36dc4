/*
 * Binds PhotoFrameActivity's back and home buttons, ad container, frame pager and title text to
 * views under the given root. unbind nulls them once and throws if it is called again.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import baby.photo.frame.baby.photo.editor.R;
import baby.photo.frame.baby.photo.editor.ui.custom.NonSwipeableViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhotoFrameActivity_ViewBinding implements Unbinder {
  private PhotoFrameActivity target;

  /**
   * Every lookup is required and type-checked, so the layout must hold all five ids with matching
   * view classes.
   */
  public PhotoFrameActivity_ViewBinding(PhotoFrameActivity photoFrameActivity, View view) {
    this.target = photoFrameActivity;
    photoFrameActivity.btnBack = Utils.findRequiredViewAsType(view, R.id.btnBack, "field 'btnBack'",
        LinearLayout.class);
    photoFrameActivity.linear_ad = Utils.findRequiredViewAsType(view, R.id.linear_ad, "field 'linear_ad'",
        LinearLayout.class);
    photoFrameActivity.btnHome = Utils.findRequiredViewAsType(view, R.id.btnHome, "field 'btnHome'", ImageView.class);
    photoFrameActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.pager_frames, "field 'mViewPager'",
        NonSwipeableViewPager.class);
    photoFrameActivity.textTitle = Utils
        .findRequiredViewAsType(view, R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoFrameActivity target = this.target;
    // The target is nulled on the first call, so this check makes any repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.btnBack = null;
    target.linear_ad = null;
    target.btnHome = null;
    target.mViewPager = null;
    target.textTitle = null;
  }
}
