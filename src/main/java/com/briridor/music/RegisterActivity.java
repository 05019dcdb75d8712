/*
 * Collects name, email, password and phone for a new account. The submit and cancel buttons get
 * their own listener classes. validate checks the fields in order and flags only the first
 * problem. register sends a "user_register" request built from the form values with
 * RegisterCallback as receiver, or shows a toast when the device has no network.
 */
package com.briridor.music;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.Toast;

import com.briridor.utils.ApiClient;

import shared.core.asynctask.ApiResponseTask;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RegisterActivity extends AppCompatActivity {

    EditText editTextName, editTextEmail, editTextPassword, editTextPhone;
    ProgressDialog progressDialog;
    ApiClient methods;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        methods = new ApiClient(this);
        methods.applyWindowColor(getWindow());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        // Non-cancelable, so a registration in progress cannot be dismissed by the user.
        progressDialog.setCancelable(false);

        editTextName = (EditText) findViewById(R.id.et_regis_name);
        editTextEmail = (EditText) findViewById(R.id.et_regis_email);
        editTextPassword = (EditText) findViewById(R.id.et_regis_password);
        editTextPhone = (EditText) findViewById(R.id.et_regis_phone);

        findViewById(R.id.button_register).setOnClickListener(new RegisterSubmitClickListener(this));
        findViewById(R.id.button_regis_cancel).setOnClickListener(new RegisterCancelClickListener(this));
    }

    /**
     * Stricter than the profile edit check: an empty email or password gets the "cannot be empty"
     * error before any format check. Only the name is trimmed, so " a@b" fails the space test.
     * "a@b" with password "pw" returns true.
     */
    boolean validate() {
        String email = editTextEmail.getText().toString();
        String password = editTextPassword.getText().toString();
        if (editTextName.getText().toString().trim().isEmpty()) {
            editTextName.setError(getString(R.string.cannot_empty));
            editTextName.requestFocus();
        } else if (email.isEmpty()) {
            editTextEmail.setError(getString(R.string.cannot_empty));
            editTextEmail.requestFocus();
        } else if (!email.contains("@") || email.contains(" ")) {
            editTextEmail.setError(getString(R.string.error_invalid_email));
            editTextEmail.requestFocus();
        } else if (password.isEmpty()) {
            editTextPassword.setError(getString(R.string.cannot_empty));
            editTextPassword.requestFocus();
        } else if (password.endsWith(" ")) {
            editTextPassword.setError(getString(R.string.pass_end_space));
            editTextPassword.requestFocus();
        } else {
            return true;
        }
        return false;
    }

    void register() {
        if (methods.isNetworkAvailable()) {
            // The user-id slot is left empty because no account exists yet, and the form values
            // fill the same slots that profile editing uses.
            new ApiResponseTask(new RegisterCallback(this), methods.request("user_register", 0, "", "", "", "", "", "", "", "", "",
                    editTextEmail.getText().toString(), editTextPassword.getText().toString(),
                    editTextName.getText().toString(), editTextPhone.getText().toString(), "", "", null)).execute();
        } else {
            // When offline, only a toast is shown and no request is made.
            Toast.makeText(this, getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
        }
    }
}
