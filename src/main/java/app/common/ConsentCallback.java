/*
 * Receives the user's consent answer: onAccept when they agree, onReject when they refuse.
 */
package app.common;

public interface ConsentCallback {
    void onAccept();

    void onReject();
}
