/*
 * Shows the albums found on the device's external storage in a 2-column grid. It reads them from
 * MediaStore once, when the view is created. Each album keeps its id as text, its name and an
 * image URL that ApiClient builds from the numeric id. Taps go through AlbumItemClickListener22,
 * and adapter and itemClickCallback are package-private fields that other classes can use to open
 * a tapped album.
 */
package app.browse;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briridor.music.R;
import com.briridor.utils.ApiClient;
import com.briridor.utils.RecyclerClickHelper;

import java.util.ArrayList;

import app.adapter.AlbumAdapter2;
import app.callback.ItemClickCallback;
import app.model.Album;

public class OfflineFragment extends Fragment {

    AlbumAdapter2 adapter;
    ItemClickCallback itemClickCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_albums, container, false);
        itemClickCallback = new OfflineSongClickListener(this);
        ArrayList<Album> albums = new ArrayList<>();
        ApiClient apiClient = new ApiClient(getActivity());
        // Sorted by album name, ascending. No filter is applied, so every album row is returned.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Audio.Albums.ALBUM + " ASC");
        // A null cursor leaves the list empty and the grid blank, with no error message.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Albums._ID));
                albums.add(new Album(String.valueOf(id), cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM)),
                        apiClient.getImageUrl(id)));
            }
            // Closed after the last row, once every album has been read.
            cursor.close();
        }
        // The query has already finished here, so the spinner is hidden straight away.
        view.findViewById(R.id.pb_albums).setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_albums);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new AlbumAdapter2(getActivity(), albums, false);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerClickHelper(getActivity(), new AlbumItemClickListener22(this)));
        return view;
    }
}
