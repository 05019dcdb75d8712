/*
 * Callbacks LoginTask uses: progress before sending, then the parsed outcome.
 */
package shared.core.interfaces;

public interface LoginListener {
    void showProgress();

    void handleLoginResult(String status, String message, String detail, String userId, String userName);
}
