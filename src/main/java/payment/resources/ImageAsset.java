/*
 * Lists the image assets. Each pairs a file name with an ImageFormat and an integer offset, which
 * DrawableCache uses to decide how to load it.
 */
package payment.resources;

public enum ImageAsset {
	WECHAT_LOGO("wechat_logo.png", ImageFormat.PNG, 0), UPMP_LOGO(
			"upmp_logo.png", ImageFormat.PNG, 3096), QQ_LOGO("qq_logo.png",
			ImageFormat.PNG, 10505), BAIDU_LOGO("baidu_logo.png",
			ImageFormat.PNG, 22896), ALI_LOGO("alipay_logo.png",
			ImageFormat.PNG, 28063), IPAYNOW_LOGO("logo.png", ImageFormat.PNG,
			13476), BACK("back.png", ImageFormat.PNG, 27721), SHADOW_BG(
			"tips.9.png", ImageFormat.NINE_PNG, 0);

	private ImageFormat format;
	private String fileName;
	/**
	 * Passed to ImageUtils.decodeDrawable for PNG assets. Nine-patch assets are loaded by file
	 * name, so their offset is never read.
	 */
	private int offset;

	ImageAsset(String fileName, ImageFormat format, int offset) {
		this.format = format;
		this.fileName = fileName;
		this.offset = offset;
	}

	/**
	 * @return the format
	 */
	public final ImageFormat getFormat() {
		return format;
	}

	/**
	 * @return the fileName
	 */
	public final String getFileName() {
		return fileName;
	}

	/**
	 * @return the offset
	 */
	public final int getOffset() {
		return offset;
	}
}
