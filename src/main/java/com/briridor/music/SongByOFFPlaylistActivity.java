/*
 * Shows an offline playlist with its songs and cover art. The songs and cover are reloaded from
 * DatabaseHelper on every onResume, so changes made on the add or edit screens appear on return.
 * One songs list and one ListPlayCallback are shared by the ApiClient and the DownloadAdapter. The
 * menu offers play all and delete, each behind a confirm dialog, plus add songs and edit.
 */
package com.briridor.music;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briridor.utils.ApiClient;
import com.briridor.utils.DatabaseHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.adapter.DownloadAdapter;
import app.data.model.Playlist;
import app.data.model.Song;

public class SongByOFFPlaylistActivity extends BaseActivity {

    Playlist playlist;
    ArrayList<Song> songs;
    DownloadAdapter adapter;
    DatabaseHelper playlistStore;
    ApiClient playbackController;
    ImageView coverImage, coverImageSecondary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_song_by_off_playlist, (ViewGroup) findViewById(R.id.content_frame));
        playlist = (Playlist) getIntent().getSerializableExtra("item");
        getSupportActionBar().setTitle(playlist.getName());
        // Another name for the storageHelper inherited from BaseActivity.
        playlistStore = storageHelper;
        songs = new ArrayList<>();
        // The source tag is the playlist string followed by the id, and this single callback
        // instance is given to both the ApiClient and the adapter.
        ListPlayCallback player = new ListPlayCallback(this, songs, getString(R.string.playlist) + playlist.getId(), false);
        playbackController = new ApiClient(this, player);
        coverImage = (ImageView) findViewById(R.id.iv_off_playlist);
        coverImageSecondary = (ImageView) findViewById(R.id.iv_off_playlist_back);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_off_playlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DownloadAdapter(this, songs, player, getString(R.string.playlist));
        adapter.playlistId = playlist.getId();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is refilled in place because the adapter and the callback keep references to
        // it.
        songs.clear();
        songs.addAll(playlistStore.getPlaylistSongs(playlist.getId(), false));
        adapter.notifyDataSetChanged();
        // The cover URL is built from the first image returned for this playlist and loaded into
        // both image views. Only the main view gets the error listener.
        String cover = playbackController.getImageUrl(playlistStore.getPlaylistImages(playlist.getId(), false).get(0));
        Picasso.get().load(cover).into(coverImageSecondary);
        Picasso.get().load(cover).into(coverImage, new AlbumArtErrorListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_off_playlist, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With an empty list, play-all matches no branch here and is passed to
        // super.onOptionsItemSelected.
        if (item.getItemId() == R.id.menu_play_all && songs.size() > 0) {
            new AlertDialog.Builder(this).setMessage(R.string.sure_replace_queue)
                    .setPositiveButton(R.string.play_all, new OffPlaylistUpdateClickListener(this))
                    .setNegativeButton(R.string.cancel, new OffPlaylistCancelClickListener(this)).show();
        } else if (item.getItemId() == R.id.menu_delete) {
            new AlertDialog.Builder(this).setMessage(R.string.sure_delete_playlist)
                    .setPositiveButton(R.string.remove, new OffPlaylistSaveClickListener(this))
                    .setNegativeButton(R.string.cancel, new OffPlaylistDismissListener(this)).show();
        } else if (item.getItemId() == R.id.menu_add_songs) {
            // Adding songs opens Add2OfflinePlaylistActivity with the playlist id as "pid".
            startActivity(new Intent(this, Add2OfflinePlaylistActivity.class).putExtra("pid", playlist.getId()));
        } else if (item.getItemId() == R.id.menu_edit) {
            // The edit type matches none of SelectSongActivity's named types, so that screen loads
            // this playlist through "pid".
            startActivity(new Intent(this, SelectSongActivity.class).putExtra("pid", playlist.getId())
                    .putExtra("type", getString(R.string.edit)));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public Boolean checkStoragePermission() {
        // Checks the storage permission defined in OfflineMusicActivity against the current grant.
        return checkSelfPermission(OfflineMusicActivity.STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }
}
