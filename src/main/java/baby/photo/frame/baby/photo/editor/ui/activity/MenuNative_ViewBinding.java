/*
 * Binds the three views that MenuNative reads, looked up under the root view passed in. Each
 * lookup is required, so a layout missing any of these ids makes ButterKnife throw during binding.
 * unbind does nothing.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import baby.photo.frame.baby.photo.editor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MenuNative_ViewBinding implements Unbinder {

  /**
   * Assigns the package-private fields of MenuNative directly, which is why this class shares its
   * package.
   */
  public MenuNative_ViewBinding(MenuNative menuNative, View view) {
    menuNative.recycler_view = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recycler_view'",
        RecyclerView.class);
    menuNative.pbLoadingFrame = Utils.findRequiredViewAsType(view, R.id.pbLoadingFrame, "field 'pbLoadingFrame'",
        ProgressBar.class);
    menuNative.txtNoDataFound = Utils.findRequiredViewAsType(view, R.id.txtNoDataFound, "field 'txtNoDataFound'",
        TextView.class);
  }

  @Override
  public void unbind() {
  }

}
