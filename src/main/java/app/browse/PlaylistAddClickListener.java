/*
 * Adds a playlist from the dialog's name field when the name is not blank, then refreshes the
 * fragment's list and closes the dialog.
 */
package app.browse;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.briridor.music.R;

class PlaylistAddClickListener implements View.OnClickListener {
    final Dialog dialog;
    final MyPlaylistFragment fragment;
    final EditText nameInput;

    PlaylistAddClickListener(MyPlaylistFragment fragment, EditText textView, Dialog build) {
        this.fragment = fragment;
        nameInput = textView;
        dialog = build;
    }

    @Override
    public void onClick(View v) {
        // Whitespace-only input does nothing and leaves the dialog open; trim is used only for
        // this check, and the untrimmed text is what gets saved.
        if (!nameInput.getText().toString().trim().isEmpty()) {
            // Cleared and refilled in place because the adapter holds this same list; addPlaylist
            // returns the full playlist list.
            fragment.playlists.clear();
            fragment.playlists.addAll(fragment.playlistDb.addPlaylist(nameInput.getText().toString(), true));
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.playlist_added), Toast.LENGTH_SHORT).show();
            fragment.adapter.notifyDataSetChanged();
            // Needed for the first playlist, to swap the empty message for the grid.
            fragment.updateEmptyState();
            dialog.dismiss();
        }
    }
}
