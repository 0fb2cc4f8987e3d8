/*
 * Adapts android.widget.Scroller to the ScrollerBase API. Scroller has no overscroll, so fling
 * ignores overX and overY and stops at the min and max bounds. updateScroll advances the animation
 * and returns true while it is still running.
 */
package scroller;

import android.content.Context;
import android.widget.Scroller;

public class CupcakeScroller extends ScrollerBase {

	private final Scroller mScroller;

	public CupcakeScroller(Context context) {
		mScroller = new Scroller(context);
	}

	@Override
	public boolean updateScroll() {
		return mScroller.computeScrollOffset();
	}

	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY, int overX, int overY) {
		mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY,
				maxY);
	}

	@Override
	public void forceFinished(boolean finished) {
		mScroller.forceFinished(finished);
	}

	@Override
	public boolean isFinished() {
		return mScroller.isFinished();
	}

	@Override
	public int getCurrX() {
		return mScroller.getCurrX();
	}

	@Override
	public int getCurrY() {
		return mScroller.getCurrY();
	}

}
