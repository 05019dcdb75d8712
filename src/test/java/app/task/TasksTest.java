/*
 * Robolectric tests that run the app's request tasks against a local ApiServer and check what
 * reaches their listeners. Each listener appends its arguments to the shared results list. await
 * polls that list while idling the main looper so onPostExecute can run. Tests running several
 * tasks clear results between them, because await stops as soon as the list holds anything.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.asynctask.ArtistSearchTask;
import app.data.model.Song;
import app.interfaces.ArtistsLoadListener;
import app.listener.HomeLoadListener;
import app.model.Album;
import app.model.Album3;
import app.model.Artist;
import app.model.RecentItem;
import app.music.callback.AlbumsLoadListener;
import app.music.callback.PlaylistsLoadListener;
import app.music.callback.SongsLoadListener;
import app.music.task.AlbumListTask;
import app.music.task.SongsSearchTask;

import com.briridor.utils.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;

import shared.core.asynctask.LoginTask;
import shared.core.interfaces.LoginListener;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    private ApiClient api;
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        ApiClient.serverUrl = ApiServer.start();
        api = new ApiClient(RuntimeEnvironment.getApplication());
    }

    /**
     * Only method, page, id, search, type, email and password vary; every other argument is an
     * empty string and the last is null.
     */
    private String request(String method, int page, String id, String search, String type, String email, String password) {
        return api.request(method, page, "", id, search, type, "", "", "", "", "", email, password, "", "", "", "", null);
    }

    /**
     * Waits up to 200 rounds of 20 ms, about four seconds, stopping once any callback has added to
     * results.
     */
    private void await() throws InterruptedException {
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Records status and list for song tasks; onEmpty adds nothing, so a task ending there would
     * make await run to its timeout.
     */
    private SongsLoadListener songs() {
        return new SongsLoadListener() {
            public void onEmpty() {}
            public void onSongsLoaded(String result, ArrayList<Song> items) { results.add(result); results.add(items); }
        };
    }

    @Test
    public void homeSectionsAreParsedIntoTheModels() throws Exception {
        new HomeTask(new HomeLoadListener() {
            public void showProgress() {}
            public void onHomeLoaded(String result, ArrayList<RecentItem> banners, ArrayList<Album> albums,
                                     ArrayList<Artist> artists, ArrayList<Song> songs) {
                results.add(result); results.add(banners); results.add(albums); results.add(artists); results.add(songs);
            }
        }, request("home", 0, "", "", "", "", "")).execute();
        await();
        // Status 1 means the answer parsed; the lists follow in the order the callback added them.
        assertEquals("1", results.get(0));
        ArrayList<RecentItem> banners = (ArrayList<RecentItem>) results.get(1);
        assertEquals("Summer Hits", banners.get(0).getName());
        assertEquals(3, banners.get(0).getSongs().size());
        assertEquals(4, ((ArrayList<?>) results.get(2)).size());
        assertEquals("Nova Lane", ((ArrayList<Artist>) results.get(3)).get(0).getName());
        Song song = ((ArrayList<Song>) results.get(4)).get(0);
        assertTrue(song.getUrl().startsWith(ApiClient.serverUrl + "audio/"));
    }

    @Test
    public void songPagesEndWithAnEmptyPage() throws Exception {
        new SongsSearchTask(songs(), request("latest", 2, "", "", "", "", "")).execute();
        await();
        // Page 2 of latest holds the last two songs.
        assertEquals("1", results.get(0));
        assertEquals(2, ((ArrayList<?>) results.get(1)).size());
        results.clear();
        new SongsSearchTask(songs(), request("latest", 3, "", "", "", "", "")).execute();
        await();
        // Page 3 still reports 1 but with an empty list, which is how the end of the pages shows.
        assertEquals("1", results.get(0));
        assertEquals(0, ((ArrayList<?>) results.get(1)).size());
    }

    @Test
    public void albumArtistAndPlaylistListsAreParsed() throws Exception {
        // The search slot carries lights and the type slot album, giving album results.
        new AlbumListTask(new AlbumsLoadListener() {
            public void onEmpty() {}
            public void onAlbumsLoaded(String result, ArrayList<Album> items) { results.add(items); }
        }, request("song_search", 1, "", "lights", "album", "", "")).execute();
        await();
        assertEquals("Bright Lights", ((ArrayList<Album>) results.get(0)).get(0).getName());
        results.clear();
        new ArtistSearchTask(new ArtistsLoadListener() {
            public void onEmpty() {}
            public void onResult(String status, ArrayList<Artist> data) { results.add(data); }
        }, request("artist_list", 1, "", "", "", "", "")).execute();
        await();
        assertEquals(4, ((ArrayList<?>) results.get(0)).size());
        results.clear();
        new PlaylistApiTask(new PlaylistsLoadListener() {
            public void onEmpty() {}
            public void onPlaylistsLoaded(String result, ArrayList<Album3> items) { results.add(items); }
        }, request("playlist", 1, "", "", "", "", "")).execute();
        await();
        assertEquals("Workout", ((ArrayList<Album3>) results.get(0)).get(0).getName());
    }

    @Test
    public void logInAnswersTheUserOrRefusesAWrongPassword() throws Exception {
        LoginListener listener = new LoginListener() {
            public void showProgress() {}
            public void handleLoginResult(String status, String result, String msg, String userId, String userName) {
                results.add(result); results.add(userName);
            }
        };
        // The listener records the server's status argument rather than the task's own, so a
        // refused password shows 0 even though the request succeeded.
        new LoginTask(listener, request("user_login", 0, "", "", "", "demo@example.com", "demo123")).execute();
        await();
        assertEquals("1", results.get(0));
        assertEquals("Demo User", results.get(1));
        results.clear();
        new LoginTask(listener, request("user_login", 0, "", "", "", "demo@example.com", "wrong")).execute();
        await();
        assertEquals("0", results.get(0));
    }

    @Test
    public void anUnreachableServerGivesAStatusOtherThanOne() throws Exception {
        // This address is used as unreachable; the failed request must give status 0.
        ApiClient.serverUrl = "http://127.0.0.1:9/";
        new SongsSearchTask(songs(), request("latest", 1, "", "", "", "", "")).execute();
        await();
        assertEquals("0", results.get(0));
    }
}
