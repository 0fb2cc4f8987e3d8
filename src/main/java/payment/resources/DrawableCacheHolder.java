package payment.resources;

/**
 * Lazy holder for the {@link DrawableCache} singleton.
 */
final class DrawableCacheHolder {

	/**
	 * The JVM builds this on first access to the holder, once and thread-safely.
	 */
	static DrawableCache instance = new DrawableCache((byte) 0);
}
