/*
 * Callback that gets a progress signal, then a rating status, the response and the rating value.
 */
package app.common.interfaces;

public interface RatingCallback {
    void showProgress();

    void onRated(String status, String response, int rating);
}
