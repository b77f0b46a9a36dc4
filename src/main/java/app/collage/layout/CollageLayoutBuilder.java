/*
 * Computes the rectangles of six-photo collage templates from the overall width and height held by
 * the base class, and returns them as a list of ItemCollage objects. The single builder method
 * takes a template number from 1 to 15 and clears the shared list. For each cell it writes the
 * offset and size into inherited scratch fields, then builds an ItemCollage from those fields and
 * appends it in index order 0 to 5. Templates 13 to 15 also give every cell a ShapeType through
 * setTypePath. The list, the scratch fields and the current item live on the builder, so each call
 * overwrites the results of the one before.
 */
package app.collage.layout;

import baby.photo.frame.baby.photo.editor.Model.ItemCollage;
import shape.ShapeType;

import java.util.ArrayList;

/**
 * Builds layouts on inherited state. The fields used here (width, height, cellWidth, cellHeight,
 * index, offsetX, offsetY, itemWidth, itemHeight, current and the collages list) are not declared
 * in this class, so their types and initial values come from CollageLayoutBase.
 */
public class CollageLayoutBuilder extends CollageLayoutBase {
    /**
     * Hands both floats unchanged to the base constructor and does no layout work itself. Nothing
     * is in the list until buildLayout is called.
     */
    public CollageLayoutBuilder(float f, float f2) {
        super(f, f2);
    }

