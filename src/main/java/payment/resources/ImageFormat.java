/*
 * The two image kinds DrawableCache tells apart when loading an ImageAsset.
 */
package payment.resources;

public enum ImageFormat {

	PNG, NINE_PNG;
}
