/*
 * A FrameLayout holding one collage cell: an inner ImageViewCollage, an optional frame overlay and
 * a hint image. In onDraw the cell is clipped to a custom path, a single-shape path, or a rounded
 * rectangle of the last laid-out size. Behaviour splits on the shared CollageState.collageMode. In
 * photo-frame mode this view handles touch itself, dragging, rotating and scaling the inner image
 * through view properties, and its zoom, flip and rotate methods change those properties directly.
 * In photo-collage mode those calls are forwarded to the inner image's own methods. Incoming
 * bitmaps are scaled to cover the container's layout-params size.
 */
package baby.photo.frame.baby.photo.editor.ui.customview;

import app.resources.ResourceIds;
import app.resources.AttrIds;

import app.helper.Logger;
import app.helper.UiUtils;

import callbacks.UiTask;

import common.CollageState;
import editor.TouchUtils;
import types.TouchMode;
import enums.EditorType;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import baby.photo.frame.baby.photo.editor.Model.ItemCollage;

public class CollageItemContainer extends FrameLayout implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {

	private final String logTag = "ViewItemCollage";

	private ItemCollage itemData;
	private Path pathDefault;
	private Path pathDefine;
	private Path pathDefineWithCorner;
	private Path pathOneShape;

	private ImageViewCollage collageImage;
	private ImageView frameOverlayView;
	private ImageView animatedHintView;

	private ScaleGestureDetector scaleDetector;
	/**
	 * -65536 is opaque red (0xFFFF0000) and -1 is opaque white; they colour the inner image's
	 * background while a cell with a shown overlay is pressed.
	 */
	private int selectedColor = -65536;
	private int defaultColor = -1;
	/**
	 * Pointer angle recorded when the second finger lands; rotation during a two-finger move is
	 * measured relative to it.
	 */
	private float startAngle = 0.0f;
    /**
     * Last factor accepted in onScale, or 0 after a reset; 0 lets the next factor through whatever
     * its sign.
     */
    private float lastScaleFactor = 0.0f;

	private int layoutHeight = 0;
	private PointF zoomCenter = new PointF();
	private TouchMode touchMode = TouchMode.NONE;
    private float currentDistance = 0.0f;
	private float pointerSpacing = 1.0f;

    private PointF startTranslation = new PointF();
    private float radius = 0.0f;
    private float realX = 0.0f;
    private float realY = 0.0f;
    private float startRotation = 0.0f;
    /**
     * Unsigned zoom magnitude shared by the buttons and the pinch gesture, kept between 0.1 and 8.
     * The sign of the inner image's scale carries any flip.
     */
    private float scale = 1.0f;
    private float space = 0.0f;
    private PointF touchStart = new PointF();
	private int layoutWidth = 0;

	/**
	 * Constructor
	 */
	public CollageItemContainer(Context context, AttributeSet attrs) {
		super(context, attrs);

		initTouchHandling(context);

	}

	/**
	 * Cover fit: the width is set to the layout-params width and the height follows the aspect
	 * ratio; if that height falls short of the layout height, the height is fixed instead and the
	 * width follows. For a 400x300 container and a 1000x500 bitmap, h = 500*400/1000 = 200 < 300,
	 * so h = 300 and w = 1000*300/500 = 600. Returns null when the bitmap or the container is
	 * null.
	 */
	private Bitmap scaleBitmapToFit(Bitmap original, CollageItemContainer viewItemCollage) {
		if (original != null && viewItemCollage != null) {
			float w = viewItemCollage.getLayoutParams().width;
			float h = (original.getHeight() * w) / original.getWidth();

			if (h < viewItemCollage.getLayoutParams().height) {
				h = viewItemCollage.getLayoutParams().height;
				w = (original.getWidth() * h) / original.getHeight();
			}
			Logger.log("WH", "w,h = " + w + "\t" + h);

			return UiUtils.getInstance().scaleBitmap(
					original,
					(int) h,
					(int) w
			);

		} else
			return null;
	}

