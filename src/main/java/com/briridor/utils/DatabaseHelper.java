/*
 * Keeps the music app's local data in one SQLite database: user playlists and their songs,
 * recently played songs, saved songs, downloaded songs and one cached row of app settings. Most
 * song and playlist tables come in online and offline pairs, and each method picks its table from
 * a Boolean flag. Song fields go through the same changes on the way in (apostrophes to %27,
 * spaces in image links to %20, then ApiClient.encode on links) and the reverse on the way out, so
 * rows should be written and read through these methods. Queries share one writable connection
 * opened in the constructor, and loadAbout and saveAbout move the settings row to and from static
 * fields of AppState.
 */
package com.briridor.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.briridor.music.R;

import app.data.model.AboutInfo;
import app.data.model.Playlist;
import app.data.model.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * File name handed to SQLiteOpenHelper; the schema version is passed separately in the
     * constructor.
     */
    private static String databaseName = "streamon.db";

    /**
     * Both this and idColumn hold "id"; deletePlaylist filters the playlist tables with idColumn,
     * so changing one name without the other would break that delete.
     */
    private static String playlistIdColumn = "id";
    private static String nameColumn = "name";

    private static String idColumn = "id";
    private static String songIdColumn = "sid";
    /**
     * Links a playlist song to its playlist; the column is TEXT, so matching compares the playlist
     * id as a string.
     */
    private static String parentPlaylistIdColumn = "pid";
    private static String titleColumn = "title";
    /**
     * Only recent, recent_off, song and download use "desc"; both playlistsong tables name the
     * same field "descr" and read or write it through that literal, so a rename has to cover both
     * spellings.
     */
    private static String descColumn = "desc";
    private static String artistColumn = "artist";
    private static String durationColumn = "duration";
    private static String urlColumn = "url";
    private static String imageColumn = "image";
    private static String imageSmallColumn = "image_small";
    private static String categoryIdColumn = "cid";
    private static String categoryNameColumn = "cname";
    private static String totalRateColumn = "total_rate";
    private static String avgRateColumn = "avg_rate";
    private static String viewsColumn = "views";
    private static String downloadsColumn = "downloads";

    /**
     * The online and offline playlist tables share one layout; AUTOINCREMENT keeps SQLite from
     * reusing the id of a deleted playlist.
     */
    private static final String CREATE_PLAYLIST = "create table " + "playlist(" + playlistIdColumn+ " integer PRIMARY KEY AUTOINCREMENT, " + nameColumn+ " TEXT);";
    private static final String CREATE_PLAYLIST_OFFLINE = "create table " + "playlist_offline(" + playlistIdColumn+ " integer PRIMARY KEY AUTOINCREMENT, " + nameColumn+ " TEXT);";
    /**
     * Same song fields as the other tables but with "descr" instead of "desc" plus the pid link
     * column; every value, counts and durations included, is stored as TEXT.
     */
    private static final String CREATE_PLAYLISTSONG = "create table " + "playlistsong("+ idColumn + " integer PRIMARY KEY AUTOINCREMENT," + songIdColumn + " TEXT,"+titleColumn+" TEXT,descr TEXT, "+artistColumn+" TEXT, "+durationColumn+" TEXT, "+urlColumn + " TEXT, "+imageColumn + " TEXT,"+imageSmallColumn+" TEXT, "+categoryIdColumn+" TEXT, "+categoryNameColumn+" TEXT, "+parentPlaylistIdColumn+" TEXT, " + totalRateColumn + " TEXT,"+avgRateColumn+" TEXT, "+viewsColumn+" TEXT, "+downloadsColumn+" TEXT);";
    private static final String CREATE_PLAYLISTSONG_OFFLINE = "create table " + "playlistsong_offline("+ idColumn + " integer PRIMARY KEY AUTOINCREMENT," + songIdColumn + " TEXT,"+titleColumn+" TEXT,descr TEXT, "+artistColumn+" TEXT, "+durationColumn+" TEXT, "+urlColumn + " TEXT, "+imageColumn + " TEXT,"+imageSmallColumn+" TEXT, "+categoryIdColumn+" TEXT, "+categoryNameColumn+" TEXT, "+parentPlaylistIdColumn+" TEXT, " + totalRateColumn + " TEXT,"+avgRateColumn+" TEXT, "+viewsColumn+" TEXT, "+downloadsColumn+" TEXT);";
    /**
     * The autoincrement id grows with each insert, and getRecents orders by it descending to list
     * the newest play first.
     */
    private static final String CREATE_RECENT = "create table " + "recent("+ idColumn + " integer PRIMARY KEY AUTOINCREMENT," + songIdColumn + " TEXT,"+titleColumn+" TEXT, "+descColumn+" TEXT, "+artistColumn+" TEXT, "+durationColumn+" TEXT, "+urlColumn + " TEXT, "+imageColumn + " TEXT,"+imageSmallColumn+" TEXT, "+categoryIdColumn+" TEXT, "+categoryNameColumn+" TEXT, " + totalRateColumn + " TEXT,"+avgRateColumn+" TEXT, "+viewsColumn+" TEXT, "+downloadsColumn+" TEXT);";
    private static final String CREATE_RECENT_OFF = "create table " + "recent_off("+ idColumn + " integer PRIMARY KEY AUTOINCREMENT," + songIdColumn + " TEXT,"+titleColumn+" TEXT, "+descColumn+" TEXT, "+artistColumn+" TEXT, "+durationColumn+" TEXT, "+urlColumn + " TEXT, "+imageColumn + " TEXT,"+imageSmallColumn+" TEXT, "+categoryIdColumn+" TEXT, "+categoryNameColumn+" TEXT, " + totalRateColumn + " TEXT,"+avgRateColumn+" TEXT, "+viewsColumn+" TEXT, "+downloadsColumn+" TEXT);";
    private static final String CREATE_SONG = "create table " + "song("+ idColumn + " integer PRIMARY KEY AUTOINCREMENT," + songIdColumn + " TEXT,"+titleColumn+" TEXT, "+descColumn+" TEXT, "+artistColumn+" TEXT, "+durationColumn+" TEXT, "+urlColumn + " TEXT, "+imageColumn + " TEXT,"+imageSmallColumn+" TEXT, "+categoryIdColumn+" TEXT, "+categoryNameColumn+" TEXT, " + totalRateColumn + " TEXT,"+avgRateColumn+" TEXT, "+viewsColumn+" TEXT, "+downloadsColumn+" TEXT);";
    /**
     * The extra tempid column holds the file name of the downloaded copy under the external cache
     * "temp" folder.
     */
    private static final String CREATE_DOWNLOAD = "create table " + "download("+ idColumn + " integer PRIMARY KEY AUTOINCREMENT," + songIdColumn + " TEXT,"+titleColumn+" TEXT, "+descColumn+" TEXT, "+artistColumn+" TEXT, "+durationColumn+" TEXT, "+urlColumn + " TEXT, "+imageColumn + " TEXT,"+imageSmallColumn+" TEXT, "+categoryIdColumn+" TEXT, "+categoryNameColumn+" TEXT, " + totalRateColumn + " TEXT,"+avgRateColumn+" TEXT, "+viewsColumn+" TEXT, "+downloadsColumn+" TEXT,"+"tempid"+" TEXT);";
    /**
     * Used to find the external cache folder and to read the default playlist name resource.
     */
    private final Context context;
    /**
     * The one writable connection that every query here uses, except the insert in addPlaylist(db,
     * ...) during onCreate.
     */
    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        // Schema version 6; onUpgrade does nothing, so raising this number leaves existing tables
        // as they are and onCreate only runs for a new database file.
        super(context, databaseName, null, 6);
        this.context=context;
        // Opening here makes SQLiteOpenHelper run onCreate on first launch, and that happens
        // before this assignment finishes, so the field is still null while onCreate runs.
        this.database=getWritableDatabase();
    }

    /**
     * Projection for recent, recent_off and song; readers look columns up by name with
     * getColumnIndex, so the order here does not matter.
     */
    private String[] songColumns = {idColumn,songIdColumn,titleColumn,descColumn,artistColumn,durationColumn,urlColumn,imageColumn,imageSmallColumn,categoryIdColumn,categoryNameColumn,totalRateColumn,avgRateColumn,viewsColumn,downloadsColumn};
    /**
     * Same fields as songColumns but with "descr", matching the playlistsong tables.
     */
    private String[] playlistSongColumns = {idColumn,songIdColumn,titleColumn,"descr",artistColumn,durationColumn,urlColumn,imageColumn,imageSmallColumn,categoryIdColumn,categoryNameColumn,totalRateColumn,avgRateColumn,viewsColumn,downloadsColumn};
    /**
     * songColumns plus tempid, for the download table.
     */
    private String[] downloadColumns = {idColumn,songIdColumn,titleColumn,descColumn,artistColumn,durationColumn,urlColumn,imageColumn,imageSmallColumn,categoryIdColumn,categoryNameColumn,totalRateColumn,avgRateColumn,viewsColumn,downloadsColumn,"tempid"};
    private String[] playlistColumns = {playlistIdColumn,nameColumn};
    /**
     * Matches the about table made in onCreate; saveAbout writes and loadAbout reads these names.
     */
    private String[] aboutColumns = {"name","logo","version","author","contact","email","website","desc","developed","privacy","ad_pub","ad_banner","ad_inter","isbanner","isinter","click","isdownload","client_id"};

    /**
     * True when the song id appears in any playlist of the chosen table, not only in one
     * particular playlist; the cursor is closed on both paths.
     */
    private Boolean isSongInPlaylist(String sid,Boolean isonline){
        String tablename=isonline?"playlistsong":"playlistsong_offline";
        Cursor c = database.query(tablename, playlistSongColumns, songIdColumn+"=?", new String[]{String.valueOf(sid)}, null, null, null);
        if (c != null && c.getCount()>0) {
            c.close();
            return true;
        }
        if (c != null) {
            c.close();
        }

        return false;
    }

    /**
     * True when the song id already has a row in the chosen recent table; addRecent uses it to
     * drop the old copy before adding a new one.
     */
    private Boolean isInRecent(String sid,Boolean isonline){
        String tablename=isonline?"recent":"recent_off";
        Cursor c = database.query(tablename, songColumns, songIdColumn+"=?", new String[]{String.valueOf(sid)}, null, null, null);
        if (c != null && c.getCount()>0) {
            c.close();
            return true;
        }
        if (c != null) {
            c.close();
        }

        return false;
    }

    /**
     * Removes every song row whose pid equals the given playlist id; deletePlaylist calls it after
     * deleting the playlist row itself.
     */
    private void deletePlaylistSongs(String pid,Boolean isonline){
        String tablename=isonline?"playlistsong":"playlistsong_offline";
        database.delete(tablename, parentPlaylistIdColumn+"=?", new String[]{String.valueOf(pid)});
    }

    /**
     * True only when a download row exists and its cached file is still on disk. The tempid comes
     * from the first matching row; for a row with tempid "abc" it checks <external
     * cache>/temp/abc.
     */
    public Boolean isDownloaded(String sid){
        File temp=new File(context.getExternalCacheDir().getAbsolutePath()+"/temp");
        Cursor c = database.query("download", downloadColumns, songIdColumn+"=?", new String[]{String.valueOf(sid)}, null, null, null);
        if (c != null && c.getCount()>0) {
            c.moveToFirst();
            String name=c.getString(c.getColumnIndex("tempid"));
            File tempfile = new File(temp, name);
            boolean isext=tempfile.exists();
            c.close();
            return isext;
        }
        if (c != null) {
            c.close();
        }

        return false;
    }

    /**
     * Variant used by onCreate: the insert goes through the handle passed in, because the database
     * field is not yet set at that point, while the returned list is read through the field.
     */
    public ArrayList<Playlist> addPlaylist(SQLiteDatabase db,String name,Boolean isonline) {
        String tablename=isonline?"playlist":"playlist_offline";
        ContentValues values = new ContentValues();
        values.put(nameColumn,name);
        db.insert(tablename, null, values);
        return getPlaylists(isonline);
    }

    /**
     * Lists playlists by name A to Z, each with four cover links from getPlaylistImages, so N
     * playlists cost N + 1 queries. Any exception is printed and the list built so far is
     * returned.
     */
    public ArrayList<Playlist> getPlaylists(Boolean isonline) {
        ArrayList<Playlist> playlists=new ArrayList<Playlist>();
        String tablename=isonline?"playlist":"playlist_offline";
        try {
            Cursor c = database.query(tablename, playlistColumns, null, null, null, null, nameColumn + " ASC");
            if (c != null && c.moveToFirst()) {
                for (int i = 0; i < c.getCount(); i++) {
                    String playlistId = c.getString(c.getColumnIndex(playlistIdColumn));
                    String name = c.getString(c.getColumnIndex(nameColumn));
                    playlists.add(new Playlist(playlistId, name, getPlaylistImages(playlistId, isonline)));
                    c.moveToNext();
                }
                c.close();
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return playlists;
    }
    /**
     * Newest plays first. The limit string, such as "10", is applied only to the online table; the
     * offline table always returns every row.
     */
    public ArrayList<Song> getRecents(Boolean isonline,String limit) {
        ArrayList<Song> recents=new ArrayList<Song>();
        String tablename=isonline?"recent":"recent_off";
        Cursor c;
        if(isonline)
            c = database.query(tablename, songColumns, null, null, null, null, idColumn+ " DESC", limit);
        else
            c = database.query(tablename, songColumns, null, null, null, null, idColumn+ " DESC");

        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            for(int i=0;i<c.getCount();i++){
                String songId=c.getString(c.getColumnIndex(songIdColumn));
                String categoryId=c.getString(c.getColumnIndex(categoryIdColumn));
                // Turns the %27 stored by addRecent back into an apostrophe; titles get the same
                // treatment two lines down.
                String categoryName=c.getString(c.getColumnIndex(categoryNameColumn)).replace("%27", "'");
                String artist=c.getString(c.getColumnIndex(artistColumn));
                String title=c.getString(c.getColumnIndex(titleColumn)).replace("%27", "'");
                String desc=c.getString(c.getColumnIndex(descColumn));
                String duration=c.getString(c.getColumnIndex(durationColumn));
                // ApiClient.decode undoes the ApiClient.encode that addRecent applies to the link
                // columns.
                String url= ApiClient.decode(c.getString(c.getColumnIndex(urlColumn)));
                String image=ApiClient.decode(c.getString(c.getColumnIndex(imageColumn)));
                String imgSmall=ApiClient.decode(c.getString(c.getColumnIndex(imageSmallColumn)));
                String totalRate=c.getString(c.getColumnIndex(totalRateColumn));
                String avgRate=c.getString(c.getColumnIndex(avgRateColumn));
                String views=c.getString(c.getColumnIndex(viewsColumn));
                String downloads=c.getString(c.getColumnIndex(downloadsColumn));
                Song song1=new Song(songId,categoryId,categoryName,artist,url,image,imgSmall,title,duration,desc,totalRate,avgRate,views,downloads);
                recents.add(song1);
                c.moveToNext();
            }
        }

        c.close();

        return recents;
    }

    /**
     * Normal way to make a playlist: inserts the name through the shared connection and returns
     * the refreshed list so the caller can redraw it.
     */
    public ArrayList<Playlist> addPlaylist(String name,Boolean isonline) {
        String tablename=isonline?"playlist":"playlist_offline";
        ContentValues values = new ContentValues();
        values.put(nameColumn,name);
        database.insert(tablename, null, values);
        return getPlaylists(isonline);
    }

    /**
     * Replaces the whole about table with a single row built from AppState. Booleans go in as
     * "true" or "false" text through String.valueOf, which loadAbout parses back. If the insert
     * fails after the delete, the table stays empty and loadAbout then returns false.
     */
    public void saveAbout(){
        try {
            database.delete("about", null, null);
            ContentValues values = new ContentValues();
            values.put("name", AppState.about.getName());
            values.put("logo", AppState.about.getLogo());
            values.put("version", AppState.about.getVersion());
            values.put("author", AppState.about.getAuthor());
            values.put("contact", AppState.about.getContact());
            values.put("email", AppState.about.getEmail());
            values.put("website", AppState.about.getWebsite());
            values.put("desc", AppState.about.getDesc());
            values.put("developed", AppState.about.getDeveloped());
            values.put("privacy", AppState.about.getPrivacy());
            values.put("ad_pub", AppState.adPub);
            values.put("ad_banner", AppState.adBanner);
            values.put("ad_inter", AppState.adInter);
            values.put("isbanner", String.valueOf(AppState.isBanner));
            values.put("isinter", String.valueOf(AppState.isInter));
            values.put("click", AppState.click);
            values.put("isdownload", String.valueOf(AppState.isDownload));
            values.put("client_id", String.valueOf(AppState.clientId));

            database.insert("about", null, values);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Adds a download row without checking for an existing one; isDownloaded looks only at the
     * first row that matches a song id.
     */
    public void saveDownload(Song song){
        String desc=song.getDesc();
        // Apostrophes are stored as %27 here and turned back by every reader of this table.
        String title=song.getTitle().replace("'", "%27");
        String category=song.getCategoryName().replace("'", "%27");
        // Spaces in image links become %20 before encoding; readers call only ApiClient.decode and
        // do not turn %20 back into spaces.
        String image=  ApiClient.encode(song.getImage().replace(" ", "%20"));
        String imgSmall=ApiClient.encode(song.getImageSmall().replace(" ", "%20"));
        String url=ApiClient.encode(song.getUrl());
        ContentValues values = new ContentValues();
        values.put(songIdColumn,song.getId());
        values.put(titleColumn,title);
        values.put(descColumn,desc);
        values.put(artistColumn,song.getArtist());
        values.put(durationColumn,song.getDuration());
        values.put(urlColumn,url);
        values.put(imageColumn,image);
        values.put(imageSmallColumn,imgSmall);
        values.put(categoryIdColumn,song.getCategoryId());
        values.put(categoryNameColumn,category);
        values.put(totalRateColumn,song.getTotalRate());
        values.put(avgRateColumn,song.getAvgRate());
        values.put(viewsColumn,song.getViews());
        values.put(downloadsColumn,song.getDownloads());
        values.put("tempid",song.getTempId());
        database.insert("download", null, values);
    }

    /**
     * Records a play. It first trims the online history, then removes any earlier row for the same
     * song from the chosen table, then inserts a fresh row so the song gets the highest id.
     */
    public void addRecent(Song song,Boolean isonline){
        // The count always reads the online "recent" table, whatever isonline is, so recent_off is
        // never trimmed here.
        Cursor c=database.query("recent", songColumns, null, null, null, null, null);
        String tablename="recent";
        // keep the online history short by dropping the oldest entry
        if(c!=null&&c.getCount()>20){
            // Runs once there are 21 or more rows and takes the first row in the cursor's default
            // order; the delete matches on song id, so every row sharing that id goes. With 21
            // rows of distinct songs this brings the table back to 20.
            c.moveToFirst();
            database.delete("recent", songIdColumn+"=?", new String[]{String.valueOf(c.getString(c.getColumnIndex(songIdColumn)))});
        }
        c.close();
        tablename=isonline?"recent":"recent_off";
        // Deleting the old copy makes the reinsert land at the top of getRecents: a song stored as
        // row 3 is removed and comes back as, say, row 22.
        if(isInRecent(song.getId(), isonline)){
            database.delete(tablename, songIdColumn+"=?", new String[]{String.valueOf(song.getId())});
        }

        String image=  ApiClient.encode(song.getImage().replace(" ", "%20"));
        String imgSmall=ApiClient.encode(song.getImageSmall().replace(" ", "%20"));
        String url=ApiClient.encode(song.getUrl());
        String desc=song.getDesc();
        String title=song.getTitle().replace("'","%27");
        String category=song.getCategoryName().replace("'", "%27");

        ContentValues values = new ContentValues();
        values.put(songIdColumn,song.getId());
        values.put(titleColumn,title);
        values.put(descColumn,desc);
        values.put(artistColumn,song.getArtist());
        values.put(durationColumn,song.getDuration());
        values.put(urlColumn,url);
        values.put(imageColumn,image);
        values.put(imageSmallColumn,imgSmall);
        values.put(categoryIdColumn,song.getCategoryId());
        values.put(categoryNameColumn,category);
        values.put(totalRateColumn,song.getTotalRate());
        values.put(avgRateColumn,song.getAvgRate());
        values.put(viewsColumn,song.getViews());
        values.put(downloadsColumn,song.getDownloads());
        database.insert(tablename, null, values);
    }
    /**
     * isSongInPlaylist searches the whole table but the delete is limited to this playlist, so a
     * song added through this method appears at most once per playlist; when it exists only in
     * another playlist the delete matches nothing and a new row is still added.
     */
    public void addPlaylistSong(Song song,String playlistId,Boolean isonline){
        String tablename=(isonline)?"playlistsong":"playlistsong_offline";
        if(isSongInPlaylist(song.getId(), isonline)){
            deletePlaylistSong(song.getId(), playlistId, isonline);
        }
        String desc=song.getDesc();
        String title=song.getTitle().replace("'", "%27");
        String category=song.getCategoryName().replace("'","%27");
        String image=  ApiClient.encode(song.getImage().replace(" ", "%20"));
        String imgSmall=ApiClient.encode(song.getImageSmall().replace(" ", "%20"));
        String url=ApiClient.encode(song.getUrl());
        ContentValues values = new ContentValues();
        values.put(songIdColumn,song.getId());
        // getPlaylistSongs, getPlaylistImages and deletePlaylistSongs all filter on this pid
        // value.
        values.put(parentPlaylistIdColumn,playlistId);
        values.put(titleColumn,title);
        // The playlistsong tables use "descr", not descColumn.
        values.put("descr",desc);
        values.put(artistColumn,song.getArtist());
        values.put(durationColumn,song.getDuration());
        values.put(urlColumn,url);
        values.put(imageColumn,image);
        values.put(imageSmallColumn,imgSmall);
        values.put(categoryIdColumn,song.getCategoryId());
        values.put(categoryNameColumn,category);
        values.put(totalRateColumn,song.getTotalRate());
        values.put(avgRateColumn,song.getAvgRate());
        values.put(viewsColumn,song.getViews());
        values.put(downloadsColumn,song.getDownloads());
        database.insert(tablename, null, values);
    }
    /**
     * Fills AppState from the stored settings row and returns true, or returns false when the
     * table is empty. The loop never moves the cursor, so each pass reads the first row; saveAbout
     * leaves at most one row anyway.
     */
    public Boolean loadAbout(){
        Cursor c = database.query("about", aboutColumns, null, null, null, null, null);
        if (c != null && c.getCount()>0) {
            c.moveToFirst();
            for(int i=0;i<c.getCount();i++){
                String name=c.getString(c.getColumnIndex("name"));
                String logo=c.getString(c.getColumnIndex("logo"));
                String desc=c.getString(c.getColumnIndex("desc"));
                String version=c.getString(c.getColumnIndex("version"));
                String contact=c.getString(c.getColumnIndex("contact"));
                String developed=c.getString(c.getColumnIndex("developed"));
                String privacy=c.getString(c.getColumnIndex("privacy"));
                String website=c.getString(c.getColumnIndex("website"));
                String email=c.getString(c.getColumnIndex("email"));
                String author=c.getString(c.getColumnIndex("author"));
                String clientId=c.getString(c.getColumnIndex("client_id"));

                AppState.adBanner=c.getString(c.getColumnIndex("ad_banner"));
                AppState.adInter=c.getString(c.getColumnIndex("ad_inter"));

                // Boolean.parseBoolean gives true only for "true" in any letter case; null or
                // other text gives false.
                AppState.isBanner=Boolean.parseBoolean(c.getString(c.getColumnIndex("isbanner")));
                AppState.isInter=Boolean.parseBoolean(c.getString(c.getColumnIndex("isinter")));
                AppState.adPub=c.getString(c.getColumnIndex("ad_pub"));
                // Integer.parseInt throws NumberFormatException for null or non-numeric text, and
                // nothing here catches it.
                AppState.click=Integer.parseInt(c.getString(c.getColumnIndex("click")));
                AppState.isDownload=Boolean.parseBoolean(c.getString(c.getColumnIndex("isdownload")));
                AppState.clientId=(c.getString(c.getColumnIndex("client_id")));
                AppState.about=new AboutInfo(name,logo,desc,version,author,contact,email,website,privacy,developed,clientId);
            }
            c.close();
            return true;

        }
        c.close();
        return false;
    }
    /**
     * True when any saved song has this id; saveSong does no such check itself, so callers use
     * this first to avoid duplicate rows.
     */
    public Boolean isSongSaved(String sid){
        Cursor c = database.query("song", songColumns, songIdColumn+"=?", new String[]{String.valueOf(sid)}, null, null, null);
        if (c != null && c.getCount()>0) {
            c.close();
            return true;
        }
        if (c != null) {
            c.close();
        }

        return false;
    }
    /**
     * The empty order string adds no ORDER BY, so songs come back in SQLite's default row order;
     * field decoding matches getRecents except for the "descr" column.
     */
    public ArrayList<Song> getPlaylistSongs(String playlistId, Boolean isonline) {
        String tablename=isonline?"playlistsong":"playlistsong_offline";
        ArrayList<Song> songs=new ArrayList<Song>();
        Cursor c = database.query(tablename, playlistSongColumns, parentPlaylistIdColumn+"=?", new String[]{String.valueOf(playlistId)}, null, null, "");
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            for(int i=0;i<c.getCount();i++){
                String id=c.getString(c.getColumnIndex(songIdColumn));
                String categoryId=c.getString(c.getColumnIndex(categoryIdColumn));
                String categoryName=c.getString(c.getColumnIndex(categoryNameColumn)).replace("%27", "'");
                String artist=c.getString(c.getColumnIndex(artistColumn));
                String title=c.getString(c.getColumnIndex(titleColumn)).replace("%27", "'");
                String desc=c.getString(c.getColumnIndex("descr"));
                String duration=c.getString(c.getColumnIndex(durationColumn));
                String url=ApiClient.decode(c.getString(c.getColumnIndex(urlColumn)));
                String image=ApiClient.decode(c.getString(c.getColumnIndex(imageColumn)));
                String imgSmall=ApiClient.decode(c.getString(c.getColumnIndex(imageSmallColumn)));
                String totalRate=c.getString(c.getColumnIndex(totalRateColumn));
                String avgRate=c.getString(c.getColumnIndex(avgRateColumn));
                String views=c.getString(c.getColumnIndex(viewsColumn));
                String downloads=c.getString(c.getColumnIndex(downloadsColumn));
                Song song=new Song(id,categoryId,categoryName,artist,url,image,imgSmall,title,duration,desc,totalRate,avgRate,views,downloads);
                songs.add(song);
                c.moveToNext();
            }
        }
        c.close();
        return songs;
    }

    /**
     * Stores a song in the saved-songs table with the same encoding as addRecent; there is no
     * duplicate check here.
     */
    public void saveSong(Song song){
        String desc=song.getDesc();
        String title=song.getTitle().replace("'", "%27");
        String category=song.getCategoryName().replace("'", "%27");
        String image=  ApiClient.encode(song.getImage().replace(" ", "%20"));
        String imgSmall=ApiClient.encode(song.getImageSmall().replace(" ", "%20"));
        String url=ApiClient.encode(song.getUrl());
        ContentValues values = new ContentValues();
        values.put(songIdColumn,song.getId());
        values.put(titleColumn,title);
        values.put(descColumn,desc);
        values.put(artistColumn,song.getArtist());
        values.put(durationColumn,song.getDuration());
        values.put(urlColumn,url);
        values.put(imageColumn,image);
        values.put(imageSmallColumn,imgSmall);
        values.put(categoryIdColumn,song.getCategoryId());
        values.put(categoryNameColumn,category);
        values.put(totalRateColumn,song.getTotalRate());
        values.put(avgRateColumn,song.getAvgRate());
        values.put(viewsColumn,song.getViews());
        values.put(downloadsColumn,song.getDownloads());
        database.insert("song", null, values);
    }
    /**
     * Builds songs from the download table without reading its url column; each song's link is
     * replaced by the path of its cached file.
     */
    public ArrayList<Song> getDownloads() {
        ArrayList<Song> songs=new ArrayList<Song>();
        Cursor c = database.query("download", downloadColumns, null, null, null, null, "");
        if (c != null && c.getCount()>0) {
            c.moveToFirst();
            for (int i = 0; i < c.getCount(); i++) {
                String songId=c.getString(c.getColumnIndex(songIdColumn));
                String categoryId=c.getString(c.getColumnIndex(categoryIdColumn));
                String categoryName=c.getString(c.getColumnIndex(categoryNameColumn)).replace("%27", "'");
                String artist=c.getString(c.getColumnIndex(artistColumn));
                String title=c.getString(c.getColumnIndex(titleColumn)).replace("%27", "'");
                String desc=c.getString(c.getColumnIndex(descColumn));
                String duration=c.getString(c.getColumnIndex(durationColumn));
                String image=ApiClient.decode(c.getString(c.getColumnIndex(imageColumn)));
                String imgSmall=ApiClient.decode(c.getString(c.getColumnIndex(imageSmallColumn)));
                String totalRate=c.getString(c.getColumnIndex(totalRateColumn));
                String avgRate=c.getString(c.getColumnIndex(avgRateColumn));
                String views=c.getString(c.getColumnIndex(viewsColumn));
                String downloads=c.getString(c.getColumnIndex(downloadsColumn));
                String tempId=c.getString(c.getColumnIndex("tempid"));
                // downloaded songs play from the local cache file
                String filePath=context.getExternalCacheDir().getAbsolutePath()+ File.separator+"temp/"+tempId;
                Song song=new Song(songId,categoryId,categoryName,artist,filePath,image,imgSmall,title,duration,desc,totalRate,avgRate,views,downloads);
                // Keeps the tempid on the song so callers can find the cached file again.
                song.setTempId(tempId);
                songs.add(song);
                c.moveToNext();
            }
        }
        c.close();
        return songs;
    }
    /**
     * Builds the four small cover links for a playlist tile; when the playlist has songs, each of
     * the four passes adds exactly one link.
     */
    public ArrayList<String> getPlaylistImages(String playlistId,Boolean isonline){
        String tablename=isonline?"playlistsong":"playlistsong_offline";
        ArrayList<String> images=new ArrayList<String>();
        Cursor c = database.query(tablename, new String[]{imageSmallColumn},parentPlaylistIdColumn + "=?", new String[]{String.valueOf(playlistId)}, null, null, "");
        if (c != null && c.getCount()>0) {
            c.moveToFirst();
            // Reading past the last row throws and the catch rewinds without advancing. With two
            // songs A and B the passes add A, B, A (from the catch), then A, giving [A,B,A,A]
            // before the reverse.
            for(int i=0;i<4;i++){
                try {
                    String image = ApiClient.decode(c.getString(c.getColumnIndex(imageSmallColumn)));
                    images.add(image);
                    c.moveToNext();
                }catch(Exception ex){
                    // fewer than four songs: repeat from the first one
                    c.moveToFirst();
                    String image = ApiClient.decode(c.getString(c.getColumnIndex(imageSmallColumn)));
                    images.add(image);

                }

            }

            // Reverses the collected order, so [A,B,A,A] becomes [A,A,B,A] and four songs A,B,C,D
            // become D,C,B,A.
            Collections.reverse(images);
            c.close();
        } else
        {
            // Empty playlists still yield four entries, each the literal "1", so callers can index
            // four slots.
            images.add("1");
            images.add("1");
            images.add("1");
            images.add("1");
        }

        return images;

    }

    /**
     * Removes only the database rows for this song id; the cached file under the temp folder is
     * left on disk.
     */
    public void deleteDownload(String songId){
        database.delete("download",songIdColumn+"=?",new String[]{String.valueOf(songId)});
    }
    /**
     * Returns every saved song in default row order; any exception is printed and the songs read
     * so far are returned.
     */
    public ArrayList<Song> getSongs(){
        ArrayList<Song> songs=new ArrayList<Song>();
        try {
            Cursor c = database.query("song", songColumns, null, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                for (int i = 0; i < c.getCount(); i++) {
                    String url = ApiClient.decode(c.getString(c.getColumnIndex(urlColumn)));
                    String image = ApiClient.decode(c.getString(c.getColumnIndex(imageColumn)));
                    String imgSmall = ApiClient.decode(c.getString(c.getColumnIndex(imageSmallColumn)));
                    String songId = c.getString(c.getColumnIndex(songIdColumn));
                    String categoryId = c.getString(c.getColumnIndex(categoryIdColumn));
                    String categoryName = c.getString(c.getColumnIndex(categoryNameColumn)).replace("%27", "'");
                    String artist = c.getString(c.getColumnIndex(artistColumn));
                    String title = c.getString(c.getColumnIndex(titleColumn)).replace("%27", "'");
                    String desc = c.getString(c.getColumnIndex(descColumn));
                    String duration = c.getString(c.getColumnIndex(durationColumn));
                    String totalRate = c.getString(c.getColumnIndex(totalRateColumn));
                    String avgRate = c.getString(c.getColumnIndex(avgRateColumn));
                    String views = c.getString(c.getColumnIndex(viewsColumn));
                    String downloads = c.getString(c.getColumnIndex(downloadsColumn));
                    Song song = new Song(songId, categoryId, categoryName, artist, url, image, imgSmall, title, duration, desc, totalRate, avgRate, views, downloads);
                    songs.add(song);
                    c.moveToNext();
                }
                c.close();
            }
        }catch (Exception ex){ex.printStackTrace();}
        return songs;

    }

    /**
     * Deletes every saved-song row with this id.
     */
    public void deleteSong(String songId){
        database.delete("song",songIdColumn+"=?",new String[]{String.valueOf(songId)});
    }

    /**
     * Deletes the song only from the given playlist; the same song in other playlists of the table
     * stays.
     */
    public void deletePlaylistSong(String songId,String playlistId,Boolean isonline){
        String tablename=isonline?"playlistsong":"playlistsong_offline";
        database.delete(tablename,songIdColumn+"=? AND "+parentPlaylistIdColumn+"=?",new String[]{String.valueOf(songId),playlistId});
    }
    /**
     * Deletes the playlist row first, then its songs by pid, which is stored as text and matched
     * against the same id string.
     */
    public void deletePlaylist(String playlistId,Boolean isonline) {
        String tablename=isonline?"playlist":"playlist_offline";
        database.delete(tablename, idColumn + "=?", new String[]{String.valueOf(playlistId)});
        deletePlaylistSongs(playlistId, isonline);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(CREATE_DOWNLOAD);
            db.execSQL("create table about(name TEXT, logo TEXT, version TEXT, author TEXT, contact TEXT, email TEXT, website TEXT, desc TEXT, developed TEXT, privacy TEXT, ad_pub TEXT, ad_banner TEXT, ad_inter TEXT, isbanner TEXT, isinter TEXT, click TEXT, isdownload TEXT, client_id TEXT);");
            db.execSQL(CREATE_SONG);
            db.execSQL(CREATE_PLAYLIST);
            // Only the online playlist table gets a default playlist, named from a string
            // resource; its table was created on the line above, and the returned list is not
            // used.
            addPlaylist(db, context.getString(R.string.myplaylist),(true));
            db.execSQL(CREATE_PLAYLIST_OFFLINE);
            db.execSQL(CREATE_PLAYLISTSONG);
            db.execSQL(CREATE_PLAYLISTSONG_OFFLINE);
            db.execSQL(CREATE_RECENT);
            db.execSQL(CREATE_RECENT_OFF);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
