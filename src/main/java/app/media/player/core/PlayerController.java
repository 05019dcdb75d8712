/*
 * Drives a MediaPlayer through the shared play queue in AppState.playQueue and AppState.playPos.
 * Each song that starts is recorded in the recent list, and state strings are posted on the global
 * bus. play starts asynchronous preparation, and onPrepared then starts playback. onCompletion
 * moves to the next song, so a finished queue wraps back to the start.
 */
package app.media.player.core;

import android.content.Context;
import android.media.MediaPlayer;

import com.briridor.utils.AppState;
import com.briridor.utils.DatabaseHelper;
import com.briridor.utils.GlobalBus;

import java.io.IOException;

import app.data.model.Song;
import app.model.Album;
import shared.core.items.MessageEvent;

public class PlayerController implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    final MediaPlayer player;
    final DatabaseHelper storageHelper;
    /**
     * False from each play call until onPrepared runs, and again after an error; seekTo and
     * getPosition do nothing while it is false.
     */
    boolean isPrepared;

    public PlayerController(Context context, MediaPlayer mediaPlayer) {
        player = mediaPlayer;
        storageHelper = new DatabaseHelper(context);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
    }

    public void play() {
        Song song = AppState.playQueue.get(AppState.playPos);
        isPrepared = false;
        player.reset();
        try {
            player.setDataSource(song.getUrl());
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // A bad data source is reported as an I/O error. The method then returns before the
            // song is added to recents or the loading state is posted.
            onError(player, MediaPlayer.MEDIA_ERROR_IO, 0);
            return;
        }
        storageHelper.addRecent(song, AppState.isOnlinePlay);
        postState("loading");
    }

    public void togglePlay() {
        // Before preparation finishes, or after an error, a toggle restarts the current queue
        // position instead of pausing.
        if (!isPrepared) {
            play();
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        postState(player.isPlaying() ? "play" : "pause");
    }

    public void next() {
        // The queue must be non-empty. Positions wrap around: with 5 songs, next from position 4
        // goes to position 0.
        AppState.playPos = (AppState.playPos + 1) % AppState.playQueue.size();
        play();
    }

    public void previous() {
        // Adding the size before subtracting keeps the result non-negative: with 5 songs, position
        // 0 becomes (0+5-1)%5 = 4.
        AppState.playPos = (AppState.playPos + AppState.playQueue.size() - 1) % AppState.playQueue.size();
        play();
    }

    public void seekTo(int position) {
        if (isPrepared) player.seekTo(position);
    }

    public boolean isPlaying() {
        return isPrepared && player.isPlaying();
    }

    public int getPosition() {
        return isPrepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        isPrepared = true;
        player.start();
        postState("play");
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        next();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        isPrepared = false;
        postState("error");
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion and skip to the next song.
        return true;
    }

    void postState(String state) {
        GlobalBus.getBus().post(new MessageEvent(state, "player", null));
        // Each state post is followed by a sticky Album whose fields are all empty strings.
        GlobalBus.getBus().postSticky(new Album("", "", ""));
    }
}