	/**
	 * Clears flips, rotation and zoom, sizes the inner image to the bitmap and centres it with
	 * integer halves, then shows the bitmap as its background. For a 400x300 container and a
	 * 600x300 bitmap, x = 200-300 = -100 and y = 0. Resetting scale and lastScaleFactor makes
	 * later pinch and button zoom start from 1.
	 */
	private void showScaledBitmap(Bitmap scaledBitmap) {
		BitmapDrawable drawable = new BitmapDrawable(getResources(), scaledBitmap);

		collageImage.setScaleX(1.0f);
		collageImage.setScaleY(1.0f);
		collageImage.setRotation(0.0f);

		int bw = scaledBitmap.getWidth();
		int bh = scaledBitmap.getHeight();

		collageImage.getLayoutParams().width = bw;
		collageImage.getLayoutParams().height = bh;

		collageImage.setX((getLayoutParams().width / 2) - (bw / 2));
		collageImage.setY((getLayoutParams().height / 2) - (bh / 2));

		collageImage.setBackgroundDrawable(drawable);

		scale = 1.0f;
		lastScaleFactor = 0.0f;
	}

	private void initTouchHandling(Context context) {
		// Software rendering keeps canvas.clipPath in onDraw working where a hardware canvas lacks
		// path clipping.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// A FrameLayout without a background skips onDraw, where the clip is set.
		setWillNotDraw(false);


		// The mode is read once, here. A view created in any other mode never gets the touch
		// listener or the scale detector, and onTouch depends on scaleDetector being set.
		if (CollageState.collageMode == EditorType.PHOTO_FRAME) {
			setOnTouchListener(this);
			scaleDetector = new ScaleGestureDetector(context, this);
		}


	}

	/**
	 * Must run after the child views exist and before the flip, zoom, refresh or touch paths use
	 * collageImage. In collage mode the frame overlay is removed and nulled, which also turns off
	 * the pressed-state feedback in onTouch.
	 */
	public void bindViews() {
		collageImage = (ImageViewCollage) findViewById(ResourceIds.imageViewCollage);
		frameOverlayView = (ImageView) findViewById(ResourceIds.frameOverlayView);
		animatedHintView = (ImageView) findViewById(ResourceIds.animatedHintView);

		if (CollageState.collageMode == EditorType.PHOTO_COLLAGE) {
			removeView(frameOverlayView);
			frameOverlayView = null;
		}

		collageImage.setCollageItemContainer(this);
	}

	public void flipHorizontal() {

		if (collageImage == null)
			return;

		// A flip negates the view's X scale. zoomIn, zoomOut and the pinch move keep that sign and
		// only replace the magnitude, so a flip survives zooming.
		if (CollageState.collageMode == EditorType.PHOTO_FRAME) {
			collageImage.setScaleX(collageImage.getScaleX() * -1.0f);
		} else {
			collageImage.flipHorizontal();
		}

	}

	public void flipVertical() {

		if (collageImage == null)
			return;

		if (CollageState.collageMode == EditorType.PHOTO_FRAME) {
			collageImage.setScaleY(collageImage.getScaleY() * -1.0f);
		} else {
			collageImage.flipVertical();
		}

	}

	/**
	 * Rescales the original bitmap to the current layout size and posts the swap to the main
	 * thread through a helper. Does nothing when there is no original bitmap.
	 */
	public void refreshBitmap() {
		final Bitmap scaledBitmap = scaleBitmapToFit(collageImage.getBitmapOrigin(), this);
		if (scaledBitmap != null) {
			UiUtils.getInstance().postOnMainThread(new UiTask() {

				@Override
				public void run() {
					collageImage.setImageBitmap(scaledBitmap);
					collageImage.requestLayout();
				}

			});

			Logger.log(logTag, "onLayoutChange");
		}
	}

	public ImageViewCollage getImageViewCollage() {
		return collageImage;
	}

	public ItemCollage getItemCollage() {
		return itemData;
	}

