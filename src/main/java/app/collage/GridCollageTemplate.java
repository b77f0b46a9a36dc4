/*
 * Builds a fixed stack of eleven collage layers for a canvas of the given size, and every layer
 * has the same full-canvas rectangle as its single editable area. The constructor fills the
 * inherited layers list in one pass. Index 0 is a layer with no options, and indices 1 through 10
 * each get one LayerOption naming a drawable from DrawableResIds. Each corner is the int width or
 * height multiplied by 0 or 1, so the rectangle spans (0,0) to (canvasWidth, canvasHeight); for a
 * 1080 by 1920 canvas the corners are (0,0), (0,1920), (1080,1920) and (1080,0).
 */
package app.collage;

import app.resources.DrawableResIds;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

//full-canvas layers; every layer after the first carries one overlay
public class GridCollageTemplate extends CollageTemplate {

    /**
     * Nothing checks the sizes. A zero width or height collapses every rectangle to a line or a
     * point, and a negative size flips it, because each corner is just the size times 0 or 1.
     */
    public GridCollageTemplate(int canvasWidth, int canvasHeight) {
        // Assigning a new list replaces whatever the superclass left in layers, so the order of
        // the adds below gives each layer its index, and reordering them renumbers the layers.
        layers = new ArrayList<CollageLayer>();
        
        //first layer, no overlay
        List<PointF[]> mainLayerEditAreaPoints = new ArrayList<PointF[]>();
        // Corners run (0,0), (0,h), (w,h), (w,0), one way around the rectangle, and every layer in
        // this constructor repeats that order.
        mainLayerEditAreaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*0f),
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*1f, canvasHeight*1f),
            new PointF(canvasWidth*1f, canvasHeight*0f)
        });
        // Nothing is added to this layer's options list, so unlike every later layer it carries no
        // overlay drawable.
        layers.add(new CollageLayer(mainLayerEditAreaPoints));
        
        //every other layer covers the whole canvas with its own point list
        List<PointF[]> lowerIEditAreaPoints = new ArrayList<PointF[]>();
        // Each layer gets its own list and fresh PointF objects instead of reusing
        // mainLayerEditAreaPoints, so changing one layer's corners in place leaves the other
        // layers' corners untouched.
        lowerIEditAreaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*0f),
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*1f, canvasHeight*1f),
            new PointF(canvasWidth*1f, canvasHeight*0f)
        });
        CollageLayer layerLowerI = new CollageLayer(lowerIEditAreaPoints);
        // The option is created with 0, which is also the position of the only array in this
        // layer's point list; every overlay layer below follows the same pattern with a different
        // drawable.
        layerLowerI.options.add(new LayerOption(0, DrawableResIds.drawableLowerI3));
        // Added second, so the drawableLowerI3 layer ends up at index 1.
        layers.add(layerLowerI);
        
        List<PointF[]> lowerKEditAreaPoints = new ArrayList<PointF[]>();
        lowerKEditAreaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*0f),
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*1f, canvasHeight*1f),
            new PointF(canvasWidth*1f, canvasHeight*0f)
        });
        CollageLayer layerLowerK = new CollageLayer(lowerKEditAreaPoints);
        // The drawableLowerK3 layer lands at index 2.
        layerLowerK.options.add(new LayerOption(0, DrawableResIds.drawableLowerK3));
        layers.add(layerLowerK);

        List<PointF[]> lowerLEditAreaPoints = new ArrayList<PointF[]>();
        lowerLEditAreaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*0f),
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*1f, canvasHeight*1f),
            new PointF(canvasWidth*1f, canvasHeight*0f)
        });
        CollageLayer layerLowerL = new CollageLayer(lowerLEditAreaPoints);
        // Index 3 holds drawableLowerL3.
        layerLowerL.options.add(new LayerOption(0, DrawableResIds.drawableLowerL3));
        layers.add(layerLowerL);
        
        List<PointF[]> lowerQEditAreaPoints = new ArrayList<PointF[]>();
        lowerQEditAreaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*0f),
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*1f, canvasHeight*1f),
            new PointF(canvasWidth*1f, canvasHeight*0f)
        });
        CollageLayer layerLowerQ = new CollageLayer(lowerQEditAreaPoints);
        // The overlays do not follow the alphabetical order of the drawable names: drawableLowerQ3
        // is at index 4, ahead of drawableLowerM3.
        layerLowerQ.options.add(new LayerOption(0, DrawableResIds.drawableLowerQ3));
        layers.add(layerLowerQ);
        
        List<PointF[]> lowerREditAreaPoints = new ArrayList<PointF[]>();
        lowerREditAreaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*0f),
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*1f, canvasHeight*1f),
            new PointF(canvasWidth*1f, canvasHeight*0f)
        });
        CollageLayer layerLowerR = new CollageLayer(lowerREditAreaPoints);
        // drawableLowerR3 takes index 5.
        layerLowerR.options.add(new LayerOption(0, DrawableResIds.drawableLowerR3));
        layers.add(layerLowerR);
        
        List<PointF[]> lowerMEditAreaPoints = new ArrayList<PointF[]>();
        lowerMEditAreaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*0f),
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*1f, canvasHeight*1f),
            new PointF(canvasWidth*1f, canvasHeight*0f)
        });
        CollageLayer layerLowerM = new CollageLayer(lowerMEditAreaPoints);
        // drawableLowerM3 comes only now, at index 6.
        layerLowerM.options.add(new LayerOption(0, DrawableResIds.drawableLowerM3));
        layers.add(layerLowerM);
        
        List<PointF[]> lowerPEditAreaPoints = new ArrayList<PointF[]>();
        lowerPEditAreaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*0f),
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*1f, canvasHeight*1f),
            new PointF(canvasWidth*1f, canvasHeight*0f)
        });
        CollageLayer layerLowerP = new CollageLayer(lowerPEditAreaPoints);
        // drawableLowerP3 is at index 7.
        layerLowerP.options.add(new LayerOption(0, DrawableResIds.drawableLowerP3));
        layers.add(layerLowerP);
        
        List<PointF[]> lowerOEditAreaPoints = new ArrayList<PointF[]>();
        lowerOEditAreaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*0f),
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*1f, canvasHeight*1f),
            new PointF(canvasWidth*1f, canvasHeight*0f)
        });
        CollageLayer layerLowerO = new CollageLayer(lowerOEditAreaPoints);
        // drawableLowerO3 is at index 8.
        layerLowerO.options.add(new LayerOption(0, DrawableResIds.drawableLowerO3));
        layers.add(layerLowerO);
        
        List<PointF[]> lowerSEditAreaPoints = new ArrayList<PointF[]>();
        lowerSEditAreaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*0f),
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*1f, canvasHeight*1f),
            new PointF(canvasWidth*1f, canvasHeight*0f)
        });
        CollageLayer layerLowerS = new CollageLayer(lowerSEditAreaPoints);
        // drawableLowerS3 is at index 9.
        layerLowerS.options.add(new LayerOption(0, DrawableResIds.drawableLowerS3));
        layers.add(layerLowerS);
        
        List<PointF[]> lowerJEditAreaPoints = new ArrayList<PointF[]>();
        lowerJEditAreaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*0f),
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*1f, canvasHeight*1f),
            new PointF(canvasWidth*1f, canvasHeight*0f)
        });
        CollageLayer layerLowerJ = new CollageLayer(lowerJEditAreaPoints);
        // drawableLowerJ3 is placed after drawableLowerS3, at index 10.
        layerLowerJ.options.add(new LayerOption(0, DrawableResIds.drawableLowerJ3));
        layers.add(layerLowerJ);
        
        List<PointF[]> lowerVEditAreaPoints = new ArrayList<PointF[]>();
        lowerVEditAreaPoints.add(new PointF[] {
            new PointF(canvasWidth*0f, canvasHeight*0f),
            new PointF(canvasWidth*0f, canvasHeight*1f),
            new PointF(canvasWidth*1f, canvasHeight*1f),
            new PointF(canvasWidth*1f, canvasHeight*0f)
        });
        CollageLayer layerLowerV = new CollageLayer(lowerVEditAreaPoints);
        // drawableLowerV3 is added to the same layer shape as all the others.
        layerLowerV.options.add(new LayerOption(0, DrawableResIds.drawableLowerV3));
        // This is the last add, which leaves eleven layers with drawableLowerV3 at index 10.
        layers.add(layerLowerV);
    }

}
