/*
 * Built only through the constructor and read back through the getters; with no setters, each box
 * is fixed once it is made.
 */
package baby.photo.frame.baby.photo.editor.Model;

/**
 * The box of one transparent window of a frame, in the frame bitmap's pixels. The values are
 * whole numbers kept as strings; ManagerCollage parses them into the size and position of a
 * photo slot.
 */
public class Detect_alpha {
    private final String x;
    private final String y;
    private final String width;
    private final String height;

    /**
     * Each number is stored as its decimal text, so a width of 240 becomes "240" and -5 becomes
     * "-5", and readers must parse it back.
     */
    public Detect_alpha(int x, int y, int width, int height) {
        this.x = String.valueOf(x);
        this.y = String.valueOf(y);
        this.width = String.valueOf(width);
        this.height = String.valueOf(height);
    }

    public String getX() {
        return this.x;
    }

    public String getY() {
        return this.y;
    }

    public String getWidth() {
        return this.width;
    }

    public String getHeight() {
        return this.height;
    }
}
