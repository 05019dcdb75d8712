/*
 * CategoryListTask calls onEmpty before loading, then passes the status and the Album2 items.
 */
package app.music.callback;

import b.d.e.Album2;

import java.util.ArrayList;

public interface CategoriesLoadListener {
    void onEmpty();

    void onCategoriesLoaded(String result, ArrayList<Album2> items);
}
