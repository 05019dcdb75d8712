/*
 * Click handler that reruns the search by calling loadSearchResults on the given SearchFragment.
 */
package app.browse;

import android.view.View;

class SearchRetryListener implements View.OnClickListener {
    final SearchFragment fragment;

    SearchRetryListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadSearchResults();
    }
}
