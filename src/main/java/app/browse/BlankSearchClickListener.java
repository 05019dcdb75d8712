/*
 * Passes a tapped row's position to the owner's API client with an empty source string in place of
 * a category label.
 */
package app.browse;

import android.view.View;

import com.briridor.utils.RecyclerClickHelper;

class BlankSearchClickListener implements RecyclerClickHelper.OnItemClickListener {
    final AlbumsFragment2 owner;
    BlankSearchClickListener(AlbumsFragment2 owner) { this.owner = owner; }

    @Override
    public void onItemClick(View v, int position) { owner.apiClient.handleClick(position, ""); }
}
