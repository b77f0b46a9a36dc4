/*
 * Each call reports one stage; onSuccess carries the decoded bitmap, and onFailure carries no
 * cause.
 */
package models;

import android.graphics.Bitmap;

/**
 * Progress of one image download in PhotoEditorActivity.
 */
public interface DownloadCallback {
    void onStart(String imageUrl);

    void onProgress(int percent);

    void onSuccess(Bitmap bitmap);

    void onFailure();
}
