/*
 * inflate builds the tab and hands it to bind, which looks up both buttons and fails at once if
 * either is absent. A returned binding therefore always holds two non-null buttons.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.ui.binding.ViewFinder;

/**
 * The image-source tab of the background screen: a gallery button and a camera button.
 */
public final class ImageSourceBinding {
    private final LinearLayout rootView;
    public final View galleryButton;
    public final View cameraButton;

    private ImageSourceBinding(LinearLayout rootView, View galleryButton, View cameraButton) {
        this.rootView = rootView;
        this.galleryButton = galleryButton;
        this.cameraButton = cameraButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ImageSourceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params but not attached here. When attachToParent is
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(ViewIds.imageSource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageSourceBinding bind(View rootView) {
        // id holds the lookup in progress, so the exception names whichever button was missing.
        int id = ResourceIds.galleryButton;
        View galleryButton = ViewFinder.findView(rootView, id);
        if (galleryButton != null) {
            id = ResourceIds.cameraButton;
            View cameraButton = ViewFinder.findView(rootView, id);
            if (cameraButton != null) {
                // The cast requires the root to be a LinearLayout.
                return new ImageSourceBinding((LinearLayout) rootView, galleryButton, cameraButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
