/*
 * Fills the home fragment when its combined load returns. On success it appends banners, albums,
 * artists and songs to the owner's lists and adds local recents from the store. It also seeds an
 * empty play queue and attaches new adapters to every section. On failure it sets a server error
 * and shows the empty frame.
 */
package app.browse;

import android.view.View;

import app.adapter.AlbumAdapter3;
import app.adapter.BannerAdapter;
import app.adapter.HomeArtistAdapter;
import app.adapter.SongAdapter;
import app.listener.HomeLoadListener;
import app.model.Album;
import app.model.Artist;
import app.model.RecentItem;
import app.data.model.Song;
import com.briridor.music.BaseActivity;
import com.briridor.music.R;
import com.briridor.utils.AppState;

import java.util.ArrayList;

class HomeLoadCallback implements HomeLoadListener {
    final HomeFragment    owner;
    HomeLoadCallback(HomeFragment owner) { this.owner = owner; }

    @Override
    public void showProgress() {
        owner.emptyFrame.setVisibility(View.GONE);
        owner.homeLayout.setVisibility(View.GONE);
        owner.progressBar.setVisibility(View.VISIBLE);
    }
    @Override
    public void onHomeLoaded(String result, ArrayList<RecentItem> banners,
                             ArrayList<Album> albums, ArrayList<Artist> artists,
                             ArrayList<Song> songs) {
        if (owner.getActivity() != null) {
            if (result.equals("1")) {
                // Results are appended, and none of these lists are cleared here.
                owner.recentList.addAll(banners);
                owner.albumsList.addAll(albums);
                owner.artistsList.addAll(artists);
                owner.songsList.addAll(songs);
                owner.featuredList.addAll(owner.localStore.getRecents(true, "15"));

                // The queue is seeded only when nothing is queued and songs arrived. For example,
                // with an empty queue and 10 songs, the queue holds 10 songs and the player shows
                // the first with source "home".
                if (AppState.playQueue.size() == 0 && songs.size() > 0) {
                    AppState.playQueue.addAll(songs);
                    ((BaseActivity) owner.getActivity()).updatePlayer(AppState.playQueue.get(0),"home");
                }
                owner.updateSections();

                owner.featuredAdapter = new BannerAdapter(owner.getActivity(), owner.recentList, owner.apiClient);
                owner.featuredPager.setAdapter(owner.featuredAdapter);
                // The pager is reset to its first page only when it holds more than two pages.
                if (owner.featuredAdapter.getCount() > 2) owner.featuredPager.setCurrentItem(0);

                owner.artistsAdapter = new HomeArtistAdapter(owner.getActivity(), owner.artistsList);
                owner.artistsRecycler.setAdapter(owner.artistsAdapter);

                // This adapter shows songsList (trending), while the recent adapter below shows
                // featuredList.
                owner.featuredSongsAdapter = new SongAdapter(owner.getActivity(), owner.songsList, new PlaylistItemListener(this));
                owner.songsRecycler.setAdapter(owner.featuredSongsAdapter);

                owner.recentSongsAdapter = new SongAdapter(owner.getActivity(), owner.featuredList, new ArtistItemListener(this));
                owner.recentRecycler.setAdapter(owner.recentSongsAdapter);

                owner.albumsAdapter = new AlbumAdapter3(owner.getActivity(), owner.albumsList);
                owner.albumsRecycler.setAdapter(owner.albumsAdapter);

                owner.homeLayout.setVisibility(View.VISIBLE);
                // Even on success errorMessage receives the no-artists text, but the empty frame
                // stays hidden.
                owner.errorMessage = owner.getString(R.string.err_no_artist_found);
            } else owner.errorMessage = owner.getString(R.string.err_server);

            owner.progressBar.setVisibility(View.GONE);
            owner.emptyFrame.setVisibility(result.equals("1") ? View.GONE : View.VISIBLE);
        }

        // Ads are requested after every result, including failures and results that arrive after
        // the fragment detached.
        owner.apiClient.loadAd(owner.adLayout1);
        owner.apiClient.loadAd(owner.adLayout2);
    }

}
