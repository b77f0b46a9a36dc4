package baby.photo.frame.baby.photo.editor.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The collage engine as the editor joins it: ManagerCollage in a host with its cell container and
 * border, opened in collage mode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEngineTest {
    private static final int SIZE = 600;
    // Cells drawn over the cells below them; the rest of a layout's cells share the canvas.
    private static final Set<ShapeType> OVER = EnumSet.of(ShapeType.HEART, ShapeType.CIRCLE, ShapeType.RECT,
            ShapeType.PATH_5_6, ShapeType.PATH_5_7, ShapeType.PATH_5_23, ShapeType.PATH_5_55, ShapeType.PATH_5_66,
            ShapeType.PATH_9_11);

    private Activity activity;
    private ManagerCollage collage;
    private FrameLayout cells;
    private ViewBorder border;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Prefs.save("is_masking", "False");
        host();
    }

    // A new manager in the host, as each editor screen has.
    private void host() {
        collage = new ManagerCollage(activity, null);
        cells = new FrameLayout(activity);
        cells.setTag("LIB_COLLAGE_TAG_LAYOUT_GROUP_COLLAGE_CONTAINER");
        border = new ViewBorder(activity, null);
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
        assertEquals(activity.getAssets().list("layout/1").length, ShapeLibrary.buildShapes().size());
        for (int count = 2; count <= 9; count++) {
            host();
            open(count, new ArrayList<>());
            collage.changeSpace(0);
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
        boolean hexagons = ((ItemCollage) cells.getChildAt(0).getTag()).getTypePath().name().startsWith("HEXAGON");
        for (float x = 3.7f; x < SIZE; x += 10) {
            for (float y = 6.1f; y < SIZE; y += 10) {
                boolean inBox = false;
                int hits = 0;
                ShapeType top = null;
                for (int i = 0; i < cells.getChildCount(); i++) {
                    CollageItemContainer cell = (CollageItemContainer) cells.getChildAt(i);
                    float cx = x - cell.getRealPx();
                    float cy = y - cell.getRealPy();
                    if (cx < 0 || cy < 0 || cx > cell.getLayoutParams().width || cy > cell.getLayoutParams().height) continue;
                    inBox = true;
                    if (ManagerCollage.isPointInPolygon(cell.getImageViewCollage().getListPointOfPath(), new PointF(cx, cy))) {
                        hits++;
                        top = ((ItemCollage) cell.getTag()).getTypePath();
                    }
                }
                assertTrue(name + " uncovered at " + x + "," + y, !inBox || hits > 0 || hexagons);
                assertTrue(name + " covered twice at " + x + "," + y, hits < 2 || OVER.contains(top));
            }
        }
    }

    @Test
    public void fourPhotosFillFourCellsOfASquare() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            File file = File.createTempFile("photo", ".png");
            Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.rgb(60 * i, 90, 200));
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        open(4, paths);
        assertEquals(SIZE, collage.getLayoutParams().height);
        assertEquals(4, cells.getChildCount());
        float area = 0;
        for (int i = 0; i < 4; i++) {
            CollageItemContainer cell = (CollageItemContainer) cells.getChildAt(i);
            assertNotNull(cell.getImageViewCollage().getBitmapOrigin());
            ItemCollage box = (ItemCollage) cell.getTag();
            assertTrue(box.getStartX() >= 0 && box.getStartX() + box.getWidth() <= SIZE && box.getStartY() + box.getHeight() <= SIZE);
            area += box.getWidth() * box.getHeight();
        }
        assertEquals(SIZE * SIZE, area, 1);
    }

    @Test
    public void spaceAndCornerWidenTheBackgroundBetweenCells() {
        assertEquals(0, backgroundPixels());
        open(4, new ArrayList<>());
        collage.applyLayout(2);
        collage.changeSpace(0);
        int none = backgroundPixels();
        collage.changeSpace(20);
        int spaced = backgroundPixels();
        collage.changeCorner(60);
        int rounded = backgroundPixels();
        assertTrue(none + " " + spaced + " " + rounded, none < SIZE && spaced > SIZE * 70 && rounded > spaced + 4 * 1000);
    }

    private int backgroundPixels() {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        border.draw(new Canvas(bitmap));
        int count = 0;
        for (int x = 0; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                if (Color.alpha(bitmap.getPixel(x, y)) == 255) count++;
            }
        }
        return count;
    }
}
