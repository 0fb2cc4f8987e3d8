/*
 * Holds the application Context in one public static field shared process-wide.
 */
package payment.core;

import android.content.Context;

/**
 * 插件使用的应用上下文;由IpaynowPlugin.init设置;
 */
public final class AppContextHolder {

	public static Context context;
}
