/*
 * Same as GingerbreadScroller, except updateScroll always takes a single step and never checks
 * mFirstScroll.
 */
package scroller;

import android.annotation.TargetApi;
import android.content.Context;

@TargetApi(14)
public class IcsScroller extends GingerbreadScroller {

	public IcsScroller(Context context) {
		super(context);
	}

	@Override
	public boolean updateScroll() {
		return mScroller.computeScrollOffset();
	}
	
}
