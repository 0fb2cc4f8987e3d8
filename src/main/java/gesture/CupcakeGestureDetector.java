/*
 * Turns single-pointer touch events into drag and fling callbacks on OnGestureListener.
 * ACTION_DOWN records the start point and obtains a VelocityTracker. A MOVE becomes a drag once
 * the pointer has moved at least the system touch slop, and after that each move reports the delta
 * from the last reported point. UP computes velocity and reports a fling when it is fast enough.
 * UP or CANCEL recycles the tracker. Subclasses override getEventX and getEventY to choose which
 * pointer is read.
 */
package gesture;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class CupcakeGestureDetector implements GestureDetector2 {

	private static final String LOG_TAG = "CupcakeGestureDetector";
	float mLastTouchX;
	float mLastTouchY;
	final float mTouchSlop;
	final float mMinimumVelocity;

	protected OnGestureListener mListener;

	private boolean mIsDragging;

	private VelocityTracker mVelocityTracker;

	@Override
	public void setListener(OnGestureListener listener) {
		this.mListener = listener;
	}

	public CupcakeGestureDetector(Context context) {
		final ViewConfiguration configuration = ViewConfiguration
				.get(context);
		mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
		mTouchSlop = configuration.getScaledTouchSlop();
	}

	float getEventX(MotionEvent e) {
		return e.getX();
	}

	float getEventY(MotionEvent e) {
		return e.getY();
	}

	@Override
	public boolean isScaling() {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			mVelocityTracker = VelocityTracker.obtain();
			if (null != mVelocityTracker) {
				mVelocityTracker.addMovement(ev);
			} else {
				Log.i(LOG_TAG, "Velocity tracker is null");
			}

			mLastTouchX = getEventX(ev);
			mLastTouchY = getEventY(ev);
			mIsDragging = false;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			final float x = getEventX(ev);
			final float y = getEventY(ev);
			final float dx = x - mLastTouchX, dy = y - mLastTouchY;

			if (!mIsDragging) {
				// Uses straight-line distance: a dx of 3 and a dy of 4 give 5, which counts as a
				// drag when the slop is 5 or less. Once set, the flag stays set until the next
				// DOWN.
				mIsDragging = Math.sqrt((dx * dx) + (dy * dy)) >= mTouchSlop;
			}

			if (mIsDragging) {
				// The last point moves only when a drag is reported, so before the slop is passed
				// dx and dy keep measuring from the DOWN point.
				mListener.onDrag(dx, dy);
				mLastTouchX = x;
				mLastTouchY = y;

				if (null != mVelocityTracker) {
					mVelocityTracker.addMovement(ev);
				}
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			if (mIsDragging) {
				if (null != mVelocityTracker) {
					mLastTouchX = getEventX(ev);
					mLastTouchY = getEventY(ev);

					// Velocity in pixels per second
					mVelocityTracker.addMovement(ev);
					mVelocityTracker.computeCurrentVelocity(1000);

					final float vX = mVelocityTracker.getXVelocity(), vY = mVelocityTracker
							.getYVelocity();

					// If the velocity reaches minVelocity, perform a
					// fling
					if (Math.max(Math.abs(vX), Math.abs(vY)) >= mMinimumVelocity) {
						// Velocities are negated before reporting, so a leftward swipe gives a
						// positive velocityX.
						mListener.onFling(mLastTouchX, mLastTouchY, -vX,
								-vY);
					}
				}
			}

			// Recycle Velocity Tracker
			if (null != mVelocityTracker) {
				mVelocityTracker.recycle();
				mVelocityTracker = null;
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL: {
			// Recycle Velocity Tracker
			if (null != mVelocityTracker) {
				mVelocityTracker.recycle();
				mVelocityTracker = null;
			}
			break;
		}
		}
		return true;
	}
}
