/*
 * Robolectric tests for DatabaseHelper, each run on a new helper over the test application
 * context. Playlists, playlist songs and recent songs live in separate online and offline stores
 * chosen by a boolean flag. The tests check that the stores stay apart, that duplicate songs are
 * ignored, how playlist covers are filled, recent order and trimming, that a download depends on
 * its file existing, and that the about data with its AppState flags survives a save and load.
 */
package com.briridor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.data.model.AboutInfo;
import app.data.model.Playlist;
import app.data.model.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private Context context;
    private DatabaseHelper db;

    /**
     * The values carry apostrophes, a space and a URL query with '&'; the round trip below checks
     * that url and title come back unchanged.
     */
    static Song song(String id) {
        return new Song(id, "1", "Rock's", "Artist " + id, "http://h/audio/" + id + ".wav?a=1&b=2", "http://h/img/a b.png",
                "http://h/img/s" + id + ".png", "Title's " + id, "0:30", "desc", "0", "0.0", "5", "1");
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        db = new DatabaseHelper(context);
    }

    @Test
    public void playlistTablesAreKeptApart() {
        db.addPlaylist("Online list", true);
        db.addPlaylist("Offline list", false);
        ArrayList<Playlist> online = db.getPlaylists(true);
        ArrayList<Playlist> offline = db.getPlaylists(false);
        // Two, not one: the online store already holds a playlist before this test adds one, while
        // the offline store starts empty.
        assertEquals(2, online.size());
        assertEquals(1, offline.size());
        assertEquals("Offline list", offline.get(0).getName());

        String pid = offline.get(0).getId();
        db.addPlaylistSong(song("1"), pid, false);
        // Adding the same song to the same playlist twice keeps a single row.
        db.addPlaylistSong(song("1"), pid, false);
        assertEquals(1, db.getPlaylistSongs(pid, false).size());
        // Same playlist id under the online flag finds nothing, so songs are stored per store.
        assertEquals(0, db.getPlaylistSongs(pid, true).size());
        Song back = db.getPlaylistSongs(pid, false).get(0);
        assertEquals(song("1").getUrl(), back.getUrl());
        assertEquals("Title's 1", back.getTitle());
        assertEquals("desc", back.getDesc());

        // addPlaylist returns the updated list in creation order, so index 1 is the newly added
        // offline list.
        String other = db.addPlaylist("Second list", false).get(1).getId();
        db.addPlaylistSong(song("1"), other, false);
        assertEquals(1, db.getPlaylistSongs(pid, false).size());
        // Removing the song from one playlist leaves its copy in the other, so rows are tied to
        // both song id and playlist id.
        db.deletePlaylistSong("1", other, false);
        assertEquals(0, db.getPlaylistSongs(other, false).size());
        assertEquals(1, db.getPlaylistSongs(pid, false).size());

        db.deletePlaylist(pid, false);
        assertEquals(1, db.getPlaylists(false).size());
        // Deleting a playlist also removes its songs.
        assertEquals(0, db.getPlaylistSongs(pid, false).size());
    }

    @Test
    public void playlistCoversRepeatWithFewerThanFourSongs() {
        String pid = db.addPlaylist("Covers", false).get(0).getId();
        // An empty playlist still yields four entries, each "1".
        assertEquals(Arrays.asList("1", "1", "1", "1"), db.getPlaylistImages(pid, false));
        db.addPlaylistSong(song("7"), pid, false);
        // With one song its cover is repeated to fill all four slots.
        assertEquals(Arrays.asList("http://h/img/s7.png", "http://h/img/s7.png", "http://h/img/s7.png",
                "http://h/img/s7.png"), db.getPlaylistImages(pid, false));
    }

    @Test
    public void recentSongsNewestFirstAndOnlineHistoryKeptShort() {
        db.addRecent(song("1"), true);
        db.addRecent(song("2"), true);
        // Re-adding song 1 moves it to the front instead of adding a second entry, so the list
        // holds 2 songs, newest first.
        db.addRecent(song("1"), true);
        ArrayList<Song> recent = db.getRecents(true, "10");
        assertEquals(2, recent.size());
        assertEquals("1", recent.get(0).getId());
        assertEquals("2", recent.get(1).getId());
        // Offline recents stay empty, and a null limit is accepted.
        assertEquals(0, db.getRecents(false, null).size());

        for (int i = 3; i <= 30; i++) db.addRecent(song(String.valueOf(i)), true);
        recent = db.getRecents(true, "100");
        // After 30 distinct songs only 21 remain even with a limit of 100, so online history is
        // trimmed as songs are added, with song 30 first.
        assertEquals(21, recent.size());
        assertEquals("30", recent.get(0).getId());
    }

    @Test
    public void downloadCountsOnlyWhileItsFileExists() throws Exception {
        Song song = song("9");
        // The temp id names the downloaded file inside the external cache's temp folder.
        song.setTempId("file9");
        db.saveDownload(song);
        // A saved record alone is not enough; it counts as downloaded only once that file exists.
        assertFalse(db.isDownloaded("9"));
        File temp = new File(context.getExternalCacheDir(), "temp");
        temp.mkdirs();
        assertTrue(new File(temp, "file9").createNewFile());
        assertTrue(db.isDownloaded("9"));
        // The download's url is the local path of that file.
        assertEquals(new File(temp, "file9").getAbsolutePath(), new File(db.getDownloads().get(0).getUrl()).getAbsolutePath());
    }

    @Test
    public void aboutIsSavedAndLoadedBack() {
        AppState.about = new AboutInfo("Music", "logo.png", "desc", "1.0", "Author", "123", "a@b.c", "w.example",
                "privacy", "dev", "client");
        AppState.click = 3;
        AppState.isDownload = true;
        AppState.isBanner = true;
        AppState.isInter = true;
        db.saveAbout();
        // Every value is cleared before loading, so the assertions prove loadAbout restored them.
        AppState.about = null;
        AppState.click = 0;
        AppState.isDownload = false;
        AppState.isBanner = false;
        AppState.isInter = false;
        assertTrue(db.loadAbout());
        assertEquals("Author", AppState.about.getAuthor());
        assertEquals("1.0", AppState.about.getVersion());
        assertEquals(3, AppState.click);
        assertTrue(AppState.isDownload);
        assertTrue(AppState.isBanner && AppState.isInter);
        // AppState is static and outlives this test, so the ad flags are switched back off.
        AppState.isBanner = AppState.isInter = false;
    }
}
