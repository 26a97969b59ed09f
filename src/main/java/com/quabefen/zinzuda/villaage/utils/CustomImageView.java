package com.quabefen.zinzuda.villaage.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that, once setZoomEnable(true) is called, zooms its image matrix with pinch and
 * double tap and pans it with a drag while zoomed. The zoom goes from the image as laid out (1x)
 * up to MAX_SCALE.
 */
public class CustomImageView extends ImageView {

	private static final float MAX_SCALE = 4f;

	private boolean zoomEnable;
	private float scale = 1f;
	private final Matrix zoomMatrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Double tap zooms in to twice the size, or back out when already zoomed.
				zoomBy(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (scale > 1f) {
					zoomMatrix.postTranslate(-distanceX, -distanceY);
					apply();
				}
				return scale > 1f;
			}
		});
	}

	public void setZoomEnable(boolean zoomEnable) {
		this.zoomEnable = zoomEnable;
	}

	private void zoomBy(float factor, float focusX, float focusY) {
		if (getScaleType() != ScaleType.MATRIX) {
			// The first zoom starts from the fit that the layout gave the image.
			zoomMatrix.set(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
		}
		float target = Math.max(1f, Math.min(scale * factor, MAX_SCALE));
		zoomMatrix.postScale(target / scale, target / scale, focusX, focusY);
		scale = target;
		apply();
	}

	/** Keeps the image over the view (centred where it is smaller) and shows it. */
	private void apply() {
		RectF image = new RectF(getDrawable().getBounds());
		zoomMatrix.mapRect(image);
		zoomMatrix.postTranslate(shift(image.left, image.right, getWidth()), shift(image.top, image.bottom, getHeight()));
		setImageMatrix(zoomMatrix);
	}

	private static float shift(float start, float end, float size) {
		if (end - start <= size) {
			return (size - (end - start)) / 2 - start;
		}
		return start > 0 ? -start : end < size ? size - end : 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!zoomEnable) {
			return super.onTouchEvent(event);
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// While zoomed, the pager must not take a drag as a page swipe.
		getParent().requestDisallowInterceptTouchEvent(scale > 1f);
		return true;
	}
}
