/*
 * Hosts the app's main screen: a navigation drawer whose items either swap content fragments
 * through navigateTo or start other activities, a sliding player panel, and the back-button and
 * exit handling around them. onCreate inflates the content, wires the drawer listener and,
 * depending on whether the network is up, either starts LoadDataTask or sets up offline state,
 * then always shows the dashboard. Fragment state is shared through fragmentManager and
 * currentTitle. The login menu item follows AppState.isLogged. The Downloads screen is gated by a
 * storage permission request whose result comes back through onRequestPermissionsResult with
 * request code 1.
 */
package com.briridor.music;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.browse.AlbumsFragment2;
import app.browse.AlbumsFragment;
import app.browse.AllSongsFragment;
import app.browse.ArtistFragment;
import app.browse.DashboardFragment;
import app.browse.DownloadsFragment;
import app.browse.FavouriteFragment;
import app.browse.MyPlaylistFragment;
import app.main.tasks.LoadDataTask;
import app.media.player.core.PlayerController;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.EventListener;

import com.briridor.utils.ApiClient;
import com.briridor.utils.AppState;
import com.briridor.utils.ConnectivityHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, EventListener {
    /**
     * Used for the drawer's login action, for styling the window and for the network check in
     * onCreate that chooses the startup path.
     */
    ApiClient loginManager;
    String currentTitle = "";
    /**
     * Stays null until onCreate looks it up, which is why updateLoginMenuItem returns early when
     * it is null.
     */
    MenuItem loginMenuItem;
    FragmentManager fragmentManager;
    /**
     * Created in onCreate but started only when no network was available at launch; onDestroy
     * stops it in either case.
     */
    ConnectivityHelper connectivityHelper;

    /**
     * Swaps the drawer item between logout and login text and icon from AppState.isLogged. It runs
     * in onCreate and again in onResume, so a login or logout done in another activity shows up on
     * return.
     */
    private void updateLoginMenuItem(){
        if (loginMenuItem == null) return;

        if (AppState.isLogged){
            loginMenuItem.setTitle(getResources().getString(R.string.logout));
            loginMenuItem.setIcon(getResources().getDrawable(R.mipmap.logout));
        } else {
            loginMenuItem.setTitle(getResources().getString(R.string.login));
            loginMenuItem.setIcon(getResources().getDrawable(R.mipmap.login));
        }
    }

    private void showExitDialog() {
        AlertDialog.Builder builder;
        // On Lollipop and later the dialog uses the app's dialog theme; older versions get the
        // default builder theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, R.style.ThemeDialog);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle(getString(R.string.exit));
        builder.setMessage(getString(R.string.sure_exit));
        // Both button listeners receive this activity, so the confirm action can act on it.
        builder.setPositiveButton(getString(R.string.exit), new ExitConfirmListener(this));
        builder.setNegativeButton(getString(R.string.cancel), new ExitCancelListener(this));
        builder.show();
    }

    private void showDashboard() {
        DashboardFragment fragment = new DashboardFragment();
        // Passing the dashboard title makes navigateTo take its replace branch, which resets the
        // content instead of stacking on top of it.
        navigateTo(fragment, getResources().getString(R.string.dashboard), fragmentManager);

        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * The dashboard replaces the content; any other screen hides the current
     * fragment and is added on top of it to the back stack.
     */
    public void navigateTo(Fragment fragment, String title, FragmentManager fragmentManager) {
        currentTitle = title;

        // popBackStack is asynchronous, so the entry count does not drop while this loop runs. The
        // loop queues one pop for each entry present at the start, clearing the whole stack before
        // the new screen is added.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            fragmentManager.popBackStack();
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The branch depends only on the title string. For example, choosing Albums from the
        // dashboard hides the fragment at index 0, adds the albums fragment tagged "Albums" and
        // records it on the back stack, so Back brings the hidden dashboard back.
        if (!title.equals(getString(R.string.dashboard))) {
            transaction.hide(fragmentManager.getFragments().get(0));
            transaction.add(R.id.fragment, fragment, title);
            transaction.addToBackStack(title);
        } else {
            transaction.replace(R.id.fragment, fragment, title);
        }
        transaction.commit();

        getSupportActionBar().setTitle(title);
        // Collapses the player panel so the newly shown screen is not covered by it.
        if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Fragment fragment = null;
        String title = "";

        // Content screens go through navigateTo, login is delegated to ApiClient, and profile,
        // suggestion, music library and settings open separate activities. An unmatched id does
        // nothing here except close the drawer.
        switch (item.getItemId()) {
            case R.id.nav_home:
                fragment = new DashboardFragment();
                title = (getString(R.string.dashboard));
                navigateTo(fragment, title, fragmentManager);
                break;
            case R.id.nav_albums:
                fragment = new AlbumsFragment2();
                title = (getString(R.string.albums));
                navigateTo(fragment, title, fragmentManager);
                break;
            case R.id.nav_artist:
                fragment = new ArtistFragment();
                title = (getString(R.string.artist));
                navigateTo(fragment, title, fragmentManager);
                break;
            case R.id.nav_allsongs:
                fragment = new AllSongsFragment();
                title = (getString(R.string.all_songs));
                navigateTo(fragment, title, fragmentManager);
                break;
            case R.id.nav_favourite:
                fragment = new FavouriteFragment();
                title = (getString(R.string.favourite));
                navigateTo(fragment, title, fragmentManager);
                break;
            case R.id.nav_login:
                loginManager.handleLogin();
                break;
            case R.id.nav_profile: {
                Intent act = new Intent(this, ProfileActivity.class);
                startActivity(act);
                break;
            }
            case R.id.nav_suggest: {
                Intent act = new Intent(this, SuggestionActivity.class);
                startActivity(act);
                break;
            }
            case R.id.nav_music_library: {
                Intent act = new Intent(this, OfflineMusicActivity.class);
                startActivity(act);
                break;
            }
            case R.id.nav_myplaylist:
                fragment = new MyPlaylistFragment();
                title = (getString(R.string.myplaylist));
                navigateTo(fragment, title, fragmentManager);
                break;
            case R.id.nav_downloads:
                // When the permission is missing, checkStoragePermission asks for it and returns
                // false. onRequestPermissionsResult then opens Downloads if the user grants it.
                if (checkStoragePermission()) {
                    navigateTo(new DownloadsFragment(), getString(R.string.downloads), fragmentManager);
                }
                break;
            case R.id.nav_playlist:
                fragment = new AlbumsFragment();
                title = (getString(R.string.playlist));
                navigateTo(fragment, title, fragmentManager);
                break;
            case R.id.nav_settings: {
                Intent act = new Intent(this, SettingActivity.class);
                startActivity(act);
                break;
            }
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer closes for every item, including those that start another activity. Returning
        // true keeps the item shown as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets its custom fonts apply to this
        // activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public Boolean checkStoragePermission() {
        // A nonzero result means not granted, since PERMISSION_GRANTED is 0. On Marshmallow and
        // later the request asks for storage write and phone state together under request code 1.
        // Before Marshmallow no request is made and false is returned.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE }, 1);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled in priority order: open drawer, showing dialog, expanded player panel,
        // fragment back stack. Only when none of these apply does it ask whether to exit.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        } else if (slidingPanel.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if (fragmentManager.getBackStackEntryCount() != 0) {
            // Reads the tag of the fragment at the index equal to the back stack count and shows
            // it as the title. Dashboard, home, categories and latest tags re-check the home
            // drawer item.
            String title = fragmentManager.getFragments().get(fragmentManager.getBackStackEntryCount()).getTag();
            if (title.equals(getString(R.string.dashboard)) || title.equals(getString(R.string.home)) || title.equals(getString(R.string.categories)) || title.equals(getString(R.string.latest))) {
                navigationView.setCheckedItem(R.id.nav_home);
            }
            getSupportActionBar().setTitle(title);

            // The superclass performs the actual back stack pop once the title has been set.
            super.onBackPressed();
        } else {
            showExitDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout view = (FrameLayout) findViewById(R.id.content_frame);
        ViewGroup contentView = (ViewGroup) view;
        // content_main is inflated into the content_frame container that the base layout provides.
        getLayoutInflater().inflate(R.layout.content_main, contentView);

        // The item must be found before updateLoginMenuItem runs; otherwise its null guard would
        // skip the update.
        loginMenuItem = navigationView.getMenu().findItem(R.id.nav_login);
        updateLoginMenuItem();

        // Set true here and false in onDestroy, so the flag tracks whether this activity is alive.
        AppState.isAppRunning = true;
        loginManager = new ApiClient(this);
        loginManager.applyWindowStyle(getWindow());

        fragmentManager = getSupportFragmentManager();

        navigationView.setNavigationItemSelectedListener(this);

        connectivityHelper = new ConnectivityHelper(this, new ConnectivityCallback(this));
        // Online, the data load is handed to LoadDataTask. Offline, the connectivity watcher
        // starts, the about data is loaded from storage, and navigation and player are set up
        // directly. The dashboard is shown in both cases.
        if (loginManager.isNetworkAvailable()) {
            loadData();
        } else {
            connectivityHelper.start();
            storageHelper.loadAbout();

            setupNavigation();
            setupPlayer();
        }
        showDashboard();
    }

    @Override
    protected void onDestroy() {
        AppState.isAppRunning = false;
        connectivityHelper.stop();

        PlayerController playerController = PlayerService.playerController;
        // A player that is not playing is told to stop through PlayerService. A track that is
        // still playing keeps going after the activity closes.
        if (playerController != null && !playerController.isPlaying()) {
            Intent intent = new Intent(getApplicationContext(), PlayerService.class);
            intent.setAction("action.ACTION_STOP");
            startService(intent);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Only the first result, the storage permission, is checked. An empty array from a
            // cancelled request counts as denied and shows the error toast.
            boolean firstGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

            if (firstGranted) {
                navigateTo(new DownloadsFragment(), getString(R.string.downloads), fragmentManager);
            }
            if (!firstGranted) {
                Toast.makeText(this, getResources().getString(R.string.err_cannot_use_features), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        updateLoginMenuItem();
        // Refreshes the login item and navigation each time the activity returns to the
        // foreground.
        setupNavigation();
        super.onResume();
    }

    public void loadData() {
        // The callback receives this activity so the task can report its results back to it.
        LoadDataTask task = new LoadDataTask(this, new LoadDataCallback(this));
        task.execute();
    }

}
