/*
 * Robolectric tests cover the offline library: device songs and albums, deleting a song, and
 * creating, filling, editing, playing and deleting local playlists. MediaStoreProvider takes the
 * place of the device media store under the "media" authority. setUp fills it with three songs
 * whose files are empty .mp3 files in the cache directory, and registers each file with
 * ShadowMediaPlayer so it can be played. Screens are opened one after another from the intents the
 * earlier screen started. Lists are checked through texts, which gathers the visible row texts in
 * tree order.
 */
package com.briridor.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.briridor.utils.AppState;
import com.briridor.utils.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;

import app.data.model.Playlist;

@RunWith(RobolectricTestRunner.class)
public class OfflineLibraryTest {

    /** The device's media store: songs in a table, albums grouped from them. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * An in-memory SQLite database that holds one row per song in the audio table.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("create table audio(_id integer primary key, title text, artist text, album text, album_id integer,"
                    + " duration integer, _data text, is_music integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A URI path ending in "albums" is answered from a subquery that groups the songs by
            // album_id and exposes album_id as _id. The three setUp songs therefore give two album
            // rows, 7 "Daylight" and 9 "Nocturnes".
            String table = uri.getPath().endsWith("albums")
                    ? "(select album_id as _id, album, artist from audio group by album_id)" : "audio";
            return db.query(table, projection, selection, args, null, null, sort);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the inserted row's id appended to the given URI.
            return ContentUris.withAppendedId(uri, db.insert("audio", null, values));
        }

        @Override
        public String getType(Uri uri) { return null; }

        @Override
        public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    File music;

    @Before
    public void setUp() throws Exception {
        music = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Music");
        music.mkdirs();
        // Registered under the "media" authority, so the resolver sends queries on MediaStore URIs
        // to MediaStoreProvider.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        // Each entry holds a title, an artist, an album and an album id. "Blue Sky" and "Morning"
        // share album 7.
        String[][] songs = {{"Blue Sky", "Ann", "Daylight", "7"}, {"Night Train", "Bob", "Nocturnes", "9"}, {"Morning", "Ann", "Daylight", "7"}};
        for (String[] song : songs) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Media.TITLE, song[0]);
            values.put(MediaStore.Audio.Media.ARTIST, song[1]);
            values.put(MediaStore.Audio.Media.ALBUM, song[2]);
            values.put(MediaStore.Audio.Media.ALBUM_ID, Integer.parseInt(song[3]));
            values.put(MediaStore.Audio.Media.DURATION, 185000);
            File file = new File(music, song[0] + ".mp3");
            // Creates an empty file at the song's path, so the file exists on disk for the app to
            // play or delete.
            file.createNewFile();
            values.put(MediaStore.Audio.Media.DATA, file.getPath());
            values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            // Gives the file a 185000 ms length in the shadow player, matching the DURATION
            // column, so preparing it succeeds.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                    new ShadowMediaPlayer.MediaInfo(185000, 0));
        }
        // Granted in advance so that the library loads its lists instead of asking for storage
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(OfflineMusicActivity.STORAGE_PERMISSION);
    }

    @Test
    public void libraryListsDeviceSongsAndAlbums() {
        OfflineMusicActivity library = Robolectric.buildActivity(OfflineMusicActivity.class).setup().get();
        // The song list shows title and artist per row. The expected order is alphabetical by
        // title, not insertion order.
        assertEquals("[Blue Sky, Ann, Morning, Ann, Night Train, Bob]",
                texts(library.findViewById(R.id.rv_off_songs)).toString());

        library.findViewById(R.id.button_off_albums).performClick();
        RecyclerView albums = (RecyclerView) idle(library).findViewById(R.id.rv_albums);
        assertEquals("[Daylight, Nocturnes]", texts(albums).toString());
        // Taps the second child of the first album row at its on-screen position, so the touch
        // goes through the RecyclerView's own event handling. The assertion expects the opened
        // album's id to be "9".
        tap(albums, ((ViewGroup) albums.getChildAt(0)).getChildAt(1));
        Intent album = shadowOf(library).getNextStartedActivity();
        assertEquals("9", album.getStringExtra("id"));
        SongByOfflineActivity albumScreen = Robolectric.buildActivity(SongByOfflineActivity.class, album).setup().get();
        RecyclerView albumSongs = (RecyclerView) albumScreen.findViewById(R.id.rv_song_by_cat);
        assertEquals("[Night Train, Bob]", texts(albumSongs).toString());
        // Deletes the only song of album 9 through its row menu. After confirming, the file must
        // be gone from disk and the list empty.
        chooseRowMenuItem(albumSongs, R.id.popup_off_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(albumScreen);
        assertFalse(new File(music, "Night Train.mp3").exists());
        assertEquals(0, albumSongs.getChildCount());
    }

    @Test
    public void playlistIsCreatedOpenedAndPlayed() throws Exception {
        ActivityController<OfflineMusicActivity> libraryController = Robolectric.buildActivity(OfflineMusicActivity.class).setup();
        OfflineMusicActivity library = libraryController.get();
        library.findViewById(R.id.button_off_playlists).performClick();
        // Opens the playlists view, then the add-playlist dialog, and creates "Road trip" from its
        // text field.
        idle(library).findViewById(R.id.button_add_myplaylist).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_addplay)).setText("Road trip");
        dialog.findViewById(R.id.button_addplay_add).performClick();
        RecyclerView playlists = (RecyclerView) library.findViewById(R.id.rv_myplaylist);
        assertEquals("[Road trip]", texts(playlists).toString());
        playlists.getChildAt(0).findViewById(R.id.rl_myplaylist).performClick();

        ActivityController<SongByOFFPlaylistActivity> controller =
                Robolectric.buildActivity(SongByOFFPlaylistActivity.class, shadowOf(library).getNextStartedActivity()).setup();
        SongByOFFPlaylistActivity playlist = controller.get();
        // Polls up to 100 times, 20 ms apart, because the cover image is set asynchronously. The
        // empty playlist then shows the placeholder drawable.
        for (int i = 0; i < 100 && playlist.coverImage.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(R.drawable.placeholder_song, shadowOf(playlist.coverImage.getDrawable()).getCreatedFromResId());

        // Adds the second song of the loaded list, "Morning", straight through the playlist store.
        // The pause and resume that follow make the screen load the playlist again.
        playlist.playlistStore.addPlaylistSong(OfflineMusicActivity.loadSongs(playlist, null).get(1), playlist.playlist.getId(), false);
        controller.pause().resume();
        RecyclerView songs = (RecyclerView) playlist.findViewById(R.id.rv_off_playlist);
        assertEquals("[Morning, Ann]", texts(songs).toString());
        songs.getChildAt(0).performClick();
        // Tapping a row switches to offline play and sets the queue position to that song's local
        // file path. It also starts the play service, which this test then runs itself.
        assertFalse(AppState.isOnlinePlay);
        assertEquals(new File(music, "Morning.mp3").getPath(), AppState.playQueue.get(AppState.playPos).getUrl());
        Intent play = shadowOf(playlist).getNextStartedService();
        assertEquals("action.ACTION_PLAY", play.getAction());
        Robolectric.buildService(PlayerService.class, play).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        assertTrue(PlayerService.player.isPlaying());

        shadowOf(playlist).clickMenuItem(R.id.menu_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting the playlist from the menu and confirming closes the screen and leaves no
        // playlists. When the library resumes, it hides its now empty list.
        assertTrue(idle(playlist).isFinishing() && playlist.playlistStore.getPlaylists(false).isEmpty());
        libraryController.pause().resume();
        assertEquals(View.GONE, playlists.getVisibility());
    }

    @Test
    public void songsAreSelectedIntoAPlaylistAndRemovedInEditMode() {
        // Creates the playlist in the database directly and passes it to the screen in the "item"
        // extra.
        Playlist item = new DatabaseHelper(RuntimeEnvironment.getApplication()).addPlaylist("Road trip", false).get(0);
        ActivityController<SongByOFFPlaylistActivity> controller =
                Robolectric.buildActivity(SongByOFFPlaylistActivity.class, new Intent().putExtra("item", item)).setup();
        SongByOFFPlaylistActivity playlist = controller.get();
        shadowOf(playlist).clickMenuItem(R.id.menu_add_songs);
        Add2OfflinePlaylistActivity add = Robolectric.buildActivity(Add2OfflinePlaylistActivity.class,
                shadowOf(playlist).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.button_add_songs).performClick();
        SelectSongActivity select = Robolectric.buildActivity(SelectSongActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        // Pressing Done with nothing selected must show the select-song toast and keep the screen
        // open.
        select.findViewById(R.id.button_select_done).performClick();
        assertEquals(select.getString(R.string.select_song), ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
        ((CheckBox) select.findViewById(R.id.cb_select_all)).setChecked(true);
        assertEquals("3 Selected", select.getActionBar().getTitle());
        ((RecyclerView) select.findViewById(R.id.rv_select_song)).getChildAt(2).findViewById(R.id.cb_select_song).performClick();
        assertEquals("2 Selected", select.getActionBar().getTitle());
        select.findViewById(R.id.button_select_done).performClick();
        assertTrue(select.isFinishing());
        controller.pause().resume();
        assertEquals("[Blue Sky, Ann, Morning, Ann]", texts(playlist.findViewById(R.id.rv_off_playlist)).toString());

        // In edit mode, toggling the first row's box and then pressing Done leaves only "Morning"
        // in the playlist.
        shadowOf(playlist).clickMenuItem(R.id.menu_edit);
        SelectSongActivity edit = Robolectric.buildActivity(SelectSongActivity.class, shadowOf(playlist).getNextStartedActivity()).setup().get();
        ((RecyclerView) edit.findViewById(R.id.rv_select_song)).getChildAt(0).findViewById(R.id.cb_select_song).performClick();
        edit.findViewById(R.id.button_select_done).performClick();
        controller.pause().resume();
        RecyclerView songs = (RecyclerView) playlist.findViewById(R.id.rv_off_playlist);
        assertEquals("[Morning, Ann]", texts(songs).toString());
        // Choosing this row menu item on the remaining song must empty both the shown list and the
        // stored playlist songs.
        chooseRowMenuItem(songs, R.id.popup_off_add_song);
        assertEquals(0, songs.getChildCount());
        assertTrue(playlist.playlistStore.getPlaylistSongs(item.getId(), false).isEmpty());
    }

    /**
     * Opens the first row's overflow menu, then calls the popup's listener directly with the
     * chosen item instead of clicking the menu.
     */
    private static void chooseRowMenuItem(RecyclerView list, int itemId) {
        list.getChildAt(0).findViewById(R.id.iv_song_option_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    /**
     * Runs the queued main-looper tasks and returns the activity, so calls can be chained after
     * it.
     */
    private static Activity idle(Activity activity) {
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Sends a down and an up event 10 ms apart to the parent, at the child's position relative to
     * the parent plus one pixel. This places the touch just inside the child's top-left corner.
     */
    private static void tap(View parent, View child) {
        int[] at = new int[2];
        child.getLocationInWindow(at);
        int[] origin = new int[2];
        parent.getLocationInWindow(origin);
        float x = at[0] - origin[0] + 1, y = at[1] - origin[1] + 1;
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Walks the view tree depth-first and collects each non-empty TextView text. CheckBoxes are
     * TextViews too, so they are skipped to keep their labels out of the list. A song row
     * therefore gives its title followed by its artist.
     */
    private static ArrayList<String> texts(View view) {
        ArrayList<String> texts = new ArrayList<>();
        if (view instanceof TextView && !(view instanceof CheckBox) && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
