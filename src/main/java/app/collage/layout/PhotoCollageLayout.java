/*
 * Builds the frames of a nine-cell photo collage for a chosen layout number, as rectangles on a
 * canvas whose size is passed to the constructor. buildLayout empties the shared items list, then
 * fills it with ItemCollage entries, each holding a position index from 0 to 8 and a start point,
 * width and height taken as fractions of canvasWidth and canvasHeight. The inherited fields
 * currentPosition, startX, startY, itemWidth and itemHeight are overwritten before each
 * ItemCollage is created, so they act as scratch values rather than lasting state. Layouts 1 to 12
 * tile the canvas with plain rectangles, while 13 to 16 attach ShapeType paths to some or all
 * items, and 14 to 16 turn padding calculation off and let boxes overlap. The method returns the
 * inherited items field itself, so the next call clears and refills that same list.
 */
package app.collage.layout;

import android.graphics.PointF;

import baby.photo.frame.baby.photo.editor.Model.ItemCollage;

import shape.ShapeType;

import java.util.ArrayList;

/**
 * Declares no fields of its own: the canvas size, the list it fills and every working value come
 * from CollageLayoutBase.
 */
public class PhotoCollageLayout extends CollageLayoutBase {

    /**
     * Only forwards the canvas size; buildLayout later reads canvasWidth and canvasHeight, which
     * this class never assigns itself.
     */
    public PhotoCollageLayout(float canvasWidth, float canvasHeight) {
        super(canvasWidth, canvasHeight);
    }

    /**
     * Picks one branch by layout number, builds nine items in it and returns the raw list. Layouts
     * 1 to 12 add eight items inside the branch and leave the ninth in lastItem for the shared add
     * after the if-chain. Layouts 13 to 16 add all nine themselves and return early. Any other
     * number, including 0 and negatives, returns null, and the list has already been emptied by
     * then. Each call rebuilds from scratch; nothing from an earlier layout is kept in the list.
     */
    public ArrayList buildLayout(int photoLayout) {

        // Needed because items outlives the call: without clearing, nine new items would be
        // appended after those of the previous layout, and the unknown-number path would also
        // leave the old items in place.
        items.clear();

        /*
         *   layout 1
         */
        if (photoLayout == 1) {
            // Layout 1 is a 3x3 grid whose columns are 1/4, 1/2 and 1/4 of the width and whose
            // rows are 1/4, 1/2 and 1/4 of the height, numbered row by row so position 4 is the
            // large centre cell; on a 1000x800 canvas that centre cell sits at (250,200) and is
            // 500x400. The unit fields play no part here and are only zeroed.
            unitWidth = 0f;
            unitHeight = 0f;

            currentPosition = 0;
            startX = 0;
            startY = 0;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 1;
            // The middle column starts after the left quarter and spans half the width: x = 250,
            // width 500 on a 1000-wide canvas.
            startX = canvasWidth / 4;
            startY = 0;
            itemWidth = canvasWidth / 2;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 2;
            // Subtracting a quarter from the full width puts the right column flush against the
            // right edge: 1000 - 250 = 750.
            startX = canvasWidth - canvasWidth / 4;
            startY = 0;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 3;
            startX = 0;
            // The middle row starts below the top quarter and is half the height, so with a height
            // of 800 it covers y 200 to 600.
            startY = canvasHeight / 4;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 2;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 4;
            startX = canvasWidth / 4;
            startY = canvasHeight / 4;
            itemWidth = canvasWidth / 2;
            itemHeight = canvasHeight / 2;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 5;
            startX = canvasWidth - canvasWidth / 4;
            startY = canvasHeight / 4;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 2;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 6;
            startX = 0;
            // The bottom row is placed by subtracting its height from the canvas height, 800 - 200
            // = 600, so it ends exactly at the bottom edge.
            startY = canvasHeight - canvasHeight / 4;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 7;
            startX = canvasWidth / 4;
            startY = canvasHeight - canvasHeight / 4;
            itemWidth = canvasWidth / 2;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 8;
            startX = canvasWidth - canvasWidth / 4;
            startY = canvasHeight - canvasHeight / 4;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 4;
            // The ninth cell is only stored in lastItem; the shared add after the if-chain appends
            // it, so adding it here as well would list it twice.
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
        }

        /*
         *   layout 2
         */

        else if (photoLayout == 2) {

            // Layout 2 puts three equal cells across the top quarter, then three rows of two
            // half-width cells, each row a quarter of the height; positions run row by row, so 0
            // to 2 are the top row and 7 and 8 share the bottom row.
            unitWidth = 0f;
            unitHeight = 0f;

            currentPosition = 0;
            startX = 0;
            startY = 0;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 1;
            startX = canvasWidth / 3;
            startY = 0;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 2;
            // Full width minus a third places the third top cell against the right edge: 900 - 300
            // = 600 on a 900-wide canvas.
            startX = canvasWidth - canvasWidth / 3;
            startY = 0;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 3;
            startX = 0;
            startY = canvasHeight / 4;
            // From the second row down each cell is half the width, so every row below the top one
            // holds two cells instead of three.
            itemWidth = canvasWidth / 2;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 4;
            startX = canvasWidth / 2;
            startY = canvasHeight / 4;
            itemWidth = canvasWidth / 2;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 5;
            startX = 0;
            startY = canvasHeight / 2;
            itemWidth = canvasWidth / 2;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 6;
            startX = canvasWidth / 2;
            startY = canvasHeight / 2;
            itemWidth = canvasWidth / 2;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 7;
            startX = 0;
            // The last row is placed by subtracting a quarter from the full height, so it ends at
            // the bottom edge: 800 - 200 = 600.
            startY = canvasHeight - canvasHeight / 4;
            itemWidth = canvasWidth / 2;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 8;
            startX = canvasWidth / 2;
            startY = canvasHeight - canvasHeight / 4;
            itemWidth = canvasWidth / 2;
            itemHeight = canvasHeight / 4;
            // As in every layout up to 12, this ninth cell is appended by the shared add after the
            // if-chain.
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
        }

        /*
         *   layout 3
         */

        else if (photoLayout == 3) {

            // Layout 3 is a pinwheel: a centre square ringed by eight cells, with unitWidth and
            // unitHeight standing for three quarters of the canvas. On a 1000x1000 canvas both
            // units are 750: the top edge holds two 375x250 cells spanning x 0 to 750, the right
            // column two 250x375 cells spanning y 0 to 750, the left column two 250x375 cells
            // spanning y 250 to 1000, the bottom edge two 375x250 cells spanning x 250 to 1000,
            // and the centre is 500x500 at (250,250).
            unitWidth = (canvasWidth * 3 / 4);
            unitHeight = (canvasHeight * 3 / 4);

            //1th
            currentPosition = 0;
            startX = 0;
            startY = 0;
            itemWidth = unitWidth / 2;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);


            //2th
            currentPosition = 1;
            startX = unitWidth / 2;
            startY = 0;
            itemWidth = unitWidth / 2;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);


