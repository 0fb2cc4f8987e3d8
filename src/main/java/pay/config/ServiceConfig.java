package pay.config;

/**
 * Service configuration that ServiceHolder creates.
 */
public final class ServiceConfig {
}
