/*
 * Paints the collage background on a software layer, then punches each photo's shape out of it
 * with a CLEAR paint, so the photos beneath show through only inside their holes. updatePath turns
 * the cells into three parallel lists (outer path, hole path and whether to outline), and onDraw
 * walks them in cell order. updatePath runs from setSpace, and setCorner reaches it through
 * setSpace. setListItemCollage only stores the cells, so a space or corner call is needed before
 * they are drawn. A one-photo shape, when set, replaces the cell walk entirely.
 */
package baby.photo.frame.baby.photo.editor.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import baby.photo.frame.baby.photo.editor.Model.ItemCollage;
import types.BorderType;

/**
 * Lies over the collage cells and paints the collage background (a colour, or a picture stretched
 * over the border size) everywhere the cells' photos do not show: the margins, the gaps between
 * cells and the rounded-off corners. Draws nothing until setBorderSize and a cell list or a
 * one-photo shape are given.
 *
 * Each cell leaves a hole of its own clip shape: its path, or for a plain cell its rectangle with
 * corners rounded by corner. Cells are taken in drawing order, so a cell that lies over others
 * first covers them again with the background. A shaped cell drawn over others (HEART, CIRCLE,
 * RECT) leaves only its inner shape, which is smaller by the spacing, so a ring of background
 * parts it from the cells below. Cells that are not inset by the spacing (whose ItemCollage does
 * not calculate padding) get their outline painted space wide, so they too are parted by space.
 */
public class ViewBorder extends View {
    /**
     * Fills the whole border and each cell's outer path; with a picture, it carries the stretched
     * shader.
     */
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * CLEAR zeroes the pixels it covers, which is what makes the holes.
     */
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Strokes a cell's outline space wide, in the same colour or shader as the cover.
     */
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * cellPaths, holePaths and outlined hold one entry per cell at the same index, in the order of
     * items.
     */
    private final ArrayList<Path> cellPaths = new ArrayList<>();
    private final ArrayList<Path> holePaths = new ArrayList<>();
    private final ArrayList<Boolean> outlined = new ArrayList<>();
    private ArrayList<CollageItemContainer> items;
    private Path pathOneShape;
    private Bitmap backgroundBitmap;
    /**
     * Used only while backgroundBitmap is null.
     */
    private int backgroundColor = -1;
    private int borderWidth;
    private int borderHeight;
    private int space;
    private int corner;
    private int size = 100;
    private BorderType typeBorderDraw = BorderType.NONE;
    private float borderScaleX = 1.0f;
    private float borderScaleY = 1.0f;
    private float borderRotation;

