/*
 * Keeps the crop window in bitmap pixels and rebuilds a fit-centre matrix before every draw and
 * touch: drawing maps the window to the screen, and touches map back through the inverse.
 * setImageBitmap and setFixedAspectRatio always reset the window, setAspectRatio does so only
 * while the ratio is fixed, and setCropShape only redraws. ACTION_DOWN picks a corner or the whole
 * window, and each move is applied in bitmap pixels clamped to the picture, so getCroppedImage can
 * cut with the rectangle as it is.
 */
package poster.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.resources.AppConfig;

/**
 * Shows a picture with a crop window over it. The window is free or held to a fixed ratio; the user
 * drags it or one of its corners. CUSTOM_SHAPE draws the cut-out mask (AppConfig.cachedBitmap)
 * inside the window. getCroppedImage returns the picture's pixels under the window.
 */
public class CropImageView extends View {

    public enum CropShape {RECTANGLE, CUSTOM_SHAPE}

    /**
     * Public; assigning it directly, without setImageBitmap, leaves the crop window as it was.
     */
    public Bitmap imageBitmap;

    private boolean fixedAspectRatio;
    /**
     * The ratio terms are used only while fixedAspectRatio is true and both are positive.
     */
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private CropShape cropShape = CropShape.RECTANGLE;
    /**
     * The crop window in the picture's own pixels.
     */
    private final RectF cropRect = new RectF();
    /**
     * Bitmap-to-view transform, rebuilt from the current view size before each use, so it follows
     * resizes.
     */
    private final Matrix imageMatrix = new Matrix();
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /**
     * Drag modes are NONE, MOVE, or a corner index 0 to 3 from findHandle; MOVE is 4 so it cannot
     * clash with a corner.
     */
    private static final int NONE = -1, MOVE = 4;
    private int dragMode = NONE;
    /**
     * Last touch point in bitmap pixels, so each move is a delta in the units of cropRect.
     */
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 140 of 255 darkens the area outside the window by a little over half.
        shadePaint.setColor(Color.argb(140, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The border is 3 dp, converted to pixels by the screen density.
        borderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        // The mask is drawn at alpha 160 of 255, so the picture shows through it.
        maskPaint.setAlpha(160);
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;
        resetCropRect();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        // Switching mode resets the window and discards the user's crop.
        resetCropRect();
    }

    public void setAspectRatio(int x, int y) {
        aspectRatioX = x;
        aspectRatioY = y;
        // While cropping is free the window is kept; the new ratio applies once fixed mode is
        // turned on.
        if (fixedAspectRatio) {
            resetCropRect();
        }
    }

    public void setCropShape(CropShape shape) {
        cropShape = shape;
        invalidate();
    }

    /**
     * The picture's pixels under the crop window, or null when there is no picture.
     */
    public Bitmap getCroppedImage() {
        if (imageBitmap == null || imageBitmap.isRecycled()) {
            return null;
        }
        // Rounds the window to whole pixels and clamps it inside the bitmap; the size is at least
        // 1 but also capped by the room left, e.g. left 990 on a 1000-wide bitmap with width 50
        // gives 10.
        int left = Math.max(0, Math.round(cropRect.left));
        int top = Math.max(0, Math.round(cropRect.top));
        int width = Math.min(imageBitmap.getWidth() - left, Math.max(1, Math.round(cropRect.width())));
        int height = Math.min(imageBitmap.getHeight() - top, Math.max(1, Math.round(cropRect.height())));
        return Bitmap.createBitmap(imageBitmap, left, top, width, height);
    }

    /**
     * The whole picture for a free crop, or the largest centred window of the ratio.
     */
    private void resetCropRect() {
        if (imageBitmap == null) {
            invalidate();
            return;
        }
        float width = imageBitmap.getWidth();
        float height = imageBitmap.getHeight();
        // Tries the full width first: 4:3 on 1000x1000 gives height 750 and window (0, 125, 1000,
        // 875); 3:4 needs 1333, too tall, so height 1000, width 750, window (125, 0, 875, 1000).
        if (fixedAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            float w = width;
            float h = w / ratio;
            if (h > height) {
                h = height;
                w = h * ratio;
            }
            cropRect.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
        } else {
            cropRect.set(0, 0, width, height);
        }
        invalidate();
    }

    /**
     * Fits the picture inside the view, centred.
     */
    private void updateMatrix() {
        imageMatrix.reset();
        // Until the view has a size, the matrix stays identity.
        if (imageBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fit-centre uses the smaller scale: a 2000x1000 picture in a 1000x1000 view scales 0.5
        // and sits 250 pixels down.
        float scale = Math.min((float) getWidth() / imageBitmap.getWidth(), (float) getHeight() / imageBitmap.getHeight());
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - imageBitmap.getWidth() * scale) / 2, (getHeight() - imageBitmap.getHeight() * scale) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (imageBitmap == null || imageBitmap.isRecycled()) {
            return;
        }
        updateMatrix();
        canvas.drawBitmap(imageBitmap, imageMatrix, null);
        // Window and picture are mapped to view coordinates for drawing only; cropRect stays in
        // bitmap pixels.
        RectF window = new RectF();
        imageMatrix.mapRect(window, cropRect);
        RectF image = new RectF(0, 0, imageBitmap.getWidth(), imageBitmap.getHeight());
        imageMatrix.mapRect(image);
        // Full-width bands above and below, then bands left and right between them, so no area is
        // shaded twice.
        canvas.drawRect(image.left, image.top, image.right, window.top, shadePaint);
        canvas.drawRect(image.left, window.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, window.top, window.left, window.bottom, shadePaint);
        canvas.drawRect(window.right, window.top, image.right, window.bottom, shadePaint);
        // The mask is stretched to fill the window, whatever its own proportions.
        if (cropShape == CropShape.CUSTOM_SHAPE && AppConfig.cachedBitmap != null && !AppConfig.cachedBitmap.isRecycled()) {
            canvas.drawBitmap(AppConfig.cachedBitmap, null, window, maskPaint);
        }
        // The border is drawn last, over both shade and mask.
        canvas.drawRect(window, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (imageBitmap == null) {
            return false;
        }
        // The matrix is rebuilt and inverted so each touch lands in bitmap pixels, the units of
        // cropRect.
        updateMatrix();
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        float x = point[0], y = point[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The 24 dp grab radius is converted into bitmap pixels: at density 2 with the
                // picture shown at scale 0.5, 48 screen pixels become 96.
                dragMode = findHandle(x, y, inverse.mapRadius(24 * getResources().getDisplayMetrics().density));
                lastX = x;
                lastY = y;
                // Returning false on a touch outside the window means this view gets no more
                // events of that gesture.
                return dragMode != NONE;
            case MotionEvent.ACTION_MOVE:
                // MOVE shifts the window by the delta since the last event; a corner mode resizes
                // toward the current point.
                if (dragMode == MOVE) {
                    moveWindow(x - lastX, y - lastY);
                } else if (dragMode != NONE) {
                    dragCorner(dragMode, x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the mode ends the drag; the next gesture must start with ACTION_DOWN
                // again.
                dragMode = NONE;
                return true;
            default:
                return false;
        }
    }

    /**
     * 0 to 3 for the corners left-top, right-top, right-bottom, left-bottom; MOVE inside the
     * window; NONE elsewhere.
     */
    private int findHandle(float x, float y, float radius) {
        // Corners are tested before the interior, so a touch near a corner inside the window
        // resizes instead of moving.
        float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            // The hit area is a square of side twice the radius, not a circle.
            if (Math.abs(x - corners[i][0]) <= radius && Math.abs(y - corners[i][1]) <= radius) {
                return i;
            }
        }
        return cropRect.contains(x, y) ? MOVE : NONE;
    }

    private void moveWindow(float dx, float dy) {
        // The shift is clamped so the window stays inside the bitmap: with left at 10, a drag of
        // -30 moves only -10.
        dx = Math.max(-cropRect.left, Math.min(imageBitmap.getWidth() - cropRect.right, dx));
        dy = Math.max(-cropRect.top, Math.min(imageBitmap.getHeight() - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    /**
     * Moves one corner while the opposite corner stays; a fixed ratio keeps the width and derives
     * the height from it.
     */
    private void dragCorner(int corner, float x, float y) {
        // The smallest side allowed is a tenth of the picture's shorter side, e.g. 80 for
        // 1200x800.
        float minSize = Math.min(imageBitmap.getWidth(), imageBitmap.getHeight()) / 10f;
        // The anchor is the opposite corner; a sign of -1 means the dragged corner lies left of or
        // above it.
        float anchorX = corner == 0 || corner == 3 ? cropRect.right : cropRect.left;
        float anchorY = corner == 0 || corner == 1 ? cropRect.bottom : cropRect.top;
        float signX = corner == 0 || corner == 3 ? -1 : 1;
        float signY = corner == 0 || corner == 1 ? -1 : 1;
        // Room from the anchor to the bitmap edge on the dragged side.
        float maxWidth = signX < 0 ? anchorX : imageBitmap.getWidth() - anchorX;
        float maxHeight = signY < 0 ? anchorY : imageBitmap.getHeight() - anchorY;
        // Dragging past the anchor gives a negative span that the minimum lifts: anchor 500 and
        // touch 450 on a right-hand corner give -50, then minSize.
        float width = Math.max(minSize, Math.min(maxWidth, (x - anchorX) * signX));
        float height = Math.max(minSize, Math.min(maxHeight, (y - anchorY) * signY));
        // Height follows width by the ratio, and if it won't fit, width follows the clamped
        // height: 16:9 at width 800 needs 450, so with 300 of room the height is 300 and the width
        // 533.3.
        if (fixedAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            height = width / ratio;
            if (height > maxHeight) {
                height = maxHeight;
                width = height * ratio;
            }
        }
        // The window is rebuilt from the anchor, so the opposite corner never moves.
        float left = signX < 0 ? anchorX - width : anchorX;
        float top = signY < 0 ? anchorY - height : anchorY;
        cropRect.set(left, top, left + width, top + height);
    }
}
