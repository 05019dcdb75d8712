/*
 * Builds the settings screen, with a stored on/off toggle, an ad-consent switch and the cache
 * size. updateSettings reads all three from their sources into the views. The switches and the
 * rows (toggle, clear cache, more apps, about) get their own listener classes.
 */
package com.briridor.music;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.widget.Switch;
import android.widget.TextView;

import com.briridor.utils.ApiClient;
import com.briridor.utils.SessionStore;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SettingActivity extends AppCompatActivity {

    SessionStore sharedPref;
    /**
     * Measures and clears the app cache directory, and reports back through
     * SettingRefreshCallback.
     */
    CacheClearHelper clearHelper;
    Switch switchToggle, switchConsent;
    TextView textViewCacheSize;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        new ApiClient(this).applyWindowColor(getWindow());
        sharedPref = new SessionStore(this);
        clearHelper = new CacheClearHelper(getCacheDir(), new SettingRefreshCallback(this));

        switchToggle = (Switch) findViewById(R.id.switch_toggle);
        switchConsent = (Switch) findViewById(R.id.switch_consent);
        textViewCacheSize = (TextView) findViewById(R.id.tv_cache_size);
        // Runs before any listeners are attached, so these first setChecked calls do not trigger
        // the toggle or consent handlers. Later calls to updateSettings would trigger them.
        updateSettings();

        switchToggle.setOnCheckedChangeListener(new SettingToggleListener(this));
        switchConsent.setOnCheckedChangeListener(new ConsentToggleListener(this));
        findViewById(R.id.ll_toggle).setOnClickListener(new SettingClickListener(this));
        findViewById(R.id.ll_clear_cache).setOnClickListener(new ClearClickListener(this));
        findViewById(R.id.tv_more_apps).setOnClickListener(new MoreAppsClickListener(this));
        findViewById(R.id.tv_about).setOnClickListener(new OpenAboutClickListener(this));
    }

    void onSettingClick() {
        // Flipping the switch fires its change listener, so a tap on the row and a tap on the
        // switch take the same path.
        switchToggle.setChecked(!switchToggle.isChecked());
    }

    void updateSettings() {
        switchToggle.setChecked(sharedPref.isToggleOn());
        // The switch is on only when consent is PERSONALIZED, and any other status shows it off.
        switchConsent.setChecked(ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.PERSONALIZED);
        // Turns the byte count from clearHelper into a short human-readable size string.
        textViewCacheSize.setText(Formatter.formatShortFileSize(this, clearHelper.size()));
    }
}
