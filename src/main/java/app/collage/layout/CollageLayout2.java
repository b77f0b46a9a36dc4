/*
 * Turns a template number into four collage cells placed on a canvas whose size comes from
 * inherited fields. buildLayout empties the shared items list and picks one template branch. It
 * then divides canvasWidth and canvasHeight into a grid step and creates ItemCollage objects
 * indexed 0 to 3 from multiples of that step. Templates 13, 14 and 17 to 22 give every cell a
 * ShapeType path, templates 15 and 16 give one to two of their cells, and template 22 also turns
 * off padding calculation. Each branch leaves its fourth cell in currentItem for one shared add at
 * the end, and the filled list is returned.
 */
package app.collage.layout;

import shape.ShapeType;
import baby.photo.frame.baby.photo.editor.Model.ItemCollage;

import java.util.ArrayList;

/**
 * Keeps its working state in inherited fields: the cell fields and the items list are overwritten
 * by each buildLayout call, so a list returned earlier is cleared and refilled by the next call.
 */
public class CollageLayout2 extends CollageLayoutBase {
    /**
     * Hands both arguments to the base constructor unchanged; this class never assigns canvasWidth
     * or canvasHeight, which buildLayout divides to size every template.
     */
    public CollageLayout2(float f, float f2) {
        super(f, f2);
    }

