/*
 * Builds sixteen collage layers, each holding two polygonal areas given as PointF arrays that
 * scale fractions of canvasWidth and canvasHeight. The layers are built in sequence through one
 * reused local variable: a fresh point list is assigned and filled with two arrays, then wrapped
 * in a CollageLayer and appended to the inherited layers list, so each layer's index is its place
 * in this sequence. Some layers also get LayerOption entries naming drawables from DrawableResIds
 * and a select(1) call. The shapes are halves, thirds, slanted and zigzag splits, overlapping
 * strips, and full-canvas frames around an inner rectangle.
 */
package app.collage;

import app.resources.DrawableResIds;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

//mixed template
public class MixedCollageTemplate extends CollageTemplate {
    
    /**
     * Sizes are not validated. A fractional corner such as canvasWidth*0.5f stays a float, so an
     * odd width like 1001 puts the split at 500.5 without rounding.
     */
    public MixedCollageTemplate(int canvasWidth, int canvasHeight) {
        // Replacing the inherited list makes the vertical half split below index 0 and the final
        // slanted vertical split index 15.
        layers = new ArrayList<CollageLayer>();
        
        //split vertical
        List<PointF[]> areaPoints = new ArrayList<PointF[]>();
        // Left half: x from 0 to 0.5w over the full height. For w=1000 the two areas meet exactly
        // at x=500, with no gap or overlap.
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*0.5f, canvasHeight*1f),
            new PointF(canvasWidth*0.5f, canvasHeight*0f),
            new PointF(canvasWidth*0f, canvasHeight*0f)
        });
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0.5f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*1f),
            new PointF(canvasWidth*0.5f, canvasHeight*1f)
        });

        layers.add(new CollageLayer(areaPoints));
        
        //split horizontal
        areaPoints = new ArrayList<PointF[]>();
        // A fresh list is assigned just above, because appending to the old one would also grow
        // the list already handed to the previous layer if that layer keeps it. This area covers y
        // from 0.5h to h.
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*0f, canvasHeight*0.5f),
            new PointF(canvasWidth*1f, canvasHeight*0.5f),
            new PointF(canvasWidth*1f, canvasHeight*1f)
        });
        
        // The other half, y from 0 to 0.5h. The trailing comma after the last PointF is allowed in
        // a Java array initializer and adds no element.
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*0.5f),
            new PointF(canvasWidth*0f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*0.5f),
        });
        layers.add(new CollageLayer(areaPoints));
        
        //overlapping vertical split
        areaPoints = new ArrayList<PointF[]>();
        // Unlike the halves, these areas overlap. The first covers x from 0 to 0.6w and the second
        // from 0.4w to w, so on a 1000-wide canvas both contain the strip from 400 to 600.
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*0.6f, canvasHeight*1f),
            new PointF(canvasWidth*0.6f, canvasHeight*0f),
            new PointF(canvasWidth*0f, canvasHeight*0f)
        });
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0.4f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*1f),
            new PointF(canvasWidth*0.4f, canvasHeight*1f)
        });
        CollageLayer collageLayer = new CollageLayer(areaPoints);
        // Two options, created with 0 and 1, both name drawableLowerO3. The select(1) call that
        // follows refers to position 1, which in this point list is the right-hand strip from 0.4w
        // to w.
        collageLayer.options.add(new LayerOption(0, DrawableResIds.drawableLowerO3));
        collageLayer.options.add(new LayerOption(1, DrawableResIds.drawableLowerO3));
        collageLayer.select(1);
        layers.add(collageLayer);
        
        //frame
        areaPoints = new ArrayList<PointF[]>();
        // Frame layers pair the full canvas with an inner rectangle inset 13 percent on each side.
        // On a 1000 by 800 canvas the inner one spans x 130 to 870 and y 104 to 696, so the inner
        // area lies entirely inside the outer one.
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*0f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*1f)
        });
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0.13f, canvasHeight*0.13f),
            new PointF(canvasWidth*0.13f, canvasHeight*0.87f),
            new PointF(canvasWidth*0.87f, canvasHeight*0.87f),
            new PointF(canvasWidth*0.87f, canvasHeight*0.13f)
        });
        // collageLayer is reassigned to a new object here; the previous one stays in layers, so
        // later option and select calls touch only this frame.
        collageLayer = new CollageLayer(areaPoints);
        // Only one option is added, created with 1, matching the position of the inner rectangle;
        // select(1) follows, as in the other frames.
        collageLayer.options.add(new LayerOption(1, DrawableResIds.drawableLowerO3));
        collageLayer.select(1);
        layers.add(collageLayer);
        
        //split horizontal at one third
        areaPoints = new ArrayList<PointF[]>();
        // Split at one third of the height: the first area covers y from about h/3 to h and the
        // second from 0 to h/3. On a 900-high canvas, 0.3333333f times 900 gives about 300.
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*0f, canvasHeight*0.3333333f),
            new PointF(canvasWidth*1f, canvasHeight*0.3333333f),
            new PointF(canvasWidth*1f, canvasHeight*1f)
        });
        
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*0.3333333f),
            new PointF(canvasWidth*0f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*0.3333333f),
        });
        layers.add(new CollageLayer(areaPoints));
        
        //frame
        areaPoints = new ArrayList<PointF[]>();
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*0f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*1f)
        });
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0.13f, canvasHeight*0.13f),
            new PointF(canvasWidth*0.13f, canvasHeight*0.87f),
            new PointF(canvasWidth*0.87f, canvasHeight*0.87f),
            new PointF(canvasWidth*0.87f, canvasHeight*0.13f)
        });
        collageLayer = new CollageLayer(areaPoints);
        // Same frame geometry as the earlier frame; only the drawable differs, here
        // drawableLowerK3.
        collageLayer.options.add(new LayerOption(1, DrawableResIds.drawableLowerK3));
        collageLayer.select(1);
        layers.add(collageLayer);
        
        //zigzag horizontal split
        areaPoints = new ArrayList<PointF[]>();
        // The edge between the two areas zigzags: x steps by about one sixth of the width while y
        // alternates between 0.5833h and 0.41667h. For a 600 by 1200 canvas the edge runs through
        // (0,~700), (~100,500), (~200,~700), (300,500), (~400,~700), (~500,500) and (600,~700).
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*0f, canvasHeight*0.5833f),
            new PointF(canvasWidth*0.1667f, canvasHeight*0.41667f),
            new PointF(canvasWidth*0.333f, canvasHeight*0.5833f),
            new PointF(canvasWidth*0.5f, canvasHeight*0.41667f),
            new PointF(canvasWidth*0.6667f, canvasHeight*0.5833f),
            new PointF(canvasWidth*0.8333f, canvasHeight*0.41667f),
            new PointF(canvasWidth*1f, canvasHeight*0.5833f),
            new PointF(canvasWidth*1f, canvasHeight*1f),
        });
        // The upper area walks the same zigzag vertices in reverse, from the right edge back to x
        // about w/6, then closes to its first point at (0, 0.5833h). Both areas therefore share an
        // edge built from identical products. Its corners use 0f directly, which equals
        // canvasWidth*0f.
        areaPoints.add(new PointF[] {
            new PointF(0f, canvasHeight*0.5833f),
            new PointF(0f, 0f),
            new PointF(canvasWidth*1f, 0f),
            new PointF(canvasWidth*1f, canvasHeight*0.5833f),
            new PointF(canvasWidth*0.8333f, canvasHeight*0.41667f),
            new PointF(canvasWidth*0.6667f, canvasHeight*0.5833f),
            new PointF(canvasWidth*0.5f, canvasHeight*0.41667f),
            new PointF(canvasWidth*0.333f, canvasHeight*0.5833f),
            new PointF(canvasWidth*0.1667f, canvasHeight*0.41667f)
        });
        layers.add(new CollageLayer(areaPoints));
        
        //frame
        areaPoints = new ArrayList<PointF[]>();
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*0f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*1f)
        });
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0.13f, canvasHeight*0.13f),
            new PointF(canvasWidth*0.13f, canvasHeight*0.87f),
            new PointF(canvasWidth*0.87f, canvasHeight*0.87f),
            new PointF(canvasWidth*0.87f, canvasHeight*0.13f)
        });
        collageLayer = new CollageLayer(areaPoints);
        // Third frame with the same 13 percent inset, this time naming drawableLowerP3.
        collageLayer.options.add(new LayerOption(1, DrawableResIds.drawableLowerP3));
        collageLayer.select(1);
        layers.add(collageLayer);
        
        //slanted horizontal split
        areaPoints = new ArrayList<PointF[]>();
        // Slanted split: the dividing line runs from (0, 0.5h) on the left to (w, h/3) on the
        // right. With h=900 it goes from y 450 to about 300, and the second area repeats those two
        // points so the areas meet along the line.
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*0f, canvasHeight*0.5f),
            new PointF(canvasWidth*1f, canvasHeight*0.3333333f),
            new PointF(canvasWidth*1f, canvasHeight*1f)
        });
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*0.5f),
            new PointF(canvasWidth*0f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*0.3333333f),
        });
        layers.add(new CollageLayer(areaPoints));
        
        //split horizontal at two thirds
        areaPoints = new ArrayList<PointF[]>();
        // Split at two thirds of the height, about y=600 on a 900-high canvas.
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*0f, canvasHeight*0.6666667f),
            new PointF(canvasWidth*1f, canvasHeight*0.6666667f),
            new PointF(canvasWidth*1f, canvasHeight*1f)
        });
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*0.6666667f),
            new PointF(canvasWidth*0f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*0.6666667f),
        });
        layers.add(new CollageLayer(areaPoints));
        
        //slanted horizontal split, one third to two thirds
        areaPoints = new ArrayList<PointF[]>();
        // Opposite tilt to the earlier slant, from (0, h/3) to (w, 2h/3). With h=900 the line goes
        // from y 300 on the left to 600 on the right.
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*0f, canvasHeight*0.3333333f),
            new PointF(canvasWidth*1f, canvasHeight*0.6666667f),
            new PointF(canvasWidth*1f, canvasHeight*1f)
        });
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*0.3333333f),
            new PointF(canvasWidth*0f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*0.6666667f),
        });
        layers.add(new CollageLayer(areaPoints));
        
        //frame with inset corner area
        areaPoints = new ArrayList<PointF[]>();
        // The full canvas is paired with a small rectangle near the (w,h) corner, spanning 0.6 to
        // about 0.933 of each dimension. On a 900 by 900 canvas it covers 540 to 840 on both axes.
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*0f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*1f)
        });
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0.6f, canvasHeight*0.6f),
            new PointF(canvasWidth*0.6f, canvasHeight*0.9333333f),
            new PointF(canvasWidth*0.9333333f, canvasHeight*0.9333333f),
            new PointF(canvasWidth*0.9333333f, canvasHeight*0.6f)
        });
        collageLayer = new CollageLayer(areaPoints);
        // No option is added to this layer, yet select(1) is still called, pointing at the small
        // inner rectangle.
        collageLayer.select(1);
        layers.add(collageLayer);
        
        //split vertical at one third
        areaPoints = new ArrayList<PointF[]>();
        // Vertical split at one third: the first area covers x from 0 to about w/3 and the second
        // from w/3 to w.
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*0f, canvasHeight*0f),
            new PointF(canvasWidth*0.3333333f, canvasHeight*0f),
            new PointF(canvasWidth*0.3333333f, canvasHeight*1f)
        });
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0.3333333f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*1f),
            new PointF(canvasWidth*0.3333333f, canvasHeight*1f)
        });
        layers.add(new CollageLayer(areaPoints));

        //slanted vertical split, one third to two thirds
        areaPoints = new ArrayList<PointF[]>();
        // The boundary slants from x about w/3 at y=0 to about 2w/3 at y=h. With w=900 it runs
        // from 300 to 600, and the second area repeats those two points.
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*0f, canvasHeight*0f),
            new PointF(canvasWidth*0.3333333f, canvasHeight*0f),
            new PointF(canvasWidth*0.6666667f, canvasHeight*1f)
        });
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0.3333333f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*1f),
            new PointF(canvasWidth*0.6666667f, canvasHeight*1f)
        });
        layers.add(new CollageLayer(areaPoints));

        //split vertical at two thirds
        areaPoints = new ArrayList<PointF[]>();
        // Split at two thirds of the width, about x=600 on a 900-wide canvas.
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*0f, canvasHeight*0f),
            new PointF(canvasWidth*0.6666667f, canvasHeight*0f),
            new PointF(canvasWidth*0.6666667f, canvasHeight*1f)
        });
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0.6666667f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*1f),
            new PointF(canvasWidth*0.6666667f, canvasHeight*1f)
        });
        layers.add(new CollageLayer(areaPoints));
        
        //slanted vertical split, two thirds to one third
        areaPoints = new ArrayList<PointF[]>();
        // Opposite slant to the earlier vertical one, from x about 2w/3 at y=0 to about w/3 at
        // y=h.
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*0f, canvasHeight*0f),
            new PointF(canvasWidth*0.6666667f, canvasHeight*0f),
            new PointF(canvasWidth*0.3333333f, canvasHeight*1f)
        });
        areaPoints.add(new PointF[] {
            new PointF(canvasWidth*0.6666667f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*0f),
            new PointF(canvasWidth*1f, canvasHeight*1f),
            new PointF(canvasWidth*0.3333333f, canvasHeight*1f)
        });
        // This is the last add, which makes sixteen layers with this split at index 15.
        layers.add(new CollageLayer(areaPoints));
    }

}
