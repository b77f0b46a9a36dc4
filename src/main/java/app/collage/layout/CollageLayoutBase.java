/*
 * Holds the mutable working fields that every layout generator shares, plus the single list it
 * fills. Subclasses set these fields while building cells, so a build leaves them holding the
 * values of the last cell made.
 */
package app.collage.layout;

import baby.photo.frame.baby.photo.editor.Model.ItemCollage;

import java.util.ArrayList;

/**
 * The shared base of the layout generators, one subclass per photo count. Each subclass works its
 * cells out in these fields under its own names, so the base holds every name they use: the canvas
 * size, the grid unit, the cell being built and the list it is added to. collages and items are
 * the same list.
 */
public abstract class CollageLayoutBase {
    protected float width, height, canvasWidth, canvasHeight, totalWidth, totalHeight;
    protected float cellWidth, cellHeight, colWidth, rowHeight, unitWidth, unitHeight;
    protected float itemWidth, itemHeight, offsetX, offsetY, startX, startY, itemX, itemY, curX, curY;
    protected int index, itemIndex, currentPosition;
    protected ItemCollage current, currentItem, item, lastItem, collage;
    protected ArrayList collages = new ArrayList();
    /**
     * An alias, not a copy: clearing or adding through either name changes both.
     */
    protected ArrayList items = collages;

    protected CollageLayoutBase(float width, float height) {
        // All three size names start equal, so a subclass may read whichever name it uses.
        this.width = this.canvasWidth = this.totalWidth = width;
        this.height = this.canvasHeight = this.totalHeight = height;
    }

    /**
     * Clears the shared list and fills it with the cells of layout number layout (from 1).
     * Returns null for a number the generator does not know.
     */
    public abstract ArrayList buildLayout(int layout);
}
