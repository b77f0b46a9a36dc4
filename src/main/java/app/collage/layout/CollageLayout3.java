/*
 * Builds one of 38 fixed three-cell arrangements inside a totalWidth by totalHeight area, picked
 * by the integer given to buildLayout. Each branch writes the inherited scratch fields for
 * position and size, then constructs an ItemCollage from them, so each cell is fixed when it is
 * created. Arrangements 1 to 12 split the area into halves, thirds or percentage strips and finish
 * in a shared tail that appends the third cell. Arrangements 13 to 38 return early after tagging
 * cells with a ShapeType. The returned list is the inherited collages field itself, emptied and
 * refilled on each call, or null for an unknown number.
 */
package app.collage.layout;

import shape.ShapeType;
import baby.photo.frame.baby.photo.editor.Model.ItemCollage;

import java.util.ArrayList;

/**
 * All layout state is inherited from CollageLayoutBase. This class declares no fields of its own
 * and adds only the arrangement table in buildLayout.
 */
public class CollageLayout3 extends CollageLayoutBase {
    /**
     * Passes both floats straight to the base constructor and does nothing else, so any sizing
     * that buildLayout reads comes from inherited fields.
     */
    public CollageLayout3(float f, float f2) {
        super(f, f2);
    }

    /**
     * Returns the three cells for arrangement i in index order 0, 1, 2, each with an offset and
     * size in the same units as totalWidth and totalHeight. The index passed to each ItemCollage
     * matches its position in the list. The result is the shared collages list, so a caller that
     * keeps the returned reference sees it cleared and refilled by the next call. For i below 1 or
     * above 38 the list is emptied and null is returned.
     */
    public ArrayList buildLayout(int i) {
        // Holds the third cell for arrangements 1 to 12. Those branches leave without adding it
        // and hand it to the shared tail at the end of the method.
        ItemCollage itemCollage;
        // Clearing first keeps the list at exactly three entries. Without it, repeated calls would
        // keep appending to the cells of earlier layouts. The clear also runs for an unknown i, so
        // that case leaves the list empty before returning null.
        this.collages.clear();
        if (i == 1) {
            // Arrangement 1 is three equal vertical strips, each colWidth wide and full height.
            // With totalWidth 300 the strips start at x 0, 100 and 200. rowHeight is zeroed and is
            // not read in this branch.
            this.colWidth = this.totalWidth / 3.0f;
            this.rowHeight = 0.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.colWidth;
            this.cellHeight = this.totalHeight;
            // The constructor receives the current field values, so reassigning offsetX and the
            // rest for the next cell does not move this one. Every field a cell needs must
            // therefore be set before its constructor call.
            ItemCollage itemCollage2 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            // current always ends on the most recently built cell. The list, not current, carries
            // the full set.
            this.current = itemCollage2;
            this.collages.add(itemCollage2);
            this.index = 1;
            this.offsetX = this.colWidth;
            this.offsetY = 0.0f;
            // offsetX was just set to colWidth, so this width is also colWidth and the middle
            // strip matches the other two.
            this.cellWidth = this.offsetX;
            this.cellHeight = this.totalHeight;
            ItemCollage itemCollage3 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.current = itemCollage3;
            this.collages.add(itemCollage3);
            this.index = 2;
            // The third strip starts two column widths in, so the three strips together span
            // totalWidth, up to float rounding of the division by three.
            this.offsetX = this.colWidth * 2.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.colWidth;
            this.cellHeight = this.totalHeight;
            // The third strip is kept in the local rather than added here. The tail at the end of
            // the method adds it.
            itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
        } else if (i == 2) {
            // Arrangement 2 is three equal horizontal bands, each full width and rowHeight tall.
            // With totalHeight 600, rowHeight is 200 and the bands start at y 0, 200 and 400.
            this.colWidth = 0.0f;
            this.rowHeight = this.totalHeight / 3.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.totalWidth;
            this.cellHeight = this.rowHeight;
            ItemCollage itemCollage4 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.current = itemCollage4;
            this.collages.add(itemCollage4);
            this.index = 1;
            this.offsetX = 0.0f;
            this.offsetY = this.rowHeight;
            this.cellWidth = this.totalWidth;
            this.cellHeight = this.rowHeight;
            ItemCollage itemCollage5 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.current = itemCollage5;
            this.collages.add(itemCollage5);
            this.index = 2;
            this.offsetX = 0.0f;
            // Two rowHeights down is 400 for totalHeight 600, so the bands tile the height with no
            // gap.
            this.offsetY = this.rowHeight * 2.0f;
            this.cellWidth = this.totalWidth;
            this.cellHeight = this.rowHeight;
            itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
        } else if (i == 3) {
            // Arrangement 3 is three columns, each 90 percent of the height, stepped downward from
            // left to right. With totalHeight 600, rowHeight is 600 / 100 * 90 = 540.
            this.colWidth = this.totalWidth / 3.0f;
            this.rowHeight = (this.totalHeight / 100.0f) * 90.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.colWidth;
            this.cellHeight = this.rowHeight;
            ItemCollage itemCollage6 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.current = itemCollage6;
            this.collages.add(itemCollage6);
            this.index = 1;
            this.offsetX = this.colWidth;
            // Centers the middle column vertically: 600 / 2 - 540 / 2 = 30, so it runs from 30 to
            // 570.
            this.offsetY = (this.totalHeight / 2.0f) - (this.rowHeight / 2.0f);
            this.cellWidth = this.offsetX;
            this.cellHeight = this.rowHeight;
            ItemCollage itemCollage7 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.current = itemCollage7;
            this.collages.add(itemCollage7);
            this.index = 2;
            this.offsetX = this.colWidth * 2.0f;
            // Bottom-aligns the right column: 600 - 540 = 60, so the three tops sit at 0, 30 and
            // 60.
            this.offsetY = this.totalHeight - this.rowHeight;
            this.cellWidth = this.colWidth;
            this.cellHeight = this.rowHeight;
            itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
        } else if (i == 4) {
            // Arrangement 4 is three columns whose heights step down from full height to 95 and
            // then 85 percent, all resting on the bottom edge. Here rowHeight is one percent of
            // totalHeight rather than a row size; with totalHeight 600 it is 6.
            this.colWidth = this.totalWidth / 3.0f;
            this.rowHeight = this.totalHeight / 100.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.colWidth;
            // The first column uses totalHeight directly, so it is the only one that fills the
            // full height.
            this.cellHeight = this.totalHeight;
            ItemCollage itemCollage8 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.current = itemCollage8;
            this.collages.add(itemCollage8);
            this.index = 1;
            // In this branch cellWidth is set before offsetX because offsetX is copied from it.
            // Both equal colWidth.
            this.cellWidth = this.colWidth;
            // Ninety-five one-percent units give 6 * 95 = 570. The next line then puts the top at
            // 600 - 570 = 30, so the bottom meets the bottom edge of the area.
            this.cellHeight = this.rowHeight * 95.0f;
            this.offsetX = this.cellWidth;
            this.offsetY = this.totalHeight - this.cellHeight;
            ItemCollage itemCollage9 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.current = itemCollage9;
            this.collages.add(itemCollage9);
            this.index = 2;
            this.cellWidth = this.colWidth;
            // Eighty-five units give 6 * 85 = 510, with the top at 600 - 510 = 90.
            this.cellHeight = this.rowHeight * 85.0f;
            this.offsetX = this.colWidth * 2.0f;
            this.offsetY = this.totalHeight - this.cellHeight;
            itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
        } else if (i == 5) {
            // Arrangement 5 splits the left half into top and bottom quarters and makes the right
            // half one full-height cell. colWidth and rowHeight are zeroed, and every size comes
            // directly from totalWidth and totalHeight.
            this.colWidth = 0.0f;
            this.rowHeight = 0.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            // Both dimensions are halved, so this top-left quarter is 150 by 300 in a 300 by 600
            // area.
            this.cellWidth = this.totalWidth / 2.0f;
            this.cellHeight = this.totalHeight / 2.0f;
            ItemCollage itemCollage10 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.current = itemCollage10;
            this.collages.add(itemCollage10);
            this.index = 1;
            this.offsetX = 0.0f;
            // The second quarter starts at the vertical midpoint, directly under the first.
            this.offsetY = this.totalHeight / 2.0f;
            this.cellWidth = this.totalWidth / 2.0f;
            this.cellHeight = this.totalHeight / 2.0f;
            ItemCollage itemCollage11 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.current = itemCollage11;
            this.collages.add(itemCollage11);
            this.index = 2;
            // With a 300 by 600 area this cell sits at x 150 and is 150 wide and 600 tall, beside
            // the two 150 by 300 quarters on the left.
            this.offsetX = this.totalWidth / 2.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.totalWidth / 2.0f;
            this.cellHeight = this.totalHeight;
            itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
        } else if (i == 6) {
            // Arrangement 6 mirrors arrangement 5: the full-height cell is on the left and the
            // right half is split into top and bottom quarters.
            this.colWidth = 0.0f;
            this.rowHeight = 0.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.totalWidth / 2.0f;
            this.cellHeight = this.totalHeight;
            ItemCollage itemCollage12 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.current = itemCollage12;
            this.collages.add(itemCollage12);
            this.index = 1;
            // Both right-hand quarters start at the horizontal midpoint. The second one also moves
            // down to the vertical midpoint.
            this.offsetX = this.totalWidth / 2.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.totalWidth / 2.0f;
            this.cellHeight = this.totalHeight / 2.0f;
            ItemCollage itemCollage13 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.current = itemCollage13;
            this.collages.add(itemCollage13);
            this.index = 2;
            this.offsetX = this.totalWidth / 2.0f;
            this.offsetY = this.totalHeight / 2.0f;
            this.cellWidth = this.totalWidth / 2.0f;
            this.cellHeight = this.totalHeight / 2.0f;
            itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
        } else if (i == 7) {
            // Arrangement 7 is a full-width top half over two side-by-side bottom quarters.
            this.colWidth = 0.0f;
            this.rowHeight = 0.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            // The top cell spans the full width and half the height. The two bottom quarters split
            // the lower half at totalWidth / 2.
            this.cellWidth = this.totalWidth;
            this.cellHeight = this.totalHeight / 2.0f;
            ItemCollage itemCollage14 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.current = itemCollage14;
            this.collages.add(itemCollage14);
            this.index = 1;
            this.offsetX = 0.0f;
            this.offsetY = this.totalHeight / 2.0f;
            this.cellWidth = this.totalWidth / 2.0f;
            this.cellHeight = this.totalHeight / 2.0f;
            ItemCollage itemCollage15 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.current = itemCollage15;
            this.collages.add(itemCollage15);
            this.index = 2;
            this.offsetX = this.totalWidth / 2.0f;
            this.offsetY = this.totalHeight / 2.0f;
            this.cellWidth = this.totalWidth / 2.0f;
            this.cellHeight = this.totalHeight / 2.0f;
            itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
        } else if (i == 8) {
            // Arrangement 8 reverses arrangement 7: two top quarters above a full-width bottom
            // half.
            this.colWidth = 0.0f;
            this.rowHeight = 0.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.totalWidth / 2.0f;
            this.cellHeight = this.totalHeight / 2.0f;
            ItemCollage itemCollage16 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.current = itemCollage16;
            this.collages.add(itemCollage16);
            this.index = 1;
            this.offsetX = this.totalWidth / 2.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.totalWidth / 2.0f;
            this.cellHeight = this.totalHeight / 2.0f;
            ItemCollage itemCollage17 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.current = itemCollage17;
            this.collages.add(itemCollage17);
            this.index = 2;
            this.offsetX = 0.0f;
            this.offsetY = this.totalHeight / 2.0f;
            // The bottom cell is full width, unlike the two quarters above it.
            this.cellWidth = this.totalWidth;
            this.cellHeight = this.totalHeight / 2.0f;
            itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
        } else {
            if (i == 9) {
                // Arrangement 9 is a wide left cell, two thirds of the width and full height, with
                // the right third split into top and bottom halves. With totalWidth 300 the wide
                // cell is 200 wide, and the small cells start at x 200 and are 100 wide.
                this.colWidth = 0.0f;
                this.rowHeight = 0.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = (this.totalWidth / 3.0f) * 2.0f;
                this.cellHeight = this.totalHeight;
                ItemCollage itemCollage18 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage18;
                this.collages.add(itemCollage18);
                this.index = 1;
                // This x offset repeats the width expression of the first cell, so the right-hand
                // cells begin exactly where it ends.
                this.offsetX = (this.totalWidth / 3.0f) * 2.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth / 3.0f;
                this.cellHeight = this.totalHeight / 2.0f;
                ItemCollage itemCollage19 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage19;
                this.collages.add(itemCollage19);
                this.index = 2;
                this.offsetX = (this.totalWidth / 3.0f) * 2.0f;
                this.offsetY = this.totalHeight / 2.0f;
                this.cellWidth = this.totalWidth / 3.0f;
                this.cellHeight = this.totalHeight / 2.0f;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            } else if (i == 10) {
                // Arrangement 10 mirrors arrangement 9: the left third is split into top and
                // bottom halves, beside a two-thirds-wide, full-height cell.
                this.colWidth = 0.0f;
                this.rowHeight = 0.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth / 3.0f;
                this.cellHeight = this.totalHeight / 2.0f;
                ItemCollage itemCollage20 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage20;
                this.collages.add(itemCollage20);
                this.index = 1;
                this.offsetX = 0.0f;
                this.offsetY = this.totalHeight / 2.0f;
                this.cellWidth = this.totalWidth / 3.0f;
                this.cellHeight = this.totalHeight / 2.0f;
                ItemCollage itemCollage21 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage21;
                this.collages.add(itemCollage21);
                this.index = 2;
                // The wide cell starts one third in, where the small cells end: x 100 for
                // totalWidth 300.
                this.offsetX = this.totalWidth / 3.0f;
                this.offsetY = 0.0f;
                this.cellWidth = (this.totalWidth / 3.0f) * 2.0f;
                this.cellHeight = this.totalHeight;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            } else if (i == 11) {
                // Arrangement 11 is a full-height left half beside a right half split by thirds,
                // with a tall top cell of two thirds and a short bottom cell of one third. With
                // totalHeight 600, rowHeight is 200, so the right cells are 400 and 200 tall and
                // meet at y 400.
                this.colWidth = this.totalWidth / 2.0f;
                this.rowHeight = this.totalHeight / 3.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.colWidth;
                this.cellHeight = this.totalHeight;
                ItemCollage itemCollage22 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage22;
                this.collages.add(itemCollage22);
                this.index = 1;
                this.offsetX = this.colWidth;
                this.offsetY = 0.0f;
                // offsetX equals colWidth at this point, so both right cells are half the width.
                this.cellWidth = this.offsetX;
                this.cellHeight = this.rowHeight * 2.0f;
                ItemCollage itemCollage23 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage23;
                this.collages.add(itemCollage23);
                this.index = 2;
                this.offsetX = this.colWidth;
                this.offsetY = this.rowHeight * 2.0f;
                this.cellWidth = this.offsetX;
                this.cellHeight = this.rowHeight;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            } else if (i == 12) {
                // Arrangement 12 fills the left third with a short top cell one third tall and a
                // longer cell below it two thirds tall. The right two thirds is one full-height
                // cell. In a 300 by 600 area that gives 100 by 200 at the origin, 100 by 400 at y
                // 200, and 200 by 600 at x 100.
                this.colWidth = 0.0f;
                this.rowHeight = 0.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth / 3.0f;
                this.cellHeight = this.totalHeight / 3.0f;
                ItemCollage itemCollage24 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage24;
                this.collages.add(itemCollage24);
                this.index = 1;
                this.offsetX = 0.0f;
                // The second left cell starts one third down and fills the remaining two thirds,
                // so the pair covers the full height: 200 + 400 = 600.
                this.offsetY = this.totalHeight / 3.0f;
                this.cellWidth = this.totalWidth / 3.0f;
                this.cellHeight = (this.totalHeight / 3.0f) * 2.0f;
                ItemCollage itemCollage25 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage25;
                this.collages.add(itemCollage25);
                this.index = 2;
                this.offsetX = this.totalWidth / 3.0f;
                this.offsetY = 0.0f;
                this.cellWidth = (this.totalWidth / 3.0f) * 2.0f;
                this.cellHeight = this.totalHeight;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            } else if (i == 13) {
                // Arrangement 13 is two stacked full-width halves with a third cell centered over
                // both. colWidth and rowHeight are not written here and keep whatever an earlier
                // call left, but nothing in this branch reads them.
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.totalHeight / 2.0f;
                ItemCollage itemCollage26 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage26;
                this.collages.add(itemCollage26);
                this.index = 1;
                this.offsetX = 0.0f;
                this.offsetY = this.totalHeight / 2.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.totalHeight / 2.0f;
                ItemCollage itemCollage27 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage27;
                this.collages.add(itemCollage27);
                this.index = 2;
                // The centered cell is four fifths of each dimension, which is 240 by 480 in a 300
                // by 600 area.
                this.cellWidth = (this.totalWidth / 5.0f) * 4.0f;
                this.cellHeight = (this.totalHeight / 5.0f) * 4.0f;
                // Centering splits the leftover space equally: (300 - 240) / 2 = 30 and (600 -
                // 480) / 2 = 60. The sizes must be computed before the offsets for this to work,
                // which is why the order differs from the earlier branches.
                this.offsetX = (this.totalWidth - this.cellWidth) / 2.0f;
                this.offsetY = (this.totalHeight - this.cellHeight) / 2.0f;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                // Only the third cell gets a shape type in this branch. The two halves are built
                // without calling setTypePath.
                itemCollage.setTypePath(ShapeType.HEART);
                this.collages.add(this.current);
                // Returns here because the third cell has already been added. Falling through to
                // the shared tail would add it a second time.
                return this.collages;
            } else if (i == 14) {
                // Arrangement 14 uses the same stacked halves as arrangement 13, with a
                // circle-typed cell three fifths of each dimension centered on top. In a 300 by
                // 600 area that cell is 180 by 360 at x 60, y 120.
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.totalHeight / 2.0f;
                ItemCollage itemCollage28 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage28;
                this.collages.add(itemCollage28);
                this.index = 1;
                this.offsetX = 0.0f;
                this.offsetY = this.totalHeight / 2.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.totalHeight / 2.0f;
                ItemCollage itemCollage29 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage29;
                this.collages.add(itemCollage29);
                this.index = 2;
                // Three fifths of each dimension; the centering on the next lines works as in
                // arrangement 13.
                this.cellWidth = (this.totalWidth / 5.0f) * 3.0f;
                this.cellHeight = (this.totalHeight / 5.0f) * 3.0f;
                this.offsetX = (this.totalWidth - this.cellWidth) / 2.0f;
                this.offsetY = (this.totalHeight - this.cellHeight) / 2.0f;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                itemCollage.setTypePath(ShapeType.CIRCLE);
                this.collages.add(this.current);
                return this.collages;
            } else if (i == 15) {
                // Arrangement 15 is two side-by-side full-height halves with the same three-fifths
                // centered circle cell as arrangement 14.
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth / 2.0f;
                this.cellHeight = this.totalHeight;
                ItemCollage itemCollage30 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage30;
                this.collages.add(itemCollage30);
                this.index = 1;
                this.offsetX = this.totalWidth / 2.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth / 2.0f;
                this.cellHeight = this.totalHeight;
                ItemCollage itemCollage31 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage31;
                this.collages.add(itemCollage31);
                this.index = 2;
                this.cellWidth = (this.totalWidth / 5.0f) * 3.0f;
                this.cellHeight = (this.totalHeight / 5.0f) * 3.0f;
                this.offsetX = (this.totalWidth - this.cellWidth) / 2.0f;
                this.offsetY = (this.totalHeight - this.cellHeight) / 2.0f;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                itemCollage.setTypePath(ShapeType.CIRCLE);
                this.collages.add(this.current);
                return this.collages;
            } else if (i == 16) {
                // Arrangement 16 is stacked halves with a rectangle-typed cell, half of each
                // dimension, centered over them. In a 300 by 600 area it is 150 by 300 at x 75, y
                // 150, so it covers the central quarter of the area.
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.totalHeight / 2.0f;
                ItemCollage itemCollage32 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage32;
                this.collages.add(itemCollage32);
                this.index = 1;
                this.offsetX = 0.0f;
                this.offsetY = this.totalHeight / 2.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.totalHeight / 2.0f;
                ItemCollage itemCollage33 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage33;
                this.collages.add(itemCollage33);
                this.index = 2;
                this.cellWidth = this.totalWidth / 2.0f;
                this.cellHeight = this.totalHeight / 2.0f;
                // With the cell at half size, (W - W / 2) / 2 puts it a quarter of the way in on
                // each axis.
                this.offsetX = (this.totalWidth - this.cellWidth) / 2.0f;
                this.offsetY = (this.totalHeight - this.cellHeight) / 2.0f;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                itemCollage.setTypePath(ShapeType.RECT);
                this.collages.add(this.current);
                return this.collages;
            } else if (i == 17) {
                // Arrangement 17 is side-by-side halves with the same half-size centered rectangle
                // cell as arrangement 16.
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth / 2.0f;
                this.cellHeight = this.totalHeight;
                ItemCollage itemCollage34 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage34;
                this.collages.add(itemCollage34);
                this.index = 1;
                this.offsetX = this.totalWidth / 2.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth / 2.0f;
                this.cellHeight = this.totalHeight;
                ItemCollage itemCollage35 = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage35;
                this.collages.add(itemCollage35);
                this.index = 2;
                this.cellWidth = this.totalWidth / 2.0f;
                this.cellHeight = this.totalHeight / 2.0f;
                this.offsetX = (this.totalWidth - this.cellWidth) / 2.0f;
                this.offsetY = (this.totalHeight - this.cellHeight) / 2.0f;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                itemCollage.setTypePath(ShapeType.RECT);
                this.collages.add(this.current);
                return this.collages;
            } else if (i == 18) {
                // From here on, each of the three cells is tagged with its own ShapeType path
                // constant, and the cells' bounding boxes may overlap. Here the left and right
                // halves are full height, and the third box is the full-width bottom half,
                // covering the lower part of both.
                this.colWidth = this.totalWidth / 2.0f;
                this.rowHeight = this.totalHeight / 2.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.colWidth;
                this.cellHeight = this.totalHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                // setTypePath is called through current right after construction, so current must
                // already hold the new cell.
                this.current.setTypePath(ShapeType.PATH_3_1);
                this.collages.add(this.current);
                this.index = 1;
                this.offsetX = this.colWidth;
                this.offsetY = 0.0f;
                this.cellWidth = this.offsetX;
                this.cellHeight = this.totalHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_2);
                this.collages.add(this.current);
                this.index = 2;
                this.offsetX = 0.0f;
                this.offsetY = this.rowHeight;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.rowHeight;
                // The third cell is added and then tagged. The list holds the same object
                // reference, so the tag still shows in the returned list.
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                this.collages.add(this.current);
                this.current.setTypePath(ShapeType.PATH_3_3);
                return this.collages;
            } else if (i == 19) {
                // Arrangement 19 is a full-width top half followed by full-height left and right
                // halves. The top box overlaps the upper part of both halves.
                this.colWidth = this.totalWidth / 2.0f;
                this.rowHeight = this.totalHeight / 2.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.rowHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_4);
                this.collages.add(this.current);
                this.index = 1;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.colWidth;
                this.cellHeight = this.totalHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_5);
                this.collages.add(this.current);
                this.index = 2;
                this.offsetX = this.colWidth;
                this.offsetY = 0.0f;
                this.cellWidth = this.colWidth;
                this.cellHeight = this.totalHeight;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                this.collages.add(this.current);
                this.current.setTypePath(ShapeType.PATH_3_6);
                return this.collages;
            } else if (i == 20) {
                // Arrangement 20 is full-width top and bottom halves, then a full-height right
                // half that overlaps the right side of both.
                this.colWidth = this.totalWidth / 2.0f;
                this.rowHeight = this.totalHeight / 2.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.rowHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_7);
                this.collages.add(this.current);
                this.index = 1;
                this.offsetX = 0.0f;
                this.offsetY = this.rowHeight;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.rowHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_8);
                this.collages.add(this.current);
                this.index = 2;
                this.offsetX = this.colWidth;
                this.offsetY = 0.0f;
                this.cellWidth = this.offsetX;
                this.cellHeight = this.totalHeight;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                this.collages.add(this.current);
                this.current.setTypePath(ShapeType.PATH_3_9);
                return this.collages;
            } else if (i == 21) {
                // Arrangement 21 is a full-height left half, then full-width top and bottom halves
                // that overlap it.
                this.colWidth = this.totalWidth / 2.0f;
                this.rowHeight = this.totalHeight / 2.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.colWidth;
                this.cellHeight = this.totalHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_10);
                this.collages.add(this.current);
                this.index = 1;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.rowHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_11);
                this.collages.add(this.current);
                this.index = 2;
                this.offsetX = 0.0f;
                this.offsetY = this.rowHeight;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.rowHeight;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                this.collages.add(this.current);
                this.current.setTypePath(ShapeType.PATH_3_12);
                return this.collages;
            } else if (i == 22) {
                // Arrangement 22 uses a grid of sixths in each direction. In a 300 by 600 area,
                // colWidth is 50 and rowHeight is 100.
                this.colWidth = this.totalWidth / 6.0f;
                this.rowHeight = this.totalHeight / 6.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                // The first box is full width and four rows tall, from y 0 to 400.
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.rowHeight * 4.0f;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_13);
                this.collages.add(this.current);
                this.index = 1;
                this.offsetX = 0.0f;
                // The second box starts three rows down and is four columns wide and three rows
                // tall: x 0 to 200, y 300 to 600.
                this.offsetY = this.rowHeight * 3.0f;
                this.cellWidth = this.colWidth * 4.0f;
                this.cellHeight = this.rowHeight * 3.0f;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_14);
                this.collages.add(this.current);
                this.index = 2;
                // The third box starts three columns in and two rows down, and is three columns
                // wide and four rows tall: x 150 to 300, y 200 to 600. All three boxes share the
                // region x 150 to 200, y 300 to 400.
                this.offsetX = this.colWidth * 3.0f;
                this.offsetY = this.rowHeight * 2.0f;
                this.cellWidth = this.colWidth * 3.0f;
                this.cellHeight = this.rowHeight * 4.0f;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                this.collages.add(this.current);
                this.current.setTypePath(ShapeType.PATH_3_15);
                return this.collages;
            } else if (i == 23) {
                // Arrangement 23 is a full-height left half, a full-width top half, and a third
                // box covering the whole area.
                this.colWidth = this.totalWidth / 2.0f;
                this.rowHeight = this.totalHeight / 2.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.colWidth;
                this.cellHeight = this.totalHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_16);
                this.collages.add(this.current);
                this.index = 1;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.rowHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_17);
                this.collages.add(this.current);
                this.index = 2;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.totalHeight;
                // This box equals the whole area, so it fully covers both earlier boxes.
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                this.collages.add(this.current);
                this.current.setTypePath(ShapeType.PATH_3_18);
                return this.collages;
            } else if (i == 24) {
                // Arrangement 24 is a whole-area box, a full-width top half, and a full-height
                // right half.
                this.colWidth = this.totalWidth / 2.0f;
                this.rowHeight = this.totalHeight / 2.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.totalHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_19);
                this.collages.add(this.current);
                this.index = 1;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.rowHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_20);
                this.collages.add(this.current);
                this.index = 2;
                this.offsetX = this.colWidth;
                this.offsetY = 0.0f;
                this.cellWidth = this.colWidth;
                this.cellHeight = this.totalHeight;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                this.collages.add(this.current);
                this.current.setTypePath(ShapeType.PATH_3_21);
                return this.collages;
            } else if (i == 25) {
                // Arrangement 25 is a whole-area box, a full-height right half, and a full-width
                // bottom half.
                this.colWidth = this.totalWidth / 2.0f;
                this.rowHeight = this.totalHeight / 2.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.totalHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_22);
                this.collages.add(this.current);
                this.index = 1;
                this.offsetX = this.colWidth;
                this.offsetY = 0.0f;
                this.cellWidth = this.offsetX;
                this.cellHeight = this.totalHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_23);
                this.collages.add(this.current);
                this.index = 2;
                this.offsetX = 0.0f;
                this.offsetY = this.rowHeight;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.rowHeight;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                this.collages.add(this.current);
                this.current.setTypePath(ShapeType.PATH_3_24);
                return this.collages;
            } else if (i == 26) {
                // Arrangement 26 is a full-height left half, a whole-area box, and a full-width
                // bottom half.
                this.colWidth = this.totalWidth / 2.0f;
                this.rowHeight = this.totalHeight / 2.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.colWidth;
                this.cellHeight = this.totalHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_25);
                this.collages.add(this.current);
                this.index = 1;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.totalHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_26);
                this.collages.add(this.current);
                this.index = 2;
                this.offsetX = 0.0f;
                this.offsetY = this.rowHeight;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.rowHeight;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                this.collages.add(this.current);
                this.current.setTypePath(ShapeType.PATH_3_27);
                return this.collages;
            } else if (i == 27) {
                // Arrangement 27 is a full-height left half, a top-right quarter, and a full-width
                // bottom half. The bottom box overlaps the lower part of the left half.
                this.colWidth = this.totalWidth / 2.0f;
                this.rowHeight = this.totalHeight / 2.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.colWidth;
                this.cellHeight = this.totalHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_28);
                this.collages.add(this.current);
                this.index = 1;
                this.offsetX = this.colWidth;
                this.offsetY = 0.0f;
                this.cellWidth = this.offsetX;
                this.cellHeight = this.rowHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_29);
                this.collages.add(this.current);
                this.index = 2;
                this.offsetX = 0.0f;
                this.offsetY = this.rowHeight;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.rowHeight;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                this.collages.add(this.current);
                this.current.setTypePath(ShapeType.PATH_3_30);
                return this.collages;
            } else if (i == 28) {
                // Arrangement 28 is a full-height left half, a full-width top half, and a
                // bottom-right quarter.
                this.colWidth = this.totalWidth / 2.0f;
                this.rowHeight = this.totalHeight / 2.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.colWidth;
                this.cellHeight = this.totalHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_31);
                this.collages.add(this.current);
                this.index = 1;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.rowHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_32);
                this.collages.add(this.current);
                this.index = 2;
                this.offsetX = this.colWidth;
                this.offsetY = this.rowHeight;
                // offsetX equals colWidth here, so the quarter is colWidth by rowHeight: 150 by
                // 300 at x 150, y 300 in a 300 by 600 area.
                this.cellWidth = this.offsetX;
                this.cellHeight = this.rowHeight;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                this.collages.add(this.current);
                this.current.setTypePath(ShapeType.PATH_3_33);
                return this.collages;
            } else if (i == 29) {
                // Arrangement 29 is a full-width top half, a full-height right half, and a
                // bottom-left quarter.
                this.colWidth = this.totalWidth / 2.0f;
                this.rowHeight = this.totalHeight / 2.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.rowHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_34);
                this.collages.add(this.current);
                this.index = 1;
                this.offsetX = this.colWidth;
                this.offsetY = 0.0f;
                this.cellWidth = this.offsetX;
                this.cellHeight = this.totalHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_35);
                this.collages.add(this.current);
                this.index = 2;
                this.offsetX = 0.0f;
                this.offsetY = this.rowHeight;
                this.cellWidth = this.colWidth;
                this.cellHeight = this.rowHeight;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                this.collages.add(this.current);
                this.current.setTypePath(ShapeType.PATH_3_36);
                return this.collages;
            } else if (i == 30) {
                // Arrangement 30 is a top-left quarter, a full-height right half, and a full-width
                // bottom half.
                this.colWidth = this.totalWidth / 2.0f;
                this.rowHeight = this.totalHeight / 2.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.colWidth;
                this.cellHeight = this.rowHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_37);
                this.collages.add(this.current);
                this.index = 1;
                this.offsetX = this.colWidth;
                this.offsetY = 0.0f;
                this.cellWidth = this.offsetX;
                this.cellHeight = this.totalHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_38);
                this.collages.add(this.current);
                this.index = 2;
                this.offsetX = 0.0f;
                this.offsetY = this.rowHeight;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.rowHeight;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                this.collages.add(this.current);
                this.current.setTypePath(ShapeType.PATH_3_39);
                return this.collages;
            } else if (i == 31) {
                // Arrangement 31 is a full-width top half, a whole-area box, and a full-width
                // bottom half.
                this.colWidth = this.totalWidth / 2.0f;
                this.rowHeight = this.totalHeight / 2.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.rowHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_40);
                this.collages.add(this.current);
                this.index = 1;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.totalHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_41);
                this.collages.add(this.current);
                this.index = 2;
                this.offsetX = 0.0f;
                this.offsetY = this.rowHeight;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.rowHeight;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                this.collages.add(this.current);
                this.current.setTypePath(ShapeType.PATH_3_42);
                return this.collages;
            } else if (i == 32) {
                // Arrangement 32 uses the same three boxes as arrangement 31 and differs only in
                // the path constants PATH_3_43 to PATH_3_45.
                this.colWidth = this.totalWidth / 2.0f;
                this.rowHeight = this.totalHeight / 2.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.rowHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_43);
                this.collages.add(this.current);
                this.index = 1;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.totalHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_44);
                this.collages.add(this.current);
                this.index = 2;
                this.offsetX = 0.0f;
                this.offsetY = this.rowHeight;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.rowHeight;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                this.collages.add(this.current);
                this.current.setTypePath(ShapeType.PATH_3_45);
                return this.collages;
            } else if (i == 33) {
                // Arrangement 33 is a full-height left half, a whole-area box, and a full-height
                // right half.
                this.colWidth = this.totalWidth / 2.0f;
                this.rowHeight = this.totalHeight / 2.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.colWidth;
                this.cellHeight = this.totalHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_46);
                this.collages.add(this.current);
                this.index = 1;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.totalHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_47);
                this.collages.add(this.current);
                this.index = 2;
                this.offsetX = this.colWidth;
                this.offsetY = 0.0f;
                this.cellWidth = this.offsetX;
                this.cellHeight = this.totalHeight;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                this.collages.add(this.current);
                this.current.setTypePath(ShapeType.PATH_3_48);
                return this.collages;
            } else if (i == 34) {
                // Arrangement 34 uses the same boxes as arrangement 33, with path constants
                // PATH_3_49 to PATH_3_51.
                this.colWidth = this.totalWidth / 2.0f;
                this.rowHeight = this.totalHeight / 2.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.colWidth;
                this.cellHeight = this.totalHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_49);
                this.collages.add(this.current);
                this.index = 1;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.totalHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_50);
                this.collages.add(this.current);
                this.index = 2;
                this.offsetX = this.colWidth;
                this.offsetY = 0.0f;
                this.cellWidth = this.offsetX;
                this.cellHeight = this.totalHeight;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                this.collages.add(this.current);
                this.current.setTypePath(ShapeType.PATH_3_51);
                return this.collages;
            } else if (i == 35) {
                // Arrangement 35 uses the same boxes again, with PATH_3_52 to PATH_3_54.
                this.colWidth = this.totalWidth / 2.0f;
                this.rowHeight = this.totalHeight / 2.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.colWidth;
                this.cellHeight = this.totalHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_52);
                this.collages.add(this.current);
                this.index = 1;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.totalHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_53);
                this.collages.add(this.current);
                this.index = 2;
                this.offsetX = this.colWidth;
                this.offsetY = 0.0f;
                this.cellWidth = this.offsetX;
                this.cellHeight = this.totalHeight;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                this.collages.add(this.current);
                this.current.setTypePath(ShapeType.PATH_3_54);
                return this.collages;
            } else if (i == 36) {
                // Arrangement 36 uses the same boxes again, with PATH_3_55 to PATH_3_57.
                this.colWidth = this.totalWidth / 2.0f;
                this.rowHeight = this.totalHeight / 2.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.colWidth;
                this.cellHeight = this.totalHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_55);
                this.collages.add(this.current);
                this.index = 1;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.totalHeight;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_56);
                this.collages.add(this.current);
                this.index = 2;
                this.offsetX = this.colWidth;
                this.offsetY = 0.0f;
                this.cellWidth = this.offsetX;
                this.cellHeight = this.totalHeight;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                this.collages.add(this.current);
                this.current.setTypePath(ShapeType.PATH_3_57);
                return this.collages;
            } else if (i == 37) {
                // Arrangement 37 uses columns in fifths and rows in sixths. In a 300 by 600 area,
                // colWidth is 60 and rowHeight is 100.
                this.colWidth = this.totalWidth / 5.0f;
                this.rowHeight = this.totalHeight / 6.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                // The first box is three fifths wide and five sixths tall, 180 by 500 at the
                // origin.
                this.cellWidth = this.colWidth * 3.0f;
                this.cellHeight = this.rowHeight * 5.0f;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_58);
                this.collages.add(this.current);
                this.index = 1;
                // The second box is the same size shifted two fifths right, x 120 to 300, so it
                // overlaps the first between x 120 and 180.
                this.offsetX = this.colWidth * 2.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.colWidth * 3.0f;
                this.cellHeight = this.rowHeight * 5.0f;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_59);
                this.collages.add(this.current);
                this.index = 2;
                this.offsetX = 0.0f;
                // The third box is full width and two rows tall, starting at row 4 (y 400 to 600),
                // so it overlaps the bottom row of both upper boxes.
                this.offsetY = this.rowHeight * 4.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.rowHeight * 2.0f;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                this.collages.add(this.current);
                this.current.setTypePath(ShapeType.PATH_3_60);
                return this.collages;
            } else {
                // Any i outside 1 to 38, including 0 and negatives, returns null. The list was
                // already cleared, so it is left empty, and current keeps its previous value.
                if (i != 38) {
                    return null;
                }
                // Arrangement 38 is three full-width boxes stacked in sixths. colWidth is set to
                // totalWidth, but the branch reads only rowHeight, which is 100 for totalHeight
                // 600.
                this.colWidth = this.totalWidth;
                this.rowHeight = this.totalHeight / 6.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.totalWidth;
                // The first box is two rows tall, y 0 to 200.
                this.cellHeight = this.rowHeight * 2.0f;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_61);
                this.collages.add(this.current);
                this.index = 1;
                this.offsetX = 0.0f;
                // The second box starts one row down and is four rows tall, y 100 to 500, so it
                // overlaps both neighbours.
                this.offsetY = this.rowHeight;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.rowHeight * 4.0f;
                this.current = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current.setTypePath(ShapeType.PATH_3_62);
                this.collages.add(this.current);
                this.index = 2;
                this.offsetX = 0.0f;
                // The third box runs from y 400 to 600, two rows tall and ending at the bottom
                // edge.
                this.offsetY = this.rowHeight * 4.0f;
                this.cellWidth = this.totalWidth;
                this.cellHeight = this.rowHeight * 2.0f;
                itemCollage = new ItemCollage(this.index, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.current = itemCollage;
                this.collages.add(this.current);
                this.current.setTypePath(ShapeType.PATH_3_63);
                return this.collages;
            }
        }
        // Only arrangements 1 to 12 reach this point, each holding its third cell in the local.
        // Adding it here completes the three-cell list, while arrangements 13 to 38 return inside
        // their own branches.
        this.current = itemCollage;
        this.collages.add(itemCollage);
        return this.collages;
    }
}
