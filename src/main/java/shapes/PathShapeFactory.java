/*
 * Turns shape names into android.graphics.Path objects sized to one cell. Each pathN_M or hexagon
 * method picks a vertex table and hands it to polygon, which scales the fractions by the cell's
 * width and height, traces the closed outline, and stores the scaled points on the container's
 * collage image view. heart, circle and rect build curves directly and take no container, so they
 * set no touch points. A path is built for the size passed in and is not rescaled if the cell
 * later changes size.
 */
package shapes;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import baby.photo.frame.baby.photo.editor.ui.customview.CollageItemContainer;

/**
 * The clip shapes of the collage cells, built in the cell's own box (0..w, 0..h). HEART, CIRCLE and
 * RECT are drawn shapes. Every other shape is a polygon from a table of vertices given as fractions
 * of the box (x, y pairs in order round the outline); the polygon also becomes the cell image's
 * touch area, so a tap outside it falls through to the cell below.
 *
 * Where the boxes of a layout overlap, the polygons of its cells share their edges: the area two
 * boxes share is split by a straight line, so the cells cover the canvas once. PATH_n_m is the m-th
 * cell shape of the layouts for n photos; for example P3_1, P3_2 and P3_3 are the left, right and
 * bottom parts of a canvas cut by two lines meeting at its centre.
 */
public class PathShapeFactory {

    /**
     * The whole box, clockwise from the top-left corner: (0,0), (300,0), (300,200), (0,200) in a
     * 300 by 200 cell. pathRect and every pathN_M without a table of its own share this array, so
     * editing it changes all of them.
     */
    private static final float[] RECT = {0, 0, 1, 0, 1, 1, 0, 1};
    // Corners at the middle of each side of the box.
    private static final float[] DIAMOND = {0.5f, 0, 1, 0.5f, 0.5f, 1, 0, 0.5f};
    // A flat-topped hexagon; in a box 1.1547 times as wide as it is high it is regular.
    private static final float[] HEXAGON = {0.25f, 0, 0.75f, 0, 1, 0.5f, 0.75f, 1, 0.25f, 1, 0, 0.5f};
    // The box with its corners cut at three tenths of each side.
    private static final float[] OCTAGON = {0.3f, 0, 0.7f, 0, 1, 0.3f, 1, 0.7f, 0.7f, 1, 0.3f, 1, 0, 0.7f, 0, 0.3f};

