/*
 * Callback for a clicked list position and for a list becoming empty.
 */
package app.callback;

public interface ItemActionListener {
    void onItemClick(int position);

    void onListEmpty();
}
