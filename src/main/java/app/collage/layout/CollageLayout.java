/*
 * Computes the bounding rectangles of five collage items for one of the layout types 1 to 24, all
 * as fractions of the inherited canvasWidth and canvasHeight. buildLayout empties the inherited
 * collages list first. The branch for the requested type then sets cellWidth and cellHeight to a
 * grid unit. For each item it writes index, offsetX, offsetY, itemWidth and itemHeight, then
 * builds an ItemCollage from those values into current. Each branch appends its first four items
 * itself and leaves the fifth in current for the shared append after the chain. Some branches also
 * give items a ShapeType or turn off padding calculation on them.
 */
package app.collage.layout;

import shape.ShapeType;
import baby.photo.frame.baby.photo.editor.Model.ItemCollage;

import java.util.ArrayList;

/**
 * Every size and offset is a fraction of the inherited canvasWidth and canvasHeight, so a zero
 * canvas gives all-zero rectangles rather than an error, because dividing by a non-zero float
 * constant cannot throw. In the comments below, x = 0 is called the left edge and y = 0 the top.
 * After a build, the working fields keep the fifth item's values, and cellWidth and cellHeight
 * keep the last grid unit the branch set.
 */
public class CollageLayout extends CollageLayoutBase {
    /**
     * Passes both ratio values unchanged to the base constructor. The canvasWidth and canvasHeight
     * that buildLayout reads are inherited fields and are only read in this class, never computed.
     */
    public CollageLayout(float ratioX, float ratioY) {
        super(ratioX, ratioY);
    }

