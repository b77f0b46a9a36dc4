/*
 * Builds the cell rectangles for one of thirteen seven-cell collage layouts over a canvas whose
 * size is given at construction. buildLayout clears the shared collages list and picks a branch by
 * template number. For each cell it writes index, startX, startY, itemWidth and itemHeight into
 * inherited fields, then wraps them in an ItemCollage. Templates 1 to 12 tile the canvas with
 * boxes cut from thirds, halves or quarters of width and height, while template 13 arranges seven
 * hexagon-shaped cells. Any other number yields null, and because the list and scratch fields
 * belong to the instance, each call replaces the previous result.
 */
package app.collage.layout;

import baby.photo.frame.baby.photo.editor.Model.ItemCollage;

import java.util.ArrayList;

import shape.ShapeType;

/**
 * Declares no fields of its own; every value it writes lives in inherited fields, so one instance
 * describes one canvas size and holds one layout at a time.
 */
public class CollageTemplate extends CollageLayoutBase {


    /**
     * Only forwards the canvas size to the base constructor; buildLayout uses width and height but
     * never assigns them.
     */
    public CollageTemplate(float width, float height) {
        super(width, height);
    }

    /**
     * Produces seven cells in index order 0 to 6, with positions measured from the (0, 0) corner
     * in the same units as width and height. The scratch fields index, startX, startY, itemWidth
     * and itemHeight are overwritten for every cell, so only their last values survive a call.
     */
    @Override
    public ArrayList buildLayout(int template) {
        // Emptied first so cells from an earlier call never mix with the new ones; this also
        // happens when the template number is unknown and null is returned.
        collages.clear();
        // Holds the most recently built cell; in templates 1 to 12 the seventh cell is left here
        // unadded and appended after the if chain.
        ItemCollage itemCollage;
        // Template 1: a left column of three equal cells, then the middle and right columns each
        // split into top and bottom halves. On a 900 by 900 canvas, cells 0 to 2 are 300 by 300 at
        // x 0 and y 0, 300 and 600, and cells 3 to 6 are 300 by 450 at x 300 or 600 and y 0 or
        // 450.
        if (template == 1) {
            cellWidth = width / 3;
            cellHeight = height / 3;
            //0
            index = 0;
            startX = 0;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            // ItemCollage takes the index first, then position and size; every branch passes them
            // in this order.
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //1
            index = 1;
            startX = 0;
            startY = cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //2
            index = 2;
            startX = 0;
            // Using height - cellHeight rather than 2 * cellHeight pins this cell's far edge to
            // the canvas height however the third was computed.
            startY = height - cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //3
            index = 3;
            startX = cellWidth;
            startY = 0;
            itemWidth = cellWidth;
            // The two right-hand columns use height / 2 instead of thirds, giving two stacked
            // cells per column; cell 3 is the top of the middle column.
            itemHeight = height / 2;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //4
            index = 4;
            // width - cellWidth puts this column flush with the right edge; with width 900 that is
            // x 600.
            startX = width - cellWidth;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = height / 2;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //5
            index = 5;
            startX = cellWidth;
            // Lower halves start at height / 2, so with height 900 cells 5 and 6 cover y 450 to
            // 900.
            startY = height / 2;
            itemWidth = cellWidth;
            itemHeight = height / 2;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //6
            index = 6;
            startX = width - cellWidth;
            startY = height / 2;
            itemWidth = cellWidth;
            itemHeight = height / 2;
            // Cell 6 is built but not added here; the code after the if chain stores it in collage
            // and appends it.
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
        } else if (template == 2) {
            cellWidth = width / 3;
            cellHeight = height / 3;
            //0
            index = 0;
            startX = width - cellWidth;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //1
            index = 1;
            startX = width - cellWidth;
            startY = cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //2
            index = 2;
            startX = width - cellWidth;
            startY = height - cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //3
            index = 3;
            startX = cellWidth;
            startY = 0;
            itemWidth = cellWidth;
            // Half-height cells: with height 900 each is 450 tall, so cells 3 and 5 stack in the
            // middle column and 4 and 6 in the left.
            itemHeight = height / 2;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //4
            index = 4;
            startX = 0;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = height / 2;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //5
            index = 5;
            startX = cellWidth;
            startY = height / 2;
            itemWidth = cellWidth;
            itemHeight = height / 2;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //6
            index = 6;
            startX = 0;
            startY = height / 2;
            itemWidth = cellWidth;
            itemHeight = height / 2;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
        } else if (template == 3) {
            cellWidth = width / 3;
            cellHeight = height / 3;
            //0
            index = 0;
            startX = 0;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //1
            index = 1;
            startX = cellWidth;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //2
            index = 2;
            startX = width - cellWidth;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //3
            index = 3;
            startX = 0;
            startY = cellHeight;
            // Half width replaces the third here, so two cells span the full row.
            itemWidth = width / 2;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //4
            index = 4;
            startX = width / 2;
            startY = cellHeight;
            itemWidth = width / 2;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //5
            index = 5;
            startX = 0;
            startY = height - cellHeight;
            itemWidth = width / 2;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //6
            index = 6;
            startX = width / 2;
            startY = height - cellHeight;
            itemWidth = width / 2;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
        } else if (template == 4) {
            cellWidth = width / 3;
            cellHeight = height / 3;
            //0
            index = 0;
            startX = 0;
            startY = height - cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //1
            index = 1;
            startX = cellWidth;
            startY = height - cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //2
            index = 2;
            startX = width - cellWidth;
            startY = height - cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //3
            index = 3;
            startX = 0;
            startY = cellHeight;
            itemWidth = width / 2;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //4
            index = 4;
            startX = width / 2;
            startY = cellHeight;
            itemWidth = width / 2;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //5
            index = 5;
            startX = 0;
            startY = 0;
            itemWidth = width / 2;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //6
            index = 6;
            startX = width / 2;
            startY = 0;
            itemWidth = width / 2;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
        } else if (template == 5) {
            cellWidth = width / 3;
            cellHeight = height / 3;
            //0
            index = 0;
            startX = 0;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //1
            index = 1;
            startX = cellWidth;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //2
            index = 2;
            startX = width - cellWidth;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //3
            index = 3;
            startX = 0;
            startY = cellHeight;
            // itemWidth is the whole canvas width, so this single cell takes the place of three in
            // the middle row; on a 900 by 900 canvas it is 900 by 300 at y 300.
            itemWidth = width;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //4
            index = 4;
            startX = 0;
            startY = height - cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //5
            index = 5;
            startX = cellWidth;
            startY = height - cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //6
            index = 6;
            startX = width - cellWidth;
            startY = height - cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
        } else if (template == 6) {
            cellWidth = width / 3;
            cellHeight = height / 3;
            //0
            index = 0;
            startX = 0;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //1
            index = 1;
            startX = cellWidth;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //2
            index = 2;
            startX = width - cellWidth;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //3
            index = 3;
            startX = 0;
            startY = cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //4
            index = 4;
            startX = cellWidth;
            startY = cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //5
            index = 5;
            startX = width - cellWidth;
            startY = cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //6
            index = 6;
            startX = 0;
            startY = height - cellHeight;
            // Full-width bottom band; this is the cell added after the if chain.
            itemWidth = width;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
        } else if (template == 7) {
            cellWidth = width / 4;
            cellHeight = height / 2;
            //0
            index = 0;
            startX = 0;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = height;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //1
            index = 1;
            startX = cellWidth;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //2
            index = 2;
            startX = cellWidth * 2;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //3
            index = 3;
            // cellWidth * 3 is the last quarter; with width 900 this is x 675, and 675 + 225
            // reaches the right edge.
            startX = cellWidth * 3;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //4
            index = 4;
            startX = cellWidth;
            startY = cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //5
            index = 5;
            startX = cellWidth * 2;
            startY = cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //6
            index = 6;
            startX = cellWidth * 3;
            startY = cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
        } else if (template == 8) {
            cellWidth = width / 3;
            cellHeight = height / 3;
            //0
            index = 0;
            startX = 0;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //1
            index = 1;
            startX = 0;
            startY = cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //2
            index = 2;
            startX = 0;
            startY = height - cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //3
            index = 3;
            startX = cellWidth;
            startY = 0;
            itemWidth = cellWidth;
            // Full height makes the middle column one cell, 300 by 900 at x 300 on a 900 by 900
            // canvas.
            itemHeight = height;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //4
            index = 4;
            startX = width - cellWidth;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //5
            index = 5;
            startX = width - cellWidth;
            startY = cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //6
            index = 6;
            startX = width - cellWidth;
            startY = height - cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
        } else if (template == 9) {
            cellWidth = width / 3;
            cellHeight = height / 3;
            //0
            index = 0;
            startX = 0;
            startY = 0;
            itemWidth = width;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //1
            index = 1;
            startX = 0;
            startY = cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //2
            index = 2;
            startX = 0;
            startY = height - cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //3
            index = 3;
            startX = cellWidth;
            startY = cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //4
            index = 4;
            startX = width - cellWidth;
            startY = cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //5
            index = 5;
            startX = cellWidth;
            startY = height - cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //6
            index = 6;
            startX = width - cellWidth;
            startY = height - cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
        } else if (template == 10) {
            cellWidth = width / 3;
            cellHeight = height / 3;
            //0
            index = 0;
            startX = width - cellWidth;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = height;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //1
            index = 1;
            startX = 0;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //2
            index = 2;
            startX = cellWidth;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //3
            index = 3;
            startX = 0;
            startY = cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //4
            index = 4;
            startX = cellWidth;
            startY = cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //5
            index = 5;
            startX = 0;
            startY = height - cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //6
            index = 6;
            startX = cellWidth;
            startY = height - cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
        } else if (template == 11) {
            cellWidth = width / 3;
            cellHeight = height / 3;
            //0
            index = 0;
            startX = 0;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = height;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //1
            index = 1;
            startX = cellWidth;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //2
            index = 2;
            startX = width - cellWidth;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //3
            index = 3;
            startX = cellWidth;
            startY = cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //4
            index = 4;
            startX = width - cellWidth;
            startY = cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //5
            index = 5;
            startX = cellWidth;
            startY = height - cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //6
            index = 6;
            startX = width - cellWidth;
            startY = height - cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
        } else if (template == 12) {
            cellWidth = width / 4;
            cellHeight = height / 2;
            //0
            index = 0;
            startX = 0;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //1
            index = 1;
            startX = cellWidth;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //2
            index = 2;
            // width / 2 equals two quarters, so this is the third grid column, the same x that
            // template 7 gets from cellWidth * 2.
            startX = width / 2;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //3
            index = 3;
            startX = width - cellWidth;
            startY = 0;
            itemWidth = cellWidth;
            itemHeight = height;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //4
            index = 4;
            startX = 0;
            startY = cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //5
            index = 5;
            startX = cellWidth;
            startY = cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collages.add(itemCollage);
            //6
            index = 6;
            startX = width / 2;
            startY = cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            itemCollage = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
        } else if (template == 13) {

            // Three hexagons stack in the centre column, so each gets a third of the canvas
            // height.
            cellHeight = height / 3;
            // hexagon width derived from its height (height / width = 0.866)
            cellWidth = 1000 * cellHeight / 866;

            // Centres the middle column horizontally. With a 900 by 900 canvas, cellHeight is 300
            // and cellWidth about 346.42, so startupX = 450 - 173.21 = 276.79.
            float startupX = (width / 2) - (cellWidth / 2);
            float startupY = 0;
            // A quarter of the hexagon width; side columns are stepped by 3 * delta from the
            // centre column, so neighbouring columns overlap by one quarter width. With cellWidth
            // 346.42, delta is about 86.61.
            float delta = cellWidth / 4;
            // Half a cell height, the downward offset of both side columns; 150 when height is
            // 900.
            float height1 = cellHeight / 2;

            //1
            index = 0;
            startX = startupX;
            startY = startupY;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            ItemCollage collage1 = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            // Every cell in this template gets the same hexagon outline through setTypePath, while
            // templates 1 to 12 never call it.
            collage1.setTypePath(ShapeType.HEXAGON_SHAPE_7);
            collages.add(collage1);

            //2
            index = 1;
            startX = startupX;
            startY = cellHeight;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            ItemCollage collage2 = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collage2.setTypePath(ShapeType.HEXAGON_SHAPE_7);
            collages.add(collage2);

            //3
            index = 2;
            startX = startupX;
            // The third centre hexagon ends at 3 * cellHeight, which equals the canvas height.
            startY = cellHeight * 2;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            ItemCollage collage3 = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collage3.setTypePath(ShapeType.HEXAGON_SHAPE_7);
            collages.add(collage3);

            //4
            index = 3;
            startY = height1;
            // Left column: three quarter-widths left of the centre column, so 276.79 - 259.82 =
            // 16.98 in the example. The arrangement spans 2.5 cellWidth centred on width / 2, here
            // from 16.98 to 883.03, so a canvas narrower than that span gives a negative startX
            // here.
            startX = collage1.getStartX() - delta * 3;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            ItemCollage collage4 = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collage4.setTypePath(ShapeType.HEXAGON_SHAPE_7);
            collages.add(collage4);

            //5
            index = 4;
            // Reads collage4, so it must already exist; height1 plus one cell height gives y 450
            // in the example, and this hexagon ends at 750.
            startY = collage4.getStartY() + cellHeight;
            startX = collage4.getStartX();
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            ItemCollage collage5 = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collage5.setTypePath(ShapeType.HEXAGON_SHAPE_7);
            collages.add(collage5);

            //6
            index = 5;
            startY = collage4.getStartY();
            // Right column mirrors the left: the centre column's right edge minus one quarter
            // width, 276.79 + 346.42 - 86.61 = 536.61, which equals startupX + 3 * delta.
            startX = collage1.getStartX() + cellWidth - delta;
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            ItemCollage collage6 = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collage6.setTypePath(ShapeType.HEXAGON_SHAPE_7);
            collages.add(collage6);

            //7
            index = 6;
            // Takes y from collage5 and x from collage6, so it must follow both; in the example it
            // sits at (536.61, 450).
            startY = collage5.getStartY();
            startX = collage6.getStartX();
            itemWidth = cellWidth;
            itemHeight = cellHeight;
            ItemCollage collage7 = new ItemCollage(index, startX, startY, itemWidth, itemHeight);
            collage7.setTypePath(ShapeType.HEXAGON_SHAPE_7);
            collages.add(collage7);
            // Returns here so the shared tail below, which would add the last cell a second time,
            // is skipped; collage therefore keeps whatever value it held.
            return collages;
        } else {
            // Any template outside 1 to 13 returns null, with collages already cleared.
            return null;
        }

        // Stores the seventh cell of templates 1 to 12 in the inherited collage field, then
        // appends it so the list holds all seven cells, indices 0 to 6.
        collage = itemCollage;
        collages.add(itemCollage);

        // Returns the shared list object itself, so a caller keeping it from one call will see it
        // cleared and refilled by the next.
        return collages;
    }

}
