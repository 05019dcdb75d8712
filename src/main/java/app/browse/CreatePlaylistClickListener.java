/*
 * Handles the create button in the new-playlist dialog. It saves a non-blank name and refreshes
 * the playlist list.
 */
package app.browse;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.briridor.music.R;

class CreatePlaylistClickListener implements View.OnClickListener {
    final Dialog dialog;
    final PlaylistsFragment fragment;
    final EditText nameInput;

    CreatePlaylistClickListener(PlaylistsFragment fragment, EditText textView, Dialog build) {
        this.fragment = fragment;
        nameInput = textView;
        dialog = build;
    }

    @Override
    public void onClick(View v) {
        // A blank or whitespace-only name is ignored and the dialog stays open.
        if (!nameInput.getText().toString().trim().isEmpty()) {
            fragment.playlists.clear();
            // The list is replaced by what addPlaylist returns. The name is stored as typed,
            // untrimmed.
            fragment.playlists.addAll(fragment.dbHelper.addPlaylist(nameInput.getText().toString(), false));
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.playlist_added), Toast.LENGTH_SHORT).show();
            fragment.adapter.notifyDataSetChanged();
            fragment.updateEmptyView();
            // The dialog closes only after the list and empty view are refreshed.
            dialog.dismiss();
        }
    }
}
