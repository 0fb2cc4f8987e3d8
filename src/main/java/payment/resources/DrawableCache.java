/*
 * Singleton cache that loads each ImageAsset once and returns the same Drawable on later requests.
 * PNG assets are decoded from their offset through ImageUtils and are scaled to a dp size when one
 * is given. Nine-patch assets are loaded by file name. clear empties the map and asks for garbage
 * collection.
 */
package payment.resources;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.ipaynow.plugin.utils.DisplayUtils;
import com.ipaynow.plugin.utils.ImageUtils;

import java.util.HashMap;

import payment.core.AppContextHolder;

public final class DrawableCache {

	private HashMap<ImageAsset, Drawable> drawableCache;

	private DrawableCache() {

		drawableCache = new HashMap<ImageAsset, Drawable>();
	}

	// Used by the holder class to create the single instance.
	DrawableCache(byte b) {

		this();
	}

	public final Drawable getImage(ImageAsset asset, int width, int height) {

		Drawable temp = null;

		// The key is the asset alone, so a later call with another width or height gets the
		// drawable cached by the first call.
		if (drawableCache.containsKey(asset)) {
			temp = drawableCache.get(asset);
		} else {

			if (asset.getFormat() == ImageFormat.PNG) {

				// Only a pair of zeros keeps the decoded drawable as it is. Any other pair, even
				// one with a single zero, goes through scaling.
				if (width == 0 && height == 0) {
					asset.getFileName();
					temp = ImageUtils.decodeDrawable(asset.getOffset());
					drawableCache.put(asset, temp);
				} else {

					Bitmap bitmap = null;
					Resources resources = AppContextHolder.context
							.getResources();
					asset.getFileName();
					Drawable source = ImageUtils.decodeDrawable(asset.getOffset());

					// The decoded PNG must be a BitmapDrawable for this cast. Wrapping the scaled
					// bitmap with the app Resources gives it the display density.
					Bitmap b2 = ((BitmapDrawable) source).getBitmap();
					bitmap = Bitmap.createScaledBitmap(b2, DisplayUtils.dpToPx(width),
							DisplayUtils.dpToPx(height), true);
					temp = new BitmapDrawable(resources, bitmap);
					drawableCache.put(asset, temp);
				}
			} else if (asset.getFormat() == ImageFormat.NINE_PNG) {
				temp = ImageUtils.loadDrawable(AppContextHolder.context, asset.getFileName());
				drawableCache.put(asset, temp);
			} else {
				temp = new ColorDrawable(Color.BLACK);
			}
		}
		return temp;
	}

	public final void clear() {

		drawableCache.clear();
		System.gc();
	}

	public static DrawableCache getInstance() {

		return DrawableCacheHolder.instance;
	}
}
