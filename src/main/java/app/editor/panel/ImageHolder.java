package app.editor.panel;

import android.widget.ImageView;

import base.BaseHolder;

public abstract class ImageHolder extends BaseHolder {

	protected ImageView imageView;

	/**
	 * Base holder for list items that show one image view.
	 */
	public ImageHolder(ImageView imageView) {
		this.imageView = imageView;
	}


}
