/*
 * Robolectric tests for playlists, favourites and downloads in MainActivity, with server data from
 * a local ApiServer and stored data seeded and checked through DatabaseHelper. playInPanel loads a
 * song so the player panel's buttons can be clicked. chooseMenuItem picks an entry from the popup
 * a row's more icon opened. Server lists, user playlists, favourites, downloaded files and offline
 * playlists are followed from creation through playback to removal. The AppState queue and play
 * position show which song each click started.
 */
package app.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.adapter.SongAdapter2;
import app.data.model.Playlist;
import app.data.model.Song;
import app.music.task.SongsSearchTask;

import com.briridor.music.MainActivity;
import com.briridor.music.OfflineMusicActivity;
import com.briridor.music.R;
import com.briridor.music.SongByMyPlaylistActivity;
import com.briridor.music.SongByOFFPlaylistActivity;
import com.briridor.music.SongByServerPlaylistActivity;
import com.briridor.utils.ApiClient;
import com.briridor.utils.AppState;
import com.briridor.utils.DatabaseHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {
    MainActivity activity;
    DatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        ApiClient.serverUrl = server.ApiServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // db reaches the database the screens use, so rows written here appear in them and rows
        // they write can be checked.
        db = new DatabaseHelper(activity);
        settle();
    }

    /**
     * About one second of sleeps, idling the main looper after each so background loads deliver
     * results.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Picks the drawer item, settles, and finds the new fragment by its title tag; the unchecked
     * cast lets callers name the fragment type.
     */
    @SuppressWarnings("unchecked")
    <T> T open(int navId, int titleId) throws InterruptedException {
        activity.onNavigationItemSelected(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(navId));
        settle();
        return (T) activity.getFragmentManager().findFragmentByTag(activity.getString(titleId));
    }

    /**
     * Builds a song whose audio URL is the local server's audio path for that id; the other fields
     * are fixed values.
     */
    static Song song(String id, String title) {
        return new Song(id, "1", "Pop", "Artist", ApiClient.serverUrl + "audio/" + id + ".wav", "img", "img_small", title,
                "0:05", "desc", "0", "0.0", "0", "0");
    }

    /**
     * Calls the latest popup menu's listener directly with the chosen item, so the popup need not
     * be shown or clicked.
     */
    static void chooseMenuItem(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    @Test
    public void serverPlaylistsPageToTheEndAndOpenSongsThatPlay() throws Exception {
        AlbumsFragment playlists = open(R.id.nav_playlist, R.string.playlist);
        assertEquals(3, playlists.albums.size());
        // Scrolling asks for another page, which is empty, so isOver is set and the count stays
        // three with no loading row left.
        playlists.recyclerView.scrollBy(0, 1);
        settle();
        assertTrue(playlists.isOver);
        assertEquals(3, playlists.adapter.getItemCount());

        new AlbumClickListener(playlists).onItemClick(null, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Workout", intent.getStringExtra("name"));
        SongByServerPlaylistActivity songs = Robolectric.buildActivity(SongByServerPlaylistActivity.class, intent).setup().get();
        settle();
        RecyclerView list = songs.findViewById(R.id.rv_song_by_cat);
        // The first page shows ten songs; clicking row 1 makes Stone River current.
        assertEquals(10, list.getChildCount());
        list.getChildAt(1).performClick();
        assertEquals("action.ACTION_PLAY", shadowOf(songs).getNextStartedService().getAction());
        assertEquals("Stone River", AppState.playQueue.get(AppState.playPos).getTitle());
        // Scrolling requests the next page; the settle after the filter lets both the page and the
        // filter finish.
        list.scrollBy(0, 1);
        ((SongAdapter2) list.getAdapter()).getSearchFilter().filter("stone");
        settle();
        assertEquals(1, list.getChildCount());
        ((SongAdapter2) list.getAdapter()).getSearchFilter().filter("");
        settle();
        // Clearing the filter shows eleven rows. Because row 1 made this list the queue, the queue
        // and the player's pager also grew to eleven.
        assertEquals(11, list.getChildCount());
        assertEquals("Harbour Lights", AppState.playQueue.get(10).getTitle());
        assertEquals(11, ((ViewPager) songs.findViewById(R.id.viewpager_song)).getChildCount());
    }

    @Test
    public void myPlaylistAddedFilledPlayedAndRemovedWithItsSongs() throws Exception {
        MyPlaylistFragment mine = open(R.id.nav_myplaylist, R.string.myplaylist);
        assertEquals(1, mine.playlists.size());
        mine.addButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Add with an empty name is rejected, so the count stays one.
        dialog.findViewById(R.id.button_addplay_add).performClick();
        assertEquals(1, mine.playlists.size());
        ((EditText) dialog.findViewById(R.id.et_dialog_addplay)).setText("Evening");
        dialog.findViewById(R.id.button_addplay_add).performClick();
        assertEquals(2, mine.playlists.size());
        // The new playlist is expected at index 0, ahead of the older one.
        Playlist evening = mine.playlists.get(0);
        assertEquals("Evening", evening.getName());
        // The played song is added to Evening through the panel's option menu and the dialog's
        // first choice, Evening.
        playInPanel(song("7", "Blue Hour"));
        activity.findViewById(R.id.iv_max_option).performClick();
        chooseMenuItem(R.id.popup_base_add_playlist);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("Blue Hour", db.getPlaylistSongs(evening.getId(), true).get(0).getTitle());
        // A second song goes straight to the database, so the two rows below show the screen lists
        // what is stored.
        db.addPlaylistSong(song("9", "Autumn Walk"), evening.getId(), true);

        // findViewById returns the first matching row, Evening.
        mine.recyclerView.findViewById(R.id.rl_myplaylist).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SongByMyPlaylistActivity songs = Robolectric.buildActivity(SongByMyPlaylistActivity.class, intent).setup().get();
        RecyclerView list = songs.findViewById(R.id.rv_song_by_cat);
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        assertEquals("Autumn Walk", AppState.playQueue.get(AppState.playPos).getTitle());
        // The row's more icon removes the song at once, from both the list and the database.
        list.getChildAt(0).findViewById(R.id.iv_song_option_more).performClick();
        assertEquals(1, list.getChildCount());
        assertEquals(1, db.getPlaylistSongs(evening.getId(), true).size());

        // The older playlist, now at index 1, has no songs, so its screen shows the empty frame
        // and no-songs message.
        Intent empty = new Intent(activity, SongByMyPlaylistActivity.class).putExtra("item", mine.playlists.get(1));
        SongByMyPlaylistActivity emptySongs = Robolectric.buildActivity(SongByMyPlaylistActivity.class, empty).setup().get();
        assertEquals(View.VISIBLE, emptySongs.findViewById(R.id.fl_empty).getVisibility());
        assertEquals(activity.getString(R.string.err_no_songs_found),
                ((TextView) emptySongs.findViewById(R.id.tv_empty_msg)).getText().toString());

        // Removing Evening through its popup also deletes its songs from the database.
        mine.recyclerView.findViewById(R.id.iv_more_myplaylist).performClick();
        chooseMenuItem(R.id.popup_option_playlist);
        assertEquals(1, mine.playlists.size());
        assertEquals(0, db.getPlaylistSongs(evening.getId(), true).size());
    }

    /**
     * Replaces the queue with this one song at position 0 and shows it in the panel.
     */
    void playInPanel(Song song) {
        AppState.playQueue = new ArrayList<>(Collections.singletonList(song));
        AppState.playPos = 0;
        activity.updatePlayer(song, "test");
    }

    @Test
    public void favouritesKeptFromThePanelAreListedAndPlayed() throws Exception {
        // Each click on the panel's star toggles whether the current song is saved and switches
        // the star icon.
        ImageView favourite = activity.findViewById(R.id.iv_max_fav);
        playInPanel(song("7", "Blue Hour"));
        favourite.performClick();
        assertTrue(db.isSongSaved("7"));
        assertEquals(android.R.drawable.star_big_on, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        favourite.performClick();
        assertFalse(db.isSongSaved("7"));
        assertEquals(android.R.drawable.star_big_off, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        // The third click saves Blue Hour again; Autumn Walk is then saved too, leaving two
        // favourites with Autumn Walk in row 1.
        favourite.performClick();
        playInPanel(song("9", "Autumn Walk"));
        favourite.performClick();
        FavouriteFragment favourites = open(R.id.nav_favourite, R.string.favourite);
        RecyclerView list = favourites.getView().findViewById(R.id.rv_song_by_cat);
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        assertEquals("action.ACTION_PLAY", shadowOf(activity).getNextStartedService().getAction());
        assertEquals("Autumn Walk", AppState.playQueue.get(AppState.playPos).getTitle());
    }

    @Test
    public void downloadFromThePanelPlaysFromItsFileJoinsAnOfflinePlaylistAndIsDeleted() throws Exception {
        // A download record whose file was never written is stored first. The later checks expect
        // it to stay out of the downloads list and to survive deleting the other download.
        Song missing = song("1", "Neon Heart");
        missing.setTempId("1.wav");
        db.saveDownload(missing);
        // Storage permissions are granted up front so the download runs without a prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_AUDIO);
        // Index 9 of the first all-songs page, Harbour Lights with id 10, goes into the panel.
        playInPanel(SongsSearchTask.parseSongs(new JSONObject(ApiClient.send(ApiClient.serverUrl
                + "api?method=all_songs&page=1")).getJSONArray("songs")).get(9));
        activity.findViewById(R.id.iv_max_download).performClick();
        File file = new File(activity.getExternalCacheDir(), "temp/10.wav");
        // The download counts as done once two downloads are stored; up to ten settles, about ten
        // seconds, are allowed.
        for (int i = 0; i < 10 && db.getDownloads().size() < 2; i++) settle();
        assertTrue(file.length() > 0);
        assertTrue(db.isDownloaded("10"));

        // The granted permission result with request code 1 is what opens the downloads fragment
        // here.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        DownloadsFragment downloads = (DownloadsFragment) activity.getFragmentManager()
                .findFragmentByTag(activity.getString(R.string.downloads));
        assertEquals(1, downloads.songs.size());
        assertEquals("Harbour Lights", downloads.songs.get(0).getTitle());
        downloads.recyclerView.getChildAt(0).performClick();
        // Playing it turns online play off and queues the local file path instead of the server
        // URL.
        assertFalse(AppState.isOnlinePlay);
        assertEquals(file.getAbsolutePath(), AppState.playQueue.get(AppState.playPos).getUrl());

        // An offline playlist is created and the download is added to it through the row's popup
        // and the first dialog choice.
        Playlist trip = db.addPlaylist("Trip", false).get(0);
        downloads.recyclerView.getChildAt(0).findViewById(R.id.iv_song_option_more).performClick();
        chooseMenuItem(R.id.popup_off_add_song);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The offline library lists Trip. Opening it shows the one song and a bitmap cover, and
        // the database confirms the membership.
        OfflineMusicActivity library = Robolectric.buildActivity(OfflineMusicActivity.class).setup().get();
        library.findViewById(R.id.button_off_playlists).performClick();
        settle();
        ((RecyclerView) library.findViewById(R.id.rv_myplaylist)).getChildAt(0).findViewById(R.id.rl_myplaylist).performClick();
        Activity playlist = Robolectric.buildActivity(SongByOFFPlaylistActivity.class, shadowOf(library).getNextStartedActivity()).setup().get();
        settle();
        assertEquals(1, ((RecyclerView) playlist.findViewById(R.id.rv_off_playlist)).getChildCount());
        assertTrue(((ImageView) playlist.findViewById(R.id.iv_off_playlist)).getDrawable() instanceof BitmapDrawable);
        assertEquals(1, db.getPlaylistSongs(trip.getId(), false).size());

        downloads = open(R.id.nav_downloads, R.string.downloads);
        downloads.recyclerView.getChildAt(0).findViewById(R.id.iv_song_option_more).performClick();
        chooseMenuItem(R.id.popup_off_delete);
        // Deleting needs the confirm button; the idle lets the removal's posted work finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The list empties, the file is gone, and the record without a file is the only download
        // left.
        assertEquals(0, downloads.songs.size());
        assertFalse(file.exists());
        assertEquals(1, db.getDownloads().size());
        assertEquals("1", db.getDownloads().get(0).getId());
    }
}
