package payment.query;

/**
 * Lazy holder for the {@link PayParamBuilder} singleton.
 */
final class ParamBuilderHolder {

	/**
	 * The JVM builds this on first access to the holder, once and thread-safely.
	 */
	static PayParamBuilder instance = new PayParamBuilder((byte) 0);
}
