/*
 * Declares the typed view references of a content screen: a header with title, subtitle, icon and
 * action button, a list with its loading bar, and an embedded mini player. A subclass supplies
 * every view once through the constructor, and none of the fields can change after that.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final MiniPlayerBinding miniPlayer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatImageView actionButton;

  /**
   * Parameters come in a different order from the field declarations. Subclasses must pass the
   * views in exactly this sequence. Swapping titleText and subtitleText, or passing an
   * AppCompatImageView as iconImage, would still compile.
   */
  protected BaseContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, AppCompatImageView actionButton, LinearLayout listLayout,
      ProgressBar loadingBar, RecyclerView recyclerView, RelativeLayout headerLayout,
      MiniPlayerBinding miniPlayer, TextView titleText, TextView subtitleText) {
    // The binding component, root and local field count go straight to ViewDataBinding;
    // ContentBindingImpl passes a count of zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.actionButton = actionButton;
    this.listLayout = listLayout;
    this.loadingBar = loadingBar;
    this.recyclerView = recyclerView;
    this.headerLayout = headerLayout;
    this.miniPlayer = miniPlayer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
