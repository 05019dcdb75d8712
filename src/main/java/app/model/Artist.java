/*
 * Serializable, immutable id, name and image record. HomeTask and SearchTask parse artist arrays
 * into lists of it.
 */
package app.model;

import java.io.Serializable;

public class Artist implements Serializable {
    private final String id, name, image;

    public Artist(String id, String name, String image) {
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
