/*
 * Lists downloaded songs whose cached files still exist in the app's external cache "temp" folder.
 * LoadSongsTask clears the list and shows progress on the UI thread, matches database rows to
 * files in the background, then builds the adapter and the empty view. Between onStart and onStop
 * the fragment is registered on the event bus, and a sticky Album event only triggers a refresh of
 * the rows. Item taps go to an ApiClient built around PlaylistSongClickListener, and the search
 * menu filters the adapter.
 */
package app.browse;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.adapter.DownloadAdapter;
import app.model.Album;
import app.data.model.Song;
import com.briridor.music.R;
import com.briridor.utils.ApiClient;
import com.briridor.utils.DatabaseHelper;
import com.briridor.utils.GlobalBus;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadsFragment extends Fragment {
    DatabaseHelper dbHelper;
    ApiClient apiClient;
    RecyclerView recyclerView;
    DownloadAdapter adapter;
    ArrayList<Song> songs;
    CircularProgressBar progressBar;
    FrameLayout emptyLayout;
    SearchView searchView;
    /**
     * The empty default is replaced with the no-songs message in onCreateView, before any load
     * starts.
     */
    String errorMessage = "";
    /**
     * Stored in AppState.currentListName by PlaylistSongClickListener, so the play queue is
     * rebuilt only when the user switches from another list to this one.
     */
    String listName = "download";
    SearchView.OnQueryTextListener queryTextListener = new SongsSearchListener(this);

    // matches the files cached in the temp folder with the downloaded songs
    private void loadDownloadedSongs() {
        // Runs on the background thread. Any exception is printed and the list keeps whatever
        // songs were added before the failure.
        try {
            ArrayList<Song> downloaded = this.dbHelper.getDownloads();
            // listFiles returns null when the folder is missing or is not a directory, which is
            // why the null check follows.
            File[] files = new File(this.getActivity().getExternalCacheDir().getAbsolutePath() + File.separator + "temp").listFiles();
            if(files != null) {
                for(File file : files) {
                    // For each file, the first database row whose temp id equals the file name
                    // wins and break stops the search. Example: files [a, b] and rows with temp
                    // ids [b, c] yield only the b song; row c has no file and is dropped.
                    for(int i = 0; i < downloaded.size(); ++i) {
                        if((new File(file.getAbsolutePath())).getName().equals(downloaded.get(i).getTempId())) {
                            Song song = downloaded.get(i);
                            // The url is replaced with the local file path so that playback reads
                            // the cached file.
                            song.setUrl(file.getAbsolutePath());
                            this.songs.add(song);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A new adapter is created on every load, passing the "downloads" mode string and
     * DownloadsItemListener for taps.
     */
    private void showSongs() {
        this.adapter = new DownloadAdapter(this.getActivity(), this.songs, new DownloadsItemListener(this), "downloads");
        this.recyclerView.setAdapter(this.adapter);
        this.updateEmptyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps event delivery limited to while
        // the fragment is started.
        GlobalBus.getBus().register(this);
    }

    @Override
    public void onStop() {
        GlobalBus.getBus().unregister(this);
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_song_by_cat, container, false);
        this.dbHelper = new DatabaseHelper(this.getActivity());
        this.apiClient = new ApiClient(this.getActivity(), new PlaylistSongClickListener(this));
        // Set before the task starts so that an empty result shows the no-songs text.
        this.errorMessage = this.getString(R.string.err_no_songs_found);
        // The list must exist before the task's onPreExecute clears it.
        this.songs = new ArrayList();
        this.progressBar = (CircularProgressBar)view.findViewById(R.id.pb_song_by_cat);
        this.emptyLayout = (FrameLayout)view.findViewById(R.id.fl_empty);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.rv_song_by_cat);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setHasFixedSize(true);
        (new LoadSongsTask()).execute(new String[0]);
        this.setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search), 9);
        this.searchView = (SearchView)menu.findItem(R.id.menu_search).getActionView();
        this.searchView.setOnQueryTextListener(this.queryTextListener);
    }

    public void updateEmptyView() {
        if(this.songs.size() > 0) {
            this.recyclerView.setVisibility(0);
            this.emptyLayout.setVisibility(8);
        } else {
            this.recyclerView.setVisibility(8);
            this.emptyLayout.setVisibility(0);
            this.emptyLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View errorView = inflater.inflate(R.layout.layout_err_nodata, (ViewGroup)null);
            ((TextView)errorView.findViewById(R.id.tv_empty_msg)).setText(this.errorMessage);
            // The retry button is hidden because reloading cannot find more files.
            errorView.findViewById(R.id.btn_empty_try).setVisibility(8);
            this.emptyLayout.addView(errorView);
        }

    }

    /**
     * As a sticky subscriber, it also receives an Album event posted before registration. Only the
     * arrival of the event matters; its content is not read.
     */
    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.MAIN
    )
    public void onEquilizerChange(Album event) {
        if(this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

        // Removing the sticky event stops it being delivered again on the next onStart.
        GlobalBus.getBus().removeStickyEvent(event);
    }

    /**
     * Empty list before, matching off the UI thread, adapter after. The string result is unused
     * and always null.
     */
    class LoadSongsTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String result) {
            // The fragment may be detached by the time the task finishes, so view updates are
            // skipped when there is no activity.
            if(DownloadsFragment.this.getActivity() != null) {
                DownloadsFragment.this.showSongs();
                DownloadsFragment.this.progressBar.setVisibility(8);
            }

        }

        @Override
        protected void onPreExecute() {
            // Cleared on the UI thread before doInBackground refills the list, so reruns do not
            // duplicate songs.
            DownloadsFragment.this.songs.clear();
            DownloadsFragment.this.emptyLayout.setVisibility(8);
            DownloadsFragment.this.recyclerView.setVisibility(8);
            DownloadsFragment.this.progressBar.setVisibility(0);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            DownloadsFragment.this.loadDownloadedSongs();
            return null;
        }
    }
}
