/*
 * Contract for a view that receives loaded images, reports its size and id, and says whether it is
 * still valid.
 */
package image.target;

import request.ImageRequest;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

public interface ViewTarget {
    ImageRequest getRequest();
    View getView();
    boolean applyDrawable(Drawable drawable);
    boolean isValid();
    int getWidth();
    int getHeight();
    int getId();
    boolean setBitmap(Bitmap bitmap);
}
