/*
 * Builds the main bottom toolbar that opens each editing feature: frame, sticker, filter, effect,
 * text, color, share, overlay, scratch, film overlay, blur, border and layout. The constructor
 * reads the editor mode once, binds views from the activity, hides the buttons that mode does not
 * offer, sizes every button, starts one shared icon animation and sets the label fonts. Touches
 * registered through AppHelper come back to onTouch, which maps the view id to one
 * MasterToolActions call on the activity. setStickerIcon relabels the sticker button for a given
 * StickerType.
 */
package baby.photo.frame.baby.photo.editor.ui.components;

import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import baby.libsticker.model.StickerType;
import config.AppConstants;
import baby.photo.frame.baby.photo.editor.R;
import baby.photo.frame.baby.photo.editor.callback.TouchHandler;
import baby.photo.frame.baby.photo.editor.ui.activity.PhotoEditorActivity;
import baby.photo.frame.baby.photo.editor.ui.listener.MasterToolActions;
import enums.EditorType;
import baby.photo.frame.baby.photo.editor.ui.util.ScreenMetrics;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppHelper;
import common.util.ViewHelper;

import effects.animation.icon.IconAnimation;

public class ToolsMasterBottom implements TouchHandler {
  /**
   * Read once in the constructor, so later changes to the activity's mode do not change which
   * buttons are shown.
   */
  private EditorType mode;

  private PhotoEditorActivity activity;

  @BindView(R.id.layoutToolsMaster)
  LinearLayout layoutToolsMaster;


  @BindView(R.id.btnFrame)
  LinearLayout btnFrame;
  @BindView(R.id.btnSticker)
  LinearLayout btnSticker;
  @BindView(R.id.btnFilter)
  LinearLayout btnFilter;
  @BindView(R.id.btnEffect)
  LinearLayout btnEffect;
  @BindView(R.id.btnText)
  LinearLayout btnText;

  @BindView(R.id.btnColor)
  LinearLayout btnColor;
  @BindView(R.id.btnShare)
  LinearLayout btnShare;
  @BindView(R.id.btnOverlay)
  LinearLayout btnOverlay;
  @BindView(R.id.btnScratch)
  LinearLayout btnScratch;
  @BindView(R.id.btnfilmoverlay)
  LinearLayout btnFilmoverlay;
  @BindView(R.id.btnBlur)
  LinearLayout btnBlur;

  @BindView(R.id.btnBorder)
  LinearLayout btnBorder;
  @BindView(R.id.btnLayout)
  LinearLayout btnLayout;


  @BindView(R.id.iconfilmoverlay)
  ImageView iconfilmoverlay;
  @BindView(R.id.iconFrame)
  ImageView iconFrame;
  @BindView(R.id.iconSticker)
  ImageView iconSticker;
  @BindView(R.id.iconFilter)
  ImageView iconFilter;
  @BindView(R.id.iconEffect)
  ImageView iconEffect;


  @BindView(R.id.iconOverlay)
  ImageView iconOverlay;
  @BindView(R.id.iconScratches)
  ImageView iconScratches;
  @BindView(R.id.iconText)
  ImageView iconText;
  @BindView(R.id.iconShare)
  ImageView iconShare;
  @BindView(R.id.iconBlur)
  ImageView iconBlur;
  @BindView(R.id.iconColor)
  ImageView iconColor;
  @BindView(R.id.iconLayout)
  ImageView iconLayout;
  @BindView(R.id.iconBorder)
  ImageView iconBorder;

  @BindView(R.id.txtframe)
  TextView txtframe;

  @BindView(R.id.txtoverlay)
  TextView txtoverlay;

  @BindView(R.id.txtfilmoverlay)
  TextView txtfilmoverlay;

  @BindView(R.id.txtscratches)
  TextView txtscratches;

  @BindView(R.id.txtfilter)
  TextView txtfilter;
  @BindView(R.id.txttext)
  TextView txttext;
  @BindView(R.id.txtshare)
  TextView txtshare;
  @BindView(R.id.txtSticker)
  TextView txtSticker;

  //ANCHOR fields
  private MasterToolActions actions;
  /**
   * Filled once by LayoutHeightListener after the first layout pass, and 0 until then.
   */
  private int layoutHeight;


  //ANCHOR Constructor
  public ToolsMasterBottom(PhotoEditorActivity activity) {
    this.activity = activity;
    this.mode = this.activity.getEditorMode();

    initViews();
  }

