/*
 * Drives the sticker and text editing panel. It binds the panel's views from the activity and
 * turns touches on its three buttons into sticker actions. The opacity seek bar sets the alpha of
 * the sticker currently selected in the StickerView. setMode switches between STICKER and TEXT,
 * which changes the title and decides whether the confirm button does anything. Visibility changes
 * are queued through UiUtils.postOnMainThread, and both closing paths go through dismissPanel,
 * which hides the panel and asks the activity to show its main tools again.
 */
package app.editor.panel;

import app.helper.UiUtils;
import app.resources.AttrIds;
import app.resources.ResourceIds;
import app.resources.StringIds;

import callbacks.UiTask;
import callbacks.OnViewTouchListener;

import stickers.Sticker;

import models.StickerCallback;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import baby.photo.frame.baby.photo.editor.ui.activity.PhotoEditorActivity;

import love.xiaopo.flying.sticker.StickerView;

public class StickerPanel implements OnViewTouchListener, SeekBar.OnSeekBarChangeListener {
    LinearLayout touchLayout;
    LinearLayout contentPanel;
    ImageView confirmButton;
    ImageView doneButton;
    ImageView cancelButton;
    LinearLayout panelRoot;
    SeekBar opacitySeekBar;
    /**
     * Starts as STICKER; only setMode changes it.
     */
    private PanelMode panelMode = PanelMode.STICKER;
    TextView titleLabel;
    private PhotoEditorActivity activity;
    private StickerCallback panelCallback;
    private StickerView stickerView;

    public StickerPanel(PhotoEditorActivity paramActivity, StickerView stickerView) {
        this.activity = paramActivity;
        this.stickerView = stickerView;
        // The activity serves as the callback and is stored before initViews registers the button
        // listeners.
        setCallback(activity);
        initViews();
    }

    private void initViews() {
        confirmButton = (ImageView)activity.findViewById(ResourceIds.confirm_button);
        contentPanel = (LinearLayout)activity.findViewById(ResourceIds.content_panel);
        doneButton = (ImageView)activity.findViewById(ResourceIds.done_button);
        cancelButton = (ImageView)activity.findViewById(ResourceIds.cancel_button);
        touchLayout = (LinearLayout)activity.findViewById(ResourceIds.touch_layout);
        panelRoot = (LinearLayout)activity.findViewById(ResourceIds.panel_root);
        opacitySeekBar = (SeekBar)activity.findViewById(ResourceIds.opacity_seek_bar);
        titleLabel = (TextView)activity.findViewById(ResourceIds.title_label);
        // Setting even an empty click listener makes the layout clickable, so taps on it are
        // consumed there instead of reaching views behind the panel.
        touchLayout.setOnClickListener(new StickerPanel.EmptyClickListener());

        UiUtils.getInstance().setScaleOnPress(cancelButton, this);
        UiUtils.getInstance().setScaleOnPress(doneButton, this);
        UiUtils.getInstance().setScaleOnPress(confirmButton, this);
        opacitySeekBar.setOnSeekBarChangeListener(this);
    }

    private void dismissPanel() {
        setPanelVisibility(View.GONE);
        activity.showMainTools(true);
    }

    private void setCallback(StickerCallback paramStickerCallback) {
        this.panelCallback = paramStickerCallback;
    }

    private void updateTitle(PanelMode paramPanelMode) {
        TextView arrangement;
        int label;
        if (paramPanelMode == PanelMode.STICKER) {
            arrangement = this.titleLabel;
            label = StringIds.label_sticker;
        }
        else {
            arrangement = this.titleLabel;
            label = StringIds.label_text;
        }
        arrangement.setText(label);
    }

    @Override
    public void onViewTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == ResourceIds.confirm_button) {
            // In TEXT mode the confirm button has no effect.
            if (this.panelMode == PanelMode.STICKER) {
                activity.onStickerRequested();
            }
        } else if (view.getId() == ResourceIds.done_button) {
            // The panel is hidden before the callback is told to apply the sticker.
            dismissPanel();
            this.panelCallback.onStickerApply();
        } else if (view.getId() ==  ResourceIds.cancel_button) {
            cancelPanel();
        }
    }

    public void showPanel(boolean b) {
        // The change is deferred twice: first onto the main thread by UiUtils, then onto
        // contentPanel's own queue, so it runs after work already posted to that view. Only
        // contentPanel is made visible here; panelRoot is left to setPanelVisibility.
        UiUtils.getInstance().postOnMainThread(new UiTask() {
            @Override
            public void run() {
                contentPanel.post(new Runnable() {
                    @Override
                    public void run() {
                        contentPanel.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    public boolean isPanelShown() {
        // View.isShown is true only when panelRoot and all its ancestors are visible and it is
        // attached to a window.
        return panelRoot.isShown();
    }

    public boolean cancelPanel() {
        // Returns false without side effects when the panel is not on screen, so callers can tell
        // whether the cancel was consumed.
        if (!isPanelShown()) {
            return false;
        }
        // The panel is hidden and the main tools restored first, then the activity discards the
        // sticker changes, and the sticker is deselected last.
        dismissPanel();
        activity.cancelStickerChanges();
        panelCallback.onStickerDeselected();
        return true;
    }

    public void setMode(PanelMode paramPanelMode) {
        this.panelMode = paramPanelMode;
        updateTitle(paramPanelMode);
    }

    public void setPanelVisibility(int visibility) {
        // The check reads the visibility at call time, while the change itself runs later in the
        // posted task. Only showing plays the panel_show animation; hiding is instant.
        if (this.panelRoot.getVisibility() != visibility) {
            final int visibility2 = visibility;
            UiUtils.getInstance().postOnMainThread(new UiTask() {
                @Override
                public void run() {
                    panelRoot.setVisibility(visibility2);
                    if (visibility2 == View.VISIBLE) {
                        panelRoot.startAnimation(AnimationUtils.loadAnimation(activity, AttrIds.panel_show));
                    }
                }
            });
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and programmatic changes alike, because fromUser is not checked. The
        // progress value goes straight to setAlpha, so progress 128 gives alpha 128; with no
        // sticker selected nothing happens.
        Sticker sticker = this.stickerView.getCurrentSticker();
        if (sticker != null) {
            sticker.setAlpha(progress);
            this.stickerView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    class EmptyClickListener implements View.OnClickListener {
        EmptyClickListener() {}
        @Override
        public void onClick(View param1View) {}
    }

    public static enum PanelMode {
        STICKER, TEXT;
    }
}
