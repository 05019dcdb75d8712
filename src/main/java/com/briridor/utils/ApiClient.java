/*
 * Builds and sends the app's HTTP API calls and bundles small helpers for screens. request turns a
 * method name and a fixed list of named arguments into a URL, and send performs it, switching to a
 * POST with a file body when the URL carries a file parameter. parseItems turns a JSON array into
 * typed items through an ItemFactory. The rest covers connectivity, Base64, grid and time
 * arithmetic, ads, window styling, and the login and logout flow, which also clears AppState and
 * SessionStore.
 */
package com.briridor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Window;
import android.widget.LinearLayout;

import com.briridor.music.LoginActivity;
import com.briridor.music.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.callback.ItemClickCallback;

public class ApiClient {
    /**
     * Read from the music.server system property, with a local default; request appends "api?..."
     * directly, so the value must end with a slash.
     */
    public static String serverUrl = System.getProperty("music.server", "http://127.0.0.1:8080/");

    /**
     * Index i names the i-th entry of the values array in request, so the two arrays must keep the
     * same order and length.
     */
    private static final String[] PARAM_NAMES = {"device_id", "id", "search_text", "type", "cat_id", "album_id",
            "artist_id", "rate", "comment", "email", "password", "name", "phone", "user_id", "message", "file"};

    private final Context context;
    /**
     * Null when the one-argument constructor is used; handleClick needs the two-argument
     * constructor.
     */
    private ItemClickCallback callback;

    public interface ItemFactory<T> {
        T create(String id, String name, String image);
    }

    public ApiClient(Context context) {
        this.context = context;
    }

    public ApiClient(Context context, ItemClickCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public String request(String method, int page, String deviceId, String id, String searchText, String type,
                          String catId, String albumId, String artistId, String rate, String comment, String email,
                          String password, String name, String phone, String userId, String message, File file) {
        String[] values = {deviceId, id, searchText, type, catId, albumId, artistId, rate, comment, email, password,
                name, phone, userId, message, file == null ? null : file.getAbsolutePath()};
        // Example: request("song_by_playlist", 1, "", "42", empty strings..., null) gives
        // serverUrl + "api?method=song_by_playlist&page=1&id=42"; null or empty values are skipped
        // and the rest are URL-encoded.
        StringBuilder url = new StringBuilder(serverUrl).append("api?method=").append(URLEncoder.encode(method, StandardCharsets.UTF_8))
                .append("&page=").append(page);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null && !values[i].isEmpty()) {
                url.append('&').append(PARAM_NAMES[i]).append('=').append(URLEncoder.encode(values[i], StandardCharsets.UTF_8));
            }
        }
        return url.toString();
    }

    public static String send(String request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request).openConnection();
        // A file parameter holds a URL-encoded local path; the decoded file's bytes are written as
        // the POST body, while the whole URL, path included, stays the request target.
        Matcher file = Pattern.compile("[?&]file=([^&]*)").matcher(request);
        if (file.find()) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                Files.copy(new File(URLDecoder.decode(file.group(1), StandardCharsets.UTF_8)).toPath(), out);
            }
        }
        // The reply body is read fully as UTF-8; an error status of 400 or above makes
        // getInputStream throw an IOException to the caller.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    public static <T> ArrayList<T> parseItems(JSONArray items, ItemFactory<T> factory) throws JSONException {
        ArrayList<T> parsed = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject o = items.getJSONObject(i);
            // Each object needs string id, name and image values; one missing key throws
            // JSONException, and no list is returned.
            parsed.add(factory.create(o.getString("id"), o.getString("name"), o.getString("image")));
        }
        return parsed;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline.
        return info != null && info.isConnected();
    }

    public void handleClick(int position, String type) {
        callback.onItemClick(position, type);
    }

    public static String encode(String value) {
        // NO_WRAP keeps the output on one line, and decode reverses it, e.g. "ab" encodes to
        // "YWI=".
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String value) {
        return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public int getColumnWidth(int columns, int spacing) {
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing,
                context.getResources().getDisplayMetrics());
        // Splits the screen width among the columns after columns+1 gaps of spacing dp, e.g. 1080
        // px, 2 columns and 8 dp at density 2 (16 px) give (1080 - 3*16) / 2 = 516.
        return (int) ((context.getResources().getDisplayMetrics().widthPixels - (columns + 1) * padding) / columns);
    }

    public String getImageUrl(int albumId) {
        return "content://media/external/audio/albumart/" + albumId;
    }

    // an offline playlist's cover is a media-store album id, or the image URL of a downloaded song
    public String getImageUrl(String image) {
        return image.matches("\\d+") ? getImageUrl(Integer.parseInt(image)) : image;
    }

    public void loadAd(LinearLayout layout) {
        // Does nothing unless AppState.isBanner is set; the unit id comes from AppState.adBanner.
        if (AppState.isBanner) {
            AdView adView = new AdView(context);
            adView.setAdUnitId(AppState.adBanner);
            adView.setAdSize(AdSize.SMART_BANNER);
            layout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public void applyWindowColor(Window window) {
        window.setStatusBarColor(context.getResources().getColor(R.color.colorPrimary));
    }

    public void applyWindowStyle(Window window) {
        window.getDecorView().setLayoutDirection(context.getResources().getConfiguration().getLayoutDirection());
    }

    public GradientDrawable createButtonBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The radius is in pixels, not dp.
        drawable.setCornerRadius(20);
        return drawable;
    }

    public void loadSettings() {
        new DatabaseHelper(context).saveAbout();
    }

    public int parseDuration(String duration) {
        int millis = 0;
        for (String part : duration.split(":")) {
            // Each colon-separated part multiplies the total so far by 60, e.g. "3:25" gives 205 s
            // and "1:02:03" gives 3723 s, returned as 205000 and 3723000 ms.
            millis = millis * 60 + Integer.parseInt(part.trim());
        }
        return millis * 1000;
    }

    public int progressToPosition(int progress, int duration) {
        // progress is a percentage; the long cast keeps progress * duration from overflowing int
        // (e.g. 100 * 30000000) before the division, so 25 and 200000 give 50000.
        return (int) ((long) progress * duration / 100);
    }

    public void openLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("from", "app");
        context.startActivity(intent);
    }

    public void handleLogin() {
        if (AppState.isLogged) {
            // The cast requires this client to be built with an Activity whenever the user is
            // logged in.
            logout((Activity) context);
        } else {
            openLogin();
        }
    }

    public void logout(Activity activity) {
        AppState.isLogged = false;
        AppState.userSession = null;
        new SessionStore(context).clearSession();
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TOP with an empty from extra, followed by finish, so the screen that logged out is
        // closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", "");
        context.startActivity(intent);
        activity.finish();
    }
}
