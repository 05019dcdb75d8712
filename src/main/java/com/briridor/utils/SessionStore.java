/*
 * Keeps the login session and two app flags in the private "session" preferences, and each write
 * is applied asynchronously. SplashActivity reads isRemembered, getSavedEmail and getSavedPassword
 * to log the user in again.
 */
package com.briridor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.items.UserSession;

public class SessionStore {
    private final SharedPreferences prefs;

    public SessionStore(Context context) {
        prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public void saveSession(UserSession user, boolean remember, String password) {
        prefs.edit()
                .putString("id", user.getId())
                .putString("name", user.getName())
                .putString("email", user.getEmail())
                .putString("phone", user.getPhone())
                .putBoolean("remember", remember)
                .putString("password", remember ? password : "")
                .apply();
    }

    public void setLoggedIn(boolean loggedIn) {
        prefs.edit().putBoolean("logged_in", loggedIn).apply();
    }

    public void clearSession() {
        // email is kept, so getSavedEmail still returns it after logout, while remember and
        // logged_in become false.
        prefs.edit().remove("id").remove("name").remove("phone").remove("password")
                .putBoolean("remember", false).putBoolean("logged_in", false).apply();
    }

    public boolean isRemembered() {
        return prefs.getBoolean("remember", false);
    }

    public String getSavedEmail() {
        return prefs.getString("email", "");
    }

    public String getSavedPassword() {
        return prefs.getString("password", "");
    }

    public void setFirstOpen(boolean firstOpen) {
        prefs.edit().putBoolean("first_open", firstOpen).apply();
    }

    public void saveToggle(boolean on) {
        prefs.edit().putBoolean("toggle", on).apply();
    }

    public boolean isToggleOn() {
        // Defaults to on when never saved.
        return prefs.getBoolean("toggle", true);
    }
}
