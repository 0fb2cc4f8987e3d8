/*
 * Loads the native plugin_phone library and reports whether loading succeeded.
 */
package plugin.core;

public final class PluginLoader {

    private PluginLoader() {}

    PluginLoader(byte unused) {
        this();
    }

    public static PluginLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean loadPluginLibrary() {
        boolean loaded = false;
        try {
            System.loadLibrary("plugin_phone");
            loaded = true;
        } catch (Throwable ignored) {
        }

        // Any Throwable raised while loading, such as UnsatisfiedLinkError when the library is
        // absent, is swallowed, so the caller sees only false.
        return loaded;
    }

}
