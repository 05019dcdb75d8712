/*
 * Maps a toggle switch to the ad consent status stored by ConsentInformation: checked sets
 * personalized, unchecked sets non-personalized.
 */
package com.briridor.music;

import android.widget.CompoundButton;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

class ConsentToggleListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity activity;

    ConsentToggleListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean consentStatus) {
        // The boolean is the new checked state; the SettingActivity serves as the Context that
        // ConsentInformation.getInstance needs.
        if(consentStatus){
            ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.PERSONALIZED);
        } else {
            ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        }
    }
}
