/*
 * Sends each Logger call to android.util.Log at the matching level, passing the tag, message and
 * optional throwable unchanged. It returns Log's result, the number of bytes written. LoggerHolder
 * uses this logger until another is set.
 */
package log;

import android.util.Log;

public class DefaultLogger implements Logger {
	public int verbose(String tag, String msg) {
		return Log.v(tag, msg);
	}

	public int verbose(String tag, String msg, Throwable t) {
		return Log.v(tag, msg, t);
	}

	public int debug(String tag, String msg) {
		return Log.d(tag, msg);
	}

	public int debug(String tag, String msg, Throwable t) {
		return Log.d(tag, msg, t);
	}

	public int info(String tag, String msg) {
		return Log.i(tag, msg);
	}

	public int info(String tag, String msg, Throwable t) {
		return Log.i(tag, msg, t);
	}

	public int warn(String tag, String msg) {
		return Log.w(tag, msg);
	}

	public int warn(String tag, String msg, Throwable t) {
		return Log.w(tag, msg, t);
	}

	public int error(String tag, String msg) {
		return Log.e(tag, msg);
	}

	public int error(String tag, String msg, Throwable t) {
		return Log.e(tag, msg, t);
	}
}
