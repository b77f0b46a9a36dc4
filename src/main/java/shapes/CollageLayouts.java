/*
 * Builds, for one canvas size, the cell lists of the collage layouts for one to nine photos. The
 * constructor makes one generator per photo count with the same width and height, and each
 * getLayoutsForCountN forwards the layout index to that generator's buildLayout. The one-photo
 * case is built here directly. The size is fixed at construction, so a canvas of a different size
 * needs a new instance.
 */
package shapes;

import app.collage.layout.CollageLayout;
import app.collage.layout.CollageLayout2;
import app.collage.layout.CollageLayout3;
import app.collage.layout.CollageLayoutBuilder;
import app.collage.layout.CollageLayoutBase;
import app.collage.layout.CollageTemplate;
import app.collage.layout.GridCollageLayout;
import app.collage.layout.PhotoCollageLayout;
import app.collage.layout.TwoPhotoLayout;
import baby.photo.frame.baby.photo.editor.Model.ItemCollage;

import java.util.ArrayList;

/**
 * The layouts of every photo count for one canvas size, as lists of ItemCollage cells. Each count
 * has its generator; a list handed out is refilled by the next call for the same count. Layout
 * numbers start at 1 and match the thumbnails in assets/layout/<count>.
 */
public class CollageLayouts {
    /**
     * The size that every generator and the one-photo cell are built for.
     */
    private final float width;
    private final float height;
    private final CollageLayoutBase two;
    private final CollageLayoutBase three;
    private final CollageLayoutBase four;
    private final CollageLayoutBase five;
    private final CollageLayoutBase six;
    private final CollageLayoutBase seven;
    private final CollageLayoutBase eight;
    private final CollageLayoutBase nine;

    public CollageLayouts(float width, float height) {
        this.width = width;
        this.height = height;
        // Generators are matched to counts by field, not by class name: CollageLayout2 serves four
        // photos and CollageLayout serves five.
        two = new TwoPhotoLayout(width, height);
        three = new CollageLayout3(width, height);
        four = new CollageLayout2(width, height);
        five = new CollageLayout(width, height);
        six = new CollageLayoutBuilder(width, height);
        seven = new CollageTemplate(width, height);
        eight = new GridCollageLayout(width, height);
        nine = new PhotoCollageLayout(width, height);
    }

    // One photo fills the canvas; its shape comes from ShapeLibrary, not from the layout.
    public ArrayList getLayoutsForCount1() {
        ArrayList list = new ArrayList();
        // A single cell built from the full canvas width and height; unlike the generators' lists,
        // this list is new on each call.
        list.add(new ItemCollage(0, 0, 0, width, height));
        return list;
    }

    public ArrayList getLayoutsForCount2(int index) {
        // The index goes through unchecked, so its valid range, and what happens outside it,
        // depend on each generator.
        return two.buildLayout(index);
    }

    public ArrayList getLayoutsForCount3(int index) {
        return three.buildLayout(index);
    }

    public ArrayList getLayoutsForCount4(int index) {
        return four.buildLayout(index);
    }

    public ArrayList getLayoutsForCount5(int index) {
        return five.buildLayout(index);
    }

    public ArrayList getLayoutsForCount6(int index) {
        return six.buildLayout(index);
    }

    public ArrayList getLayoutsForCount7(int index) {
        return seven.buildLayout(index);
    }

    public ArrayList getLayoutsForCount8(int index) {
        return eight.buildLayout(index);
    }

    /**
     * assets/layout/9 lists layouts 1 to 15. Layout 16 of PhotoCollageLayout gives positions 4 and
     * 5, and 6 and 7, the same boxes, so it is not offered.
     */
    public ArrayList getLayoutsForCount9(int index) {
        return nine.buildLayout(index);
    }
}
