package scroller;

import android.content.Context;
import android.os.Build;

/**
 * Fling scroller behind PhotoViewAttacher: the subclass for the running SDK wraps Scroller or
 * OverScroller.
 */
public abstract class ScrollerBase {

	/**
	 * Below API 9 CupcakeScroller, API 9 to 13 GingerbreadScroller, API 14 and up IcsScroller.
	 */
	public static ScrollerBase getScroller(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			return new CupcakeScroller(context);
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return new GingerbreadScroller(context);
		} else {
			return new IcsScroller(context);
		}
	}

	/** Advances the scroll; false once it has finished. */
	public abstract boolean updateScroll();

	/**
	 * overX and overY are how far the fling may run past the bounds.
	 */
	public abstract void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY, int overX, int overY);

	public abstract void forceFinished(boolean finished);

	public abstract boolean isFinished();

	public abstract int getCurrX();

	public abstract int getCurrY();
}
