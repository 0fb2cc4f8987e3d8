/*
 * Fixed id values given to views that the plugin builds in code.
 */
package res;

/**
 * 代码创建的视图的id;
 */
public final class ResIds {

	public static final int headerId = 0x00FA0001;
	public static final int scrollViewId = 0x00FA0002;
	public static final int orderRootId = 0x00FA0003;
}
