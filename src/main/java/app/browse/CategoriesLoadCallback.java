/*
 * Fills a CategoryFragment with the single category list. On success it binds a new adapter, and
 * in every attached case it hides the spinner and refreshes the empty state.
 */
package app.browse;

import android.view.View;

import app.adapter.CategoryAdapter;
import app.music.callback.CategoriesLoadListener;
import b.d.e.Album2;

import com.briridor.music.R;

import java.util.ArrayList;

class CategoriesLoadCallback implements CategoriesLoadListener {
    final CategoryFragment fragment;

    CategoriesLoadCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmpty() {
        fragment.emptyView.setVisibility(View.GONE);
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCategoriesLoaded(String result, ArrayList<Album2> items) {
        if (fragment.getActivity() != null) {
            if (result.equals("1")) {
                // Categories load only once, so the adapter is created here and nowhere else.
                fragment.categories.addAll(items);
                fragment.adapter = new CategoryAdapter(fragment.getActivity(), fragment.categories);
                fragment.recyclerView.setAdapter(fragment.adapter);
                // Set even on success, so that a successful but empty reply shows the no-data
                // layout instead of a stale message.
                fragment.errorMessage = fragment.getString(R.string.err_no_data_found);
            } else {
                fragment.errorMessage = fragment.getString(R.string.err_server);
            }
            fragment.progressBar.setVisibility(View.GONE);
            fragment.showEmptyState();
        }
    }
}
