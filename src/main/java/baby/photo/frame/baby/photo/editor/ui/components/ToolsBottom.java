/*
 * Drives a bottom panel of image tools (rotate, flip, zoom, change photo) that has apply and
 * cancel buttons. The constructor binds the views from the activity's window, gives each button a
 * press-and-release touch listener, and takes the activity as the ToolActions receiver. Each touch
 * becomes a DOWN or UP code that onToolClicked forwards to those actions. showToolsFor sizes the
 * buttons for a ToolsMode and shows the panel, while postHideTools and hideIfShown hide it. Both
 * paths queue their view changes through AppHelper and report the new visibility to the actions.
 */
package baby.photo.frame.baby.photo.editor.ui.components;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import baby.photo.frame.baby.photo.editor.R;
import baby.photo.frame.baby.photo.editor.callback.UiCallback;
import baby.photo.frame.baby.photo.editor.ui.activity.PhotoEditorActivity;
import baby.photo.frame.baby.photo.editor.ui.listener.ToolActions;
import enums.EditorType;
import enums.ToolsMode;
import baby.photo.frame.baby.photo.editor.ui.util.ScreenMetrics;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppHelper;
import app.helper.Logger;

public class ToolsBottom {

  private PhotoEditorActivity activity;

  @BindView(R.id.layoutTools)
  RelativeLayout layoutTools;


  @BindView(R.id.layoutToolsClick)
  LinearLayout layoutToolsClick;

  @BindView(R.id.toolsApply)
  ImageView toolsApply;
  @BindView(R.id.toolsCancel)
  ImageView toolsCancel;

  @BindView(R.id.btnChangePhoto)
  LinearLayout btnChangePhoto;
  @BindView(R.id.btnRotate360)
  LinearLayout btnRotate360;

  @BindView(R.id.btnFlipH)
  LinearLayout btnFlipH;
  @BindView(R.id.btnFlipV)
  LinearLayout btnFlipV;
  @BindView(R.id.btnZoomIn)
  LinearLayout btnZoomIn;
  @BindView(R.id.btnZoomOut)
  LinearLayout btnZoomOut;
  @BindView(R.id.btnRotateL)
  LinearLayout btnRotateL;
  @BindView(R.id.btnRotateR)
  LinearLayout btnRotateR;


  @BindView(R.id.iconChangePhoto)
  ImageView iconChangePhoto;

  @BindView(R.id.iconFlipH)
  ImageView iconFlipH;
  @BindView(R.id.iconFlipV)
  ImageView iconFlipV;
  @BindView(R.id.iconZoomIn)
  ImageView iconZoomIn;
  @BindView(R.id.iconZoomOut)
  ImageView iconZoomOut;
  @BindView(R.id.iconRotateL)
  ImageView iconRotateL;
  @BindView(R.id.iconRotateR)
  ImageView iconRotateR;
  //ANCHOR fields
  private int toolWidth = 0;
  /**
   * Holds the activity itself, which must implement ToolActions for setActions(activity) to
   * compile. Every handler dereferences it.
   */
  private ToolActions actions;

  //ANCHOR Constructor
  public ToolsBottom(PhotoEditorActivity activity) {
    this.activity = activity;
    this.activity.prepareTools();

    initViews();
  }

