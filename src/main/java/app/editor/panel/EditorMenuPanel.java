/*
 * Builds the editor's bottom menu bar from views already inflated in the PhotoEditorActivity and
 * turns touches on its items into EditorCallback calls. The constructor reads the editor type from
 * the activity. initViews then looks up the views, makes every toolbar child visible, hides the
 * items the current editor type does not use, sizes the items, starts a fade-in on the icons and
 * finally stores the activity as the callback. onViewTouch maps each item id to one callback
 * method, applyEffectStyle swaps the effect preview image and its label, and setMenuVisibility
 * hides or shows the whole bar.
 */
package app.editor.panel;

import app.helper.FileUtils;
import app.helper.UiUtils;
import app.resources.DrawableResIds;
import app.resources.ResourceIds;
import app.resources.StringIds;

import callbacks.OnViewTouchListener;

import enums.EditorType;

import models.EditorCallback;

import decor.Decoration;

import config.AppConstants;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import baby.photo.frame.baby.photo.editor.ui.activity.PhotoEditorActivity;

/**
 * Implements OnViewTouchListener so the panel can be handed to UiUtils for each menu item; every
 * item touch then arrives in onViewTouch.
 */
public class EditorMenuPanel implements OnViewTouchListener{
    LinearLayout menuItemLayers;
    LinearLayout menuItemStickers;
    LinearLayout menuItemAdjust;
    LinearLayout menuItemBlur;
    LinearLayout menuItemFrame;
    LinearLayout menuItemEffects;
    LinearLayout menuItemText;
    LinearLayout menuItemBrush;
    LinearLayout menuItemInfo;
    LinearLayout menuItemShare;
    LinearLayout menuItemFilter;
    LinearLayout menuItemCrop;
    ImageView iconFlipH;
    ImageView iconFlipV;
    ImageView iconRotate;
    ImageView iconSticker;
    ImageView iconText;
    ImageView iconFilter;
    ImageView iconFrame;
    ImageView iconCrown;
    ImageView iconSixPack;
    ImageView iconAnime;
    ImageView effectPreview;
    ImageView iconMask;
    LinearLayout toolbarLayout;
    TextView effectLabel;
    TextView labelEdit;
    TextView labelCrop;
    TextView labelStickers;
    TextView labelAdjust;
    TextView labelFrame;
    TextView labelBlur;
    /**
     * Height of toolbarLayout in pixels; it stays 0 until ToolbarLayoutListener stores the value
     * measured on the first global layout.
     */
    private int toolbarHeight = 0;
    private PhotoEditorActivity activity;
    /**
     * Copied from the activity once in the constructor and read only by initViews, so a later
     * change of type in the activity does not alter which items are hidden.
     */
    private EditorType editorMode;
    /**
     * Receiver of item touches; it is the activity itself and is assigned at the end of initViews.
     */
    private EditorCallback callback;

    public EditorMenuPanel(PhotoEditorActivity activity) {
        this.activity = activity;
        this.editorMode = activity.getEditorType();
        initViews();
    }

    private void initViews() {
        menuItemLayers = (LinearLayout)activity.findViewById(ResourceIds.menu_item_layers);
        menuItemStickers = (LinearLayout)activity.findViewById(ResourceIds.menu_item_stickers);
        menuItemAdjust = (LinearLayout)activity.findViewById(ResourceIds.menu_item_adjust);
        menuItemBlur = (LinearLayout)activity.findViewById(ResourceIds.menu_item_blur);
        menuItemFrame = (LinearLayout)activity.findViewById(ResourceIds.menu_item_frame);
        menuItemEffects = (LinearLayout)activity.findViewById(ResourceIds.menu_item_effects);
        menuItemText = (LinearLayout)activity.findViewById(ResourceIds.menu_item_text);
        menuItemBrush = (LinearLayout)activity.findViewById(ResourceIds.menu_item_brush);
        menuItemInfo = (LinearLayout)activity.findViewById(ResourceIds.menu_item_info);
        menuItemShare = (LinearLayout)activity.findViewById(ResourceIds.menu_item_share);
        menuItemFilter = (LinearLayout)activity.findViewById(ResourceIds.menu_item_filter);
        menuItemCrop = (LinearLayout)activity.findViewById(ResourceIds.menu_item_crop);
        iconFlipH = (ImageView)activity.findViewById(ResourceIds.icon_flip_h);
        iconFlipV = (ImageView)activity.findViewById(ResourceIds.icon_flip_v);
        iconRotate = (ImageView)activity.findViewById(ResourceIds.icon_rotate);
        iconSticker = (ImageView)activity.findViewById(ResourceIds.icon_sticker);
        iconText = (ImageView)activity.findViewById(ResourceIds.icon_text);
        iconFilter = (ImageView)activity.findViewById(ResourceIds.icon_filter);
        iconFrame = (ImageView)activity.findViewById(ResourceIds.icon_frame);
        iconCrown = (ImageView)activity.findViewById(ResourceIds.icon_crown);
        iconSixPack = (ImageView)activity.findViewById(ResourceIds.icon_six_pack);
        iconAnime = (ImageView)activity.findViewById(ResourceIds.icon_anime);
        effectPreview = (ImageView)activity.findViewById(ResourceIds.effect_preview);
        iconMask = (ImageView)activity.findViewById(ResourceIds.icon_mask);
        toolbarLayout = (LinearLayout)activity.findViewById(ResourceIds.toolbar_layout);
        effectLabel = (TextView)activity.findViewById(ResourceIds.effect_label);
        labelEdit = (TextView)activity.findViewById(ResourceIds.label_edit);
        labelCrop = (TextView)activity.findViewById(ResourceIds.label_crop);
        labelStickers = (TextView)activity.findViewById(ResourceIds.label_stickers);
        labelAdjust = (TextView)activity.findViewById(ResourceIds.label_adjust);
        labelFrame = (TextView)activity.findViewById(ResourceIds.label_frame);
        labelBlur = (TextView)activity.findViewById(ResourceIds.label_blur);
        // The bar's height is not known while the views are being looked up, so a layout listener
        // captures it once the bar has been laid out.
        toolbarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ToolbarLayoutListener());
        // Every direct child of the toolbar is cast to LinearLayout, so any other view type placed
        // there would throw ClassCastException. All children are made visible first, so the
        // per-mode hiding below starts from a full bar.
        for(int i = 0; i < toolbarLayout.getChildCount(); i++) {
            ((LinearLayout)toolbarLayout.getChildAt(i)).setVisibility(View.VISIBLE);
        }

