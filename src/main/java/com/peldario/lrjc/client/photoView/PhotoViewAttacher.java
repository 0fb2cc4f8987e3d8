package com.peldario.lrjc.client.photoView;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import gesture.GestureDetector2;
import gesture.OnGestureListener;
import gesture.VersionedGestureDetector;
import scroller.ScrollerBase;

/**
 * Makes an ImageView zoomable: pinch to scale, drag and fling to pan, double tap to step through
 * the scales (PhotoGestureListener), and a tap on the photo or the view reported to its listener.
 * The image is first fitted to the view and centered; the user's scale and pan are kept in a
 * second matrix, and the pan is held so the image never leaves a gap at an edge it can cover.
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener,
		ViewTreeObserver.OnGlobalLayoutListener {

	public interface OnPhotoTapListener {
		/** x and y are the tap position as fractions (0..1) of the displayed photo. */
		void onPhotoTap(View view, float x, float y);
	}

	public interface OnViewTapListener {
		/** x and y are the tap position in view coordinates. */
		void onViewTap(View view, float x, float y);
	}

	/**
	 * Length of an animated zoom, in milliseconds.
	 */
	private static final int ZOOM_DURATION = 200;

	/**
	 * Scales are relative to the fitted image. A pinch can go below minScale until release.
	 */
	private final float minScale = 1.0f;
	private final float midScale = 1.75f;
	private final float maxScale = 3.0f;

	private final ImageView imageView;
	private final GestureDetector2 scaleDragDetector;
	private final GestureDetector tapDetector;
	/**
	 * baseMatrix fits the image, suppMatrix holds the user's zoom and pan, and drawMatrix is
	 * reused for base followed by supp.
	 */
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final RectF displayRect = new RectF();
	/**
	 * Reused buffer for Matrix.getValues.
	 */
	private final float[] matrixValues = new float[9];
	private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

	private OnPhotoTapListener photoTapListener;
	private OnViewTapListener viewTapListener;
	private FlingRunnable currentFling;
	/**
	 * Size and drawable seen at the last refit. onGlobalLayout refits only when one of them
	 * changes.
	 */
	private int lastWidth, lastHeight;
	private Drawable lastDrawable;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setOnTouchListener(this);
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		// MATRIX scale type is needed for setImageMatrix to take effect.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		scaleDragDetector = VersionedGestureDetector.create(imageView.getContext(), this);
		// The base listener does nothing; taps and double taps go to PhotoGestureListener.
		tapDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener());
		tapDetector.setOnDoubleTapListener(new PhotoGestureListener(this));
		// With a view still of size 0, baseMatrix stays identity until onGlobalLayout sees a real
		// size.
		updateBaseMatrix();
	}

	/** Fits the image again, e.g. once its drawable has loaded. */
	public void update() {
		updateBaseMatrix();
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		photoTapListener = listener;
	}

	public OnPhotoTapListener getOnPhotoTapListener() {
		return photoTapListener;
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		viewTapListener = listener;
	}

	public OnViewTapListener getOnViewTapListener() {
		return viewTapListener;
	}

	public float getMinimumScale() {
		return minScale;
	}

	public float getMediumScale() {
		return midScale;
	}

	public float getMaximumScale() {
		return maxScale;
	}

	/** The user's scale on top of the fitted image; 1 when not zoomed. */
	public float getScale() {
		// Only the X scale is read, because X and Y are always scaled by the same factor here.
		suppMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	/** Scales to scale around (focalX, focalY) in view coordinates, animated or at once. */
	public void setScale(float scale, float focalX, float focalY, boolean animate) {
		if (animate) {
			Compat.postOnAnimation(imageView, new ZoomRunnable(getScale(), scale, focalX, focalY));
		} else {
			// setScale replaces the whole supp matrix, so the earlier pan is dropped before the
			// bounds are corrected.
			suppMatrix.setScale(scale, scale, focalX, focalY);
			checkAndDisplayMatrix();
		}
	}

	/** Where the drawable is shown, in view coordinates; null without a drawable. */
	public RectF getDisplayRect() {
		// The pan is corrected first. The returned RectF is a shared field that the next call
		// overwrites.
		checkMatrixBounds();
		return getDisplayRect(getDrawMatrix());
	}

	@Override
	public void onGlobalLayout() {
		// A new size or a new drawable (an image that finished loading) fits the image again.
		if (imageView.getWidth() != lastWidth || imageView.getHeight() != lastHeight
				|| imageView.getDrawable() != lastDrawable) {
			lastWidth = imageView.getWidth();
			lastHeight = imageView.getHeight();
			lastDrawable = imageView.getDrawable();
			updateBaseMatrix();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		// Returning false without a drawable lets the touch reach other handlers.
		if (imageView.getDrawable() == null) {
			return false;
		}
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			ViewParent parent = v.getParent();
			if (parent != null) {
				// Stops the parent from taking the gesture; onDrag hands it back at an edge.
				parent.requestDisallowInterceptTouchEvent(true);
			}
			cancelFling();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Zoomed out below the minimum: spring back to it around the photo's center.
			if (getScale() < minScale) {
				RectF rect = getDisplayRect();
				if (rect != null) {
					Compat.postOnAnimation(v, new ZoomRunnable(getScale(), minScale, rect.centerX(), rect.centerY()));
				}
			}
			break;
		}
		// Both detectors see every event, and returning true consumes the touch.
		scaleDragDetector.onTouchEvent(ev);
		tapDetector.onTouchEvent(ev);
		return true;
	}

	@Override
	public void onDrag(float dx, float dy) {
		// During a pinch the focus moves, and panning as well would move the image twice.
		if (scaleDragDetector.isScaling()) {
			return;
		}
		suppMatrix.postTranslate(dx, dy);
		checkAndDisplayMatrix();
		// At a side edge a horizontal drag is handed back to the parent (a ViewPager pages on).
		RectF rect = getDisplayRect(getDrawMatrix());
		ViewParent parent = imageView.getParent();
		if (rect != null && parent != null && Math.abs(dx) > Math.abs(dy)) {
			boolean atLeft = rect.left >= 0 && dx > 0;
			boolean atRight = rect.right <= imageView.getWidth() && dx < 0;
			if (atLeft || atRight) {
				parent.requestDisallowInterceptTouchEvent(false);
			}
		}
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
		currentFling = new FlingRunnable();
		currentFling.fling((int) velocityX, (int) velocityY);
		Compat.postOnAnimation(imageView, currentFling);
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		// Growth stops once maxScale is reached, though one step can pass it. Shrinking is always
		// allowed.
		if (getScale() < maxScale || scaleFactor < 1f) {
			suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
			checkAndDisplayMatrix();
		}
	}

	private Matrix getDrawMatrix() {
		drawMatrix.set(baseMatrix);
		// postConcat applies supp after base, so the user's scale and pan work in view
		// coordinates.
		drawMatrix.postConcat(suppMatrix);
		return drawMatrix;
	}

	private RectF getDisplayRect(Matrix matrix) {
		Drawable d = imageView.getDrawable();
		if (d == null) {
			return null;
		}
		displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(displayRect);
		return displayRect;
	}

	private void checkAndDisplayMatrix() {
		if (checkMatrixBounds()) {
			imageView.setImageMatrix(getDrawMatrix());
		}
	}

	/**
	 * Moves the pan so a photo smaller than the view is centered and a larger one leaves no gap at
	 * an edge. False without a drawable.
	 */
	private boolean checkMatrixBounds() {
		RectF rect = getDisplayRect(getDrawMatrix());
		if (rect == null) {
			return false;
		}
		// Both axes are corrected in one translate.
		suppMatrix.postTranslate(correction(rect.left, rect.right, imageView.getWidth()),
				correction(rect.top, rect.bottom, imageView.getHeight()));
		return true;
	}

	/**
	 * Examples: with a view of 1000, an image 600 wide starting at 100 gets +100 (centered at
	 * 200); an image 1500 wide starting at 50 gets -50; one running from -800 to 700 gets +300.
	 */
	private static float correction(float start, float end, int viewSize) {
		float size = end - start;
		if (size <= viewSize) {
			return (viewSize - size) / 2 - start;
		} else if (start > 0) {
			return -start;
		} else if (end < viewSize) {
			return viewSize - end;
		}
		return 0;
	}

	/** Fits the drawable into the view, centered, and resets the user's scale and pan. */
	private void updateBaseMatrix() {
		Drawable d = imageView.getDrawable();
		baseMatrix.reset();
		suppMatrix.reset();
		if (d != null && imageView.getWidth() > 0 && imageView.getHeight() > 0) {
			// CENTER keeps the aspect ratio: 2000x1000 in a 1000x1000 view becomes 1000x500 with
			// its top at 250.
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, imageView.getWidth(), imageView.getHeight()), Matrix.ScaleToFit.CENTER);
		}
		checkAndDisplayMatrix();
	}

	private void cancelFling() {
		if (currentFling != null) {
			// A finished scroller makes the next run() return without reposting.
			currentFling.scroller.forceFinished(true);
			currentFling = null;
		}
	}

	private class ZoomRunnable implements Runnable {
		private final float focalX, focalY, fromScale, toScale;
		/**
		 * The clock starts when the runnable is built, not when it first runs.
		 */
		private final long startTime = System.currentTimeMillis();

		ZoomRunnable(float fromScale, float toScale, float focalX, float focalY) {
			this.fromScale = fromScale;
			this.toScale = toScale;
			this.focalX = focalX;
			this.focalY = focalY;
		}

		@Override
		public void run() {
			// t is clamped to 1, so the last frame lands exactly on toScale.
			float t = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) ZOOM_DURATION);
			float scale = fromScale + (toScale - fromScale) * interpolator.getInterpolation(t);
			// postScale multiplies, so the factor is relative to the current scale: from 1.5 to a
			// target of 1.75 it is about 1.167.
			float factor = scale / getScale();
			suppMatrix.postScale(factor, factor, focalX, focalY);
			checkAndDisplayMatrix();
			if (t < 1f) {
				Compat.postOnAnimation(imageView, this);
			}
		}
	}

	private class FlingRunnable implements Runnable {
		final ScrollerBase scroller = ScrollerBase.getScroller(imageView.getContext());
		private int currentX, currentY;

		void fling(int velocityX, int velocityY) {
			RectF rect = getDisplayRect();
			if (rect == null) {
				return;
			}
			int width = imageView.getWidth();
			int height = imageView.getHeight();
			// The scroll position is how far the image's left edge is left of the view; rect.left
			// -300 gives 300.
			currentX = Math.round(-rect.left);
			currentY = Math.round(-rect.top);
			// The largest scroll is the overhang, which is 0 on an axis where the image fits.
			int maxX = Math.max(0, Math.round(rect.width() - width));
			int maxY = Math.max(0, Math.round(rect.height() - height));
			if (maxX > 0 || maxY > 0) {
				// Velocities are negated because a finger moving right lowers the scroll position.
				scroller.fling(currentX, currentY, -velocityX, -velocityY, 0, maxX, 0, maxY, 0, 0);
			} else {
				scroller.forceFinished(true);
			}
		}

		@Override
		public void run() {
			if (scroller.isFinished() || !scroller.updateScroll()) {
				return;
			}
			int newX = scroller.getCurrX();
			int newY = scroller.getCurrY();
			// The image moves opposite to the scroll: a scroll that rises by 10 moves it 10 to the
			// left.
			suppMatrix.postTranslate(currentX - newX, currentY - newY);
			checkAndDisplayMatrix();
			currentX = newX;
			currentY = newY;
			Compat.postOnAnimation(imageView, this);
		}
	}
}
