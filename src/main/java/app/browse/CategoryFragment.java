/*
 * Shows every category in a 3-column grid, loaded once with a single cat_list request for page 1
 * when the view is created. CategoriesLoadCallback receives the result, and tapping a tile opens
 * that category's songs. Unlike the other lists there is no paging, search or retry.
 */
package app.browse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.adapter.CategoryAdapter;
import app.music.task.CategoryListTask;
import b.d.e.Album2;

import com.briridor.music.R;
import com.briridor.utils.ApiClient;
import com.briridor.utils.RecyclerClickHelper;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class CategoryFragment extends Fragment {

    RecyclerView recyclerView;
    CategoryAdapter adapter;
    ArrayList<Album2> categories;
    CircularProgressBar progressBar;
    FrameLayout emptyView;
    String errorMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categories, container, false);
        ApiClient apiClient = new ApiClient(getActivity());
        categories = new ArrayList<>();
        progressBar = (CircularProgressBar) view.findViewById(R.id.pb_cat);
        emptyView = (FrameLayout) view.findViewById(R.id.fl_empty);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_cat);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnItemTouchListener(new RecyclerClickHelper(getActivity(), new CategoryItemClickListener(this)));
        // Only the online branch starts a task, and the callback hides the spinner when the result
        // arrives.
        if (apiClient.isNetworkAvailable()) {
            new CategoryListTask(new CategoriesLoadCallback(this), apiClient.request("cat_list", 1, "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", null)).execute();
        } else {
            errorMessage = getString(R.string.err_internet_not_conn);
            // No task runs offline, so the spinner is hidden here instead.
            progressBar.setVisibility(View.GONE);
            showEmptyState();
        }
        return view;
    }

    /**
     * With an empty list, errorMessage must already be set, since it is compared with equals.
     */
    final void showEmptyState() {
        if (categories.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.removeAllViews();
            // No-data is the default. The internet and server messages switch to their own
            // layouts.
            int layout = R.layout.layout_err_nodata;
            if (errorMessage.equals(getString(R.string.err_internet_not_conn)))
                layout = R.layout.layout_err_internet;
            else if (errorMessage.equals(getString(R.string.err_server)))
                layout = R.layout.layout_err_server;
            View view = LayoutInflater.from(getActivity()).inflate(layout, null);
            ((TextView) view.findViewById(R.id.tv_empty_msg)).setText(errorMessage);
            // The retry button is hidden, so there is no way to reload from this screen.
            view.findViewById(R.id.btn_empty_try).setVisibility(View.GONE);
            emptyView.addView(view);
        }
    }
}
