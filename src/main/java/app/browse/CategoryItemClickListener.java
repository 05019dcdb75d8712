/*
 * Opens the song list for a tapped category. It passes the categories label as the type, along
 * with the category's id and name from the fragment's adapter.
 */
package app.browse;

import android.content.Intent;
import android.view.View;

import com.briridor.music.R;
import com.briridor.music.SongByCatActivity;
import com.briridor.utils.RecyclerClickHelper;

class CategoryItemClickListener implements RecyclerClickHelper.OnItemClickListener {
    final CategoryFragment fragment;

    CategoryItemClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Taps arrive only for bound items, so the adapter exists by then.
        Intent intent = new Intent(fragment.getActivity(), SongByCatActivity.class);
        intent.putExtra("type", fragment.getString(R.string.categories));
        intent.putExtra("id", fragment.adapter.getItem(position).getId());
        intent.putExtra("name", fragment.adapter.getItem(position).getName());
        fragment.startActivity(intent);
    }
}
