/*
 * An image view that shows one cell of a collage or frame and lets the user pan, pinch-zoom,
 * rotate, flip and step-zoom its picture. It keeps the source picture in bitmapOrigin and shows a
 * resized copy, displayedBitmap, placed through transformMatrix. Touches go through onTouch: a
 * down inside the cell polygon selects the cell via the shared CollageState listener, moves
 * rebuild transformMatrix from a snapshot, and every consumed event ends in constrainMatrix.
 * Behaviour branches on CollageState.collageMode, read at construction and on each call, and
 * setImageBitmap resets the matrix, so any method that installs a new bitmap discards the current
 * placement.
 */
package baby.photo.frame.baby.photo.editor.ui.customview;

import app.helper.UiUtils;

import listener.CollageListener;

import common.CollageState;

import editor.TouchUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import baby.photo.frame.baby.photo.editor.ui.ManagerCollage;

import enums.TransformType;

import enums.EditorType;

import app.helper.Logger;

import static android.graphics.Matrix.MSCALE_X;
import static android.graphics.Matrix.MSCALE_Y;
import static android.graphics.Matrix.MTRANS_X;
import static android.graphics.Matrix.MTRANS_Y;

/**
 * The view is its own touch listener, but setupTouch registers it only in collage mode.
 */
public class ImageViewCollage extends AppCompatImageView implements View.OnTouchListener {
    private CollageItemContainer collageItemContainer;
    /**
     * Source picture that rotations and flips rewrite and that every refit scales from; the
     * fitting methods read it once a displayed bitmap exists.
     */
    private Bitmap bitmapOrigin;
    /**
     * Copy currently given to the view; scale limits multiply the matrix scale by its size, so
     * they measure what is on screen.
     */
    private Bitmap displayedBitmap;

    /**
     * Set in onLayout from the right edge passed in, with viewHeight taken from the bottom edge;
     * the fit routines compare bitmap sizes against these two.
     */
    private int viewWidth;
    /**
     * Lowest matrix scale allowed by zoom steps in frame mode.
     */
    private final float minScale = 0.1f;
    private final String logTag = "ImageViewCollage";
    private float lastAngle = 0f;
    private int viewHeight = 0;
    /**
     * One-shot flag set by layout changes, rotations or setAutoFillBitmap, and cleared by the next
     * autoFillBitmap call whether or not it rescales.
     */
    private boolean autoFill = false;
    /**
     * Filled when a second finger goes down; the move handler only checks it for null to know a
     * two-finger gesture is under way, and a down or pointer up clears it.
     */
    private float[] pointerCoords = null;
    /**
     * Cell outline in view-local coordinates, used to hit-test each touch down.
     */
    public PointF[] listPointOfPath = null;
    private Matrix transformMatrix = new Matrix();
    private PointF pinchCenter = new PointF();
    /**
     * 0 after a pointer lifts, 1 for a one-finger drag, 2 for a pinch that began with fingers more
     * than 10 px apart.
     */
    private int touchMode = 0;
    private float currentAngle = 0f;
    /**
     * Finger spacing in pixels at pinch start, not a scale factor; move events divide the new
     * spacing by it.
     */
    private float startScale = 1f;
    /**
     * Together with savedTranslate, carries scale and translation across the matrix reset caused
     * by a flip.
     */
    private PointF savedScale = new PointF();
    private PointF savedTranslate = new PointF();
    /**
     * Only logged.
     */
    private float lastRotation = 0f;
    /**
     * Snapshot taken at touch down or pinch start; moves rebuild transformMatrix from it, so each
     * move applies the total change since then rather than adding per-event deltas.
     */
    private Matrix savedMatrix = new Matrix();
    private PointF downPoint = new PointF();

    public Bitmap getBitmapOrigin() {
        return bitmapOrigin;
    }

    public CollageItemContainer getCollageItemContainer() {
        return collageItemContainer;
    }

    public PointF[] getListPointOfPath() {
        return listPointOfPath;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a real change of bounds arms autoFill, so the next touch down refits the picture to
        // the new size.
        if (changed) {
            this.autoFill = true;
            this.viewWidth = right;
            this.viewHeight = bottom;
            Logger.log(logTag, "ImageViewCollage onLayout widthImageView = " + viewWidth);
            Logger.log(logTag, "ImageViewCollage onLayout heightImageView = " + viewHeight);
            Logger.log(logTag, " ");
        }
    }

