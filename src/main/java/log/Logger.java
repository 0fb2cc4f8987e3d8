/*
 * Logging contract with one pair of methods per level, from verbose to error. Each pair takes a
 * tag and a message, with or without a throwable, and returns an int.
 */
package log;

public interface Logger {
	public int verbose(String tag, String msg);

	public int verbose(String tag, String msg, Throwable t);

	public int debug(String tag, String msg);

	public int debug(String tag, String msg, Throwable t);

	public int info(String tag, String msg);

	public int info(String tag, String msg, Throwable t);

	public int warn(String tag, String msg);

	public int warn(String tag, String msg, Throwable t);

	public int error(String tag, String msg);

	public int error(String tag, String msg, Throwable t);

}
