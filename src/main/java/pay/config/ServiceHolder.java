/*
 * Holds the single ServiceConfig instance, created when this holder class first initializes.
 */
package pay.config;

final class ServiceHolder {

    static ServiceConfig INSTANCE = new ServiceConfig();

}
