package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import poster.crop.CropImageView;

import app.resources.ResourceIds;
import app.resources.ViewIds;

/**
 * Binds the crop screen: the crop view, two image buttons, a loading bar, a bottom bar and a done
 * label.
 */
public final class CropBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final RelativeLayout bottomLayout;

  @NonNull public final CropImageView cropView;

  @NonNull public final AppCompatImageView flipButton;

  @NonNull public final ProgressBar loadingBar;

  @NonNull public final AppCompatImageView rotateButton;

  @NonNull public final RelativeLayout toolbarLayout;

  @NonNull public final TextView doneText;

  private CropBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout toolbarLayout,
      @NonNull CropImageView cropView, @NonNull AppCompatImageView rotateButton,
      @NonNull AppCompatImageView flipButton, @NonNull ProgressBar loadingBar,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView doneText) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.cropView = cropView;
    this.rotateButton = rotateButton;
    this.flipButton = flipButton;
    this.loadingBar = loadingBar;
    this.bottomLayout = bottomLayout;
    this.doneText = doneText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and then adds the view by hand. parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(ViewIds.crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropBinding bind(@NonNull View rootView) {
    RelativeLayout toolbarLayout;
    CropImageView cropView;
    AppCompatImageView rotateButton;
    AppCompatImageView flipButton;
    ProgressBar loadingBar;
    RelativeLayout bottomLayout;
    TextView doneText;
    int id;
    missingId: {
      // Uses the same toolbar constant as PlayerBinding, so renaming it affects both layouts.
      id = ResourceIds.toolbar;
      toolbarLayout = ViewFinder.find(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      id = ResourceIds.crop_view;
      cropView = ViewFinder.find(rootView, id);
      if (cropView == null) {
        break missingId;
      }
      // rotateButton is looked up by action_button, the id ContentBindingImpl maps to its action
      // button slot. Changing that id affects both.
      id = ResourceIds.action_button;
      rotateButton = ViewFinder.find(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }
      id = ResourceIds.flip_button;
      flipButton = ViewFinder.find(rootView, id);
      if (flipButton == null) {
        break missingId;
      }
      id = ResourceIds.crop_loading_bar;
      loadingBar = ViewFinder.find(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }
      id = ResourceIds.crop_bottom_layout;
      bottomLayout = ViewFinder.find(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      id = ResourceIds.done_text;
      doneText = ViewFinder.find(rootView, id);
      if (doneText == null) {
        break missingId;
      }
      // The root is cast last. A root that is not a LinearLayout fails here with
      // ClassCastException.
      return new CropBinding((LinearLayout) rootView, toolbarLayout, cropView, rotateButton,
          flipButton, loadingBar, bottomLayout, doneText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
