/*
 * Shows the about screen. It wraps the context for Calligraphy fonts and colours the window, then
 * copies each field of the shared AboutInfo held in AppState into its own TextView.
 */
package com.briridor.music;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.briridor.utils.ApiClient;
import com.briridor.utils.AppState;

import app.data.model.AboutInfo;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here lets Calligraphy apply its configured fonts to every view
        // this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // A throwaway ApiClient is built only for its window-colour step; no request is made here.
        new ApiClient(this).applyWindowColor(getWindow());

        // Reads the shared AboutInfo straight from AppState, so it must already be filled before
        // this activity starts.
        AboutInfo about = AppState.about;
        ((TextView) findViewById(R.id.tv_about_name)).setText(about.getName());
        ((TextView) findViewById(R.id.tv_about_version)).setText(about.getVersion());
        ((TextView) findViewById(R.id.tv_about_author)).setText(about.getAuthor());
        ((TextView) findViewById(R.id.tv_about_contact)).setText(about.getContact());
        ((TextView) findViewById(R.id.tv_about_email)).setText(about.getEmail());
        ((TextView) findViewById(R.id.tv_about_website)).setText(about.getWebsite());
        ((TextView) findViewById(R.id.tv_about_desc)).setText(about.getDesc());
        ((TextView) findViewById(R.id.tv_about_privacy)).setText(about.getPrivacy());
    }
}
