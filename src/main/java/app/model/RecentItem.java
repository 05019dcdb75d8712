/*
 * Named group with an id, name and image plus its songs; HomeTask builds one for each entry in the
 * banners array. The song list is stored by reference and returned unchanged.
 */
package app.model;

import java.util.ArrayList;

import app.data.model.Song;

public class RecentItem {
    private final String id, name, image;
    private final ArrayList<Song> songs;

    public RecentItem(String id, String name, String image, ArrayList<Song> songs) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.songs = songs;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<Song> getSongs() {
        return songs;
    }
}
