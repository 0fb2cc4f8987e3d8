/*
 * Adds pinch zoom on top of the multi-pointer detector. Every event goes first to a
 * ScaleGestureDetector, whose onScale passes finite scale factors and the focus point to the
 * listener. The event then goes through the drag and fling logic. isScaling reports whether a
 * pinch is in progress.
 */
package gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(8)
public class FroyoGestureDetector extends EclairGestureDetector {

	protected final ScaleGestureDetector mDetector;

	public FroyoGestureDetector(Context context) {
		super(context);

		ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scaleFactor = detector.getScaleFactor();
				
				// NaN or infinite factors are dropped. Returning false makes ScaleGestureDetector
				// measure the next factor from the last accepted span.
				if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
					return false;
				
				mListener.onScale(scaleFactor,
						detector.getFocusX(), detector.getFocusY());
				return true;
			}

			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector) {
				return true;
			}

			@Override
			public void onScaleEnd(ScaleGestureDetector detector) {
			}
		};
		
		mDetector = new ScaleGestureDetector(context, mScaleListener);
	}
	
	@Override
	public boolean isScaling() {
		return mDetector.isInProgress();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		mDetector.onTouchEvent(ev);

		return super.onTouchEvent(ev);
	}
}