	public Path getPathDefault() {
		return pathDefault;
	}

	public Path getPathDefine() {
		return pathDefine;
	}

	public Path getPathDefineWithCorner() {
		return pathDefineWithCorner;
	}

	public Path getPathOneShape() {
		return pathOneShape;
	}

	public float getRadius() {
		return radius;
	}

	public float getRealPx() {
		return realX;
	}

	public float getRealPy() {
		return realY;
	}

	public float getSpace() {
		return space;
	}

	class RelayoutRunnable implements Runnable {
		@Override
		public void run() {
			requestLayout();
			invalidate();
		}
	}

	/**
	 * Posting defers the relayout and redraw until after the current event has been handled.
	 */
	public void requestRelayout() {
		post(new RelayoutRunnable());
	}

	/**
	 * Acts only once the inner image has been measured and holds an original bitmap; it restores
	 * the fitted, centred, unzoomed state.
	 */
	public void resetPositionForFrame() {
		if (collageImage.getWidth() > 0 && collageImage.getHeight() > 0 && collageImage.getBitmapOrigin() != null) {
			Bitmap scaledBitmap = scaleBitmapToFit(collageImage.getBitmapOrigin(), this);
			showScaledBitmap(scaledBitmap);

			Logger.log(logTag, "resetPositionImageViewCollageForFrame");
		}

	}

	public void rotateCounterClockwise() {
		if (collageImage == null)
			return;

		if (CollageState.collageMode == EditorType.PHOTO_FRAME) {

			// The buttons rotate in 2-degree steps. Past -360 the angle snaps to 0 rather than
			// wrapping, so a step from -360 to -362 lands on 0.
			float rotation = collageImage.getRotation() - 2.0f;
			if (rotation < -360.0f)
				rotation = 0.0f;
			collageImage.setRotation(rotation);
		} else {
			collageImage.rotateLeft();
		}

	}

	public void rotateClockwise() {
		if (collageImage == null)
			return;

		if (CollageState.collageMode == EditorType.PHOTO_FRAME) {
			float rotation = collageImage.getRotation() + 2.0f;
			if (rotation > 360.0f)
				rotation = 0.0f;
			collageImage.setRotation(rotation);
		} else {
			collageImage.rotateRight();
		}

	}

	/**
	 * Returns early when the hint is already in the requested state, so the show or hide animation
	 * is not replayed.
	 */
	public void setHintVisible(boolean visible, boolean animation) {
		if (visible == true) {
			if (animatedHintView.getVisibility() == View.VISIBLE)
				return;

			animatedHintView.setVisibility(View.VISIBLE);
			if (animation == true) {
				animatedHintView.startAnimation(AnimationUtils.loadAnimation(getContext(), AttrIds.showAnimation));
			}
		} else {
			if (animatedHintView.getVisibility() == View.GONE)
				return;

			animatedHintView.setVisibility(View.GONE);
			if (animation == true) {
				animatedHintView.startAnimation(AnimationUtils.loadAnimation(getContext(), AttrIds.hideAnimation));
			}
		}

	}

	public void zoomIn() {

		if (collageImage == null)
			return;

		if (CollageState.collageMode == EditorType.PHOTO_FRAME) {
			// Each press changes the magnitude by 0.02 and reapplies it with the current flip
			// sign. The clamp is 8 here and 0.1 in zoomOut, so going from 1.0 to 8 takes about 350
			// presses.
			scale += 0.02f;
			if (scale > 8.0f)
				scale = 8.0f;

			if (collageImage.getScaleX() < 0)
				collageImage.setScaleX(-scale);
			else
				collageImage.setScaleX(scale);

			if (collageImage.getScaleY() < 0)
				collageImage.setScaleY(-scale);
			else
				collageImage.setScaleY(scale);
		} else {
			collageImage.zoomIn();
		}

	}

