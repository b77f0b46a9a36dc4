/*
 * Computes the rectangles of an eight-cell collage inside a width-by-height area, for any one of
 * the layout numbers 1 to 13. buildLayout clears the shared items list and then runs one branch
 * per layout number. Each branch sets the inherited scratch fields curX, curY, itemWidth and
 * itemHeight for a cell, builds an ItemCollage from them, and tags it with a running index from 0
 * to 7. Every supported number yields exactly eight cells in a fixed order, so a cell can be found
 * by its index. Any other number leaves the list empty and returns null. Layout 13 is the only one
 * that stacks two cells on the same rectangle, and it tells each pair apart by a ShapeType path.
 */
package app.collage.layout;

import baby.photo.frame.baby.photo.editor.Model.ItemCollage;
import shape.ShapeType;

import java.util.ArrayList;

/**
 * Holds no state of its own. The area size, the items list and the scratch values colWidth,
 * rowHeight, index, curX, curY, itemWidth, itemHeight and item all come from CollageLayoutBase,
 * and each buildLayout call overwrites them. After a call they hold the values of the last cell
 * built.
 */
public class GridCollageLayout extends CollageLayoutBase {

    /**
     * Only hands the area size to the base class; no cell exists until buildLayout is called.
     */
    public GridCollageLayout(float width, float height) {
        super(width, height);
    }