    // Fills the list with the six cells of the given layout template; returns null for an unknown template.
    public ArrayList buildLayout(int i) {
        // The same list object is cleared, refilled and returned on every call, so a list returned
        // by an earlier call changes under its holder. An unknown template number also leaves this
        // list empty, even though that path returns null rather than the list.
        this.collages.clear();
        // Templates 1 to 4 split a 3 by 3 grid into one 2 by 2 cell plus five single cells, and
        // differ only in which corner the big cell takes. Here it sits bottom-left: with width and
        // height 900, cells 0 to 2 form the top row at x 0, 300 and 600, cell 3 is
        // (0,300,600,600), and cells 4 and 5 stack at x 600.
        if (i == 1) {
            // Cell sizes are recomputed from width and height on every call, so a change to those
            // fields takes effect the next time a layout is built. A width or height of zero gives
            // every cell a size of zero.
            this.cellWidth = this.width / 3.0f;
            this.cellHeight = this.height / 3.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            // ItemCollage takes the index, x, y, width and height in that order. The literal index
            // passed here, not the index field, is what the item receives. The offset and size
            // fields only carry values from the assignments above into this call.
            this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 1;
            this.offsetX = this.cellWidth;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 2;
            this.offsetX = this.cellWidth * 2.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 3;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight;
            // Cell 3 spans two columns and two rows starting at (0, cellHeight), so it covers the
            // bottom-left four ninths. That is why cells 4 and 5 sit only in the third column.
            this.itemWidth = this.cellWidth * 2.0f;
            this.itemHeight = this.cellHeight * 2.0f;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 4;
            this.offsetX = this.cellWidth * 2.0f;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 5;
            this.offsetX = this.cellWidth * 2.0f;
            this.offsetY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            // The sixth cell is only stored in current and not added in this branch. The shared
            // add after the whole if chain appends it, and that add holds for every template that
            // returns a list.
            current = new ItemCollage(5, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
        } else if (i == 2) {
            // Template 2 puts the 2 by 2 cell top-left at (0,0). With 900 by 900, cells 0 and 1
            // sit in the bottom row at (0,600) and (300,600), and cells 2, 4 and 5 form the right
            // column at y 0, 300 and 600. Index order therefore does not follow reading order.
            this.cellWidth = this.width / 3.0f;
            this.cellHeight = this.height / 3.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 1;
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 2;
            this.offsetX = this.cellWidth * 2.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 3;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            // Doubling both cell dimensions makes cell 3 cover rows 0 and 1 of columns 0 and 1.
            // This matches cells 0 and 1 starting at 2 times cellHeight and cell 2 starting at 2
            // times cellWidth.
            this.itemWidth = this.cellWidth * 2.0f;
            this.itemHeight = this.cellHeight * 2.0f;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 4;
            this.offsetX = this.cellWidth * 2.0f;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 5;
            this.offsetX = this.cellWidth * 2.0f;
            this.offsetY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            current = new ItemCollage(5, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
        } else if (i == 3) {
            // Template 3 puts the big cell top-right at (cellWidth, 0). With 900 by 900, cell 0 is
            // the bottom-right corner (600,600), cell 1 is (300,600), and cells 2, 4 and 5 run
            // down the left column at y 0, 300 and 600.
            this.cellWidth = this.width / 3.0f;
            this.cellHeight = this.height / 3.0f;
            this.index = 0;
            this.offsetX = this.cellWidth * 2.0f;
            this.offsetY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 1;
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 2;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 3;
            // Starting at one cell width and spanning two leaves the big cell ending exactly at
            // the right edge, since cellWidth plus 2 times cellWidth equals width. With 900 it
            // spans x 300 to 900.
            this.offsetX = this.cellWidth;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth * 2.0f;
            this.itemHeight = this.cellHeight * 2.0f;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 4;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 5;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            current = new ItemCollage(5, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
        } else if (i == 4) {
            // Template 4 puts the big cell bottom-right at (cellWidth, cellHeight). With 900 by
            // 900, cells 0 to 2 form the top row, and cells 4 and 5 fill the left column at
            // (0,300) and (0,600). The big cell spans x and y from 300 to 900.
            this.cellWidth = this.width / 3.0f;
            this.cellHeight = this.height / 3.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 1;
            this.offsetX = this.cellWidth;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 2;
            this.offsetX = this.cellWidth * 2.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 3;
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth * 2.0f;
            this.itemHeight = this.cellHeight * 2.0f;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 4;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 5;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            current = new ItemCollage(5, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
        } else if (i == 5) {
            // Template 5 divides the area into two columns and three rows of equal cells, filled
            // row by row. With width 600 and height 900, every cell is 300 by 300, and cell 4 is
            // (0,600) while cell 5 is (300,600).
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 3.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 1;
            this.offsetX = this.cellWidth;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 2;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 3;
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 4;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 5;
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            current = new ItemCollage(5, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
        } else if (i == 6) {
            // Template 6 is the transpose of template 5: three columns and two rows, again row by
            // row. With width 900 and height 600, cells 0 to 2 sit at y 0 and cells 3 to 5 at y
            // 300, each 300 wide.
            this.cellWidth = this.width / 3.0f;
            this.cellHeight = this.height / 2.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 1;
            this.offsetX = this.cellWidth;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 2;
            this.offsetX = this.cellWidth * 2.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 3;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 4;
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 5;
            this.offsetX = this.cellWidth * 2.0f;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            current = new ItemCollage(5, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
        } else if (i == 7) {
            // Template 7 splits the height in half. The top row holds two half-width cells and the
            // bottom row holds four quarter-width cells. With width 800 and height 600, cells 0
            // and 1 are 400 by 300, and cells 2 to 5 start at x 0, 200, 400 and 600 with y 300 and
            // width 200.
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 2.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 1;
            this.offsetX = this.cellWidth;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 2;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight;
            // The quarter width is written as width divided by 4, which equals half of cellWidth
            // in this branch. Cells 2 and 3 together therefore exactly fill the left half below
            // cell 0.
            this.itemWidth = this.width / 4.0f;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 3;
            this.offsetX = this.width / 4.0f;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.width / 4.0f;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 4;
            // Cell 4 starts at the half-way point, cellWidth, so cells 4 and 5 fill the right half
            // under cell 1 the same way cells 2 and 3 fill the left.
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.width / 4.0f;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 5;
            // Half plus a quarter puts cell 5 at three quarters of the width. With width 800 that
            // is x 600 and width 200, ending exactly at the right edge.
            this.offsetX = this.cellWidth + (this.width / 4.0f);
            this.offsetY = this.cellHeight;
            this.itemWidth = this.width / 4.0f;
            this.itemHeight = this.cellHeight;
            current = new ItemCollage(5, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
        } else if (i == 8) {
            // Template 8 turns the idea of template 7 sideways. Cells 0 and 1 are half-width,
            // half-height cells down the right column, and cells 2 to 5 are quarter-height strips
            // down the left column. With height 800 the strips start at y 0, 200, 400 and 600.
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 2.0f;
            this.index = 0;
            this.offsetX = this.cellWidth;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 1;
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 2;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            // Strip heights use a quarter of the full height, so two strips fill the same height
            // as one of the right-hand cells.
            this.itemHeight = this.height / 4.0f;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 3;
            this.offsetX = 0.0f;
            this.offsetY = this.height / 4.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.height / 4.0f;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 4;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.height / 4.0f;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 5;
            this.offsetX = 0.0f;
            // Half plus a quarter gives three quarters of the height. With height 800 cell 5
            // starts at y 600 and ends at 800, the bottom edge.
            this.offsetY = this.cellHeight + (this.height / 4.0f);
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.height / 4.0f;
            current = new ItemCollage(5, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
        } else if (i == 9) {
            // Template 9 mirrors template 8 across the vertical centre line. Cells 0 and 1 fill
            // the left column as two halves, and cells 2 to 5 are quarter-height strips in the
            // right column, all starting at x equal to cellWidth.
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 2.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 1;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 2;
            this.offsetX = this.cellWidth;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.height / 4.0f;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 3;
            this.offsetX = this.cellWidth;
            this.offsetY = this.height / 4.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.height / 4.0f;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 4;
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.height / 4.0f;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 5;
            this.offsetX = this.cellWidth;
            // Cell 5 starts three quarters of the way down. With height 800 that is y 600 in the
            // right column, matching cell 5 of template 8 on the other side.
            this.offsetY = this.cellHeight + (this.height / 4.0f);
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.height / 4.0f;
            current = new ItemCollage(5, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
        } else if (i == 10) {
            // Template 10 is template 7 upside down. Cells 0 and 1 are the two halves of the
            // bottom row, and cells 2 to 5 are quarter-width cells along the top row.
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 2.0f;
            // The quarter width is kept in a local rather than a field, so it does not outlive
            // this call. The offsets of cells 3 to 5 are built from it: with width 800, cells 2 to
            // 5 start at x 0, 200, 400 and 600.
            float width2 = this.width / 4.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 1;
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 2;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.itemWidth = width2;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 3;
            this.offsetX = width2;
            this.offsetY = 0.0f;
            this.itemWidth = width2;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 4;
            this.offsetX = this.cellWidth;
            this.offsetY = 0.0f;
            this.itemWidth = width2;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 5;
            // Half plus a quarter places the last top cell at three quarters of the width. Its
            // width of one quarter makes it end at the right edge.
            this.offsetX = this.cellWidth + width2;
            this.offsetY = 0.0f;
            this.itemWidth = width2;
            this.itemHeight = this.cellHeight;
            current = new ItemCollage(5, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
        } else if (i == 11) {
            // Template 11 stacks three rows of third-size cells into a pyramid: one centred cell
            // on top, two in the middle and three across the bottom. With 900 by 900, cell 0 is
            // (300,0), cells 1 and 2 are (150,300) and (450,300), and cells 3 to 5 are (0,600),
            // (300,600) and (600,600).
            this.cellWidth = this.width / 3.0f;
            this.cellHeight = this.height / 3.0f;
            this.index = 0;
            // Subtracting half a cell from the centre line centres cell 0. With width 900 this
            // gives 450 minus 150, which is 300, the same as one cellWidth.
            this.offsetX = (this.width / 2.0f) - (this.cellWidth / 2.0f);
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 1;
            // Cells 1 and 2 meet at the centre line, one ending and the other starting at width
            // over 2. This leaves strips of half a cell uncovered at both ends of the middle row:
            // x 0 to 150 and 750 to 900 for width 900.
            this.offsetX = (this.width / 2.0f) - this.cellWidth;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 2;
            this.offsetX = this.width / 2.0f;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 3;
            this.offsetX = 0.0f;
            // Height minus one cell equals twice cellHeight here, so the bottom row starts at two
            // thirds of the height. With height 900 that is y 600.
            this.offsetY = this.height - this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 4;
            this.offsetX = this.cellWidth;
            this.offsetY = this.height - this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 5;
            // Width minus one cell right-aligns cell 5. This equals 2 times cellWidth, so the
            // bottom row is three touching cells.
            this.offsetX = this.width - this.cellWidth;
            this.offsetY = this.height - this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            current = new ItemCollage(5, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
        } else if (i == 12) {
            // Template 12 flips template 11 vertically. Cell 0 is centred in the bottom row at y
            // equal to height minus cellHeight, the middle pair is unchanged, and cells 3 to 5
            // form the full top row at y 0.
            this.cellWidth = this.width / 3.0f;
            this.cellHeight = this.height / 3.0f;
            this.index = 0;
            this.offsetX = (this.width / 2.0f) - (this.cellWidth / 2.0f);
            // With height 900 this puts cell 0 at y 600. Its x is the same centred value as in
            // template 11, 300 for width 900.
            this.offsetY = this.height - this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 1;
            this.offsetX = (this.width / 2.0f) - this.cellWidth;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 2;
            this.offsetX = this.width / 2.0f;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 3;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 4;
            this.offsetX = this.cellWidth;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 5;
            this.offsetX = this.width - this.cellWidth;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            current = new ItemCollage(5, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
        } else {
            // These locals hold the sixth cell and its shape chosen in templates 13 to 15. They
            // let a single call after the branches give that cell its ShapeType. Every branch
            // below either assigns both or returns before the call.
            ItemCollage collage;
            ShapeType shapePath;
            // Template 13 works on a 12 by 12 unit grid, and each cell gets its own ShapeType. The
            // bounding rectangles overlap. With 1200 by 1200 (unit 100), cell 0 is (0,0,600,600)
            // and cell 1 is (400,0,800,500), so they share x 400 to 600 and y 0 to 500.
            if (i == 13) {
                this.cellWidth = this.width / 12.0f;
                this.cellHeight = this.height / 12.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.itemWidth = this.cellWidth * 6.0f;
                this.itemHeight = this.cellHeight * 6.0f;
                this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
                this.current.setTypePath(ShapeType.PATH_6_1);
                this.collages.add(this.current);
                this.index = 1;
                this.offsetX = this.cellWidth * 4.0f;
                this.offsetY = 0.0f;
                this.itemWidth = this.cellWidth * 8.0f;
                this.itemHeight = this.cellHeight * 5.0f;
                this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
                this.current.setTypePath(ShapeType.PATH_6_2);
                this.collages.add(this.current);
                this.index = 2;
                // Cell 2 is a tall 7 by 10 unit box from column 5. With 1200 by 1200 it spans x
                // 500 to 1200 and y 0 to 1000, overlapping cells 1 and 3.
                this.offsetX = this.cellWidth * 5.0f;
                this.offsetY = 0.0f;
                this.itemWidth = this.cellWidth * 7.0f;
                this.itemHeight = this.cellHeight * 10.0f;
                this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
                this.current.setTypePath(ShapeType.PATH_6_3);
                this.collages.add(this.current);
                this.index = 3;
                this.offsetX = this.cellWidth * 6.0f;
                // Cell 3 is the 6 by 6 unit quarter at the bottom-right. With 1200 by 1200 it
                // covers x and y from 600 to 1200, opposite cell 0.
                this.offsetY = this.cellHeight * 6.0f;
                this.itemWidth = this.cellWidth * 6.0f;
                this.itemHeight = this.cellHeight * 6.0f;
                this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
                this.current.setTypePath(ShapeType.PATH_6_4);
                this.collages.add(this.current);
                this.index = 4;
                this.offsetX = 0.0f;
                // Cell 4 is a wide 8 by 5 unit box along the bottom. It starts at row 7, so it
                // ends at row 12, the bottom edge, spanning x 0 to 800 for width 1200.
                this.offsetY = this.cellHeight * 7.0f;
                this.itemWidth = this.cellWidth * 8.0f;
                this.itemHeight = this.cellHeight * 5.0f;
                this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
                this.current.setTypePath(ShapeType.PATH_6_5);
                this.collages.add(this.current);
                this.index = 5;
                this.offsetX = 0.0f;
                // Cell 5 is a tall 7 by 10 unit box on the left. It starts at row 2 and reaches
                // row 12, the bottom edge, mirroring cell 2, which starts at row 0 on the right.
                this.offsetY = this.cellHeight * 2.0f;
                this.itemWidth = this.cellWidth * 7.0f;
                this.itemHeight = this.cellHeight * 10.0f;
                this.current = new ItemCollage(5, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
                collage = this.current;
                shapePath = ShapeType.PATH_6_6;
            } else if (i == 14) {
                // Template 14 uses a 4 by 4 unit grid. Cells 0 and 1 are 3 by 3 unit boxes offset
                // from each other by one unit, and cells 2 to 5 are single units down the main
                // diagonal. With 400 by 400, cell 0 is (0,100,300,300), cell 1 is (100,0,300,300),
                // and the small cells sit at (0,0), (100,100), (200,200) and (300,300).
                this.cellWidth = this.width / 4.0f;
                this.cellHeight = this.height / 4.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = this.cellHeight;
                this.itemWidth = this.cellWidth * 3.0f;
                this.itemHeight = this.cellHeight * 3.0f;
                this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
                this.current.setTypePath(ShapeType.PATH_6_7);
                this.collages.add(this.current);
                this.index = 1;
                this.offsetX = this.cellWidth;
                this.offsetY = 0.0f;
                this.itemWidth = this.cellWidth * 3.0f;
                this.itemHeight = this.cellHeight * 3.0f;
                this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
                this.current.setTypePath(ShapeType.PATH_6_8);
                this.collages.add(this.current);
                this.index = 2;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.itemWidth = this.cellWidth;
                this.itemHeight = this.cellHeight;
                this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
                this.current.setTypePath(ShapeType.PATH_6_9);
                this.collages.add(this.current);
                this.index = 3;
                this.offsetX = this.cellWidth;
                this.offsetY = this.cellHeight;
                this.itemWidth = this.cellWidth;
                this.itemHeight = this.cellHeight;
                this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
                this.current.setTypePath(ShapeType.PATH_6_10);
                this.collages.add(this.current);
                this.index = 4;
                // Cells 4 and 5 continue the diagonal one unit at a time. Cell 5 at 3 units in
                // each direction ends exactly at the bottom-right corner, since 3 plus 1 equals 4
                // units.
                this.offsetX = this.cellWidth * 2.0f;
                this.offsetY = this.cellHeight * 2.0f;
                this.itemWidth = this.cellWidth;
                this.itemHeight = this.cellHeight;
                this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
                this.current.setTypePath(ShapeType.PATH_6_11);
                this.collages.add(this.current);
                this.index = 5;
                this.offsetX = this.cellWidth * 3.0f;
                this.offsetY = this.cellHeight * 3.0f;
                this.itemWidth = this.cellWidth;
                this.itemHeight = this.cellHeight;
                current = new ItemCollage(5, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
                collage = this.current;
                shapePath = ShapeType.PATH_6_12;
            } else {
                // Any template number outside 1 to 15, such as 0, a negative number or 16, returns
                // null here. The list has already been cleared, so it stays empty. The cell size
                // and offset fields keep whatever the previous call left in them.
                if (i != 15) {
                    return null;
                }
                // Template 15 mirrors template 14 across the vertical axis. Cell 0 is
                // (0,0,300,300) and cell 1 is (100,100,300,300) for 400 by 400. The single cells
                // run up the other diagonal at (300,0), (200,100), (100,200) and (0,300).
                this.cellWidth = this.width / 4.0f;
                this.cellHeight = this.height / 4.0f;
                this.index = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.itemWidth = this.cellWidth * 3.0f;
                this.itemHeight = this.cellHeight * 3.0f;
                this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
                this.current.setTypePath(ShapeType.PATH_6_13);
                this.collages.add(this.current);
                this.index = 1;
                this.offsetX = this.cellWidth;
                this.offsetY = this.cellHeight;
                this.itemWidth = this.cellWidth * 3.0f;
                this.itemHeight = this.cellHeight * 3.0f;
                this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
                this.current.setTypePath(ShapeType.PATH_6_14);
                this.collages.add(this.current);
                this.index = 2;
                this.offsetX = this.cellWidth * 3.0f;
                this.offsetY = 0.0f;
                this.itemWidth = this.cellWidth;
                this.itemHeight = this.cellHeight;
                this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
                this.current.setTypePath(ShapeType.PATH_6_15);
                this.collages.add(this.current);
                this.index = 3;
                this.offsetX = this.cellWidth * 2.0f;
                this.offsetY = this.cellHeight;
                this.itemWidth = this.cellWidth;
                this.itemHeight = this.cellHeight;
                this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
                this.current.setTypePath(ShapeType.PATH_6_16);
                this.collages.add(this.current);
                this.index = 4;
                this.offsetX = this.cellWidth;
                this.offsetY = this.cellHeight * 2.0f;
                this.itemWidth = this.cellWidth;
                this.itemHeight = this.cellHeight;
                this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
                this.current.setTypePath(ShapeType.PATH_6_17);
                this.collages.add(this.current);
                this.index = 5;
                this.offsetX = 0.0f;
                // Cell 5 sits at the bottom-left unit, the last step of the anti-diagonal. It is 3
                // units down and 0 across, so it ends at the bottom edge.
                this.offsetY = this.cellHeight * 3.0f;
                this.itemWidth = this.cellWidth;
                this.itemHeight = this.cellHeight;
                current = new ItemCollage(5, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
                collage = this.current;
                shapePath = ShapeType.PATH_6_18;
            }
            // Gives the sixth cell of templates 13 to 15 its shape after the branch. Templates 1
            // to 12 never reach this line, so their cells keep whatever type ItemCollage gives
            // them by default.
            collage.setTypePath(shapePath);
        }
        // This one add appends the sixth cell for every template that returns a list, relying on
        // current still holding that cell. A branch that also added its sixth cell itself would
        // list it twice. A branch that reassigned current afterwards would append the wrong item.
        this.collages.add(this.current);
        // Returns the builder's own list field, not a copy. The next call to buildLayout clears
        // it, and any change the caller makes to it is seen here too.
        return this.collages;
    }
}
