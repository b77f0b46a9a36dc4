/*
 * Lets the user erase parts of a bitmap by touch, keeping an unchanged copy for restoring and a
 * working copy that every edit draws into. Each touch point is shifted up by the offset and then
 * mapped back through the inverse of the fit-and-centre matrix, so edits happen in bitmap pixels.
 * Every accepted finger-down first pushes a snapshot onto the undo stack. Brush modes then draw
 * while the finger moves, and the flood and lasso modes act on finger-up. Undo and redo redraw
 * snapshots into the same working bitmap, so the canvas bound to it stays valid.
 */
package sticker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The background eraser's canvas. Modes: 1 erases under the brush, 2 erases the connected area of
 * colours close to the touched one (within the threshold), 3 erases inside or outside a drawn
 * lasso, 4 restores the original picture under the brush, 0 leaves touches to the parent (zoom).
 * The brush sits offset pixels above the finger. Each finished stroke can be undone and redone.
 */
public class EraserView extends View {

    /**
     * notifySteps calls this after any change to either stack, and enabled is simply count greater
     * than zero.
     */
    public interface UndoRedoListener {
        void onUndoStateChanged(boolean enabled, int count);

        void onRedoStateChanged(boolean enabled, int count);
    }

    /**
     * Started on every finger-down the view accepts and ended on up or cancel, each time with the
     * mode then in force.
     */
    public interface ActionListener {
        void onActionStarted(int mode);

        void onActionEnded(int mode);
    }

    /**
     * Caps the undo stack, so an eleventh snapshot drops the oldest one. Undo and redo only move
     * entries between the two stacks, and a new step clears redo, so the redo stack also never
     * holds more than this.
     */
    private static final int MAX_STEPS = 10;

    /**
     * Shown by the screen while a long step runs; the screen dismisses it when it closes.
     */
    public Dialog loadingDialog;

    /**
     * Never drawn into; it is only the source of the restore brush's shader.
     */
    private Bitmap originalBitmap;
    private Bitmap workingBitmap;
    private Canvas workingCanvas;
    /**
     * Held oldest first, so the most recent snapshot is always the last entry.
     */
    private final ArrayList<Bitmap> undoSteps = new ArrayList<>();
    private final ArrayList<Bitmap> redoSteps = new ArrayList<>();
    private UndoRedoListener undoRedoListener;
    private ActionListener actionListener;

    private boolean drawingEnabled;
    private int mode = 1;
    /**
     * Given in view pixels and subtracted from the touch y before mapping, which puts the brush
     * above the finger.
     */
    private int offset;
    /**
     * Given in bitmap pixels, because strokes are drawn on the working canvas; the cursor circle
     * scales on screen along with the picture.
     */
    private int radius = 20;
    /**
     * Largest allowed difference per colour channel, on the 0 to 255 scale.
     */
    private int threshold = 30;
    private boolean eraseInside = true;

    private final Matrix viewMatrix = new Matrix();
    private final Path strokePath = new Path();
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint restorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float brushX = -1, brushY = -1;
    private boolean touching;

    /**
     * The last automatic erase: where it was made and the picture just before it, so a new
     * threshold can redo it.
     */
    private float autoX = -1, autoY = -1;
    /**
     * Points at the same bitmap as the snapshot pushed at that gesture's finger-down; it is not a
     * separate copy. An autoX of -1 means there is no flood erase to repeat.
     */
    private Bitmap beforeAuto;

    public EraserView(Context context) {
        super(context);
        erasePaint.setStyle(Paint.Style.STROKE);
        // Round caps and joins let a single point draw a disc of the given radius.
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        restorePaint.setStyle(Paint.Style.STROKE);
        restorePaint.setStrokeCap(Paint.Cap.ROUND);
        restorePaint.setStrokeJoin(Paint.Join.ROUND);
        // SRC with a shader of the original, which has no local matrix, copies the original's
        // pixels back onto the same bitmap coordinates.
        restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setColor(Color.RED);
        cursorPaint.setStrokeWidth(3);
    }

