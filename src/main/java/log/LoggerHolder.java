/*
 * Holds the process-wide Logger, a DefaultLogger until setLogger replaces it.
 */
package log;

public final class LoggerHolder {
	private static Logger instance = new DefaultLogger();

	public static void setLogger(Logger logger) {
		instance = logger;
	}

	public static Logger getLogger() {
		return instance;
	}
}
