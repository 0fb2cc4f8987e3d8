/*
 * Holds the single PaySession, created once when this holder class initializes.
 */
package pay.session;

final class SessionHolder {

    static PaySession INSTANCE = new PaySession();

}
