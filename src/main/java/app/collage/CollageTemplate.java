/*
 * Base type holding the layers of a mirror template. Subclasses fill layers; each layer pairs its
 * area outlines with overlay options that refer to areas by index.
 */
package app.collage;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the mirror templates: a list of layers, each one template of areas over the canvas
 * (outlines in canvas pixels), with overlay drawables on some areas and one area selected.
 */
public abstract class CollageTemplate {

    /**
     * Set by each subclass; null until it is.
     */
    protected List<CollageLayer> layers;

    public List<CollageLayer> getLayers() {
        return layers;
    }

    public static class CollageLayer {
        /**
         * Each area is a polygon given by its corner points in drawing order.
         */
        public final List<PointF[]> areas;
        /**
         * Starts empty, so a layer with no overlays draws only its areas.
         */
        public List<LayerOption> options = new ArrayList<LayerOption>();
        private int selectedArea;

        public CollageLayer(List<PointF[]> areas) {
            this.areas = areas;
        }

        public void select(int areaIndex) {
            selectedArea = areaIndex;
        }
    }

    /** An overlay drawable drawn over one area of its layer. */
    public static class LayerOption {
        /**
         * Must be a valid index into the layer's areas list.
         */
        public final int areaIndex;
        public final int drawableRes;

        public LayerOption(int areaIndex, int drawableRes) {
            this.areaIndex = areaIndex;
            this.drawableRes = drawableRes;
        }
    }
}