  //ANCHOR initViews
  private void initViews() {
    // Binding against the activity searches its window for every @BindView id. Any missing id
    // throws here.
    ButterKnife.bind(this, activity);

    // The listener is registered now but only called on a later layout pass. The height it records
    // therefore reflects the visibility and width changes made below.
    layoutToolsMaster.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutHeightListener());
    // Every child is first made visible and cast to LinearLayout, so a child of any other kind
    // would throw ClassCastException. The mode checks below then hide some of them again.
    for (int i = 0; i < layoutToolsMaster.getChildCount(); i++) {
      ((LinearLayout) layoutToolsMaster.getChildAt(i)).setVisibility(View.VISIBLE);
    }

    // AppHelper routes touches on each button back to onTouch. Which events get passed on is
    // decided there, since onTouch ignores the event's action.
    AppHelper.getInstance().setTouchHandler(btnFrame, this);
    AppHelper.getInstance().setTouchHandler(btnSticker, this);
    AppHelper.getInstance().setTouchHandler(btnFilter, this);
    AppHelper.getInstance().setTouchHandler(btnEffect, this);
    AppHelper.getInstance().setTouchHandler(btnText, this);

    AppHelper.getInstance().setTouchHandler(btnColor, this);
    AppHelper.getInstance().setTouchHandler(btnShare, this);
    AppHelper.getInstance().setTouchHandler(btnOverlay, this);
    AppHelper.getInstance().setTouchHandler(btnScratch, this);
    AppHelper.getInstance().setTouchHandler(btnFilmoverlay, this);
    AppHelper.getInstance().setTouchHandler(btnBlur, this);

    AppHelper.getInstance().setTouchHandler(btnLayout, this);
    AppHelper.getInstance().setTouchHandler(btnBorder, this);
    // PHOTO_EDITOR hides layout, border, color, frame and blur. PHOTO_COLLAGE hides blur, frame
    // and effect. PHOTO_FRAME hides layout, border, color, blur and effect. Any other mode keeps
    // all thirteen buttons visible.
    if (mode == EditorType.PHOTO_EDITOR) {
      btnLayout.setVisibility(View.GONE);
      btnBorder.setVisibility(View.GONE);
      btnColor.setVisibility(View.GONE);
      btnFrame.setVisibility(View.GONE);
      btnBlur.setVisibility(View.GONE);
    } else if (mode == EditorType.PHOTO_COLLAGE) {
      btnBlur.setVisibility(View.GONE);
      btnFrame.setVisibility(View.GONE);
      btnEffect.setVisibility(View.GONE);
    } else if (mode == EditorType.PHOTO_FRAME) {
      btnLayout.setVisibility(View.GONE);
      btnBorder.setVisibility(View.GONE);
      btnColor.setVisibility(View.GONE);
      btnBlur.setVisibility(View.GONE);
      btnEffect.setVisibility(View.GONE);
    }

    // Dividing by 5.5 makes five and a half buttons span the screen width. For example, 1080
    // pixels gives 196.36, which the cast truncates to 196.
    int toolWidth = (int) ((float) ScreenMetrics.width / 5.5f);

    btnFrame.getLayoutParams().width = toolWidth;
    btnSticker.getLayoutParams().width = toolWidth;
    btnFilter.getLayoutParams().width = toolWidth;
    btnEffect.getLayoutParams().width = toolWidth;
    btnText.getLayoutParams().width = toolWidth;
    btnColor.getLayoutParams().width = toolWidth;
    btnShare.getLayoutParams().width = toolWidth;
    btnOverlay.getLayoutParams().width = toolWidth;
    btnScratch.getLayoutParams().width = toolWidth;
    btnFilmoverlay.getLayoutParams().width = toolWidth;
    btnBlur.getLayoutParams().width = toolWidth;
    btnLayout.getLayoutParams().width = toolWidth;
    btnBorder.getLayoutParams().width = toolWidth;

    // A single animation object is built and started on all thirteen icons, so they share its
    // timing and run together.
    IconAnimation.Builder rotateAni = new IconAnimation.Builder();
    rotateAni.setDirection(1);
    rotateAni.setPivotX(0);
    rotateAni.setPivotY(0);
    rotateAni.setDuration(2000);
    rotateAni.setRepeatCount(1);
    rotateAni.setRepeatMode(1);
    IconAnimation ani = rotateAni.build();

