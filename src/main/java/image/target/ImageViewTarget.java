/*
 * Adapts an ImageView as an image-loading target: bitmaps and drawables are set on the view, and
 * an AnimationDrawable is started once shown. When the base class reports no positive width or
 * height, the ImageView's private max-width or max-height field is read through reflection and
 * used instead, or 0 if that fails.
 */
package image.target;

import request.ImageRequest;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import diagnostics.ErrorLog;

import java.lang.reflect.Field;

public class ImageViewTarget extends BaseViewTarget {

    public ImageViewTarget(ImageView view) {
        super(view);
    }
    // Reads a private int field of ImageView; 0 when it is unset or unreadable
    private static int readFieldInt(Object object, String name) {
        try {
            Field field = ImageView.class.getDeclaredField(name);
            field.setAccessible(true);
            int value = (int) field.get(object);
            // Only values strictly between 0 and Integer.MAX_VALUE are returned; 0, negatives and
            // Integer.MAX_VALUE all give 0.
            if (value > 0 && value < Integer.MAX_VALUE) {
                return value;
            }
        }catch (Exception e){
            ErrorLog.log(e);
        }
        return 0;
    }
    @Override
    public ImageRequest getRequest() {
        ImageView iv = (ImageView) viewRef.get();
        // If the ImageView has been cleared from viewRef, the request comes from the base class
        // instead.
        return iv!=null ?ImageRequest.fromView(iv): super.getRequest();
    }
    @Override
    protected void showBitmap(Bitmap bitmap, View view) {
        ((ImageView)view).setImageBitmap(bitmap);
    }
    @Override
    protected void showDrawable(Drawable d, View view) {
        ((ImageView)view).setImageDrawable(d);
        // An animated drawable does not run until start is called, so it is started right after
        // being set.
        if(d instanceof AnimationDrawable){
            ((AnimationDrawable) d).start();
        }
    }
    @Override
    public int getHeight() {
        int w = super.getHeight();
        // For example, a base height of 0 with a max height of 300 gives 300; if the view is gone,
        // 0 is returned.
        if(w<=0){
            ImageView iv = (ImageView) viewRef.get();
            if(iv != null){
               w = readFieldInt(iv,"mMaxHeight");
            }
        }
        return w;
    }
    @Override
    public int getWidth() {
        int w = super.getWidth();
        if(w<=0){
            ImageView iv = (ImageView) viewRef.get();
            if(iv != null){
                w = readFieldInt(iv,"mMaxWidth");
            }
        }
        return w;
    }
    @Override
    public ImageView getView() {
        return (ImageView) super.getView();
    }
}
