/*
 * Robolectric tests cover the main screen and the player: the splash licence dialog, drawer
 * navigation, the login menu title, back-button handling, seeking, and moving through the play
 * queue in PlayerService. setUp fetches the first page of songs from the local API server and
 * keeps only the first two as the play queue, starting at position 0. The tests move the paused
 * main looper forward by hand, either with idle to advance the clock or with waitFor to poll, so
 * that posted work and media-player callbacks run.
 */
package com.briridor.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.SeekBar;

import com.briridor.utils.ApiClient;
import com.briridor.utils.AppState;
import com.briridor.utils.DatabaseHelper;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.browse.AllSongsFragment;
import app.data.model.Song;
import app.music.task.SongsSearchTask;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        ApiClient.serverUrl = ApiServer.start();
        AppState.isLogged = false;
        AppState.userSession = null;
        // Parses the "songs" array of page 1 straight from the server and uses it as the play
        // queue before any activity exists.
        AppState.playQueue = SongsSearchTask.parseSongs(new JSONObject(ApiClient.send(ApiClient.serverUrl
                + "api?method=all_songs&page=1")).getJSONArray("songs"));
        // Cuts the queue down to two songs. If the page returned fewer than two, subList throws
        // here.
        AppState.playQueue.subList(2, AppState.playQueue.size()).clear();
        AppState.playPos = 0;
    }

    /**
     * The condition is never true, so waitFor always runs its full 50 rounds, about 5 seconds.
     * This gives the activity's asynchronous loads time to finish before a test starts checking
     * views.
     */
    private void launch() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitFor(() -> false);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Waits until the newest dialog is a different object from previous, then returns it. Passing
     * null waits for the first dialog, and passing the old dialog waits for its replacement after
     * a retry.
     */
    private static AlertDialog dialogAfter(Object previous) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != previous);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Moves the paused main looper's clock forward by millis and runs every task due by then. With
     * 0 it runs only the tasks that are already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the drawer's selection handler directly, then idles so that any fragment transaction it
     * posted takes effect.
     */
    private void select(int id) {
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(id));
        idle(0);
    }

    @Test
    public void splashIsRefusedRetriesAndExitsWithoutMainScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog refused = dialogAfter(null);
        String message = "This copy of the app is not licensed for " + splash.getPackageName();
        assertEquals(message, shadowOf(refused).getMessage().toString());
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog again = dialogAfter(refused);
        assertTrue(again.isShowing());
        assertEquals(message, shadowOf(again).getMessage().toString());
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(3000);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void drawerItemOpensScreenAndLoginTitleFollowsState() throws Exception {
        launch();
        activity.drawer.openDrawer(GravityCompat.START);
        // Selecting albums first means that all songs is reached from a non-dashboard screen. The
        // dashboard fragment is only hidden, looked up by its title tag, not removed.
        select(R.id.nav_albums);
        select(R.id.nav_allsongs);
        assertTrue(activity.fragmentManager.findFragmentByTag(activity.getString(R.string.dashboard)).isHidden());
        String title = activity.getString(R.string.all_songs);
        Object screen = activity.fragmentManager.findFragmentByTag(title);
        assertTrue(screen instanceof AllSongsFragment && ((AllSongsFragment) screen).isVisible());
        assertEquals(title, activity.getActionBar().getTitle());
        assertFalse(activity.drawer.isDrawerOpen(GravityCompat.START));

        assertEquals(activity.getString(R.string.login), activity.loginMenuItem.getTitle());
        // Changing isLogged between pause and resume checks that resume reads the login state
        // again, switching the menu title to logout and showing the profile item.
        controller.pause();
        AppState.isLogged = true;
        controller.resume();
        assertEquals(activity.getString(R.string.logout), activity.loginMenuItem.getTitle());
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_profile).isVisible());
    }

    @Test
    public void queueMovesToNextSongWhenOneCompletes() throws Exception {
        launch();
        // Gives each of the two queued URLs to ShadowMediaPlayer with its parsed duration, so
        // preparing succeeds and completion fires after that many milliseconds of looper time.
        int[] durations = new int[2];
        for (int i = 0; i < 2; i++) {
            Song song = AppState.playQueue.get(i);
            durations[i] = new ApiClient(null).parseDuration(song.getDuration());
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getUrl()), new ShadowMediaPlayer.MediaInfo(durations[i], 0));
        }
        Robolectric.buildService(PlayerService.class, new Intent(PlayerService.ACTION_PLAY)).create().startCommand(0, 1);
        idle(0);
        ShadowMediaPlayer player = shadowOf(PlayerService.player);
        assertEquals(DataSource.toDataSource(AppState.playQueue.get(0).getUrl()), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        // Moves 100 ms past the first song's length so that its completion callback runs. The
        // service should then move playPos to 1 and start the second URL.
        idle(durations[0] + 100);
        assertEquals(1, AppState.playPos);
        assertEquals(DataSource.toDataSource(AppState.playQueue.get(1).getUrl()), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // The pager pages are found by their "myview" index tags. The play icon must be visible on
        // page 0 and gone on page 1 after the queue moves to song 1.
        assertEquals(View.VISIBLE, activity.viewPager.findViewWithTag("myview0").findViewById(R.id.iv_vp_play).getVisibility());
        assertEquals(View.GONE, activity.viewPager.findViewWithTag("myview1").findViewById(R.id.iv_vp_play).getVisibility());
    }

    @Test
    public void songThatCannotBeOpenedIsNotKeptInRecents() {
        Song song = AppState.playQueue.get(0);
        // Makes opening this URL throw an IOException inside the shadow player. After the play
        // attempt, the recents table must still be empty.
        ShadowMediaPlayer.addException(DataSource.toDataSource(song.getUrl()), new IOException("cannot open"));
        Robolectric.buildService(PlayerService.class, new Intent(PlayerService.ACTION_PLAY)).create().startCommand(0, 1);
        idle(0);
        assertTrue(new DatabaseHelper(RuntimeEnvironment.getApplication()).getRecents(true, "10").isEmpty());
    }

    @Test
    public void backClosesDrawerThenPanelThenScreenThenAsksToExit() throws Exception {
        launch();
        select(R.id.nav_albums);
        activity.slidingPanel.setPanelState(PanelState.EXPANDED);
        activity.drawer.openDrawer(GravityCompat.START);

        activity.onBackPressed();
        assertFalse(activity.drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(PanelState.EXPANDED, activity.slidingPanel.getPanelState());
        activity.onBackPressed();
        assertEquals(PanelState.COLLAPSED, activity.slidingPanel.getPanelState());
        assertEquals(1, activity.fragmentManager.getBackStackEntryCount());
        activity.onBackPressed();
        idle(0);
        assertEquals(0, activity.fragmentManager.getBackStackEntryCount());
        // Popping the back stack must not bring up a dialog. Only the press at the dashboard asks
        // to exit.
        assertNull(ShadowDialog.getLatestDialog());

        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.sure_exit), shadowOf(exit).getMessage().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void seekBarSendsPositionOfProgress() throws Exception {
        launch();
        SeekBar bar = activity.seekBar;
        // The assertion expects progress 25 to map to a quarter of the first song's duration. For
        // a duration of 200000 ms, that gives a seek to 50000 ms, using integer division.
        bar.setProgress(25);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        Intent seek = shadowOf(activity).getNextStartedService();
        while (shadowOf(activity).peekNextStartedService() != null) seek = shadowOf(activity).getNextStartedService();
        assertEquals(PlayerService.ACTION_SEEKTO, seek.getAction());
        int duration = activity.methods.parseDuration(AppState.playQueue.get(0).getDuration());
        assertEquals(duration / 4, seek.getIntExtra("seekto", -1));
    }
}
