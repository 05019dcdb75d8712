/*
 * Robolectric tests that drive MainActivity's browse screens against a local ApiServer: albums,
 * artists, the paged all-songs list and the two search screens. Each test opens a screen through
 * the navigation drawer and waits with settle for background loads. It then checks the lists,
 * clicks rows, and checks the play service intent and the static AppState queue. serverDown makes
 * a first load fail, so the screen's retry button can be used once the real URL is back.
 */
package app.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.adapter.SongAdapter2;

import com.briridor.music.MainActivity;
import com.briridor.music.R;
import com.briridor.music.SongByCatActivity;
import com.briridor.utils.ApiClient;
import com.briridor.utils.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Each test points the static serverUrl at the URL ApiServer.start returns, before the
        // activity begins loading.
        ApiClient.serverUrl = server.ApiServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    /**
     * Gives background work about one second, twenty 50 ms sleeps, and after each runs what was
     * posted to the main looper, so results reach the views before the next assertion.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    <T> T open(int navId, int titleId) throws InterruptedException {
        // Picks the drawer item as a tap would, then finds the new fragment by its title string,
        // which serves as its tag.
        activity.onNavigationItemSelected(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(navId));
        settle();
        return find(titleId);
    }

    /**
     * The unchecked cast lets callers assign straight to the fragment type they expect; a wrong
     * type fails at that assignment.
     */
    @SuppressWarnings("unchecked")
    <T> T find(int titleId) {
        return (T) activity.getFragmentManager().findFragmentByTag(activity.getString(titleId));
    }

    /**
     * Swaps in an address the tests treat as unreachable and returns the previous URL, which the
     * caller must restore before retrying.
     */
    static String serverDown() {
        String url = ApiClient.serverUrl;
        ApiClient.serverUrl = "http://127.0.0.1:9/";
        return url;
    }

    @Test
    public void albumOpensItsSongsWhichFilterAndPlay() throws Exception {
        // Clicking album row 1 starts SongByCatActivity with that album's name as an extra.
        AlbumsFragment2 albums = open(R.id.nav_albums, R.string.albums);
        assertEquals(4, albums.albums.size());
        new BlankSearchClickListener(albums).onItemClick(null, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Timberline", intent.getStringExtra("name"));

        // The songs screen is built while the server is unreachable, so its first load fails.
        // Restoring the URL and clicking retry then loads three songs.
        String url = serverDown();
        SongByCatActivity songsActivity = Robolectric.buildActivity(SongByCatActivity.class, intent).setup().get();
        settle();
        ApiClient.serverUrl = url;
        songsActivity.findViewById(R.id.btn_empty_try).performClick();
        settle();
        RecyclerView list = songsActivity.findViewById(R.id.rv_song_by_cat);
        assertEquals(3, list.getChildCount());
        ((SongAdapter2) list.getAdapter()).getSearchFilter().filter("stone");
        // Filtering is asynchronous, so settle is needed before the rows shrink to the one match.
        settle();
        assertEquals(1, list.getChildCount());
        // The filtered row starts the player service and makes Stone River the current queue item.
        list.getChildAt(0).performClick();
        assertEquals("action.ACTION_PLAY", shadowOf(songsActivity).getNextStartedService().getAction());
        assertEquals("Stone River", AppState.playQueue.get(AppState.playPos).getTitle());
    }

    @Test
    public void artistOpensItsAlbums() throws Exception {
        // Opening with the server down makes the artist list fail first, so the retry path is
        // exercised.
        String url = serverDown();
        ArtistFragment artists = open(R.id.nav_artist, R.string.artist);
        ApiClient.serverUrl = url;
        artists.emptyView.findViewById(R.id.btn_empty_try).performClick();
        settle();
        assertEquals(4, artists.artists.size());
        // Artist 2 replaces the screen with that artist's albums, found under the albums title
        // tag.
        new AlbumItemClickListener3(artists).onItemClick(null, 2);
        settle();
        ArtistAlbumsFragment albums = find(R.string.albums);
        assertEquals(1, albums.albums.size());
        assertEquals("Blue Hours", albums.albums.get(0).getName());
    }

    @Test
    public void allSongsPageByPageThenPlay() throws Exception {
        String url = serverDown();
        AllSongsFragment all = open(R.id.nav_allsongs, R.string.all_songs);
        ApiClient.serverUrl = url;
        all.emptyView.findViewById(R.id.btn_empty_try).performClick();
        settle();
        assertEquals(10, all.songs.size());
        // This click makes this list the queue, so the next page is expected to extend the queue
        // as well.
        all.recyclerView.getChildAt(0).performClick();
        // Scrolling to the end requests page two; until it arrives, index 10 holds a null entry.
        all.recyclerView.scrollBy(0, 1);
        assertNull(all.songs.get(10));
        settle();
        // Page two adds two songs, giving twelve in both the list and the queue.
        assertEquals(12, all.songs.size());
        assertEquals(12, AppState.playQueue.size());
        // A further scroll finds no more songs, so isOver is set and twelve rows remain.
        all.recyclerView.scrollBy(0, 1);
        settle();
        assertTrue(all.isOver);
        assertEquals(12, all.recyclerView.getChildCount());
        all.recyclerView.getChildAt(11).performClick();
        assertEquals("all_songs", AppState.currentListName);
        assertEquals("Salt Wind", AppState.playQueue.get(AppState.playPos).getTitle());
    }

    @Test
    public void songSearchFindsTwoWordsAndShowsNoData() throws Exception {
        AllSongsFragment all = open(R.id.nav_allsongs, R.string.all_songs);
        // Submitting from all songs opens SearchResultsFragment; the two-word query matches one
        // song.
        new SearchSubmitListener(all).onQueryTextSubmit("blue hour");
        settle();
        SearchResultsFragment search = find(R.string.search);
        assertEquals(1, search.results.size());
        assertEquals("Blue Hour", search.results.get(0).getTitle());
        // A query with no match shows the empty view with the no-songs message.
        new AlbumQueryListener(search).onQueryTextSubmit("zzz");
        settle();
        assertEquals(View.VISIBLE, search.emptyView.getVisibility());
        assertEquals(activity.getString(R.string.err_no_songs_found),
                ((TextView) search.emptyView.findViewById(R.id.tv_empty_msg)).getText().toString());
    }

    @Test
    public void searchShowsEachSectionWithCounts() throws Exception {
        AllSongsFragment all = open(R.id.nav_allsongs, R.string.all_songs);
        // Playing from all songs first, so the search click below is shown to replace that queue.
        all.recyclerView.getChildAt(1).performClick();
        // The query is placed in AppState before navigating, where this test expects
        // SearchFragment to read it.
        AppState.searchQuery = "iron";
        activity.navigateTo(new SearchFragment(), activity.getString(R.string.search), activity.getSupportFragmentManager());
        settle();
        SearchFragment search = find(R.string.search);
        assertEquals("(3)", search.songsCountLabel.getText().toString());
        assertEquals("(1)", search.albumsCountLabel.getText().toString());
        assertEquals(View.VISIBLE, search.artistsSection.getVisibility());
        search.songsRecycler.getChildAt(0).performClick();
        assertEquals("search", AppState.currentListName);
        new SearchSubmitListener2(search).onQueryTextSubmit("zzz");
        settle();
        assertEquals(View.VISIBLE, search.emptyFrame.getVisibility());

        // Playing all-songs row 0 must switch the queue back from the search results, making Neon
        // Heart current.
        all = open(R.id.nav_allsongs, R.string.all_songs);
        all.recyclerView.getChildAt(0).performClick();
        assertEquals("Neon Heart", AppState.playQueue.get(AppState.playPos).getTitle());
    }
}
