/*
 * Dispatches taps from the home sections by their call_from label. A song tap from the trending or
 * recent list makes that list the shared play queue and starts the player service at the tapped
 * position. An artist tap pushes an artist albums fragment, and album and banner taps open the
 * category detail activity. Any other label does nothing.
 */
package app.browse;

import android.content.Intent;
import android.os.Bundle;

import app.callback.ItemClickCallback;
import com.briridor.music.MainActivity;
import com.briridor.music.PlayerService;
import com.briridor.music.R;
import com.briridor.music.SongByCatActivity;
import com.briridor.utils.AppState;

class HomeItemClickListener implements ItemClickCallback {
    final HomeFragment owner;

    HomeItemClickListener(HomeFragment owner) { this.owner = owner; }

    @Override
    public void onItemClick(int position, String call_from) {
        Intent serviceIntent;
        // Trending songs play under the list name "trend". The queue is rebuilt only when another
        // list was current, so a repeat tap in the same list keeps the queue and only moves
        // playPos.
        if (call_from.equals(owner.getString(R.string.songs))) {
            AppState.isOnlinePlay = true;
            owner.query = "trend";
            if (!AppState.currentListName.equals(owner.query)) {
                AppState.playQueue.clear();
                AppState.playQueue.addAll(owner.songsList);
                AppState.currentListName = owner.query;
                AppState.isNewQueue = true;
            }
            // For example, after the recent list has played, tapping trending song 3 fills the
            // queue with songsList, names it "trend" and sets playPos to 3. A later tap on song 5
            // only sets playPos to 5.
            AppState.playPos = position;
            serviceIntent = new Intent(owner.getActivity(), PlayerService.class);
        } else if (call_from.equals(owner.getString(R.string.recent))) {
            // The recent section plays featuredList, which the load callback fills from the local
            // store, not from recentList.
            owner.query = "recent";
            AppState.isOnlinePlay = true;
            if (!AppState.currentListName.equals(owner.query)) {
                AppState.playQueue.clear();
                AppState.playQueue.addAll(owner.featuredList);
                AppState.currentListName = owner.query;
                AppState.isNewQueue = true;
            }
            AppState.playPos = position;
            serviceIntent = new Intent(owner.getActivity(), PlayerService.class);
        } else if (call_from.equals(owner.getString(R.string.artist))) {
            ArtistAlbumsFragment artistFragment = new ArtistAlbumsFragment();
            Bundle bundle = new Bundle();
            // The artist is handed to the fragment as a Serializable argument under "item".
            bundle.putSerializable("item", owner.artistsList.get(position));
            artistFragment.setArguments(bundle);
            android.support.v4.app.FragmentTransaction transaction = owner.requireFragmentManager().beginTransaction();
            transaction.setTransition(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.hide(owner.requireFragmentManager().getFragments().get(owner.requireFragmentManager().getBackStackEntryCount()));
            transaction.add(R.id.fragment, artistFragment, owner.getString(R.string.albums));
            transaction.addToBackStack(owner.getString(R.string.albums));
            transaction.commit();
            ((MainActivity) owner.getActivity()).getSupportActionBar().setTitle(owner.getString(R.string.albums));
            // The navigation branches return early because serviceIntent is assigned only in the
            // two song branches.
            return;
        } else if (call_from.equals(owner.getString(R.string.albums))) {
            Intent detailIntent = new Intent(owner.getActivity(), SongByCatActivity.class);
            detailIntent.putExtra("type", owner.getString(R.string.albums));
            detailIntent.putExtra("id", owner.albumsList.get(position).getId());
            detailIntent.putExtra("name", owner.albumsList.get(position).getName());
            owner.startActivity(detailIntent);
            return;
        } else if (call_from.equals(owner.getString(R.string.banner))) {
            Intent detailIntent = new Intent(owner.getActivity(), SongByCatActivity.class);
            detailIntent.putExtra("type", owner.getString(R.string.banner));
            detailIntent.putExtra("id", owner.recentList.get(position).getId());
            detailIntent.putExtra("name", owner.recentList.get(position).getName());
            // Banner taps also pass the banner's songs as an extra.
            detailIntent.putExtra("songs", owner.recentList.get(position).getSongs());
            owner.startActivity(detailIntent);
            return; // except play music all other events end here
        } else return;
        // Only the song branches reach this point, and both share the play action and the service
        // start.
        serviceIntent.setAction("action.ACTION_PLAY");
        owner.getActivity().startService(serviceIntent);
    }

}
