/*
 * Resolves the four views of the crop layout into final fields through bind, which every inflate
 * overload ends in. The one-argument inflate passes a null parent and no attachment, so the view
 * comes back detached and its root takes no layout params from a parent. bind checks the back
 * button, save button, crop view and progress layout in that order, and throws on the first absent
 * id.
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

import poster.crop.CropImageView;

import app.resources.ResourceIds;
import app.resources.ViewIds;

/**
 * Binds the crop screen (CropActivity): the back and save buttons, the crop view and the progress
 * layout shown while the crop is saved.
 */
public final class CropBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppCompatImageView backButton;

  @NonNull public final AppCompatImageView saveButton;

  @NonNull public final CropImageView cropImageView;

  @NonNull public final RelativeLayout progressLayout;

  private CropBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView saveButton, @NonNull CropImageView cropImageView,
      @NonNull RelativeLayout progressLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.cropImageView = cropImageView;
    this.progressLayout = progressLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ViewIds.crop, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException before
    // bind ever runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropBinding bind(@NonNull View rootView) {
    AppCompatImageView backButton;
    AppCompatImageView saveButton;
    CropImageView cropImageView;
    RelativeLayout progressLayout;
    int id;
    missingId: {
      id = ResourceIds.backButton;
      backButton = ViewFinder.find(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = ResourceIds.saveButton;
      saveButton = ViewFinder.find(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = ResourceIds.crop_view;
      cropImageView = ViewFinder.find(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }
      id = ResourceIds.crop_loading_bar;
      // The progress layout is looked up under the crop_loading_bar id.
      progressLayout = ViewFinder.find(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // Reached only when all four lookups returned a view; the root must be a LinearLayout for
      // this cast.
      return new CropBinding((LinearLayout) rootView, backButton, saveButton, cropImageView,
          progressLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
