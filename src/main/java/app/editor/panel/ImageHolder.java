/*
 * Abstract Universal Image Loader listener that keeps the target ImageView for subclasses that
 * react to load events.
 */
package app.editor.panel;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public abstract class ImageHolder extends SimpleImageLoadingListener {

	protected ImageView imageView;

	public ImageHolder(ImageView imageView) {
		this.imageView = imageView;
	}


}
