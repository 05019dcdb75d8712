/*
 * Confirm-button handler for deleting a downloaded song. While the file still exists, it removes
 * the database row in "downloads" mode, then deletes the song file and its meta file. It drops the
 * row from the list and shows a toast.
 */
package app.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

import com.briridor.music.R;

import java.io.File;

 class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DownloadAdapter adapter;
    final File file;
    final int position;
    final File metaFile;
    DeleteConfirmListener(DownloadAdapter adapter, File file, int position, File metaFile) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
        this.metaFile = metaFile;
    }
    @Override public void onClick(DialogInterface dialog, int id) {
        // If the file is already gone, nothing happens and the list row stays.
        if (file.exists()) {
            if (adapter.mode.equals("downloads")) adapter.databaseHelper.deleteDownload(adapter.items.get(position).getId());
            file.delete();
            metaFile.delete();
            adapter.items.remove(position);
            adapter.notifyItemRemoved(position);
            Toast.makeText(adapter.context, adapter.context.getString(R.string.file_deleted), Toast.LENGTH_SHORT).show();
        }
    }
}
