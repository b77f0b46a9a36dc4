/*
 * Lays out and manages the photo cells of a collage or a frame inside this FrameLayout. init must
 * run first: it stores the activity and callback, sizes the view and builds a CollageLayouts
 * generator. It then builds grid cells from that generator's ItemCollage geometry, or, for masking
 * frames, from the boxes in MainActivity.detectAlphaList mapped through scaleToView. Later calls
 * such as applyLayout, changeTotalCollage, resizeItemsForIndex, changeSpace and changeCorner move,
 * pad and reshape those cells, keeping containers in step by index with itemCollages or
 * detectItems. The mode in CollageState and the "is_masking" preference decide which branch runs,
 * and the static screen size fields are shared by every instance. A listener installed in
 * CollageState reports the selected cell, which rotate, zoom, flip and image calls act on; rotate
 * and zoom repeat on a Handler until stopped.
 */
package baby.photo.frame.baby.photo.editor.ui;

import app.resources.AppConfig;
import app.resources.ViewIds;

import app.helper.FileUtils;
import app.helper.Logger;
import app.helper.Prefs;
import app.helper.UiUtils;

import common.CollageState;

import shapes.CollageLayouts;
import shapes.PathShapeFactory;
import app.collage.layout.ShapeLibrary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import baby.photo.frame.baby.photo.editor.Model.Detect_alpha;
import baby.photo.frame.baby.photo.editor.Model.ItemCollage;
import baby.photo.frame.baby.photo.editor.ui.customview.CollageItemContainer;
import baby.photo.frame.baby.photo.editor.ui.customview.ViewBorder;

import com.jaltanix.framemasking.MainActivity;

import types.BorderType;
import enums.EditorType;
import enums.RotateDirection;
import shape.ShapeType;
import enums.ZoomDirection;

import logging.LogUtil;

import config.AppConstants;

import listener.CollageCallback;
import listener.CollageListener;

import java.io.File;
import java.util.ArrayList;

public class ManagerCollage extends FrameLayout {

    /**
     * Reference size for scaleToView, which fits its box into this size and into screenWidth x
     * screenHeight and scales by the ratio of the two widths. These fields are static, so a change
     * here affects every instance and every later mapping.
     */
    public static int designHeight = 1440;
    public static int designWidth = 1080;
    /**
     * Once a masking branch has run, these hold the display size with 104 dp taken off the height.
     * They are static, so the last instance to write them sets the mapping for all.
     */
    public static int screenHeight = 1;
    public static int screenWidth = 1;
    /**
     * AppConfig.scaleW and scaleH times scaleBase form the 10000 x 10000 square that scaleToView
     * fits into both the design size and the screen size.
     */
    static int scaleBase = 10000;

    private final float minScale = 0.7f;
    private final float maxScale = 1.0f;
    private final String logTag = "ManagerCollage";
    /**
     * Set by init and needed for inflating cells, opening image files through the content resolver
     * and reading display metrics. Every path that uses it requires init to have run.
     */
    private Activity activity;
    /**
     * Kept only so getBackgroundBitmapCollage can return it; drawing goes through viewBorder.
     */
    private Bitmap backgroundBitmap;
    /**
     * The cell that rotate, zoom, flip and setSelectedImage act on. It is set by
     * ItemEventListener.onItemSelected or setCollageItemContainerIsSelected, and while it is null
     * those calls do nothing.
     */
    private CollageItemContainer selectedContainer;
    /**
     * Parent of every inflated cell, found by tag in init. The masking branch of
     * changeTotalCollage empties it completely before rebuilding.
     */
    private FrameLayout collageLayout;
    /**
     * -1 is the int ARGB value of opaque white. It is only stored here and passed to viewBorder.
     */
    private int backgroundColor = -1;
    private CollageCallback callback;

    /**
     * Geometry from collageGenerator for the current count and variant, one ItemCollage per cell;
     * entry i describes containers.get(i). It is null after createItemCollages was given a count
     * outside 1 to 9.
     */
    private ArrayList itemCollages;
    /**
     * Upper limits computed in init from the collage width (width / 12 and width / 4). This class
     * only stores and returns them.
     */
    private int maxProgressSpace;
    private int maxProgressCorner;
    /**
     * Gap between cells in pixels. init starts it at a tenth of maxProgressSpace, so a width of
     * 1080 gives 90 / 10 = 9. applyPathShape reads this field directly for HEART, CIRCLE and RECT.
     */
    private int space;
    /**
     * changeBorder stores the scale percentage here, but changeTotalCollage and
     * resizeItemsForIndex also use it as a loop count. getSize therefore returns whichever value
     * was written last.
     */
    private int size;
    /**
     * Corner radius in pixels. It is read by applyPathShape for RECT cells and passed to each cell
     * and to the border.
     */
    private int corner;
    /**
     * The live cells in display order. Index i pairs with entry i of itemCollages or detectItems,
     * so those lists must stay in step with this one.
     */
    private ArrayList<CollageItemContainer> containers;
    /**
     * Size that the layout generator and image scaling work against. It is set in init,
     * setViewSize and setViewSizeAndResize.
     */
    private float viewWidth;

    private float viewHeight;
    /**
     * A fresh copy of MainActivity.detectAlphaList is taken on every masking pass. Changes to that
     * list therefore show up at the next applyLayout, changeTotalCollage, resizeItemsForIndex or
     * addMaskingItems.
     */
    private ArrayList detectItems;
    /**
     * Which layout variant is shown for the current count. createItemCollages also writes it, and
     * applyOneShape treats it as a 1-based index into pathList.
     */
    private int indexDefine;
    /**
     * Null until setupPhotoCollage runs with exactly one photo; applyOneShape needs it.
     */
    private ArrayList pathList;
    /**
     * Number of cells the layout was built for. It starts at 2 and is also written by every call
     * to createItemCollages.
     */
    private int totalCollageItemContainer;
    /**
     * Produces the cell geometry for a given view size. It is rebuilt when the size changes, so
     * later layouts use the new size.
     */
    private CollageLayouts collageGenerator;
    private RotateDirection rotateType;
    private ZoomDirection zoomType;
    /**
     * Created in the constructor with no Looper argument, so its posted steps run on the Looper of
     * the thread that constructs this view.
     */
    private Handler handler;
    /**
     * One instance of each runnable, so removeCallbacks in resetFrameRotation and stopZoom can
     * find and cancel the pending post.
     */
    private Runnable rotateRunnable;
    private Runnable zoomRunnable;
    /**
     * Interval in ms between repeated rotate or zoom steps.
     */
    private int delayMillis;
    /**
     * Draws the border, background and shape outline. init finds it by tag only in PHOTO_COLLAGE;
     * otherwise it stays null unless setViewBorder is called, which is why most uses check for
     * null.
     */
    private ViewBorder viewBorder;