    /**
     * The top and left sides are full, and the right side slants from the top-right corner to the
     * middle of the bottom, (300,0) to (150,200) in a 300 by 200 cell. P3_7, P3_34 and P4_33 hold
     * the same vertices.
     */
    private static final float[] P2_1 = {0, 0, 1, 0, 0.5f, 1, 0, 1};
    /**
     * The left side slants from the middle of the top to the bottom-left corner. P3_12 and P4_34
     * are equal, and P3_30 traces the same outline from another start.
     */
    private static final float[] P2_2 = {0.5f, 0, 1, 0, 1, 1, 0, 1};
    /**
     * The right side stops at half height and the bottom edge climbs to it from the bottom-left
     * corner, (0,200) to (300,100) in a 300 by 200 cell; P3_1, P3_28 and P3_61 are equal.
     */
    private static final float[] P2_3 = {0, 0, 1, 0, 1, 0.5f, 0, 1};
    /**
     * The top edge climbs from the left side's midpoint to the top-right corner. P3_63 is equal,
     * and P3_6 and P3_35 trace the same outline starting from the top-right corner.
     */
    private static final float[] P2_4 = {0, 0.5f, 1, 0, 1, 1, 0, 1};
    /**
     * The bottom edge rises from the bottom-right corner to the left side's midpoint; P3_2 and
     * P3_38 are equal.
     */
    private static final float[] P2_5 = {0, 0, 1, 0, 1, 1, 0, 0.5f};
    /**
     * The top edge falls from the top-left corner to the right side's midpoint; P3_5 and P3_31 are
     * equal.
     */
    private static final float[] P2_6 = {0, 0, 1, 0.5f, 1, 1, 0, 1};
    /**
     * P2_7 to P2_10 are the four halves made by a diagonal. This one is the upper-left half, cut
     * from top-right to bottom-left, and P3_40, P3_46, P3_55, P4_26, P8_1 and P8_7 repeat it.
     */
    private static final float[] P2_7 = {0, 0, 1, 0, 0, 1};
    /**
     * The lower-right half under the same diagonal; P3_42, P3_48, P3_54, P4_28, P8_2 and P8_8
     * repeat it.
     */
    private static final float[] P2_8 = {1, 0, 1, 1, 0, 1};
    /**
     * The upper-right half of the other diagonal, which runs top-left to bottom-right; P3_43,
     * P3_51, P3_57, P8_4 and P8_5 repeat it.
     */
    private static final float[] P2_9 = {0, 0, 1, 0, 1, 1};
    /**
     * The lower-left half of that diagonal; P3_45, P3_49, P3_52, P8_3 and P8_6 repeat it.
     */
    private static final float[] P2_10 = {0, 0, 1, 1, 0, 1};
    /**
     * The top edge ends at two thirds of the width and the right side slants out to the
     * bottom-right corner, (200,0) to (300,200) in a 300 by 200 cell.
     */
    private static final float[] P2_11 = {0, 0, 0.6666667f, 0, 1, 1, 0, 1};
    /**
     * The left side slants from the top-left corner to a third of the way along the bottom, (0,0)
     * to (100,200) in a 300 by 200 cell.
     */
    private static final float[] P2_12 = {0, 0, 1, 0, 1, 1, 0.33333333f, 1};
    private static final float[] P3_1 = {0, 0, 1, 0, 1, 0.5f, 0, 1};
    private static final float[] P3_2 = {0, 0, 1, 0, 1, 1, 0, 0.5f};
    /**
     * A triangle standing on the bottom edge with its apex at the middle of the top. P3_27 and
     * P4_20 are equal, and P3_24 and P3_56 trace it starting from the apex.
     */
    private static final float[] P3_3 = {0, 1, 0.5f, 0, 1, 1};
    /**
     * The same triangle upside down, with its apex at the middle of the bottom; P3_17, P3_20,
     * P3_53 and P4_18 are equal.
     */
    private static final float[] P3_4 = {0, 0, 1, 0, 0.5f, 1};
    private static final float[] P3_5 = {0, 0, 1, 0.5f, 1, 1, 0, 1};
    private static final float[] P3_6 = {1, 0, 1, 1, 0, 1, 0, 0.5f};
    private static final float[] P3_7 = {0, 0, 1, 0, 0.5f, 1, 0, 1};
    /**
     * The top edge stops at half the width and the right side slants to the bottom-right corner,
     * (150,0) to (300,200) in a 300 by 200 cell; P3_39 and P4_36 are equal.
     */
    private static final float[] P3_8 = {0, 0, 0.5f, 0, 1, 1, 0, 1};
    /**
     * A triangle whose base is the right side and whose apex is the left side's midpoint; P3_21,
     * P3_23 and P4_19 are equal.
     */
    private static final float[] P3_9 = {1, 0, 1, 1, 0, 0.5f};
    /**
     * The reverse triangle, with its base on the left side and its apex at the right side's
     * midpoint; P3_16, P3_25 and P4_17 are equal.
     */
    private static final float[] P3_10 = {0, 0, 1, 0.5f, 0, 1};
    /**
     * The left side slants from the top-left corner to the middle of the bottom; P3_32 and P4_35
     * are equal.
     */
    private static final float[] P3_11 = {0, 0, 1, 0, 1, 1, 0.5f, 1};
    private static final float[] P3_12 = {0.5f, 0, 1, 0, 1, 1, 0, 1};
    /**
     * A pentagon with a bent lower edge: it runs from the right side's midpoint to (7/12, 7/8) of
     * the box, then to the bottom-left corner. In a 300 by 200 cell that is (300,100), (175,175),
     * (0,200).
     */
    private static final float[] P3_13 = {0, 0, 1, 0, 1, 0.5f, 0.5833333f, 0.875f, 0, 1};
    /**
     * The top edge runs from a third of the way down the left side to (262.5, 33.3) in a 300 by
     * 200 cell, and the right edge falls from there to the bottom-right corner.
     */
    private static final float[] P3_14 = {0, 0.33333333f, 0.875f, 0.16666667f, 1, 1, 0, 1};
    /**
     * The first vertex lies inside the box, at (50, 75) in a 300 by 200 cell, so the outline meets
     * the top only at the top-right corner and covers the bottom only from 100 to 300.
     */
    private static final float[] P3_15 = {0.16666667f, 0.375f, 1, 0, 1, 1, 0.33333333f, 1};
    private static final float[] P3_16 = {0, 0, 1, 0.5f, 0, 1};
    private static final float[] P3_17 = {0, 0, 1, 0, 0.5f, 1};
    /**
     * The fourth vertex, the centre, lies on the diagonal from bottom-left to top-right, so the
     * area is the same lower-right half as P2_8, with one extra point on its long edge.
     */
    private static final float[] P3_18 = {1, 0, 1, 1, 0, 1, 0.5f, 0.5f};
    /**
     * Here the centre lies on the top-left to bottom-right diagonal, so the shape covers the
     * lower-left half, as P2_10 does.
     */
    private static final float[] P3_19 = {0, 0, 0.5f, 0.5f, 1, 1, 0, 1};
    private static final float[] P3_20 = {0, 0, 1, 0, 0.5f, 1};
    private static final float[] P3_21 = {1, 0, 1, 1, 0, 0.5f};
    /**
     * The centre lies on the top-right to bottom-left diagonal, giving the upper-left half, as in
     * P2_7.
     */
    private static final float[] P3_22 = {0, 0, 1, 0, 0.5f, 0.5f, 0, 1};
    private static final float[] P3_23 = {1, 0, 1, 1, 0, 0.5f};
    private static final float[] P3_24 = {0.5f, 0, 1, 1, 0, 1};
    private static final float[] P3_25 = {0, 0, 1, 0.5f, 0, 1};
    /**
     * The centre lies on the top-left to bottom-right diagonal, giving the upper-right half, as in
     * P2_9.
     */
    private static final float[] P3_26 = {0, 0, 1, 0, 1, 1, 0.5f, 0.5f};
    private static final float[] P3_27 = {0, 1, 0.5f, 0, 1, 1};
    private static final float[] P3_28 = {0, 0, 1, 0, 1, 0.5f, 0, 1};
    private static final float[] P3_30 = {0, 1, 0.5f, 0, 1, 0, 1, 1};
    private static final float[] P3_31 = {0, 0, 1, 0.5f, 1, 1, 0, 1};
    private static final float[] P3_32 = {0, 0, 1, 0, 1, 1, 0.5f, 1};
    private static final float[] P3_34 = {0, 0, 1, 0, 0.5f, 1, 0, 1};
    private static final float[] P3_35 = {1, 0, 1, 1, 0, 1, 0, 0.5f};
    private static final float[] P3_38 = {0, 0, 1, 0, 1, 1, 0, 0.5f};
    private static final float[] P3_39 = {0, 0, 0.5f, 0, 1, 1, 0, 1};
    private static final float[] P3_40 = {0, 0, 1, 0, 0, 1};
    /**
     * A parallelogram half the box tall that rises to the right: (300,0), (300,100), (0,200),
     * (0,100) in a 300 by 200 cell.
     */
    private static final float[] P3_41 = {1, 0, 1, 0.5f, 0, 1, 0, 0.5f};
    private static final float[] P3_42 = {1, 0, 1, 1, 0, 1};
    private static final float[] P3_43 = {0, 0, 1, 0, 1, 1};
    /**
     * A parallelogram half the box tall that falls to the right: (0,0), (300,100), (300,200),
     * (0,100) in a 300 by 200 cell.
     */
    private static final float[] P3_44 = {0, 0, 1, 0.5f, 1, 1, 0, 0.5f};
    private static final float[] P3_45 = {0, 0, 1, 1, 0, 1};
    private static final float[] P3_46 = {0, 0, 1, 0, 0, 1};
    /**
     * A parallelogram half the box wide, with its top on the right half and its bottom on the left
     * half: (150,0), (300,0), (150,200), (0,200) in a 300 by 200 cell.
     */
    private static final float[] P3_47 = {0.5f, 0, 1, 0, 0.5f, 1, 0, 1};
    private static final float[] P3_48 = {1, 0, 1, 1, 0, 1};
    private static final float[] P3_49 = {0, 0, 1, 1, 0, 1};
    /**
     * The opposite lean, with the top on the left half and the bottom on the right half: (0,0),
     * (150,0), (300,200), (150,200) in a 300 by 200 cell.
     */
    private static final float[] P3_50 = {0, 0, 0.5f, 0, 1, 1, 0.5f, 1};
    private static final float[] P3_51 = {0, 0, 1, 0, 1, 1};
    private static final float[] P3_52 = {0, 0, 1, 1, 0, 1};
    private static final float[] P3_53 = {0, 0, 1, 0, 0.5f, 1};
    private static final float[] P3_54 = {1, 0, 1, 1, 0, 1};
    private static final float[] P3_55 = {0, 0, 1, 0, 0, 1};
    private static final float[] P3_56 = {0.5f, 0, 1, 1, 0, 1};
    private static final float[] P3_57 = {0, 0, 1, 0, 1, 1};
    /**
     * Only the bottom-right corner moves in, to (250, 180) in a 300 by 200 cell, so both the right
     * and the bottom edges slant.
     */
    private static final float[] P3_58 = {0, 0, 1, 0, 0.8333333f, 0.9f, 0, 1};
    /**
     * The top starts a third of the way in, the right side stops at 0.8 of the height, and the
     * last vertex is (50, 180) in a 300 by 200 cell; the top-right is the only box corner on the
     * outline.
     */
    private static final float[] P3_59 = {0.33333333f, 0, 1, 0, 1, 0.8f, 0.16666667f, 0.9f};
    /**
     * The first three vertices lie on one line with slope -0.5 in box units, so the shape is the
     * P2_4 outline with an extra point at (0.5, 0.25).
     */
    private static final float[] P3_60 = {0, 0.5f, 0.5f, 0.25f, 1, 0, 1, 1, 0, 1};
    private static final float[] P3_61 = {0, 0, 1, 0, 1, 0.5f, 0, 1};
    /**
     * A parallelogram whose left side runs from a quarter of the height to the bottom and whose
     * right side runs from the top to three quarters: (0,50), (300,0), (300,150), (0,200) in a 300
     * by 200 cell.
     */
    private static final float[] P3_62 = {0, 0.25f, 1, 0, 1, 0.75f, 0, 1};
    private static final float[] P3_63 = {0, 0.5f, 1, 0, 1, 1, 0, 1};
    /**
     * P4_1 to P4_4 each keep one box corner and put their other three vertices on the sides. This
     * one keeps the top-left, and its other vertices are (262.5,0), (300,160) and (0,180) in a 300
     * by 200 cell.
     */
    private static final float[] P4_1 = {0, 0, 0.875f, 0, 1, 0.8f, 0, 0.9f};
    /**
     * Keeps the top-right corner; the other vertices are (30,0), (300,175) and (60,200) in a 300
     * by 200 cell.
     */
    private static final float[] P4_2 = {0.1f, 0, 1, 0, 1, 0.875f, 0.2f, 1};
    /**
     * Keeps the bottom-right corner; its top edge falls from a fifth of the way down the left side
     * to a tenth of the way down the right side.
     */
    private static final float[] P4_3 = {0, 0.2f, 1, 0.1f, 1, 1, 0.125f, 1};
    /**
     * Keeps the bottom-left corner; its right edge runs from (240,0) to (270,200) in a 300 by 200
     * cell.
     */
    private static final float[] P4_4 = {0, 0.125f, 0.8f, 0, 0.9f, 1, 0, 1};
    /**
     * P4_5 to P4_8 each keep one whole side of the box: top, right, bottom and left in turn. Here
     * the two vertices after the top side are (225,200) and (0,133.3) in a 300 by 200 cell.
     */
    private static final float[] P4_5 = {0, 0, 1, 0, 0.75f, 1, 0, 0.6666667f};
    private static final float[] P4_6 = {0.33333333f, 0, 1, 0, 1, 1, 0, 0.75f};
    private static final float[] P4_7 = {0.25f, 0, 1, 0.33333333f, 1, 1, 0, 1};
    private static final float[] P4_8 = {0, 0, 1, 0.25f, 0.6666667f, 1, 0, 1};
    /**
     * P4_9, P4_11, P4_14 and P4_16 are the box with one corner cut off by a line that starts a
     * third of the way along both sides. Here it is the bottom-right corner, cut from (300,133.3)
     * to (200,200) in a 300 by 200 cell.
     */
    private static final float[] P4_9 = {0, 0, 1, 0, 1, 0.6666667f, 0.6666667f, 1, 0, 1};
    private static final float[] P4_11 = {0.33333333f, 0, 1, 0, 1, 1, 0, 1, 0, 0.33333333f};
    private static final float[] P4_14 = {0, 0, 1, 0, 1, 1, 0.33333333f, 1, 0, 0.6666667f};
    private static final float[] P4_16 = {0, 0, 0.6666667f, 0, 1, 0.33333333f, 1, 1, 0, 1};
    private static final float[] P4_17 = {0, 0, 1, 0.5f, 0, 1};
    private static final float[] P4_18 = {0, 0, 1, 0, 0.5f, 1};
    private static final float[] P4_19 = {1, 0, 1, 1, 0, 0.5f};
    private static final float[] P4_20 = {0, 1, 0.5f, 0, 1, 1};
    /**
     * A pentagon with a vertex at the right side's midpoint. The top stops at three quarters and
     * the bottom at half the width, giving (225,0), (300,100), (150,200) in a 300 by 200 cell.
     */
    private static final float[] P4_21 = {0, 0, 0.75f, 0, 1, 0.5f, 0.5f, 1, 0, 1};
    private static final float[] P4_22 = {0.25f, 0, 1, 0, 1, 1, 0.5f, 1};
    /**
     * A pentagon with a vertex at the left side's midpoint; its top starts at half the width and
     * its bottom stops a quarter of the way in.
     */
    private static final float[] P4_23 = {0.5f, 0, 1, 0, 1, 1, 0.25f, 1, 0, 0.5f};
    private static final float[] P4_24 = {0, 0, 0.5f, 0, 0.75f, 1, 0, 1};
    /**
     * The top edge rises from a third of the way down the left side to the top-right corner, and
     * the right edge slants back to the middle of the bottom.
     */
    private static final float[] P4_25 = {0, 0.33333333f, 1, 0, 0.5f, 1, 0, 1};
    private static final float[] P4_26 = {0, 0, 1, 0, 0, 1};
    /**
     * The top starts at half the width, the bottom edge climbs from the bottom-left corner to two
     * thirds of the way down the right side, and the left edge slants from that corner back to the
     * top's start.
     */
    private static final float[] P4_27 = {0.5f, 0, 1, 0, 1, 0.6666667f, 0, 1};
    private static final float[] P4_28 = {1, 0, 1, 1, 0, 1};
    /**
     * P4_29 to P4_32 are trapezoids with one slanted side; this one narrows the bottom to end at
     * (240,200) in a 300 by 200 cell. P5_18 and P9_7 equal it, P4_31 equals P5_21 and P9_9, and
     * P4_30 equals P5_14.
     */
    private static final float[] P4_29 = {0, 0, 1, 0, 0.8f, 1, 0, 1};
    private static final float[] P4_30 = {0.16666667f, 0, 1, 0, 1, 1, 0, 1};
    private static final float[] P4_31 = {0.2f, 0, 1, 0, 1, 1, 0, 1};
    private static final float[] P4_32 = {0, 0, 1, 0, 0.8333333f, 1, 0, 1};
    private static final float[] P4_33 = {0, 0, 1, 0, 0.5f, 1, 0, 1};
    private static final float[] P4_34 = {0.5f, 0, 1, 0, 1, 1, 0, 1};
    private static final float[] P4_35 = {0, 0, 1, 0, 1, 1, 0.5f, 1};
    private static final float[] P4_36 = {0, 0, 0.5f, 0, 1, 1, 0, 1};
    /**
     * P4_37 to P4_40 follow the one-kept-corner pattern of P4_1 to P4_4 with other fractions. Here
     * the other vertices are (270,0), (300,171.4) and (0,185.7) in a 300 by 200 cell, since
     * 0.85714286 is 6/7 and 0.9285714 is 13/14.
     */
    private static final float[] P4_37 = {0, 0, 0.9f, 0, 1, 0.85714286f, 0, 0.9285714f};
    private static final float[] P4_38 = {0.083333333f, 0, 1, 0, 1, 0.8333333f, 0.16666667f, 1};
    private static final float[] P4_39 = {0, 0.2857143f, 1, 0.142857143f, 1, 1, 0.1f, 1};
    private static final float[] P4_40 = {0, 0.1f, 0.8333333f, 0, 0.9166667f, 1, 0, 1};
    /**
     * P5_1 to P5_4 are trapezoids that narrow to the middle third of one side: the bottom here,
     * then the left, the top and the right. In a 300 by 200 cell this one's bottom runs from
     * (200,200) to (100,200).
     */
    private static final float[] P5_1 = {0, 0, 1, 0, 0.6666667f, 1, 0.33333333f, 1};
    private static final float[] P5_2 = {1, 0, 1, 1, 0, 0.6666667f, 0, 0.33333333f};
    private static final float[] P5_3 = {1, 1, 0, 1, 0.33333333f, 0, 0.6666667f, 0};
    private static final float[] P5_4 = {0, 1, 0, 0, 1, 0.33333333f, 1, 0.6666667f};
    /**
     * A pentagon whose lower outline runs from (300,0) to (200,100), down to (100,200) and up to
     * (0,100) in a 300 by 200 cell, so it includes neither bottom corner.
     */
    private static final float[] P5_8 = {0, 0, 1, 0, 0.6666667f, 0.5f, 0.33333333f, 1, 0, 0.5f};
    private static final float[] P5_9 = {0.5f, 0, 1, 0, 1, 1, 0.5f, 0.6666667f, 0, 0.33333333f};
    private static final float[] P5_10 = {0.6666667f, 0, 1, 0.5f, 1, 1, 0, 1, 0.33333333f, 0.5f};
    private static final float[] P5_11 = {0, 0, 0.5f, 0.33333333f, 1, 0.6666667f, 0.5f, 1, 0, 1};
    /**
     * The bottom-right vertex moves in to six sevenths of the width, about (257.1,200) in a 300 by
     * 200 cell; P5_14 to P5_22 slant one or two sides in the same way.
     */
    private static final float[] P5_13 = {0, 0, 1, 0, 0.85714286f, 1, 0, 1};
    private static final float[] P5_14 = {0.16666667f, 0, 1, 0, 1, 1, 0, 1};
    private static final float[] P5_15 = {0.25f, 0, 1, 0, 1, 1, 0, 1};
    private static final float[] P5_16 = {0.16666667f, 0, 1, 0, 0.8333333f, 1, 0, 1};
    private static final float[] P5_17 = {0, 0, 1, 0, 0.75f, 1, 0, 1};
    private static final float[] P5_18 = {0, 0, 1, 0, 0.8f, 1, 0, 1};
    private static final float[] P5_19 = {0.125f, 0, 1, 0, 1, 1, 0, 1};
    private static final float[] P5_21 = {0.2f, 0, 1, 0, 1, 1, 0, 1};
    private static final float[] P5_22 = {0, 0, 1, 0, 0.875f, 1, 0, 1};
    /**
     * In a 300 by 200 cell the vertices are (0,0), (250,0), (300,200) and (0,133.3): the right
     * edge slants out to the bottom-right corner and the bottom edge climbs to two thirds of the
     * way down the left.
     */
    private static final float[] P6_1 = {0, 0, 0.8333333f, 0, 1, 1, 0, 0.6666667f};
    /**
     * A triangle over the right side whose third vertex is an eighth of the way along the top.
     */
    private static final float[] P6_2 = {0.125f, 0, 1, 0, 1, 1};
    /**
     * Only the top-left vertex is a box corner: (42.9,120), (0,0), (300,100), (300,160) in a 300
     * by 200 cell, where 0.142857143 is 1/7.
     */
    private static final float[] P6_3 = {0.142857143f, 0.6f, 0, 0, 1, 0.5f, 1, 0.8f};
    private static final float[] P6_4 = {1, 1, 0.16666667f, 1, 0, 0, 1, 0.33333333f};
    /**
     * A triangle over the left side whose third vertex is seven eighths of the way along the
     * bottom.
     */
    private static final float[] P6_5 = {0.875f, 1, 0, 1, 0, 0};
    /**
     * Only the bottom-right vertex is a box corner; the first vertex, (257.1, 80) in a 300 by 200
     * cell, lies inside the box.
     */
    private static final float[] P6_6 = {0.85714286f, 0.4f, 0, 0.2f, 0, 0.5f, 1, 1};
    /**
     * A staircase of eight vertices with steps of a third each way that fills the lower-left:
     * (0,0), (100,0), (100,66.7), (200,66.7), (200,133.3), (300,133.3), (300,200), (0,200) in a
     * 300 by 200 cell.
     */
    private static final float[] P6_7 = {0, 0, 0.33333333f, 0, 0.33333333f, 0.33333333f, 0.6666667f, 0.33333333f, 0.6666667f, 0.6666667f, 1, 0.6666667f, 1, 1, 0, 1};
    /**
     * A staircase in thirds covering the whole top row, the right two thirds of the middle row and
     * the right third of the bottom row.
     */
    private static final float[] P6_8 = {0, 0, 1, 0, 1, 1, 0.6666667f, 1, 0.6666667f, 0.6666667f, 0.33333333f, 0.6666667f, 0.33333333f, 0.33333333f, 0, 0.33333333f};
    /**
     * A staircase in thirds covering the whole top row, the left two thirds of the middle row and
     * the left third of the bottom row.
     */
    private static final float[] P6_13 = {0, 0, 1, 0, 1, 0.33333333f, 0.6666667f, 0.33333333f, 0.6666667f, 0.6666667f, 0.33333333f, 0.6666667f, 0.33333333f, 1, 0, 1};
    /**
     * A staircase in thirds covering the right third of the top row, the right two thirds of the
     * middle row and the whole bottom row.
     */
    private static final float[] P6_14 = {1, 0, 1, 1, 0, 1, 0, 0.6666667f, 0.33333333f, 0.6666667f, 0.33333333f, 0.33333333f, 0.6666667f, 0.33333333f, 0.6666667f, 0};
    /**
     * P8_1 to P8_8 are only the four diagonal halves of P2_7 to P2_10, each used twice, in the
     * order upper-left, lower-right, lower-left, upper-right, upper-right, lower-left, upper-left,
     * lower-right.
     */
    private static final float[] P8_1 = {0, 0, 1, 0, 0, 1};
    private static final float[] P8_2 = {1, 0, 1, 1, 0, 1};
    private static final float[] P8_3 = {0, 0, 1, 1, 0, 1};
    private static final float[] P8_4 = {0, 0, 1, 0, 1, 1};
    private static final float[] P8_5 = {0, 0, 1, 0, 1, 1};
    private static final float[] P8_6 = {0, 0, 1, 1, 0, 1};
    private static final float[] P8_7 = {0, 0, 1, 0, 0, 1};
    private static final float[] P8_8 = {1, 0, 1, 1, 0, 1};
    /**
     * P9_1 to P9_9 are four-sided shapes with a slanted left edge, right edge or both; here the
     * bottom ends at two thirds of the width, (200,200) in a 300 by 200 cell.
     */
    private static final float[] P9_1 = {0, 0, 1, 0, 0.6666667f, 1, 0, 1};
    /**
     * A parallelogram: in a 300 wide cell the top runs from 37.5 to 300 and the bottom from 0 to
     * 262.5, both seven eighths long.
     */
    private static final float[] P9_2 = {0.125f, 0, 1, 0, 0.875f, 1, 0, 1};
    private static final float[] P9_3 = {0.33333333f, 0, 1, 0, 1, 1, 0, 1};
    private static final float[] P9_4 = {0, 0, 0.75f, 0, 1, 1, 0, 1};
    /**
     * A parallelogram leaning the other way: in a 300 wide cell the top runs from 0 to 250 and the
     * bottom from 50 to 300.
     */
    private static final float[] P9_5 = {0, 0, 0.8333333f, 0, 1, 1, 0.16666667f, 1};
    private static final float[] P9_6 = {0, 0, 1, 0, 1, 1, 0.25f, 1};
    private static final float[] P9_7 = {0, 0, 1, 0, 0.8f, 1, 0, 1};
    /**
     * A parallelogram: in a 300 wide cell the top runs from 75 to 300 and the bottom from 0 to
     * 225, both three quarters long.
     */
    private static final float[] P9_8 = {0.25f, 0, 1, 0, 0.75f, 1, 0, 1};
    private static final float[] P9_9 = {0.2f, 0, 1, 0, 1, 1, 0, 1};
    /**
     * The bottom edge climbs from the bottom-right corner to 0.6707317 of the height on the left,
     * about (0,134.1) in a 300 by 200 cell; P9_23 makes the same cut on the right side.
     */
    private static final float[] P9_21 = {0, 0, 1, 0, 1, 1, 0, 0.6707317f};
    private static final float[] P9_23 = {0, 0, 1, 0, 1, 0.6707317f, 0, 1};
    /**
     * A trapezoid with the full right side that narrows to the left side between 0.3 and 0.7 of
     * the height; P9_28 narrows to the right side in the same way.
     */
    private static final float[] P9_24 = {1, 0, 1, 1, 0, 0.7f, 0, 0.3f};
    /**
     * 0.3292683 is 1 minus 0.6707317. The top edge falls from the top-left corner to that height
     * on the right, and P9_27 makes the same cut from the left.
     */
    private static final float[] P9_25 = {0, 0, 1, 0.3292683f, 1, 1, 0, 1};
    private static final float[] P9_27 = {0, 0.3292683f, 1, 0, 1, 1, 0, 1};
    private static final float[] P9_28 = {0, 0, 1, 0.3f, 1, 0.7f, 0, 1};

