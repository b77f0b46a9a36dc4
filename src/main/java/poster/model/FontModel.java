/*
 * A mutable bean with no checks of its own: order starts at 0 and fontPath at null until the
 * setters run, and any value is accepted.
 */
package poster.model;

/**
 * One font file of "My fonts": its path and its place in the list.
 */
public class FontModel {
    private int order;
    private String fontPath;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getFontPath() {
        return fontPath;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }
}
