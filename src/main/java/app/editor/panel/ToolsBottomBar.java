/*
 * Drives the bottom tool strip of the photo editor. It binds the tool buttons, shows the set that
 * fits the editor mode, and turns touches on them into calls on a ToolsBottomListener, which the
 * constructor sets to the activity. Each button gets a touch handler that scales it while pressed
 * and passes ACTION_DOWN and a single ACTION_UP per gesture to onToolClick, which maps the view id
 * to a listener call. Showing and hiding are posted to the main thread and report the new
 * visibility to the listener, and showForMode lays out the buttons before it makes the panel
 * visible.
 */
package app.editor.panel;

import app.resources.ResourceIds;

import app.helper.Logger;
import app.helper.UiUtils;

import enums.EditorType;
import enums.ToolsMode;

import config.AppConstants;

import models.ToolsBottomListener;

import callbacks.UiTask;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import baby.photo.frame.baby.photo.editor.ui.activity.PhotoEditorActivity;

public class ToolsBottomBar {
    private PhotoEditorActivity activity;
    RelativeLayout panelRoot;
    LinearLayout cropTool;
    LinearLayout effectTool;
    LinearLayout layoutTool;
    LinearLayout shapeTool;
    LinearLayout closeButton;
    LinearLayout filterTool;
    LinearLayout stickerTool;
    LinearLayout textTool;
    LinearLayout frameTool;

    ImageView iconFilter;
    ImageView iconShape;
    ImageView iconLayout;
    ImageView iconSticker;
    ImageView iconText;
    ImageView iconFrame;
    ImageView iconEffect;
    ImageView sideIconA;
    ImageView sideIconB;
    /**
     * Read from the activity at construction.
     */
    private boolean collageMode = false;
    /**
     * Width that applyEditorMode gives every tool button; it stays 0 until one of the two known
     * modes is applied.
     */
    private int buttonWidth = 0;
    private ToolsBottomListener controller;

    /**
     * The activity's views must already exist, since bindViews looks them up at once.
     */
    public ToolsBottomBar(PhotoEditorActivity activity) {
        this.activity = activity;
        collageMode = activity.isCollageMode();
        bindViews();
    }

    private void bindViews() {
        this.frameTool = (LinearLayout) activity.findViewById(ResourceIds.toolFrame);
        this.textTool = (LinearLayout) activity.findViewById(ResourceIds.toolText);
        this.stickerTool = (LinearLayout) activity.findViewById(ResourceIds.toolSticker);
        this.layoutTool = (LinearLayout) activity.findViewById(ResourceIds.toolLayout);
        this.shapeTool = (LinearLayout) activity.findViewById(ResourceIds.toolShape);
        this.filterTool = (LinearLayout) activity.findViewById(ResourceIds.toolFilter);
        this.effectTool = (LinearLayout) activity.findViewById(ResourceIds.toolEffect);
        this.cropTool = (LinearLayout) activity.findViewById(ResourceIds.toolCrop);
        this.iconFrame = (ImageView) activity.findViewById(ResourceIds.toolFrameIcon);
        this.iconText = (ImageView) activity.findViewById(ResourceIds.toolTextIcon);
        this.iconSticker = (ImageView) activity.findViewById(ResourceIds.toolStickerIcon);
        this.iconLayout = (ImageView) activity.findViewById(ResourceIds.toolLayoutIcon);
        this.iconShape = (ImageView) activity.findViewById(ResourceIds.toolShapeIcon);
        this.iconFilter = (ImageView) activity.findViewById(ResourceIds.toolFilterIcon);
        this.iconEffect = (ImageView) activity.findViewById(ResourceIds.toolEffectIcon);
        this.panelRoot = (RelativeLayout) activity.findViewById(ResourceIds.toolsPanel);
        this.closeButton = (LinearLayout) activity.findViewById(ResourceIds.toolsClose);
        this.sideIconA = (ImageView) activity.findViewById(ResourceIds.toolsSideA);
        this.sideIconB = (ImageView) activity.findViewById(ResourceIds.toolsSideB);
        this.closeButton.setOnClickListener(new ToolsClickListener());
        attachAllTouchEffects();
        setController(activity);
    }

