/*
 * Finds the see-through windows of a frame bitmap by flood-filling each connected run of
 * alpha-zero pixels with an explicit stack, then records each window's bounding box. The result
 * goes into the shared static list that the collage code reads, so every call replaces the windows
 * of the frame before it.
 */
package com.jaltanix.framemasking;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import baby.photo.frame.baby.photo.editor.Model.Detect_alpha;

/**
 * Frame masking: finds the transparent windows of a frame bitmap. Not a screen: the editor calls
 * {@code new MainActivity().detectWindows(frame)} and ManagerCollage then reads
 * {@link #detectAlphaList} to place one photo slot behind each window.
 */
public class MainActivity {
    /** The windows found by the last call of {@link #detectWindows(Bitmap)}, top to bottom. */
    public static ArrayList<Detect_alpha> detectAlphaList = new ArrayList<>();

    /**
     * Replaces detectAlphaList with the boxes of the frame's windows: connected regions (4
     * neighbours) of fully transparent pixels. A region smaller than a thousandth of the frame is
     * a speck and is dropped. The boxes are sorted by top edge, then by left edge.
     */
    public void detectWindows(Bitmap frame) {
        detectAlphaList.clear();
        int w = frame.getWidth();
        int h = frame.getHeight();
        int[] pixels = new int[w * h];
        // The whole frame is copied into one row-major int array, so pixel (x, y) is pixels[y * w
        // + x].
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        boolean[] seen = new boolean[w * h];
        // A stack of w*h entries is enough, because a pixel is marked seen before it is pushed and
        // so is pushed at most once.
        int[] stack = new int[w * h];
        // Integer division, floored at 1: a 1000x1000 frame gives 1000, so a 20x20 window (400 px)
        // is dropped; a 30x30 frame gives 0, raised to 1, so every region counts.
        int minArea = Math.max(1, w * h / 1000);
        ArrayList<int[]> boxes = new ArrayList<>();
        for (int start = 0; start < pixels.length; start++) {
            // The top byte of an ARGB int is alpha; only fully transparent pixels start a region.
            if (seen[start] || (pixels[start] >>> 24) != 0) {
                continue;
            }
            int top = 0, area = 0;
            int left = w, right = -1, upper = h, lower = -1;
            seen[start] = true;
            stack[top++] = start;
            while (top > 0) {
                int p = stack[--top];
                // The index is converted back to coordinates: with w = 100, p = 250 gives x = 50,
                // y = 2.
                int x = p % w, y = p / w;
                area++;
                left = Math.min(left, x);
                right = Math.max(right, x);
                upper = Math.min(upper, y);
                lower = Math.max(lower, y);
                // The edge checks keep p - 1 and p + 1 from wrapping onto the next or previous
                // row.
                if (x > 0) top = push(pixels, seen, stack, top, p - 1);
                if (x < w - 1) top = push(pixels, seen, stack, top, p + 1);
                if (y > 0) top = push(pixels, seen, stack, top, p - w);
                if (y < h - 1) top = push(pixels, seen, stack, top, p + w);
            }
            if (area >= minArea) {
                // The box is stored as left, top, width and height; a single pixel at (5, 7) gives
                // {5, 7, 1, 1}.
                boxes.add(new int[] {left, upper, right - left + 1, lower - upper + 1});
            }
        }
        Collections.sort(boxes, new Comparator<int[]>() {
            @Override
            public int compare(int[] b1, int[] b2) {
                // Orders boxes by top edge, then by left edge for boxes with the same top, so
                // windows read row by row.
                return b1[1] != b2[1] ? Integer.compare(b1[1], b2[1]) : Integer.compare(b1[0], b2[0]);
            }
        });
        for (int[] box : boxes) {
            detectAlphaList.add(new Detect_alpha(box[0], box[1], box[2], box[3]));
        }
    }

    private static int push(int[] pixels, boolean[] seen, int[] stack, int top, int p) {
        // A pixel is marked seen when it is pushed, not when it is popped, so it can never enter
        // the stack twice.
        if (!seen[p] && (pixels[p] >>> 24) == 0) {
            seen[p] = true;
            stack[top++] = p;
        }
        return top;
    }
}
