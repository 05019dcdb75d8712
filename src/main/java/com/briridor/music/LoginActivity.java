/*
 * Login screen that checks the email and password fields locally, then sends them to the server
 * through LoginTask. onCreate locks tablets and TV devices to landscape, styles the widgets,
 * prefills saved credentials when the session store is remembered, and wires five click listeners
 * that call back into this activity's package-private fields and methods. LoginResultHandler later
 * reads emailInput, passwordInput, rememberMeBox, sessionStore, loginSource and progressDialog, so
 * these must be set by onCreate before any login result arrives.
 */
package com.briridor.music;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.briridor.utils.ApiClient;
import com.briridor.utils.SessionStore;

import cn.refactor.library.SmoothCheckBox;

import io.fabric.sdk.android.Fabric;
import shared.core.asynctask.LoginTask;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LoginActivity extends AppCompatActivity {

    //Setup Variables
    Button loginButton, skipButton;
    EditText emailInput, passwordInput;
    LinearLayout rememberMeLayout;
    SmoothCheckBox rememberMeBox;
    TextView signupLink, forgotPasswordLink;


    ProgressDialog progressDialog;
    ApiClient appHelper;
    SessionStore sessionStore;

    /**
     * Holds the intent's "from" extra after onCreate; LoginResultHandler compares it to "app" to
     * decide whether to start MainActivity after a successful login.
     */
    String loginSource = "";

    /**
     * Counts a device as a tablet only when its screen layout is LARGE and its density is default,
     * medium, high, TV or xhigh; for example a large screen at xxhigh density returns false, and a
     * non-large screen returns false without reading metrics.
     */
    private boolean isTabletDevice(Context activityContext) {

        boolean device_large;
        device_large = ((activityContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);

        if (device_large) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity)activityContext).getWindowManager().getDefaultDisplay()
                    .getMetrics(metrics);
            int densityDpi = metrics.densityDpi;
            if (densityDpi==DisplayMetrics.DENSITY_DEFAULT
                    ||densityDpi==DisplayMetrics.DENSITY_HIGH
                    ||densityDpi==DisplayMetrics.DENSITY_MEDIUM
                    ||densityDpi==DisplayMetrics.DENSITY_TV
                    ||densityDpi==DisplayMetrics.DENSITY_XHIGH) {
                device_large = true;
            } else {
                device_large = false;
            }
        }
        return device_large;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        ///Crash report
        Fabric.with(this, new Crashlytics());

        loginSource = getIntent().getStringExtra("from");

        //dynamically set screen orientation
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);

        // Both checks can request landscape, so a TV is locked to landscape even when it fails the
        // tablet test.
        if (isTabletDevice(this)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if(uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        //Initializing
        sessionStore = new SessionStore(this);
        appHelper = new ApiClient(this);

        //Coloring
        appHelper.applyWindowColor(getWindow());
        appHelper.applyWindowStyle(getWindow());

        ///Add progress
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        // The non-cancelable dialog stays up until LoginResultHandler dismisses it.
        progressDialog.setCancelable(false);

        //CheckBox
        rememberMeLayout = (LinearLayout) findViewById(R.id.ll_checkbox);
        rememberMeBox = (SmoothCheckBox) findViewById(R.id.cb_rememberme);

        //*************Inputs
        emailInput = (EditText)findViewById(R.id.et_login_email);
        passwordInput = (EditText) findViewById(R.id.et_login_password);

        /////Login Button
        loginButton = (Button) findViewById(R.id.button_login);
        skipButton = (Button) findViewById(R.id.button_skip);
        signupLink = (TextView)findViewById(R.id.tv_login_signup);

        forgotPasswordLink = (TextView)findViewById(R.id.tv_forgotpass);

        loginButton.setBackground(appHelper.createButtonBackground
                (getResources().getColor(R.color.colorPrimary)));

        skipButton.setBackground(appHelper.createButtonBackground(Color.WHITE));
        skipButton.setTextColor(getResources().getColor(R.color.colorPrimary));

        TextView tv = (TextView)findViewById(R.id.tv);
        tv.setTypeface(tv.getTypeface(), Typeface.BOLD);

        forgotPasswordLink.setTypeface(forgotPasswordLink.getTypeface(), Typeface.BOLD);
        signupLink.setTypeface(signupLink.getTypeface(), Typeface.BOLD);
        loginButton.setTypeface(loginButton.getTypeface(), Typeface.BOLD);
        skipButton.setTypeface(skipButton.getTypeface(), Typeface.BOLD);

        // Restores the saved email and password so a remembered user can submit without retyping.
        if (sessionStore.isRemembered()){
            emailInput.setText(sessionStore.getSavedEmail());
            passwordInput.setText(sessionStore.getSavedPassword());
        }

        ///Click Listeners
        rememberMeLayout.setOnClickListener(new RememberMeClickListener(this));
        skipButton.setOnClickListener(new SkipLoginClickListener(this));
        signupLink.setOnClickListener(new RegisterClickListener(this));
        forgotPasswordLink.setOnClickListener(new ForgotPasswordClickListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
    }

    private boolean isValidEmail(String email){
        if (email.contains("@") && !email.contains(" ")){
            return true;
        }
        return false;
    }

    private boolean isNotEmpty(String password){
        if (password.length() > 0){
            return true;
        }else {
            return false;
        }
    }

    void attemptLogin(){
        // Clears errors from a previous attempt so only this attempt's problems are shown.
        emailInput.setError(null);
        passwordInput.setError(null);

        //store values
        String email = emailInput.getText().toString();
        String password = passwordInput.getText().toString();

        boolean cancel = false;
        View focusView = null;

        if (!isNotEmpty(password)){
            passwordInput.setError(getString(R.string.error_password_sort));
            focusView = passwordInput;
            cancel = true;
        }

        // An empty password never ends with a space, so at most one password error applies; a
        // password of " " passes the empty check and gets the trailing-space message.
        if (passwordInput.getText().toString().endsWith(" ")){
            passwordInput.setError(getString(R.string.pass_end_space));
            focusView = passwordInput;
            cancel = true;
        }

        //check for valid email
        if (TextUtils.isEmpty(email)){
            emailInput.setError(getString(R.string.cannot_empty));
            focusView = emailInput;
            cancel = true;
        } else if (!isValidEmail(email)){
            emailInput.setError(getString(R.string.error_invalid_email));
            focusView = emailInput;
            cancel = true;
        }

        // focusView is non-null whenever cancel is true, since every branch that sets cancel also
        // sets focusView.
        if (cancel){
            focusView.requestFocus();
        } else {
            //perform login
            performLogin();
        }
    }

    private void performLogin() {
        // Without a network connection no task is started and only a toast is shown.
        if (appHelper.isNetworkAvailable()){
            // Email and password are read again from the fields into the positional request for
            // the user_login action, with every other slot empty, zero or null.
            LoginTask fetchToken = new LoginTask(new LoginResultHandler
                    (this), appHelper.request("user_login", 0, "",
                    "", "", "", "", "",
                    "", "", "", emailInput.getText().toString(), passwordInput.getText().toString(),
                    "", "", "", "", null));
            fetchToken.execute();
        }else {
            Toast.makeText(this, getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
        }
    }

    void openMainActivity(){
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP drops activities above an existing MainActivity, and finish removes this
        // screen so back does not return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}