    /**
     * Sets defaults only. activity, collageLayout, collageGenerator and callback stay null until
     * init, which must run before any layout or image method.
     */
    public ManagerCollage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.backgroundBitmap = null;
        this.containers = new ArrayList<>();
        this.corner = 0;
        this.viewHeight = 0;
        this.indexDefine = 0;
        this.detectItems = new ArrayList<>();
        this.pathList = null;
        this.handler = new Handler();
        this.rotateRunnable = new RotateRunnable();
        this.zoomRunnable = new ZoomRunnable();
        this.maxProgressCorner = 0;
        this.maxProgressSpace = 0;
        this.size = 0;
        this.space = 0;
        this.delayMillis = 10;
        this.totalCollageItemContainer = 2;
        this.viewWidth = 0;
    }

    /**
     * Applies the gap given in item to one cell. The cell's tag must hold an ItemCollage, as set
     * by addCollageItems or applyLayout. For cells that compute padding, the fractions chosen by
     * adjustPadding are multiplied by the gap and taken off the cell's box: with gap 9, left 1.0
     * and right 0.5, the cell moves right by 9 and loses 13.5 px of width. The method ends by
     * reshaping the cell at its new size.
     */
    private void applyItemPadding(int item, CollageItemContainer listener) {
        Logger.debug(this.logTag, "setManagerViewItemCollage is call");
        ItemCollage itemCollage = (ItemCollage) listener.getTag();
        if (itemCollage.isCalculatePadding()) {
            float gap = item;
            // After adjustPadding, each padding getter returns 0.5 or 1.0. An edge shared by two
            // cells gets half the gap from each neighbour, and the two halves add up to one full
            // gap.
            float paddingLeftWithGap = itemCollage.getPaddingLeft() * gap;
            float paddingRightWithGap = itemCollage.getPaddingRight() * gap;
            float paddingTopWithGap = itemCollage.getPaddingTop() * gap;
            float paddingBottomWithGap = gap * itemCollage.getPaddingBottom();
            float paddingSpaceX = paddingLeftWithGap + paddingRightWithGap;
            float paddingSpaceY = paddingTopWithGap + paddingBottomWithGap;
            Logger.info(this.logTag, "paddingLeft = " + paddingLeftWithGap);
            Logger.info(this.logTag, "paddingRight = " + paddingRightWithGap);
            Logger.info(this.logTag, "paddingTop = " + paddingTopWithGap);
            Logger.info(this.logTag, "paddingBottom = " + paddingBottomWithGap);
            Logger.info(this.logTag, "paddingW = " + paddingSpaceX);
            Logger.info(this.logTag, "paddingH = " + paddingSpaceY);
            listener.setRealPx(itemCollage.getStartX() + paddingLeftWithGap);
            listener.setRealPy(itemCollage.getStartY() + paddingTopWithGap);
            // The (int) cast drops the fraction: 540 - 13.5 gives 526.
            listener.getLayoutParams().width = (int) (itemCollage.getWidth() - paddingSpaceX);
            listener.getLayoutParams().height = (int) (itemCollage.getHeight() - paddingSpaceY);
            Logger.info(this.logTag, "viewItemCollage.getLayoutParams().width = " + listener.getLayoutParams().width);
            Logger.info(this.logTag, "viewItemCollage.getLayoutParams().height = " + listener.getLayoutParams().height);
            Logger.info(this.logTag, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        } else if (item != 0) {
            // Cells without computed padding are shrunk to 99.5% instead of resized. The change is
            // posted, so it runs on a later turn of the view's message queue.
            listener.post(new Runnable() {
                @Override
                public void run() {
                    listener.setScaleX(0.995f);
                    listener.setScaleY(0.995f);
                }
            });
        }
        // A gap of 0 restores full scale in both cases, undoing an earlier 99.5% shrink.
        if (item == 0) {
            listener.post(new Runnable() {
                @Override
                public void run() {
                    listener.setScaleX(1.0f);
                    listener.setScaleY(1.0f);
                }
            });
        }
        // Runs after the layout params change because applyPathShape reads the cell's current
        // width and height.
        applyPathShape(listener, itemCollage);
    }

    /**
     * Masking boxes belong to frames. A collage opened after a frame finds the frame's "True"
     * still stored, so it is read only in PHOTO_FRAME.
     */
    private boolean isMasking() {
        // Reads the preference on every call, so a newly stored value takes effect the next time
        // any branch asks.
        return CollageState.collageMode == EditorType.PHOTO_FRAME && Prefs.getString("is_masking", "").equals("True");
    }

    /**
     * Gives the border and the first cell the same Path object. indexDefine is 1-based here: index
     * 3 picks pathList.get(2), and index 0 asks for position -1, which is out of range. pathList
     * must already be built and scaled by setupPhotoCollage.
     */
    private void applyOneShape() {
        Path path = (Path) this.pathList.get(this.indexDefine - 1);
        this.viewBorder.setPathOneShape(path);
        this.containers.get(0).setPathOneShape(path);
    }

    /**
     * Picks the clip outline for one cell from its ItemCollage type, sized to the cell's current
     * layout params, so callers set width and height first. HEART, CIRCLE and RECT also get a
     * second outline shrunk by twice the space. Many cases also set the border's drawing type plus
     * a scale and rotation. Cases that leave the border alone keep whatever an earlier call set,
     * and since one border serves all cells, the latest call for any cell is what it holds.
     */
    private void applyPathShape(CollageItemContainer listener, ItemCollage itemCollage) {
        ShapeType type = itemCollage.getTypePath();
        float w = (float) listener.getLayoutParams().width;
        float h = (float) listener.getLayoutParams().height;
        // Clears points left from an earlier shape before the new path is set.
        listener.getImageViewCollage().setListPointOfPath(null);
        switch (type) {
            // space * 2 is the inset: a 500 x 400 cell with space 9 gets the full heart plus one
            // of 482 x 382.
            case HEART:
                listener.setSpace(this.space * 2);
                listener.setPathDefine(PathShapeFactory.heart(w, h));
                listener.setPathDefineWithCorner(PathShapeFactory.heart(w - ((float) (this.space * 2)), h - ((float) (this.space * 2))));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.NONE);
                }
                return;
            case CIRCLE:
                listener.setSpace(this.space * 2);
                listener.setPathDefine(PathShapeFactory.circle(w, h, Path.Direction.CW));
                listener.setPathDefineWithCorner(PathShapeFactory.circle(w - ((float) (this.space * 2)), h - ((float) (this.space * 2)), Path.Direction.CW));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.NONE);
                }
                return;
            // RECT is the only case here that passes the corner field. This is why changeCorner
            // stores that field before cells are reshaped.
            case RECT:
                listener.setSpace(this.space * 2);
                listener.setPathDefine(PathShapeFactory.rect(w, h, (float) this.corner, Path.Direction.CW));
                listener.setPathDefineWithCorner(PathShapeFactory.rect(w - ((float) (this.space * 2)), h - ((float) (this.space * 2)), (float) this.corner, Path.Direction.CW));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.NONE);
                }
                return;
            // PATH_RECT and the other cases without a border block leave the border's type, scale
            // and rotation as they were.
            case PATH_RECT:
                listener.setPathDefine(PathShapeFactory.pathRect(w, h, listener));
                return;
            // Scale 1, 1 with rotation 0 clears any mirroring left by an earlier mirrored case.
            case PATH_2_1:
                listener.setPathDefine(PathShapeFactory.path2_1(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_2_1);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_2_2:
                listener.setPathDefine(PathShapeFactory.path2_2(w, h, listener));
                return;
            case PATH_2_3:
                listener.setPathDefine(PathShapeFactory.path2_3(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_2_3);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_2_4:
                listener.setPathDefine(PathShapeFactory.path2_4(w, h, listener));
                return;
            // Reuses the PATH_2_3 border drawing with x scaled by -1, its mirror image. PATH_2_9,
            // PATH_3_10, PATH_3_45 and PATH_3_51 do the same with their partners.
            case PATH_2_5:
                listener.setPathDefine(PathShapeFactory.path2_5(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_2_3);
                    this.viewBorder.setScaleAndRotation(-1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_2_6:
                listener.setPathDefine(PathShapeFactory.path2_6(w, h, listener));
                return;
            case PATH_2_7:
                listener.setPathDefine(PathShapeFactory.path2_7(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_2_7);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_2_8:
                listener.setPathDefine(PathShapeFactory.path2_8(w, h, listener));
                return;
            case PATH_2_9:
                listener.setPathDefine(PathShapeFactory.path2_9(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_2_7);
                    this.viewBorder.setScaleAndRotation(-1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_2_10:
                listener.setPathDefine(PathShapeFactory.path2_10(w, h, listener));
                return;
            case PATH_2_11:
                listener.setPathDefine(PathShapeFactory.path2_11(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_2_11);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_2_12:
                listener.setPathDefine(PathShapeFactory.path2_12(w, h, listener));
                return;
            case HEXAGON_SHAPE_2:
                listener.setPathDefine(PathShapeFactory.hexagonShape2(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.HEXAGON_SHAPE_2);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case HEXAGON_SHAPE_7:
                listener.setPathDefine(PathShapeFactory.hexagonShape7(w, h, listener));
                return;
            case PATH_3_1:
                listener.setPathDefine(PathShapeFactory.path3_1(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_3_1);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_3_2:
                listener.setPathDefine(PathShapeFactory.path3_2(w, h, listener));
                return;
            case PATH_3_3:
                listener.setPathDefine(PathShapeFactory.path3_3(w, h, listener));
                return;
            // A y scale of -1 flips the PATH_3_1 border upside down; PATH_3_57 does the same with
            // PATH_3_54.
            case PATH_3_4:
                listener.setPathDefine(PathShapeFactory.path3_4(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_3_1);
                    this.viewBorder.setScaleAndRotation(1.0f, -1.0f, 0.0f);
                }
                return;
            case PATH_3_5:
                listener.setPathDefine(PathShapeFactory.path3_5(w, h, listener));
                return;
            case PATH_3_6:
                listener.setPathDefine(PathShapeFactory.path3_6(w, h, listener));
                return;
            case PATH_3_7:
                listener.setPathDefine(PathShapeFactory.path3_7(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_3_7);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_3_8:
                listener.setPathDefine(PathShapeFactory.path3_8(w, h, listener));
                return;
            case PATH_3_9:
                listener.setPathDefine(PathShapeFactory.path3_9(w, h, listener));
                return;
            case PATH_3_10:
                listener.setPathDefine(PathShapeFactory.path3_10(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_3_7);
                    this.viewBorder.setScaleAndRotation(-1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_3_11:
                listener.setPathDefine(PathShapeFactory.path3_11(w, h, listener));
                return;
            case PATH_3_12:
                listener.setPathDefine(PathShapeFactory.path3_12(w, h, listener));
                return;
            case PATH_3_13:
                listener.setPathDefine(PathShapeFactory.path3_13(w, h, listener));
                return;
            case PATH_3_14:
                listener.setPathDefine(PathShapeFactory.path3_14(w, h, listener));
                return;
            case PATH_3_15:
                listener.setPathDefine(PathShapeFactory.path3_15(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_3_15);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_3_16:
                listener.setPathDefine(PathShapeFactory.path3_16(w, h, listener));
                return;
            case PATH_3_17:
                listener.setPathDefine(PathShapeFactory.path3_17(w, h, listener));
                return;
            case PATH_3_18:
                listener.setPathDefine(PathShapeFactory.path3_18(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_3_18);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_3_19:
                listener.setPathDefine(PathShapeFactory.path3_19(w, h, listener));
                return;
            case PATH_3_20:
                listener.setPathDefine(PathShapeFactory.path3_20(w, h, listener));
                return;
            case PATH_3_21:
                listener.setPathDefine(PathShapeFactory.path3_21(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_3_21);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_3_22:
                listener.setPathDefine(PathShapeFactory.path3_22(w, h, listener));
                return;
            case PATH_3_23:
                listener.setPathDefine(PathShapeFactory.path3_23(w, h, listener));
                return;
            case PATH_3_24:
                listener.setPathDefine(PathShapeFactory.path3_24(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_3_24);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_3_25:
                listener.setPathDefine(PathShapeFactory.path3_25(w, h, listener));
                return;
            case PATH_3_26:
                listener.setPathDefine(PathShapeFactory.path3_26(w, h, listener));
                return;
            case PATH_3_27:
                listener.setPathDefine(PathShapeFactory.path3_27(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_3_27);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_3_28:
                listener.setPathDefine(PathShapeFactory.path3_28(w, h, listener));
                return;
            case PATH_3_29:
                listener.setPathDefine(PathShapeFactory.path3_29(w, h, listener));
                return;
            case PATH_3_30:
                listener.setPathDefine(PathShapeFactory.path3_30(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_3_30);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_3_31:
                listener.setPathDefine(PathShapeFactory.path3_31(w, h, listener));
                return;
            case PATH_3_32:
                listener.setPathDefine(PathShapeFactory.path3_32(w, h, listener));
                return;
            case PATH_3_33:
                listener.setPathDefine(PathShapeFactory.path3_33(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_3_33);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_3_34:
                listener.setPathDefine(PathShapeFactory.path3_34(w, h, listener));
                return;
            case PATH_3_35:
                listener.setPathDefine(PathShapeFactory.path3_35(w, h, listener));
                return;
            case PATH_3_36:
                listener.setPathDefine(PathShapeFactory.path3_36(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_3_36);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_3_37:
                listener.setPathDefine(PathShapeFactory.path3_37(w, h, listener));
                return;
            case PATH_3_38:
                listener.setPathDefine(PathShapeFactory.path3_38(w, h, listener));
                return;
            case PATH_3_39:
                listener.setPathDefine(PathShapeFactory.path3_39(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_3_39);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_3_40:
                listener.setPathDefine(PathShapeFactory.path3_40(w, h, listener));
                return;
            case PATH_3_41:
                listener.setPathDefine(PathShapeFactory.path3_41(w, h, listener));
                return;
            case PATH_3_42:
                listener.setPathDefine(PathShapeFactory.path3_42(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_3_42);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_3_43:
                listener.setPathDefine(PathShapeFactory.path3_43(w, h, listener));
                return;
            case PATH_3_44:
                listener.setPathDefine(PathShapeFactory.path3_44(w, h, listener));
                return;
            case PATH_3_45:
                listener.setPathDefine(PathShapeFactory.path3_45(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_3_42);
                    this.viewBorder.setScaleAndRotation(-1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_3_46:
                listener.setPathDefine(PathShapeFactory.path3_46(w, h, listener));
                return;
            case PATH_3_47:
                listener.setPathDefine(PathShapeFactory.path3_47(w, h, listener));
                return;
            case PATH_3_48:
                listener.setPathDefine(PathShapeFactory.path3_48(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_3_48);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_3_49:
                listener.setPathDefine(PathShapeFactory.path3_49(w, h, listener));
                return;
            case PATH_3_50:
                listener.setPathDefine(PathShapeFactory.path3_50(w, h, listener));
                return;
            case PATH_3_51:
                listener.setPathDefine(PathShapeFactory.path3_51(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_3_48);
                    this.viewBorder.setScaleAndRotation(-1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_3_52:
                listener.setPathDefine(PathShapeFactory.path3_52(w, h, listener));
                return;
            case PATH_3_53:
                listener.setPathDefine(PathShapeFactory.path3_53(w, h, listener));
                return;
            case PATH_3_54:
                listener.setPathDefine(PathShapeFactory.path3_54(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_3_54);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_3_55:
                listener.setPathDefine(PathShapeFactory.path3_55(w, h, listener));
                return;
            case PATH_3_56:
                listener.setPathDefine(PathShapeFactory.path3_56(w, h, listener));
                return;
            case PATH_3_57:
                listener.setPathDefine(PathShapeFactory.path3_57(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_3_54);
                    this.viewBorder.setScaleAndRotation(1.0f, -1.0f, 0.0f);
                }
                return;
            case PATH_3_58:
                listener.setPathDefine(PathShapeFactory.path3_58(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_3_58);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_3_59:
                listener.setPathDefine(PathShapeFactory.path3_59(w, h, listener));
                return;
            case PATH_3_60:
                listener.setPathDefine(PathShapeFactory.path3_60(w, h, listener));
                return;
            case PATH_3_61:
                listener.setPathDefine(PathShapeFactory.path3_61(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_3_61);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_3_62:
                listener.setPathDefine(PathShapeFactory.path3_62(w, h, listener));
                return;
            case PATH_3_63:
                listener.setPathDefine(PathShapeFactory.path3_63(w, h, listener));
                return;
            case PATH_4_1:
                listener.setPathDefine(PathShapeFactory.path4_1(w, h, listener));
                return;
            case PATH_4_2:
                listener.setPathDefine(PathShapeFactory.path4_2(w, h, listener));
                return;
            case PATH_4_3:
                listener.setPathDefine(PathShapeFactory.path4_3(w, h, listener));
                return;
            case PATH_4_4:
                listener.setPathDefine(PathShapeFactory.path4_4(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_4_4);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_4_5:
                listener.setPathDefine(PathShapeFactory.path4_5(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_4_5);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_4_6:
                listener.setPathDefine(PathShapeFactory.path4_6(w, h, listener));
                return;
            case PATH_4_7:
                listener.setPathDefine(PathShapeFactory.path4_7(w, h, listener));
                return;
            case PATH_4_8:
                listener.setPathDefine(PathShapeFactory.path4_8(w, h, listener));
                return;
            case PATH_4_9:
                listener.setPathDefine(PathShapeFactory.path4_9(w, h, listener));
                return;
            case PATH_4_11:
                listener.setPathDefine(PathShapeFactory.path4_11(w, h, listener));
                return;
            case PATH_4_14:
                listener.setPathDefine(PathShapeFactory.path4_14(w, h, listener));
                return;
            case PATH_4_16:
                listener.setPathDefine(PathShapeFactory.path4_16(w, h, listener));
                return;
            case PATH_4_17:
                listener.setPathDefine(PathShapeFactory.path4_17(w, h, listener));
                return;
            case PATH_4_18:
                listener.setPathDefine(PathShapeFactory.path4_18(w, h, listener));
                return;
            case PATH_4_19:
                listener.setPathDefine(PathShapeFactory.path4_19(w, h, listener));
                return;
            case PATH_4_20:
                listener.setPathDefine(PathShapeFactory.path4_20(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_4_20);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_4_21:
                listener.setPathDefine(PathShapeFactory.path4_21(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_4_21);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_4_22:
                listener.setPathDefine(PathShapeFactory.path4_22(w, h, listener));
                return;
            case PATH_4_23:
                listener.setPathDefine(PathShapeFactory.path4_23(w, h, listener));
                return;
            case PATH_4_24:
                listener.setPathDefine(PathShapeFactory.path4_24(w, h, listener));
                return;
            case PATH_4_25:
                listener.setPathDefine(PathShapeFactory.path4_25(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_4_25);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_4_26:
                listener.setPathDefine(PathShapeFactory.path4_26(w, h, listener));
                return;
            case PATH_4_27:
                listener.setPathDefine(PathShapeFactory.path4_27(w, h, listener));
                return;
            case PATH_4_28:
                listener.setPathDefine(PathShapeFactory.path4_28(w, h, listener));
                return;
            case PATH_4_29:
                listener.setPathDefine(PathShapeFactory.path4_29(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_4_29);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_4_30:
                listener.setPathDefine(PathShapeFactory.path4_30(w, h, listener));
                return;
            case PATH_4_31:
                listener.setPathDefine(PathShapeFactory.path4_31(w, h, listener));
                return;
            case PATH_4_32:
                listener.setPathDefine(PathShapeFactory.path4_32(w, h, listener));
                return;
            case PATH_4_33:
                listener.setPathDefine(PathShapeFactory.path4_33(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_4_33);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_4_34:
                listener.setPathDefine(PathShapeFactory.path4_34(w, h, listener));
                return;
            case PATH_4_35:
                listener.setPathDefine(PathShapeFactory.path4_35(w, h, listener));
                return;
            case PATH_4_36:
                listener.setPathDefine(PathShapeFactory.path4_36(w, h, listener));
                return;
            case PATH_4_37:
                listener.setPathDefine(PathShapeFactory.path4_37(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_4_37);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_4_38:
                listener.setPathDefine(PathShapeFactory.path4_38(w, h, listener));
                return;
            case PATH_4_39:
                listener.setPathDefine(PathShapeFactory.path4_39(w, h, listener));
                return;
            case PATH_4_40:
                listener.setPathDefine(PathShapeFactory.path4_40(w, h, listener));
                return;
            case PATH_5_1:
                listener.setPathDefine(PathShapeFactory.path5_1(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_5_1);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_5_2:
                listener.setPathDefine(PathShapeFactory.path5_2(w, h, listener));
                return;
            case PATH_5_3:
                listener.setPathDefine(PathShapeFactory.path5_3(w, h, listener));
                return;
            case PATH_5_4:
                listener.setPathDefine(PathShapeFactory.path5_4(w, h, listener));
                return;
            case PATH_5_5:
                listener.setPathDefine(PathShapeFactory.path5_5(w, h, listener));
                return;
            case PATH_5_6:
                listener.setPathDefine(PathShapeFactory.path5_6(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_5_6);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            // Builds the same outline as PATH_5_6 but asks the border for PATH_5_7. PATH_5_12 also
            // takes the PATH_5_6 outline, with no border change.
            case PATH_5_7:
                listener.setPathDefine(PathShapeFactory.path5_6(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_5_7);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_5_8:
                listener.setPathDefine(PathShapeFactory.path5_8(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_5_8);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_5_9:
                listener.setPathDefine(PathShapeFactory.path5_9(w, h, listener));
                return;
            case PATH_5_10:
                listener.setPathDefine(PathShapeFactory.path5_10(w, h, listener));
                return;
            case PATH_5_11:
                listener.setPathDefine(PathShapeFactory.path5_11(w, h, listener));
                return;
            case PATH_5_12:
                listener.setPathDefine(PathShapeFactory.path5_6(w, h, listener));
                return;
            case PATH_5_13:
                listener.setPathDefine(PathShapeFactory.path5_13(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_5_13);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_5_14:
                listener.setPathDefine(PathShapeFactory.path5_14(w, h, listener));
                return;
            case PATH_5_15:
                listener.setPathDefine(PathShapeFactory.path5_15(w, h, listener));
                return;
            case PATH_5_16:
                listener.setPathDefine(PathShapeFactory.path5_16(w, h, listener));
                return;
            case PATH_5_17:
                listener.setPathDefine(PathShapeFactory.path5_17(w, h, listener));
                return;
            case PATH_5_18:
                listener.setPathDefine(PathShapeFactory.path5_18(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_5_18);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_5_19:
                listener.setPathDefine(PathShapeFactory.path5_19(w, h, listener));
                return;
            case PATH_5_20:
                listener.setPathDefine(PathShapeFactory.path5_20(w, h, listener));
                return;
            case PATH_5_21:
                listener.setPathDefine(PathShapeFactory.path5_21(w, h, listener));
                return;
            case PATH_5_22:
                listener.setPathDefine(PathShapeFactory.path5_22(w, h, listener));
                return;
            case PATH_5_23:
                listener.setPathDefine(PathShapeFactory.path5_23(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_5_23);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_5_55:
                listener.setPathDefine(PathShapeFactory.path5_55(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_5_55);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_5_66:
                listener.setPathDefine(PathShapeFactory.path5_66(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_5_66);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_6_1:
                listener.setPathDefine(PathShapeFactory.path6_1(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_6_1);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_6_2:
                listener.setPathDefine(PathShapeFactory.path6_2(w, h, listener));
                return;
            case PATH_6_3:
                listener.setPathDefine(PathShapeFactory.path6_3(w, h, listener));
                return;
            case PATH_6_4:
                listener.setPathDefine(PathShapeFactory.path6_4(w, h, listener));
                return;
            case PATH_6_5:
                listener.setPathDefine(PathShapeFactory.path6_5(w, h, listener));
                return;
            case PATH_6_6:
                listener.setPathDefine(PathShapeFactory.path6_6(w, h, listener));
                return;
            case PATH_6_7:
                listener.setPathDefine(PathShapeFactory.path6_7(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_6_7);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_6_8:
                listener.setPathDefine(PathShapeFactory.path6_8(w, h, listener));
                return;
            // PATH_6_9 to PATH_6_12 and PATH_6_15 to PATH_6_18 all take the PATH_5_20 outline and
            // leave the border unchanged.
            case PATH_6_9:
                listener.setPathDefine(PathShapeFactory.path5_20(w, h, listener));
                return;
            case PATH_6_10:
                listener.setPathDefine(PathShapeFactory.path5_20(w, h, listener));
                return;
            case PATH_6_11:
                listener.setPathDefine(PathShapeFactory.path5_20(w, h, listener));
                return;
            case PATH_6_12:
                listener.setPathDefine(PathShapeFactory.path5_20(w, h, listener));
                return;
            case PATH_6_13:
                listener.setPathDefine(PathShapeFactory.path6_13(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_6_13);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_6_14:
                listener.setPathDefine(PathShapeFactory.path6_14(w, h, listener));
                return;
            case PATH_6_15:
                listener.setPathDefine(PathShapeFactory.path5_20(w, h, listener));
                return;
            case PATH_6_16:
                listener.setPathDefine(PathShapeFactory.path5_20(w, h, listener));
                return;
            case PATH_6_17:
                listener.setPathDefine(PathShapeFactory.path5_20(w, h, listener));
                return;
            case PATH_6_18:
                listener.setPathDefine(PathShapeFactory.path5_20(w, h, listener));
                return;
            case PATH_8_1:
                listener.setPathDefine(PathShapeFactory.path8_1(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_8_1);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_8_2:
                listener.setPathDefine(PathShapeFactory.path8_2(w, h, listener));
                return;
            case PATH_8_3:
                listener.setPathDefine(PathShapeFactory.path8_3(w, h, listener));
                return;
            case PATH_8_4:
                listener.setPathDefine(PathShapeFactory.path8_4(w, h, listener));
                return;
            case PATH_8_5:
                listener.setPathDefine(PathShapeFactory.path8_5(w, h, listener));
                return;
            case PATH_8_6:
                listener.setPathDefine(PathShapeFactory.path8_6(w, h, listener));
                return;
            case PATH_8_7:
                listener.setPathDefine(PathShapeFactory.path8_7(w, h, listener));
                return;
            case PATH_8_8:
                listener.setPathDefine(PathShapeFactory.path8_8(w, h, listener));
                return;
            case PATH_9_1:
                listener.setPathDefine(PathShapeFactory.path9_1(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_9_1);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_9_2:
                listener.setPathDefine(PathShapeFactory.path9_2(w, h, listener));
                return;
            case PATH_9_3:
                listener.setPathDefine(PathShapeFactory.path9_3(w, h, listener));
                return;
            case PATH_9_4:
                listener.setPathDefine(PathShapeFactory.path9_4(w, h, listener));
                return;
            case PATH_9_5:
                listener.setPathDefine(PathShapeFactory.path9_5(w, h, listener));
                return;
            case PATH_9_6:
                listener.setPathDefine(PathShapeFactory.path9_6(w, h, listener));
                return;
            case PATH_9_7:
                listener.setPathDefine(PathShapeFactory.path9_7(w, h, listener));
                return;
            case PATH_9_8:
                listener.setPathDefine(PathShapeFactory.path9_8(w, h, listener));
                return;
            case PATH_9_9:
                listener.setPathDefine(PathShapeFactory.path9_9(w, h, listener));
                return;
            // Takes the PATH_8_1 outline. The next case pairs its own outline with the PATH_9_10
            // border type.
            case PATH_9_10:
                listener.setPathDefine(PathShapeFactory.path8_1(w, h, listener));
                return;
            case PATH_9_11:
                listener.setPathDefine(PathShapeFactory.path9_11(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_9_10);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_9_21:
                listener.setPathDefine(PathShapeFactory.path9_21(w, h, listener));
                return;
            case PATH_9_22:
                listener.setPathDefine(PathShapeFactory.path9_22(w, h, listener));
                return;
            case PATH_9_23:
                listener.setPathDefine(PathShapeFactory.path9_23(w, h, listener));
                return;
            case PATH_9_24:
                listener.setPathDefine(PathShapeFactory.path9_24(w, h, listener));
                return;
            case PATH_9_25:
                listener.setPathDefine(PathShapeFactory.path9_25(w, h, listener));
                return;
            case PATH_9_26:
                listener.setPathDefine(PathShapeFactory.path9_26(w, h, listener));
                return;
            case PATH_9_27:
                listener.setPathDefine(PathShapeFactory.path9_27(w, h, listener));
                return;
            case PATH_9_28:
                listener.setPathDefine(PathShapeFactory.path9_28(w, h, listener));
                return;
            case PATH_9_29:
                listener.setPathDefine(PathShapeFactory.path9_29(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_9_29);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            case PATH_9_34:
                listener.setPathDefine(PathShapeFactory.path9_34(w, h, listener));
                return;
            case PATH_9_38:
                listener.setPathDefine(PathShapeFactory.path9_38(w, h, listener));
                return;
            case PATH_9_39:
                listener.setPathDefine(PathShapeFactory.path9_39(w, h, listener));
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.PATH_9_39);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
            // Types without a case get no clip path, and the border stops drawing a shape and
            // loses any mirroring.
            default:
                listener.setPathDefine(null);
                if (this.viewBorder != null) {
                    this.viewBorder.setTypeBorderDraw(BorderType.NONE);
                    this.viewBorder.setScaleAndRotation(1.0f, 1.0f, 0.0f);
                }
                return;
        }
    }

    /**
     * Returns the cell geometry for total photos at layout variant index. As a side effect it
     * stores both values, even when the result is null. Totals of 1 to 9 are handled and anything
     * else returns null. A single photo has one layout, so index is ignored for it.
     */
    private ArrayList createItemCollages(int total, int index) {
        this.totalCollageItemContainer = total;
        this.indexDefine = index;
        if (total == 1) {
            return this.collageGenerator.getLayoutsForCount1();
        }
        if (total == 2) {
            return this.collageGenerator.getLayoutsForCount2(index);
        }
        if (total == 3) {
            return this.collageGenerator.getLayoutsForCount3(index);
        }
        if (total == 4) {
            return this.collageGenerator.getLayoutsForCount4(index);
        }
        if (total == 5) {
            return this.collageGenerator.getLayoutsForCount5(index);
        }
        if (total == 6) {
            return this.collageGenerator.getLayoutsForCount6(index);
        }
        if (total == 7) {
            return this.collageGenerator.getLayoutsForCount7(index);
        }
        if (total == 8) {
            return this.collageGenerator.getLayoutsForCount8(index);
        }
        if (total == 9) {
            return this.collageGenerator.getLayoutsForCount9(index);
        }
        return null;
    }

    // Maps a value from the design size to the current screen size.
    public static float scaleToView(float value) {
        float[] designSize = computeFitSize(AppConfig.scaleW * scaleBase, AppConfig.scaleH * scaleBase, designWidth, designHeight);
        // screenWidth and screenHeight start at 1 and are written only in the masking branches of
        // applyLayout and changeTotalCollage. Until then the factor is 1 / 1080, so a value of
        // 1080 maps to 1.
        float[] screenSize = computeFitSize(AppConfig.scaleW * scaleBase, AppConfig.scaleH * scaleBase, screenWidth, screenHeight);
        float screenFitHeight = screenSize[1];
        float designFitHeight = designSize[1];
        // Only the fitted widths set the factor: if the screen box fits to 720 and the design box
        // to 1080, a value of 300 maps to 200.
        return screenSize[0] / designSize[0] * value;
    }

    // Scales a width x height box against maxWidth x maxHeight keeping its aspect ratio.
    public static float[] computeFitSize(int width, int height, int maxWidth, int maxHeight) {
        float wr = maxWidth;
        float hr = maxHeight;
        float wd = width;
        float he = height;
        LogUtil.log("testings", wr + "  " + hr + "  and  " + wd + "  " + he);
        // rat1 is width over height and rat2 its inverse. Every branch below keeps one of the max
        // sides and derives the other from these ratios.
        float rat1 = wd / he;
        float rat2 = he / wd;
        // Box wider than the limit: fit it to the max width, or to the max height if that would
        // make it too tall. computeFitSize(10000, 20000, 1080, 1440) gives a height of 2160 at
        // full width, which is too tall, so the result is 720 x 1440.
        if (wd > wr) {
            float scaledHeight = rat2 * wr;
            LogUtil.log("testings", "if (wd > wr) " + wr + "  " + scaledHeight);
            if (!(scaledHeight > hr)) {
                LogUtil.log("testings", " in else " + wr + "  " + scaledHeight);
                hr = scaledHeight;
            } else {
                wr = hr * rat1;
                LogUtil.log("testings", "  if (he > hr) " + wr + "  " + hr);
            }
        } else if (he > hr) {
            float scaledWidth = rat1 * hr;
            LogUtil.log("testings", "  if (he > hr) " + scaledWidth + "  " + hr);
            if (scaledWidth > wr) {
                hr = wr * rat2;
            } else {
                LogUtil.log("testings", " in else " + scaledWidth + "  " + hr);
                wr = scaledWidth;
            }
        } else if (rat1 > 0.75f) {
            hr = wr * rat2;
            LogUtil.log("testings", " if (rat1 > .75f) ");
        } else if (rat2 > 1.5f) {
            wr = hr * rat1;
            LogUtil.log("testings", " if (rat2 > 1.5f) ");
        } else {
            float scaledHeight = rat2 * wr;
            LogUtil.log("testings", " in else ");
            if (!(scaledHeight > hr)) {
                LogUtil.log("testings", " in else " + wr + "  " + scaledHeight);
                hr = scaledHeight;
            } else {
                wr = hr * rat1;
                LogUtil.log("testings", "  if (he > hr) " + wr + "  " + hr);
            }
        }
        return new float[]{wr, hr};
    }

    /**
     * Builds a collage from a list of image paths. The list's size becomes the cell count; the
     * cells are then created, shaped and spaced, and last the photos are loaded into them in
     * order.
     */
    private void setupPhotoCollage(ArrayList imagePaths) {
        setTotalCollageItemContainer(imagePaths.size());
        // When called from init, CollageState.collageMode is already PHOTO_COLLAGE, so isMasking
        // is false and addCollageItems builds grid cells.
        if (isMasking()) {
            addMaskingItems();
        } else {
            Prefs.getString("is_masking", "").equals("False");
            addCollageItems();
        }
        // One photo uses a shape from ShapeLibrary instead of a grid. The factor maps 10000 units
        // onto the view width: width 1080 gives 0.108, so a point at 5000 lands at 540. transform
        // changes each Path in place.
        if (this.totalCollageItemContainer == 1) {
            this.pathList = ShapeLibrary.buildShapes();
            float scale = getLayoutParams().width / 10000.0f;
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            for (Path path : (ArrayList<Path>) this.pathList) {
                path.transform(matrix);
            }
            applyOneShape();
        } else {
            // With several photos, the gap and corner go to every cell and to the border. The
            // cells must already exist, which is why this step follows addCollageItems.
            setSpaceAllViewItemCollage(this.space);
            setCornerAllViewItemCollage(this.corner);
            if (this.viewBorder != null) {
                this.viewBorder.setSpace(this.space);
                this.viewBorder.setCorner(this.corner);
            }
        }
        // Comes last because loadImages walks the containers built above.
        loadImages(imagePaths);
    }

    /**
     * Prepares frame cells for total slots at variant index; no photos are loaded here. The
     * masking branch places cells from the detected boxes and skips space and corner, because
     * those need an ItemCollage tag that masking cells never get.
     */
    private void setupPhotoFrame(int total, int index) {
        Logger.info(this.logTag, "\n");
        Logger.info(this.logTag, "PhotoFrame");
        Logger.info(this.logTag, "totalCollageItemContainer = " + total);
        Logger.info(this.logTag, "indexDefineCollage = " + index);
        Logger.info(this.logTag, "\n");
        setTotalCollageItemContainer(total);
        setIndexDefineCollage(index);
        if (isMasking()) {
            addMaskingItems();
        } else {
            Prefs.getString("is_masking", "").equals("False");
            addCollageItems();
            setSpaceAllViewItemCollage(this.space);
            setCornerAllViewItemCollage(this.corner);
        }
    }

    // Ray casting test; a null polygon counts as containing every point.
    public static boolean isPointInPolygon(PointF[] polygon, PointF point) {
        if (polygon == null) {
            return true;
        }
        // previous starts at the last vertex, so the first edge checked is the closing one from
        // the last vertex to the first. An empty array skips the loop and returns false.
        int previous = polygon.length - 1;
        boolean inside = false;
        for (int i = 0; i < polygon.length; i++) {
            PointF current = polygon[i];
            // The edge must cross the horizontal line through the point, with one end strictly
            // below it and the other at or above it. A vertex lying on that line is therefore
            // counted for only one of its two edges.
            if ((current.y < point.y && polygon[previous].y >= point.y)
                    || (polygon[previous].y < point.y && current.y >= point.y)) {
                // An edge whose ends both lie to the right of the point cannot cross to its left,
                // so the division is skipped.
                if (current.x <= point.x || polygon[previous].x <= point.x) {
                    PointF other = polygon[previous];
                    // Computes the edge's x at the point's height; a crossing left of the point
                    // flips inside. For the square (0,0),(10,0),(10,10),(0,10) and point (5,5),
                    // only the left edge crosses, at x = 0, giving one flip, so the point is
                    // inside.
                    if (current.x + (point.y - current.y) / (other.y - current.y) * (other.x - current.x) < point.x) {
                        inside ^= true;
                    }
                }
            }
            previous = i;
        }
        return inside;
    }

    /**
     * Loads image i into cell i, so imagePaths needs at least as many entries as there are cells.
     * A file that fails to load leaves that cell's image as it was.
     */
    public void loadImages(ArrayList imagePaths) {
        int count = this.containers.size();
        for (int i = 0; i < count; i++) {
            CollageItemContainer collageItemContainer = this.containers.get(i);
            Bitmap loadScaledBitmap = loadScaledBitmap((String) imagePaths.get(i));
            if (loadScaledBitmap != null) {
                collageItemContainer.setImageBitmap(loadScaledBitmap);
            }
        }
    }

    /**
     * Does nothing unless the width or height differs from the stored size, so repeated calls with
     * the same size cause no relayout. On a change it resizes this view and rebuilds every cell
     * for the current variant.
     */
    public void setViewSize(int width, int height) {
        float f = this.viewWidth;
        float f2 = (float) width;
        if (f != f2 || this.viewHeight != ((float) height)) {
            this.viewWidth = f2;
            this.viewHeight = (float) height;
            getLayoutParams().width = width;
            getLayoutParams().height = height;
            setViewSizeAndResize(width, height);
        }
    }

    /**
     * Uses strict comparisons, so a point on the view's edge, such as x = 0 or x = viewWidth,
     * counts as outside. adjustPadding relies on this to tell outer edges from shared ones.
     */
    public boolean isPointInView(Point point) {
        return point.x > 0 && point.x < this.viewWidth && point.y > 0 && point.y < this.viewHeight;
    }

    /**
     * Asks each cell to relayout, then has the border rebuild its path with the current corner and
     * space.
     */
    public void refreshLayout() {
        ArrayList<CollageItemContainer> arrayList = this.containers;
        if (arrayList != null) {
            int count = arrayList.size();
            for (int i = 0; i < count; i++) {
                this.containers.get(i).requestRelayout();
            }
            if (this.viewBorder != null) {
                updateBorder();
            }
        }
    }

    /**
     * Repositions existing cells for layout variant index; it never adds or removes cells. Masking
     * frames take their boxes from MainActivity.detectAlphaList mapped through scaleToView.
     * Otherwise the generator's geometry is used and each cell is padded and reshaped. A one-photo
     * collage only swaps its shape.
     */
    public void applyLayout(int index) {
        if (isMasking()) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            // The height leaves out 104 dp, converted to pixels for this activity, so scaleToView
            // fits the frame into the display less that strip.
            screenHeight = displayMetrics.heightPixels - UiUtils.dpToPx(this.activity, 104);
            this.indexDefine = index;
            this.detectItems.clear();
            this.detectItems.addAll(MainActivity.detectAlphaList);
            if (this.detectItems == null) {
                Logger.info(this.logTag, "resizeAllViewItemCollage listItemCollage = null");
                return;
            }
            // isMasking implies PHOTO_FRAME, so in this branch the loop always runs.
            if (this.totalCollageItemContainer != 1 || CollageState.collageMode != EditorType.PHOTO_COLLAGE) {
                // Walks containers and reads detectItems at the same index, so the detected list
                // needs at least as many entries as there are cells. Each value is a string, and
                // one that is not a number throws NumberFormatException.
                int count = this.containers.size();
                for (int i = 0; i < count; i++) {
                    CollageItemContainer collageItemContainer = this.containers.get(i);
                    Detect_alpha detect_alpha = (Detect_alpha) this.detectItems.get(i);
                    collageItemContainer.getLayoutParams().width = (int) scaleToView(Float.parseFloat(detect_alpha.getWidth()));
                    collageItemContainer.getLayoutParams().height = (int) scaleToView(Float.parseFloat(detect_alpha.getHeight()));
                    collageItemContainer.setX(scaleToView(Float.parseFloat(detect_alpha.getX())));
                    collageItemContainer.setY(scaleToView(Float.parseFloat(detect_alpha.getY())));
                    collageItemContainer.refreshBitmap();
                }
                return;
            }
        } else if (Prefs.getString("is_masking", "").equals("False")) {
            this.indexDefine = index;
            // Rebuilding also rewrites totalCollageItemContainer and indexDefine through
            // createItemCollages.
            this.itemCollages = createItemCollages(this.totalCollageItemContainer, index);
            if (this.itemCollages == null) {
                Logger.info(this.logTag, "resizeAllViewItemCollage listItemCollage = null");
                return;
            }
            if (this.totalCollageItemContainer != 1 || CollageState.collageMode != EditorType.PHOTO_COLLAGE) {
                int count = this.containers.size();
                for (int i = 0; i < count; i++) {
                    CollageItemContainer collageItemContainer2 = this.containers.get(i);
                    // The new geometry needs an entry for every existing cell.
                    ItemCollage itemCollage = (ItemCollage) this.itemCollages.get(i);
                    collageItemContainer2.getLayoutParams().width = (int) itemCollage.getWidth();
                    collageItemContainer2.getLayoutParams().height = (int) itemCollage.getHeight();
                    collageItemContainer2.setRealPx(itemCollage.getStartX());
                    collageItemContainer2.setRealPy(itemCollage.getStartY());
                    // adjustPadding sets the padding fractions on this ItemCollage in place. The
                    // tag is set before applyItemPadding because that method reads the padding
                    // back from the tag.
                    ItemCollage adjustPadding = adjustPadding(itemCollage);
                    // The path is set here for the full cell size, then set again inside
                    // applyItemPadding at the padded size.
                    applyPathShape(collageItemContainer2, adjustPadding);
                    collageItemContainer2.setTag(adjustPadding);
                    applyItemPadding(this.space, collageItemContainer2);
                    collageItemContainer2.refreshBitmap();
                }
                return;
            }
        } else {
            // Taken when isMasking is false and the stored value is not "False", for example a
            // collage with "True" stored. It does the same work as the branch above.
            this.indexDefine = index;
            this.itemCollages = createItemCollages(this.totalCollageItemContainer, index);
            if (this.itemCollages == null) {
                Logger.info(this.logTag, "resizeAllViewItemCollage listItemCollage = null");
                return;
            }
            if (this.totalCollageItemContainer != 1 || CollageState.collageMode != EditorType.PHOTO_COLLAGE) {
                int count = this.containers.size();
                for (int i = 0; i < count; i++) {
                    CollageItemContainer collageItemContainer3 = this.containers.get(i);
                    ItemCollage itemCollage2 = (ItemCollage) this.itemCollages.get(i);
                    collageItemContainer3.getLayoutParams().width = (int) itemCollage2.getWidth();
                    collageItemContainer3.getLayoutParams().height = (int) itemCollage2.getHeight();
                    collageItemContainer3.setRealPx(itemCollage2.getStartX());
                    collageItemContainer3.setRealPy(itemCollage2.getStartY());
                    ItemCollage adjustPadding2 = adjustPadding(itemCollage2);
                    applyPathShape(collageItemContainer3, adjustPadding2);
                    collageItemContainer3.setTag(adjustPadding2);
                    applyItemPadding(this.space, collageItemContainer3);
                    collageItemContainer3.refreshBitmap();
                }
                return;
            }
        }
        // Reached only by a one-photo collage, whose shape comes from pathList rather than from
        // grid geometry.
        applyOneShape();
    }

    /**
     * Brings the border in line with the current corner and space. The corner is set first without
     * touching the space, then the path is rebuilt, then the space is set and a redraw requested.
     * Skipped when no border exists.
     */
    public void updateBorder() {
        ViewBorder viewBorder2 = this.viewBorder;
        if (viewBorder2 != null) {
            viewBorder2.setCornerNotCallSetSpace(this.corner);
            this.viewBorder.updatePath();
            this.viewBorder.setSpace(this.space);
            this.viewBorder.invalidateBorder();
        }
    }

    /**
     * Makes one counter-clockwise step on the selected cell, or nothing when no cell is selected.
     */
    public void rotateItemLeft() {
        CollageItemContainer collageItemContainer = this.selectedContainer;
        if (collageItemContainer != null) {
            collageItemContainer.rotateCounterClockwise();
        }
    }

    /**
     * Makes one clockwise step on the selected cell, or nothing when no cell is selected.
     */
    public void rotateItemRight() {
        CollageItemContainer collageItemContainer = this.selectedContainer;
        if (collageItemContainer != null) {
            collageItemContainer.rotateClockwise();
        }
    }

    /**
     * resetFrameRotation runs first, so only one rotation callback is ever pending.
     */
    public void rotateFrame(RotateDirection rotateDirection) {
        // The direction is stored before posting because each RotateRunnable run reads it afresh,
        // so a new call changes direction at the next tick.
        this.rotateType = rotateDirection;
        resetFrameRotation();
        postRotate();
    }

    /**
     * Cancels the pending rotation step. Nothing else in this class stops it, so whoever calls
     * rotateFrame must call this to end the repeat.
     */
    public void resetFrameRotation() {
        this.handler.removeCallbacks(this.rotateRunnable);
    }

    /**
     * Repeats every delayMillis (10 ms) until resetFrameRotation removes it. With no selected
     * container it keeps rescheduling without effect.
     */
    class RotateRunnable implements Runnable {
        @Override
        public void run() {
            if (ManagerCollage.this.selectedContainer != null) {
                // ROTATE_L turns counter-clockwise; any other value, including null, turns
                // clockwise.
                if (ManagerCollage.this.rotateType == RotateDirection.ROTATE_L) {
                    ManagerCollage.this.selectedContainer.rotateCounterClockwise();
                } else {
                    ManagerCollage.this.selectedContainer.rotateClockwise();
                }
            }
            // Reschedules itself, which is what makes the rotation continuous.
            ManagerCollage.this.postRotate();
        }
    }

    private void postRotate() {
        this.handler.postDelayed(this.rotateRunnable, (long) this.delayMillis);
    }

    /**
     * Works like RotateRunnable, but zooms instead. Each run zooms the selected cell one step
     * according to zoomType and posts itself again, until stopZoom removes it. ZOOM_IN calls
     * zoomIn; any other value, including null, zooms out.
     */
    class ZoomRunnable implements Runnable {
        @Override
        public void run() {
            if (ManagerCollage.this.selectedContainer != null) {
                if (ManagerCollage.this.zoomType == ZoomDirection.ZOOM_IN) {
                    ManagerCollage.this.selectedContainer.zoomIn();
                } else {
                    ManagerCollage.this.selectedContainer.zoomOut();
                }
            }
            ManagerCollage.this.postZoom();
        }
    }

    private void postZoom() {
        this.handler.postDelayed(this.zoomRunnable, (long) this.delayMillis);
    }

    /**
     * CollageState.listener is static, so only the last instance to call this is installed there.
     */
    public void initListener() {
        CollageState.listener = new ItemEventListener();
    }

    /**
     * Forwards cell events to callback and tracks the selected cell. Most of its methods skip the
     * call when no callback is set.
     */
    class ItemEventListener implements CollageListener {

        @Override
        public void onClick() {
            if (ManagerCollage.this.callback != null) {
                ManagerCollage.this.callback.onClick();
            }
        }

        @Override
        public void onScrollEnabled(boolean enabled) {
            if (ManagerCollage.this.callback != null) {
                ManagerCollage.this.callback.setScrollEnabled(enabled);
            }
        }

        @Override
        public void onItemSelected(CollageItemContainer collageItemContainer) {
            // Switching to a different cell tells the callback to drop the old selection. callback
            // must be non-null at that point, since it is not checked here.
            if (ManagerCollage.this.selectedContainer != null && ManagerCollage.this.selectedContainer != collageItemContainer) {
                ManagerCollage.this.callback.onDeselect();
            }
            ManagerCollage.this.selectedContainer = collageItemContainer;
            // Hints go on every other cell, while the newly selected cell hides its own.
            ManagerCollage.this.showItemBorders(true);
        }

        @Override
        public void onItemTouch(View view, MotionEvent motionEvent) {
            CollageCallback collageCallback;
            float f;
            // Action 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP. Pressing dims to 0.7 and
            // lifting restores 1.0; every other action changes nothing.
            if (motionEvent.getAction() == 0) {
                if (ManagerCollage.this.callback == null) {
                    return;
                }
                collageCallback = ManagerCollage.this.callback;
                f = 0.7f;
            } else {
                if (motionEvent.getAction() != 1 || ManagerCollage.this.callback == null) {
                    return;
                }
                collageCallback = ManagerCollage.this.callback;
                f = 1.0f;
            }
            collageCallback.setTouchAlpha(f);
        }
    }

    /**
     * Acts only for collages with a selection. Every other cell shows its hint according to
     * visible, and the selected cell always hides its own.
     */
    public void showItemBorders(boolean visible) {
        if (this.selectedContainer != null && CollageState.collageMode == EditorType.PHOTO_COLLAGE) {
            for (CollageItemContainer next : this.containers) {
                if (next != this.selectedContainer) {
                    next.setHintVisible(visible, true);
                }
            }
            this.selectedContainer.setHintVisible(false, false);
        }
    }

    /**
     * Scales this whole view to newSize percent, never below 10%: 50 gives 0.5, and 5 is raised to
     * 0.1. The stored size and the border get the raw value, so they can hold 5 while the view is
     * drawn at 0.1.
     */
    public void changeBorder(int newSize) {
        this.size = newSize;
        float f = ((float) newSize) / 100.0f;
        if (f < 0.1f) {
            f = 0.1f;
        }
        setScaleX(f);
        setScaleY(f);
        ViewBorder viewBorder2 = this.viewBorder;
        if (viewBorder2 != null) {
            viewBorder2.setSize(newSize);
            this.viewBorder.invalidateBorder();
        }
        Logger.info(this.logTag, "sizeChange size = " + (((float) getWidth()) * f));
    }

    /**
     * The gap is stored before the cells are padded because applyPathShape reads the field for
     * HEART, CIRCLE and RECT. With one photo the cells are left alone and only the border takes
     * the gap.
     */
    public void changeSpace(int newSpace) {
        this.space = newSpace;
        if (this.totalCollageItemContainer != 1) {
            setSpaceAllViewItemCollage(newSpace);
        }
        ViewBorder viewBorder2 = this.viewBorder;
        if (viewBorder2 != null) {
            viewBorder2.setSpace(this.space);
            this.viewBorder.invalidateBorder();
        }
    }

    /**
     * Moves to a new cell count and variant. Masking frames discard every cell and rebuild one per
     * detected box. Otherwise existing cells are kept in order: growing reuses them and inflates
     * the rest, and shrinking removes cells from the end. When the count is unchanged no cell
     * moves, but the new index is still stored at the end.
     */
    public void changeTotalCollage(int total, int index) {
        if (isMasking()) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels - UiUtils.dpToPx(this.activity, 104);
            this.detectItems.clear();
            this.detectItems.addAll(MainActivity.detectAlphaList);
            int count = this.detectItems.size();
            LayoutInflater from = LayoutInflater.from(this.activity);
            this.containers.size();
            this.containers.clear();
            // Removes every child of collageLayout, not just the ones listed in containers.
            this.collageLayout.removeAllViews();
            for (int i = 0; i < count; i++) {
                CollageItemContainer collageItemContainer = (CollageItemContainer) from.inflate(ViewIds.layout_collage_item, (ViewGroup) null);
                collageItemContainer.bindViews();
                // addView must come before getLayoutParams. A view inflated with a null parent has
                // no layout params until the FrameLayout gives it default ones as it is added.
                this.collageLayout.addView(collageItemContainer);
                this.containers.add(collageItemContainer);
                Detect_alpha detect_alpha = (Detect_alpha) this.detectItems.get(i);
                collageItemContainer.getLayoutParams().width = (int) scaleToView(Float.parseFloat(detect_alpha.getWidth()));
                collageItemContainer.getLayoutParams().height = (int) scaleToView(Float.parseFloat(detect_alpha.getHeight()));
                collageItemContainer.setX(scaleToView(Float.parseFloat(detect_alpha.getX())));
                collageItemContainer.setY(scaleToView(Float.parseFloat(detect_alpha.getY())));
                collageItemContainer.resetPositionForFrame();
            }
            refreshLayout();
        } else if (Prefs.getString("is_masking", "").equals("False")) {
            int current = this.totalCollageItemContainer;
            if (total > current) {
                // total must be 1 to 9; for any other value createItemCollages returns null and
                // the size() call below fails.
                this.itemCollages = createItemCollages(total, index);
                int count = this.itemCollages.size();
                LayoutInflater from2 = LayoutInflater.from(this.activity);
                int existing = this.containers.size();
                for (int i = 0; i < count; i++) {
                    CollageItemContainer collageItemContainer2;
                    // Cells that already exist are reused and only moved and resized.
                    if (i < existing) {
                        collageItemContainer2 = this.containers.get(i);
                    } else {
                        collageItemContainer2 = (CollageItemContainer) from2.inflate(ViewIds.layout_collage_item, (ViewGroup) null);
                        collageItemContainer2.bindViews();
                        this.collageLayout.addView(collageItemContainer2);
                        this.containers.add(collageItemContainer2);
                    }
                    ItemCollage itemCollage = (ItemCollage) this.itemCollages.get(i);
                    collageItemContainer2.getLayoutParams().width = (int) itemCollage.getWidth();
                    collageItemContainer2.getLayoutParams().height = (int) itemCollage.getHeight();
                    // These cells get raw geometry through setX and setY, with no adjustPadding
                    // and no new path, unlike applyLayout.
                    collageItemContainer2.setX(itemCollage.getStartX());
                    collageItemContainer2.setY(itemCollage.getStartY());
                    collageItemContainer2.setTag(itemCollage);
                    collageItemContainer2.resetPositionForFrame();
                }
                refreshLayout();
            } else if (total < current) {
                // Going from 4 cells to 2 gives toRemove 2, so the cells at index 3 and then 2 are
                // dropped. If fewer cells exist than must go, the method returns early and the
                // totals stay unchanged.
                int toRemove = current - total;
                if ((this.size = this.containers.size()) < toRemove) {
                    return;
                }
                do {
                    int last = --this.size;
                    View view = this.containers.get(last);
                    this.containers.remove(view);
                    ViewGroup viewGroup = (ViewGroup) view.getParent();
                    if (viewGroup != null) {
                        viewGroup.removeView(view);
                    }
                } while (--toRemove > 0);
                // size now holds the new layout's entry count, which is used to index the
                // remaining cells.
                this.size = (this.itemCollages = createItemCollages(total, index)).size();
                for (int i = 0; i < this.size; i++) {
                    CollageItemContainer collageItemContainer4 = this.containers.get(i);
                    ItemCollage itemCollage2 = (ItemCollage) this.itemCollages.get(i);
                    collageItemContainer4.getLayoutParams().width = (int) itemCollage2.getWidth();
                    collageItemContainer4.getLayoutParams().height = (int) itemCollage2.getHeight();
                    collageItemContainer4.setX(itemCollage2.getStartX());
                    collageItemContainer4.setY(itemCollage2.getStartY());
                    collageItemContainer4.setTag(itemCollage2);
                    collageItemContainer4.resetPositionForFrame();
                }
                refreshLayout();
            }
        } else {
            // Same steps as the branch above, taken when isMasking is false and the stored value
            // is not "False".
            int current = this.totalCollageItemContainer;
            if (total > current) {
                this.itemCollages = createItemCollages(total, index);
                int count = this.itemCollages.size();
                LayoutInflater from3 = LayoutInflater.from(this.activity);
                int existing = this.containers.size();
                for (int i = 0; i < count; i++) {
                    CollageItemContainer collageItemContainer5;
                    if (i < existing) {
                        collageItemContainer5 = this.containers.get(i);
                    } else {
                        collageItemContainer5 = (CollageItemContainer) from3.inflate(ViewIds.layout_collage_item, (ViewGroup) null);
                        collageItemContainer5.bindViews();
                        this.collageLayout.addView(collageItemContainer5);
                        this.containers.add(collageItemContainer5);
                    }
                    ItemCollage itemCollage3 = (ItemCollage) this.itemCollages.get(i);
                    collageItemContainer5.getLayoutParams().width = (int) itemCollage3.getWidth();
                    collageItemContainer5.getLayoutParams().height = (int) itemCollage3.getHeight();
                    collageItemContainer5.setX(itemCollage3.getStartX());
                    collageItemContainer5.setY(itemCollage3.getStartY());
                    collageItemContainer5.setTag(itemCollage3);
                    collageItemContainer5.resetPositionForFrame();
                }
                refreshLayout();
            } else if (total < current) {
                int toRemove = current - total;
                if ((this.size = this.containers.size()) < toRemove) {
                    return;
                }
                do {
                    int last = --this.size;
                    View view = this.containers.get(last);
                    this.containers.remove(view);
                    ViewGroup viewGroup2 = (ViewGroup) view.getParent();
                    if (viewGroup2 != null) {
                        viewGroup2.removeView(view);
                    }
                } while (--toRemove > 0);
                this.size = (this.itemCollages = createItemCollages(total, index)).size();
                for (int i = 0; i < this.size; i++) {
                    CollageItemContainer collageItemContainer7 = this.containers.get(i);
                    ItemCollage itemCollage4 = (ItemCollage) this.itemCollages.get(i);
                    collageItemContainer7.getLayoutParams().width = (int) itemCollage4.getWidth();
                    collageItemContainer7.getLayoutParams().height = (int) itemCollage4.getHeight();
                    collageItemContainer7.setX(itemCollage4.getStartX());
                    collageItemContainer7.setY(itemCollage4.getStartY());
                    collageItemContainer7.setTag(itemCollage4);
                    collageItemContainer7.resetPositionForFrame();
                }
                refreshLayout();
            }
        }
        this.totalCollageItemContainer = total;
        this.indexDefine = index;
    }

    /**
     * Starts a continuous zoom in the given direction. stopZoom runs first, so only one zoom
     * callback is ever pending.
     */
    public void zoomItem(ZoomDirection zoomDirection) {
        this.zoomType = zoomDirection;
        stopZoom();
        postZoom();
    }

    /**
     * Unlike resetFrameRotation, this also resets the selected item's path points when a
     * container is selected.
     */
    public void stopZoom() {
        this.handler.removeCallbacks(this.zoomRunnable);
        if (this.selectedContainer != null) {
            this.selectedContainer.getImageViewCollage().resetPathPoints();
        }
    }

    /**
     * Creates one cell per ItemCollage for the current count and variant, adds each to
     * collageLayout and containers, and gives the border the list. Padding by the gap is not
     * applied here; setupPhotoCollage and setupPhotoFrame follow with setSpaceAllViewItemCollage.
     * If createItemCollages yields null or an empty list, containers stays empty and the border is
     * not updated.
     */
    public void addCollageItems() {
        Logger.info(this.logTag, "addItemCollage_To_LayoutListViewItemCollage is call totalCollageItemContainer = " + this.totalCollageItemContainer + " indexDefineCollage = " + this.indexDefine);
        this.itemCollages = createItemCollages(this.totalCollageItemContainer, this.indexDefine);
        this.containers.clear();
        if (this.itemCollages != null && this.itemCollages.size() != 0) {
            int count = this.itemCollages.size();
            LayoutInflater from = LayoutInflater.from(this.activity);
            for (int i = 0; i < count; i++) {
                CollageItemContainer collageItemContainer = (CollageItemContainer) from.inflate(ViewIds.layout_collage_item, (ViewGroup) null);
                collageItemContainer.bindViews();
                // Added before sizing, because the layout params exist only once the cell has a
                // parent.
                this.collageLayout.addView(collageItemContainer);
                ItemCollage itemCollage = (ItemCollage) this.itemCollages.get(i);
                collageItemContainer.getLayoutParams().width = (int) itemCollage.getWidth();
                collageItemContainer.getLayoutParams().height = (int) itemCollage.getHeight();
                collageItemContainer.setX(itemCollage.getStartX());
                collageItemContainer.setY(itemCollage.getStartY());
                ItemCollage adjustPadding = adjustPadding(itemCollage);
                applyPathShape(collageItemContainer, adjustPadding);
                // The adjusted ItemCollage becomes the tag, which applyItemPadding and
                // setCornerAllViewItemCollage read later.
                collageItemContainer.setTag(adjustPadding);
                this.containers.add(collageItemContainer);
            }
            ViewBorder viewBorder2 = this.viewBorder;
            if (viewBorder2 != null) {
                viewBorder2.setListItemCollage(this.containers);
            }
        }
    }

    /**
     * Creates one cell per box in MainActivity.detectAlphaList, placed through scaleToView. These
     * cells get no tag, no shape and no padding.
     */
    public void addMaskingItems() {
        Logger.info(this.logTag, "addItemCollage_To_LayoutListViewItemCollage is call totalCollageItemContainer = " + this.totalCollageItemContainer + " indexDefineCollage = " + this.indexDefine);
        this.detectItems.clear();
        this.detectItems.addAll(MainActivity.detectAlphaList);
        this.containers.clear();
        if (this.detectItems != null && this.detectItems.size() != 0) {
            int count = this.detectItems.size();
            LayoutInflater from = LayoutInflater.from(this.activity);
            for (int i = 0; i < count; i++) {
                CollageItemContainer collageItemContainer = (CollageItemContainer) from.inflate(ViewIds.layout_collage_item, (ViewGroup) null);
                collageItemContainer.bindViews();
                this.collageLayout.addView(collageItemContainer);
                Detect_alpha detect_alpha = (Detect_alpha) this.detectItems.get(i);
                // Width and height go through Integer.parseInt, so those strings must be whole
                // numbers, while x and y may carry a fraction.
                collageItemContainer.getLayoutParams().width = (int) scaleToView((float) Integer.parseInt(detect_alpha.getWidth()));
                collageItemContainer.getLayoutParams().height = (int) scaleToView((float) Integer.parseInt(detect_alpha.getHeight()));
                collageItemContainer.setX(scaleToView(Float.parseFloat(detect_alpha.getX())));
                collageItemContainer.setY(scaleToView(Float.parseFloat(detect_alpha.getY())));
                this.containers.add(collageItemContainer);
            }
            ViewBorder viewBorder2 = this.viewBorder;
            if (viewBorder2 != null) {
                viewBorder2.setListItemCollage(this.containers);
            }
        }
    }

    /**
     * For cells that compute padding, tests the midpoint of each edge against the view. An edge on
     * the view's border gets 1.0, a full gap, and an edge shared with a neighbour gets 0.5.
     * Example in a 1080 x 1080 view: a cell at 0,0 of 540 x 1080 has its top, left and bottom
     * midpoints on the border, so those get 1.0, while the right midpoint (540, 540) is inside and
     * gets 0.5. The ItemCollage is changed in place and returned.
     */
    public ItemCollage adjustPadding(ItemCollage itemCollage) {
        if (itemCollage.isCalculatePadding()) {
            int startX = (int) itemCollage.getStartX();
            int startY = (int) itemCollage.getStartY();
            int width = (int) itemCollage.getWidth();
            int height = (int) itemCollage.getHeight();
            // Integer halves: a width of 541 gives 270.
            int halfWidth = width / 2;
            int halfHeight = height / 2;
            Point point = new Point(halfWidth + startX, startY);
            Point point2 = new Point(startX, halfHeight + startY);
            Point point3 = new Point(halfWidth + startX, startY + height);
            Point point4 = new Point(startX + width, halfHeight + startY);
            if (isPointInView(point)) {
                itemCollage.setPaddingTop(0.5f);
            } else {
                itemCollage.setPaddingTop(1.0f);
            }
            if (isPointInView(point2)) {
                itemCollage.setPaddingLeft(0.5f);
            } else {
                itemCollage.setPaddingLeft(1.0f);
            }
            if (isPointInView(point3)) {
                itemCollage.setPaddingBottom(0.5f);
            } else {
                itemCollage.setPaddingBottom(1.0f);
            }
            if (isPointInView(point4)) {
                itemCollage.setPaddingRight(0.5f);
            } else {
                itemCollage.setPaddingRight(1.0f);
            }
        }
        return itemCollage;
    }

    /**
     * Replaces the selected cell's photo, scaled like the others. With no selection or a failed
     * load nothing changes.
     */
    public void setSelectedImage(String path, Activity photoEditorActivity) {
        if (this.selectedContainer != null) {
            Bitmap loadScaledBitmap = loadScaledBitmap(path);
            if (loadScaledBitmap != null) {
                this.selectedContainer.setImageBitmap(loadScaledBitmap);
            }
        }
    }

    /**
     * The field is stored first because applyPathShape reads this.corner, not the argument. A
     * one-photo collage only stores the value; its cells and border are not touched.
     */
    public void changeCorner(int newCorner) {
        this.corner = newCorner;
        if (this.totalCollageItemContainer != 1) {
            setCornerAllViewItemCollage(newCorner);
            ViewBorder viewBorder2 = this.viewBorder;
            if (viewBorder2 != null) {
                viewBorder2.setCorner(this.corner);
                this.viewBorder.invalidateBorder();
            }
        }
    }

    public ViewBorder getViewBorder() {
        return this.viewBorder;
    }

    /**
     * Replaces the border that later shape, space, corner and background changes are sent to.
     */
    public void setViewBorder(ViewBorder viewBorder2) {
        this.viewBorder = viewBorder2;
    }

    /**
     * Mirrors the selected cell horizontally; with no selection nothing changes.
     */
    public void tweakSelectedItem() {
        CollageItemContainer collageItemContainer = this.selectedContainer;
        if (collageItemContainer != null) {
            collageItemContainer.flipHorizontal();
        }
    }

    /**
     * Mirrors the selected cell vertically; with no selection nothing changes.
     */
    public void tweakSelectedItemAlt() {
        CollageItemContainer collageItemContainer = this.selectedContainer;
        if (collageItemContainer != null) {
            collageItemContainer.flipVertical();
        }
    }

    /**
     * Moves and resizes existing cells for a new variant without adding or removing any, then
     * refreshes and stores index. Unlike applyLayout, the masking branch does not reread the
     * display size, so it maps through the screenWidth and screenHeight left by the last masking
     * pass.
     */
    public void resizeItemsForIndex(int index) {
        if (isMasking()) {
            this.detectItems.clear();
            this.detectItems.addAll(MainActivity.detectAlphaList);
            // Loops over the detected boxes and indexes containers with the same i, so there must
            // be a cell for each box.
            this.size = this.detectItems.size();
            for (int i = 0; i < this.size; i++) {
                CollageItemContainer collageItemContainer = this.containers.get(i);
                Detect_alpha detect_alpha = (Detect_alpha) this.detectItems.get(i);
                collageItemContainer.getLayoutParams().width = (int) scaleToView(Float.parseFloat(detect_alpha.getWidth()));
                collageItemContainer.getLayoutParams().height = (int) scaleToView(Float.parseFloat(detect_alpha.getHeight()));
                collageItemContainer.setX(scaleToView(Float.parseFloat(detect_alpha.getX())));
                collageItemContainer.setY(scaleToView(Float.parseFloat(detect_alpha.getY())));
                collageItemContainer.resetPositionForFrame();
            }
        } else if (Prefs.getString("is_masking", "").equals("False")) {
            // Repositions items without the padding and path pass that applyLayout does. There
            // must be at least as many containers as layout entries.
            this.size = (this.itemCollages = createItemCollages(this.totalCollageItemContainer, index)).size();
            for (int i = 0; i < this.size; i++) {
                CollageItemContainer collageItemContainer2 = this.containers.get(i);
                ItemCollage itemCollage = (ItemCollage) this.itemCollages.get(i);
                collageItemContainer2.getLayoutParams().width = (int) itemCollage.getWidth();
                collageItemContainer2.getLayoutParams().height = (int) itemCollage.getHeight();
                collageItemContainer2.setX(itemCollage.getStartX());
                collageItemContainer2.setY(itemCollage.getStartY());
                collageItemContainer2.setTag(itemCollage);
                collageItemContainer2.resetPositionForFrame();
                Logger.info("TAG_FRAME", "");
                Logger.info("TAG_FRAME", "newIndexDefineCollage = " + index);
            }
        } else {
            // Same as the branch above, taken when the stored value is not "False".
            this.size = (this.itemCollages = createItemCollages(this.totalCollageItemContainer, index)).size();
            for (int i = 0; i < this.size; i++) {
                CollageItemContainer collageItemContainer3 = this.containers.get(i);
                ItemCollage itemCollage2 = (ItemCollage) this.itemCollages.get(i);
                collageItemContainer3.getLayoutParams().width = (int) itemCollage2.getWidth();
                collageItemContainer3.getLayoutParams().height = (int) itemCollage2.getHeight();
                collageItemContainer3.setX(itemCollage2.getStartX());
                collageItemContainer3.setY(itemCollage2.getStartY());
                collageItemContainer3.setTag(itemCollage2);
                collageItemContainer3.resetPositionForFrame();
                Logger.info("TAG_FRAME", "");
                Logger.info("TAG_FRAME", "newIndexDefineCollage = " + index);
            }
        }
        refreshLayout();
        // For grids createItemCollages has already stored the index; for masking frames this is
        // the only place it is kept.
        this.indexDefine = index;
    }

    /**
     * Must run before any other method. It stores the activity and callback, sizes this view,
     * finds the cell parent by tag, builds the generator for that size, records the mode in
     * CollageState and installs the cell listener. It then builds cells for a collage or a frame;
     * any other mode is only sized.
     */
    public void init(Activity activity, int width, ArrayList imagePaths, int total, int index, EditorType collageMode, CollageCallback collageCallback) {
        this.activity = activity;
        this.callback = collageCallback;
        this.totalCollageItemContainer = total;
        this.indexDefine = index;
        // A frame takes the screen size from AppConstants. A collage is the width x width square
        // its border is, so its cells fill the border.
        getLayoutParams().width = collageMode == EditorType.PHOTO_COLLAGE ? width : AppConstants.screenWidth;
        getLayoutParams().height = collageMode == EditorType.PHOTO_COLLAGE ? width : AppConstants.screenHeight;
        this.viewWidth = (float) getLayoutParams().width;
        this.viewHeight = (float) getLayoutParams().height;
        // findViewWithTag searches this view and its descendants. A missing tag leaves
        // collageLayout null, and adding cells then fails.
        this.collageLayout = (FrameLayout) findViewWithTag("LIB_COLLAGE_TAG_LAYOUT_GROUP_COLLAGE_CONTAINER");
        this.collageGenerator = new CollageLayouts((float) getLayoutParams().width, (float) getLayoutParams().height);
        // Set before the setup calls because isMasking reads it.
        CollageState.collageMode = collageMode;
        initListener();
        if (collageMode == EditorType.PHOTO_COLLAGE) {
            // For width 1080: maxProgressSpace 90, maxProgressCorner 270, space 9 and corner 0.
            int maxSpace = width / 12;
            this.maxProgressSpace = maxSpace;
            this.maxProgressCorner = width / 4;
            this.corner = 0;
            this.space = maxSpace / 10;
            Logger.info(this.logTag, "totalCollageItemContainer = " + total);
            Logger.info(this.logTag, "maxProgressSpace = " + this.maxProgressSpace);
            Logger.info(this.logTag, "maxProgressCorner = " + this.maxProgressCorner);
            Logger.info(this.logTag, "corner = " + this.corner);
            Logger.info(this.logTag, "space = " + this.space);
            Logger.info(this.logTag, ">>>>>>>>>>>>>>>>>>>>>>>>>");
            // The border is sized to the same width x width square and given the starting corner
            // and space before any cell is built. addCollageItems only hands the cell list to a
            // border that already exists.
            this.viewBorder = (ViewBorder) findViewWithTag("LIB_COLLAGE_TAG_LAYOUT_BORDER");
            this.viewBorder.getLayoutParams().width = width;
            this.viewBorder.getLayoutParams().height = width;
            this.viewBorder.setBorderSize(width, width);
            this.viewBorder.setCorner(this.corner);
            this.viewBorder.setSpace(this.space);
            Logger.info("TAG", "ABC" + width + " " + width);
            setupPhotoCollage(imagePaths);
        } else if (collageMode == EditorType.PHOTO_FRAME) {
            setupPhotoFrame(total, index);
        }
    }

    /**
     * Decodes a file at a size suited to this view. A bounds-only pass reads the dimensions, large
     * files are decoded at half size, and the result is scaled so the photo covers or fits the
     * view before being turned upright. Any failure, including a file that cannot be opened or
     * decoded, is logged and returns null.
     */
    private Bitmap loadScaledBitmap(String path) {
        try {
            Uri fromFile = Uri.fromFile(new File(path));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // inJustDecodeBounds fills outWidth and outHeight without allocating pixels. The
            // stream is opened again for the real decode because this pass consumes it.
            BitmapFactory.decodeStream(this.activity.getContentResolver().openInputStream(fromFile), null, options);
            int outHeight = options.outHeight;
            int outWidth = options.outWidth;
            options.inJustDecodeBounds = false;
            Bitmap decodeStream;
            // Half-size decoding starts once either side passes 1.5 times the view, which is 1620
            // px for a 1080 view. inSampleSize 2 halves both sides, so a 4000 x 3000 file decodes
            // as 2000 x 1500.
            if (!(outWidth > this.viewWidth * 1.5f) && !(outHeight > this.viewHeight * 1.5f)) {
                decodeStream = BitmapFactory.decodeStream(this.activity.getContentResolver().openInputStream(fromFile));
            } else {
                options.inSampleSize = 2;
                decodeStream = BitmapFactory.decodeStream(this.activity.getContentResolver().openInputStream(fromFile), null, options);
                Logger.info(this.logTag, "Gi\u1ea3m ch\u1ea5t l\u01b0\u1ee3ng xu\u1ed1ng 1 n\u1eeda");
            }
            float bitmapWidth = decodeStream.getWidth();
            float targetWidth = this.viewWidth;
            float targetHeight;
            // Wider than the view: scale to the view width, and if that leaves it shorter than the
            // view, scale to the view height instead so the photo covers it. 2000 x 1500 in 1080 x
            // 1080 is 810 high at full width, too short, so it becomes 1440 x 1080.
            if (bitmapWidth > targetWidth) {
                targetHeight = decodeStream.getHeight() * targetWidth / decodeStream.getWidth();
                float maxHeight = this.viewHeight;
                if (targetHeight < maxHeight) {
                    targetWidth = decodeStream.getWidth() * maxHeight / decodeStream.getHeight();
                    targetHeight = maxHeight;
                }
            } else {
                // Not wider but taller than the view: scale to the view height, or to the width if
                // that is still too wide. 800 x 2000 in 1080 x 1080 becomes 432 x 1080.
                float bitmapHeight = decodeStream.getHeight();
                targetHeight = this.viewHeight;
                if (bitmapHeight > targetHeight) {
                    float scaledWidth = decodeStream.getWidth() * targetHeight / decodeStream.getHeight();
                    targetWidth = this.viewWidth;
                    if (scaledWidth > targetWidth) {
                        targetHeight = decodeStream.getHeight() * targetWidth / decodeStream.getWidth();
                    } else {
                        targetWidth = scaledWidth;
                    }
                } else {
                    // A photo within the view on both sides keeps its own size; the zeros skip the
                    // scaling below.
                    targetHeight = 0.0f;
                    targetWidth = 0.0f;
                }
            }
            if (targetHeight != 0.0f && targetWidth != 0.0f) {
                // Arguments go height first, and the (int) casts drop fractions.
                decodeStream = UiUtils.getInstance().scaleBitmap(decodeStream, (int) targetHeight, (int) targetWidth);
            }
            if (decodeStream != null) {
                // Turned upright by the photo's EXIF orientation; the source file is left as it is.
                return FileUtils.fixOrientation(decodeStream, path);
            }
            return decodeStream;
        } catch (Exception e) {
            Logger.error("getBitmapFromUri = " + e.toString());
            return null;
        }
    }

    /**
     * Adopts a new size for layout purposes and rebuilds every cell for the current variant. It
     * does not change this view's layout params; setViewSize does that before calling it.
     */
    public void setViewSizeAndResize(int width, int height) {
        float newWidth = this.viewWidth = width;
        float newHeight = this.viewHeight = height;
        this.collageGenerator = new CollageLayouts(newWidth, newHeight);
        applyLayout(this.indexDefine);
    }

    /**
     * Stores the count only. No cells are created or removed until a setup call or
     * changeTotalCollage.
     */
    public void setTotalCollageItemContainer(int total) {
        this.totalCollageItemContainer = total;
    }

    /**
     * Stores the radius without applying it, unlike changeCorner.
     */
    public void setCorner(int corner) {
        this.corner = corner;
    }

    public void setIndexDefineCollage(int index) {
        this.indexDefine = index;
    }

    /**
     * Stores the gap without applying it, unlike changeSpace.
     */
    public void setSpace(int space) {
        this.space = space;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Sets the selection directly, without the deselect callback and hint update that
     * onItemSelected performs.
     */
    public void setCollageItemContainerIsSelected(CollageItemContainer collageItemContainer) {
        this.selectedContainer = collageItemContainer;
    }

    /**
     * Kept so getBackgroundBitmapCollage returns it even when no border exists.
     */
    public void setBackgroundBitmapCollage(Bitmap bitmap) {
        this.backgroundBitmap = bitmap;
        ViewBorder viewBorder2 = this.viewBorder;
        // The border paints it around the cells, or around the one photo's shape.
        if (viewBorder2 != null) {
            viewBorder2.setBackgroundBitmap(bitmap);
        }
    }

    /**
     * Stored for getBackgroundColorCollage and passed to the border when one exists.
     */
    public void setBackgroundColorCollage(int color) {
        this.backgroundColor = color;
        ViewBorder viewBorder2 = this.viewBorder;
        if (viewBorder2 != null) {
            viewBorder2.setCollageBackgroundColor(color);
        }
    }

    public int getTotalCollageItemContainer() {
        return this.totalCollageItemContainer;
    }

    public int getCorner() {
        return this.corner;
    }

    public int getIndexDefineCollage() {
        return this.indexDefine;
    }

    public Bitmap getBackgroundBitmapCollage() {
        return this.backgroundBitmap;
    }

    public int getBackgroundColorCollage() {
        return this.backgroundColor;
    }

    public void setMaxProgressSpace(int maxProgressSpace) {
        this.maxProgressSpace = maxProgressSpace;
    }

    public void setMaxProgressCorner(int maxProgressCorner) {
        this.maxProgressCorner = maxProgressCorner;
    }

    /**
     * Pads every cell by newSpace and asks it to relayout. Each cell must carry an ItemCollage
     * tag, so masking cells must not come through here.
     */
    public void setSpaceAllViewItemCollage(int newSpace) {
        Logger.debug(this.logTag, "setSpaceAllViewItemCollage is call");
        for (CollageItemContainer next : this.containers) {
            applyItemPadding(newSpace, next);
            next.requestRelayout();
        }
    }

    /**
     * Gives each cell the radius, then rebuilds its shape from its tag. The RECT outline reads the
     * corner field rather than newCorner, which is why changeCorner stores the field first.
     */
    public void setCornerAllViewItemCollage(int newCorner) {
        Logger.debug(this.logTag, "setCornerAllViewItemCollage is call");
        for (CollageItemContainer next : this.containers) {
            next.setRadius(newCorner);
            applyPathShape(next, (ItemCollage) next.getTag());
        }
    }

    public CollageItemContainer getCollageItemContainerIsSelected() {
        return this.selectedContainer;
    }

    public int getMaxProgressCorner() {
        return this.maxProgressCorner;
    }

    public int getMaxProgressSpace() {
        return this.maxProgressSpace;
    }

    public int getSpace() {
        return this.space;
    }

    public int getSize() {
        return this.size;
    }
}