    /**
     * Vertex i becomes (table[2i] times w, table[2i+1] times h), so P2_1 in a 300 by 200 cell
     * gives (0,0), (300,0), (150,200), (0,200). The same scaled points also go to the container's
     * image view, so a null container throws.
     */
    private static Path polygon(float[] table, float w, float h, CollageItemContainer container) {
        // Integer division pairs the values, so a trailing unpaired value is ignored; an empty
        // table gives an empty path and an empty point array.
        PointF[] points = new PointF[table.length / 2];
        Path path = new Path();
        for (int i = 0; i < points.length; i++) {
            points[i] = new PointF(table[2 * i] * w, table[2 * i + 1] * h);
            // The first vertex starts the contour and each later vertex adds a straight edge;
            // close then adds the edge from the last vertex back to the first.
            if (i == 0) {
                path.moveTo(points[i].x, points[i].y);
            } else {
                path.lineTo(points[i].x, points[i].y);
            }
        }
        path.close();
        // No other method here sets these points, so heart, circle and rect leave the image view's
        // points as they were.
        container.getImageViewCollage().setListPointOfPath(points);
        return path;
    }

    // Two lobes at the top meeting in a dip at a quarter of the height, and a point at the bottom.
    public static Path heart(float w, float h) {
        Path path = new Path();
        // The outline starts at the dip between the lobes, (100, 50) in a 200 by 200 box.
        path.moveTo(w / 2, h / 4);
        // The left lobe curves over towards the top-left and comes down to (0, 0.3h), which is (0,
        // 60) when h is 200.
        path.cubicTo(w * 0.35f, 0, 0, 0, 0, h * 0.3f);
        // The left side runs down to the bottom point (w/2, h).
        path.cubicTo(0, h * 0.6f, w * 0.35f, h * 0.75f, w / 2, h);
        // The right side rises from the bottom point to (w, 0.3h), with control points that mirror
        // those of the left side.
        path.cubicTo(w * 0.65f, h * 0.75f, w, h * 0.6f, w, h * 0.3f);
        // The right lobe returns to the dip; its control points at 0.65w mirror the left lobe's at
        // 0.35w about x = w/2, so the heart is symmetric.
        path.cubicTo(w, 0, w * 0.65f, 0, w / 2, h / 4);
        path.close();
        return path;
    }

