/*
 * Adapts OverScroller to the ScrollerBase API. It passes overX and overY, so a fling may travel
 * past its bounds by those amounts. updateScroll advances the animation and returns whether it is
 * still running. When mFirstScroll is true, one extra step is computed first and the flag is
 * cleared.
 */
package scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
public class GingerbreadScroller extends ScrollerBase {

	protected final OverScroller mScroller;
	private boolean mFirstScroll = false;

	public GingerbreadScroller(Context context) {
		mScroller = new OverScroller(context);
	}

	@Override
	public boolean updateScroll() {
		if (mFirstScroll) {
			mScroller.computeScrollOffset();
			mFirstScroll = false;
		}

		return mScroller.computeScrollOffset();
	}

	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY, int overX, int overY) {
		mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY,
				maxY, overX, overY);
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