    // Builds the five cells of the given layout type; returns null for an unknown type.
    public ArrayList buildLayout(int typeLayout) {
        // Emptying first stops items from an earlier call from piling up. It runs before the type
        // is checked, so an unknown type leaves the list empty as well as returning null.
        this.collages.clear();

        // The branches are mutually exclusive, and each one builds exactly five items with indices
        // 0 to 4 in list order. Each branch appends only the first four. A new branch must
        // therefore leave its fifth item in current without adding it, or that item would appear
        // twice after the shared append at the end.
        if (typeLayout == 1) {
            // Two columns by three rows. Items 0 to 3 fill the upper two rows as a 2 by 2 grid in
            // reading order, and item 4 is a full-width strip across the bottom third. With a 600
            // by 900 canvas each grid cell is 300 by 300, and item 4 sits at (0, 600) with size
            // 600 by 300.
            this.cellWidth = this.canvasWidth / 2.0f;
            this.cellHeight = this.canvasHeight / 3.0f;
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
            // Item 4 takes the whole canvas width instead of cellWidth, which is what turns the
            // bottom row into a single strip.
            this.itemWidth = this.canvasWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
        } else if (typeLayout == 2) {
            // Thirds grid. Items 0 and 1 are single cells along the top of the left two thirds,
            // and item 2 fills the two-thirds-by-two-thirds block below them. Items 3 and 4 split
            // the right column into halves of the canvas height. With 600 by 900, cells are 200 by
            // 300 and item 2 is 400 by 600 at (0, 300). Items 3 and 4 are 200 by 450 at (400, 0)
            // and (400, 450).
            this.cellWidth = this.canvasWidth / 3.0f;
            this.cellHeight = this.canvasHeight / 3.0f;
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
            // canvasWidth / 3 * 2 gives the same two thirds of the width as cellWidth * 2 would.
            this.itemWidth = this.canvasWidth / 3.0f * 2.0f;
            this.itemHeight = this.cellHeight * 2.0f;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 3;
            this.offsetX = this.cellWidth * 2.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            // The right column uses halves of the height, not the thirds held in cellHeight. On a
            // 900 canvas its split line falls at 450, so it does not line up with the left side's
            // line at 300.
            this.itemHeight = this.canvasHeight / 2.0f;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 4;
            this.offsetX = this.cellWidth * 2.0f;
            this.offsetY = this.canvasHeight / 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.canvasHeight / 2.0f;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
        } else if (typeLayout == 3) {
            // Thirds grid. Item 0 is a 2 by 2 block of cells at the top left, and items 1 and 2
            // stack in the right column beside it. Items 3 and 4 split the bottom third into two
            // halves of the width. With 600 by 900, item 0 is 400 by 600, and items 1 and 2 are
            // 200 by 300 at x 400. Items 3 and 4 are 300 by 300 at (0, 600) and (300, 600).
            this.cellWidth = this.canvasWidth / 3.0f;
            this.cellHeight = this.canvasHeight / 3.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth * 2.0f;
            this.itemHeight = this.cellHeight * 2.0f;
            this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 1;
            this.offsetX = this.cellWidth * 2.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 2;
            this.offsetX = this.cellWidth * 2.0f;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 3;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight * 2.0f;
            this.itemWidth = this.canvasWidth / 2.0f;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 4;
            this.offsetX = this.canvasWidth / 2.0f;
            this.offsetY = this.cellHeight * 2.0f;
            this.itemWidth = this.canvasWidth / 2.0f;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
        } else if (typeLayout == 4) {
            // Thirds grid. Items 0 and 1 split the left third of the width into two halves of the
            // height. Item 2 is a 2 by 2 block of cells at the top right, and items 3 and 4 are
            // single cells beneath it. With 600 by 900, items 0 and 1 are 200 by 450 and item 2 is
            // 400 by 600 at (200, 0). Items 3 and 4 are 200 by 300 at (200, 600) and (400, 600).
            this.cellWidth = this.canvasWidth / 3.0f;
            this.cellHeight = this.canvasHeight / 3.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            // The left column is cut at half the height while the right side is cut at two thirds,
            // so the left split at 450 and the right split at 600 differ on a 900 canvas.
            this.itemHeight = this.canvasHeight / 2.0f;
            this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 1;
            this.offsetX = 0.0f;
            this.offsetY = this.canvasHeight / 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.canvasHeight / 2.0f;
            this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 2;
            this.offsetX = this.cellWidth;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth * 2.0f;
            this.itemHeight = this.cellHeight * 2.0f;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 3;
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 4;
            this.offsetX = this.cellWidth * 2.0f;
            this.offsetY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
        } else if (typeLayout == 5) {
            // Thirds grid. Items 0 and 1 split the top third into two halves of the width, and
            // items 2 and 3 stack as single cells down the left. Item 4 is a 2 by 2 block of cells
            // at the bottom right. With 600 by 900, items 0 and 1 are 300 by 300, and items 2 and
            // 3 are 200 by 300 at (0, 300) and (0, 600). Item 4 is 400 by 600 at (200, 300).
            this.cellWidth = this.canvasWidth / 3.0f;
            this.cellHeight = this.canvasHeight / 3.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.canvasWidth / 2.0f;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 1;
            this.offsetX = this.canvasWidth / 2.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.canvasWidth / 2.0f;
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
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 4;
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth * 2.0f;
            this.itemHeight = this.cellHeight * 2.0f;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
        } else if (typeLayout == 6) {
            // Half-width columns. Items 0 and 1 split the left half into top and bottom halves of
            // the height, and items 2 to 4 split the right half into thirds from top to bottom.
            // With 600 by 900, items 0 and 1 are 300 by 450, and items 2 to 4 are 300 by 300 at y
            // 0, 300 and 600 with x 300.
            this.cellWidth = this.canvasWidth / 2.0f;
            this.cellHeight = this.canvasHeight / 3.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            // The half-height items use canvasHeight / 2 directly because cellHeight in this
            // branch holds a third.
            this.itemHeight = this.canvasHeight / 2.0f;
            this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 1;
            this.offsetX = 0.0f;
            this.offsetY = this.canvasHeight / 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.canvasHeight / 2.0f;
            this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 2;
            this.offsetX = this.cellWidth;
            this.offsetY = 0.0f;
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
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
        } else if (typeLayout == 7) {
            // The mirror of type 6. Items 0 and 1 are still the two half-height cells, but they
            // now sit in the right column at x equal to cellWidth. Items 2 to 4 are the three
            // thirds down the left column. Index order again starts with the half-height cells, so
            // a given index lands on the opposite side from type 6.
            this.cellWidth = this.canvasWidth / 2.0f;
            this.cellHeight = this.canvasHeight / 3.0f;
            this.index = 0;
            this.offsetX = this.cellWidth;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.canvasHeight / 2.0f;
            this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 1;
            this.offsetX = this.cellWidth;
            this.offsetY = this.canvasHeight / 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.canvasHeight / 2.0f;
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
            this.offsetX = 0.0f;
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
        } else if (typeLayout == 8) {
            // Items 0 and 1 split the top half into two halves of the width, and items 2 to 4
            // split the bottom half into thirds of the width. Those thirds come from canvasWidth /
            // 3, because cellWidth here holds a half. With 600 by 900, items 0 and 1 are 300 by
            // 450, and items 2 to 4 are 200 by 450 at x 0, 200 and 400 with y 450.
            this.cellWidth = this.canvasWidth / 2.0f;
            this.cellHeight = this.canvasHeight / 2.0f;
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
            this.itemWidth = this.canvasWidth / 3.0f;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 3;
            this.offsetX = this.canvasWidth / 3.0f;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.canvasWidth / 3.0f;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 4;
            this.offsetX = this.canvasWidth / 3.0f * 2.0f;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.canvasWidth / 3.0f;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
        } else if (typeLayout == 9) {
            // Type 8 turned upside down. The two half-width items still come first but sit in the
            // bottom half, and items 2 to 4 are the thirds across the top half. The local
            // thirdWidth computes canvasWidth / 3 once for the three top items. With 600 by 900,
            // items 0 and 1 are 300 by 450 at y 450, and items 2 to 4 are 200 by 450 at x 0, 200
            // and 400.
            this.cellWidth = this.canvasWidth / 2.0f;
            this.cellHeight = this.canvasHeight / 2.0f;
            float thirdWidth = this.canvasWidth / 3.0f;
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
            this.itemWidth = thirdWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 3;
            this.offsetX = thirdWidth;
            this.offsetY = 0.0f;
            this.itemWidth = thirdWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 4;
            this.offsetX = thirdWidth * 2.0f;
            this.offsetY = 0.0f;
            this.itemWidth = thirdWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
        } else if (typeLayout == 10) {
            // Half width by quarter height. Item 0 fills the whole left half from top to bottom,
            // and items 1 to 4 are four quarter-height cells down the right half. Their y offsets
            // are 0, cellHeight, canvasHeight / 2 and canvasHeight - cellHeight, which equal zero,
            // one, two and three quarters. With a canvas height of 900, the cells start at 0, 225,
            // 450 and 675.
            this.cellWidth = this.canvasWidth / 2.0f;
            this.cellHeight = this.canvasHeight / 4.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.canvasHeight;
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
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 3;
            this.offsetX = this.cellWidth;
            this.offsetY = this.canvasHeight / 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 4;
            this.offsetX = this.cellWidth;
            this.offsetY = this.canvasHeight - this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
        } else if (typeLayout == 11) {
            // The mirror of type 10. Items 0 to 3 are the quarter-height cells down the left half,
            // at y offsets of zero, a quarter, a half and three quarters of the height. Item 4 is
            // the full-height right half, so here the tall item comes last rather than first.
            this.cellWidth = this.canvasWidth / 2.0f;
            this.cellHeight = this.canvasHeight / 4.0f;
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
            this.offsetX = 0.0f;
            this.offsetY = this.canvasHeight / 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 3;
            this.offsetX = 0.0f;
            this.offsetY = this.canvasHeight - this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 4;
            this.offsetX = this.cellWidth;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.canvasHeight;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
        } else if (typeLayout == 12) {
            // Half width by third height. Item 0 is a single cell at the top left, and item 1
            // below it spans the remaining two thirds of the height. Items 2 to 4 are the three
            // thirds of the right half. With 600 by 900, item 1 is 300 by 600 at (0, 300), and
            // items 2 to 4 start at y 0, 300 and 600, since canvasHeight - cellHeight equals two
            // thirds.
            this.cellWidth = this.canvasWidth / 2.0f;
            this.cellHeight = this.canvasHeight / 3.0f;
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
            this.itemHeight = this.cellHeight * 2.0f;
            this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.collages.add(this.current);
            this.index = 2;
            this.offsetX = this.cellWidth;
            this.offsetY = 0.0f;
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
            this.offsetX = this.cellWidth;
            this.offsetY = this.canvasHeight - this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
        } else if (typeLayout == 13) {
            // Items 0 to 3 form a 2 by 2 grid of quarters in reading order. Item 4 is laid over
            // the middle of that grid instead of beside it.
            this.cellWidth = this.canvasWidth / 2.0f;
            this.cellHeight = this.canvasHeight / 2.0f;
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
            // Item 4 is four fifths of each side and is centred by using half the leftover space
            // as the offset. With 600 by 900 it is 480 by 720 at (60, 90), so it overlaps all four
            // quarters. The size must be assigned before the offsets, because the offsets are
            // computed from it.
            this.itemWidth = this.canvasWidth / 5.0f * 4.0f;
            this.itemHeight = this.canvasHeight / 5.0f * 4.0f;
            this.offsetX = (this.canvasWidth - this.itemWidth) / 2.0f;
            this.offsetY = (this.canvasHeight - this.itemHeight) / 2.0f;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            // Only the centred item in this type gets these two settings. The four grid items keep
            // the ItemCollage defaults.
            this.current.setCalculatePadding(false);
            this.current.setTypePath(ShapeType.HEART);
        } else if (typeLayout == 14) {
            // The same 2 by 2 quarter grid in reading order as type 13, with item 4 laid over the
            // centre.
            this.cellWidth = this.canvasWidth / 2.0f;
            this.cellHeight = this.canvasHeight / 2.0f;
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
            // Item 4 is half of each side, so its centring offset is a quarter of each side. With
            // 600 by 900 it is 300 by 450 at (150, 225), covering one corner of each quarter.
            // Unlike type 13, padding calculation is left unchanged, and the shape type is RECT.
            this.itemWidth = this.canvasWidth / 2.0f;
            this.itemHeight = this.canvasHeight / 2.0f;
            this.offsetX = (this.canvasWidth - this.itemWidth) / 2.0f;
            this.offsetY = (this.canvasHeight - this.itemHeight) / 2.0f;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.RECT);
        } else if (typeLayout == 15) {
            // Again a 2 by 2 grid of quarters in reading order; only item 4 differs from types 13
            // and 14.
            this.cellWidth = this.canvasWidth / 2.0f;
            this.cellHeight = this.canvasHeight / 2.0f;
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
            // Item 4 is three fifths of each side, centred with an offset of one fifth. With 600
            // by 900 it is 360 by 540 at (120, 180). It is the only item in this type given a
            // shape type, CIRCLE.
            this.itemWidth = this.canvasWidth / 5.0f * 3.0f;
            this.itemHeight = this.canvasHeight / 5.0f * 3.0f;
            this.offsetX = (this.canvasWidth - this.itemWidth) / 2.0f;
            this.offsetY = (this.canvasHeight - this.itemHeight) / 2.0f;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.CIRCLE);
        } else if (typeLayout == 16) {
            // Five overlapping bands on a thirds grid, each with its own shape type. Item 0 spans
            // the full width across the top third, and item 1 the full height down the right
            // third. Item 2 spans the full width across the bottom third, and item 3 the full
            // height down the left third. Item 4 is the single centre cell.
            this.cellWidth = this.canvasWidth / 3.0f;
            this.cellHeight = this.canvasHeight / 3.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.canvasWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_5_1);
            this.collages.add(this.current);
            this.index = 1;
            // Item 1's width is one third but its x is two thirds, so it is the right column, not
            // the middle one. Its rectangle overlaps items 0 and 2 at the two right-hand corner
            // cells.
            this.offsetX = this.cellWidth * 2.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.canvasHeight;
            this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_5_2);
            this.collages.add(this.current);
            this.index = 2;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight * 2.0f;
            this.itemWidth = this.canvasWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_5_3);
            this.collages.add(this.current);
            this.index = 3;
            // Item 3 starts at the origin like item 0, so both cover the top-left cell from (0, 0)
            // to (cellWidth, cellHeight). The bounds alone therefore do not tile the canvas.
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.canvasHeight;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_5_4);
            this.collages.add(this.current);
            this.index = 4;
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_5_5);
        } else if (typeLayout == 17) {
            // Thirds grid with overlapping blocks. Item 0 is the 2 by 2 block at the top left and
            // item 1 the top-right cell. Item 2 is the 2 by 2 block at the bottom right, and item
            // 3 the bottom-left cell. Every item in this type turns padding calculation off, and
            // all but item 4 use PATH_RECT.
            this.cellWidth = this.canvasWidth / 3.0f;
            this.cellHeight = this.canvasHeight / 3.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth * 2.0f;
            this.itemHeight = this.cellHeight * 2.0f;
            this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setCalculatePadding(false);
            this.current.setTypePath(ShapeType.PATH_RECT);
            this.collages.add(this.current);
            this.index = 1;
            this.offsetX = this.cellWidth * 2.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setCalculatePadding(false);
            this.current.setTypePath(ShapeType.PATH_RECT);
            this.collages.add(this.current);
            this.index = 2;
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth * 2.0f;
            this.itemHeight = this.cellHeight * 2.0f;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setCalculatePadding(false);
            this.current.setTypePath(ShapeType.PATH_RECT);
            this.collages.add(this.current);
            this.index = 3;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setCalculatePadding(false);
            this.current.setTypePath(ShapeType.PATH_RECT);
            this.collages.add(this.current);
            this.index = 4;
            // Item 4 is the centre cell, from (cellWidth, cellHeight) to twice those values. Items
            // 0 and 2 already include that cell, and item 4 is the only one here with PATH_5_55.
            // With 600 by 900 it is 200 by 300 at (200, 300).
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setCalculatePadding(false);
            this.current.setTypePath(ShapeType.PATH_5_55);
        } else if (typeLayout == 18) {
            // The mirror of type 17 across the vertical axis. Item 0 is the top-left cell and item
            // 1 the 2 by 2 block at the top right. Item 2 is the bottom-right cell and item 3 the
            // 2 by 2 block at the bottom left. As in type 17, every item has PATH_RECT except item
            // 4, and every item has padding calculation off.
            this.cellWidth = this.canvasWidth / 3.0f;
            this.cellHeight = this.canvasHeight / 3.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_RECT);
            this.current.setCalculatePadding(false);
            this.collages.add(this.current);
            this.index = 1;
            this.offsetX = this.cellWidth;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth * 2.0f;
            this.itemHeight = this.cellHeight * 2.0f;
            this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_RECT);
            this.current.setCalculatePadding(false);
            this.collages.add(this.current);
            this.index = 2;
            this.offsetX = this.cellWidth * 2.0f;
            this.offsetY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_RECT);
            this.current.setCalculatePadding(false);
            this.collages.add(this.current);
            this.index = 3;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth * 2.0f;
            this.itemHeight = this.cellHeight * 2.0f;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_RECT);
            this.current.setCalculatePadding(false);
            this.collages.add(this.current);
            this.index = 4;
            // The centre cell again, covered also by items 1 and 3 in this type. Only this item
            // takes PATH_5_66.
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_5_66);
            this.current.setCalculatePadding(false);
        } else if (typeLayout == 19) {
            // Four quarters plus an item 4 that covers the whole canvas. The quarters are numbered
            // clockwise from the top left, so item 2 is bottom right and item 3 bottom left,
            // unlike the reading order of types 13 to 15. Items 0 to 2 use RECT while item 3 uses
            // PATH_RECT, and every item has padding calculation off.
            this.cellWidth = this.canvasWidth / 2.0f;
            this.cellHeight = this.canvasHeight / 2.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.RECT);
            this.current.setCalculatePadding(false);
            this.collages.add(this.current);
            this.index = 1;
            this.offsetX = this.cellWidth;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.RECT);
            this.current.setCalculatePadding(false);
            this.collages.add(this.current);
            this.index = 2;
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.RECT);
            this.current.setCalculatePadding(false);
            this.collages.add(this.current);
            this.index = 3;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_RECT);
            this.current.setCalculatePadding(false);
            this.collages.add(this.current);
            this.index = 4;
            // Item 4's bounds are the full canvas, from (0, 0) to (canvasWidth, canvasHeight), so
            // its rectangle overlaps every quarter.
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.canvasWidth;
            this.itemHeight = this.canvasHeight;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_5_6);
            this.current.setCalculatePadding(false);
        } else if (typeLayout == 20) {
            // Four quarters numbered clockwise from the top left as in type 19. Each has shape
            // type RECT, and padding calculation is left unchanged.
            this.cellWidth = this.canvasWidth / 2.0f;
            this.cellHeight = this.canvasHeight / 2.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.RECT);
            this.collages.add(this.current);
            this.index = 1;
            this.offsetX = this.cellWidth;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.RECT);
            this.collages.add(this.current);
            this.index = 2;
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.RECT);
            this.collages.add(this.current);
            this.index = 3;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.RECT);
            this.collages.add(this.current);
            // cellWidth and cellHeight are reassigned to quarters only for the centre item. The
            // four quarters are already built, so their sizes stay at halves, but the fields keep
            // the quarter values after the call.
            this.cellWidth = this.canvasWidth / 4.0f;
            this.cellHeight = this.canvasHeight / 4.0f;
            this.index = 4;
            // Item 4 is the middle 2 by 2 block of quarters. With 600 by 900 it is 300 by 450 at
            // (150, 225), the same rectangle as type 14's centre item, but with PATH_5_7.
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth * 2.0f;
            this.itemHeight = this.cellHeight * 2.0f;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_5_7);
        } else if (typeLayout == 21) {
            // Quarter grid with four overlapping outer pieces around a centre. Item 0 covers three
            // quarters of the width across the top half, and item 1 the right half down three
            // quarters of the height. Item 2 covers three quarters of the width along the bottom
            // half, and item 3 the left half from a quarter down to the bottom. Item 4 is the
            // middle 2 by 2 block of quarters, which each of the other four partly overlaps.
            this.cellWidth = this.canvasWidth / 4.0f;
            this.cellHeight = this.canvasHeight / 4.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            // With 600 by 900 the unit is 150 by 225, so item 0 is 450 by 450 at the origin and
            // item 1 is 300 by 675 at (300, 0). Item 2 is 450 by 450 at (150, 450), and item 3 is
            // 300 by 675 at (0, 225).
            this.itemWidth = this.cellWidth * 3.0f;
            this.itemHeight = this.cellHeight * 2.0f;
            this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_5_8);
            this.collages.add(this.current);
            this.index = 1;
            this.offsetX = this.cellWidth * 2.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth * 2.0f;
            this.itemHeight = this.cellHeight * 3.0f;
            this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_5_9);
            this.collages.add(this.current);
            this.index = 2;
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth * 3.0f;
            this.itemHeight = this.cellHeight * 2.0f;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_5_10);
            this.collages.add(this.current);
            this.index = 3;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth * 2.0f;
            this.itemHeight = this.cellHeight * 3.0f;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_5_11);
            this.collages.add(this.current);
            this.index = 4;
            // With 600 by 900, item 4 is 300 by 450 at (150, 225). For example, item 0 reaches
            // into it from x 150 to 450 and y 225 to 450.
            this.offsetX = this.cellWidth;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth * 2.0f;
            this.itemHeight = this.cellHeight * 2.0f;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_5_12);
        } else if (typeLayout == 22) {
            // Twelfths of the width by halves of the height. The top half holds item 0 from 0 to 7
            // twelfths and item 1 from 6 to 12. The bottom half holds item 4 from 0 to 4 twelfths,
            // item 3 from 3 to 9 and item 2 from 8 to 12.
            this.cellWidth = this.canvasWidth / 12.0f;
            this.cellHeight = this.canvasHeight / 2.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth * 7.0f;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_5_13);
            this.collages.add(this.current);
            this.index = 1;
            // Neighbouring items overlap by one twelfth of the width at each seam. With a 600
            // width, item 0 ends at 350 while item 1 starts at 300, and in the bottom half item 4
            // ends at 200 while item 3 starts at 150.
            this.offsetX = this.cellWidth * 6.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth * 6.0f;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_5_14);
            this.collages.add(this.current);
            this.index = 2;
            // Item 2 starts at 8 twelfths while item 3 ends at 9, giving the second bottom
            // overlap. With a 600 width that is x 400 to 450.
            this.offsetX = this.cellWidth * 8.0f;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth * 4.0f;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_5_15);
            this.collages.add(this.current);
            this.index = 3;
            this.offsetX = this.cellWidth * 3.0f;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth * 6.0f;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_5_16);
            this.collages.add(this.current);
            this.index = 4;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.cellWidth * 4.0f;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_5_17);
        } else if (typeLayout == 23) {
            // Twelfths of the width by thirds of the height. The top third holds item 0 from 0 to
            // 5 twelfths and item 1 from 4 to 12. Item 2 fills the whole middle third with
            // PATH_RECT. The bottom third holds item 4 from 0 to 8 twelfths and item 3 from 7 to
            // 12.
            this.cellWidth = this.canvasWidth / 12.0f;
            this.cellHeight = this.canvasHeight / 3.0f;
            this.index = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth * 5.0f;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(0, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_5_18);
            this.collages.add(this.current);
            this.index = 1;
            this.offsetX = this.cellWidth * 4.0f;
            this.offsetY = 0.0f;
            this.itemWidth = this.cellWidth * 8.0f;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(1, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_5_19);
            this.collages.add(this.current);
            this.index = 2;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight;
            this.itemWidth = this.canvasWidth;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(2, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_RECT);
            this.collages.add(this.current);
            this.index = 3;
            // Each seam overlaps by one twelfth. With a 600 by 900 canvas the top pieces share x
            // 200 to 250, and the bottom pieces share x 350 to 400, each 300 high.
            this.offsetX = this.cellWidth * 7.0f;
            this.offsetY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth * 5.0f;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(3, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_5_21);
            this.collages.add(this.current);
            this.index = 4;
            this.offsetX = 0.0f;
            this.offsetY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth * 8.0f;
            this.itemHeight = this.cellHeight;
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_5_22);
        } else if (typeLayout == 24) {
            // A 2 by 2 quarter grid in reading order with no shape types set on the four quarters,
            // followed by a centred item 4.
            this.cellWidth = this.canvasWidth / 2.0f;
            this.cellHeight = this.canvasHeight / 2.0f;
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
            // The grid unit switches to sevenths only to size item 4, which is four sevenths of
            // each side. The fields keep the sevenths after the call.
            this.cellWidth = this.canvasWidth / 7.0f;
            this.cellHeight = this.canvasHeight / 7.0f;
            this.index = 4;
            this.itemWidth = this.cellWidth * 4.0f;
            this.itemHeight = this.cellHeight * 4.0f;
            // Centres item 4 by subtracting half its size from the canvas centre. With 700 by 1400
            // the unit is 100 by 200 and item 4 is 400 by 800, giving offsets 350 - 200 = 150 and
            // 700 - 400 = 300.
            this.offsetX = (this.canvasWidth / 2.0f) - (this.itemWidth / 2.0f);
            this.offsetY = (this.canvasHeight / 2.0f) - (this.itemHeight / 2.0f);
            this.current = new ItemCollage(4, this.offsetX, this.offsetY, this.itemWidth, this.itemHeight);
            this.current.setTypePath(ShapeType.PATH_5_23);
        } else {
            // No fifth item is pending on this path, so the method returns before the shared
            // append. The list stays empty, and current still holds whatever the previous call
            // left in it.
            return null;
        }
        // This is the single append for the fifth item that every branch left in current. It keeps
        // the list at exactly five entries, in index order 0 to 4.
        this.collages.add(this.current);
        // Returns the field itself rather than a copy, so the next buildLayout call empties and
        // refills the list this caller holds.
        return this.collages;
    }
}