    // The largest circle centred in the box.
    public static Path circle(float w, float h, Path.Direction direction) {
        Path path = new Path();
        // The radius is half the shorter side, so in a 300 by 200 box the radius is 100 and 50 px
        // strips are left uncovered on the left and the right.
        path.addCircle(w / 2, h / 2, Math.min(w, h) / 2, direction);
        return path;
    }

    public static Path rect(float w, float h, float radius, Path.Direction direction) {
        Path path = new Path();
        // radius sets both the x and y corner radii: 0 gives square corners, and 20 in a 300 by
        // 200 box rounds each corner with a 20 px arc.
        path.addRoundRect(new RectF(0, 0, w, h), radius, radius, direction);
        return path;
    }

    /**
     * hexagonShape2 and hexagonShape7 both trace HEXAGON, whose vertices are (75,0), (225,0),
     * (300,100), (225,200), (75,200), (0,100) in a 300 by 200 cell.
     */
    public static Path hexagonShape2(float w, float h, CollageItemContainer c) {
        return polygon(HEXAGON, w, h, c);
    }

    public static Path hexagonShape7(float w, float h, CollageItemContainer c) {
        return polygon(HEXAGON, w, h, c);
    }

    public static Path path2_1(float w, float h, CollageItemContainer c) {
        return polygon(P2_1, w, h, c);
    }

