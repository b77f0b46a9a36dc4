/*
 * An image view that records its own laid-out width and height once, on the first global layout
 * after it is built, and exposes them through plain getters and setters. The constructor clears
 * the image and registers the listener. The listener copies getWidth and getHeight into the public
 * fields, logs them, and then unregisters itself through a helper, so later size changes are not
 * picked up.
 */
package baby.photo.frame.baby.photo.editor.ui.custom;

import app.helper.FileUtils;
import app.helper.Logger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

public class FrameView extends AppCompatImageView {


    /**
     * Both stay 0 until the first layout pass runs the listener, so anything that reads them
     * earlier gets 0.
     */
    public int widthFrameView, heightFrameView;

    private void initLayoutListener() {
        setImageBitmap(null);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewSizeListener());
    }

    public FrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayoutListener();
    }

    public int getHeightFrameView() {
        return heightFrameView;
    }

    public int getWidthFrameView() {
        return widthFrameView;
    }

    public void setHeightFrameView(int heightFrameView) {
        this.heightFrameView = heightFrameView;
    }

    public void setWidthFrameView(int widthFrameView) {
        this.widthFrameView = widthFrameView;
    }

    class ViewSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            FrameView frameView = FrameView.this;
            frameView.widthFrameView = frameView.getWidth();
            FrameView frameView2 = FrameView.this;
            frameView2.heightFrameView = frameView2.getHeight();
            Logger.log("PhotoEditorActivity2", "widthFrameView = " + FrameView.this.widthFrameView);
            Logger.log("PhotoEditorActivity2", "heightFrameView = " + FrameView.this.heightFrameView);
            FileUtils.removeGlobalLayoutListener(FrameView.this, this);
        }
    }

}