	public void zoomOut() {
		if (collageImage == null)
			return;

		if (CollageState.collageMode == EditorType.PHOTO_FRAME) {
			scale -= 0.02f;
			if (scale < 0.1f)
				scale = 0.1f;

			if (collageImage.getScaleX() < 0)
				collageImage.setScaleX(-scale);
			else
				collageImage.setScaleX(scale);

			if (collageImage.getScaleY() < 0)
				collageImage.setScaleY(-scale);
			else
				collageImage.setScaleY(scale);
		} else {
			collageImage.zoomOut();
		}

	}

	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
		// A non-null tag that is not an ItemCollage throws ClassCastException; a valid tag also
		// replaces itemData.
		itemData = (ItemCollage) tag;
	}

	public void setImageViewCollage(ImageViewCollage imageViewCollage) {
		this.collageImage = imageViewCollage;
	}

	public void setItemCollage(ItemCollage item) {
		itemData = item;
	}

	public void setPathDefault(Path pathDefault) {
		this.pathDefault = pathDefault;
	}

	public void setPathDefine(Path pathDefine) {
		this.pathDefine = pathDefine;
	}

	public void setPathDefineWithCorner(Path pathDefineWithCorner) {
		this.pathDefineWithCorner = pathDefineWithCorner;
	}

	public void setPathOneShape(Path pathOneShape) {
		this.pathOneShape = pathOneShape;
	}

	public void setRadius(float r) {
		radius = r;
		invalidate();
	}

	/**
	 * realX is stored at once, but setX runs later on the UI thread, and the overridden setX then
	 * writes realX again.
	 */
	public void setRealPx(final float px) {
		this.realX = px;
		post(new Runnable() {
			@Override
			public void run() {
				setX(px);
			}
		});
	}

	public void setRealPy(final float py) {
		this.realY = py;
		post(new Runnable() {
			@Override
			public void run() {
				setY(py);
			}
		});
	}

	public void setSpace(float space) {
		this.space = space;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Clip priority: the custom path wins, then the single-shape path. Otherwise a fresh
		// rounded rectangle with the current radius and the stored layout corner is built on every
		// draw and kept as pathDefault.
		if (pathDefine != null) {
			canvas.clipPath(pathDefine);
		} else if (pathOneShape != null) {
			canvas.clipPath(pathOneShape);
			Logger.log("ViewItemCollage", "onDraw pathOneShape");
		} else {
			pathDefault = new Path();
			RectF rect = new RectF(0, 0, layoutWidth, layoutHeight);
			pathDefault.addRoundRect(rect, radius, radius, Path.Direction.CW);
			pathDefault.close();
			canvas.clipPath(pathDefault);
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Stores the right and bottom values passed to layout; onDraw uses them as the far corner
		// of the default clip rectangle.
		layoutWidth = right;
		layoutHeight = bottom;
	}

	/**
	 * Overridden so that getRealPx and getRealPy reflect every setX and setY call.
	 */
	@Override
	public void setX(float x) {
		realX = x;
		super.setX(x);
	}

	@Override
	public void setY(float y) {
		realY = y;
		super.setY(y);
	}

    @Override
	public boolean onScale(ScaleGestureDetector detector) {

        // Multiplies the accumulated scale by each step's factor and clamps it to 0.1..8; starting
        // from 1.0, factors 1.1 then 1.2 give 1.32. Nothing is applied to the view here; the ZOOM
        // branch of onTouch applies it.
        float scaleFactor = detector.getScaleFactor();
        Logger.log(logTag, " scaleFactor = " + scaleFactor);

        // A factor whose sign differs from the previous one only resets the tracking
        boolean sameSigns = lastScaleFactor == 0 || (Math.signum(scaleFactor) == Math.signum(lastScaleFactor));

        if (sameSigns) {
            scale *= scaleFactor;
            scale = Math.max(0.1f, Math.min(scale, 8.0f));
            lastScaleFactor = scaleFactor;

            return true;
        }else{
            lastScaleFactor = 0;
            return true;
        }
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {

	}

	/**
	 * Each event first goes to the shared listener. When a frame overlay is shown, a press shrinks
	 * the overlay to 80% and colours the inner image red; a release restores both and reports a
	 * click.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		if (CollageState.listener != null) {
			CollageState.listener.onItemTouch(view, event);
			// The listener hands this on to the editor, which locks its scroll view.
			CollageState.listener.onScrollEnabled(false);
		}
		if (frameOverlayView != null && frameOverlayView.isShown()) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN: {
					CollageState.listener.onItemSelected(this);
					frameOverlayView.setScaleX(0.8f);
					frameOverlayView.setScaleY(0.8f);
					collageImage.setBackgroundColor(selectedColor);
					break;
				}
				case MotionEvent.ACTION_UP: {
					frameOverlayView.setScaleX(1.0f);
					frameOverlayView.setScaleY(1.0f);
					collageImage.setBackgroundColor(defaultColor);
					if (CollageState.listener != null) {
						CollageState.listener.onClick();
					}
				}
				break;
			}

		}
		// A first finger starts DRAG from the image's current position and rotation. A second
		// finger more than 10 px from the first switches to ZOOM around their midpoint. The start
		// angle is recorded in either case, and any finger lifting ends the gesture.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				CollageState.listener.onScrollEnabled(false);
				CollageState.listener.onItemSelected(this);
				touchStart.set(event.getX(), event.getY());
				startTranslation.set(collageImage.getX(), collageImage.getY());
                startRotation = collageImage.getRotation();
				touchMode = TouchMode.DRAG;
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP: {
				touchMode = TouchMode.NONE;
				break;
			}
			case MotionEvent.ACTION_POINTER_DOWN: {
				pointerSpacing = TouchUtils.getSpacing(event);

				if (pointerSpacing > 10f) {
					TouchUtils.getMidPoint(zoomCenter, event);
					touchMode = TouchMode.ZOOM;
				}
				startAngle = TouchUtils.getAngle(event);
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				if (touchMode == TouchMode.DRAG) {
					// The stored start position plus the finger's offset: with a start of (20,40)
					// and a touch moving from (100,100) to (130,90), the translation becomes
					// (50,30).
					collageImage.setTranslationX(startTranslation.x + (event.getX() - touchStart.x));
					collageImage.setTranslationY(startTranslation.y + (event.getY() - touchStart.y));
				} else if (touchMode == TouchMode.ZOOM) {
					currentDistance = TouchUtils.getAngle(event);
					// Start rotation 10, start angle 30 and current angle 45 give a rotation of
					// 25.
					float rotation = startRotation + (currentDistance - startAngle);
					collageImage.setRotation(rotation);

					if (collageImage.getScaleX() < 0)
						collageImage.setScaleX(-scale);
					else
						collageImage.setScaleX(scale);

					if (collageImage.getScaleY() < 0)
						collageImage.setScaleY(-scale);
					else
						collageImage.setScaleY(scale);
				}
				requestRelayout();
				collageImage.requestLayout();
				collageImage.invalidate();
				break;
			}
		}

		// The detector sees each event after the switch, so the scale it updates here is applied
		// by the next ZOOM move.
		scaleDetector.onTouchEvent(event);
		return true;
	}

	/**
	 * The unscaled bitmap is kept as the original for later rescaling, even when fitting fails. In
	 * frame mode the fitted bitmap goes through showScaledBitmap, which resets position and zoom,
	 * and the frame overlay is removed once a bitmap is shown.
	 */
	public void setImageBitmap(Bitmap bitmap) {
		Bitmap scaledBitmap = scaleBitmapToFit(bitmap, this);
		collageImage.setBitmapOrigin(bitmap);

		if (scaledBitmap != null) {
            if (CollageState.collageMode == EditorType.PHOTO_COLLAGE) {
                collageImage.setImageBitmap(scaledBitmap);
			} else {
                showScaledBitmap(scaledBitmap);

                if (frameOverlayView != null) {
                    removeView(frameOverlayView);
					frameOverlayView = null;
				}
			}
		}
	}


}
