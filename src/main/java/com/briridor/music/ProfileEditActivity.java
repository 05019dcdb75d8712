/*
 * Provides an edit form for the current user's profile, prefilled from AppState.userSession.
 * validate checks the fields in a fixed order and puts the error and focus on the first one that
 * fails. updateProfile sends the form values and user id as an "edit_profile" request with
 * ProfileEditCallback as receiver, or shows a toast when offline. updateUserData saves the session
 * through SessionStore and keeps the stored remember flag.
 */
package com.briridor.music;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.Toast;

import com.briridor.utils.ApiClient;
import com.briridor.utils.AppState;
import com.briridor.utils.SessionStore;

import shared.core.asynctask.ApiResponseTask;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ProfileEditActivity extends AppCompatActivity {

    EditText editTextName, editTextEmail, editTextPassword, editTextPhone;
    ProgressDialog progressDialog;
    ApiClient methods;
    SessionStore sharedPref;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);

        methods = new ApiClient(this);
        methods.applyWindowColor(getWindow());
        sharedPref = new SessionStore(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        // Not cancelable, so the dialog stays up until code dismisses it and the user cannot back
        // out while a request runs.
        progressDialog.setCancelable(false);

        editTextName = (EditText) findViewById(R.id.et_prof_name);
        editTextEmail = (EditText) findViewById(R.id.et_prof_email);
        editTextPassword = (EditText) findViewById(R.id.et_prof_password);
        editTextPhone = (EditText) findViewById(R.id.et_prof_phone);

        // Only name, email and phone are prefilled, and the password field starts empty.
        editTextName.setText(AppState.userSession.getName());
        editTextEmail.setText(AppState.userSession.getEmail());
        editTextPhone.setText(AppState.userSession.getPhone());

        findViewById(R.id.button_prof_save).setOnClickListener(new ProfileEditSaveClickListener(this));
    }

    /**
     * Only the first failing check is flagged. Email is not trimmed: "ab.c" fails for having no @,
     * and "a b@c" fails for containing a space. An empty password passes here, and only a trailing
     * space is rejected. Phone is not checked.
     */
    boolean validate() {
        String email = editTextEmail.getText().toString();
        if (editTextName.getText().toString().trim().isEmpty()) {
            editTextName.setError(getString(R.string.cannot_empty));
            editTextName.requestFocus();
        } else if (!email.contains("@") || email.contains(" ")) {
            editTextEmail.setError(getString(R.string.error_invalid_email));
            editTextEmail.requestFocus();
        } else if (editTextPassword.getText().toString().endsWith(" ")) {
            editTextPassword.setError(getString(R.string.pass_end_space));
            editTextPassword.requestFocus();
        } else {
            return true;
        }
        return false;
    }

    void updateProfile() {
        if (methods.isNetworkAvailable()) {
            // Email, password, name and phone go into fixed argument slots, followed by the user
            // id. An empty password field is sent as an empty string.
            new ApiResponseTask(new ProfileEditCallback(this), methods.request("edit_profile", 0, "", "", "", "", "",
                    "", "", "", "", editTextEmail.getText().toString(), editTextPassword.getText().toString(),
                    editTextName.getText().toString(), editTextPhone.getText().toString(),
                    AppState.userSession.getId(), "", null)).execute();
        } else {
            Toast.makeText(this, getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the saved password when the field is left empty: "" stores getSavedPassword(), while
     * "pw1" stores "pw1". The remember flag is read back and saved unchanged.
     */
    void updateUserData() {
        String password = editTextPassword.getText().toString();
        sharedPref.saveSession(AppState.userSession, sharedPref.isRemembered(),
                password.isEmpty() ? sharedPref.getSavedPassword() : password);
    }
}
