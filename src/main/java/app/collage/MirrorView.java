/*
 * Drawing runs through the static draw method, used both by onDraw and by render, so the screen
 * and the saved bitmap match. setPhoto and setLayer only store their argument and invalidate;
 * nothing is drawn until both are set. Each area clips its own photo copy, and overlays are drawn
 * after all areas so they sit on top.
 */
package app.collage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows one photo through one mirror template layer: each area is clipped to its outline and
 * filled with the photo (centre-cropped to the area's bounds); an area that lies beside the first
 * is drawn flipped left to right, one above or below it flipped top to bottom, and one inside it
 * unflipped. The layer's overlay drawables are drawn over their areas.
 */
public class MirrorView extends View {

    private Bitmap photo;
    private CollageTemplate.CollageLayer layer;

    public MirrorView(Context context) {
        super(context);
    }

    public MirrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPhoto(Bitmap photo) {
        this.photo = photo;
        invalidate();
    }

    public void setLayer(CollageTemplate.CollageLayer layer) {
        this.layer = layer;
        invalidate();
    }

    public CollageTemplate.CollageLayer getLayer() {
        return layer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        draw(canvas, getResources(), photo, layer);
    }

    /** The view's picture at its own size. */
    public Bitmap render() {
        // Needs the view to be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap), getResources(), photo, layer);
        return bitmap;
    }

    public static void draw(Canvas canvas, Resources resources, Bitmap photo, CollageTemplate.CollageLayer layer) {
        if (photo == null || layer == null) {
            return;
        }
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The first area is the reference for flipping; the layer must hold at least one area.
        RectF first = bounds(layer.areas.get(0));
        for (PointF[] area : layer.areas) {
            RectF box = bounds(area);
            // save and restore keep each area's clip and flip from reaching the next area.
            canvas.save();
            canvas.clipPath(outline(area));
            // Reference comparison: the first area itself, and any area whose bounds lie inside
            // the first's, is drawn unflipped.
            if (area != layer.areas.get(0) && !first.contains(box)) {
                // Example: first area spans x 0 to 500 and y 0 to 1000, another spans x 500 to
                // 1000; their centres differ by 500 in x and 0 in y, so it is beside and flips
                // left to right. Equal offsets also count as beside.
                boolean beside = Math.abs(box.centerX() - first.centerX()) >= Math.abs(box.centerY() - first.centerY());
                // Mirrors about the box's own centre, so the flipped photo still fills the same
                // box; the clip was set before the flip and stays unflipped.
                canvas.scale(beside ? -1f : 1f, beside ? 1f : -1f, box.centerX(), box.centerY());
            }
            // The crop has the box's aspect, so stretching it into the box does not distort the
            // photo.
            canvas.drawBitmap(photo, centreCrop(photo, box), box, paint);
            canvas.restore();
        }
        for (CollageTemplate.LayerOption option : layer.options) {
            Drawable overlay = resources.getDrawable(option.drawableRes, null);
            RectF box = bounds(layer.areas.get(option.areaIndex));
            overlay.setBounds(Math.round(box.left), Math.round(box.top), Math.round(box.right), Math.round(box.bottom));
            overlay.draw(canvas);
        }
    }

    private static Path outline(PointF[] points) {
        Path path = new Path();
        path.moveTo(points[0].x, points[0].y);
        for (int i = 1; i < points.length; i++) {
            path.lineTo(points[i].x, points[i].y);
        }
        path.close();
        return path;
    }

    private static RectF bounds(PointF[] points) {
        // Starts as a zero-size box at the first point, so the origin is only included when a
        // point lies there.
        RectF box = new RectF(points[0].x, points[0].y, points[0].x, points[0].y);
        for (PointF point : points) {
            box.union(point.x, point.y);
        }
        return box;
    }

    /** The largest part of the photo, centred, with the box's aspect. */
    private static Rect centreCrop(Bitmap photo, RectF box) {
        // Example: photo 1000 x 800, box 200 x 100; scale = min(5, 8) = 5, crop 1000 x 500, left
        // 0, top (800 - 500) / 2 = 150.
        float scale = Math.min(photo.getWidth() / box.width(), photo.getHeight() / box.height());
        int width = Math.round(box.width() * scale);
        int height = Math.round(box.height() * scale);
        int left = (photo.getWidth() - width) / 2;
        int top = (photo.getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }
}
