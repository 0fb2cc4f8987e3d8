/*
 * Holds the single RequestDispatcher, built through its package-private byte constructor.
 */
package pay.task;

final class DispatcherHolder {

    static RequestDispatcher INSTANCE = new RequestDispatcher((byte) 0);

}
