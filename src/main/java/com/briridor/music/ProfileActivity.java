/*
 * Displays the signed-in user's name, email and phone, taken from AppState.userSession. onCreate
 * starts a "user_profile" request whose result goes to ProfileUpdateCallback, or shows a
 * not-connected message when offline. onResume redraws the profile when the shared
 * AppState.isProfileUpdated flag is set. setEmpty switches between the profile block and the
 * message view.
 */
package com.briridor.music;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.briridor.utils.ApiClient;
import com.briridor.utils.AppState;

import shared.core.asynctask.ApiResponseTask;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ProfileActivity extends AppCompatActivity {

    TextView textViewName, textViewEmail, textViewPhone, textViewEmpty;
    View layoutProfile;
    ProgressDialog progressDialog;
    ApiClient methods;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that the Calligraphy font substitution applies to this
        // activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        methods = new ApiClient(this);
        methods.applyWindowColor(getWindow());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));

        layoutProfile = findViewById(R.id.ll_profile);
        textViewName = (TextView) findViewById(R.id.tv_prof_name);
        textViewEmail = (TextView) findViewById(R.id.tv_prof_email);
        textViewPhone = (TextView) findViewById(R.id.tv_prof_phone);
        textViewEmpty = (TextView) findViewById(R.id.tv_empty_msg);

        findViewById(R.id.button_prof_edit).setOnClickListener(new ProfileOpenEditClickListener(this));

        if (methods.isNetworkAvailable()) {
            // The request arguments are positional, and apart from the method name and page only
            // the current user id is filled in.
            new ApiResponseTask(new ProfileUpdateCallback(this), methods.request("user_profile", 0, "", "", "", "",
                    "", "", "", "", "", "", "", "", "", AppState.userSession.getId(), "", null)).execute();
        } else {
            // When offline, the profile block is hidden and the not-connected text is shown in its
            // place.
            setEmpty(false, getString(R.string.err_internet_not_conn));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before drawing, so a later resume does not redraw again unless
        // something sets it anew.
        if (AppState.isProfileUpdated) {
            AppState.isProfileUpdated = false;
            showProfile();
        }
    }

    /**
     * Reads the in-memory session rather than a server response, so it shows whatever the session
     * currently holds.
     */
    void showProfile() {
        textViewName.setText(AppState.userSession.getName());
        textViewEmail.setText(AppState.userSession.getEmail());
        textViewPhone.setText(AppState.userSession.getPhone());
        setEmpty(true, "");
    }

    /**
     * Passing true shows the profile and hides the message view, and false does the opposite.
     * showProfile calls this with an empty message, which clears any earlier error text.
     */
    void setEmpty(boolean hasProfile, String message) {
        layoutProfile.setVisibility(hasProfile ? View.VISIBLE : View.GONE);
        textViewEmpty.setVisibility(hasProfile ? View.GONE : View.VISIBLE);
        textViewEmpty.setText(message);
    }
}