    /**
     * The press scales the view to 0.9 and reports ACTION_DOWN. ACTION_UP is reported once per
     * gesture, either on release or cancel, or when the finger first leaves the view.
     */
    private void attachTouchEffect(final View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            private Rect bounds;
            private float pressedScale = 0.9F;
            private float normalScale = 1.0F;
            private boolean isDown = false;
            private boolean isMoved = false;

            private void setScale(float scale) {
                view.setScaleX(scale);
                view.setScaleY(scale);
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int id = v.getId();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Logger.debug("ToolsBottom", "ACTION_DOWN");
                    isDown = true;
                    isMoved = false;
                    setScale(pressedScale);
                    // Bounds are in the parent's coordinates, as getLeft and getTop are.
                    bounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                    // The press is reported at once, before the finger lifts.
                    onToolClick(id, MotionEvent.ACTION_DOWN);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE
                        && bounds != null
                        && !bounds.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {

                    // Reached when the touch point, shifted into parent coordinates by adding
                    // getLeft and getTop, falls outside the bounds taken on press.
                    setScale(normalScale);
                    // isDown and isMoved let only one ACTION_UP out per gesture, so a later real
                    // release finds isDown false and reports nothing.
                    if (!isMoved && isDown) {
                        isDown = false;
                        isMoved = true;
                        onToolClick(id, MotionEvent.ACTION_UP);
                        Logger.debug("ToolsBottom", "ACTION_UP 0");
                    }
                    // A move outside the view is left unconsumed.
                    return false;

                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    setScale(normalScale);
                    if (!isMoved && isDown) {
                        isDown = false;
                        isMoved = true;
                        onToolClick(id, MotionEvent.ACTION_UP);
                        Logger.debug("ToolsBottom", "ACTION_UP 1");
                    }
                }
                // All other events, moves inside the view included, are consumed.
                return true;
            }
        });
    }

    private void attachAllTouchEffects() {
        attachTouchEffect(sideIconB);
        attachTouchEffect(sideIconA);
        attachTouchEffect(layoutTool);
        attachTouchEffect(frameTool);
        attachTouchEffect(stickerTool);
        attachTouchEffect(effectTool);
        attachTouchEffect(cropTool);
        attachTouchEffect(shapeTool);
        attachTouchEffect(textTool);
        attachTouchEffect(shapeTool);
        attachTouchEffect(filterTool);
    }

    private void applyEditorMode(ToolsMode mode) {
        if (mode == ToolsMode.FOR_PHOTO_EDITOR) {
            // Integer division of the screen width: 1080 gives 180.
            this.buttonWidth = AppConstants.screenWidth / 6;
            frameTool.setVisibility(View.GONE);
            layoutTool.setVisibility(View.VISIBLE);
            textTool.setVisibility(View.VISIBLE);
            stickerTool.setVisibility(View.VISIBLE);
            effectTool.setVisibility(View.VISIBLE);
            cropTool.setVisibility(View.VISIBLE);
            shapeTool.setVisibility(View.GONE);
            filterTool.setVisibility(View.GONE);
        } else if (mode == ToolsMode.FOR_PHOTO_COLLAGE) {
            // 1080 / 7 gives 154 after integer division.
            this.buttonWidth = AppConstants.screenWidth / 7;
            frameTool.setVisibility(View.VISIBLE);
            textTool.setVisibility(View.VISIBLE);
            stickerTool.setVisibility(View.VISIBLE);
            effectTool.setVisibility(View.VISIBLE);
            cropTool.setVisibility(View.VISIBLE);
            shapeTool.setVisibility(View.VISIBLE);
            filterTool.setVisibility(View.VISIBLE);
            layoutTool.setVisibility(View.GONE);
        }
        // Widths are set on all eight tools, hidden ones included. With any mode other than the
        // two above, the previous width and visibilities stay as they were.
        frameTool.getLayoutParams().width = this.buttonWidth;
        layoutTool.getLayoutParams().width = this.buttonWidth;
        textTool.getLayoutParams().width = this.buttonWidth;
        stickerTool.getLayoutParams().width = this.buttonWidth;
        effectTool.getLayoutParams().width = this.buttonWidth;
        cropTool.getLayoutParams().width = this.buttonWidth;
        shapeTool.getLayoutParams().width = this.buttonWidth;
        filterTool.getLayoutParams().width = this.buttonWidth;
    }

    private void animateIn(LinearLayout view, int delay) {
        // Fades the view from transparent to opaque over 500 ms after the given delay.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        anim.setStartDelay(delay);
        anim.setDuration(500);
        anim.start();
    }

    public void animateAllIn() {
        // Starts are staggered by 20 ms, from 100 ms to 220 ms; layoutTool is not animated.
        animateIn(frameTool, 100);
        animateIn(textTool, 120);
        animateIn(stickerTool, 140);
        animateIn(effectTool, 160);
        animateIn(cropTool, 180);
        animateIn(shapeTool, 200);
        animateIn(filterTool, 220);
    }

    public void hidePanel() {
        UiUtils.getInstance().postOnMainThread(new HidePanelAction());
    }

    class HidePanelAction implements UiTask {

        @Override
        public void run() {
            panelRoot.setVisibility(View.GONE);
            // The listener learns of the change only after the panel has been hidden on the main
            // thread.
            controller.onBottomToolsVisibility(View.GONE);
        }
    }

    public boolean handleBackPress() {
        // Back is consumed only while the panel is visible, and it then hides the panel through a
        // main-thread post.
        if (panelRoot.getVisibility() != View.VISIBLE) {
            return false;
        }
        hidePanel();
        Logger.info("TAG", "5");
        return true;
    }

    class ToolsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Receives both ACTION_DOWN and ACTION_UP. The tool ids are named after other jobs: frame is
     * change photo, text and sticker flip horizontally and vertically (these three act only on
     * release), layout rotates 90 degrees (only the release in the photo editor, both phases in a
     * collage), shape and filter rotate left and right, effect and crop zoom in and out (both
     * phases, so holding repeats).
     */
    public void onToolClick(int id, int motionEvent) {
        if (id == ResourceIds.toolFrame) {
            if (motionEvent == MotionEvent.ACTION_UP) {
                controller.onPickPhoto();
            }
        } else if (id == ResourceIds.toolText) {
            if (motionEvent == MotionEvent.ACTION_UP) {
                controller.onFlipHorizontal();
            }
        } else if (id == ResourceIds.toolSticker) {
            if (motionEvent == MotionEvent.ACTION_UP) {
                controller.onFlipVertical();
            }
        } else if (id == ResourceIds.toolLayout) {
            if (activity.getEditorType() == EditorType.PHOTO_EDITOR) {
                if (motionEvent == MotionEvent.ACTION_UP) {
                    controller.onRotated(motionEvent);
                }
            } else if (activity.getEditorType() == EditorType.PHOTO_COLLAGE) {
                controller.onRotated(motionEvent);
            }
        } else if (id == ResourceIds.toolShape) {
            controller.onRotateCommand(motionEvent);
        } else if (id == ResourceIds.toolFilter) {
            controller.onRotateRequested(motionEvent);
        } else if (id == ResourceIds.toolEffect) {
            controller.onZoomInTouch(motionEvent);
        } else if (id == ResourceIds.toolCrop) {
            controller.onZoomOutTouch(motionEvent);
        } else {
            // Every id not matched above, both side icons included, hides the panel on release; a
            // press does nothing here.
            if (id != ResourceIds.toolsSideA && id == ResourceIds.toolsSideB
                    && motionEvent == MotionEvent.ACTION_UP) {
                hidePanel();
            }
            if (motionEvent == MotionEvent.ACTION_UP) {
                hidePanel();
            }
        }
    }



    public void setController(ToolsBottomListener controller) {
        this.controller = controller;
    }

    public void showForMode(final ToolsMode mode) {
        UiUtils.getInstance().postOnMainThread(new UiTask() {
            @Override
            public void run() {
                // Buttons are laid out before the panel becomes visible and the listener is told.
                applyEditorMode(mode);
                panelRoot.setVisibility(View.VISIBLE);
                controller.onBottomToolsVisibility(View.VISIBLE);
            }
        });
    }
}
