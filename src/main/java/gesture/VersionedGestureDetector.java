/*
 * Picks a detector by platform level: below Eclair the single-pointer one, below Froyo the
 * multi-pointer one, otherwise the one with pinch scaling. The listener is set before the detector
 * is returned.
 */
package gesture;

import android.content.Context;
import android.os.Build;

public final class VersionedGestureDetector {
	public static GestureDetector2 create(Context context,
			OnGestureListener listener) {
		final int sdkVersion = Build.VERSION.SDK_INT;
		GestureDetector2 detector;

		if (sdkVersion < Build.VERSION_CODES.ECLAIR) {
			detector = new CupcakeGestureDetector(context);
		} else if (sdkVersion < Build.VERSION_CODES.FROYO) {
			detector = new EclairGestureDetector(context);
		} else {
			detector = new FroyoGestureDetector(context);
		}
		detector.setListener(listener);

		return detector;
	}
}
