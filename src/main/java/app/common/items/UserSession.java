/*
 * Immutable holder for a user's id, name, email and phone. All four are set once in the
 * constructor and exposed through getters.
 */
package app.common.items;

public class UserSession {
    private final String id, name, email, phone;

    public UserSession(String id, String name, String email, String phone) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.phone = phone;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}
