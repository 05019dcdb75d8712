/*
 * Holds process-wide state in public static fields that any screen or task reads and writes
 * directly; values last as long as the process and start from the defaults below. In the code
 * shown, ApiAuthTask sets packageName, ApiResponseTask may replace userSession, logout clears
 * isLogged and userSession, and loadAd reads isBanner and adBanner.
 */
package com.briridor.utils;

import java.util.ArrayList;

import app.common.items.UserSession;
import app.data.model.AboutInfo;
import app.data.model.Song;

public class AppState {
    public static ArrayList<Song> playQueue = new ArrayList<>();
    public static ArrayList<Song> recentSongs = new ArrayList<>();
    public static int playPos = 0;
    public static String currentListName = "";
    public static boolean isOnlinePlay = true;
    public static boolean isNewQueue = false;
    public static String searchQuery = "";
    public static boolean isLogged = false;
    public static UserSession userSession;
    public static AboutInfo about;
    public static String adPub = "";
    public static String adBanner = "";
    public static String adInter = "";
    public static boolean isBanner = false;
    public static boolean isInter = false;
    public static int click = 0;
    public static boolean isDownload = true;
    public static String clientId = "";
    public static boolean inDownloads = false;
    public static boolean isAppRunning = false;
    public static boolean isProfileUpdated = false;
    public static String loadState = "";
    public static String packageName = "";
}
