/*
 * Launches one activity against a server started by ApiServer, by default SplashActivity or the
 * class named in the "activity" system property. It lets the activity run for about three seconds
 * of sleeping and main looper idling. Then it prints every visible non-empty text in the
 * activity's window, followed by the latest dialog if one is showing.
 */
package com.briridor.music;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briridor.utils.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;

/** The start command: `mvn -q test -Dtest=Start [-Dactivity=MainActivity]` (see README). */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        ApiClient.serverUrl = ApiServer.start();
        String name = System.getProperty("activity", "SplashActivity");
        // The name is resolved inside com.briridor.music, and asSubclass throws if the class is
        // not an Activity.
        Class<? extends Activity> type = Class.forName("com.briridor.music." + name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        System.out.println("== " + name + " shows:");
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog:");
            print(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Depth first, in child order; an invisible view returns before its children, so a hidden
     * layout hides its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