        // Each of the twelve menu items is handed to UiUtils with this panel as the listener,
        // which is how their touches reach onViewTouch.
        UiUtils.getInstance().setScaleOnPressNoFeedback(menuItemEffects, this);
        UiUtils.getInstance().setScaleOnPressNoFeedback(menuItemFilter, this);
        UiUtils.getInstance().setScaleOnPressNoFeedback(menuItemFrame, this);
        UiUtils.getInstance().setScaleOnPressNoFeedback(menuItemBlur, this);
        UiUtils.getInstance().setScaleOnPressNoFeedback(menuItemCrop, this);
        UiUtils.getInstance().setScaleOnPressNoFeedback(menuItemAdjust, this);
        UiUtils.getInstance().setScaleOnPressNoFeedback(menuItemBrush, this);
        UiUtils.getInstance().setScaleOnPressNoFeedback(menuItemInfo, this);
        UiUtils.getInstance().setScaleOnPressNoFeedback(menuItemShare, this);
        UiUtils.getInstance().setScaleOnPressNoFeedback(menuItemLayers, this);
        UiUtils.getInstance().setScaleOnPressNoFeedback(menuItemText, this);
        UiUtils.getInstance().setScaleOnPressNoFeedback(menuItemStickers, this);
        // Any editor type other than these three keeps all twelve items. Filter, frame, crop,
        // brush, info and share are never hidden here. For PHOTO_COLLAGE, for example, layers,
        // effects and blur disappear and the other nine stay.
        if(editorMode == EditorType.PHOTO_EDITOR) {
            menuItemText.setVisibility(View.GONE);
            menuItemStickers.setVisibility(View.GONE);
            menuItemAdjust.setVisibility(View.GONE);
            menuItemEffects.setVisibility(View.GONE);
            menuItemLayers.setVisibility(View.GONE);
        }else if(editorMode == EditorType.PHOTO_COLLAGE) {
            menuItemLayers.setVisibility(View.GONE);
            menuItemEffects.setVisibility(View.GONE);
            menuItemBlur.setVisibility(View.GONE);
        }else if(editorMode == EditorType.PHOTO_FRAME) {
            menuItemText.setVisibility(View.GONE);
            menuItemStickers.setVisibility(View.GONE);
            menuItemAdjust.setVisibility(View.GONE);
            menuItemLayers.setVisibility(View.GONE);
            menuItemBlur.setVisibility(View.GONE);
        }

        // each menu item takes the screen width divided by 5.5
        int i = (int)((float)AppConstants.screenWidth / 5.5f);
        // The int cast truncates the float result: on a 1080 px wide screen, 1080 / 5.5 = 196.36,
        // so each item gets 196 px. The width is written into each item's existing layout params,
        // hidden items included, so getLayoutParams must not return null for any of them.
        menuItemEffects.getLayoutParams().width = i;
        menuItemFilter.getLayoutParams().width = i;
        menuItemFrame.getLayoutParams().width = i;
        menuItemBlur.getLayoutParams().width = i;
        menuItemCrop.getLayoutParams().width = i;
        menuItemAdjust.getLayoutParams().width = i;
        menuItemBrush.getLayoutParams().width = i;
        menuItemInfo.getLayoutParams().width = i;
        menuItemShare.getLayoutParams().width = i;
        menuItemLayers.getLayoutParams().width = i;
        menuItemText.getLayoutParams().width = i;
        menuItemStickers.getLayoutParams().width = i;

