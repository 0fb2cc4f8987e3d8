package payment.resources;

/**
 * Lazy holder for the {@link ScreenMetrics} singleton.
 */
final class ScreenMetricsHolder {

	/**
	 * The JVM builds this on first access to the holder, once and thread-safely.
	 */
	static ScreenMetrics instance = new ScreenMetrics((byte) 0);
}
