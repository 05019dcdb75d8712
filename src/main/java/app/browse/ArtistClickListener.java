package app.browse;

import android.content.Intent;

import app.callback.ItemClickCallback;

import com.briridor.music.R;
import com.briridor.music.SongByCatActivity;

class ArtistClickListener implements ItemClickCallback {
    final ArtistFragment fragment;

    ArtistClickListener(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String type) {
        Intent intent = new Intent(fragment.d(), SongByCatActivity.class);
        switch (type) {
            case "":
                intent.putExtra("type", fragment.a(R.string.albums));
                intent.putExtra("id", fragment.albumAdapter.f(position).b());
                intent.putExtra("name", fragment.albumAdapter.f(position).d());
                break;
            case "all":
                intent.putExtra("type", fragment.a(R.string.artist));
                intent.putExtra("id", fragment.artist.a());
                intent.putExtra("name", fragment.artist.c());
                break;
        }
        fragment.startActivity(intent);
    }
}
