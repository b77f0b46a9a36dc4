/*
 * Describes one cell of a collage layout: its order, start corner, width and height, four
 * paddings, a boolean read by isCalculatePadding, and an optional Path tagged with a ShapeType.
 * Two constructors fix the order and box; the longer one also sets the paddings, while the shorter
 * leaves them at 0. Everything else is plain get and set with no checks, so width, height and
 * paddings may be zero or negative.
 */
package baby.photo.frame.baby.photo.editor.Model;

import android.graphics.Path;

import shape.ShapeType;

public class ItemCollage
{
    private float height = 0;
    /**
     * Starts true, so every new cell reports isCalculatePadding() as true until
     * setCalculatePadding(false) is called.
     */
    private boolean isCalculatePadding = true;
    private int order = 0;
    private float paddingBottom = 0;
    private float paddingLeft = 0;
    private float paddingRight = 0;
    private float paddingTop = 0;
    /**
     * Null until setPath is called; neither constructor builds one, so callers must check it
     * before use.
     */
    private Path path;
    private float startX = 0;
    private float startY = 0;
    /**
     * Defaults to ShapeType.NONE, so a cell whose type was never set still reports a non-null
     * value.
     */
    private ShapeType typePath = ShapeType.NONE;
    /**
     * No initializer, but both constructors assign it.
     */
    private float width;
    public ShapeType getTypePath()
    {
        return this.typePath;
    }

    public void setTypePath(ShapeType typePath)
    {
        this.typePath = typePath;
    }

    public ItemCollage(int order, float startX, float startY, float width, float height)
    {
        this.order = order;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
    }
    /**
     * Padding arguments come in the order top, left, right, bottom, not clockwise; for example new
     * ItemCollage(0, 0f, 0f, 100f, 50f, 2f, 4f, 6f, 8f) yields top 2, left 4, right 6, bottom 8.
     */
    public ItemCollage(int order, float startX, float startY, float width, float height, float paddingTop, float paddingLeft, float paddingRight, float paddingBottom)
    {
        this.order = order;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.paddingTop = paddingTop;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }
    public float getHeight()
    {
        return this.height;
    }

    public int getOrder()
    {
        return this.order;
    }

    public float getPaddingBottom()
    {
        return this.paddingBottom;
    }

    public float getPaddingLeft()
    {
        return this.paddingLeft;
    }

    public float getPaddingRight()
    {
        return this.paddingRight;
    }

    public float getPaddingTop()
    {
        return this.paddingTop;
    }

    public Path getPath()
    {
        return this.path;
    }

    public float getStartX()
    {
        return this.startX;
    }

    public float getStartY()
    {
        return this.startY;
    }

    public float getWidth()
    {
        return this.width;
    }

    public boolean isCalculatePadding()
    {
        return this.isCalculatePadding;
    }

    public void setCalculatePadding(boolean calculatePadding)
    {
        this.isCalculatePadding = calculatePadding;
    }

    public void setHeight(float height)
    {
        this.height = height;
    }

    public void setOrder(int order)
    {
        this.order = order;
    }

    public void setPaddingBottom(float paddingBottom)
    {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingLeft(float paddingLeft)
    {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(float paddingRight)
    {
        this.paddingRight = paddingRight;
    }

    public void setPaddingTop(float paddingTop)
    {
        this.paddingTop = paddingTop;
    }

    public void setPath(Path path)
    {
        this.path = path;
    }

    public void setStartX(float startX)
    {
        this.startX = startX;
    }

    public void setStartY(float startY)
    {
        this.startY = startY;
    }

    public void setWidth(float width)
    {
        this.width = width;
    }
}
