/*
 * Holds the single AlvaVelChecker, created when this class is first initialised.
 */
package alvavel;

/**
 * 持有PayEnvChecker单例的容器类;
 */
final class AlvaVelCheckerHolder {
    final static AlvaVelChecker instance = new AlvaVelChecker();
}