    // Builds the four cells of the given template; returns null for an unknown template.
    public ArrayList buildLayout(int i) {
        // Clearing first means the returned list holds only this template's cells. Because it is
        // the same items object each time, a list a caller kept from a previous call is emptied
        // and refilled too. An unknown template still clears it, so items is left empty when null
        // comes back.
        this.items.clear();
        if (i == 1) {
            // Template 1: four equal columns spanning the full height. With an 800 by 600 canvas,
            // cellWidth is 200, and the cells start at x 0, 200, 400 and 600, each 200 wide and
            // 600 tall.
            this.cellWidth = this.canvasWidth / 4.0f;
            // No rows are used here, so cellHeight is zeroed and every cell takes canvasHeight
            // directly instead.
            this.cellHeight = 0.0f;
            // The item fields mirror the arguments passed to each ItemCollage, so after the method
            // returns they still hold the index, position and size of cell 3.
            this.itemIndex = 0;
            this.itemX = 0.0f;
            this.itemY = 0.0f;
            float f = this.cellWidth;
            this.itemWidth = f;
            this.itemHeight = this.canvasHeight;
            // f is cellWidth copied into a local, so passing f here builds the same cell as
            // passing cellWidth.
            this.currentItem = new ItemCollage(0, this.itemX, this.itemY, f, this.itemHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 1;
            this.itemX = this.cellWidth;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.canvasHeight;
            this.currentItem = new ItemCollage(1, this.itemX, this.itemY, this.cellWidth, this.itemHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 2;
            this.itemX = this.cellWidth * 2.0f;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.canvasHeight;
            this.currentItem = new ItemCollage(2, this.itemX, this.itemY, this.cellWidth, this.itemHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 3;
            this.itemX = this.cellWidth * 3.0f;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.canvasHeight;
            // The fourth cell is not added inside the branch; the shared add after the branch
            // chain appends it, as in every template.
            this.currentItem = new ItemCollage(3, this.itemX, this.itemY, this.cellWidth, this.itemHeight);
        } else if (i == 2) {
            // Template 2: a 2 by 2 grid of equal quarters, added row by row. For 800 by 600, each
            // cell is 400 by 300, placed at (0,0), (400,0), (0,300) and (400,300).
            this.cellWidth = this.canvasWidth / 2.0f;
            this.cellHeight = this.canvasHeight / 2.0f;
            this.itemIndex = 0;
            this.itemX = 0.0f;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(0, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 1;
            this.itemX = this.cellWidth;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(1, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 2;
            this.itemX = 0.0f;
            this.itemY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(2, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 3;
            this.itemX = this.cellWidth;
            this.itemY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(3, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
        } else if (i == 3) {
            // Template 3: the left half holds three stacked cells, each a third of the height, and
            // the right half holds one full-height cell. For 600 by 900, cells 0 to 2 are 300 by
            // 300 at y 0, 300 and 600, and cell 3 is 300 by 900 at x 300.
            this.cellWidth = this.canvasWidth / 2.0f;
            this.cellHeight = this.canvasHeight / 3.0f;
            this.itemIndex = 0;
            this.itemX = 0.0f;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(0, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 1;
            this.itemX = 0.0f;
            this.itemY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(1, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 2;
            this.itemX = 0.0f;
            this.itemY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(2, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 3;
            this.itemX = this.cellWidth;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth;
            // Only cell 3 uses canvasHeight instead of cellHeight, which makes it span all three
            // rows.
            this.itemHeight = this.canvasHeight;
            this.currentItem = new ItemCollage(3, this.itemX, this.itemY, this.cellWidth, this.itemHeight);
        } else if (i == 4) {
            // Template 4 mirrors template 3. Cell 0 fills the whole left half at full height, and
            // cells 1 to 3 stack down the right half at y 0, cellHeight and twice cellHeight.
            this.cellWidth = this.canvasWidth / 2.0f;
            this.cellHeight = this.canvasHeight / 3.0f;
            this.itemIndex = 0;
            this.itemX = 0.0f;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.canvasHeight;
            this.currentItem = new ItemCollage(0, this.itemX, this.itemY, this.cellWidth, this.itemHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 1;
            this.itemX = this.cellWidth;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(1, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 2;
            this.itemX = this.cellWidth;
            this.itemY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(2, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 3;
            this.itemX = this.cellWidth;
            this.itemY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(3, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
        } else if (i == 5) {
            // Template 5: cell 0 is a full-width band over the top half, and cells 1 to 3 split
            // the bottom half into thirds. For 900 by 600, the band is 900 by 300, and the lower
            // cells are 300 by 300 at x 0, 300 and 600.
            this.cellWidth = this.canvasWidth / 3.0f;
            this.cellHeight = this.canvasHeight / 2.0f;
            this.itemIndex = 0;
            this.itemX = 0.0f;
            this.itemY = 0.0f;
            this.itemWidth = this.canvasWidth;
            this.itemHeight = this.cellHeight;
            // Cell 0 passes canvasWidth directly instead of a multiple of cellWidth, so the band
            // spans all three columns.
            this.currentItem = new ItemCollage(0, this.itemX, this.itemY, this.canvasWidth, this.cellHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 1;
            this.itemX = 0.0f;
            this.itemY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(1, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 2;
            this.itemX = this.cellWidth;
            this.itemY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(2, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 3;
            this.itemX = this.cellWidth * 2.0f;
            this.itemY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(3, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
        } else if (i == 6) {
            // Template 6 flips template 5 vertically but keeps the band as index 0, so index 0
            // sits in the lower half and indexes 1 to 3 run left to right across the top.
            this.cellWidth = this.canvasWidth / 3.0f;
            this.cellHeight = this.canvasHeight / 2.0f;
            this.itemIndex = 0;
            this.itemX = 0.0f;
            // Unlike template 5, index 0 starts at cellHeight here, so the list order puts the
            // band first even though it is placed below the other cells.
            this.itemY = this.cellHeight;
            this.itemWidth = this.canvasWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(0, this.itemX, this.itemY, this.canvasWidth, this.cellHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 1;
            this.itemX = 0.0f;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(1, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 2;
            this.itemX = this.cellWidth;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(2, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 3;
            this.itemX = this.cellWidth * 2.0f;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(3, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
        } else if (i == 7) {
            // Template 7: three rows, each one third of the height. Cell 0 is a full-width top
            // band, cells 1 and 2 split the middle row into halves, and cell 3 is a full-width
            // bottom band starting at twice cellHeight.
            this.cellWidth = this.canvasWidth / 2.0f;
            this.cellHeight = this.canvasHeight / 3.0f;
            this.itemIndex = 0;
            this.itemX = 0.0f;
            this.itemY = 0.0f;
            this.itemWidth = this.canvasWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(0, this.itemX, this.itemY, this.canvasWidth, this.cellHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 1;
            this.itemX = 0.0f;
            this.itemY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(1, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 2;
            this.itemX = this.cellWidth;
            this.itemY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(2, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 3;
            this.itemX = 0.0f;
            this.itemY = this.cellHeight * 2.0f;
            this.itemWidth = this.canvasWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(3, this.itemX, this.itemY, this.canvasWidth, this.cellHeight);
        } else if (i == 8) {
            // Template 8: cell 0 covers the left half of the top two rows, cells 1 and 2 stack in
            // the right half of those rows, and cell 3 is a full-width band across the last third.
            this.cellWidth = this.canvasWidth / 2.0f;
            this.cellHeight = this.canvasHeight / 3.0f;
            this.itemIndex = 0;
            this.itemX = 0.0f;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth;
            // Cell 0 spans two rows, so its height is cellHeight doubled, while cells 1 and 2 use
            // one row each beside it.
            this.itemHeight = this.cellHeight * 2.0f;
            this.currentItem = new ItemCollage(0, this.itemX, this.itemY, this.cellWidth, this.itemHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 1;
            this.itemX = this.cellWidth;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(1, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 2;
            this.itemX = this.cellWidth;
            this.itemY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(2, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 3;
            this.itemX = 0.0f;
            this.itemY = this.cellHeight * 2.0f;
            this.itemWidth = this.canvasWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(3, this.itemX, this.itemY, this.canvasWidth, this.cellHeight);
        } else if (i == 9) {
            // Template 9: two columns whose splits are offset. On the left, cell 0 takes the top
            // third and cell 1 the lower two thirds; on the right, cell 2 takes the top two thirds
            // and cell 3 the last third. For 600 by 900, cell 1 is 300 by 600 at (0,300).
            this.cellWidth = this.canvasWidth / 2.0f;
            this.cellHeight = this.canvasHeight / 3.0f;
            this.itemIndex = 0;
            this.itemX = 0.0f;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(0, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 1;
            this.itemX = 0.0f;
            this.itemY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight * 2.0f;
            this.currentItem = new ItemCollage(1, this.itemX, this.itemY, this.cellWidth, this.itemHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 2;
            this.itemX = this.cellWidth;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight * 2.0f;
            this.currentItem = new ItemCollage(2, this.itemX, this.itemY, this.cellWidth, this.itemHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 3;
            this.itemX = this.cellWidth;
            this.itemY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(3, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
        } else if (i == 10) {
            // Template 10: thirds across, halves down. The top row has a double-width cell 0, then
            // a single cell 1 starting at twice cellWidth. The bottom row reverses this, with a
            // single cell 2, then a double-width cell 3 starting at cellWidth. For width 900, cell
            // 0 is 600 wide and cell 1 starts at x 600.
            this.cellWidth = this.canvasWidth / 3.0f;
            this.cellHeight = this.canvasHeight / 2.0f;
            this.itemIndex = 0;
            this.itemX = 0.0f;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth * 2.0f;
            this.itemHeight = this.cellHeight;
            // The width argument is computed again here instead of reading itemWidth, but both
            // equal twice cellWidth, so the two must be kept in step if either changes.
            this.currentItem = new ItemCollage(0, this.itemX, this.itemY, this.cellWidth * 2.0f, this.cellHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 1;
            this.itemX = this.cellWidth * 2.0f;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(1, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 2;
            this.itemX = 0.0f;
            this.itemY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(2, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 3;
            this.itemX = this.cellWidth;
            this.itemY = this.cellHeight;
            this.itemWidth = this.cellWidth * 2.0f;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(3, this.itemX, this.itemY, this.cellWidth * 2.0f, this.cellHeight);
        } else if (i == 11) {
            // Template 11 on a 3 by 3 grid. In the left two columns, cell 0 is one row tall and
            // cell 1 is two rows tall below it. In the right column, cell 2 spans the top two rows
            // and cell 3 the bottom row.
            this.cellWidth = this.canvasWidth / 3.0f;
            this.cellHeight = this.canvasHeight / 3.0f;
            this.itemIndex = 0;
            this.itemX = 0.0f;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth * 2.0f;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(0, this.itemX, this.itemY, this.cellWidth * 2.0f, this.cellHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 1;
            this.itemX = 0.0f;
            this.itemY = this.cellHeight;
            this.itemWidth = this.cellWidth * 2.0f;
            this.itemHeight = this.cellHeight * 2.0f;
            this.currentItem = new ItemCollage(1, this.itemX, this.itemY, this.cellWidth * 2.0f, this.cellHeight * 2.0f);
            this.items.add(this.currentItem);
            this.itemIndex = 2;
            this.itemX = this.cellWidth * 2.0f;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight * 2.0f;
            this.currentItem = new ItemCollage(2, this.itemX, this.itemY, this.cellWidth, this.cellHeight * 2.0f);
            this.items.add(this.currentItem);
            this.itemIndex = 3;
            this.itemX = this.cellWidth * 2.0f;
            this.itemY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(3, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
        } else if (i == 12) {
            // Template 12 on a 3 by 3 grid. Cell 0 is the top-left square, cell 1 is the two by
            // two block to its right, cell 2 runs down the left column under cell 0 for two rows,
            // and cell 3 is the two-column strip along the bottom right.
            this.cellWidth = this.canvasWidth / 3.0f;
            this.cellHeight = this.canvasHeight / 3.0f;
            this.itemIndex = 0;
            this.itemX = 0.0f;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(0, this.itemX, this.itemY, this.cellWidth, this.cellHeight);
            this.items.add(this.currentItem);
            this.itemIndex = 1;
            this.itemX = this.cellWidth;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth * 2.0f;
            this.itemHeight = this.cellHeight * 2.0f;
            this.currentItem = new ItemCollage(1, this.itemX, this.itemY, this.cellWidth * 2.0f, this.cellHeight * 2.0f);
            this.items.add(this.currentItem);
            this.itemIndex = 2;
            this.itemX = 0.0f;
            this.itemY = this.cellHeight;
            this.itemWidth = this.cellWidth;
            this.itemHeight = this.cellHeight * 2.0f;
            this.currentItem = new ItemCollage(2, this.itemX, this.itemY, this.cellWidth, this.cellHeight * 2.0f);
            this.items.add(this.currentItem);
            this.itemIndex = 3;
            this.itemX = this.cellWidth;
            this.itemY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth * 2.0f;
            this.itemHeight = this.cellHeight;
            this.currentItem = new ItemCollage(3, this.itemX, this.itemY, this.cellWidth * 2.0f, this.cellHeight);
        } else if (i == 13) {
            // Template 13 uses an eighth of each side as the step, and its boxes overlap instead
            // of tiling. Cell 0 covers 0 to 4 steps across and cell 1 covers 3 to 8, so in the top
            // four rows they share the strip between steps 3 and 4. For an 800 by 800 canvas, cell
            // 1 sits at (300,0) and measures 500 by 400.
            this.cellWidth = this.canvasWidth / 8.0f;
            this.cellHeight = this.canvasHeight / 8.0f;
            this.itemIndex = 0;
            this.itemX = 0.0f;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth * 4.0f;
            this.itemHeight = this.cellHeight * 5.0f;
            this.currentItem = new ItemCollage(0, this.itemX, this.itemY, this.cellWidth * 4.0f, this.cellHeight * 5.0f);
            // Each cell of this template gets its own ShapeType path, PATH_4_1 to PATH_4_4 in
            // index order, because the overlapping boxes alone do not split the canvas into
            // separate areas.
            this.currentItem.setTypePath(ShapeType.PATH_4_1);
            this.items.add(this.currentItem);
            this.itemIndex = 1;
            this.itemX = this.cellWidth * 3.0f;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth * 5.0f;
            this.itemHeight = this.cellHeight * 4.0f;
            this.currentItem = new ItemCollage(1, this.itemX, this.itemY, this.cellWidth * 5.0f, this.cellHeight * 4.0f);
            this.currentItem.setTypePath(ShapeType.PATH_4_2);
            this.items.add(this.currentItem);
            this.itemIndex = 2;
            // Cells 2 and 3 repeat the pattern turned around. Cell 2 is 4 by 5 steps from (4,3) to
            // the bottom-right corner, and cell 3 is 5 by 4 steps from (0,4) to the bottom-left
            // corner.
            this.itemX = this.cellWidth * 4.0f;
            this.itemY = this.cellHeight * 3.0f;
            this.itemWidth = this.cellWidth * 4.0f;
            this.itemHeight = this.cellHeight * 5.0f;
            this.currentItem = new ItemCollage(2, this.itemX, this.itemY, this.cellWidth * 4.0f, this.cellHeight * 5.0f);
            this.currentItem.setTypePath(ShapeType.PATH_4_3);
            this.items.add(this.currentItem);
            this.itemIndex = 3;
            this.itemX = 0.0f;
            this.itemY = this.cellHeight * 4.0f;
            this.itemWidth = this.cellWidth * 5.0f;
            this.itemHeight = this.cellHeight * 4.0f;
            this.currentItem = new ItemCollage(3, this.itemX, this.itemY, this.cellWidth * 5.0f, this.cellHeight * 4.0f);
            this.currentItem.setTypePath(ShapeType.PATH_4_4);
        } else if (i == 14) {
            // Template 14 uses a 6 by 6 step grid, again with overlapping boxes. Cell 0 is 4 by 3
            // at the top left, cell 1 is 3 by 4 from column 3 down the right, cell 2 is 4 by 3
            // from (2,3) to the bottom right, and cell 3 is 3 by 4 on the left from row 2. For 600
            // by 600, cell 2 runs from (200,300) to (600,600).
            this.cellWidth = this.canvasWidth / 6.0f;
            this.cellHeight = this.canvasHeight / 6.0f;
            this.itemIndex = 0;
            this.itemX = 0.0f;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth * 4.0f;
            this.itemHeight = this.cellHeight * 3.0f;
            this.currentItem = new ItemCollage(0, this.itemX, this.itemY, this.cellWidth * 4.0f, this.cellHeight * 3.0f);
            this.currentItem.setTypePath(ShapeType.PATH_4_5);
            this.items.add(this.currentItem);
            this.itemIndex = 1;
            this.itemX = this.cellWidth * 3.0f;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth * 3.0f;
            this.itemHeight = this.cellHeight * 4.0f;
            this.currentItem = new ItemCollage(1, this.itemX, this.itemY, this.cellWidth * 3.0f, this.cellHeight * 4.0f);
            this.currentItem.setTypePath(ShapeType.PATH_4_6);
            this.items.add(this.currentItem);
            this.itemIndex = 2;
            this.itemX = this.cellWidth * 2.0f;
            this.itemY = this.cellHeight * 3.0f;
            this.itemWidth = this.cellWidth * 4.0f;
            this.itemHeight = this.cellHeight * 3.0f;
            this.currentItem = new ItemCollage(2, this.itemX, this.itemY, this.cellWidth * 4.0f, this.cellHeight * 3.0f);
            this.currentItem.setTypePath(ShapeType.PATH_4_7);
            this.items.add(this.currentItem);
            this.itemIndex = 3;
            this.itemX = 0.0f;
            this.itemY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth * 3.0f;
            this.itemHeight = this.cellHeight * 4.0f;
            this.currentItem = new ItemCollage(3, this.itemX, this.itemY, this.cellWidth * 3.0f, this.cellHeight * 4.0f);
            this.currentItem.setTypePath(ShapeType.PATH_4_8);
        } else if (i != 15) {
            // Template 15 is not tested in this block: the enclosing check sends it to the final
            // else branch after this nested chain. Templates 16 to 22, and every unknown value,
            // are sorted here.
            if (i == 16) {
                // Template 16 uses a 5 by 5 step grid. Cells 0 and 2 are 2 by 2 squares at the top
                // left and bottom right. Cells 1 and 3 are 3 by 3 blocks at the top right and
                // bottom left, and they overlap in the one-step square at (2,2). Only cells 1 and
                // 3 get paths, PATH_4_14 and PATH_4_16.
                this.cellWidth = this.canvasWidth / 5.0f;
                this.cellHeight = this.canvasHeight / 5.0f;
                this.itemIndex = 0;
                this.itemX = 0.0f;
                this.itemY = 0.0f;
                this.itemWidth = this.cellWidth * 2.0f;
                this.itemHeight = this.cellHeight * 2.0f;
                this.currentItem = new ItemCollage(0, this.itemX, this.itemY, this.cellWidth * 2.0f, this.cellHeight * 2.0f);
                this.items.add(this.currentItem);
                this.itemIndex = 1;
                this.itemX = this.cellWidth * 2.0f;
                this.itemY = 0.0f;
                this.itemWidth = this.cellWidth * 3.0f;
                this.itemHeight = this.cellHeight * 3.0f;
                this.currentItem = new ItemCollage(1, this.itemX, this.itemY, this.cellWidth * 3.0f, this.cellHeight * 3.0f);
                this.currentItem.setTypePath(ShapeType.PATH_4_14);
                this.items.add(this.currentItem);
                this.itemIndex = 2;
                this.itemX = this.cellWidth * 3.0f;
                this.itemY = this.cellHeight * 3.0f;
                this.itemWidth = this.cellWidth * 2.0f;
                this.itemHeight = this.cellHeight * 2.0f;
                this.currentItem = new ItemCollage(2, this.itemX, this.itemY, this.cellWidth * 2.0f, this.cellHeight * 2.0f);
                this.items.add(this.currentItem);
                this.itemIndex = 3;
                this.itemX = 0.0f;
                this.itemY = this.cellHeight * 2.0f;
                this.itemWidth = this.cellWidth * 3.0f;
                this.itemHeight = this.cellHeight * 3.0f;
                this.currentItem = new ItemCollage(3, this.itemX, this.itemY, this.cellWidth * 3.0f, this.cellHeight * 3.0f);
                this.currentItem.setTypePath(ShapeType.PATH_4_16);
            } else if (i == 17) {
                // Template 17: four half-canvas boxes. Cells 0 and 2 are the left and right halves
                // at full height, and cells 1 and 3 are the top and bottom halves at full width.
                // Every point lies in two boxes, so the paths PATH_4_17 to PATH_4_20 are what tell
                // the cells apart.
                this.cellWidth = this.canvasWidth / 2.0f;
                this.cellHeight = this.canvasHeight / 2.0f;
                this.itemIndex = 0;
                this.itemX = 0.0f;
                this.itemY = 0.0f;
                this.itemWidth = this.cellWidth;
                this.itemHeight = this.canvasHeight;
                this.currentItem = new ItemCollage(0, this.itemX, this.itemY, this.cellWidth, this.canvasHeight);
                this.currentItem.setTypePath(ShapeType.PATH_4_17);
                this.items.add(this.currentItem);
                this.itemIndex = 1;
                this.itemX = 0.0f;
                this.itemY = 0.0f;
                this.itemWidth = this.canvasWidth;
                this.itemHeight = this.cellHeight;
                this.currentItem = new ItemCollage(1, this.itemX, this.itemY, this.canvasWidth, this.cellHeight);
                this.currentItem.setTypePath(ShapeType.PATH_4_18);
                this.items.add(this.currentItem);
                this.itemIndex = 2;
                this.itemX = this.cellWidth;
                this.itemY = 0.0f;
                this.itemWidth = this.cellWidth;
                this.itemHeight = this.canvasHeight;
                this.currentItem = new ItemCollage(2, this.itemX, this.itemY, this.cellWidth, this.canvasHeight);
                this.currentItem.setTypePath(ShapeType.PATH_4_19);
                this.items.add(this.currentItem);
                this.itemIndex = 3;
                this.itemX = 0.0f;
                this.itemY = this.cellHeight;
                this.itemWidth = this.canvasWidth;
                this.itemHeight = this.cellHeight;
                this.currentItem = new ItemCollage(3, this.itemX, this.itemY, this.canvasWidth, this.cellHeight);
                this.currentItem.setTypePath(ShapeType.PATH_4_20);
            } else if (i == 18) {
                // Template 18 on a 3 by 3 grid. Cell 0 is 2 by 2 at the top left, cell 1 is 2 by 1
                // along the top from column 1, cell 2 is 2 by 2 from (1,1) to the bottom right,
                // and cell 3 is 2 by 1 along the bottom from column 0. With 900 by 900, cell 2
                // spans (300,300) to (900,900).
                this.cellWidth = this.canvasWidth / 3.0f;
                this.cellHeight = this.canvasHeight / 3.0f;
                this.itemIndex = 0;
                this.itemX = 0.0f;
                this.itemY = 0.0f;
                this.itemWidth = this.cellWidth * 2.0f;
                this.itemHeight = this.cellHeight * 2.0f;
                this.currentItem = new ItemCollage(0, this.itemX, this.itemY, this.cellWidth * 2.0f, this.cellHeight * 2.0f);
                this.currentItem.setTypePath(ShapeType.PATH_4_21);
                this.items.add(this.currentItem);
                this.itemIndex = 1;
                this.itemX = this.cellWidth;
                this.itemY = 0.0f;
                this.itemWidth = this.cellWidth * 2.0f;
                this.itemHeight = this.cellHeight;
                this.currentItem = new ItemCollage(1, this.itemX, this.itemY, this.cellWidth * 2.0f, this.cellHeight);
                this.currentItem.setTypePath(ShapeType.PATH_4_22);
                this.items.add(this.currentItem);
                this.itemIndex = 2;
                this.itemX = this.cellWidth;
                this.itemY = this.cellHeight;
                this.itemWidth = this.cellWidth * 2.0f;
                this.itemHeight = this.cellHeight * 2.0f;
                this.currentItem = new ItemCollage(2, this.itemX, this.itemY, this.cellWidth * 2.0f, this.cellHeight * 2.0f);
                this.currentItem.setTypePath(ShapeType.PATH_4_23);
                this.items.add(this.currentItem);
                this.itemIndex = 3;
                this.itemX = 0.0f;
                this.itemY = this.cellHeight * 2.0f;
                this.itemWidth = this.cellWidth * 2.0f;
                this.itemHeight = this.cellHeight;
                this.currentItem = new ItemCollage(3, this.itemX, this.itemY, this.cellWidth * 2.0f, this.cellHeight);
                this.currentItem.setTypePath(ShapeType.PATH_4_24);
            } else if (i == 19) {
                // Template 19 splits both sides into thirds. Cells 0 and 2 are full-height boxes
                // two columns wide, starting at x 0 and at cellWidth. Cell 1 shares its origin
                // with cell 0 and lies inside it as its top third, and cell 3 lies inside cell 2
                // as its bottom third.
                this.cellWidth = this.canvasWidth / 3.0f;
                this.cellHeight = this.canvasHeight / 3.0f;
                this.itemIndex = 0;
                this.itemX = 0.0f;
                this.itemY = 0.0f;
                this.itemWidth = this.cellWidth * 2.0f;
                this.itemHeight = this.canvasHeight;
                this.currentItem = new ItemCollage(0, this.itemX, this.itemY, this.cellWidth * 2.0f, this.canvasHeight);
                this.currentItem.setTypePath(ShapeType.PATH_4_25);
                this.items.add(this.currentItem);
                this.itemIndex = 1;
                this.itemX = 0.0f;
                this.itemY = 0.0f;
                this.itemWidth = this.cellWidth * 2.0f;
                this.itemHeight = this.cellHeight;
                this.currentItem = new ItemCollage(1, this.itemX, this.itemY, this.cellWidth * 2.0f, this.cellHeight);
                this.currentItem.setTypePath(ShapeType.PATH_4_26);
                this.items.add(this.currentItem);
                this.itemIndex = 2;
                this.itemX = this.cellWidth;
                this.itemY = 0.0f;
                this.itemWidth = this.cellWidth * 2.0f;
                this.itemHeight = this.canvasHeight;
                this.currentItem = new ItemCollage(2, this.itemX, this.itemY, this.cellWidth * 2.0f, this.canvasHeight);
                this.currentItem.setTypePath(ShapeType.PATH_4_27);
                this.items.add(this.currentItem);
                this.itemIndex = 3;
                this.itemX = this.cellWidth;
                this.itemY = this.cellHeight * 2.0f;
                this.itemWidth = this.cellWidth * 2.0f;
                this.itemHeight = this.cellHeight;
                this.currentItem = new ItemCollage(3, this.itemX, this.itemY, this.cellWidth * 2.0f, this.cellHeight);
                this.currentItem.setTypePath(ShapeType.PATH_4_28);
            } else if (i == 20) {
                // Template 20 uses a tenth of the width and half the height. The top row has cell
                // 0 over five steps and cell 1 over six steps from step 4. The bottom row has cell
                // 3 over six steps from 0 and cell 2 over five steps from step 5. For width 1000,
                // cells 0 and 1 overlap between x 400 and 500, and cells 3 and 2 between x 500 and
                // 600.
                this.cellWidth = this.canvasWidth / 10.0f;
                this.cellHeight = this.canvasHeight / 2.0f;
                this.itemIndex = 0;
                this.itemX = 0.0f;
                this.itemY = 0.0f;
                this.itemWidth = this.cellWidth * 5.0f;
                this.itemHeight = this.cellHeight;
                this.currentItem = new ItemCollage(0, this.itemX, this.itemY, this.cellWidth * 5.0f, this.cellHeight);
                this.currentItem.setTypePath(ShapeType.PATH_4_29);
                this.items.add(this.currentItem);
                this.itemIndex = 1;
                this.itemX = this.cellWidth * 4.0f;
                this.itemY = 0.0f;
                this.itemWidth = this.cellWidth * 6.0f;
                this.itemHeight = this.cellHeight;
                this.currentItem = new ItemCollage(1, this.itemX, this.itemY, this.cellWidth * 6.0f, this.cellHeight);
                this.currentItem.setTypePath(ShapeType.PATH_4_30);
                this.items.add(this.currentItem);
                this.itemIndex = 2;
                this.itemX = this.cellWidth * 5.0f;
                this.itemY = this.cellHeight;
                this.itemWidth = this.cellWidth * 5.0f;
                this.itemHeight = this.cellHeight;
                this.currentItem = new ItemCollage(2, this.itemX, this.itemY, this.cellWidth * 5.0f, this.cellHeight);
                this.currentItem.setTypePath(ShapeType.PATH_4_31);
                this.items.add(this.currentItem);
                this.itemIndex = 3;
                this.itemX = 0.0f;
                this.itemY = this.cellHeight;
                this.itemWidth = this.cellWidth * 6.0f;
                this.itemHeight = this.cellHeight;
                this.currentItem = new ItemCollage(3, this.itemX, this.itemY, this.cellWidth * 6.0f, this.cellHeight);
                this.currentItem.setTypePath(ShapeType.PATH_4_32);
            } else if (i == 21) {
                // Template 21: each row holds two boxes, each two thirds wide, that overlap in the
                // middle third. The top row has cell 0 from x 0 and cell 1 from cellWidth; the
                // bottom row has cell 2 from cellWidth and cell 3 from 0. The indexes therefore
                // run clockwise from the top left.
                this.cellWidth = this.canvasWidth / 3.0f;
                this.cellHeight = this.canvasHeight / 2.0f;
                this.itemIndex = 0;
                this.itemX = 0.0f;
                this.itemY = 0.0f;
                this.itemWidth = this.cellWidth * 2.0f;
                this.itemHeight = this.cellHeight;
                this.currentItem = new ItemCollage(0, this.itemX, this.itemY, this.cellWidth * 2.0f, this.cellHeight);
                this.currentItem.setTypePath(ShapeType.PATH_4_33);
                this.items.add(this.currentItem);
                this.itemIndex = 1;
                this.itemX = this.cellWidth;
                this.itemY = 0.0f;
                this.itemWidth = this.cellWidth * 2.0f;
                this.itemHeight = this.cellHeight;
                this.currentItem = new ItemCollage(1, this.itemX, this.itemY, this.cellWidth * 2.0f, this.cellHeight);
                this.currentItem.setTypePath(ShapeType.PATH_4_34);
                this.items.add(this.currentItem);
                this.itemIndex = 2;
                this.itemX = this.cellWidth;
                this.itemY = this.cellHeight;
                this.itemWidth = this.cellWidth * 2.0f;
                this.itemHeight = this.cellHeight;
                this.currentItem = new ItemCollage(2, this.itemX, this.itemY, this.cellWidth * 2.0f, this.cellHeight);
                this.currentItem.setTypePath(ShapeType.PATH_4_35);
                this.items.add(this.currentItem);
                this.itemIndex = 3;
                this.itemX = 0.0f;
                this.itemY = this.cellHeight;
                this.itemWidth = this.cellWidth * 2.0f;
                this.itemHeight = this.cellHeight;
                this.currentItem = new ItemCollage(3, this.itemX, this.itemY, this.cellWidth * 2.0f, this.cellHeight);
                this.currentItem.setTypePath(ShapeType.PATH_4_36);
            } else if (i == 22) {
                // Template 22 uses a 10 by 11 step grid in which each box reaches two canvas
                // edges. Cell 0 covers columns 0 to 5 and rows 0 to 7, cell 1 columns 4 to 10 and
                // rows 0 to 6, cell 2 columns 5 to 10 and rows 4 to 11, and cell 3 columns 0 to 6
                // and rows 6 to 11. For 1000 by 1100, cell 2 is 500 by 700 at (500,400).
                this.cellWidth = this.canvasWidth / 10.0f;
                this.cellHeight = this.canvasHeight / 11.0f;
                this.itemIndex = 0;
                this.itemX = 0.0f;
                this.itemY = 0.0f;
                this.itemWidth = this.cellWidth * 5.0f;
                this.itemHeight = this.cellHeight * 7.0f;
                this.currentItem = new ItemCollage(0, this.itemX, this.itemY, this.cellWidth * 5.0f, this.cellHeight * 7.0f);
                this.currentItem.setTypePath(ShapeType.PATH_4_37);
                // Only this template calls setCalculatePadding, passing false once for each of its
                // four cells, each time after that cell's path is set.
                this.currentItem.setCalculatePadding(false);
                this.items.add(this.currentItem);
                this.itemIndex = 1;
                this.itemX = this.cellWidth * 4.0f;
                this.itemY = 0.0f;
                this.itemWidth = this.cellWidth * 6.0f;
                this.itemHeight = this.cellHeight * 6.0f;
                this.currentItem = new ItemCollage(1, this.itemX, this.itemY, this.cellWidth * 6.0f, this.cellHeight * 6.0f);
                this.currentItem.setTypePath(ShapeType.PATH_4_38);
                this.currentItem.setCalculatePadding(false);
                this.items.add(this.currentItem);
                this.itemIndex = 2;
                this.itemX = this.cellWidth * 5.0f;
                this.itemY = this.cellHeight * 4.0f;
                this.itemWidth = this.cellWidth * 5.0f;
                this.itemHeight = this.cellHeight * 7.0f;
                this.currentItem = new ItemCollage(2, this.itemX, this.itemY, this.cellWidth * 5.0f, this.cellHeight * 7.0f);
                this.currentItem.setTypePath(ShapeType.PATH_4_39);
                this.currentItem.setCalculatePadding(false);
                this.items.add(this.currentItem);
                this.itemIndex = 3;
                this.itemX = 0.0f;
                this.itemY = this.cellHeight * 6.0f;
                this.itemWidth = this.cellWidth * 6.0f;
                this.itemHeight = this.cellHeight * 5.0f;
                this.currentItem = new ItemCollage(3, this.itemX, this.itemY, this.cellWidth * 6.0f, this.cellHeight * 5.0f);
                this.currentItem.setTypePath(ShapeType.PATH_4_40);
                this.currentItem.setCalculatePadding(false);
            } else {
                // Values outside 1 to 22 end here. Because items was already cleared, the field
                // stays empty and callers get null instead of a list.
                return null;
            }
        } else {
            // Template 15, reached through the outer check on 15, uses a 5 by 5 step grid. Cells 0
            // and 2 are 3 by 3 blocks at the top left and from (2,2) to the bottom right,
            // overlapping in one step square. Cells 1 and 3 are 2 by 2 squares in the other two
            // corners. For 500 by 500, cell 2 spans (200,200) to (500,500).
            this.cellWidth = this.canvasWidth / 5.0f;
            this.cellHeight = this.canvasHeight / 5.0f;
            this.itemIndex = 0;
            this.itemX = 0.0f;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth * 3.0f;
            this.itemHeight = this.cellHeight * 3.0f;
            this.currentItem = new ItemCollage(0, this.itemX, this.itemY, this.cellWidth * 3.0f, this.cellHeight * 3.0f);
            // Only cells 0 and 2 receive paths, PATH_4_9 and PATH_4_11; cells 1 and 3 get no
            // setTypePath call.
            this.currentItem.setTypePath(ShapeType.PATH_4_9);
            this.items.add(this.currentItem);
            this.itemIndex = 1;
            this.itemX = this.cellWidth * 3.0f;
            this.itemY = 0.0f;
            this.itemWidth = this.cellWidth * 2.0f;
            this.itemHeight = this.cellHeight * 2.0f;
            this.currentItem = new ItemCollage(1, this.itemX, this.itemY, this.cellWidth * 2.0f, this.cellHeight * 2.0f);
            this.items.add(this.currentItem);
            this.itemIndex = 2;
            this.itemX = this.cellWidth * 2.0f;
            this.itemY = this.cellHeight * 2.0f;
            this.itemWidth = this.cellWidth * 3.0f;
            this.itemHeight = this.cellHeight * 3.0f;
            this.currentItem = new ItemCollage(2, this.itemX, this.itemY, this.cellWidth * 3.0f, this.cellHeight * 3.0f);
            this.currentItem.setTypePath(ShapeType.PATH_4_11);
            this.items.add(this.currentItem);
            this.itemIndex = 3;
            this.itemX = 0.0f;
            this.itemY = this.cellHeight * 3.0f;
            this.itemWidth = this.cellWidth * 2.0f;
            this.itemHeight = this.cellHeight * 2.0f;
            this.currentItem = new ItemCollage(3, this.itemX, this.itemY, this.cellWidth * 2.0f, this.cellHeight * 2.0f);
        }
        // This is the shared add for each template's cell 3, which every branch leaves in
        // currentItem. A new branch must add cells 0 to 2 itself and leave cell 3 for this line,
        // or the list ends up with three or five cells.
        this.items.add(this.currentItem);
        // The list returned is the items field itself, holding the cells in index order 0 to 3.
        return this.items;
    }
}
