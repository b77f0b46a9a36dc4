/*
 * Carries one video's name, path and a Bitmap through plain accessors; nothing here loads, checks
 * or frees any of them.
 */
package baby.photo.frame.baby.photo.editor.Model;

import android.graphics.Bitmap;

public class VideosModel {
    String mVideoName;
    String mVideoPath;

    public Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * Holds the reference passed to setBitmap as is; this class never recycles it.
     */
    Bitmap mBitmap;

    public String getVideoName() {
        return mVideoName;
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    public void setBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    public void setVideoName(String mVideoName) {
        this.mVideoName = mVideoName;
    }

    public void setVideoPath(String mVideoPath) {
        this.mVideoPath = mVideoPath;
    }
}
