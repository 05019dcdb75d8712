/*
 * Robolectric tests for the dashboard tabs in MainActivity: home, recent, categories and latest,
 * loaded from a local ApiServer. launch is separate from setUp so a test can seed the database
 * before the activity exists. tab switches the static navigation view and returns whatever
 * fragment then fills the dashboard container. assertPlayed checks the last started service and
 * the AppState list name and position a row click leaves.
 */
package app.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.data.model.Song;
import app.model.Album;
import app.music.task.SongsSearchTask;

import com.briridor.music.MainActivity;
import com.briridor.music.R;
import com.briridor.music.SongByCatActivity;
import com.briridor.utils.ApiClient;
import com.briridor.utils.AppState;
import com.briridor.utils.DatabaseHelper;
import com.briridor.utils.GlobalBus;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class DashboardTabsTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        ApiClient.serverUrl = ApiServer.start();
        // AppState is static and outlives each test, so a queue or list name left by an earlier
        // test would skew these checks.
        AppState.playQueue.clear();
        AppState.currentListName = "";
    }

    private void launch() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    /**
     * About one second of 50 ms sleeps, idling the main looper after each so finished loads reach
     * their views.
     */
    private static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private Object tab(int index) throws Exception {
        // navigationView is a static field, so this only works after launch has built the
        // dashboard.
        DashboardFragment.navigationView.changeCurrentItem(index);
        settle();
        return activity.getFragmentManager().findFragmentById(R.id.fragment_dash);
    }

    private void assertPlayed(String listName, int position) {
        // Several services can start during a flow; draining them leaves service holding the last
        // one, from the latest click.
        Intent service = shadowOf(activity).getNextStartedService();
        while (shadowOf(activity).peekNextStartedService() != null) service = shadowOf(activity).getNextStartedService();
        assertEquals("action.ACTION_PLAY", service.getAction());
        assertEquals(listName, AppState.currentListName);
        assertEquals(position, AppState.playPos);
    }

    @Test
    public void homeShowsSectionsAndPlaysTrendingSong() throws Exception {
        launch();
        HomeFragment home = (HomeFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_dash);
        assertEquals(View.VISIBLE, home.trendingLayout.getVisibility());
        // No recent songs are stored in this test, so the recent section stays hidden.
        assertEquals(View.GONE, home.recentLayout.getVisibility());
        assertEquals(2, home.featuredAdapter.getCount());
        assertEquals(10, home.songsRecycler.getChildCount());
        // Loading home fills the queue with the trending songs before any click, as the matching
        // first id shows.
        assertEquals(home.songsList.get(0).getId(), AppState.playQueue.get(0).getId());
        // Row 2 plays under list name trend at position 2, and the queue still matches the shown
        // list there.
        home.songsRecycler.getChildAt(2).performClick();
        assertPlayed("trend", 2);
        assertEquals(home.songsList.get(2).getId(), AppState.playQueue.get(2).getId());

        // The third item opens SearchFragment by tag. The dashboard stays visible while home
        // inside it is hidden, and back shows home again.
        DashboardFragment.navigationView.getChildAt(2).performClick();
        settle();
        assertTrue(activity.getFragmentManager().findFragmentByTag(activity.getString(R.string.search)) instanceof SearchFragment);
        assertFalse(activity.getFragmentManager().findFragmentByTag(activity.getString(R.string.dashboard)).isHidden());
        assertTrue(home.isHidden());
        activity.onBackPressed();
        settle();
        assertFalse(home.isHidden());

        // A banner intent with an empty song list must show the no-songs message.
        Intent banner = new Intent(activity, SongByCatActivity.class).putExtra("type", activity.getString(R.string.banner))
                .putExtra("id", "3").putExtra("name", "Empty").putExtra("songs", new ArrayList<Song>());
        SongByCatActivity empty = Robolectric.buildActivity(SongByCatActivity.class, banner).setup().get();
        assertEquals(activity.getString(R.string.err_no_songs_found),
                ((TextView) empty.findViewById(R.id.tv_empty_msg)).getText().toString());
    }

    @Test
    public void recentTabFiltersAndPlaysFromTheWholeList() throws Exception {
        // Three songs from latest page 1 are stored as recent before launch, added from index 2
        // down to 0, so home finds them on its first load.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        ArrayList<Song> latest = SongsSearchTask.parseSongs(new JSONObject(ApiClient.send(ApiClient.serverUrl
                + "api?method=latest&page=1")).getJSONArray("songs"));
        for (int i = 2; i >= 0; i--) db.addRecent(latest.get(i), true);
        launch();
        HomeFragment home = (HomeFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_dash);
        assertEquals(View.VISIBLE, home.recentLayout.getVisibility());
        // The view-all label replaces home with RecentFragment in the same container.
        home.recentAllLabel.performClick();
        settle();
        RecentFragment recent = (RecentFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_dash);
        assertEquals(3, recent.recyclerView.getChildCount());
        // Filtering to tide leaves one row. The expected position is still 1, its index in the
        // whole recent list, which is what the queue holds.
        recent.adapter.getSearchFilter().filter("tide");
        settle();
        assertEquals(1, recent.recyclerView.getChildCount());
        recent.recyclerView.getChildAt(0).performClick();
        assertPlayed(recent.listName, 1);
        assertEquals("Low Tide", AppState.playQueue.get(1).getTitle());
    }

    @Test
    public void categoryTapOpensItsSongs() throws Exception {
        launch();
        CategoryFragment categories = (CategoryFragment) tab(2);
        assertEquals(activity.getString(R.string.categories), activity.getActionBar().getTitle());
        assertEquals(3, categories.adapter.getItemCount());
        // The category list nests rows. Item 1 of the first row is tapped at its centre, in the
        // list's coordinates: row offset plus item offset plus half its size.
        ViewGroup row = (ViewGroup) categories.recyclerView.getChildAt(0);
        View item = row.getChildAt(1);
        float x = row.getLeft() + item.getLeft() + item.getWidth() / 2f, y = row.getTop() + item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The tap is sent as raw down and up events 50 ms apart instead of performClick, so the
        // list's own touch handling decides which item was hit.
        categories.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        categories.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SongByCatActivity.class.getName(), opened.getComponent().getClassName());
        // The opened screen gets type categories plus the tapped category's id and name.
        assertEquals(activity.getString(R.string.categories), opened.getStringExtra("type"));
        assertEquals("2", opened.getStringExtra("id"));
        assertEquals("Rock", opened.getStringExtra("name"));
    }

    @Test
    public void latestTabAppendsNextPageAndPlays() throws Exception {
        launch();
        // A sticky Album is posted before the latest tab opens; the next assertion expects the tab
        // to remove it.
        GlobalBus.getBus().postSticky(new Album("", "", ""));
        LatestSongsFragment latest = (LatestSongsFragment) tab(3);
        assertNull(GlobalBus.getBus().getStickyEvent(Album.class));
        assertEquals(10, latest.songList.getChildCount());
        // The latest list starts with the newest id, 12.
        assertEquals("12", latest.songs.get(0).getId());
        // Scrolling 100 pixels reaches the end and loads page two, adding the last two songs.
        latest.songList.scrollBy(0, 100);
        settle();
        assertEquals(12, latest.songList.getChildCount());
        latest.songList.getChildAt(11).performClick();
        // Row 11 plays under list name lat at position 11, where the queue holds id 1.
        assertPlayed("lat", 11);
        assertEquals("1", AppState.playQueue.get(11).getId());
    }
}