    /**
     * Works on copies, so the caller may recycle its bitmap.
     */
    public void setImageBitmap(Bitmap bitmap) {
        originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        // Both copies use ARGB_8888, so transparency can be stored and getPixels returns ARGB
        // ints.
        workingBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        workingCanvas = new Canvas(workingBitmap);
        restorePaint.setShader(new BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        undoSteps.clear();
        redoSteps.clear();
        autoX = -1;
        beforeAuto = null;
        notifySteps();
        // The measured size follows the bitmap's size, so layout must run again.
        requestLayout();
        invalidate();
    }

    public void setDrawingEnabled(boolean drawingEnabled) {
        this.drawingEnabled = drawingEnabled;
    }

    public void setMODE(int mode) {
        this.mode = mode;
        // Dropping the path keeps a half-drawn lasso from being carried into another mode.
        strokePath.reset();
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setEraseInside(boolean eraseInside) {
        this.eraseInside = eraseInside;
    }

    public void setUndoRedoListener(UndoRedoListener undoRedoListener) {
        this.undoRedoListener = undoRedoListener;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The erased picture at the size it was given.
     */
    public Bitmap getFinalBitmap() {
        // The copy keeps later edits from changing the returned bitmap.
        return workingBitmap == null ? null : workingBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /**
     * Makes the last automatic erase again with the current threshold.
     */
    public void applyThreshold() {
        if (workingBitmap == null || beforeAuto == null || autoX < 0) {
            return;
        }
        // Going back to the picture from before the erase lets a lower threshold bring back pixels
        // the earlier pass cleared.
        restore(beforeAuto);
        floodErase((int) autoX, (int) autoY);
        invalidate();
    }

    public void undo() {
        if (undoSteps.isEmpty()) {
            return;
        }
        // The current picture goes to redo before it is replaced, so redo can return to it.
        redoSteps.add(snapshot());
        restore(undoSteps.remove(undoSteps.size() - 1));
        // After an undo the saved flood erase may no longer match the picture, so applyThreshold
        // is switched off.
        autoX = -1;
        notifySteps();
        invalidate();
    }

    public void redo() {
        if (redoSteps.isEmpty()) {
            return;
        }
        undoSteps.add(snapshot());
        restore(redoSteps.remove(redoSteps.size() - 1));
        autoX = -1;
        notifySteps();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (workingBitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(workingBitmap.getWidth(), widthMeasureSpec),
                resolveSize(workingBitmap.getHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (workingBitmap == null) {
            return;
        }
        updateMatrix();
        canvas.save();
        canvas.concat(viewMatrix);
        canvas.drawBitmap(workingBitmap, 0, 0, null);
        // The cursor appears only while a finger is down: the lasso outline in mode 3 and the
        // brush circle in modes 1 and 4.
        if (touching && drawingEnabled) {
            if (mode == 3) {
                canvas.drawPath(strokePath, cursorPaint);
            } else if (mode == 1 || mode == 4) {
                canvas.drawCircle(brushX, brushY, radius, cursorPaint);
            }
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingEnabled || mode == 0 || workingBitmap == null) {
            return false;
        }
        updateMatrix();
        Matrix inverse = new Matrix();
        viewMatrix.invert(inverse);
        float[] point = {event.getX(), event.getY() - offset};
        // Example: a 1000x500 bitmap in a 500x500 view has scale 0.5 and a y shift of 125. A touch
        // at (250, 300) with offset 50 becomes (250, 250) and maps to bitmap (500, 250).
        inverse.mapPoints(point);
        brushX = point[0];
        brushY = point[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (actionListener != null) {
                    actionListener.onActionStarted(mode);
                }
                // The snapshot is taken before any change, in every mode, so each gesture is
                // exactly one undo step.
                addUndoStep();
                autoX = -1;
                strokePath.reset();
                strokePath.moveTo(brushX, brushY);
                // Drawing at once means a tap with no movement still marks a dot.
                if (mode == 1 || mode == 4) {
                    drawStroke();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                strokePath.lineTo(brushX, brushY);
                if (mode == 1 || mode == 4) {
                    drawStroke();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (mode == 2) {
                    // The last undo entry is the snapshot taken at this gesture's finger-down.
                    beforeAuto = undoSteps.get(undoSteps.size() - 1);
                    autoX = brushX;
                    autoY = brushY;
                    floodErase((int) brushX, (int) brushY);
                } else if (mode == 3) {
                    strokePath.close();
                    eraseLasso();
                }
                strokePath.reset();
                if (actionListener != null) {
                    actionListener.onActionEnded(mode);
                }
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps the move and up events of this gesture coming to this view.
        return true;
    }

    /**
     * The whole path from finger-down is redrawn on each move. Clearing, or copying the original,
     * over the same area again gives the same result, so overlapping segments do not build up.
     */
    private void drawStroke() {
        Paint paint = mode == 4 ? restorePaint : erasePaint;
        // The stroke width is the diameter, so the brush matches the cursor circle.
        paint.setStrokeWidth(radius * 2);
        Path dot = new Path(strokePath);
        // The extra tenth-of-a-pixel segment gives the path length, so a lone moveTo still draws
        // its round-capped dot.
        dot.lineTo(brushX + 0.1f, brushY);
        workingCanvas.drawPath(dot, paint);
    }

    /**
     * Clears the inside of the lasso, or everything outside it.
     */
    private void eraseLasso() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (!eraseInside) {
            // An inverse fill covers everything outside the path, so clearing it keeps only the
            // inside of the lasso.
            strokePath.setFillType(Path.FillType.INVERSE_WINDING);
        }
        workingCanvas.drawPath(strokePath, paint);
        // strokePath is reused by later gestures, so the normal fill type is put back.
        strokePath.setFillType(Path.FillType.WINDING);
    }

    /**
     * Clears the area joined to (x, y) whose colours differ from the touched one by at most the
     * threshold in each channel.
     */
    private void floodErase(int x, int y) {
        int width = workingBitmap.getWidth();
        int height = workingBitmap.getHeight();
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return;
        }
        int[] pixels = new int[width * height];
        workingBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int target = pixels[y * width + x];
        // Starting on a transparent pixel erases nothing.
        if (Color.alpha(target) == 0) {
            return;
        }
        boolean[] seen = new boolean[pixels.length];
        // Pixels are marked as seen when pushed, so each one is pushed at most once and a stack of
        // pixels.length cannot overflow.
        int[] stack = new int[pixels.length];
        int size = 0;
        stack[size++] = y * width + x;
        seen[y * width + x] = true;
        while (size > 0) {
            int index = stack[--size];
            // Pixels are tested against the target saved at the start, so clearing them here does
            // not change later tests.
            pixels[index] = Color.TRANSPARENT;
            int px = index % width;
            int py = index / width;
            // The column checks stop left and right neighbours from wrapping onto the next row; -1
            // marks a neighbour outside the picture.
            int[] neighbours = {px > 0 ? index - 1 : -1, px < width - 1 ? index + 1 : -1,
                    py > 0 ? index - width : -1, py < height - 1 ? index + width : -1};
            for (int next : neighbours) {
                // Pixels that are already transparent are never entered, so earlier erasures bound
                // the fill.
                if (next >= 0 && !seen[next] && Color.alpha(pixels[next]) != 0 && close(pixels[next], target)) {
                    seen[next] = true;
                    stack[size++] = next;
                }
            }
        }
        workingBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private boolean close(int color, int target) {
        // Alpha is ignored. With threshold 30 and target (200, 100, 50), the colour (225, 80, 50)
        // is close but (231, 100, 50) is not.
        return Math.abs(Color.red(color) - Color.red(target)) <= threshold
                && Math.abs(Color.green(color) - Color.green(target)) <= threshold
                && Math.abs(Color.blue(color) - Color.blue(target)) <= threshold;
    }

    private void addUndoStep() {
        undoSteps.add(snapshot());
        if (undoSteps.size() > MAX_STEPS) {
            undoSteps.remove(0);
        }
        // A new edit drops the redo history.
        redoSteps.clear();
        notifySteps();
    }

    private Bitmap snapshot() {
        return workingBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    private void restore(Bitmap step) {
        // drawBitmap with a null paint blends over the existing pixels, so without this clear the
        // snapshot's transparent pixels would keep what is shown now.
        workingBitmap.eraseColor(Color.TRANSPARENT);
        workingCanvas.drawBitmap(step, 0, 0, null);
    }

    private void notifySteps() {
        if (undoRedoListener != null) {
            undoRedoListener.onUndoStateChanged(!undoSteps.isEmpty(), undoSteps.size());
            undoRedoListener.onRedoStateChanged(!redoSteps.isEmpty(), redoSteps.size());
        }
    }

    /**
     * Fits the picture inside the view, centred.
     */
    private void updateMatrix() {
        viewMatrix.reset();
        // Before layout the size is zero; an identity matrix is used instead of a zero scale,
        // which could not be inverted.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller ratio fits the whole picture. A 1000x500 bitmap in a 500x500 view gets
        // min(0.5, 1) = 0.5, and the leftover 250 pixels of height are split evenly above and
        // below.
        float scale = Math.min((float) getWidth() / workingBitmap.getWidth(), (float) getHeight() / workingBitmap.getHeight());
        viewMatrix.setScale(scale, scale);
        viewMatrix.postTranslate((getWidth() - workingBitmap.getWidth() * scale) / 2, (getHeight() - workingBitmap.getHeight() * scale) / 2);
    }
}
