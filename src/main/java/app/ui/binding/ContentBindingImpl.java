/*
 * Gathers the views of the content layout into an eleven-slot array and hands nine of them to
 * BaseContentBinding. It keeps the remaining two root-level layouts for itself. One dirty-flag
 * word, guarded by the instance lock, records pending work: invalidateAll sets it, g clears it and
 * l reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;

public class ContentBindingImpl extends BaseContentBinding {
  @Nullable
  private static final SparseIntArray viewIdValues;

  static {
    viewIdValues = new SparseIntArray();
    // Maps each view id to its slot in the bindings array. Slots 0 and 1 are not listed here; the
    // constructor reads them as the two layouts it keeps.
    viewIdValues.put(ResourceIds.mini_player, 2);
    viewIdValues.put(ResourceIds.header_layout, 3);
    viewIdValues.put(ResourceIds.action_button, 4);
    viewIdValues.put(ResourceIds.header_title_text, 5);
    viewIdValues.put(ResourceIds.info_layout, 6);
    viewIdValues.put(ResourceIds.content_recycler_view, 7);
    viewIdValues.put(ResourceIds.header_subtitle_text, 8);
    viewIdValues.put(ResourceIds.content_loading_bar, 9);
    viewIdValues.put(ResourceIds.icon_image, 10);
  }

  @NonNull
  private final RelativeLayout topLayout;

  @NonNull
  private final RelativeLayout bottomLayout;

  /**
   * Starts at -1L, with all bits set, so l reports pending work even before invalidateAll runs.
   */
  private long dirtyFlags = -1L;

  public ContentBindingImpl(@NonNull androidx.databinding.e_2 bindingComponent,
      @NonNull View root) {
    // The 11 here is the number of slots, covering indices 0 to 10 read below.
    this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 11, null, viewIdValues));
  }

  private ContentBindingImpl(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type its field expects. Slot 2 is wrapped with
    // MiniPlayerBinding.bind only when it is non-null; otherwise the field receives null.
    super(bindingComponent, root, 0
        , (ImageView) bindings[10]
        , (AppCompatImageView) bindings[4]
        , (LinearLayout) bindings[6]
        , (ProgressBar) bindings[9]
        , (RecyclerView) bindings[7]
        , (RelativeLayout) bindings[3]
        , bindings[2] != null ? MiniPlayerBinding.bind((View) bindings[2]) : null
       , (TextView) bindings[5]
        , (TextView) bindings[8]
        );
    this.topLayout = (RelativeLayout) bindings[0];
    this.topLayout.setTag(null);
    this.bottomLayout = (RelativeLayout) bindings[1];
    this.bottomLayout.setTag(null);

    t(root);
    invalidateAll();
  }

  @Override
  protected void g() {
    synchronized(this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public boolean l() {
    synchronized(this) {
      if (this.dirtyFlags != 0L) return true;
    }
    return false;
  }

  public void invalidateAll() {
    synchronized(this) {
      // Setting the word to 1L makes l return true until g resets it to 0L.
      this.dirtyFlags = 1L;
    }
    s();
  }

}