    /**
     * Picks a cover size: width is set to the view width and height follows the aspect ratio; if
     * that height is short, height becomes the view height and width follows. Example: a 2000x1000
     * bitmap in a 500x500 view first gives 500x250, too short, so it becomes 1000x500. A bitmap
     * within both view sizes is shown unscaled, never enlarged.
     */
    private void fitOriginalBitmap() {
        // Zero-sized bitmaps are skipped, which also keeps the ratio divisions off zero.
        if (bitmapOrigin != null && bitmapOrigin.getWidth() > 0 && bitmapOrigin.getHeight() > 0) {
            float height = bitmapOrigin.getHeight();
            float width = bitmapOrigin.getWidth();

            if (width > viewWidth || height > viewHeight) {
                float w = (float) viewWidth;
                float h = ((float) bitmapOrigin.getHeight() * w) / (float) bitmapOrigin.getWidth();

                if (h < viewHeight) {
                    h = (float) viewHeight;
                    w = ((float) bitmapOrigin.getWidth() * h) / (float) bitmapOrigin.getHeight();
                }
                setImageBitmap(UiUtils.getInstance().scaleBitmap(bitmapOrigin, (int) h, (int) w));
            } else {
                setImageBitmap(bitmapOrigin);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // onItemTouch hears every event before any filtering, including downs outside the cell.
        CollageListener editorCallback = CollageState.listener;
        if (editorCallback != null) {
            editorCallback.onItemTouch(view, motionEvent);
        }
        // Masking with 255 strips the pointer index, leaving the standard action codes: 0 down, 2
        // move, 5 another pointer down, 6 pointer up.
        switch (motionEvent.getAction() & 255) {
            case 0:
                // A down outside the polygon returns false before selection and before
                // constrainMatrix, so the event is not consumed here.
                if (!isInsidePath(motionEvent)) {
                    Logger.log("CLICK", "Click ngoai vung");
                    return false;
                }
                CollageListener editorCallback2 = CollageState.listener;
                if (editorCallback2 != null) {
                    editorCallback2.onItemSelected(collageItemContainer);
                    CollageState.listener.onScrollEnabled(false);
                }
                // Runs before savedMatrix is taken; if it installs a refitted bitmap the matrix is
                // reset to identity, so the drag starts from the refitted placement.
                autoFillBitmap();
                savedMatrix.set(transformMatrix);
                downPoint.set(motionEvent.getX(), motionEvent.getY());
                touchMode = 1;
                pointerCoords = null;
                break;
            case 2:
                // Every mode but pinch pans: the total finger offset since the down is applied to
                // the snapshot, so a down at (100,100) and a move to (130,90) shifts it by
                // (30,-10).
                if (touchMode == 1 || touchMode != 2) {
                    transformMatrix.set(savedMatrix);
                    transformMatrix.postTranslate(motionEvent.getX() - downPoint.x, motionEvent.getY() - downPoint.y);
                } else {
                    float spacing = TouchUtils.getSpacing(motionEvent);
                    // Scale applies only with fingers over 10 px apart; starting spacing 100 and
                    // current spacing 150 give a factor of 1.5 about the midpoint stored at pinch
                    // start.
                    if (spacing > 10.0f) {
                        transformMatrix.set(savedMatrix);
                        float f = spacing / startScale;
                        Logger.log(logTag, " scale = " + f);
                        Matrix matrix = transformMatrix;
                        PointF pointF = pinchCenter;
                        matrix.postScale(f, f, pointF.x, pointF.y);
                    }
                    // Rotation happens only while two pointers are down in frame mode; otherwise,
                    // when no scale was applied, the move pans from downPoint.
                    if (pointerCoords == null || motionEvent.getPointerCount() < 2 || CollageState.collageMode != EditorType.PHOTO_FRAME) {
                        if (spacing <= 10.0f) {
                            transformMatrix.set(savedMatrix);
                            transformMatrix.postTranslate(motionEvent.getX() - downPoint.x, motionEvent.getY() - downPoint.y);
                        }
                    } else {
                        // The angle is measured against the one stored when the second finger went
                        // down, so rotation is the total turn of the gesture, not a per-event
                        // step.
                        currentAngle = TouchUtils.getAngle(motionEvent);
                        float rotation = currentAngle - lastAngle;
                        float[] fArr = new float[9];
                        transformMatrix.getValues(fArr);
                        float f2 = fArr[2];
                        float f3 = fArr[5];
                        float f4 = fArr[0];
                        // Pivot is the view centre mapped through the current x scale and
                        // translation; the x scale is used for both axes, and getWidth() / 2 is
                        // integer division.
                        transformMatrix.postRotate(rotation, ((float) (getWidth() / 2) * f4) + f2, f3 + (f4 * ((float) (getHeight() / 2))));
                        lastRotation = rotation;
                        Logger.log(logTag, "rotateOld : " + lastRotation);
                    }
                }
                break;
            case 5:
                // Spacing is recorded even when small, but only spacing above 10 px snapshots the
                // matrix, stores the midpoint and enters pinch mode.
                startScale = TouchUtils.getSpacing(motionEvent);
                if (startScale > 10.0f) {
                    savedMatrix.set(transformMatrix);
                    TouchUtils.getMidPoint(pinchCenter, motionEvent);
                    touchMode = 2;
                }
                // Reading pointer 1 is valid because this action fires only when a further pointer
                // goes down.
                pointerCoords = new float[]{motionEvent.getX(0), motionEvent.getX(1), motionEvent.getY(0), motionEvent.getY(1)};
                lastAngle = TouchUtils.getAngle(motionEvent);
                break;
            case 6:
                // Any lifted pointer ends the pinch; later moves fall into the pan branch against
                // the existing snapshot.
                touchMode = 0;
                pointerCoords = null;
                break;
        }
        // Every consumed event ends by clamping transformMatrix and applying it to the view.
        constrainMatrix();
        return true;
    }

    /**
     * Rotations rebuild bitmapOrigin and refit it, which resets pan and zoom; flips mirror both
     * bitmaps and carry scale and translation across the reset; zoom steps change only the matrix.
     */
    private void setBITMAP_TRANSFORM(TransformType type) {
        switch (type) {
            case ROTATE_L:
                bitmapOrigin = rotateBitmap(bitmapOrigin, TransformType.ROTATE_L);
                fitOriginalBitmap();
                // autoFill is set after fitOriginalBitmap so autoFillBitmap runs at once and
                // covers the view if the rotated fit is still smaller.
                autoFill = true;
                autoFillBitmap();
                return;
            case ROTATE_R:
                bitmapOrigin = rotateBitmap(bitmapOrigin, TransformType.ROTATE_R);
                fitOriginalBitmap();
                autoFill = true;
                autoFillBitmap();
                return;
            case FLIP_H:
                // Saved before setImageBitmap resets the matrix; only scale and translation come
                // back, other entries keep the reset values.
                saveMatrixValues();
                // Both copies are mirrored so a later refit from bitmapOrigin keeps the flip.
                displayedBitmap = flipBitmap(displayedBitmap, TransformType.FLIP_H);
                bitmapOrigin = flipBitmap(bitmapOrigin, TransformType.FLIP_H);
                setImageBitmap(displayedBitmap);
                restoreMatrixValues();
                return;
            case FLIP_V:
                saveMatrixValues();
                displayedBitmap = flipBitmap(displayedBitmap, TransformType.FLIP_V);
                bitmapOrigin = flipBitmap(bitmapOrigin, TransformType.FLIP_V);
                setImageBitmap(displayedBitmap);
                restoreMatrixValues();
                return;
            case ZOOM_IN:
                scaleBy(0.02F);
                return;
            case ZOOM_OUT:
                scaleBy(-0.02F);
                return;
        }
    }

    private void saveMatrixValues() {
        float[] values = new float[9];
        transformMatrix.getValues(values);
        savedScale.set(values[MSCALE_X], values[MSCALE_Y]);
        savedTranslate.set(values[MTRANS_X], values[MTRANS_Y]);
    }

    private void restoreMatrixValues() {
        float[] fArr = new float[9];
        transformMatrix.getValues(fArr);
        fArr[2] = savedTranslate.x;
        fArr[5] = savedTranslate.y;
        fArr[0] = savedScale.x;
        fArr[4] = savedScale.y;
        transformMatrix.setValues(fArr);
        setImageMatrix(transformMatrix);
    }

    /**
     * Adds a fixed step to both scale entries rather than multiplying, so 1.0 becomes 1.02 on zoom
     * in.
     */
    private void scaleBy(float amount) {
        float[] values = new float[9];
        transformMatrix.getValues(values);
        values[MSCALE_X] = values[MSCALE_X] + amount;
        values[MSCALE_Y] = values[MSCALE_Y] + amount;

        // In collage mode, a step that leaves the picture smaller than the view in either size
        // snaps scale back to 1: a 400 px wide bitmap in a 400 px view, zoomed out to 0.98, is 392
        // px and resets. Translation is untouched.
        if (CollageState.collageMode == EditorType.PHOTO_COLLAGE && displayedBitmap != null) {
            float scaledHeight = values[MSCALE_Y] * (float) displayedBitmap.getHeight();
            float scaledWidth = values[MSCALE_X] * (float) displayedBitmap.getWidth();
            if (scaledWidth < (float) viewWidth || scaledHeight < (float) viewHeight) {
                values[MSCALE_X] = 1.0f;
                values[MSCALE_Y] = 1.0f;
            }
        } else if (CollageState.collageMode == EditorType.PHOTO_FRAME && values[MSCALE_X] < minScale) {
            values[MSCALE_X] = minScale;
            values[MSCALE_Y] = minScale;
        }
        Logger.log("TEST_ZOOM", "values[Matrix.MSCALE_X]   = " + values[MSCALE_X]);
        transformMatrix.setValues(values);
        setImageMatrix(transformMatrix);
    }

    /**
     * A quarter turn either way; it swaps the result's width and height. Any other type is passed
     * through createBitmap with an identity matrix.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, TransformType transType) {
        Matrix matrix = new Matrix();
        if (transType == TransformType.ROTATE_R) {
            matrix.postRotate(90.0F);
        }
        if (transType == TransformType.ROTATE_L) {
            matrix.postRotate(-90.0F);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    /**
     * A negative scale on one axis mirrors that axis; the result keeps the source's width and
     * height.
     */
    private Bitmap flipBitmap(Bitmap bitmap, TransformType transType) {
        Matrix matrix = new Matrix();
        if (transType == TransformType.FLIP_V) {
            matrix.postScale(1.0F, -1.0F);
        }
        if (transType == TransformType.FLIP_H) {
            matrix.postScale(-1.0F, 1.0F);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    private boolean isInsidePath(MotionEvent motionEvent) {
        // The touch point is in this view's local coordinates, so listPointOfPath must be in that
        // space and set before touches arrive.
        return ManagerCollage.isPointInPolygon(listPointOfPath, new PointF(motionEvent.getX(), motionEvent.getY()));
    }

    /**
     * Same cover sizing as fitOriginalBitmap, but it runs only when the picture, as scaled by the
     * matrix, is smaller than the view in either size; a picture that already covers keeps its pan
     * and zoom. Example: displayed 300 px wide at scale 1 in a 400 px view refits from
     * bitmapOrigin.
     */
    public void autoFillBitmap() {

        if (autoFill) {
            float[] fArr = new float[9];
            transformMatrix.getValues(fArr);
            float w, h;
            if (displayedBitmap != null && displayedBitmap.getWidth() > 0 && displayedBitmap.getHeight() > 0) {
                float widthCurrent = fArr[MSCALE_X] * displayedBitmap.getWidth();
                float heightCurrent = fArr[MSCALE_Y] * displayedBitmap.getHeight();

                Logger.log(logTag, "autoFillBitmap width = " + widthCurrent);
                Logger.log(logTag, "autoFillBitmap height = " + heightCurrent);
                Logger.log(logTag, " ");
                if (widthCurrent < viewWidth || heightCurrent < viewHeight) {
                    w = (float) viewWidth;
                    // Uses bitmapOrigin's aspect ratio, so bitmapOrigin must be set whenever
                    // displayedBitmap is.
                    h = ((float) bitmapOrigin.getHeight() * w) / (float) bitmapOrigin.getWidth();
                    if (h < viewHeight) {
                        h = (float) viewHeight;
                        w = ((float) bitmapOrigin.getWidth() * h) / (float) bitmapOrigin.getHeight();
                    }

                    Logger.log(logTag, "autoFillBitmap w = " + w);
                    Logger.log(logTag, "autoFillBitmap h = " + h);
                    Logger.log(logTag, " ");
                    setImageBitmap(UiUtils.getInstance().scaleBitmap(bitmapOrigin, (int) h, (int) w));
                }
            }
            // Cleared even when nothing was rescaled or no bitmap was shown.
            autoFill = false;
        }
    }

    // Keeps the image covering the whole view while it is panned or scaled in collage mode.
    public void constrainMatrix() {
        // Clamping needs a displayed bitmap, collage mode and CollageState.enabled; otherwise the
        // matrix is still pushed to the view unchanged.
        if (displayedBitmap != null && CollageState.collageMode == EditorType.PHOTO_COLLAGE && CollageState.enabled) {
            float[] values = new float[9];
            transformMatrix.getValues(values);
            float scaledWidth = values[MSCALE_X] * (float) displayedBitmap.getWidth();
            float scaledHeight = values[MSCALE_Y] * (float) displayedBitmap.getHeight();
            // maxX is how far the scaled picture may slide left: 600 px wide at scale 1 in a 400
            // px view gives 200, so translate -250 becomes -200 and any positive translate becomes
            // 0, keeping the view covered horizontally.
            float maxX = scaledWidth - (float) getWidth();
            float maxY = scaledHeight - (float) getHeight();
            if (values[MTRANS_X] < 0.0f && Math.abs(values[MTRANS_X]) > maxX) {
                values[MTRANS_X] = -maxX;
            }
            if (values[MTRANS_X] > 0.0f) {
                values[2] = 0.0f;
            }
            if (values[MTRANS_Y] < 0.0f && Math.abs(values[MTRANS_Y]) > maxY) {
                values[MTRANS_Y] = -maxY;
            }
            if (values[MTRANS_Y] > 0.0f) {
                values[MTRANS_Y] = 0.0f;
            }
            // A picture scaled below the view size returns to scale 1, while translation keeps the
            // values clamped above with the old scale.
            if (scaledWidth < (float) getWidth() || scaledHeight < (float) getHeight()) {
                values[MSCALE_X] = 1.0f;
                values[MSCALE_Y] = 1.0f;
            }

            transformMatrix.setValues(values);
        }
        setImageMatrix(transformMatrix);
    }

    public ImageViewCollage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // setupTouch reads collageMode once here, so the mode must be set before this view is
        // built for touch handling to be attached.
        setupTouch();
    }

    private void setupTouch() {
        if (CollageState.collageMode == EditorType.PHOTO_COLLAGE) {
            setOnTouchListener(this);
            setScaleType(ImageView.ScaleType.MATRIX);
        }
    }

    public void setAutoFillBitmap(boolean fill) {
        autoFill = fill;
    }

    public void setBitmapOrigin(Bitmap bitmap) {
        bitmapOrigin = bitmap;
    }

    public void setCollageItemContainer(CollageItemContainer itemContainer) {
        this.collageItemContainer = itemContainer;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        displayedBitmap = bitmap;
        // Every new bitmap resets transformMatrix to identity, so callers that want to keep
        // placement must save and restore it, as flips do.
        transformMatrix.reset();
        setImageMatrix(transformMatrix);

        if (CollageState.collageMode == EditorType.PHOTO_COLLAGE) {
            // In collage mode the same bitmap also becomes the background, which the image matrix
            // does not move.
            setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
        }
        Logger.log(logTag, "setImageBitmap");
    }

    /**
     * Called when a held zoom ends: the image is clamped again so it still covers the cell. The
     * touch polygon stays as the shape set it.
     */
    public void resetPathPoints() {
        constrainMatrix();
    }

    public void setListPointOfPath(PointF[] points) {
        this.listPointOfPath = points;
    }

    /**
     * Rotations need bitmapOrigin set, and flips need both bitmapOrigin and the displayed bitmap.
     */
    public void rotateLeft() {
        setBITMAP_TRANSFORM(TransformType.ROTATE_L);
    }

    public void rotateRight() {
        setBITMAP_TRANSFORM(TransformType.ROTATE_R);
    }

    public void flipHorizontal() {
        setBITMAP_TRANSFORM(TransformType.FLIP_H);
    }

    public void flipVertical() {
        setBITMAP_TRANSFORM(TransformType.FLIP_V);
    }

    /**
     * Zoom steps change the matrix only and never reload the bitmap.
     */
    public void zoomIn() {
        setBITMAP_TRANSFORM(TransformType.ZOOM_IN);
    }

    public void zoomOut() {
        setBITMAP_TRANSFORM(TransformType.ZOOM_OUT);
    }
}
