/*
 * Asks for the next page when a list laid out by a LinearLayoutManager reaches its last item,
 * firing once per growth of the item count.
 */
package com.briridor.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;
    private int currentPage = 0;
    private int previousTotal = 0;
    private boolean loading = true;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // Example: with 20 items, the first scroll clears loading and stores 20; showing item 19
        // calls onLoadMore(1, 20), and no further call follows until the count exceeds 20. A
        // shrinking count resets the page to 0.
        int total = layoutManager.getItemCount();
        if (total < previousTotal) {
            currentPage = 0;
            previousTotal = total;
        }
        if (loading && total > previousTotal) {
            loading = false;
            previousTotal = total;
        }
        if (!loading && layoutManager.findLastVisibleItemPosition() + 1 >= total) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage, total);
        }
    }

    public void onLoadMore(int page, int totalItemsCount) {
        // By default this forwards to the empty onScrolled(int, int) hook, so subclasses may
        // override either method.
        onScrolled(page, totalItemsCount);
    }

    public void onScrolled(int page, int totalItemsCount) {
    }
}
