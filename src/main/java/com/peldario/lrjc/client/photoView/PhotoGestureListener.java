/*
 * Handles single and double taps for a PhotoViewAttacher. A tap inside the displayed image goes to
 * the photo-tap listener as fractions of the image size, other taps go to the view-tap listener in
 * view coordinates, and a double tap steps the zoom level through its cycle.
 */
package com.peldario.lrjc.client.photoView;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoGestureListener implements GestureDetector.OnDoubleTapListener {

	private PhotoViewAttacher photoView;

	public PhotoGestureListener(PhotoViewAttacher photoView) {
		setPhotoView(photoView);
	}

	public void setPhotoView(PhotoViewAttacher photoView) {
		this.photoView = photoView;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent ev) {
		// With no attacher set, taps are not consumed.
		if (photoView == null) {
			return false;
		}

		ImageView imageView = photoView.getImageView();
		if (photoView.getOnPhotoTapListener() != null) {
			// The photo-tap path needs both a listener and a non-null display rect; otherwise
			// control falls through to the view-tap listener.
			final RectF displayRect = photoView.getDisplayRect();
			if (displayRect != null) {
				final float x = ev.getX(), y = ev.getY();
				// Check to see if the user tapped on the photo
				if (displayRect.contains(x, y)) {
					// Converts the tap to a fraction of the image. For example, with left 100 and
					// width 400, a tap at x 300 gives (300 - 100) / 400 = 0.5.
					float xResult = (x - displayRect.left)
							/ displayRect.width();
					float yResult = (y - displayRect.top)
							/ displayRect.height();
					photoView.getOnPhotoTapListener().onPhotoTap(imageView, xResult,
							yResult);
					return true;
				}
			}
		}
		// Reached for taps outside the image, or when there is no photo listener. It passes raw
		// view coordinates and still returns false.
		if (photoView.getOnViewTapListener() != null) {
			photoView.getOnViewTapListener().onViewTap(imageView, ev.getX(),
					ev.getY());
		}
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent ev) {
		try {
			if (photoView == null) {
				return false;
			}

			float scale = photoView.getScale();
			float x = ev.getX();
			float y = ev.getY();
			// Cycles the zoom: below medium goes to medium, from medium up to just below maximum
			// goes to maximum, and maximum or more goes back to minimum. For example, with scales
			// 1, 1.75 and 3, a scale of 2 goes to 3.
			if (scale < photoView.getMediumScale()) {
				photoView.setScale(photoView.getMediumScale(), x, y, true);
			} else if (scale >= photoView.getMediumScale()
					&& scale < photoView.getMaximumScale()) {
				photoView.setScale(photoView.getMaximumScale(), x, y, true);
			} else {
				photoView.setScale(photoView.getMinimumScale(), x, y, true);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			// ignored
		}

		// The double tap is reported as consumed even when the scale change threw and was ignored.
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent ev) {
		return false;
	}

}