    iconSticker.startAnimation(ani);
    iconEffect.startAnimation(ani);
    iconFilter.startAnimation(ani);
    iconBlur.startAnimation(ani);
    iconText.startAnimation(ani);
    iconShare.startAnimation(ani);
    iconOverlay.startAnimation(ani);
    iconScratches.startAnimation(ani);
    iconfilmoverlay.startAnimation(ani);

    iconLayout.startAnimation(ani);
    iconColor.startAnimation(ani);
    iconBorder.startAnimation(ani);
    iconFrame.startAnimation(ani);

    // The activity becomes the MasterToolActions receiver, which it must implement for this call
    // to compile. onTouch relies on this field being set.
    setActions(activity);

    // Each label gets its own Typeface loaded from the same asset path. Only the eight labels
    // bound in this class receive the font.
    txtframe.setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConstants.FONT_PATH));

    txtSticker.setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConstants.FONT_PATH));

    txtfilter.setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConstants.FONT_PATH));

    txttext.setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConstants.FONT_PATH));
    txtshare.setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConstants.FONT_PATH));
    txtoverlay.setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConstants.FONT_PATH));

    txtscratches.setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConstants.FONT_PATH));
    txtfilmoverlay.setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConstants.FONT_PATH));
  }

  //ANCHOR setActions
  private void setActions(MasterToolActions actions) {
    this.actions = actions;
  }

  //ANCHOR onTouch
  @Override
  public void onTouch(View v, MotionEvent event) {
    // Dispatch uses only the view id. btnBackground shares the color branch. This class binds no
    // view with the btnBackground or btnBlend ids, so those branches match only if another view
    // carrying such an id is handed to this handler.
    switch (v.getId()) {
      case R.id.btnFrame:
        actions.openFrame();
        break;
      case R.id.btnSticker:
        actions.openSticker();
        break;
      case R.id.btnText:
        actions.openText();
        break;
      case R.id.btnFilter:
        actions.openFilter();
        break;
      case R.id.btnEffect:
        actions.openEffect();
        break;
      case R.id.btnBackground:
      case R.id.btnColor:
        actions.openBackground();
        break;
      case R.id.btnBorder:
        actions.openBorder();
        break;
      case R.id.btnLayout:
        actions.openLayout();
        break;
      case R.id.btnBlend:
        actions.openBlend();
        break;
      case R.id.btnShare:
        actions.openShare();
        break;
      case R.id.btnOverlay:
        actions.openOverlay();
        break;
      case R.id.btnScratch:
        actions.openScratch();
        break;
      case R.id.btnBlur:
        actions.openBlur();
        break;
      case R.id.btnfilmoverlay:
        actions.openFilmOverlay();
        break;
    }
  }

  class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public void onGlobalLayout() {
      // Removing the listener after its first call stops later layout passes from overwriting
      // layoutHeight.
      layoutHeight = layoutToolsMaster.getHeight();
      ViewHelper.removeOnGlobalLayoutListener(layoutToolsMaster, this);
    }
  }

  public void setStickerIcon(StickerType sticker) {
    // Both ids start at 0, but every branch of the switch, including default, assigns them before
    // they are used below.
    int stickerIconImage = 0;
    int stickerTitle = 0;
    // Named cases match regardless of where default sits, so default covers only the types not
    // listed. A null sticker throws NullPointerException at this switch.
    switch (sticker) {
      default:
        stickerIconImage = R.drawable.icon_cat;
        stickerTitle = R.string.pc_text_tool_sticker;
        break;
      case GHOSTY:
        stickerIconImage = R.drawable.icon_ghost;
        stickerTitle = R.string.pc_text_tool_ghosty;
        break;
      case ANIME:
        stickerIconImage = R.drawable.icon_anime;
        stickerTitle = R.string.pc_text_tool_anime;
        break;
      case CROWN:
        stickerIconImage = R.drawable.icon_crown;
        stickerTitle = R.string.pc_text_tool_crown;
        break;
      case TATTOO:
        stickerIconImage = R.drawable.icon_tattoo;
        stickerTitle = R.string.pc_text_tool_tattoo;
        break;
      case SIX_PACK:
        stickerIconImage = R.drawable.icon_six_pack;
        stickerTitle = R.string.pc_text_tool_six_pack;
        break;
    }

    // The icon is set as the view's background rather than its image source, and the title string
    // is resolved through the activity.
    iconSticker.setBackgroundResource(stickerIconImage);
    txtSticker.setText(activity.getString(stickerTitle));
  }
}