    public static Path path2_2(float w, float h, CollageItemContainer c) {
        return polygon(P2_2, w, h, c);
    }

    public static Path path2_3(float w, float h, CollageItemContainer c) {
        return polygon(P2_3, w, h, c);
    }

    public static Path path2_4(float w, float h, CollageItemContainer c) {
        return polygon(P2_4, w, h, c);
    }

    public static Path path2_5(float w, float h, CollageItemContainer c) {
        return polygon(P2_5, w, h, c);
    }

    public static Path path2_6(float w, float h, CollageItemContainer c) {
        return polygon(P2_6, w, h, c);
    }

    public static Path path2_7(float w, float h, CollageItemContainer c) {
        return polygon(P2_7, w, h, c);
    }

    public static Path path2_8(float w, float h, CollageItemContainer c) {
        return polygon(P2_8, w, h, c);
    }

    public static Path path2_9(float w, float h, CollageItemContainer c) {
        return polygon(P2_9, w, h, c);
    }

    public static Path path2_10(float w, float h, CollageItemContainer c) {
        return polygon(P2_10, w, h, c);
    }

    public static Path path2_11(float w, float h, CollageItemContainer c) {
        return polygon(P2_11, w, h, c);
    }

    public static Path path2_12(float w, float h, CollageItemContainer c) {
        return polygon(P2_12, w, h, c);
    }

