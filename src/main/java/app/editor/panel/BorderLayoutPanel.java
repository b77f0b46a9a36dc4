/*
 * Shows a border panel whose three seek bars send corner, size and space values straight to the
 * activity, which acts as the BorderListener. Callers should set ranges with setMaxValues before
 * calling setValues, because a SeekBar clamps progress to its max. setValues itself fires
 * onProgressChanged, so restoring values also sends them to the listener. Close and confirm both
 * hide the panel and bring the editor menu back.
 */
package app.editor.panel;

import callbacks.UiTask;
import callbacks.OnViewTouchListener;

import app.helper.Logger;
import app.helper.UiUtils;

import models.BorderListener;

import app.resources.AttrIds;
import app.resources.ResourceIds;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import baby.photo.frame.baby.photo.editor.ui.activity.PhotoEditorActivity;

public class BorderLayoutPanel implements OnViewTouchListener, SeekBar.OnSeekBarChangeListener {

    private final String tag = "BorderLayout";
    private PhotoEditorActivity activity;
    private BorderListener listener;

    ImageView closeButton;
    ImageView confirmButton;

    SeekBar cornerSeekBar;
    SeekBar sizeSeekBar;
    SeekBar spaceSeekBar;

    RelativeLayout panelLayout;
    LinearLayout optionsLayout;

    /**
     * The activity itself serves as the border listener; views are looked up in the given frame,
     * not in the activity.
     */
    public BorderLayoutPanel(PhotoEditorActivity activity, FrameLayout frame) {
        this.activity = activity;
        setListener(this.activity);
        bindViews(frame);
    }

    // Hides the panel and brings the editor menu back.
    private void dismiss() {
        setPanelVisibility(View.GONE);
        activity.getEditorMenu().setMenuVisibility(0);
    }

    private void bindViews(View frame) {

        closeButton = frame.findViewById(ResourceIds.borderClose);
        confirmButton = frame.findViewById(ResourceIds.borderConfirm);
        panelLayout = frame.findViewById(ResourceIds.borderPanel);
        optionsLayout = frame.findViewById(ResourceIds.borderOptions);

        cornerSeekBar = frame.findViewById(ResourceIds.borderCornerSeekBar);
        sizeSeekBar = frame.findViewById(ResourceIds.borderSizeSeekBar);
        spaceSeekBar = frame.findViewById(ResourceIds.borderSpaceSeekBar);

        // A no-op click listener makes the panel clickable, so taps on its empty areas stop at the
        // panel instead of reaching the views behind it.
        panelLayout.setOnClickListener(new EmptyClickListener());

        // Both buttons report to onViewTouch, which tells them apart by view id.
        UiUtils.getInstance().setScaleOnPress(confirmButton, this);
        UiUtils.getInstance().setScaleOnPress(closeButton, this);

        spaceSeekBar.setOnSeekBarChangeListener(this);
        cornerSeekBar.setOnSeekBarChangeListener(this);
        sizeSeekBar.setOnSeekBarChangeListener(this);
    }

    private void setListener(BorderListener listener) {
        this.listener = listener;
    }

    class EmptyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }

    @Override
    public void onViewTouch(View view, MotionEvent motionEvent) {

        // Confirm and close share one path, because values were already sent while the bars were
        // dragged and there is nothing to commit or undo here.
        if (view.getId() == ResourceIds.borderClose) {
            dismiss();
        } else if (view.getId() == ResourceIds.borderConfirm) {
            dismiss();
        }
    }

    public void hideToolbar() {
        optionsLayout.setVisibility(View.GONE);
    }

    /**
     * Back-press hook. It returns false when the panel is INVISIBLE or GONE; otherwise it
     * dismisses the panel and reports the press as handled.
     */
    public boolean dismissIfVisible() {
        if (panelLayout.getVisibility() != View.VISIBLE) return false;
        dismiss();
        return true;
    }

    /**
     * Call this before setValues, because progress above the current max is clamped; for example,
     * setProgress(30) on a bar with max 20 stays at 20.
     */
    public void setMaxValues(int maxProgressCorner, int maxProgressSpace, int maxProgressSize) {
        cornerSeekBar.setMax(maxProgressCorner);
        spaceSeekBar.setMax(maxProgressSpace);
        sizeSeekBar.setMax(maxProgressSize);
        Logger.info(tag, "maxProgressSpace = " + maxProgressSpace);
        Logger.info(tag, "maxProgressCorner = " + maxProgressCorner);
        Logger.info(tag, "maxProgressSize = " + maxProgressSize);
        Logger.info(tag, ">>>>>>>>>>>>>>>>>>>>>>>>>");
    }

    /**
     * Each setProgress that changes a value fires onProgressChanged, so the listener receives
     * these values too.
     */
    public void setValues(int corner, int space, int size) {
        cornerSeekBar.setProgress(corner);
        spaceSeekBar.setProgress(space);
        sizeSeekBar.setProgress(size);
        Logger.info(tag, "corner = " + corner);
        Logger.info(tag, "space = " + space);
        Logger.info(tag, "size = " + size);
        Logger.info(tag, ">>>>>>>>>>>>>>>>>>>>>>>>>");
    }

    /**
     * Skips the post when the visibility already matches; otherwise the change runs on the main
     * thread, and only VISIBLE plays the enter animation.
     */
    public void setPanelVisibility(final int visibility) {
        if (panelLayout.getVisibility() == visibility) return;
        UiUtils.getInstance().postOnMainThread(new UiTask() {
            @Override
            public void run() {
                panelLayout.setVisibility(visibility);
                if (visibility == View.VISIBLE)
                    panelLayout.startAnimation(AnimationUtils.loadAnimation(activity, AttrIds.panelEnter));
            }
        });
    }

    /**
     * Dispatches by seek-bar id whether or not the user made the change; with no listener set, a
     * change only moves the bar.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        if (seekBar.getId() == ResourceIds.borderCornerSeekBar) {
            if (listener != null) listener.onCollageChanged(progress);
        } else if (seekBar.getId() == ResourceIds.borderSizeSeekBar) {
            if (listener != null) listener.onCollageBorderChanged(progress);
        } else if (seekBar.getId() == ResourceIds.borderSpaceSeekBar) {
            if (listener != null) listener.onCollageSpaceChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
