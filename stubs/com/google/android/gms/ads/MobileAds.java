// Stand-in for the Google Mobile Ads set-up: remembers the app id; there is no ad service to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}
