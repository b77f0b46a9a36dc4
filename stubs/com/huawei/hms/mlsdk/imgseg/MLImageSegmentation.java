// Stand-in for the Huawei HMS ML Kit image segmentation (com.huawei.hms:ml-computer-vision-segmentation),
// which no registry here serves: the result of a segmentation, the foreground cut out.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

public class MLImageSegmentation {

    private final Bitmap foreground;

    MLImageSegmentation(Bitmap foreground) {
        this.foreground = foreground;
    }

    public Bitmap getForeground() {
        return foreground;
    }
}
