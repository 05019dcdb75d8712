/*
 * LoadDataTask calls showProgress first, then onResponse with the status, result and message.
 */
package app.common.interfaces;

public interface ApiResponseCallback {
    void showProgress();

    void onResponse(String status, String result, String msg);
}
