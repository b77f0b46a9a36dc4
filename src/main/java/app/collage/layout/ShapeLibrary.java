/*
 * Builds the one-photo shapes as fresh paths in a fixed square. Polygons and the star are computed
 * here from angles around the square's centre; the heart, circle and rounded square come from
 * PathShapeFactory.
 */
package app.collage.layout;

import android.graphics.Path;

import java.util.ArrayList;

import shapes.PathShapeFactory;

/**
 * The shapes a single photo can take, in a 10000 x 10000 square that the caller scales to its
 * view. Shape k (from 1) matches thumbnail k.png in assets/layout/1.
 */
public class ShapeLibrary {
    private static final float SIZE = 10000;

    /**
     * Builds new paths on every call, because the caller transforms them in place: heart, circle,
     * five-pointed star, hexagon, diamond and rounded square.
     */
    public static ArrayList<Path> buildShapes() {
        // A new list each call as well, so callers may reorder or remove entries freely.
        ArrayList<Path> shapes = new ArrayList<>();
        shapes.add(PathShapeFactory.heart(SIZE, SIZE));
        shapes.add(PathShapeFactory.circle(SIZE, SIZE, Path.Direction.CW));
        shapes.add(star(5));
        shapes.add(regularPolygon(6));
        shapes.add(regularPolygon(4));
        shapes.add(PathShapeFactory.rect(SIZE, SIZE, SIZE / 6, Path.Direction.CW));
        return shapes;
    }

    // Corners on the circle touching the square's sides, the first one at the top.
    private static Path regularPolygon(int corners) {
        Path path = new Path();
        for (int i = 0; i < corners; i++) {
            // Subtracting π/2 puts corner 0 straight up. For 4 corners the angles are -90°, 0°,
            // 90° and 180°, so the square stands on a point as a diamond.
            double angle = 2 * Math.PI * i / corners - Math.PI / 2;
            float x = (float) (SIZE / 2 + SIZE / 2 * Math.cos(angle));
            // Canvas y grows downward, so the negative sine at -90° lands on the top edge, y = 0.
            float y = (float) (SIZE / 2 + SIZE / 2 * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    // Points on the outer circle, inner corners at 0.4 of its radius.
    private static Path star(int points) {
        Path path = new Path();
        for (int i = 0; i < points * 2; i++) {
            // Twice as many steps as points, each π/points apart: for 5 points that is 10 steps of
            // 36°.
            double angle = Math.PI * i / points - Math.PI / 2;
            // Even steps are tips at radius 5000 and odd steps inner corners at 2000, which is 0.4
            // of 5000.
            float radius = i % 2 == 0 ? SIZE / 2 : SIZE / 5;
            float x = (float) (SIZE / 2 + radius * Math.cos(angle));
            float y = (float) (SIZE / 2 + radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
