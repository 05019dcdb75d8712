/*
 * Single-method callback that asks the listener to refresh.
 */
package app.common.interfaces;

public interface SettingsCallback {
    void onRefresh();
}
