/*
 * Picasso callback for cover art loads: a success needs no action, while a failure falls back to
 * other artwork in both cover views of the offline-playlist activity.
 */
package com.briridor.music;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

class AlbumArtErrorListener implements Callback {

    final SongByOFFPlaylistActivity activity;

    AlbumArtErrorListener(SongByOFFPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        //nothing
    }

    @Override
    public void onError(Exception e) {
        // On failure, the last song's image is tried in both views; with no songs, the placeholder
        // drawable is set instead.
        if (activity.songs.size() > 0) {
            Picasso.get()
                    .load(activity.songs.get(activity.songs.size() - 1).getImage())
                    .into(activity.coverImage);

            Picasso.get()
                    .load(activity.songs.get(activity.songs.size() - 1).getImage())
                    .into(activity.coverImageSecondary);
        } else {
            activity.coverImage.setImageResource(R.drawable.placeholder_song);
            activity.coverImageSecondary.setImageResource(R.drawable.placeholder_song);
        }
    }
}
