/*
 * Callbacks for a password reset: progress, then status, message and email.
 */
package shared.core.interfaces;

public interface ForgotPasswordListener {
    void showProgress();

    void handleForgotResult(String status, String message, String email);
}
