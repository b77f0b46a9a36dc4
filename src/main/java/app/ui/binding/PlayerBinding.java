package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds;
import app.resources.ViewIds;

/**
 * Holds the views of the player layout, each looked up once by bind. Every field is final, so one
 * binding belongs to one inflated tree, and a new tree needs a new binding.
 */
public final class PlayerBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView coverImage;

  @NonNull public final LinearLayout controlsLayout;

  @NonNull public final ControlsBinding footerBinding;

  @NonNull public final ImageView favoriteImage;

  @NonNull public final LinearLayout infoLayout;

  @NonNull public final LinearLayout nextLayout;

  @NonNull public final AppCompatImageView nextButton;

  @NonNull public final AppCompatImageView playButton;

  @NonNull public final LinearLayout prevLayout;

  @NonNull public final ImageView repeatImage;

  @NonNull public final RelativeLayout panelLayout;

  @NonNull public final ImageView shuffleImage;

  @NonNull public final LinearLayout bottomLayout;

  @NonNull public final SeekBar progressSeek;

  @NonNull public final TextView timeText;

  @NonNull public final TextView titleText;

  @NonNull public final View dividerView;

  @NonNull public final FrameLayout overlayFrame;

  @NonNull public final ProgressBar loadingBar;

  @NonNull public final RelativeLayout toolbar;

  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final TextView artistText;

  /**
   * Parameter order differs from the field order above. bind passes arguments by position, so a
   * reorder here needs the same reorder there. Several parameters share a type, so a swap would
   * still compile.
   */
  private PlayerBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout toolbar,
      @NonNull ImageView coverImage, @NonNull LinearLayout controlsLayout,
      @NonNull AppCompatImageView playButton, @NonNull LinearLayout nextLayout,
      @NonNull AppCompatImageView nextButton, @NonNull LinearLayout prevLayout,
      @NonNull ImageView shuffleImage, @NonNull ImageView repeatImage,
      @NonNull ImageView favoriteImage, @NonNull LinearLayout infoLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout bottomLayout,
      @NonNull FrameLayout overlayFrame, @NonNull ProgressBar loadingBar,
      @NonNull RelativeLayout panelLayout, @NonNull SeekBar progressSeek, @NonNull ControlsBinding footerBinding,
      @NonNull TextView titleText, @NonNull TextView artistText, @NonNull TextView timeText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.coverImage = coverImage;
    this.controlsLayout = controlsLayout;
    this.playButton = playButton;
    this.nextLayout = nextLayout;
    this.nextButton = nextButton;
    this.prevLayout = prevLayout;
    this.shuffleImage = shuffleImage;
    this.repeatImage = repeatImage;
    this.favoriteImage = favoriteImage;
    this.infoLayout = infoLayout;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.overlayFrame = overlayFrame;
    this.loadingBar = loadingBar;
    this.panelLayout = panelLayout;
    this.progressSeek = progressSeek;
    this.footerBinding = footerBinding;
    this.titleText = titleText;
    this.artistText = artistText;
    this.timeText = timeText;
    this.dividerView = dividerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and then adds the view by hand, while the parent still supplies layout
    // params. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(ViewIds.player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    RelativeLayout toolbar;
    ImageView coverImage;
    LinearLayout controlsLayout;
    AppCompatImageView playButton;
    LinearLayout nextLayout;
    AppCompatImageView nextButton;
    LinearLayout prevLayout;
    ImageView shuffleImage;
    ImageView repeatImage;
    ImageView favoriteImage;
    LinearLayout infoLayout;
    ConstraintLayout contentLayout;
    LinearLayout bottomLayout;
    FrameLayout overlayFrame;
    ProgressBar loadingBar;
    RelativeLayout panelLayout;
    SeekBar progressSeek;
    ControlsBinding footerBinding;
    TextView titleText;
    TextView artistText;
    TextView timeText;
    View dividerView;
    int id;
    // Every null check breaks out of this block, so only a path that reaches the return inside it
    // skips the throw below. id always holds the id looked up last, and the message names it.
    missingId: {
      id = ResourceIds.toolbar;
      toolbar = ViewFinder.find(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = ResourceIds.cover_image;
      coverImage = ViewFinder.find(rootView, id);
      if (coverImage == null) {
        break missingId;
      }
      id = ResourceIds.controls_layout;
      controlsLayout = ViewFinder.find(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }
      id = ResourceIds.play_button;
      playButton = ViewFinder.find(rootView, id);
      if (playButton == null) {
        break missingId;
      }
      id = ResourceIds.next_layout;
      nextLayout = ViewFinder.find(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }
      id = ResourceIds.next_button;
      nextButton = ViewFinder.find(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = ResourceIds.prev_layout;
      prevLayout = ViewFinder.find(rootView, id);
      if (prevLayout == null) {
        break missingId;
      }
      id = ResourceIds.shuffle_image;
      shuffleImage = ViewFinder.find(rootView, id);
      if (shuffleImage == null) {
        break missingId;
      }
      id = ResourceIds.repeat_image;
      repeatImage = ViewFinder.find(rootView, id);
      if (repeatImage == null) {
        break missingId;
      }
      id = ResourceIds.favorite_image;
      favoriteImage = ViewFinder.find(rootView, id);
      if (favoriteImage == null) {
        break missingId;
      }
      id = ResourceIds.info_layout;
      infoLayout = ViewFinder.find(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      id = ResourceIds.main_content;
      contentLayout = ViewFinder.find(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = ResourceIds.bottom_layout;
      bottomLayout = ViewFinder.find(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      id = ResourceIds.overlay_frame;
      overlayFrame = ViewFinder.find(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }
      id = ResourceIds.player_loading_bar;
      loadingBar = ViewFinder.find(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }
      id = ResourceIds.panel_layout;
      panelLayout = ViewFinder.find(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }
      id = ResourceIds.progress_seek;
      progressSeek = ViewFinder.find(rootView, id);
      if (progressSeek == null) {
        break missingId;
      }
      id = ResourceIds.footer;
      View footerView = ViewFinder.find(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      // The footer include is bound by its own binding. That bind can throw for one of its own
      // children before the views after it here are checked.
      footerBinding = ControlsBinding.bind(footerView);
      id = ResourceIds.title_text;
      titleText = ViewFinder.find(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ResourceIds.artist_text;
      artistText = ViewFinder.find(rootView, id);
      if (artistText == null) {
        break missingId;
      }
      id = ResourceIds.time_text;
      timeText = ViewFinder.find(rootView, id);
      if (timeText == null) {
        break missingId;
      }
      id = ResourceIds.divider_view;
      dividerView = ViewFinder.find(rootView, id);
      if (dividerView == null) {
        break missingId;
      }
      // The cast runs only after every lookup succeeds. A root of another type passes every check
      // and then fails here with ClassCastException, not a missing-view error.
      return new PlayerBinding((LinearLayout) rootView, toolbar, coverImage, controlsLayout,
          playButton, nextLayout, nextButton, prevLayout, shuffleImage, repeatImage, favoriteImage,
          infoLayout, contentLayout, bottomLayout, overlayFrame, loadingBar,panelLayout, progressSeek, footerBinding, titleText,
          artistText, timeText, dividerView);
    }
    // Turns the numeric id that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
