/*
 * Callback that gets a start signal, then an auth status and the raw response.
 */
package app.common.interfaces;

public interface ApiAuthCallback {
    void onLoadStart();

    void onAuthResult(String status, String response);
}