    public static Path path3_1(float w, float h, CollageItemContainer c) {
        return polygon(P3_1, w, h, c);
    }

    public static Path path3_2(float w, float h, CollageItemContainer c) {
        return polygon(P3_2, w, h, c);
    }

    public static Path path3_3(float w, float h, CollageItemContainer c) {
        return polygon(P3_3, w, h, c);
    }

    public static Path path3_4(float w, float h, CollageItemContainer c) {
        return polygon(P3_4, w, h, c);
    }

    public static Path path3_5(float w, float h, CollageItemContainer c) {
        return polygon(P3_5, w, h, c);
    }

    public static Path path3_6(float w, float h, CollageItemContainer c) {
        return polygon(P3_6, w, h, c);
    }

    public static Path path3_7(float w, float h, CollageItemContainer c) {
        return polygon(P3_7, w, h, c);
    }

    public static Path path3_8(float w, float h, CollageItemContainer c) {
        return polygon(P3_8, w, h, c);
    }

    public static Path path3_9(float w, float h, CollageItemContainer c) {
        return polygon(P3_9, w, h, c);
    }

    public static Path path3_10(float w, float h, CollageItemContainer c) {
        return polygon(P3_10, w, h, c);
    }

    public static Path path3_11(float w, float h, CollageItemContainer c) {
        return polygon(P3_11, w, h, c);
    }

    public static Path path3_12(float w, float h, CollageItemContainer c) {
        return polygon(P3_12, w, h, c);
    }

    public static Path path3_13(float w, float h, CollageItemContainer c) {
        return polygon(P3_13, w, h, c);
    }

    public static Path path3_14(float w, float h, CollageItemContainer c) {
        return polygon(P3_14, w, h, c);
    }

    public static Path path3_15(float w, float h, CollageItemContainer c) {
        return polygon(P3_15, w, h, c);
    }

    public static Path path3_16(float w, float h, CollageItemContainer c) {
        return polygon(P3_16, w, h, c);
    }

    public static Path path3_17(float w, float h, CollageItemContainer c) {
        return polygon(P3_17, w, h, c);
    }

    public static Path path3_18(float w, float h, CollageItemContainer c) {
        return polygon(P3_18, w, h, c);
    }

    public static Path path3_19(float w, float h, CollageItemContainer c) {
        return polygon(P3_19, w, h, c);
    }

    public static Path path3_20(float w, float h, CollageItemContainer c) {
        return polygon(P3_20, w, h, c);
    }

    public static Path path3_21(float w, float h, CollageItemContainer c) {
        return polygon(P3_21, w, h, c);
    }

    public static Path path3_22(float w, float h, CollageItemContainer c) {
        return polygon(P3_22, w, h, c);
    }

    public static Path path3_23(float w, float h, CollageItemContainer c) {
        return polygon(P3_23, w, h, c);
    }

    public static Path path3_24(float w, float h, CollageItemContainer c) {
        return polygon(P3_24, w, h, c);
    }

    public static Path path3_25(float w, float h, CollageItemContainer c) {
        return polygon(P3_25, w, h, c);
    }

    public static Path path3_26(float w, float h, CollageItemContainer c) {
        return polygon(P3_26, w, h, c);
    }

    public static Path path3_27(float w, float h, CollageItemContainer c) {
        return polygon(P3_27, w, h, c);
    }

    public static Path path3_28(float w, float h, CollageItemContainer c) {
        return polygon(P3_28, w, h, c);
    }

    /**
     * The methods without a table of their own (path3_29, 3_33, 3_36, 3_37, 5_5, 5_20, 5_55, 5_66,
     * 9_22, 9_26, 9_29, 9_34, 9_38, 9_39 and pathRect) all trace RECT and still set the
     * container's touch points.
     */
    public static Path path3_29(float w, float h, CollageItemContainer c) {
        return polygon(RECT, w, h, c);
    }

    public static Path path3_30(float w, float h, CollageItemContainer c) {
        return polygon(P3_30, w, h, c);
    }

    public static Path path3_31(float w, float h, CollageItemContainer c) {
        return polygon(P3_31, w, h, c);
    }

    public static Path path3_32(float w, float h, CollageItemContainer c) {
        return polygon(P3_32, w, h, c);
    }

    public static Path path3_33(float w, float h, CollageItemContainer c) {
        return polygon(RECT, w, h, c);
    }

    public static Path path3_34(float w, float h, CollageItemContainer c) {
        return polygon(P3_34, w, h, c);
    }

    public static Path path3_35(float w, float h, CollageItemContainer c) {
        return polygon(P3_35, w, h, c);
    }

    public static Path path3_36(float w, float h, CollageItemContainer c) {
        return polygon(RECT, w, h, c);
    }

    public static Path path3_37(float w, float h, CollageItemContainer c) {
        return polygon(RECT, w, h, c);
    }

    public static Path path3_38(float w, float h, CollageItemContainer c) {
        return polygon(P3_38, w, h, c);
    }

    public static Path path3_39(float w, float h, CollageItemContainer c) {
        return polygon(P3_39, w, h, c);
    }

    public static Path path3_40(float w, float h, CollageItemContainer c) {
        return polygon(P3_40, w, h, c);
    }

    public static Path path3_41(float w, float h, CollageItemContainer c) {
        return polygon(P3_41, w, h, c);
    }

    public static Path path3_42(float w, float h, CollageItemContainer c) {
        return polygon(P3_42, w, h, c);
    }

    public static Path path3_43(float w, float h, CollageItemContainer c) {
        return polygon(P3_43, w, h, c);
    }

    public static Path path3_44(float w, float h, CollageItemContainer c) {
        return polygon(P3_44, w, h, c);
    }

    public static Path path3_45(float w, float h, CollageItemContainer c) {
        return polygon(P3_45, w, h, c);
    }

    public static Path path3_46(float w, float h, CollageItemContainer c) {
        return polygon(P3_46, w, h, c);
    }

    public static Path path3_47(float w, float h, CollageItemContainer c) {
        return polygon(P3_47, w, h, c);
    }

    public static Path path3_48(float w, float h, CollageItemContainer c) {
        return polygon(P3_48, w, h, c);
    }

    public static Path path3_49(float w, float h, CollageItemContainer c) {
        return polygon(P3_49, w, h, c);
    }

    public static Path path3_50(float w, float h, CollageItemContainer c) {
        return polygon(P3_50, w, h, c);
    }

    public static Path path3_51(float w, float h, CollageItemContainer c) {
        return polygon(P3_51, w, h, c);
    }

