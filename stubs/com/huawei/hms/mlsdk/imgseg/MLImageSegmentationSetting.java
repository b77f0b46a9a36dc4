// Stand-in for the Huawei HMS ML Kit image segmentation (com.huawei.hms:ml-computer-vision-segmentation),
// which no registry here serves: the analyzer's settings (its analyzer type is kept, the stand-in
// has one way of working).
package com.huawei.hms.mlsdk.imgseg;

public class MLImageSegmentationSetting {

    private final int analyzerType;

    private MLImageSegmentationSetting(int analyzerType) {
        this.analyzerType = analyzerType;
    }

    public static class Factory {
        private int analyzerType;

        public Factory setAnalyzerType(int analyzerType) {
            this.analyzerType = analyzerType;
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting(analyzerType);
        }
    }
}
