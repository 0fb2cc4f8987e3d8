/*
 * Holds the single PluginLoader, built through its package-private byte constructor.
 */
package plugin.core;

final class InstanceHolder {

    static PluginLoader INSTANCE = new PluginLoader((byte) 0);

}
