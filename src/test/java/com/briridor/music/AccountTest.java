/*
 * Robolectric tests drive the login, registration, password-reset, profile and logout screens
 * against a local API server that setUp starts before each test. Each test builds an activity,
 * types into its fields, clicks its buttons and then checks field errors, toasts, the next started
 * activity and the shared AppState. Replies from the server arrive asynchronously, so the tests
 * poll with waitFor until the expected change shows. AppState is static and shared across tests,
 * so setUp clears the login flag and session before each one.
 */
package com.briridor.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.briridor.utils.ApiClient;
import com.briridor.utils.AppState;
import com.briridor.utils.SessionStore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.common.items.UserSession;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        // Points ApiClient at the server started here, so every request in the test, whether from
        // a screen or from registerOnServer, reaches it.
        ApiClient.serverUrl = ApiServer.start();
        AppState.isLogged = false;
        AppState.userSession = null;
    }

    /**
     * Checks the condition up to 50 times, 100 ms apart, which is about 5 seconds at most. Between
     * checks it runs the queued main-looper tasks so that server callbacks posted to the UI thread
     * get delivered. On timeout it returns without failing, and the assertion that follows then
     * reports the problem.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Builds an address from System.nanoTime so that tests which register or look up an account
     * use an address not already known to the server.
     */
    static String freshEmail() {
        return "u" + System.nanoTime() + "@example.com";
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    /**
     * Registers an account through ApiClient without going through the UI, with password "secret"
     * and name "Test User". It reads the new id from the first entry of the reply's "users" array
     * and throws a JSON exception if the reply has no such entry.
     */
    static String registerOnServer(String email) throws Exception {
        String answer = ApiClient.send(new ApiClient(RuntimeEnvironment.getApplication()).request("user_register", 0,
                "", "", "", "", "", "", "", "", "", email, "secret", "Test User", "555", "", "", null));
        return new JSONObject(answer).getJSONArray("users").getJSONObject(0).getString("id");
    }

    /**
     * Returns false when no toast has been shown, because equals is called on the resource string
     * and a null toast text never matches it.
     */
    static boolean toastIs(Activity activity, int string) {
        return activity.getString(string).equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginChecksFields() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String empty = activity.getString(R.string.cannot_empty);
        String invalid = activity.getString(R.string.error_invalid_email);
        activity.findViewById(R.id.button_login).performClick();
        assertEquals(empty, error(activity, R.id.et_login_email));
        type(activity, R.id.et_login_email, "demo.example.com");
        activity.findViewById(R.id.button_login).performClick();
        assertEquals(invalid, error(activity, R.id.et_login_email));
        type(activity, R.id.et_login_email, "demo @example.com");
        activity.findViewById(R.id.button_login).performClick();
        assertEquals(invalid, error(activity, R.id.et_login_email));
        type(activity, R.id.et_login_email, "demo@example.com");
        type(activity, R.id.et_login_password, "demo123 ");
        activity.findViewById(R.id.button_login).performClick();
        assertNull(error(activity, R.id.et_login_email));
        assertEquals(activity.getString(R.string.pass_end_space), error(activity, R.id.et_login_password));
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void loginRemembersAndRefusesWrongPassword() throws Exception {
        // The intent carries a "from" extra, so the activity starts with that extra present. The
        // wrong password must produce the mismatch toast and leave the user logged out.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("from", "")).setup().get();
        type(activity, R.id.et_login_email, "demo@example.com");
        type(activity, R.id.et_login_password, "wrong");
        activity.findViewById(R.id.button_login).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(toastIs(activity, R.string.email_pass_nomatch));
        assertFalse(AppState.isLogged);

        type(activity, R.id.et_login_password, "demo123");
        // Clicking this row turns on "remember me", which the second LoginActivity below relies on
        // when it comes up with the email and password already filled in.
        activity.findViewById(R.id.ll_checkbox).performClick();
        activity.findViewById(R.id.button_login).performClick();
        waitFor(() -> AppState.isLogged);
        // The demo account on the server has id "1". A successful login finishes this screen and
        // opens MainActivity.
        assertEquals("1", AppState.userSession.getId());
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("demo@example.com", ((EditText) next.findViewById(R.id.et_login_email)).getText().toString());
        assertEquals("demo123", ((EditText) next.findViewById(R.id.et_login_password)).getText().toString());
    }

    @Test
    public void registerChecksFieldsThenRegisters() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.findViewById(R.id.button_register).performClick();
        assertEquals(activity.getString(R.string.cannot_empty), error(activity, R.id.et_regis_name));
        type(activity, R.id.et_regis_name, "New User");
        activity.findViewById(R.id.button_register).performClick();
        assertEquals(activity.getString(R.string.cannot_empty), error(activity, R.id.et_regis_email));
        type(activity, R.id.et_regis_email, "new user@example.com");
        activity.findViewById(R.id.button_register).performClick();
        assertEquals(activity.getString(R.string.error_invalid_email), error(activity, R.id.et_regis_email));
        String email = freshEmail();
        type(activity, R.id.et_regis_email, email);
        activity.findViewById(R.id.button_register).performClick();
        assertEquals(activity.getString(R.string.cannot_empty), error(activity, R.id.et_regis_password));
        type(activity, R.id.et_regis_password, "secret ");
        activity.findViewById(R.id.button_register).performClick();
        assertEquals(activity.getString(R.string.pass_end_space), error(activity, R.id.et_regis_password));

        type(activity, R.id.et_regis_password, "secret");
        activity.findViewById(R.id.button_register).performClick();
        // A successful registration finishes the screen, shows the success toast and opens
        // LoginActivity.
        waitFor(activity::isFinishing);
        assertTrue(toastIs(activity, R.string.register_success));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A second form that reuses the address just registered must get the "already registered"
        // error from the server on the email field. Cancel then closes the form.
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again, R.id.et_regis_name, "Other");
        type(again, R.id.et_regis_email, email);
        type(again, R.id.et_regis_password, "secret");
        again.findViewById(R.id.button_register).performClick();
        waitFor(() -> error(again, R.id.et_regis_email) != null);
        assertEquals(again.getString(R.string.email_already_regis), error(again, R.id.et_regis_email));
        again.findViewById(R.id.button_regis_cancel).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void forgotPasswordAnswersKnownAndUnknownEmail() throws Exception {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(activity, R.id.et_forgot_email, "demo@example.com");
        activity.findViewById(R.id.button_forgot_send).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(toastIs(activity, R.string.email_newpass));
        // Clears the recorded toast so that the second waitFor does not return at once on the
        // toast from the known address.
        ShadowToast.reset();
        type(activity, R.id.et_forgot_email, freshEmail());
        activity.findViewById(R.id.button_forgot_send).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(toastIs(activity, R.string.email_notfound));
    }

    @Test
    public void profileLoadsAndSavesEdits() throws Exception {
        // The session starts with an empty name, so the "Test User" shown on the profile can only
        // have come from the server's record for the new id.
        String email = freshEmail();
        AppState.userSession = new UserSession(registerOnServer(email), "", email, "");
        AppState.isLogged = true;
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView name = profile.findViewById(R.id.tv_prof_name);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("Test User", name.getText().toString());

        profile.findViewById(R.id.button_prof_edit).performClick();
        assertEquals(ProfileEditActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        // The demo account already uses this address, so saving must fail with the "already
        // registered" error and leave the edit screen open.
        type(edit, R.id.et_prof_email, "demo@example.com");
        edit.findViewById(R.id.button_prof_save).performClick();
        waitFor(() -> error(edit, R.id.et_prof_email) != null);
        assertEquals(edit.getString(R.string.email_already_regis), error(edit, R.id.et_prof_email));

        type(edit, R.id.et_prof_email, email);
        type(edit, R.id.et_prof_name, "Renamed");
        edit.findViewById(R.id.button_prof_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals("Renamed", AppState.userSession.getName());
        // Asks the server for the stored profile directly, to confirm that the rename was saved on
        // the server and not only in the local session.
        String stored = ApiClient.send(new ApiClient(edit).request("user_profile", 0, "", "", "", "", "", "", "", "",
                "", "", "", "", "", AppState.userSession.getId(), "", null));
        assertEquals("Renamed", new JSONObject(stored).getJSONArray("users").getJSONObject(0).getString("name"));
    }

    @Test
    public void unknownProfileLogsOut() throws Exception {
        // No account on the server is expected to have this id. Loading the profile should show
        // the invalid-user message, clear the session and close the screen.
        AppState.userSession = new UserSession("999999", "Ghost", "ghost@example.com", "");
        AppState.isLogged = true;
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitFor(() -> !AppState.isLogged);
        assertEquals(profile.getString(R.string.invalid_user),
                ((TextView) profile.findViewById(R.id.tv_empty_msg)).getText().toString());
        assertNull(AppState.userSession);
        assertTrue(profile.isFinishing());
    }

    @Test
    public void logoutClearsSession() {
        // While the user is logged in, the nav_login drawer item acts as logout. The session is
        // saved as remembered beforehand so the test can check that logout also clears the
        // remembered credentials.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SessionStore store = new SessionStore(activity);
        AppState.userSession = new UserSession("1", "Demo", "demo@example.com", "");
        store.saveSession(AppState.userSession, true, "demo123");
        store.setLoggedIn(true);
        AppState.isLogged = true;
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.nav_login));
        assertFalse(AppState.isLogged);
        assertNull(AppState.userSession);
        assertFalse(store.isRemembered());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