    public static Path path3_52(float w, float h, CollageItemContainer c) {
        return polygon(P3_52, w, h, c);
    }

    public static Path path3_53(float w, float h, CollageItemContainer c) {
        return polygon(P3_53, w, h, c);
    }

    public static Path path3_54(float w, float h, CollageItemContainer c) {
        return polygon(P3_54, w, h, c);
    }

    public static Path path3_55(float w, float h, CollageItemContainer c) {
        return polygon(P3_55, w, h, c);
    }

    public static Path path3_56(float w, float h, CollageItemContainer c) {
        return polygon(P3_56, w, h, c);
    }

    public static Path path3_57(float w, float h, CollageItemContainer c) {
        return polygon(P3_57, w, h, c);
    }

    public static Path path3_58(float w, float h, CollageItemContainer c) {
        return polygon(P3_58, w, h, c);
    }

    public static Path path3_59(float w, float h, CollageItemContainer c) {
        return polygon(P3_59, w, h, c);
    }

    public static Path path3_60(float w, float h, CollageItemContainer c) {
        return polygon(P3_60, w, h, c);
    }

    public static Path path3_61(float w, float h, CollageItemContainer c) {
        return polygon(P3_61, w, h, c);
    }

    public static Path path3_62(float w, float h, CollageItemContainer c) {
        return polygon(P3_62, w, h, c);
    }

    public static Path path3_63(float w, float h, CollageItemContainer c) {
        return polygon(P3_63, w, h, c);
    }

    public static Path path4_1(float w, float h, CollageItemContainer c) {
        return polygon(P4_1, w, h, c);
    }

    public static Path path4_2(float w, float h, CollageItemContainer c) {
        return polygon(P4_2, w, h, c);
    }

    public static Path path4_3(float w, float h, CollageItemContainer c) {
        return polygon(P4_3, w, h, c);
    }

    public static Path path4_4(float w, float h, CollageItemContainer c) {
        return polygon(P4_4, w, h, c);
    }

    public static Path path4_5(float w, float h, CollageItemContainer c) {
        return polygon(P4_5, w, h, c);
    }

    public static Path path4_6(float w, float h, CollageItemContainer c) {
        return polygon(P4_6, w, h, c);
    }

    public static Path path4_7(float w, float h, CollageItemContainer c) {
        return polygon(P4_7, w, h, c);
    }

    public static Path path4_8(float w, float h, CollageItemContainer c) {
        return polygon(P4_8, w, h, c);
    }

    public static Path path4_9(float w, float h, CollageItemContainer c) {
        return polygon(P4_9, w, h, c);
    }

    public static Path path4_11(float w, float h, CollageItemContainer c) {
        return polygon(P4_11, w, h, c);
    }

    public static Path path4_14(float w, float h, CollageItemContainer c) {
        return polygon(P4_14, w, h, c);
    }

    public static Path path4_16(float w, float h, CollageItemContainer c) {
        return polygon(P4_16, w, h, c);
    }

    public static Path path4_17(float w, float h, CollageItemContainer c) {
        return polygon(P4_17, w, h, c);
    }

    public static Path path4_18(float w, float h, CollageItemContainer c) {
        return polygon(P4_18, w, h, c);
    }

    public static Path path4_19(float w, float h, CollageItemContainer c) {
        return polygon(P4_19, w, h, c);
    }

    public static Path path4_20(float w, float h, CollageItemContainer c) {
        return polygon(P4_20, w, h, c);
    }

    public static Path path4_21(float w, float h, CollageItemContainer c) {
        return polygon(P4_21, w, h, c);
    }

    public static Path path4_22(float w, float h, CollageItemContainer c) {
        return polygon(P4_22, w, h, c);
    }

    public static Path path4_23(float w, float h, CollageItemContainer c) {
        return polygon(P4_23, w, h, c);
    }

    public static Path path4_24(float w, float h, CollageItemContainer c) {
        return polygon(P4_24, w, h, c);
    }

    public static Path path4_25(float w, float h, CollageItemContainer c) {
        return polygon(P4_25, w, h, c);
    }

    public static Path path4_26(float w, float h, CollageItemContainer c) {
        return polygon(P4_26, w, h, c);
    }

    public static Path path4_27(float w, float h, CollageItemContainer c) {
        return polygon(P4_27, w, h, c);
    }

    public static Path path4_28(float w, float h, CollageItemContainer c) {
        return polygon(P4_28, w, h, c);
    }

    public static Path path4_29(float w, float h, CollageItemContainer c) {
        return polygon(P4_29, w, h, c);
    }

    public static Path path4_30(float w, float h, CollageItemContainer c) {
        return polygon(P4_30, w, h, c);
    }

    public static Path path4_31(float w, float h, CollageItemContainer c) {
        return polygon(P4_31, w, h, c);
    }

    public static Path path4_32(float w, float h, CollageItemContainer c) {
        return polygon(P4_32, w, h, c);
    }

    public static Path path4_33(float w, float h, CollageItemContainer c) {
        return polygon(P4_33, w, h, c);
    }

    public static Path path4_34(float w, float h, CollageItemContainer c) {
        return polygon(P4_34, w, h, c);
    }

    public static Path path4_35(float w, float h, CollageItemContainer c) {
        return polygon(P4_35, w, h, c);
    }

    public static Path path4_36(float w, float h, CollageItemContainer c) {
        return polygon(P4_36, w, h, c);
    }

    public static Path path4_37(float w, float h, CollageItemContainer c) {
        return polygon(P4_37, w, h, c);
    }

    public static Path path4_38(float w, float h, CollageItemContainer c) {
        return polygon(P4_38, w, h, c);
    }

    public static Path path4_39(float w, float h, CollageItemContainer c) {
        return polygon(P4_39, w, h, c);
    }

    public static Path path4_40(float w, float h, CollageItemContainer c) {
        return polygon(P4_40, w, h, c);
    }

    public static Path path5_1(float w, float h, CollageItemContainer c) {
        return polygon(P5_1, w, h, c);
    }

    public static Path path5_2(float w, float h, CollageItemContainer c) {
        return polygon(P5_2, w, h, c);
    }

    public static Path path5_3(float w, float h, CollageItemContainer c) {
        return polygon(P5_3, w, h, c);
    }

    public static Path path5_4(float w, float h, CollageItemContainer c) {
        return polygon(P5_4, w, h, c);
    }

    public static Path path5_5(float w, float h, CollageItemContainer c) {
        return polygon(RECT, w, h, c);
    }

    /**
     * Traces DIAMOND, as path9_11 does: (150,0), (300,100), (150,200), (0,100) in a 300 by 200
     * cell.
     */
    public static Path path5_6(float w, float h, CollageItemContainer c) {
        return polygon(DIAMOND, w, h, c);
    }

    public static Path path5_8(float w, float h, CollageItemContainer c) {
        return polygon(P5_8, w, h, c);
    }

    public static Path path5_9(float w, float h, CollageItemContainer c) {
        return polygon(P5_9, w, h, c);
    }