            //3th
            currentPosition = 2;
            // The third cell starts where the two top cells end, at x = unitWidth = 750, and runs
            // to the right edge with a quarter of the width.
            startX = unitWidth;
            startY = 0;
            itemWidth = canvasWidth / 4;
            itemHeight = unitHeight / 2;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            //4th
            currentPosition = 3;
            startX = 0;
            startY = canvasHeight / 4;
            itemWidth = canvasWidth / 4;
            itemHeight = unitHeight / 2;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            //5th
            currentPosition = 4;
            startX = canvasWidth / 4;
            startY = canvasHeight / 4;
            // Two thirds of three quarters is one half, so the centre square is half the canvas
            // each way: 750 * 2 / 3 = 500.
            itemWidth = unitWidth * 2 / 3;
            itemHeight = unitHeight * 2 / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            //6th
            currentPosition = 5;
            startX = unitWidth;
            // Starts at half of unitHeight, 375, exactly where the upper right-column cell ends,
            // and its 375 height reaches the 750 line where the bottom edge cells begin.
            startY = unitHeight / 2;
            itemWidth = canvasWidth / 4;
            itemHeight = unitHeight / 2;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            //7th
            currentPosition = 6;
            startX = 0;
            // Full height minus half of unitHeight, 1000 - 375 = 625, makes the lower left-column
            // cell end at the bottom edge.
            startY = canvasHeight - unitHeight / 2;
            itemWidth = canvasWidth / 4;
            itemHeight = unitHeight / 2;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            //8th
            currentPosition = 7;
            // The bottom edge cells start at x = 250, after the left column, which the top edge
            // cells do not leave room for; this offset is what turns the ring into a pinwheel.
            startX = canvasWidth / 4;
            startY = canvasHeight - canvasHeight / 4;
            itemWidth = unitWidth / 2;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            //9th
            currentPosition = 8;
            // Full width minus half of unitWidth, 1000 - 375 = 625, makes the last bottom cell end
            // at the right edge.
            startX = canvasWidth - unitWidth / 2;
            startY = canvasHeight - canvasHeight / 4;
            itemWidth = unitWidth / 2;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
        }
        /*
         *   layout 4
         */
        else if (photoLayout == 4) {
            // Layout 4 opens with one large cell over the top-left two thirds of the width and
            // half the height, then two quarter-height cells stacked to its right, then a 3x2 grid
            // of third-width, quarter-height cells across the bottom half.
            unitWidth = 0f;
            unitHeight = 0f;

            currentPosition = 0;
            startX = 0;
            startY = 0;
            // Written as divide then multiply; with float fields this is two thirds of the width:
            // 900 / 3 * 2 = 600.
            itemWidth = canvasWidth / 3 * 2;
            itemHeight = (canvasHeight / 2);
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 1;
            // The two stacked cells share this x, full width minus a third, so they fill the strip
            // right of the large cell: 900 - 300 = 600.
            startX = canvasWidth - canvasWidth / 3;
            startY = 0;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 2;
            startX = canvasWidth - canvasWidth / 3;
            startY = canvasHeight / 4;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 3;
            startX = 0;
            // The bottom half starts at y = canvasHeight / 2, directly under the large cell and
            // the second stacked cell, which ends at 1/4 + 1/4 of the height.
            startY = canvasHeight / 2;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 4;
            startX = canvasWidth / 3;
            startY = canvasHeight / 2;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 5;
            startX = canvasWidth - canvasWidth / 3;
            startY = canvasHeight / 2;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 6;
            startX = 0;
            startY = canvasHeight - canvasHeight / 4;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 7;
            startX = canvasWidth / 3;
            startY = canvasHeight - canvasHeight / 4;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 8;
            startX = canvasWidth - canvasWidth / 3;
            startY = canvasHeight - canvasHeight / 4;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
        }
        /*
         *   layout 5
         */
        else if (photoLayout == 5) {
            // Layout 5 is an even 3x3 grid numbered row by row, every cell a third of each side;
            // on a 900x600 canvas each cell is 300x200 and position 4 sits at (300,200).
            unitWidth = 0f;
            unitHeight = 0f;

			/*
			 * 1
			 */
            currentPosition = 0;
            startX = 0;
            startY = 0;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

			/*
			 * 2
			 */
            currentPosition = 1;
            startX = canvasWidth / 3;
            startY = 0;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            /*
             * 3
             */
            currentPosition = 2;
            // The right column and, further down, the bottom row are placed by subtracting a third
            // from the full size, so they meet the canvas edges: 900 - 300 = 600.
            startX = canvasWidth - canvasWidth / 3;
            startY = 0;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);
            /*
             * 4
             */
            currentPosition = 3;
            startX = 0;
            startY = canvasHeight / 3;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

			/*
			 * 5
			 */
            currentPosition = 4;
            startX = canvasWidth / 3;
            startY = canvasHeight / 3;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            /*
             * 6
             */
            currentPosition = 5;
            startX = canvasWidth - canvasWidth / 3;
            startY = canvasHeight / 3;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            /*
             * 7
             */
            currentPosition = 6;
            startX = 0;
            startY = canvasHeight - canvasHeight / 3;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);
            /*
             * 8
             */
            currentPosition = 7;
            startX = canvasWidth / 3;
            startY = canvasHeight - canvasHeight / 3;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 8;
            startX = canvasWidth - canvasWidth / 3;
            startY = canvasHeight - canvasHeight / 3;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
        }
        /*
         *   layout 6
         */
        else if (photoLayout == 6) {
            // Layout 6 stacks three rows, each a third of the height, holding three, two and four
            // cells: thirds across the top, halves in the middle and quarters along the bottom.
            unitWidth = 0f;
            unitHeight = 0f;
            currentPosition = 0;
            startX = 0;
            startY = 0;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 1;
            startX = canvasWidth / 3;
            startY = 0;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 2;
            startX = canvasWidth - canvasWidth / 3;
            startY = 0;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 3;
            startX = 0;
            startY = canvasHeight / 3;
            // The middle row switches to half-width cells, so positions 3 and 4 are the only cells
            // in that row.
            itemWidth = canvasWidth / 2;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 4;
            startX = canvasWidth / 2;
            startY = canvasHeight / 3;
            itemWidth = canvasWidth / 2;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 5;
            startX = 0;
            startY = canvasHeight - canvasHeight / 3;
            // The bottom row uses quarter-width cells, so positions 5 to 8 fill it left to right.
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 6;
            startX = canvasWidth / 4;
            startY = canvasHeight - canvasHeight / 3;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 7;
            startX = canvasWidth / 2;
            startY = canvasHeight - canvasHeight / 3;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 8;
            // Full width minus a quarter places the last bottom cell against the right edge: 1000
            // - 250 = 750.
            startX = canvasWidth - canvasWidth / 4;
            startY = canvasHeight - canvasHeight / 3;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
        }

        /*
         *   layout 7
         */
        else if (photoLayout == 7) {
            // Layout 7 is numbered column by column: the left column holds three third-height
            // cells (positions 0 to 2), the middle column two half-height cells (3 and 4), and the
            // right column four quarter-height cells (5 to 8), every column a third of the width.
            unitWidth = 0f;
            unitHeight = 0f;

            currentPosition = 0;
            startX = 0;
            startY = 0;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 1;
            startX = 0;
            startY = canvasHeight / 3;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 2;
            startX = 0;
            startY = canvasHeight - canvasHeight / 3;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 3;
            startX = canvasWidth / 3;
            startY = 0;
            itemWidth = canvasWidth / 3;
            // The middle column uses half-height cells, so its two cells meet at y = canvasHeight
            // / 2.
            itemHeight = canvasHeight / 2;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 4;
            startX = canvasWidth / 3;
            startY = canvasHeight / 2;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 2;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 5;
            startX = canvasWidth - canvasWidth / 3;
            startY = 0;
            itemWidth = canvasWidth / 3;
            // The right column uses quarter-height cells, which gives it four cells where the
            // other columns have three and two.
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 6;
            startX = canvasWidth - canvasWidth / 3;
            startY = canvasHeight / 4;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 7;
            startX = canvasWidth - canvasWidth / 3;
            startY = canvasHeight / 2;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 8;
            startX = canvasWidth - canvasWidth / 3;
            startY = canvasHeight - canvasHeight / 4;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
        }
        /*
         *   layout 8
         */
        else if (photoLayout == 8) {
            // Layout 8 splits the width into four quarter columns; the first three each hold a top
            // and a bottom half, numbered top then bottom per column (positions 0 and 1 in the
            // first column), and the last column holds three third-height cells as positions 6 to
            // 8.
            unitWidth = 0f;
            unitHeight = 0f;

            currentPosition = 0;
            startX = 0;
            startY = 0;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 2;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 1;
            startX = 0;
            startY = canvasHeight / 2;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 2;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 2;
            startX = canvasWidth / 4;
            startY = 0;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 2;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 3;
            startX = canvasWidth / 4;
            startY = canvasHeight / 2;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 2;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 4;
            startX = canvasWidth / 2;
            startY = 0;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 2;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 5;
            startX = canvasWidth / 2;
            startY = canvasHeight / 2;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 2;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 6;
            startX = canvasWidth - canvasWidth / 4;
            startY = 0;
            itemWidth = canvasWidth / 4;
            // The last column uses third-height cells, so it holds three cells where the others
            // hold two.
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 7;
            startX = canvasWidth - canvasWidth / 4;
            startY = canvasHeight / 3;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 8;
            startX = canvasWidth - canvasWidth / 4;
            // Full height minus a third makes the last cell end at the bottom edge: 900 - 300 =
            // 600.
            startY = canvasHeight - canvasHeight / 3;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
        }
        /*
         *   layout 9
         */
        else if (photoLayout == 9) {
            // Layout 9 stacks three rows of two half-width cells, each row a quarter of the
            // height, above a bottom quarter split into three third-width cells; positions run row
            // by row.
            unitWidth = 0f;
            unitHeight = 0f;

            currentPosition = 0;
            startX = 0;
            startY = 0;
            itemWidth = canvasWidth / 2;
            itemHeight = canvasHeight / 4;

            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 1;
            startX = canvasWidth / 2;
            startY = 0;
            itemWidth = canvasWidth / 2;
            itemHeight = canvasHeight / 4;

            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 2;
            startX = 0;
            startY = canvasHeight / 4;
            itemWidth = canvasWidth / 2;
            itemHeight = canvasHeight / 4;

            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);


            currentPosition = 3;
            startX = canvasWidth / 2;
            startY = canvasHeight / 4;
            itemWidth = canvasWidth / 2;
            itemHeight = canvasHeight / 4;

            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 4;
            startX = 0;
            startY = canvasHeight / 2;
            itemWidth = canvasWidth / 2;
            itemHeight = canvasHeight / 4;

            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 5;
            startX = canvasWidth / 2;
            startY = canvasHeight / 2;
            itemWidth = canvasWidth / 2;
            itemHeight = canvasHeight / 4;

            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 6;
            startX = 0;
            startY = canvasHeight - canvasHeight / 4;
            // Only this last row changes to third-width cells, so positions 6 to 8 share the
            // bottom quarter.
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 4;

            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 7;
            startX = canvasWidth / 3;
            startY = canvasHeight - canvasHeight / 4;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 4;

            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 8;
            startX = canvasWidth - canvasWidth / 3;
            startY = canvasHeight - canvasHeight / 4;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
        }
        /*
         *   layout 10
         */
        else if (photoLayout == 10) {
            // Layout 10 mirrors layout 8: the halved columns at x = W/4, W/2 and 3W/4 take
            // positions 0 to 5, and the leftmost quarter column, split into thirds, takes
            // positions 6 to 8, so list order does not follow left-to-right screen order.
            unitWidth = 0f;
            unitHeight = 0f;

            currentPosition = 0;
            startX = canvasWidth / 4;
            startY = 0;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 2;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 1;
            startX = canvasWidth / 4;
            startY = canvasHeight / 2;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 2;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 2;
            startX = canvasWidth / 2;
            startY = 0;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 2;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 3;
            startX = canvasWidth / 2;
            startY = canvasHeight / 2;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 2;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 4;
            // Full width minus a quarter puts the last halved column against the right edge: 1000
            // - 250 = 750.
            startX = canvasWidth - canvasWidth / 4;
            startY = 0;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 2;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 5;
            startX = canvasWidth - canvasWidth / 4;
            startY = canvasHeight / 2;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 2;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 6;
            // Although it sits at the top-left corner, this cell is position 6 because the left
            // column is built after the halved columns.
            startX = 0;
            startY = 0;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 7;
            startX = 0;
            startY = canvasHeight / 3;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 3;

            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 8;
            startX = 0;
            startY = canvasHeight - canvasHeight / 3;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);

        }
        /*
         *   layout 11
         */
        else if (photoLayout == 11) {
            // Layout 11 fills the top two thirds of the left half with a 2x2 grid of
            // quarter-width, third-height cells (positions 0 to 3), runs four quarter-width cells
            // across the bottom third (4 to 7), and gives position 8 the whole top-right block.
            unitWidth = 0f;
            unitHeight = 0f;

            currentPosition = 0;
            startX = 0;
            startY = 0;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 1;
            startX = canvasWidth / 4;
            startY = 0;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 2;
            startX = 0;
            startY = canvasHeight / 3;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);


            currentPosition = 3;
            startX = canvasWidth / 4;
            startY = canvasHeight / 3;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 3;

            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 4;
            startX = 0;
            // The bottom row starts at full height minus a third and spans all four quarter
            // columns, under both the left grid and the top-right block.
            startY = canvasHeight - canvasHeight / 3;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 3;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 5;
            startX = canvasWidth / 4;
            startY = canvasHeight - canvasHeight / 3;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 3;

            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 6;
            startX = canvasWidth / 2;
            startY = canvasHeight - canvasHeight / 3;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 3;

            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 7;
            startX = canvasWidth - canvasWidth / 4;
            startY = canvasHeight - canvasHeight / 3;
            itemWidth = canvasWidth / 4;
            itemHeight = canvasHeight / 3;

            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 8;
            // The top-right block starts at half the width and is two thirds of the height, so on
            // a 1000x900 canvas it is 500x600 at (500,0) and ends where the bottom row begins at y
            // = 600.
            startX = canvasWidth / 2;
            startY = 0;
            itemWidth = canvasWidth / 2;
            itemHeight = canvasHeight / 3 * 2;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);

        }
        /*
         *   layout 12
         */
        else if (photoLayout == 12) {

            // Layout 12 runs two quarter-height rows of three third-width cells (positions 0 to
            // 5), continues the left column with two more quarter cells (6 and 7), and gives
            // position 8 the bottom-right block of two thirds of the width and half the height.
            unitWidth = 0f;
            unitHeight = 0f;

            currentPosition = 0;
            startX = 0;
            startY = 0;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 1;
            startX = canvasWidth / 3;
            startY = 0;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 2;
            startX = canvasWidth - canvasWidth / 3;
            startY = 0;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 3;
            startX = 0;
            startY = canvasHeight / 4;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 4;
            startX = canvasWidth / 3;
            startY = canvasHeight / 4;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 5;
            startX = canvasWidth - canvasWidth / 3;
            startY = canvasHeight / 4;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 6;
            startX = 0;
            // The left column continues downward from the half-height line, so positions 6 and 7
            // cover y from H/2 to H beside the large block.
            startY = canvasHeight / 2;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 4;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 7;
            startX = 0;
            startY = canvasHeight - canvasHeight / 4;
            itemWidth = canvasWidth / 3;
            itemHeight = canvasHeight / 4;

            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            items.add(lastItem);

            currentPosition = 8;
            // The large block starts at (W/3, H/2); on a 900x800 canvas that is (300,400), sized
            // 600x400 so it ends at both the right and bottom edges.
            startX = canvasWidth / 3;
            startY = canvasHeight / 2;
            itemWidth = canvasWidth / 3 * 2;
            itemHeight = canvasHeight / 2;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
        }
        /*
         *   layout 13
         */
        else if (photoLayout == 13) {
            // Layout 13 measures in twelfths of the width and thirds of the height; on a 1200x900
            // canvas unitWidth is 100 and unitHeight 300. Each of the three rows holds three boxes
            // whose neighbours overlap by one unit, with widths of 3, 8 and 3 units in the top
            // row, 4, 6 and 4 in the middle and 5, 4 and 5 at the bottom, each row summing to 14
            // units over the 12-unit width. Every box gets its own path constant, PATH_9_1 to
            // PATH_9_9 in position order.
            unitWidth = (canvasWidth / 12);
            unitHeight = (canvasHeight / 3);

            currentPosition = 0;
            startX = 0;
            startY = 0;
            itemWidth = 3 * unitWidth;
            itemHeight = unitHeight;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            lastItem.setTypePath(ShapeType.PATH_9_1);
            items.add(lastItem);

            currentPosition = 1;
            // Starts at 2 units although the first box ends at 3, so on the example canvas the top
            // row spans 0 to 300, 200 to 1000 and 900 to 1200.
            startX = 2 * unitWidth;
            startY = 0;
            itemWidth = 8 * unitWidth;
            itemHeight = unitHeight;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            lastItem.setTypePath(ShapeType.PATH_9_2);
            items.add(lastItem);

            currentPosition = 2;
            startX = 9 * unitWidth;
            startY = 0;
            itemWidth = 3 * unitWidth;
            itemHeight = unitHeight;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            lastItem.setTypePath(ShapeType.PATH_9_3);
            items.add(lastItem);

            currentPosition = 3;
            startX = 0;
            startY = unitHeight;
            itemWidth = 4 * unitWidth;
            itemHeight = unitHeight;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            lastItem.setTypePath(ShapeType.PATH_9_4);
            items.add(lastItem);

            currentPosition = 4;
            // In the middle row the seams move to 3 to 4 and 8 to 9 units, one unit apart as in
            // the top row.
            startX = 3 * unitWidth;
            startY = unitHeight;
            itemWidth = 6 * unitWidth;
            itemHeight = unitHeight;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            lastItem.setTypePath(ShapeType.PATH_9_5);
            items.add(lastItem);

            currentPosition = 5;
            startX = 8 * unitWidth;
            startY = unitHeight;
            itemWidth = 4 * unitWidth;
            itemHeight = unitHeight;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            lastItem.setTypePath(ShapeType.PATH_9_6);
            items.add(lastItem);

            currentPosition = 6;
            startX = 0;
            startY = unitHeight * 2;
            itemWidth = 5 * unitWidth;
            itemHeight = unitHeight;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            lastItem.setTypePath(ShapeType.PATH_9_7);
            items.add(lastItem);

            currentPosition = 7;
            // In the bottom row the seams sit at 4 to 5 and 7 to 8 units, so the middle box
            // narrows to 4 units.
            startX = 4 * unitWidth;
            startY = unitHeight * 2;
            itemWidth = 4 * unitWidth;
            itemHeight = unitHeight;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            lastItem.setTypePath(ShapeType.PATH_9_8);
            items.add(lastItem);

            currentPosition = 8;
            startX = 7 * unitWidth;
            startY = unitHeight * 2;
            itemWidth = 5 * unitWidth;
            itemHeight = unitHeight;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            lastItem.setTypePath(ShapeType.PATH_9_9);
            items.add(lastItem);
            // Returns here because the ninth box was already added on the line above; falling
            // through to the shared add would append lastItem a second time, giving ten entries.
            return items;

        }
        /*
         *   layout 14
         */
        else if (photoLayout == 14) {
            // Layout 14 uses half the canvas as its unit, so each quadrant is one box; on a
            // 1000x800 canvas every quadrant is 500x400. Each quadrant carries two items with the
            // same box but different path constants: positions 0 and 1 top-left, 2 and 3
            // top-right, 4 and 5 bottom-left, 6 and 7 bottom-right.
            unitWidth = (canvasWidth / 2);
            unitHeight = (canvasHeight / 2);

            currentPosition = 0;
            startX = 0;
            startY = 0;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            lastItem.setTypePath(ShapeType.PATH_9_10);
            // Every item in layouts 14 to 16 turns padding calculation off; layouts 1 to 13 never
            // call this setter.
            lastItem.setCalculatePadding(false);
            items.add(lastItem);

            currentPosition = 1;
            startX = 0;
            startY = 0;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            lastItem.setTypePath(ShapeType.PATH_8_2);
            lastItem.setCalculatePadding(false);
            items.add(lastItem);

            currentPosition = 2;
            startX = unitWidth;
            startY = 0;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            lastItem.setTypePath(ShapeType.PATH_8_3);
            lastItem.setCalculatePadding(false);
            items.add(lastItem);

            currentPosition = 3;
            startX = unitWidth;
            startY = 0;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            lastItem.setTypePath(ShapeType.PATH_8_4);
            lastItem.setCalculatePadding(false);
            items.add(lastItem);

            currentPosition = 4;
            startX = 0;
            startY = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            lastItem.setTypePath(ShapeType.PATH_8_5);
            lastItem.setCalculatePadding(false);
            items.add(lastItem);

            currentPosition = 5;
            startX = 0;
            startY = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            lastItem.setTypePath(ShapeType.PATH_8_6);
            lastItem.setCalculatePadding(false);
            items.add(lastItem);

            currentPosition = 6;
            startX = unitWidth;
            startY = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            lastItem.setTypePath(ShapeType.PATH_8_7);
            lastItem.setCalculatePadding(false);
            items.add(lastItem);

            currentPosition = 7;
            startX = unitWidth;
            startY = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            lastItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            lastItem.setTypePath(ShapeType.PATH_8_8);
            lastItem.setCalculatePadding(false);
            items.add(lastItem);

            // The unit fields switch to thirds for the centre item only, giving a box of
            // 333.3x266.7 at (333.3,266.7) on the example canvas; these third values stay in
            // unitWidth and unitHeight after the call.
            unitWidth = (canvasWidth / 3);
            unitHeight = (canvasHeight / 3);
            currentPosition = 8;
            startX = unitWidth;
            startY = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            // the centre item does not replace lastItem
            ItemCollage centerItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            centerItem.setTypePath(ShapeType.PATH_9_11);
            centerItem.setCalculatePadding(false);
            items.add(centerItem);
            // Returns early because all nine items are already in the list; lastItem still holds
            // position 7 here, so falling through would append it again.
            return items;

        }
        /*
         *   layout 15
         */
        else if (photoLayout == 15) {
            // Layout 15 works in tenths of the canvas and builds a centre box ringed by four
            // corner and four edge items. On a 1000x1000 canvas the centre box is 4.5 units each
            // way, 450x450.
            unitWidth = (canvasWidth / 10);
            unitHeight = (canvasHeight / 10);

            currentPosition = 0;

            itemWidth = unitWidth * 4.5f;
            itemHeight = unitHeight * 4.5f;
            // One tenth of the centre box, 45 on the example canvas, used as the step along its
            // sides for the points below.
            float thumbX = itemWidth / 10;
            float thumbY = itemHeight / 10;

            // Half the canvas minus half the box centres it: 500 - 225 = 275. The values are
            // copied into centerX and centerY because startX and startY are overwritten for each
            // later item.
            startX = canvasWidth / 2 - itemWidth / 2;
            startY = canvasHeight / 2 - itemHeight / 2;
            float centerX = startX;
            float centerY = startY;
            // the centre item is added last so that it is drawn above the others
            ItemCollage centerItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            centerItem.setTypePath(ShapeType.PATH_9_29);
            centerItem.setCalculatePadding(false);

            currentPosition = 1;

            // Eight points on the centre box's edges in its own coordinates, each at 3/10 or 7/10
            // of a side; on the example canvas they are (135,0), (315,0), (450,135), (450,315),
            // (315,450), (135,450), (0,315) and (0,135).
            PointF point1 = new PointF(3 * thumbX, 0);
            PointF point2 = new PointF(7 * thumbX, 0);

            PointF point3 = new PointF(itemWidth, 3 * thumbY);
            PointF point4 = new PointF(itemWidth, 7 * thumbY);

            PointF point5 = new PointF(7 * thumbX, itemHeight);
            PointF point6 = new PointF(3 * thumbX, itemHeight);

            PointF point7 = new PointF(0, 7 * thumbY);
            PointF point8 = new PointF(0, 3 * thumbY);

            startX = 0;
            startY = 0;

            // The top-left corner reaches the centre box's left edge, 0 + 275 = 275 wide, and down
            // to point8 on that edge in canvas terms, 135 + 275 = 410 tall.
            itemWidth = point8.x + centerX;
            itemHeight = point8.y + centerY;

            ItemCollage topLeftItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            topLeftItem.setTypePath(ShapeType.PATH_9_21);
            topLeftItem.setCalculatePadding(false);
            items.add(topLeftItem);

            // The top edge item covers the strip above the centre box: it starts at x = 275, takes
            // the centre item's width and is centerY (275) tall. It is created now but added only
            // after the corners.
            startX = centerX;
            startY = 0;
            itemWidth = centerItem.getWidth();
            itemHeight = centerY;

            currentPosition = 2;
            ItemCollage topItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            topItem.setTypePath(ShapeType.PATH_9_22);
            topItem.setCalculatePadding(false);

            // point3.x is the centre box's width, so this corner starts at its right edge: 725,0
            // in the example, mirroring the top-left corner.
            startX = point3.x + centerX;
            startY = 0;
            // The top-right corner copies the top-left corner's size through its getters, so it
            // mirrors that corner.
            itemWidth = topLeftItem.getWidth();
            itemHeight = topLeftItem.getHeight();
            currentPosition = 3;
            ItemCollage topRightItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            topRightItem.setTypePath(ShapeType.PATH_9_23);
            topRightItem.setCalculatePadding(false);
            items.add(topRightItem);

            // Starts at the centre box's right edge and is centerX wide, which equals the right
            // margin because the box is centred: 275 on the example canvas.
            startX = centerItem.getWidth() + centerX;
            startY = centerY;
            itemWidth = centerX;
            itemHeight = centerItem.getHeight();
            currentPosition = 4;
            ItemCollage rightItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            rightItem.setTypePath(ShapeType.PATH_9_24);
            rightItem.setCalculatePadding(false);

            itemWidth = topLeftItem.getWidth();
            itemHeight = topLeftItem.getHeight();
            currentPosition = 5;
            // Anchored to the bottom-right canvas corner by subtracting its size, which it copies
            // from the top-left corner; with 275x410 that is (725,590).
            startX = canvasWidth - itemWidth;
            startY = canvasHeight - itemHeight;
            ItemCollage bottomRightItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            bottomRightItem.setTypePath(ShapeType.PATH_9_25);
            bottomRightItem.setCalculatePadding(false);
            items.add(bottomRightItem);

            itemWidth = topItem.getWidth();
            itemHeight = topItem.getHeight();
            currentPosition = 6;
            startX = centerX;
            // Full height minus centerY, 1000 - 275 = 725, is the centre box's bottom edge, where
            // the bottom edge item begins.
            startY = canvasHeight - centerY;
            ItemCollage bottomItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            bottomItem.setTypePath(ShapeType.PATH_9_26);
            bottomItem.setCalculatePadding(false);

            itemWidth = topLeftItem.getWidth();
            itemHeight = topLeftItem.getHeight();
            currentPosition = 7;
            startX = 0;
            // Bottom-anchored like the bottom-right corner, 1000 - 410 = 590, but at the left
            // edge.
            startY = canvasHeight - itemHeight;
            ItemCollage bottomLeftItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            bottomLeftItem.setTypePath(ShapeType.PATH_9_27);
            bottomLeftItem.setCalculatePadding(false);
            items.add(bottomLeftItem);

            unitWidth = (canvasWidth / 3);
            unitHeight = (canvasHeight / 3);

            currentPosition = 8;
            startX = 0;
            startY = centerY;

            // The left edge item copies the right edge item's size and starts at x = 0 on the same
            // row, so the two mirror each other across the centre box.
            itemWidth = rightItem.getWidth();
            itemHeight = rightItem.getHeight();
            ItemCollage leftItem = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            leftItem.setTypePath(ShapeType.PATH_9_28);
            leftItem.setCalculatePadding(false);

            // Corners were added as they were built, positions 1, 3, 5 and 7; the edges follow as
            // 2, 4, 6 and 8, and the centre (position 0) comes last, so an item's index in the
            // list is not its position number.
            items.add(topItem);
            items.add(rightItem);
            items.add(bottomItem);
            items.add(leftItem);
            items.add(centerItem);
            return items;
        }
        /*
         *   layout 16
         */
        else if (photoLayout == 16) {
            // Layout 16 works in sixths of the width and twelfths of the height; on a 1200x1200
            // canvas unitWidth is 200 and unitHeight 100. Only positions 3, 7 and 8 get a path
            // constant, and several boxes overlap.
            unitWidth = (canvasWidth / 6);
            unitHeight = (canvasHeight / 12);

            currentPosition = 0;
            startX = 0;
            startY = 0;
            // The first top cell is 400x400 at (0,0); the next, built below, is 400x500 at
            // (400,0).
            itemWidth = unitWidth * 2;
            itemHeight = unitHeight * 4;
            // items of this layout do not replace lastItem
            ItemCollage item = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            item.setCalculatePadding(false);
            items.add(item);

            currentPosition = 1;
            startX = unitWidth * 2;
            startY = 0;
            itemWidth = unitWidth * 2;
            itemHeight = unitHeight * 5;
            item = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            item.setCalculatePadding(false);
            items.add(item);

            currentPosition = 2;
            startX = unitWidth * 4;
            startY = 0;
            // Position 2 copies position 1's size through its getters, so it is also 400x500, at
            // (800,0); changing position 1's size changes this one too.
            itemWidth = item.getWidth();
            itemHeight = item.getHeight();
            item = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            item.setCalculatePadding(false);
            items.add(item);

            currentPosition = 3;
            // Full width minus three units puts this 600x600 box against the right edge at
            // (600,300) on the example canvas.
            startX = canvasWidth - (unitWidth * 3);
            startY = unitHeight * 3;
            itemWidth = unitWidth * 3;
            itemHeight = unitHeight * 6;
            item = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            item.setCalculatePadding(false);
            item.setTypePath(ShapeType.PATH_9_34);
            items.add(item);

            currentPosition = 4;
            // Keeps position 3's x and size but anchors to the bottom edge: 1200 - 600 = 600,
            // giving (600,600).
            startX = item.getStartX();
            startY = canvasHeight - item.getHeight();
            itemWidth = item.getWidth();
            itemHeight = item.getHeight();
            item = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            item.setCalculatePadding(false);
            items.add(item);

            currentPosition = 5;
            // Reads position 4's box; since that box is already bottom-anchored, this one lands on
            // the same box, (600,600) at 600x600.
            startX = item.getStartX();
            startY = canvasHeight - item.getHeight();
            itemWidth = item.getWidth();
            itemHeight = item.getHeight();
            item = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            item.setCalculatePadding(false);
            items.add(item);

            currentPosition = 6;
            startX = 0;
            // Moves to the left edge with the same 600 size and the same bottom anchoring, giving
            // (0,600).
            startY = canvasHeight - item.getHeight();
            itemWidth = item.getWidth();
            itemHeight = item.getHeight();
            item = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);

            item.setCalculatePadding(false);
            items.add(item);

            currentPosition = 7;
            startX = 0;
            // Copies position 6's start y and size at x = 0, so positions 6 and 7 share one box
            // and differ only in the path set on position 7.
            startY = item.getStartY();
            itemWidth = item.getWidth();
            itemHeight = item.getHeight();
            item = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            item.setTypePath(ShapeType.PATH_9_38);
            item.setCalculatePadding(false);
            items.add(item);

            currentPosition = 8;
            // Position 8 is 400x400 at (400,400); on the example canvas it overlaps position 1,
            // which reaches down to y = 500, and the 600x600 boxes at the right and bottom.
            startX = unitWidth * 2;
            startY = unitHeight * 4;
            itemWidth = unitWidth * 2;
            itemHeight = unitHeight * 4;
            item = new ItemCollage(currentPosition, startX, startY, itemWidth, itemHeight);
            item.setTypePath(ShapeType.PATH_9_39);
            item.setCalculatePadding(false);
            items.add(item);
            // Returns early because all nine items were added inside the branch; the variable item
            // holds position 8, while lastItem is never touched in this layout.
            return items;
        }
        // unknown layout number
        else {
            // Items was already cleared at the top, so besides receiving null rather than a list,
            // the caller finds the shared list empty.
            return null;
        }

        // Reached only from layouts 1 to 12, whose branches leave their ninth item in lastItem;
        // this appends it as position 8, bringing the list to nine entries.
        items.add(lastItem);
        return items;

    }

}
