/*
 * Screen where a user enters an email to ask for a password reset. onCreate builds the themed
 * toolbar, the progress dialog and the styled send button, and gives the button a
 * SendResetClickListener holding this activity. sendResetRequest reads the email field at call
 * time and runs a ForgotPasswordTask, whose ForgotPasswordResultHandler reaches back into
 * progressDialog to show and dismiss it, so onCreate must have run first.
 */
package com.briridor.music;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briridor.utils.ApiClient;
import com.briridor.utils.SessionStore;

import shared.core.asynctask.ForgotPasswordTask;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ForgotPasswordActivity extends AppCompatActivity {

    Toolbar toolbar;
    EditText emailInput;
    Button sendButton;
    ProgressDialog progressDialog;

    SessionStore sessionStore;
    ApiClient appHelper;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets the font library apply its typefaces to
        // views inflated by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgotpass);

        ///////INITIALIZING
        toolbar = (Toolbar) findViewById(R.id.toolbar_forgostpass);
        appHelper = new ApiClient(this);

        //////Coloring
        appHelper.applyWindowColor(getWindow());
        appHelper.applyWindowStyle(getWindow());

        /////Toolbar
        setSupportActionBar(toolbar);
        // Enables the toolbar's up arrow; its clicks arrive as android.R.id.home in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ///Add progress
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));

        ////color tint
        ImageView iv = (ImageView)findViewById(R.id.iv);
        iv.setColorFilter(Color.RED);

        //Design
        TextView tv = (TextView)findViewById(R.id.tv);
        sendButton = (Button)findViewById(R.id.button_forgot_send);
        emailInput = (EditText) findViewById(R.id.et_forgot_email);

        tv.setTypeface(tv.getTypeface(), Typeface.BOLD);


        //Initialize variable
        sessionStore = new SessionStore(this);

        //*************Buttons
        /////Send Button
        sendButton.setBackground(appHelper.createButtonBackground(getResources().getColor(R.color.colorPrimary)));
        sendButton.setTypeface(sendButton.getTypeface(), Typeface.BOLD);
        sendButton.setOnClickListener(new SendResetClickListener(this));
    }

    /**
     * Only the email slot of the positional request is filled; every other argument is empty, zero
     * or null for the forgot_pass action.
     */
    void sendResetRequest(){

        ForgotPasswordTask forgot = new ForgotPasswordTask
                (new ForgotPasswordResultHandler(this), appHelper.request("forgot_pass", 0, "", "", "", "",
                        "", "", "","", "", emailInput.getText().toString(), "",
                        "", "", "", "", null));
        forgot.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // The up arrow behaves like the back key and closes this screen.
                onBackPressed();
                return true;
        }


        return super.onOptionsItemSelected(item);
    }

}