    /**
     * Rebuilds the cell list for the given layout number and returns the items list held by the
     * base class itself, not a copy, so a list kept from an earlier call changes when this runs
     * again. Positions are top-left corners, and each ItemCollage receives index, curX, curY,
     * itemWidth and itemHeight in that order. The examples below use a 1200 by 1200 area, so every
     * division comes out exact.
     */
    @Override
    public ArrayList buildLayout(int layout) {
        // Clearing first stops cells from a previous layout from piling up. Because it runs before
        // the layout number is checked, an unsupported number still empties the list.
        items.clear();
        // Layout 1 is three rows, each one third of the height tall: three equal cells, then two
        // half-width cells, then three equal cells again.
        if (layout == 1) {
            // colWidth and rowHeight hold the one-third cell size that the cells of this branch
            // reuse; for 1200 by 1200 both are 400.
            colWidth = width / 3;
            rowHeight = height / 3;

            // index restarts at 0 in every branch and is incremented before each later cell, so it
            // always matches the cell's position in the list.
            index = 0;
            curX = 0;
            curY = 0;
            itemWidth = colWidth;
            itemHeight = rowHeight;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = colWidth;
            curY = 0;
            itemWidth = colWidth;
            itemHeight = rowHeight;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            // The right cell starts at width - colWidth, 800 in the example, which places its
            // right edge on the area's edge.
            curX = width - colWidth;
            curY = 0;
            itemWidth = colWidth;
            itemHeight = rowHeight;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = 0;
            curY = rowHeight;
            // The middle row splits the width in two instead of three, so cells 3 and 4 are 600 by
            // 400 at y 400.
            itemWidth = width / 2;
            itemHeight = rowHeight;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


            index++;
            // width / 2 puts cell 4 at x 600, so the middle row's seam falls inside the top row's
            // middle cell rather than on a column boundary.
            curX = width / 2;
            curY = rowHeight;
            itemWidth = width / 2;
            itemHeight = rowHeight;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = 0;
            // height - rowHeight puts the bottom row at y 800 so it ends on the bottom edge; cells
            // 5 to 7 repeat the top row's x positions of 0, 400 and 800.
            curY = height - rowHeight;
            itemWidth = colWidth;
            itemHeight = rowHeight;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = colWidth;
            curY = height - rowHeight;
            itemWidth = colWidth;
            itemHeight = rowHeight;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width - colWidth;
            curY = height - rowHeight;
            itemWidth = colWidth;
            itemHeight = rowHeight;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


        } else if (layout == 2) {
            // Layout 2 quarters the area and splits each quarter in two: vertical strips in the
            // top-left and bottom-right, horizontal bands in the top-right and bottom-left.
            // colWidth and rowHeight are zeroed here, as in the other branches that don't use
            // them, so values from an earlier call don't stay in the fields.
            colWidth = 0;
            rowHeight = 0;

            index = 0;
            curX = 0;
            curY = 0;
            // Cells 0 and 1 are 300 by 600 strips at x 0 and 300 that fill the top-left quarter.
            itemWidth = width / 4;
            itemHeight = height / 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width / 4;
            curY = 0;
            itemWidth = width / 4;
            itemHeight = height / 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            // Cells 2 and 3 are 600 by 300 bands at y 0 and 300 that fill the top-right quarter.
            curX = width / 2;
            curY = 0;
            itemWidth = width / 2;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width / 2;
            curY = height / 4;
            itemWidth = width / 2;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            // Cells 4 and 5 repeat those bands in the bottom-left quarter, at y 600 and 900.
            curX = 0;
            curY = height / 2;
            itemWidth = width / 2;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = 0;
            curY = height - height / 4;
            itemWidth = width / 2;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            // Cells 6 and 7 are 300-wide strips at x 600 and 900 in the bottom-right quarter,
            // mirroring cells 0 and 1.
            curX = width / 2;
            curY = height / 2;
            itemWidth = width / 4;
            itemHeight = height / 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width - width / 4;
            curY = height / 2;
            itemWidth = width / 4;
            itemHeight = height / 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

        } else if (layout == 3) {
            // Layout 3 is three columns, listed column by column: three one-third-high cells on
            // the left (0 to 2), two half-height cells in the middle (3 and 4), and three
            // one-third-high cells on the right (5 to 7).
            colWidth = 0;
            rowHeight = 0;

            index = 0;
            curX = 0;
            curY = 0;
            // The side cells are 400 by 400 at y 0, 400 and 800; height - height / 3 places the
            // last one flush with the bottom edge.
            itemWidth = width / 3;
            itemHeight = height / 3;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = 0;
            curY = height / 3;
            itemWidth = width / 3;
            itemHeight = height / 3;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = 0;
            curY = height - height / 3;
            itemWidth = width / 3;
            itemHeight = height / 3;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            // The middle column uses height / 2, so its cells are 400 by 600 at y 0 and 600, and
            // their seam does not line up with the side columns' seams at 400 and 800.
            curX = width / 3;
            curY = 0;
            itemWidth = width / 3;
            itemHeight = height / 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width / 3;
            curY = height / 2;
            itemWidth = width / 3;
            itemHeight = height / 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width - width / 3;
            curY = 0;
            itemWidth = width / 3;
            itemHeight = height / 3;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width - width / 3;
            curY = height / 3;
            itemWidth = width / 3;
            itemHeight = height / 3;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width - width / 3;
            curY = height - height / 3;
            itemWidth = width / 3;
            itemHeight = height / 3;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


        } else if (layout == 4) {
            // Layout 4 is a half-height band of two half-width cells between two quarter-height
            // rows. The top row is a half-width cell followed by two quarter-width cells, and the
            // bottom row reverses that, so the two rows mirror each other.
            colWidth = 0;
            rowHeight = 0;

            index = 0;
            curX = 0;
            curY = 0;
            // Cell 0 is 600 by 300 at the top-left; cells 1 and 2 are 300 by 300 at x 600 and 900.
            itemWidth = width / 2;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width / 2;
            curY = 0;
            itemWidth = width / 4;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width - width / 4;
            curY = 0;
            itemWidth = width / 4;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = 0;
            // The middle band starts at y 300 and is 600 tall, so it ends at 900, where the bottom
            // row begins.
            curY = height / 4;
            itemWidth = width / 2;
            itemHeight = height / 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width / 2;
            curY = height / 4;
            itemWidth = width / 2;
            itemHeight = height / 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            // In the bottom row, cells 5 and 6 are 300 by 300 at x 0 and 300, and cell 7 is 600
            // wide at x 600.
            curX = 0;
            curY = height - height / 4;
            itemWidth = width / 4;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width / 4;
            curY = height - height / 4;
            itemWidth = width / 4;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


            index++;
            curX = width / 2;
            curY = height - height / 4;
            itemWidth = width / 2;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

        } else if (layout == 5) {
            // Layout 5 has a half-width centre column of two half-height cells, flanked by two
            // quarter-width side columns. Each side column holds one half-height cell and two
            // quarter-height cells. The right column is the left one turned half a turn, so its
            // tall cell is at the top where the left one's is at the bottom.
            colWidth = 0;
            rowHeight = 0;

            // Side-column cells are listed from the bottom up: cell 0 is the tall one at y 600,
            // then cell 1 at y 300 and cell 2 at y 0, each 300 wide. Cells 5, 6 and 7 on the right
            // follow the same bottom-up order, at y 900, 600 and 0.
            index = 0;
            curX = 0;
            curY = height / 2;
            itemWidth = width / 4;
            itemHeight = height / 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


            index++;
            curX = 0;
            curY = height / 4;
            itemWidth = width / 4;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = 0;
            curY = 0;
            itemWidth = width / 4;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


            index++;
            // Cells 3 and 4 fill the centre column as 600 by 600 cells at x 300, stacked at y 0
            // and 600.
            curX = width / 4;
            curY = 0;
            itemWidth = width / 2;
            itemHeight = height / 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


            index++;
            curX = width / 4;
            curY = height / 2;
            itemWidth = width / 2;
            itemHeight = height / 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width - width / 4;
            curY = height - height / 4;
            itemWidth = width / 4;
            itemHeight = height / 4;

            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


            index++;
            curX = width - width / 4;
            curY = height / 2;
            itemWidth = width / 4;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


            index++;
            curX = width - width / 4;
            curY = 0;
            itemWidth = width / 4;
            itemHeight = height / 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

        } else if (layout == 6) {
            // Layout 6 splits the width into a two-thirds left area and a one-third right column.
            // colWidth holds the left area's width, 800 in the example, and keeps that value after
            // the call.
            colWidth = width * 2 / 3;
            rowHeight = 0;

            index = 0;
            curX = 0;
            curY = 0;
            // The top half of the left area is a 2 by 2 grid of colWidth / 2 by height / 4 cells,
            // each 400 by 300, listed row by row as cells 0 to 3.
            itemWidth = colWidth / 2;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


            index++;
            curX = colWidth / 2;
            curY = 0;
            itemWidth = colWidth / 2;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = 0;
            curY = height / 4;
            itemWidth = colWidth / 2;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = colWidth / 2;
            curY = height / 4;
            itemWidth = colWidth / 2;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            // Cell 4 spans the whole left area across the bottom half, 800 by 600 at y 600.
            index++;
            curX = 0;
            curY = height / 2;
            itemWidth = colWidth;
            itemHeight = height / 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            // Cells 5 to 7 stack three 400 by 400 cells in the right column at y 0, 400 and 800.
            // For a 1200 width, width - width / 3 is 800, the same as colWidth, so the column
            // starts where the left area ends.
            curX = width - width / 3;
            curY = 0;
            itemWidth = width / 3;
            itemHeight = height / 3;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


            index++;
            curX = width - width / 3;
            curY = height / 3;
            itemWidth = width / 3;
            itemHeight = height / 3;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


            index++;

            curX = width - width / 3;
            curY = height - height / 3;
            itemWidth = width / 3;
            itemHeight = height / 3;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


        } else if (layout == 7) {
            // Layout 7 is a plain grid of two columns and four rows listed row by row, so even
            // indices are on the left and odd ones on the right.
            colWidth = 0;
            rowHeight = 0;

            index = 0;
            curX = 0;
            curY = 0;
            // With 1200 by 1200 each cell is 600 by 300, with rows at y 0, 300, 600 and 900.
            itemWidth = width / 2;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width / 2;
            curY = 0;
            itemWidth = width / 2;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = 0;
            curY = height / 4;
            itemWidth = width / 2;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width / 2;
            curY = height / 4;
            itemWidth = width / 2;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = 0;
            curY = height / 2;
            itemWidth = width / 2;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width / 2;
            curY = height / 2;
            itemWidth = width / 2;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = 0;
            curY = height - height / 4;
            itemWidth = width / 2;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width / 2;
            curY = height - height / 4;
            itemWidth = width / 2;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


        } else if (layout == 8) {
            // Layout 8 swaps those proportions into four columns and two rows, listed row by row,
            // with cells 0 to 3 on top and cells 4 to 7 below.
            colWidth = 0;
            rowHeight = 0;

            index = 0;
            curX = 0;
            curY = 0;
            // With 1200 by 1200 each cell is 300 by 600, with columns at x 0, 300, 600 and 900.
            itemWidth = width / 4;
            itemHeight = height / 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width / 4;
            curY = 0;
            itemWidth = width / 4;
            itemHeight = height / 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


            index++;
            curX = width / 2;
            curY = 0;
            itemWidth = width / 4;
            itemHeight = height / 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width - width / 4;
            curY = 0;
            itemWidth = width / 4;
            itemHeight = height / 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = 0;
            curY = height / 2;
            itemWidth = width / 4;
            itemHeight = height / 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width / 4;
            curY = height / 2;
            itemWidth = width / 4;
            itemHeight = height / 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width / 2;
            curY = height / 2;
            itemWidth = width / 4;
            itemHeight = height / 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


            index++;
            curX = width - width / 4;
            curY = height / 2;
            itemWidth = width / 4;
            itemHeight = height / 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


        } else if (layout == 9) {
            // Layout 9 puts a large cell and a 2 by 2 grid side by side over the top two thirds,
            // with a row of three equal cells underneath.
            colWidth = 0;
            rowHeight = 0;

            index = 0;
            curX = 0;
            curY = 0;
            itemWidth = width / 2;
            // height / 3 * 2 is 800 for a 1200 height, the same depth the two grid rows reach (400
            // + 400), so the bottom row at height - height / 3 starts right below both.
            itemHeight = height / 3 * 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


            index++;
            // Cells 1 to 4 are 300 by 400 and fill the right half row by row, at x 600 and 900,
            // first at y 0 and then at y 400.
            curX = width / 2;
            curY = 0;
            itemWidth = width / 4;
            itemHeight = height / 3;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width - width / 4;
            curY = 0;
            itemWidth = width / 4;
            itemHeight = height / 3;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


            index++;
            curX = width / 2;
            curY = height / 3;
            itemWidth = width / 4;
            itemHeight = height / 3;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width - width / 4;
            curY = height / 3;
            itemWidth = width / 4;
            itemHeight = height / 3;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


            index++;
            curX = 0;
            // Cells 5 to 7 are 400 by 400 at x 0, 400 and 800 along the bottom third.
            curY = height - height / 3;
            itemWidth = width / 3;
            itemHeight = height / 3;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


            index++;
            curX = width / 3;
            curY = height - height / 3;
            itemWidth = width / 3;
            itemHeight = height / 3;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


            index++;
            curX = width - width / 3;
            curY = height - height / 3;
            itemWidth = width / 3;
            itemHeight = height / 3;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


        } else if (layout == 10) {
            // Layout 10 has a left column of three one-third cells (0 to 2). To its right sits one
            // wide half-height cell above a 2 by 2 grid of quarter-height cells.
            colWidth = 0;
            rowHeight = 0;

            index = 0;
            curX = 0;
            curY = 0;
            itemWidth = width / 3;
            itemHeight = height / 3;

            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = 0;
            curY = height / 3;
            itemWidth = width / 3;
            itemHeight = height / 3;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = 0;
            curY = height - height / 3;
            itemWidth = width / 3;
            itemHeight = height / 3;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


            index++;
            curX = width / 3;

            curY = 0;
            // Cell 3 is width / 3 * 2 wide, so it is 800 wide at x 400 and reaches the right edge;
            // height / 2 makes it 600 tall.
            itemWidth = width / 3 * 2;
            itemHeight = height / 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


            index++;
            // Cells 4 to 7 are 400 by 300, listed row by row at x 400 and 800 and y 600 and 900,
            // filling the lower half of the right area.
            curX = width / 3;
            curY = height / 2;
            itemWidth = width / 3;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


            index++;
            curX = width - width / 3;
            curY = height / 2;
            itemWidth = width / 3;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width / 3;
            curY = height - height / 4;
            itemWidth = width / 3;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


            index++;
            curX = width - width / 3;
            curY = height - height / 4;
            itemWidth = width / 3;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


        } else if (layout == 11) {
            // Layout 11 has a top row of three one-third cells (0 to 2). Below it, the right half
            // is one tall cell and the left half is a 2 by 2 grid.
            colWidth = 0;
            rowHeight = 0;

            index = 0;
            curX = 0;
            curY = 0;
            itemWidth = width / 3;
            itemHeight = height / 3;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);
            // Here index is advanced right after the add rather than before the next cell's values
            // are set, which leaves the numbering the same.
            index++;

            curX = width / 3;
            curY = 0;
            itemWidth = width / 3;
            itemHeight = height / 3;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width - width / 3;
            curY = 0;
            itemWidth = width / 3;
            itemHeight = height / 3;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            // Cell 3 is 600 by 800 at x 600, y 400; height / 3 * 2 makes it reach the bottom edge
            // from its start at height / 3.
            curX = width / 2;
            curY = height / 3;
            itemWidth = width / 2;
            itemHeight = height / 3 * 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            // Cells 4 to 7 are 300 by 400, listed row by row at x 0 and 300 and y 400 and 800,
            // filling the left half below the top row.
            curX = 0;
            curY = height / 3;
            itemWidth = width / 4;
            itemHeight = height / 3;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width / 4;
            curY = height / 3;
            itemWidth = width / 4;
            itemHeight = height / 3;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = 0;
            curY = height - height / 3;
            itemWidth = width / 4;
            itemHeight = height / 3;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


            index++;
            curX = width / 4;
            curY = height - height / 3;
            itemWidth = width / 4;
            itemHeight = height / 3;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


        } else if (layout == 12) {
            // Layout 12 has a two-thirds-wide left area and a one-third right column of four
            // quarter-height cells. The left area holds two stacked cells 3h/8 tall above a bottom
            // row of two one-third-wide cells.
            colWidth = 0;
            rowHeight = 0;
            index = 0;
            curX = 0;
            curY = 0;
            // width / 3 * 2 is 800 for a 1200 width, so the first cell is 800 by 450, and the
            // right column, starting at width - width / 3, also begins at 800.
            itemWidth = width / 3 * 2;
            // (h / 4 * 3) / 2 = 3h/8. For height 800 it is 300.
            itemHeight = (height / 4 * 3) / 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


            // rowHeight is reassigned partway through the branch and keeps height / 4 after the
            // call. The second cell starts at rowHeight * 3 / 2, the same 3h/8 where the first
            // cell ends. The left stack therefore ends at 3h/4, where the bottom row starts.
            rowHeight = height / 4;
            index++;
            curX = 0;
            curY = rowHeight * 3 / 2;
            itemWidth = width / 3 * 2;
            itemHeight = rowHeight * 3 / 2;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


            index++;
            curX = 0;
            // The bottom pair and the right column use height-based quarters, as the two cells
            // above do.
            curY = height - height / 4;
            // Cells 2 and 3 are 400 by 300 at x 0 and 400, y 900.
            itemWidth = width / 3;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width / 3;
            curY = height - height / 4;
            itemWidth = width / 3;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;


            // Cells 4 to 7 stack down the right column as 400 by 300 cells at y 0, 300, 600 and
            // 900. Their seams at 300 and 600 do not line up with the left area's seam at 450.
            curX = width - width / 3;
            curY = 0;
            itemWidth = width / 3;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


            index++;
            curX = width - width / 3;
            curY = height / 4;
            itemWidth = width / 3;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width - width / 3;
            curY = height / 2;
            itemWidth = width / 3;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);

