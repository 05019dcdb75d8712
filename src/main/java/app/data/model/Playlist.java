/*
 * Serializable playlist record that pairs an id and a name with a list of image strings. The list
 * is kept by reference, so later changes to the caller's list show through getImages.
 */
package app.data.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Playlist implements Serializable {
    private final String id, name;
    private final ArrayList<String> images;

    public Playlist(String id, String name, ArrayList<String> images) {
        this.id = id;
        this.name = name;
        this.images = images;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getImages() {
        return images;
    }
}
