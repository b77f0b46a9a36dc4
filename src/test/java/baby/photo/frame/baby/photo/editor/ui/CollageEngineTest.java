/*
 * Checks the geometry of every collage layout. For each cell count from 2 to 9, a fresh
 * ManagerCollage is built with a tagged cell container and border, opened in collage mode with
 * placeholder paths, and every layout numbered in that count's asset folder is applied in turn.
 * After each layout, a grid of points is sampled. Each point inside some cell's box must fall in
 * at least one cell's polygon, and it may fall in two only when the topmost hit is one of the
 * shapes drawn over others.
 */
package baby.photo.frame.baby.photo.editor.ui;

import android.app.Activity;
import android.graphics.PointF;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Set;

import app.collage.layout.ShapeLibrary;
import app.helper.Prefs;
import baby.photo.frame.baby.photo.editor.Model.ItemCollage;
import baby.photo.frame.baby.photo.editor.ui.customview.CollageItemContainer;
import baby.photo.frame.baby.photo.editor.ui.customview.ViewBorder;
import enums.EditorType;
import shape.ShapeType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The collage engine as the editor joins it: ManagerCollage in a host with its cell container and
 * border, opened in collage mode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEngineTest {
    /**
     * Width in pixels passed to init and given to the host; the host is twice as tall, and the
     * cover check samples only the SIZE by SIZE square.
     */
    private static final int SIZE = 600;
    // Cells drawn over the cells below them; the rest of a layout's cells share the canvas.
    private static final Set<ShapeType> OVER = EnumSet.of(ShapeType.HEART, ShapeType.CIRCLE, ShapeType.RECT,
            ShapeType.PATH_5_6, ShapeType.PATH_5_7, ShapeType.PATH_5_23, ShapeType.PATH_5_55, ShapeType.PATH_5_66,
            ShapeType.PATH_9_11);

    private Activity activity;
    private ManagerCollage collage;
    private FrameLayout cells;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Stored before any manager is built, so init reads the masking flag as off.
        Prefs.save("is_masking", "False");
        host();
    }

    // A new manager in the host, as each editor screen has.
    private void host() {
        // Each call replaces the manager, container and border, so no cells from a previous count
        // remain; the container is added before the border, so the border sits on top.
        collage = new ManagerCollage(activity, null);
        cells = new FrameLayout(activity);
        cells.setTag("LIB_COLLAGE_TAG_LAYOUT_GROUP_COLLAGE_CONTAINER");
        ViewBorder border = new ViewBorder(activity, null);
        border.setTag("LIB_COLLAGE_TAG_LAYOUT_BORDER");
        collage.addView(cells);
        collage.addView(border);
        activity.setContentView(collage, new FrameLayout.LayoutParams(SIZE, 2 * SIZE));
    }

    private void open(int count, ArrayList<String> paths) {
        while (paths.size() < count) paths.add("missing.png");
        collage.init(activity, SIZE, paths, count, 1, EditorType.PHOTO_COLLAGE, null);
    }

    @Test
    public void everyLayoutsCellsCoverTheCanvasOnce() throws Exception {
        // layout/1 holds one asset per shape in ShapeLibrary, which ties the shape list to the
        // assets.
        assertEquals(activity.getAssets().list("layout/1").length, ShapeLibrary.buildShapes().size());
        for (int count = 2; count <= 9; count++) {
            host();
            open(count, new ArrayList<>());
            // Space zero makes the cells meet edge to edge; any gap would leave box points outside
            // every polygon and fail the uncovered check.
            collage.changeSpace(0);
            // Layouts are numbered from 1 to the asset count for that cell count; for example,
            // count 4 with 12 assets applies layouts 1 to 12.
            int layouts = activity.getAssets().list("layout/" + count).length;
            for (int layout = 1; layout <= layouts; layout++) {
                collage.applyLayout(layout);
                assertEquals(count, cells.getChildCount());
                checkCover(count + "/" + layout);
            }
        }
    }

    // A grid point inside a cell's box is in the touch area of one cell, or of several when the
    // top one is drawn over the others; hexagons leave background between them.
    private void checkCover(String name) {
        // Hexagon layouts are detected from the first cell only; for them, uncovered points are
        // allowed, but double cover is still checked.
        boolean hexagons = ((ItemCollage) cells.getChildAt(0).getTag()).getTypePath().name().startsWith("HEXAGON");
        // The offsets 3.7 and 6.1 keep sample points off whole-pixel lines where neighbouring
        // polygons share an edge, so a shared border does not count as covered twice.
        for (float x = 3.7f; x < SIZE; x += 10) {
            for (float y = 6.1f; y < SIZE; y += 10) {
                boolean inBox = false;
                int hits = 0;
                ShapeType top = null;
                for (int i = 0; i < cells.getChildCount(); i++) {
                    CollageItemContainer cell = (CollageItemContainer) cells.getChildAt(i);
                    // The point is moved into the cell's own coordinates using its real position,
                    // because the polygon points are relative to the cell.
                    float cx = x - cell.getRealPx();
                    float cy = y - cell.getRealPy();
                    if (cx < 0 || cy < 0 || cx > cell.getLayoutParams().width || cy > cell.getLayoutParams().height) continue;
                    inBox = true;
                    if (ManagerCollage.isPointInPolygon(cell.getImageViewCollage().getListPointOfPath(), new PointF(cx, cy))) {
                        hits++;
                        // top ends as the last hit in child order, which is the cell added last.
                        top = ((ItemCollage) cell.getTag()).getTypePath();
                    }
                }
                assertTrue(name + " uncovered at " + x + "," + y, !inBox || hits > 0 || hexagons);
                // For example, a point inside a HEART cell and a rectangle below it gets two hits
                // with top HEART, so it passes; two hits under any shape not in OVER fail.
                assertTrue(name + " covered twice at " + x + "," + y, hits < 2 || OVER.contains(top));
            }
        }
    }
}
