/*
 * Immutable record of the app details returned by the server. LoadDataTask builds one from the
 * first element of the details array in the app_details response. It stores the record in
 * AppState.about and then saves it to the database. Every field is final and set once in the
 * constructor, so newer details need a new instance.
 */
package app.data.model;

public class AboutInfo {
    private final String name, logo, desc, version, author, contact, email, website, privacy, developed;

    public AboutInfo(String name, String logo, String desc, String version, String author, String contact,
                     String email, String website, String privacy, String developed, String clientId) {
        this.name = name;
        this.logo = logo;
        this.desc = desc;
        this.version = version;
        this.author = author;
        this.contact = contact;
        this.email = email;
        this.website = website;
        this.privacy = privacy;
        this.developed = developed;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getDesc() {
        return desc;
    }

    public String getVersion() {
        return version;
    }

    public String getAuthor() {
        return author;
    }

    public String getContact() {
        return contact;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getDeveloped() {
        return developed;
    }
}