    public static Path path5_10(float w, float h, CollageItemContainer c) {
        return polygon(P5_10, w, h, c);
    }

    public static Path path5_11(float w, float h, CollageItemContainer c) {
        return polygon(P5_11, w, h, c);
    }

    public static Path path5_13(float w, float h, CollageItemContainer c) {
        return polygon(P5_13, w, h, c);
    }

    public static Path path5_14(float w, float h, CollageItemContainer c) {
        return polygon(P5_14, w, h, c);
    }

    public static Path path5_15(float w, float h, CollageItemContainer c) {
        return polygon(P5_15, w, h, c);
    }

    public static Path path5_16(float w, float h, CollageItemContainer c) {
        return polygon(P5_16, w, h, c);
    }

    public static Path path5_17(float w, float h, CollageItemContainer c) {
        return polygon(P5_17, w, h, c);
    }

    public static Path path5_18(float w, float h, CollageItemContainer c) {
        return polygon(P5_18, w, h, c);
    }

    public static Path path5_19(float w, float h, CollageItemContainer c) {
        return polygon(P5_19, w, h, c);
    }

    public static Path path5_20(float w, float h, CollageItemContainer c) {
        return polygon(RECT, w, h, c);
    }

    public static Path path5_21(float w, float h, CollageItemContainer c) {
        return polygon(P5_21, w, h, c);
    }

    public static Path path5_22(float w, float h, CollageItemContainer c) {
        return polygon(P5_22, w, h, c);
    }

    /**
     * Traces OCTAGON. In a 300 by 200 cell the top edge spans 90 to 210 and the top-left cut runs
     * from (0,60) to (90,0).
     */
    public static Path path5_23(float w, float h, CollageItemContainer c) {
        return polygon(OCTAGON, w, h, c);
    }

    public static Path path5_55(float w, float h, CollageItemContainer c) {
        return polygon(RECT, w, h, c);
    }

    public static Path path5_66(float w, float h, CollageItemContainer c) {
        return polygon(RECT, w, h, c);
    }

    public static Path path6_1(float w, float h, CollageItemContainer c) {
        return polygon(P6_1, w, h, c);
    }

    public static Path path6_2(float w, float h, CollageItemContainer c) {
        return polygon(P6_2, w, h, c);
    }

    public static Path path6_3(float w, float h, CollageItemContainer c) {
        return polygon(P6_3, w, h, c);
    }

    public static Path path6_4(float w, float h, CollageItemContainer c) {
        return polygon(P6_4, w, h, c);
    }

    public static Path path6_5(float w, float h, CollageItemContainer c) {
        return polygon(P6_5, w, h, c);
    }

    public static Path path6_6(float w, float h, CollageItemContainer c) {
        return polygon(P6_6, w, h, c);
    }

    public static Path path6_7(float w, float h, CollageItemContainer c) {
        return polygon(P6_7, w, h, c);
    }

    public static Path path6_8(float w, float h, CollageItemContainer c) {
        return polygon(P6_8, w, h, c);
    }

    public static Path path6_13(float w, float h, CollageItemContainer c) {
        return polygon(P6_13, w, h, c);
    }

    public static Path path6_14(float w, float h, CollageItemContainer c) {
        return polygon(P6_14, w, h, c);
    }

    public static Path path8_1(float w, float h, CollageItemContainer c) {
        return polygon(P8_1, w, h, c);
    }

    public static Path path8_2(float w, float h, CollageItemContainer c) {
        return polygon(P8_2, w, h, c);
    }

    public static Path path8_3(float w, float h, CollageItemContainer c) {
        return polygon(P8_3, w, h, c);
    }

    public static Path path8_4(float w, float h, CollageItemContainer c) {
        return polygon(P8_4, w, h, c);
    }

    public static Path path8_5(float w, float h, CollageItemContainer c) {
        return polygon(P8_5, w, h, c);
    }

    public static Path path8_6(float w, float h, CollageItemContainer c) {
        return polygon(P8_6, w, h, c);
    }

    public static Path path8_7(float w, float h, CollageItemContainer c) {
        return polygon(P8_7, w, h, c);
    }

    public static Path path8_8(float w, float h, CollageItemContainer c) {
        return polygon(P8_8, w, h, c);
    }

    public static Path path9_1(float w, float h, CollageItemContainer c) {
        return polygon(P9_1, w, h, c);
    }

    public static Path path9_2(float w, float h, CollageItemContainer c) {
        return polygon(P9_2, w, h, c);
    }

    public static Path path9_3(float w, float h, CollageItemContainer c) {
        return polygon(P9_3, w, h, c);
    }

    public static Path path9_4(float w, float h, CollageItemContainer c) {
        return polygon(P9_4, w, h, c);
    }

    public static Path path9_5(float w, float h, CollageItemContainer c) {
        return polygon(P9_5, w, h, c);
    }

    public static Path path9_6(float w, float h, CollageItemContainer c) {
        return polygon(P9_6, w, h, c);
    }

    public static Path path9_7(float w, float h, CollageItemContainer c) {
        return polygon(P9_7, w, h, c);
    }

    public static Path path9_8(float w, float h, CollageItemContainer c) {
        return polygon(P9_8, w, h, c);
    }

    public static Path path9_9(float w, float h, CollageItemContainer c) {
        return polygon(P9_9, w, h, c);
    }

    public static Path path9_11(float w, float h, CollageItemContainer c) {
        return polygon(DIAMOND, w, h, c);
    }

    public static Path path9_21(float w, float h, CollageItemContainer c) {
        return polygon(P9_21, w, h, c);
    }

    public static Path path9_22(float w, float h, CollageItemContainer c) {
        return polygon(RECT, w, h, c);
    }

    public static Path path9_23(float w, float h, CollageItemContainer c) {
        return polygon(P9_23, w, h, c);
    }

    public static Path path9_24(float w, float h, CollageItemContainer c) {
        return polygon(P9_24, w, h, c);
    }

    public static Path path9_25(float w, float h, CollageItemContainer c) {
        return polygon(P9_25, w, h, c);
    }

    public static Path path9_26(float w, float h, CollageItemContainer c) {
        return polygon(RECT, w, h, c);
    }

    public static Path path9_27(float w, float h, CollageItemContainer c) {
        return polygon(P9_27, w, h, c);
    }

    public static Path path9_28(float w, float h, CollageItemContainer c) {
        return polygon(P9_28, w, h, c);
    }

    public static Path path9_29(float w, float h, CollageItemContainer c) {
        return polygon(RECT, w, h, c);
    }

    public static Path path9_34(float w, float h, CollageItemContainer c) {
        return polygon(RECT, w, h, c);
    }

    public static Path path9_38(float w, float h, CollageItemContainer c) {
        return polygon(RECT, w, h, c);
    }

    public static Path path9_39(float w, float h, CollageItemContainer c) {
        return polygon(RECT, w, h, c);
    }

    public static Path pathRect(float w, float h, CollageItemContainer c) {
        return polygon(RECT, w, h, c);
    }
}
