/*
 * Robolectric tests for the song rating dialog, the player's overflow menu, the report and
 * suggestion screens, settings and the about screen. Every test runs against a server that
 * ApiServer.start launches in setUp. setUp logs out, loads page 1 of all_songs from that server
 * into AppState.playQueue and selects position 2, so each test acts on the same third song. The
 * helpers build the main screen, click views and poll with waitFor. waitFor sleeps and drains the
 * main looper so results that arrive later are delivered before assertions read toasts, views, or
 * the reports and suggestions the server has stored.
 */
package com.briridor.music;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import com.briridor.utils.ApiClient;
import com.briridor.utils.AppState;
import com.briridor.utils.SessionStore;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.common.interfaces.ApiResponseCallback;
import app.common.items.UserSession;
import app.data.model.Song;
import app.main.tasks.LoadDataTask;
import app.music.task.SongsSearchTask;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SongExtrasTest {

    @Before
    public void setUp() throws Exception {
        // ApiClient reads this static URL for every request, so the activities under test talk to
        // the server just started rather than to any other host.
        ApiClient.serverUrl = ApiServer.start();
        // Each test begins logged out; tests that need a user call logIn, and the report and
        // suggestion tests rely on this to reach LoginActivity first.
        AppState.isLogged = false;
        AppState.userSession = null;
        // A synchronous all_songs request for page 1 with every other argument empty; the answer
        // is JSON whose "songs" array becomes the play queue.
        String answer = ApiClient.send(new ApiClient(RuntimeEnvironment.getApplication()).request("all_songs", 1,
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", null));
        AppState.playQueue = SongsSearchTask.parseSongs(new JSONObject(answer).getJSONArray("songs"));
        // Position 2 needs at least three songs on page 1; the rating test later compares with
        // index 2 of a fresh fetch of that same page.
        AppState.playPos = 2;
    }

    /**
     * Tries at most 50 times with a 100 ms sleep each, about five seconds, idling the main looper
     * so posted callbacks run; on timeout it returns quietly and the next assertion is what fails.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    static void logIn() {
        // nanoTime makes the user id differ on each call, so no two logins in a run share an id.
        AppState.userSession = new UserSession("u" + System.nanoTime(), "Tester", "t@example.com", "");
        AppState.isLogged = true;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitForToast() throws InterruptedException {
        // Clearing first keeps a toast from an earlier step from ending the wait at once.
        ShadowToast.reset();
        waitFor(() -> toast() != null);
    }

    /**
     * Builds MainActivity, lets it settle for about two seconds of sleeping and looper idling,
     * then loads the current queue song into the player so its rate and option buttons act on that
     * song.
     */
    static MainActivity panel() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        activity.updatePlayer(AppState.playQueue.get(AppState.playPos), "test");
        return activity;
    }

    @Test
    public void ratingIsSentOnceAndShownAgain() throws Exception {
        logIn();
        MainActivity activity = panel();
        Song song = AppState.playQueue.get(AppState.playPos);
        // The server's count before this rating; a successful rating must raise it by exactly one.
        int total = Integer.parseInt(song.getTotalRate());

        click(activity, R.id.iv_max_rate);
        RatingBar stars = activity.dialogRate.findViewById(R.id.rb_add);
        // The dialog's stars start at 1 for a song this user has not rated yet.
        waitFor(() -> stars.getRating() == 1);
        stars.setRating(0);
        activity.dialogRate.findViewById(R.id.button_rate_submit).performClick();
        // With zero stars the submit is refused at once with select_rating, with no wait, so
        // nothing is sent.
        assertEquals(activity.getString(R.string.select_rating), toast());

        stars.setRating(4);
        activity.dialogRate.findViewById(R.id.button_rate_submit).performClick();
        waitForToast();
        assertEquals("Thanks for rating this song", toast());
        // After the server answers, the song object in the queue is updated in place: count plus
        // one, the user's 4 stars, and the average the server now reports for index 2.
        assertEquals(String.valueOf(total + 1), song.getTotalRate());
        assertEquals("4", song.getUserRating());
        assertEquals(new JSONObject(ApiClient.send(ApiClient.serverUrl + "api?method=all_songs&page=1")).getJSONArray("songs")
                .getJSONObject(AppState.playPos).getString("avg_rate"), song.getAvgRate());

        click(activity, R.id.iv_max_rate);
        RatingBar again = activity.dialogRate.findViewById(R.id.rb_add);
        // Reopening loads the stored rating of 4 and the thanks text, showing the song is marked
        // as rated.
        waitFor(() -> again.getRating() == 4);
        assertEquals(activity.getString(R.string.thanks_for_rating),
                ((TextView) activity.dialogRate.findViewById(R.id.tv_rate)).getText().toString());
        activity.dialogRate.findViewById(R.id.button_rate_submit).performClick();
        waitForToast();
        assertEquals("You have already rated this song", toast());
        // A second submit is refused and leaves the count unchanged, so a rating is counted once.
        assertEquals(String.valueOf(total + 1), song.getTotalRate());

        click(activity, R.id.iv_max_rate);
        RatingBar last = activity.dialogRate.findViewById(R.id.rb_add);
        waitFor(() -> last.getRating() == 4);
        // A loopback address where the connection is expected to fail, which drives the
        // no-internet path.
        ApiClient.serverUrl = "http://127.0.0.1:9/";
        activity.dialogRate.findViewById(R.id.button_rate_submit).performClick();
        waitForToast();
        assertEquals(activity.getString(R.string.err_internet_not_conn), toast());
        // The rate dialog is closed even when the request fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void overflowMenuShowsSongInfoAndOpensReport() throws Exception {
        MainActivity activity = panel();
        // Runs logged out; neither menu item needs a user.
        click(activity, R.id.iv_max_option);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        // The listener is called directly with items looked up by id, instead of clicking rendered
        // popup rows.
        PopupMenu.OnMenuItemClickListener menu = shadowOf(popup).getOnMenuItemClickListener();
        menu.onMenuItemClick(popup.getMenu().findItem(R.id.popup_base_desc));
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals(AppState.playQueue.get(AppState.playPos).getTitle(),
                ((TextView) info.findViewById(R.id.tv_info_title)).getText().toString());
        menu.onMenuItemClick(popup.getMenu().findItem(R.id.popup_base_report));
        // Choosing report starts ReportActivity through an intent recorded by the shadow rather
        // than launched.
        assertEquals(ReportActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reportNeedsTextAndLogInThenIsStored() throws Exception {
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        click(activity, R.id.button_report_submit);
        // Checks run in this order: empty text first, before any login check.
        assertEquals(activity.getString(R.string.enter_report), toast());

        ((EditText) activity.findViewById(R.id.et_report)).setText("Audio stops halfway");
        click(activity, R.id.button_report_submit);
        // With text but no user, a login screen is started instead of sending.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        logIn();
        // The server's report list keeps entries from earlier tests, so the new one is read at the
        // size taken here.
        int before = ApiServer.reports.size();
        click(activity, R.id.button_report_submit);
        waitForToast();
        assertEquals("Report sent", toast());
        assertTrue(activity.isFinishing());
        JSONObject report = ApiServer.reports.get(before);
        // The report carries the id of the current queue song at AppState.playPos.
        assertEquals(AppState.playQueue.get(AppState.playPos).getId(), report.getString("id"));
        assertEquals("Audio stops halfway", report.getString("message"));
    }

    @Test
    public void suggestionChecksFieldsInOrderThenUploadsImage() throws Exception {
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        // Each empty field is reported in turn, title, then description, then image, and only the
        // first missing one is named.
        click(activity, R.id.button_suggest_send);
        assertEquals(activity.getString(R.string.enter_song_title), toast());
        activity.editTextTitle.setText("Night Bus");
        click(activity, R.id.button_suggest_send);
        assertEquals(activity.getString(R.string.enter_song_desc), toast());
        activity.editTextDesc.setText("Please add this one");
        click(activity, R.id.button_suggest_send);
        assertEquals(activity.getString(R.string.select_song_image), toast());

        // The permission is granted before the tap, so the test expects the picker intent to be
        // started.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(activity, R.id.iv_suggest);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Arbitrary bytes that are compared byte for byte later; they need not form a valid image.
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        File picked = File.createTempFile("picked", ".png");
        Files.write(picked.toPath(), image);
        // Delivers the picked file as the picker's result; afterwards imagePath must name a file
        // with exactly these bytes.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertArrayEquals(image, Files.readAllBytes(new File(activity.imagePath).toPath()));

        click(activity, R.id.button_suggest_send);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        logIn();
        // As with reports, earlier suggestions may be stored, so the new one is read at this
        // index.
        int before = ApiServer.suggestions.size();
        click(activity, R.id.button_suggest_send);
        waitForToast();
        assertEquals("Suggestion sent", toast());
        JSONObject stored = ApiServer.suggestions.get(before);
        assertEquals("Night Bus", stored.getString("title"));
        // The server stores a path to the uploaded image, and that file must match the picked
        // bytes.
        assertArrayEquals(image, Files.readAllBytes(new File(stored.getString("image")).toPath()));
        // After a send the form is reset, title and image path emptied, and a dialog is shown.
        assertEquals("", activity.editTextTitle.getText().toString());
        assertEquals("", activity.imagePath);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void settingsSaveToggleConsentClearCacheAndOpenLinks() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SessionStore store = new SessionStore(activity);
        // A separate SessionStore reads the saved value, so the click must persist the toggle, not
        // only change the view.
        boolean on = store.isToggleOn();
        click(activity, R.id.ll_toggle);
        assertEquals(!on, store.isToggleOn());
        ((Switch) activity.findViewById(R.id.switch_consent)).setChecked(true);
        // Switching consent on sets the consent status to PERSONALIZED.
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(activity).getConsentStatus());

        File cached = new File(new File(activity.getCacheDir(), "images"), "a.png");
        cached.getParentFile().mkdirs();
        // 4096 bytes under cache/images, so the shown cache size is no longer zero once
        // updateSettings recomputes it.
        Files.write(cached.toPath(), new byte[4096]);
        activity.updateSettings();
        TextView size = activity.findViewById(R.id.tv_cache_size);
        assertFalse(size.getText().toString().startsWith("0"));
        click(activity, R.id.ll_clear_cache);
        // Clearing removes everything in the cache folder, including the images subfolder, and the
        // label is reset to zero.
        assertEquals(0, activity.getCacheDir().listFiles().length);
        assertTrue(size.getText().toString().startsWith("0"));

        click(activity, R.id.tv_more_apps);
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(activity.getString(R.string.play_more_apps)), more.getData());
        click(activity, R.id.tv_about);
        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsAppDetails() throws Exception {
        // Loads app data from the server with a callback that ignores results; the only effect the
        // test waits for is AppState.about being filled in.
        new LoadDataTask(RuntimeEnvironment.getApplication(), new ApiResponseCallback() {
            public void showProgress() { }

            public void onResponse(String status, String result, String msg) { }
        }).execute();
        waitFor(() -> AppState.about != null);
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The values come from the server's about data that LoadDataTask stored in AppState.about.
        assertEquals("Briridor Music", ((TextView) activity.findViewById(R.id.tv_about_name)).getText().toString());
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_about_version)).getText().toString());
        assertEquals("info@briridor.com", ((TextView) activity.findViewById(R.id.tv_about_email)).getText().toString());
    }
}
