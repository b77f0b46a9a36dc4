// Stand-in for the Huawei HMS ML Kit image segmentation (com.huawei.hms:ml-computer-vision-segmentation),
// which no registry here serves. Instead of a trained model it keys out the background: the
// region joined to the picture's edge whose colour is close to one of the four corner colours
// becomes transparent, and the rest is the foreground, a picture of the input's size. The
// analysis runs on the calling thread and the Task answers on the main looper.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

public class MLImageSegmentationAnalyzer {

    /** Largest sum of the red, green and blue differences that still counts as the same colour. */
    private static final int TOLERANCE = 96;

    /**
     * Stored and never read: the analyzer type does not change the cut, where HMS picks body or
     * general segmentation by it.
     */
    private final MLImageSegmentationSetting setting;

    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        this.setting = setting;
    }

    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        Task<MLImageSegmentation> task = new Task<>();
        Bitmap input = frame == null ? null : frame.getPreviewBitmap();
        if (input == null || input.isRecycled() || input.getWidth() == 0 || input.getHeight() == 0) {
            task.setException(new IllegalArgumentException("No picture to analyse"));
        } else {
            task.setResult(new MLImageSegmentation(cutOutForeground(input)));
        }
        return task;
    }

    private static Bitmap cutOutForeground(Bitmap input) {
        int width = input.getWidth();
        int height = input.getHeight();
        int[] pixels = new int[width * height];
        input.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] corners = {pixels[0], pixels[width - 1], pixels[(height - 1) * width], pixels[height * width - 1]};

        // Flood fill from every edge pixel of a corner colour, through pixels of a corner colour.
        boolean[] background = new boolean[pixels.length];
        int[] queue = new int[pixels.length];
        int tail = 0;
        for (int x = 0; x < width; x++) {
            tail = visit(pixels, corners, background, queue, tail, x);
            tail = visit(pixels, corners, background, queue, tail, (height - 1) * width + x);
        }
        for (int y = 0; y < height; y++) {
            tail = visit(pixels, corners, background, queue, tail, y * width);
            tail = visit(pixels, corners, background, queue, tail, y * width + width - 1);
        }
        // visit marks a pixel before queueing it, so each pixel enters once and tail stays within
        // pixels.length.
        for (int head = 0; head < tail; head++) {
            int i = queue[head];
            int x = i % width;
            if (x > 0) tail = visit(pixels, corners, background, queue, tail, i - 1);
            if (x < width - 1) tail = visit(pixels, corners, background, queue, tail, i + 1);
            if (i >= width) tail = visit(pixels, corners, background, queue, tail, i - width);
            if (i < pixels.length - width) tail = visit(pixels, corners, background, queue, tail, i + width);
        }
        for (int i = 0; i < pixels.length; i++) {
            if (background[i]) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        Bitmap foreground = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        foreground.setHasAlpha(true);
        foreground.setPixels(pixels, 0, width, 0, 0, width, height);
        return foreground;
    }

    private static int visit(int[] pixels, int[] corners, boolean[] background, int[] queue, int tail, int i) {
        if (background[i]) {
            return tail;
        }
        for (int corner : corners) {
            // Alpha is not compared: against a white corner, (230,240,250) differs by 25+15+5=45
            // and is background, while (200,200,200) differs by 165 and stays.
            if (distance(pixels[i], corner) <= TOLERANCE) {
                background[i] = true;
                queue[tail] = i;
                return tail + 1;
            }
        }
        return tail;
    }

    private static int distance(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b));
    }
}
