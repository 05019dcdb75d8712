/*
 * Immutable id, name and image record. AlbumListTask, HomeTask and SearchTask build lists of it
 * from JSON.
 */
package app.model;

public class Album {
    private final String id, name, image;

    public Album(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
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
}
