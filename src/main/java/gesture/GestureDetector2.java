/*
 * Contract for touch detectors that report drag, fling and scale to a listener.
 */
package gesture;

import android.view.MotionEvent;

public interface GestureDetector2 {

	boolean onTouchEvent(MotionEvent ev);

	boolean isScaling();

	void setListener(OnGestureListener mListener);

}