            index++;
            curX = width - width / 3;
            curY = height - height / 4;
            itemWidth = width / 3;
            itemHeight = height / 4;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            items.add(item);


        } else if (layout == 13) {
            // Layout 13 gives each half-width, half-height quadrant two cells with the same
            // rectangle, and only the ShapeType path set on each one tells the pair apart.
            // colWidth and rowHeight keep width / 2 and height / 2 after the call.
            colWidth = width / 2;
            rowHeight = height / 2;
            index = 0;
            curX = 0;
            curY = 0;
            itemWidth = colWidth;
            itemHeight = rowHeight;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            // The path is set before the cell is added. Cells 0 and 1 share the top-left quadrant
            // with PATH_8_1 and PATH_8_2, and throughout this branch the path number is the index
            // plus one.
            item.setTypePath(ShapeType.PATH_8_1);
            items.add(item);

            index++;
            curX = 0;
            curY = 0;
            itemWidth = colWidth;
            itemHeight = rowHeight;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            item.setTypePath(ShapeType.PATH_8_2);
            items.add(item);

            index++;
            // Cells 2 and 3 share the top-right quadrant at x 600, cells 4 and 5 the bottom-left
            // quadrant at y 600, and cells 6 and 7 the bottom-right quadrant.
            curX = colWidth;
            curY = 0;
            itemWidth = colWidth;
            itemHeight = rowHeight;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            item.setTypePath(ShapeType.PATH_8_3);
            items.add(item);

            index++;
            curX = colWidth;
            curY = 0;
            itemWidth = colWidth;
            itemHeight = rowHeight;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            item.setTypePath(ShapeType.PATH_8_4);
            items.add(item);

            index++;
            curX = 0;
            curY = rowHeight;
            itemWidth = colWidth;
            itemHeight = rowHeight;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            item.setTypePath(ShapeType.PATH_8_5);
            items.add(item);

            index++;
            curX = 0;
            curY = rowHeight;
            itemWidth = colWidth;
            itemHeight = rowHeight;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            item.setTypePath(ShapeType.PATH_8_6);
            items.add(item);

            index++;
            curX = colWidth;
            curY = rowHeight;
            itemWidth = colWidth;
            itemHeight = rowHeight;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            item.setTypePath(ShapeType.PATH_8_7);
            items.add(item);

            index++;
            curX = colWidth;
            curY = rowHeight;
            itemWidth = colWidth;
            itemHeight = rowHeight;
            item = new ItemCollage(index, curX, curY, itemWidth, itemHeight);
            item.setTypePath(ShapeType.PATH_8_8);
            items.add(item);

        } else {
            // unsupported layout number
            return null;
        }


        // Only supported layout numbers reach this point, each with exactly eight cells. Any other
        // number takes the else branch and returns null, so its caller gets null rather than the
        // empty list left by the clear at the start.
        return items;
    }
}
