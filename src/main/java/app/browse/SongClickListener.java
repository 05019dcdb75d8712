package app.browse;

import android.content.Intent;

import app.callback.ItemClickCallback;

import com.briridor.music.PlayerService;
import com.briridor.utils.AppState;

class SongClickListener implements ItemClickCallback {
    final LatestSongsFragment fragment;

    SongClickListener(LatestSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String type) {
        AppState.r = true;
        if(!AppState.g.equals(this.fragment.category)) {
            AppState.h.clear();
            AppState.h.addAll(this.fragment.songs);
            AppState.g = this.fragment.category;
            AppState.f = AppState.r;
        }
        AppState.e = position;
        Intent intent = new Intent(this.fragment.d(), PlayerService.class);
        intent.setAction("action.ACTION_PLAY");
        this.fragment.d().startService(intent);
    }
}
