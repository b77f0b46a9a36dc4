/*
 * Builds the two cells of one two-photo layout by reading one row of canvas fractions and scaling
 * it to the canvas size. Layouts from FIRST_SHAPED on also get a shape type from TYPES, row layout
 * - FIRST_SHAPED. Results go into the base class's shared list, which every call clears first.
 */
package app.collage.layout;

import baby.photo.frame.baby.photo.editor.Model.ItemCollage;

import java.util.ArrayList;

import shape.ShapeType;

/**
 * Two-photo layouts 1 to 13, as fractions of the canvas: halves side by side and stacked, the
 * one-third splits, five pairs split by a slanted line (PATH_2_1 to PATH_2_12, whose boxes overlap
 * where the line runs) and two hexagons side by side.
 */
public class TwoPhotoLayout extends CollageLayoutBase {

    /**
     * The hexagon cells are as wide as 4/7 of the canvas and as high as a regular flat-topped
     * hexagon of that width; the second sits three quarters of a width to the right and half a
     * height lower, so the two share a slanted side.
     */
    private static final float HEX_W = 4f / 7f;
    private static final float HEX_H = HEX_W * 0.8660254f;
    /**
     * Centres the pair vertically, since together they span 1.5 heights. HEX_H ≈ 0.4949, so HEX_Y
     * ≈ 0.1289, and the second cell ends at 0.75 × HEX_W + HEX_W = 1, the canvas's right edge.
     */
    private static final float HEX_Y = (1f - 1.5f * HEX_H) / 2f;
    // One row per layout: x, y, width and height of each of its two cells, in canvas fractions.
    private static final float[][] CELLS = {
            {0, 0, 0.5f, 1, 0.5f, 0, 0.5f, 1},
            {0, 0, 1, 0.5f, 0, 0.5f, 1, 0.5f},
            {0, 0, 1 / 3f, 1, 1 / 3f, 0, 2 / 3f, 1},
            {0, 0, 2 / 3f, 1, 2 / 3f, 0, 1 / 3f, 1},
            {0, 0, 1, 1 / 3f, 0, 1 / 3f, 1, 2 / 3f},
            {0, 0, 1, 2 / 3f, 0, 2 / 3f, 1, 1 / 3f},
            {0, 0, 2 / 3f, 1, 1 / 3f, 0, 2 / 3f, 1},
            {0, 0, 1, 2 / 3f, 0, 1 / 3f, 1, 2 / 3f},
            {0, 0, 1, 2 / 3f, 0, 1 / 3f, 1, 2 / 3f},
            {0, 0, 1, 1, 0, 0, 1, 1},
            {0, 0, 1, 1, 0, 0, 1, 1},
            {0, 0, 0.6f, 1, 0.4f, 0, 0.6f, 1},
            {0, HEX_Y, HEX_W, HEX_H, 0.75f * HEX_W, HEX_Y + HEX_H / 2f, HEX_W, HEX_H},
    };
    private static final ShapeType[][] TYPES = {
            {ShapeType.PATH_2_1, ShapeType.PATH_2_2},
            {ShapeType.PATH_2_3, ShapeType.PATH_2_4},
            {ShapeType.PATH_2_5, ShapeType.PATH_2_6},
            {ShapeType.PATH_2_7, ShapeType.PATH_2_8},
            {ShapeType.PATH_2_9, ShapeType.PATH_2_10},
            {ShapeType.PATH_2_11, ShapeType.PATH_2_12},
            {ShapeType.HEXAGON_SHAPE_2, ShapeType.HEXAGON_SHAPE_2},
    };
    /**
     * Layouts 1 to 6 get no shape type; layout 7 reads TYPES row 0 and layout 13 reads row 6.
     */
    private static final int FIRST_SHAPED = 7;

    public TwoPhotoLayout(float width, float height) {
        super(width, height);
    }

    @Override
    public ArrayList buildLayout(int layout) {
        collages.clear();
        // The list is cleared first, so an unknown number also leaves it empty.
        if (layout < 1 || layout > CELLS.length) {
            return null;
        }
        float[] cells = CELLS[layout - 1];
        // Uses the base's shared index field as its counter, so the field holds 2 after the call.
        for (index = 0; index < 2; index++) {
            // x and width scale by the canvas width, y and height by its height. Example: layout 3
            // on 900 x 600 gives cell 1 at x 300, y 0, size 600 x 600.
            startX = cells[index * 4] * width;
            startY = cells[index * 4 + 1] * height;
            itemWidth = cells[index * 4 + 2] * width;
            itemHeight = cells[index * 4 + 3] * height;
            collage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            if (layout >= FIRST_SHAPED) {
                collage.setTypePath(TYPES[layout - FIRST_SHAPED][index]);
            }
            collages.add(collage);
        }
        return collages;
    }
}