  //ANCHOR initViews
  private void initViews() {
    // Binding against the decor view lets ButterKnife find the panel's views anywhere in the
    // activity's window. Any missing id throws here.
    ButterKnife.bind(this, activity.getWindow().getDecorView());

    // An empty click listener still makes the strip clickable, so taps that land on it are
    // consumed instead of reaching the views underneath.
    layoutToolsClick.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
      }
    });


    setupTouchListeners();

    setActions(activity);
  }

  //ANCHOR touchListener
  private void setupTouchListeners() {
    attachTouchFeedback(btnChangePhoto);
    attachTouchFeedback(btnFlipV);
    attachTouchFeedback(btnZoomIn);
    attachTouchFeedback(btnZoomOut);
    attachTouchFeedback(btnRotateL);
    attachTouchFeedback(btnFlipH);
    attachTouchFeedback(btnRotateL);
    attachTouchFeedback(btnRotateR);
    attachTouchFeedback(btnRotate360);
    attachTouchFeedback(toolsCancel);
    attachTouchFeedback(toolsApply);
  }

  private void attachTouchFeedback(View target) {
    target.setOnTouchListener(new View.OnTouchListener() {
      // isPressed and actionFired are per-button state that lives across one gesture. Together
      // they ensure UP is reported at most once per press, whether the finger slides off or lifts.
      private boolean isPressed = false;
      private boolean actionFired = false;
      private Rect touchBounds;

      private float pressedScale = 0.9f;
      private float normalScale = 1f;

      private void applyScale(float scale) {
        target.setScaleX(scale);
        target.setScaleY(scale);
      }

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          Logger.debug("ToolsBottom", "ACTION_DOWN");
          isPressed = true;
          actionFired = false;

          applyScale(pressedScale);

          // The bounds are stored in parent coordinates, taken from the view's position at the
          // moment of the press.
          touchBounds = new Rect(
              v.getLeft(),
              v.getTop(),
              v.getRight(),
              v.getBottom()
          );

          onToolClicked(id, MotionEvent.ACTION_DOWN);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && touchBounds != null) {
          // event.getX and getY are relative to the view, so adding left and top moves them into
          // the same parent space as touchBounds. For example, with bounds 100..200 by 50..150, a
          // local x of 120 becomes 220, which lies outside, so UP fires early and the scale
          // resets.
          int x = v.getLeft() + (int) event.getX();
          int y = v.getTop() + (int) event.getY();

          if (!touchBounds.contains(x, y)) {
            applyScale(normalScale);

            if (!actionFired && isPressed) {
              isPressed = false;
              actionFired = true;
              onToolClicked(id, MotionEvent.ACTION_UP);
              Logger.debug("ToolsBottom", "ACTION_UP 0");
            }

            // Returning false here stops consuming the rest of the move once the finger has left
            // the button.
            return false;
          }

        } else if (event.getAction() == MotionEvent.ACTION_UP
            || event.getAction() == MotionEvent.ACTION_CANCEL) {
          applyScale(normalScale);

          // This is skipped when a slide-off has already reported UP, so lifting the finger
          // afterwards sends nothing more.
          if (!actionFired && isPressed) {
            isPressed = false;
            actionFired = true;
            onToolClicked(id, MotionEvent.ACTION_UP);
            Logger.debug("ToolsBottom", "ACTION_UP 1");
          }
        }

        return true;
      }
    });
  }


  //ANCHOR applyDisplayMode
  private void applyDisplayMode(ToolsMode mode) {
    // Editor mode lays out six tools and collage mode seven, and the screen width is divided by
    // that count. On a 1080-pixel screen that gives 180 in editor mode and 154 in collage mode.
    // Any other mode leaves visibility untouched and reuses the last width, which is 0 before the
    // first call.
    if (mode == ToolsMode.FOR_PHOTO_EDITOR) {
      toolWidth = ScreenMetrics.width / 6;
      btnChangePhoto.setVisibility(View.GONE);
      btnRotate360.setVisibility(View.VISIBLE);
      btnFlipH.setVisibility(View.VISIBLE);
      btnFlipV.setVisibility(View.VISIBLE);
      btnZoomIn.setVisibility(View.VISIBLE);
      btnZoomOut.setVisibility(View.VISIBLE);
      btnRotateL.setVisibility(View.GONE);
      btnRotateR.setVisibility(View.GONE);
    } else if (mode == ToolsMode.FOR_PHOTO_COLLAGE) {
      toolWidth = ScreenMetrics.width / 7;
      btnChangePhoto.setVisibility(View.VISIBLE);
      btnFlipH.setVisibility(View.VISIBLE);
      btnFlipV.setVisibility(View.VISIBLE);
      btnZoomIn.setVisibility(View.VISIBLE);
      btnZoomOut.setVisibility(View.VISIBLE);
      btnRotateL.setVisibility(View.VISIBLE);
      btnRotateR.setVisibility(View.VISIBLE);
      btnRotate360.setVisibility(View.GONE);
    }

    // Widths are set on hidden buttons as well, so they are already sized if a later mode shows
    // them.
    btnChangePhoto.getLayoutParams().width = toolWidth;
    btnRotate360.getLayoutParams().width = toolWidth;
    btnFlipH.getLayoutParams().width = toolWidth;
    btnFlipV.getLayoutParams().width = toolWidth;
    btnZoomIn.getLayoutParams().width = toolWidth;
    btnZoomOut.getLayoutParams().width = toolWidth;
    btnRotateL.getLayoutParams().width = toolWidth;
    btnRotateR.getLayoutParams().width = toolWidth;
  }

  private void fadeInView(LinearLayout button, int delay) {

    // Fades the button from fully transparent to opaque over 500 ms, starting after delay ms.
    ObjectAnimator alpha = ObjectAnimator.ofFloat(button, "alpha", 0f, 1f);
    alpha.setStartDelay(delay);
    alpha.setDuration(500);


    alpha.start();
  }

  //ANCHOR animateButtonsIn
  public void animateButtonsIn() {
    // Each button starts 20 ms after the one before it in this list, so the fades cascade from 100
    // ms to 220 ms.
    fadeInView(btnChangePhoto, 100);
    fadeInView(btnFlipH, 120);
    fadeInView(btnFlipV, 140);
    fadeInView(btnZoomIn, 160);
    fadeInView(btnZoomOut, 180);
    fadeInView(btnRotateL, 200);
    fadeInView(btnRotateR, 220);
  }

  // Ui hide tools

  class HideToolsCallback implements UiCallback {
    @Override
    public void execute() {
      // Hides the panel and then tells the actions receiver the tools are gone, so the two stay in
      // step.
      layoutTools.setVisibility(View.GONE);
      actions.setToolsVisibility(View.GONE);
    }
  }

  public void postHideTools() {
    AppHelper.getInstance().post(new HideToolsCallback());
  }

  public boolean hideIfShown() {
    // Visibility stays VISIBLE until the posted callback runs. Two calls in a row therefore queue
    // two hides and both return true.
    if (layoutTools.getVisibility() == View.VISIBLE) {
      postHideTools();
      Logger.info("TAG", "5");
      return true;
    }
    return false;
  }

  public void onToolClicked(int id, int action) {
    // Zoom, rotate-left and rotate-right always receive both DOWN and UP, and rotate360 does in
    // collage mode. The other buttons act on UP alone, so for them a slide-off counts as a
    // release.
    switch (id) {
      case R.id.btnChangePhoto:
        if (action == MotionEvent.ACTION_UP) {
          actions.changePhoto();
        }
        break;
      case R.id.btnRotate360:
        // The editor mode decides how rotate360 behaves. PHOTO_EDITOR forwards only UP,
        // PHOTO_COLLAGE forwards both codes, and any other mode ignores the button.
        EditorType currentMode = this.activity.getEditorMode();
        if (currentMode == EditorType.PHOTO_EDITOR) {
          if (action == MotionEvent.ACTION_UP) {
            actions.rotate360(action);
          }
        } else if (currentMode == EditorType.PHOTO_COLLAGE) {
          actions.rotate360(action);
        }
        break;
      case R.id.btnFlipH:
        if (action == MotionEvent.ACTION_UP) {
          actions.flipHorizontal();
        }
        break;
      case R.id.btnFlipV:
        if (action == MotionEvent.ACTION_UP) {
          actions.flipVertical();
        }
        break;
      case R.id.btnZoomIn:
        actions.zoomIn(action);
        break;
      case R.id.btnZoomOut:
        actions.zoomOut(action);
        break;
      case R.id.btnRotateL:
        actions.rotateLeft(action);
        break;
      case R.id.btnRotateR:
        actions.rotateRight(action);
        break;
      case R.id.toolsCancel:
        if (action == MotionEvent.ACTION_UP) {
          postHideTools();
        }
        // falls through: cancel also runs the apply handling
      case R.id.toolsApply:
        if (action == MotionEvent.ACTION_UP) {
          postHideTools();
        }
        break;
    }
  }

  public void setActions(ToolActions actions) {
    this.actions = actions;
  }

  /**
   * Widths and visibility for the mode are applied inside the posted callback before the panel
   * becomes visible, so the buttons appear already sized. mode is final so the anonymous callback
   * can capture it.
   */
  public void showToolsFor(final ToolsMode mode) {
    AppHelper.getInstance().post(new UiCallback() {
      @Override
      public void execute() {
        applyDisplayMode(mode);
        layoutTools.setVisibility(View.VISIBLE);
        actions.setToolsVisibility(View.VISIBLE);
      }
    });
  }
}