        // Fades from fully transparent (0) to opaque (1) over 2000 ms. Repeat mode 1 is
        // Animation.RESTART and a repeat count of 1 plays the fade twice, about 4 seconds in all,
        // and fill-after keeps the final opaque state.
        AlphaAnimation animationSettings = new AlphaAnimation(0, 1);
        animationSettings.setRepeatMode(1);
        animationSettings.setStartOffset(0);
        animationSettings.setDuration(2000);
        animationSettings.setRepeatCount(1);
        animationSettings.setFillAfter(true);
        // The same animation object is started on all twelve icon views.
        effectPreview.startAnimation(animationSettings);
        iconSticker.startAnimation(animationSettings);
        iconText.startAnimation(animationSettings);
        iconFlipH.startAnimation(animationSettings);
        iconMask.startAnimation(animationSettings);
        iconCrown.startAnimation(animationSettings);
        iconSixPack.startAnimation(animationSettings);
        iconAnime.startAnimation(animationSettings);
        iconFrame.startAnimation(animationSettings);
        iconFlipV.startAnimation(animationSettings);
        iconRotate.startAnimation(animationSettings);
        iconFilter.startAnimation(animationSettings);

        // The activity is stored as the EditorCallback only after all views are set up;
        // onViewTouch needs it to be non-null.
        setCallback(activity);
    }

    private void setCallback(EditorCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows or hides the menu bar; the panels show it again when they close.
     */
    public void setMenuVisibility(int visibility) {
        // Applies View.VISIBLE, INVISIBLE or GONE at once and without animation, whereas
        // StickerPanel and ToolsTopPanel post their visibility changes through UiUtils.
        toolbarLayout.setVisibility(visibility);
    }

    /**
     * The item ids are named after other jobs; each item opens the tool its label names: adjust is
     * the background, layers blur, stickers the border, blur the effects screen, frame the filters,
     * effects the frame, text the layouts, filter the stickers, crop the text, brush the overlays,
     * info the scratches and share the save.
     */
    @Override
    public void onViewTouch(View view, MotionEvent motionEvent) {
        // Ids are tested in order and only the first match calls the callback; a view whose id
        // matches none of the twelve items is ignored. Each item triggers exactly one callback
        // method, for example the share item calls onExportRequested.
        if(view.getId() ==  ResourceIds.menu_item_adjust) {
            callback.onFilterDone();
        } else if(view.getId() == ResourceIds.menu_item_layers) {
            callback.onBlurRequested();
        } else if(view.getId() == ResourceIds.menu_item_stickers) {
            callback.onBorderRequested();
        } else if(view.getId() == ResourceIds.menu_item_blur) {
            callback.onEffectRequested();
        } else if(view.getId() == ResourceIds.menu_item_frame) {
            callback.onFilterReset();
        } else if(view.getId() == ResourceIds.menu_item_effects) {
            callback.onFrameHidden();
        } else if(view.getId() == ResourceIds.menu_item_text) {
            callback.onLayoutHidden();
        } else if(view.getId() == ResourceIds.menu_item_filter) {
            callback.onStickerRequested();
        }  else if(view.getId() == ResourceIds.menu_item_crop) {
            callback.onTextAdded();
        }  else if(view.getId() == ResourceIds.menu_item_brush) {
            callback.onOverlayCleared();
        }  else if(view.getId() == ResourceIds.menu_item_info) {
            callback.onScratchesReset();
        }  else if(view.getId() == ResourceIds.menu_item_share) {
            callback.onExportRequested();
        }
    }

    /**
     * Starts from the default preview drawable and the sticker label, then overrides both for the
     * five listed decorations; any other Decoration value keeps the defaults. A null effect throws
     * NullPointerException at the switch. For example, CROWN sets effect_crown as the preview
     * background and the crown string as the label.
     */
    public void applyEffectStyle(Decoration effect) {
        int previewDrawable = DrawableResIds.effect_default;
        int nameResId = StringIds.label_sticker;

        switch (effect) {
            case ANIME:
                previewDrawable = DrawableResIds.effect_anime;
                nameResId = StringIds.label_anime;
                break;
            case CROWN:
                previewDrawable = DrawableResIds.effect_crown;
                nameResId = StringIds.label_crown;
                break;
            case GHOSTY:
                previewDrawable = DrawableResIds.effect_ghosty;
                nameResId = StringIds.label_ghosty;
                break;
            case SIX_PACK:
                previewDrawable = DrawableResIds.effect_six_pack;
                nameResId = StringIds.label_six_pack;
                break;
            case TATTOO:
                previewDrawable = DrawableResIds.effect_tattoo;
                nameResId = StringIds.label_tattoo;
                break;
        }

        effectPreview.setBackgroundResource(previewDrawable);
        // The label id is resolved through the activity, so the text comes from the resources for
        // the current locale.
        effectLabel.setText(activity.getString(nameResId));
    }

    class ToolbarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Stores the bar height and then hands itself to FileUtils.removeGlobalLayoutListener,
            // so later layout passes do not repeat the work.
            toolbarHeight = toolbarLayout.getHeight();
            FileUtils.removeGlobalLayoutListener(toolbarLayout, this);
        }
    }
}
