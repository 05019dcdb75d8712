/*
 * Shared base for screens with a navigation drawer and a sliding-up player. onCreate inflates
 * activity_main, binds the mini and full player views and wires their listeners, then registers on
 * GlobalBus and defers more setup by 500 ms. Playback state lives in AppState (playQueue, playPos,
 * currentListName); bus events redraw the views from it, and commands go to PlayerService as
 * intents. While a song plays, the activity itself is posted on the main handler as a Runnable
 * that refreshes the seek bar and clock once a second. Subclasses inflate their own content after
 * calling super.onCreate.
 */
package com.briridor.music;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.briridor.utils.ApiClient;
import com.briridor.utils.AppState;
import com.briridor.utils.DatabaseHelper;
import com.briridor.utils.GlobalBus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.data.model.Playlist;
import app.data.model.Song;
import shared.core.asynctask.RatingTask;
import app.music.task.SongsSearchTask;
import shared.core.items.MessageEvent;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, Runnable {

    /**
     * Main-looper handler, so progress ticks and the delayed init, panel and ad steps run on the
     * UI thread; onDestroy drops everything still queued on it.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    ApiClient methods;
    DatabaseHelper storageHelper;
    DrawerLayout drawer;
    NavigationView navigationView;
    SlidingUpPanelLayout slidingPanel;
    View collapsedView, expandedLayout;
    LinearLayout adLayout;
    AdView adView;
    /**
     * isExpand is read by updatePlayer to keep the collapsed header invisible while the full
     * player is showing.
     */
    boolean isAdLoaded, isExpand;
    ViewPager viewPager;
    ImageLoadOwner pagerAdapter;
    ImageView miniImage, miniPlay, playButton, favButton, downloadButton;
    TextView miniTitle, miniArtist, songTitle, songArtist, timeCurrent, timeTotal;
    RatingBar ratingBar;
    SeekBar seekBar, volumeBar;
    /**
     * currentDialog points at whichever of dialog or dialogRate was opened last.
     */
    Dialog currentDialog, dialog, dialogRate;

    /**
     * Returns true only if write access is already granted. Otherwise it starts a permission
     * request with code 1 and returns false, so the caller's action does not run this time.
     */
    public Boolean checkStoragePermission() {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        methods = new ApiClient(this);
        storageHelper = new DatabaseHelper(this);
        // Used only to size and seed the volume bar and is handed to its listener.
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // getSupportActionBar is non-null only because the toolbar was set just above; the up
        // button opens the drawer in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);

        slidingPanel = findViewById(R.id.sliding_layout);
        collapsedView = findViewById(R.id.ll_min_header);
        expandedLayout = findViewById(R.id.ll_max_header);
        adLayout = findViewById(R.id.ll_adView);
        miniImage = findViewById(R.id.iv_min_song);
        miniPlay = findViewById(R.id.iv_min_play);
        playButton = findViewById(R.id.iv_max_play);
        miniTitle = findViewById(R.id.tv_min_title);
        miniArtist = findViewById(R.id.tv_min_artist);
        songTitle = findViewById(R.id.tv_max_title);
        songArtist = findViewById(R.id.tv_max_artist);
        timeCurrent = findViewById(R.id.tv_time_current);
        timeTotal = findViewById(R.id.tv_time_total);
        ratingBar = findViewById(R.id.rb_max);
        seekBar = findViewById(R.id.seekbar_song);
        volumeBar = findViewById(R.id.seekbar_volume);
        viewPager = findViewById(R.id.viewpager_song);
        favButton = findViewById(R.id.iv_max_fav);
        favButton.setOnClickListener(new FavouriteClickListener(this));
        downloadButton = findViewById(R.id.iv_max_download);
        downloadButton.setOnClickListener(new DownloadClickListener(this));

        pagerAdapter = new ImageLoadOwner();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        slidingPanel.addPanelSlideListener(new SlidingPanelListener(this));
        expandedLayout.setOnClickListener(new BaseActivityClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        // The bar takes the music stream's own index range: if the stream max is 15, the bar runs
        // 0 to 15 and starts at the current stream volume.
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this, audioManager));
        // These nine views all route to onClick below; the per-page play buttons are wired
        // separately by ImageLoadOwner.
        for (int id : new int[]{R.id.ll_min_header, R.id.iv_min_play, R.id.iv_min_next, R.id.iv_max_down, R.id.iv_max_option,
                R.id.iv_max_rate, R.id.iv_max_previous, R.id.iv_max_play, R.id.iv_max_next}) {
            findViewById(id).setOnClickListener(this);
        }

        // Registration is what lets onQueueChange and onPlayerEvent receive posts; onDestroy
        // unregisters to match.
        GlobalBus.getBus().register(this);
        // Defers further setup by 500 ms through DelayedInitRunnable; if the activity is destroyed
        // first, onDestroy removes the pending callback.
        handler.postDelayed(new DelayedInitRunnable(this), 500);
    }

    @Override
    protected void onDestroy() {
        GlobalBus.getBus().unregister(this);
        // A null token removes every pending callback and message, including the once-a-second
        // progress tick and any delayed panel or ad runnables.
        handler.removeCallbacksAndMessages(null);
        // adView exists only if setupPlayer created a banner.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button opens the drawer here instead of navigating up.
        if (item.getItemId() == android.R.id.home) {
            drawer.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void delayedInit() {
        // Only when started with a "playlist_id" extra does it fetch that playlist's songs with
        // "song_by_playlist" and hand the result to PlaylistLoadCallback; without the extra
        // nothing loads.
        String playlistId = getIntent().getStringExtra("playlist_id");
        if (playlistId != null) {
            new SongsSearchTask(new PlaylistLoadCallback(this), methods.request("song_by_playlist", 1, "", playlistId,
                    "", "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        }
    }

    /**
     * Profile and suggestion items are visible only while a user is logged in; LoadDataCallback
     * calls this after MainActivity's startup request.
     */
    public void setupNavigation() {
        navigationView.getMenu().findItem(R.id.nav_profile).setVisible(AppState.isLogged);
        navigationView.getMenu().findItem(R.id.nav_suggest).setVisible(AppState.isLogged);
    }

    /**
     * With an empty queue, the collapsed header fades out and HideOnAnimationEndListener handles
     * the end of the fade. Otherwise the player shows the current queue entry. When banners are
     * on, an AdView is created, attached and loaded, and PanelExpandRunnable is posted 2 s later.
     */
    public void setupPlayer() {
        if (AppState.playQueue.isEmpty()) {
            Animation hide = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            hide.setAnimationListener(new HideOnAnimationEndListener(this));
            collapsedView.startAnimation(hide);
        } else {
            updatePlayer(AppState.playQueue.get(AppState.playPos), AppState.currentListName);
        }
        if (AppState.isBanner) {
            adView = new AdView(this);
            adView.setAdUnitId(AppState.adBanner);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdListener(new BaseAdListener(this));
            adLayout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
            handler.postDelayed(new PanelExpandRunnable(this), 2000);
        }
    }

    /**
     * Showing makes the layout visible before fading it in. Hiding leaves it visible and hands the
     * end of the fade-out to BaseAnimationListener.
     */
    void toggleAdView(boolean show) {
        Animation animation = AnimationUtils.loadAnimation(this, show ? android.R.anim.fade_in : android.R.anim.fade_out);
        if (show) {
            adLayout.setVisibility(View.VISIBLE);
        } else {
            animation.setAnimationListener(new BaseAnimationListener(this));
        }
        adLayout.startAnimation(animation);
    }

    /**
     * Records the list name, rebuilds every pager page and jumps to playPos, then fills the mini
     * header and the full player. The header stays invisible while the panel is expanded.
     */
    public void updatePlayer(Song song, String listName) {
        AppState.currentListName = listName;
        // Because getItemPosition returns POSITION_NONE, this recreates every page, so each page's
        // play button is redrawn for the new playPos.
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(AppState.playPos);
        miniTitle.setText(song.getTitle());
        miniArtist.setText(song.getArtist());
        Picasso.get().load(song.getImageSmall()).placeholder(R.drawable.placeholder_song).into(miniImage);
        updateSongInfo(song);
        collapsedView.setVisibility(isExpand ? View.INVISIBLE : View.VISIBLE);
    }

    void updateSongInfo(Song song) {
        songTitle.setText(song.getTitle());
        songArtist.setText(song.getArtist());
        timeTotal.setText(song.getDuration());
        // The average rating arrives as text and is parsed for the bar, e.g. "3.5" shows three and
        // a half stars.
        ratingBar.setRating(Float.parseFloat(song.getAvgRate()));
        // The star reflects whether this song id is in the local favourites;
        // FavouriteClickListener calls this method after toggling.
        favButton.setImageResource(storageHelper.isSongSaved(song.getId()) ? android.R.drawable.star_big_on : android.R.drawable.star_big_off);
        downloadButton.setVisibility(AppState.isDownload ? View.VISIBLE : View.GONE);
    }

    /**
     * Any Playlist posted on the bus only rebuilds the pager pages. CatSongsLoadCallback posts an
     * empty one after replacing the queue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueueChange(Playlist playlist) {
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Each MessageEvent redraws the player from AppState and sets both play icons from the
     * controller state. The progress tick is restarted only while playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerEvent(MessageEvent event) {
        if (AppState.playQueue.isEmpty()) return;
        updatePlayer(AppState.playQueue.get(AppState.playPos), AppState.currentListName);
        boolean playing = PlayerService.playerController != null && PlayerService.playerController.isPlaying();
        int icon = playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play;
        miniPlay.setImageResource(icon);
        playButton.setImageResource(icon);
        // Removing first keeps a single tick alive; otherwise repeated events would stack several
        // runnables, each reposting every second.
        handler.removeCallbacks(this);
        if (playing) handler.post(this);
    }

    /**
     * Progress tick. At 90000 ms into a 180000 ms song, the bar gets 100*90000/180000 = 50. The
     * clock gets 90000/60000 = 1 and 90000/1000 % 60 = 30, shown as "1:30". The 100L keeps the
     * product in long arithmetic so it cannot overflow int. The tick reposts itself until it is
     * removed.
     */
    @Override
    public void run() {
        int position = PlayerService.playerController.getPosition();
        int duration = methods.parseDuration(AppState.playQueue.get(AppState.playPos).getDuration());
        seekBar.setProgress((int) (100L * position / duration));
        timeCurrent.setText(String.format("%d:%02d", position / 60000, position / 1000 % 60));
        handler.postDelayed(this, 1000);
    }

    /**
     * Uses the song on the visible pager page, which can differ from the playing song after a
     * swipe.
     */
    void showSongInfo() {
        Song song = AppState.playQueue.get(viewPager.getCurrentItem());
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_song_info);
        ((TextView) dialog.findViewById(R.id.tv_info_title)).setText(song.getTitle());
        ((TextView) dialog.findViewById(R.id.tv_info_artist)).setText(song.getArtist());
        ((TextView) dialog.findViewById(R.id.tv_info_desc)).setText(song.getDesc());
        dialog.findViewById(R.id.iv_info_close).setOnClickListener(new DismissDialogClickListener(this));
        currentDialog = dialog;
        dialog.show();
    }

    /**
     * RateClickListener receives the dialog's bar so it can read the chosen value. A "get_rating"
     * request then fills the bar and text with the existing rating while the dialog is open.
     */
    void openRateDialog() {
        dialogRate = new Dialog(this);
        dialogRate.setContentView(R.layout.layout_rating);
        RatingBar rb = dialogRate.findViewById(R.id.rb_add);
        dialogRate.findViewById(R.id.button_rate_submit).setOnClickListener(new RateClickListener(this, rb));
        dialogRate.findViewById(R.id.button_rate_cancel).setOnClickListener(new DialogDismissClickListener(this));
        dialogRate.findViewById(R.id.iv_rate_close).setOnClickListener(new DialogCloseClickListener(this));
        new RatingTask(new RatingResultCallback(this, rb, (TextView) dialogRate.findViewById(R.id.tv_rate)),
                ratingRequest("get_rating", "")).execute();
        currentDialog = dialogRate;
        dialogRate.show();
    }

    /**
     * The progress dialog and the rated song's id go to RatingDialogCallback together with a
     * "rating" request carrying the chosen value.
     */
    void submitRating(String rate) {
        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.loading));
        new RatingTask(new RatingDialogCallback(this, progress, AppState.playQueue.get(viewPager.getCurrentItem()).getId()),
                ratingRequest("rating", rate)).execute();
    }

    /**
     * Both rating calls share this request, sending the device's ANDROID_ID, the visible page's
     * song id, the rate value, and the user id when logged in (empty otherwise). The other slots
     * are left empty.
     */
    String ratingRequest(String method, String rate) {
        return methods.request(method, 0, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
                AppState.playQueue.get(viewPager.getCurrentItem()).getId(), "", "", "", "", "", rate, "", "", "", "", "",
                AppState.isLogged ? AppState.userSession.getId() : "", "", null);
    }

    /**
     * Playback commands are intents whose action names the command; startService delivers to the
     * running PlayerService or starts it.
     */
    void sendAction(String action) {
        Intent intent = new Intent(this, PlayerService.class);
        intent.setAction(action);
        startService(intent);
    }

    @Override
    public void onClick(View view) {
        // Every player control is ignored while the queue is empty.
        if (AppState.playQueue.isEmpty()) return;
        int id = view.getId();
        if (id == R.id.ll_min_header) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            // BaseHideRunnable is queued to run after this click has finished.
            handler.post(new BaseHideRunnable(this));
        } else if (id == R.id.iv_max_down) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            // Collapses now and posts PanelExpandRunnable to run 500 ms later.
            handler.postDelayed(new PanelExpandRunnable(this), 500);
        } else if (id == R.id.iv_max_option) {
            PopupMenu popup = new PopupMenu(this, view);
            popup.getMenuInflater().inflate(R.menu.popup_base, popup.getMenu());
            popup.setOnMenuItemClickListener(new BaseMenuItemClickListener(this));
            popup.show();
        } else if (id == R.id.iv_max_rate) {
            openRateDialog();
        } else if (id == R.id.iv_vp_play) {
            // The tag is the page index set in instantiateItem, so tapping the play button on page
            // 2 makes queue entry 2 current before playing.
            AppState.playPos = (int) view.getTag();
            sendAction(PlayerService.ACTION_PLAY);
        } else if (id == R.id.iv_min_next || id == R.id.iv_max_next) {
            sendAction(PlayerService.ACTION_NEXT);
        } else if (id == R.id.iv_max_previous) {
            sendAction(PlayerService.ACTION_PREVIOUS);
        } else {
            sendAction(PlayerService.ACTION_TOGGLE);
        }
    }

    /**
     * One page per queued song, read straight from AppState.playQueue, so notifyDataSetChanged
     * must follow any change to the queue.
     */
    class ImageLoadOwner extends PagerAdapter {

        @Override
        public int getCount() {
            return AppState.playQueue.size();
        }

        /**
         * Reporting every page as gone makes each notifyDataSetChanged destroy and rebuild all
         * pages.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = getLayoutInflater().inflate(R.layout.layout_viewpager_song, container, false);
            // Tags each page with its index, e.g. position 3 becomes "myview3".
            page.setTag("myview" + position);
            ImageView play = page.findViewById(R.id.iv_vp_play);
            // The play button is hidden on the page of the current song and shown on every other
            // page.
            play.setVisibility(position == AppState.playPos ? View.GONE : View.VISIBLE);
            play.setTag(position);
            play.setOnClickListener(BaseActivity.this);
            // The page's ProgressBar is handed to ImageLoadCallback together with the cover load.
            Picasso.get().load(AppState.playQueue.get(position).getImage()).placeholder(R.drawable.placeholder_song)
                    .into((ImageView) page.findViewById(R.id.iv_vp_song), new ImageLoadCallback(this, (ProgressBar) page.findViewById(R.id.pb_vp)));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