    public ViewBorder(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Clearing holes needs a layer of its own.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        outlinePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Sets the area to cover; nothing is drawn while either side is zero or less.
     */
    public void setBorderSize(int width, int height) {
        this.borderWidth = width;
        this.borderHeight = height;
        invalidate();
    }

    public void setListItemCollage(ArrayList<CollageItemContainer> items) {
        // Stores the list without rebuilding the paths or redrawing; the old paths stay in use
        // until updatePath runs.
        this.items = items;
    }

    // Keeps the gaps and rebuilds the holes from the cells as they are now.
    public void setSpace(int space) {
        this.space = space;
        updatePath();
        invalidate();
    }

    public void setCorner(int corner) {
        setCornerNotCallSetSpace(corner);
        setSpace(this.space);
    }

    public void setCornerNotCallSetSpace(int corner) {
        // Stores the value only; the new corner shows after the next updatePath.
        this.corner = corner;
    }

    // The collage's size in percent. The collage view scales itself, this view with it.
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * The border's outline follows the cells' own shapes, so the type and its mirroring are kept
     * for the cells to be read against; a mirrored type (scale -1) is already in the mirrored
     * cells' paths.
     */
    public void setTypeBorderDraw(BorderType typeBorderDraw) {
        this.typeBorderDraw = typeBorderDraw;
    }

    public void setScaleAndRotation(float scaleX, float scaleY, float rotation) {
        this.borderScaleX = scaleX;
        this.borderScaleY = scaleY;
        this.borderRotation = rotation;
    }

    // One photo: the hole is this shape, already scaled to the view.
    public void setPathOneShape(Path pathOneShape) {
        this.pathOneShape = pathOneShape;
        invalidate();
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        // Keeps backgroundColor, which shows again if the bitmap is later set to null.
        this.backgroundBitmap = bitmap;
        invalidate();
    }

    public void setCollageBackgroundColor(int color) {
        this.backgroundColor = color;
        // Dropping the picture lets the colour show.
        this.backgroundBitmap = null;
        invalidate();
    }

    public void invalidateBorder() {
        invalidate();
    }

    /**
     * Rebuilds each cell's outer path and hole in this view's coordinates, from the cell's place
     * (getRealPx/Py), its layout size and its clip path.
     */
    public void updatePath() {
        cellPaths.clear();
        holePaths.clear();
        outlined.clear();
        if (items == null) {
            return;
        }
        for (CollageItemContainer item : items) {
            float x = item.getRealPx();
            float y = item.getRealPy();
            Path cell = new Path();
            if (item.getPathDefine() != null) {
                // A defined path is in the cell's own coordinates, so it is shifted by the cell's
                // place.
                cell.addPath(item.getPathDefine(), x, y);
            } else {
                RectF rect = new RectF(x, y, x + item.getLayoutParams().width, y + item.getLayoutParams().height);
                // corner is used as the radius on both axes.
                cell.addRoundRect(rect, corner, corner, Path.Direction.CW);
            }
            Path hole = cell;
            if (item.getPathDefine() != null && corner > 0) {
                // A polygon cell gets its corners rounded here, as a plain cell's rectangle has.
                Paint rounding = new Paint();
                rounding.setPathEffect(new CornerPathEffect(corner));
                hole = new Path();
                // getFillPath writes the cell path with the corner effect applied, so the hole
                // gets rounded corners while the cover path keeps its sharp ones.
                rounding.getFillPath(cell, hole);
            }
            if (item.getPathDefineWithCorner() != null) {
                // The inner shape is smaller by the cell's space on each axis, so it is centred by
                // half of it.
                hole = new Path();
                // With space 20 and a cell at (100, 50), the inner shape is placed at (110, 60).
                hole.addPath(item.getPathDefineWithCorner(), x + item.getSpace() / 2, y + item.getSpace() / 2);
            }
            ItemCollage itemCollage = item.getItemCollage();
            cellPaths.add(cell);
            holePaths.add(hole);
            // A cell with no ItemCollage counts as inset and gets no outline.
            outlined.add(itemCollage != null && !itemCollage.isCalculatePadding());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a size, and without either cells or a one-photo shape, there is nothing to
        // cover.
        if (borderWidth <= 0 || borderHeight <= 0 || (items == null && pathOneShape == null)) {
            return;
        }
        Paint cover = backgroundPaint;
        if (backgroundBitmap != null) {
            // The picture is stretched over the whole border, so every cover shows its own part.
            BitmapShader shader = new BitmapShader(backgroundBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // For a 500×500 picture over a 1000×800 border, the scales are 2 and 1.6.
            matrix.setScale((float) borderWidth / backgroundBitmap.getWidth(), (float) borderHeight / backgroundBitmap.getHeight());
            shader.setLocalMatrix(matrix);
            // An opaque colour is needed because the paint's alpha is also applied to the shader's
            // pixels.
            backgroundPaint.setColor(Color.BLACK);
            backgroundPaint.setShader(shader);
        } else {
            backgroundPaint.setColor(backgroundColor);
            backgroundPaint.setShader(null);
        }
        // The whole border is covered first; the holes are cleared from it afterwards.
        canvas.drawRect(0, 0, borderWidth, borderHeight, cover);
        if (pathOneShape != null) {
            // Only the one shape is cleared; the cell lists are not drawn.
            canvas.drawPath(pathOneShape, clearPaint);
            return;
        }
        outlinePaint.setColor(backgroundPaint.getColor());
        outlinePaint.setShader(backgroundPaint.getShader());
        // The stroke is centred on the outline, so it reaches space/2 to each side; two touching
        // outlined cells therefore leave a gap of space between their photos.
        outlinePaint.setStrokeWidth(space);
        for (int i = 0; i < cellPaths.size(); i++) {
            // A cell covers what lies below it; its own photo shows only inside its hole.
            canvas.drawPath(cellPaths.get(i), cover);
            canvas.drawPath(holePaths.get(i), clearPaint);
            // Drawn after the hole is cleared, so the stroke's inner half eats into this cell's
            // photo.
            if (outlined.get(i) && space > 0) {
                canvas.drawPath(cellPaths.get(i), outlinePaint);
            }
        }
    }
}
