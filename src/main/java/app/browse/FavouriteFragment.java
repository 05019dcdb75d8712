/*
 * Lists the favourite songs stored in the local database, read once when the view is created. Taps
 * go to a ListPlayCallback labelled with the favourite string, so a tapped song plays within that
 * list. An empty result shows the no-data message without a retry button. Changes to favourites
 * appear only once the view is created again.
 */
package app.browse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.adapter.SongAdapter2;
import app.data.model.Song;
import com.briridor.music.ListPlayCallback;
import com.briridor.music.R;
import com.briridor.utils.DatabaseHelper;

import java.util.ArrayList;

public class FavouriteFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the song-by-category layout, so its view ids are the ones looked up below.
        View view = inflater.inflate(R.layout.activity_song_by_cat, container, false);
        ArrayList<Song> songs = new DatabaseHelper(getActivity()).getSongs();
        // Nothing loads in the background, so the spinner is hidden straight away.
        view.findViewById(R.id.pb_song_by_cat).setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_song_by_cat);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new SongAdapter2(getActivity(), songs, new ListPlayCallback(getActivity(), songs, getString(R.string.favourite), true), "online"));
        // The adapter is bound even when empty. Only then is the list hidden and the message
        // shown.
        if (songs.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            FrameLayout emptyLayout = (FrameLayout) view.findViewById(R.id.fl_empty);
            emptyLayout.setVisibility(View.VISIBLE);
            View errorView = inflater.inflate(R.layout.layout_err_nodata, emptyLayout, false);
            ((TextView) errorView.findViewById(R.id.tv_empty_msg)).setText(getString(R.string.err_no_songs_found));
            errorView.findViewById(R.id.btn_empty_try).setVisibility(View.GONE);
            emptyLayout.addView(errorView);
        }
        return view;
    }
}
