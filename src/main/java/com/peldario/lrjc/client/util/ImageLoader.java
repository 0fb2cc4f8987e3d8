/*
 * Wraps the universal-image-loader singleton and does plain bitmap work. Every display overload
 * ends in the four-argument displayImage, which builds cached options on each call. The bitmap
 * helpers encode for upload, shrink, and blur by running boxBlur over one shared pixel array,
 * first along rows and then along columns.
 */
package com.peldario.lrjc.client.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.ByteArrayOutputStream;

/**
 * 图片加载：网络图片交给 universal-image-loader（由 LRJCApplication 初始化）显示，
 * 以及上传、模糊背景所用的位图处理。
 */
public class ImageLoader {

	public static void load(ImageView view, String url) {
		displayImage(view, url, 0, null);
	}

	/**
	 * 显示 url 的图片；加载中、地址为空或失败时显示 defaultRes（为 0 时不显示占位图）。
	 */
	public static void load(ImageView view, String url, int defaultRes) {
		displayImage(view, url, defaultRes, null);
	}

	public static void loadImage(ImageView view, String url, int defaultRes) {
		displayImage(view, url, defaultRes, null);
	}

	public static void display(ImageView view, String url) {
		displayImage(view, url, 0, null);
	}

	public static void display(ImageView view, String url, int defaultRes) {
		displayImage(view, url, defaultRes, null);
	}

	public static void displayImage(ImageView view, String url, int defaultRes) {
		displayImage(view, url, defaultRes, null);
	}

	public static void displayImage(ImageView view, String url, int defaultRes, ImageLoadingListener listener) {
		DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true);
		// With defaultRes 0, no placeholder is set for the loading, empty-address or failure
		// cases.
		if (defaultRes != 0) {
			options.showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes);
		}
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, options.build(), listener);
	}

	/** 清除内存与磁盘中缓存的图片 */
	public static void clearCache() {
		com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		loader.clearMemoryCache();
		loader.clearDiskCache();
	}

	public static Bitmap decodeFile(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/** 位图转为 JPEG 的 Base64 文本，供上传 */
	public static String encodeBitmap(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		// NO_WRAP keeps the Base64 text on a single line, and 100 is the highest JPEG quality
		// setting.
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	/** 按百分比缩放位图，如 40 为原宽高的 40% */
	public static Bitmap scaleBitmap(Bitmap bitmap, int percent) {
		// Integer math truncates: 1000x600 at 40 gives 400x240. Math.max keeps each side at least
		// 1, so a 2-pixel side at 40% becomes 1 instead of 0.
		int width = Math.max(1, bitmap.getWidth() * percent / 100);
		int height = Math.max(1, bitmap.getHeight() * percent / 100);
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * 模糊：半径为 radius 的盒式模糊，横竖各做一遍。canReuseInBitmap 为 true 时直接改写
	 * 传入的位图（须可修改），否则改写其副本。
	 */
	public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap, Context context) {
		// An immutable source is copied even when reuse is allowed, because setPixels needs a
		// mutable bitmap; the copy is ARGB_8888.
		Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
		if (radius < 1) {
			// A radius below 1 returns the bitmap unblurred, which may still be a copy.
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		// The row pass treats the image as h lines of w pixels each, one index apart. The column
		// pass swaps these: w lines of h pixels each, w indexes apart, with the lines starting one
		// index apart.
		boxBlur(pixels, w, h, radius, 1, w);
		boxBlur(pixels, h, w, radius, w, 1);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * 沿一个方向的盒式模糊：共 lines 条线，每条 length 个像素，step 为线内相邻像素的下标差，
	 * lineStep 为相邻线起点的下标差。
	 */
	private static void boxBlur(int[] pixels, int length, int lines, int radius, int step, int lineStep) {
		int[] line = new int[length];
		for (int l = 0; l < lines; l++) {
			int start = l * lineStep;
			for (int i = 0; i < length; i++) {
				// The line is copied first so that the averages read the original values, not ones
				// already written in this pass.
				line[i] = pixels[start + i * step];
			}
			for (int i = 0; i < length; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				// The window is cut at the line ends and n counts what it holds: with radius 2, i
				// = 0 averages 3 pixels, while a middle pixel averages 5.
				for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
					int c = line[k];
					a += c >>> 24;
					r += (c >> 16) & 0xFF;
					g += (c >> 8) & 0xFF;
					b += c & 0xFF;
					n++;
				}
				pixels[start + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
			}
		}
	}
}
