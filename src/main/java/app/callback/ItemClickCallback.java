/*
 * Callback for a click at a list position, tagged with a type string.
 */
package app.callback;

public interface ItemClickCallback {
    void onItemClick(int position, String type);
}
