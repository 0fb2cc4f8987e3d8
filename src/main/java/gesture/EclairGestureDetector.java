/*
 * Adds multi-touch handling to the base detector by tracking one active pointer id. Before
 * delegating, it updates that id on DOWN, UP, CANCEL and POINTER_UP. It then turns the id into the
 * index that getEventX and getEventY read, so a drag follows one finger.
 */
package gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

import com.peldario.lrjc.client.photoView.Compat;

@TargetApi(5)
public class EclairGestureDetector extends CupcakeGestureDetector {

	private static final int INVALID_POINTER_ID = -1;
	private int mActivePointerId = INVALID_POINTER_ID;
	private int mActivePointerIndex = 0;

	public EclairGestureDetector(Context context) {
		super(context);
	}

	@Override
	float getEventX(MotionEvent e) {
		try {
			return e.getX(mActivePointerIndex);
		} catch (Exception e1) {
			// Falls back to the first pointer if reading by the stored index throws.
			return e.getX();
		}
	}

	@Override
	float getEventY(MotionEvent e) {
		try {
			return e.getY(mActivePointerIndex);
		} catch (Exception e1) {
			return e.getY();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			mActivePointerId = ev.getPointerId(0);
			break;
		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			mActivePointerId = INVALID_POINTER_ID;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			final int pointerIndex = Compat.getPointerIndex(ev.getAction());
			final int pointerId = ev.getPointerId(pointerIndex);
			if (pointerId == mActivePointerId) {
				// When the active finger lifts, the other of the first two pointers takes over.
				// The last point is reset to that pointer so the next move does not jump.
				final int newPointerIndex = (pointerIndex == 0) ? 1 : 0;
				mActivePointerId = ev.getPointerId(newPointerIndex);
				mLastTouchX = ev.getX(newPointerIndex);
				mLastTouchY = ev.getY(newPointerIndex);
			}
			break;
		}
		
		// With no active pointer, pointer id 0 is looked up instead.
		mActivePointerIndex = ev.findPointerIndex(
				mActivePointerId != INVALID_POINTER_ID ? mActivePointerId : 0);

		return super.onTouchEvent(ev);
	}
}
