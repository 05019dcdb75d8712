/*
 * Immutable holder for an album's id, name and image, each set once by the constructor and read
 * back through getters.
 */
package b.d.e;

public class Album2 {
    private final String id, name, image;

    public Album2(String id, String name, String image) {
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
