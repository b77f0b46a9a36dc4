/*
 * Controls the undo and redo buttons in the editor's top bar. It binds them from the activity,
 * forwards their touches to the activity as its ToolsTopCallback, and shows or hides the bar with
 * an animation. Undo presses are rate-limited through lastClickTime, while redo presses pass
 * straight through.
 */
package app.editor.panel;

import app.helper.FileUtils;
import app.helper.Logger;
import app.helper.UiUtils;
import app.resources.AttrIds;
import app.resources.ResourceIds;

import callbacks.UiTask;
import callbacks.OnViewTouchListener;

import models.ToolsTopCallback;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import baby.photo.frame.baby.photo.editor.ui.activity.PhotoEditorActivity;

public class ToolsTopPanel implements OnViewTouchListener {
    ImageView undoButton;
    ImageView redoButton;
    RelativeLayout toolsTopLayout;
    /**
     * Bar height in pixels; it stays 0 until the layout listener records it after the first
     * layout.
     */
    private int layoutHeight = 0;
    private PhotoEditorActivity activity;
    ToolsTopCallback callback;
    /**
     * Time in milliseconds of the last accepted undo press. It starts at 0, so the first press
     * always passes, because the current time is far beyond 2000 ms.
     */
    private long lastClickTime = 0L;

    public ToolsTopPanel(PhotoEditorActivity activity) {
        this.activity = activity;
        setCallback(activity);
        initViews();
    }

    private void initViews() {
        undoButton = (ImageView)activity.findViewById(ResourceIds.undo_button);
        redoButton = (ImageView)activity.findViewById(ResourceIds.redo_button);
        toolsTopLayout = (RelativeLayout)activity.findViewById(ResourceIds.tools_top_layout);
        toolsTopLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ToolsTopLayoutListener());
        UiUtils.getInstance().setScaleOnPress(undoButton, this);
        UiUtils.getInstance().setScaleOnPress(redoButton, this);
    }

    private void setCallback(ToolsTopCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onViewTouch(View view, MotionEvent motionEvent) {
        if(view.getId() == ResourceIds.undo_button) {
            if(this.callback != null) {
                // ignore repeated taps within two seconds
                if ((System.currentTimeMillis() - lastClickTime) < 2000l)
                    return;
                // Only accepted presses update the time, so the window counts from the last undo
                // that ran. Presses at 10000, 11500 and 12000 ms run the first and third, since
                // 12000 − 10000 = 2000 is not below the limit.
                lastClickTime = System.currentTimeMillis();
                callback.onUndoClick();
            }
        }else if(view.getId() ==  ResourceIds.redo_button) {
            if(this.callback != null) {
                callback.onRedoClick();
            }
        }
    }

    public boolean isPanelShown() {
        return toolsTopLayout.isShown();
    }

    public void setPanelVisibility(final int visibility) {
        Logger.log("PhotoEditorActivity", "ToolsTop: " + visibility);
        // A null layout or an unchanged visibility skips the posted task. Any value other than
        // VISIBLE, INVISIBLE as well as GONE, plays panel_hide.
        if(this.toolsTopLayout != null && this.toolsTopLayout.getVisibility() != visibility) {
            UiUtils.getInstance().postOnMainThread(new UiTask() {
                @Override
                public void run() {
                    toolsTopLayout.setVisibility(visibility);
                    if(visibility == View.VISIBLE) {
                        toolsTopLayout.startAnimation(AnimationUtils.loadAnimation(activity, AttrIds.panel_show));
                    }else {
                        toolsTopLayout.startAnimation(AnimationUtils.loadAnimation(activity, AttrIds.panel_hide));
                    }
                }
            });
        }
    }

    class ToolsTopLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Stores the bar height and then hands itself to FileUtils.removeGlobalLayoutListener,
            // so later layout passes do not repeat the work.
            layoutHeight = toolsTopLayout.getHeight();
            FileUtils.removeGlobalLayoutListener(toolsTopLayout, this);
        }
    }
}
