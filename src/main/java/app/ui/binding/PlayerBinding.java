/*
 * Collects eight child views of the player layout into final fields of an object that can only be
 * built through bind. One of them is an included header, wrapped in its own ShimmerHeaderBinding.
 * Both inflate overloads create the view detached and end in bind, so callers get the same lookups
 * and the same failure either way. bind probes the ids in this order: container, back,
 * change-background, crop, erase, restore, progress, shimmer include. The first id that is absent
 * stops the search and becomes the exception message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.resources.ResourceIds;
import app.resources.ViewIds;

/**
 * Holds the views of the background changer (BackGroundChangerActivity), each looked up once by
 * bind: the banner container with its shimmer include, the back, change-background, crop, erase
 * and restore buttons, and the progress layout shown while the person is cut out.
 */
public final class PlayerBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final RelativeLayout adContainer;

  @NonNull public final AppCompatImageView backButton;

  @NonNull public final AppCompatImageView changeBackgroundButton;

  @NonNull public final AppCompatImageView cropButton;

  @NonNull public final AppCompatImageView eraseButton;

  @NonNull public final AppCompatImageView restoreButton;

  @NonNull public final RelativeLayout progressLayout;

  /**
   * This field is not a view but a binding over the included layout, built from the include's root
   * view inside bind.
   */
  @NonNull public final ShimmerHeaderBinding shimmerInclude;

  private PlayerBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout adContainer,
      @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView changeBackgroundButton,
      @NonNull AppCompatImageView cropButton,
      @NonNull AppCompatImageView eraseButton,
      @NonNull AppCompatImageView restoreButton,
      @NonNull RelativeLayout progressLayout,
      @NonNull ShimmerHeaderBinding shimmerInclude) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.backButton = backButton;
    this.changeBackgroundButton = changeBackgroundButton;
    this.cropButton = cropButton;
    this.eraseButton = eraseButton;
    this.restoreButton = restoreButton;
    this.progressLayout = progressLayout;
    this.shimmerInclude = shimmerInclude;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container layout params are applied to the root; the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and then adds the view by hand. When attachToParent is true, parent must
    // not be null, or addView throws.
    View root = inflater.inflate(ViewIds.player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    RelativeLayout adContainer;
    AppCompatImageView backButton;
    AppCompatImageView changeBackgroundButton;
    AppCompatImageView cropButton;
    AppCompatImageView eraseButton;
    AppCompatImageView restoreButton;
    RelativeLayout progressLayout;
    ShimmerHeaderBinding shimmerInclude;
    int id;
    // Every null check breaks out of this block; id holds the id looked up last, and the message
    // names it.
    missingId: {
      // adContainer is probed first. If the layout lacks it, no later id is searched, so each call
      // reports only one absent view.
      id = ResourceIds.adContainer;
      adContainer = ViewFinder.find(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = ResourceIds.backButton;
      backButton = ViewFinder.find(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = ResourceIds.changeBackgroundButton;
      changeBackgroundButton = ViewFinder.find(rootView, id);
      if (changeBackgroundButton == null) {
        break missingId;
      }
      id = ResourceIds.cropButton;
      cropButton = ViewFinder.find(rootView, id);
      if (cropButton == null) {
        break missingId;
      }
      id = ResourceIds.eraseButton;
      eraseButton = ViewFinder.find(rootView, id);
      if (eraseButton == null) {
        break missingId;
      }
      id = ResourceIds.restoreButton;
      restoreButton = ViewFinder.find(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }
      id = ResourceIds.progressLayout;
      progressLayout = ViewFinder.find(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      id = ResourceIds.shimmerInclude;
      // The include is fetched as a plain View because it is handed to ShimmerHeaderBinding.bind
      // rather than stored directly.
      View shimmerView = ViewFinder.find(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }
      // Runs only after the include was found, so ShimmerHeaderBinding.bind never receives null
      // from here. Anything it throws propagates out of this method.
      shimmerInclude = ShimmerHeaderBinding.bind(shimmerView);
      return new PlayerBinding((LinearLayout) rootView, adContainer, backButton, changeBackgroundButton, cropButton, eraseButton, restoreButton, progressLayout, shimmerInclude);
    }
    // Because ids are probed in order, the name reported is the first absent one. For example, a
    // layout lacking both cropButton and eraseButton reports cropButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
