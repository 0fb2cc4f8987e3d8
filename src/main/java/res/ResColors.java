/*
 * Packed ARGB colour ints shared by the plugin's pages and passed straight to calls such as
 * setBackgroundColor and setTextColor.
 */
package res;

/**
 * 插件页面使用的颜色;
 */
public final class ResColors {

	public static final int pageBackground = 0xFFF2F2F2;
	public static final int headerBackground = 0xFF1E88E5;
	public static final int footerText = 0xFFB0B0B0;
	public static final int text = 0xFF333333;
	public static final int divider = 0xFFDDDDDD;
	public static final int itemBackground = 0xFFFFFFFF;
}
