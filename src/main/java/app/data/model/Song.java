/*
 * Serializable song record that SongsSearchTask.parseSongs builds from server JSON. The
 * descriptive fields are final. The url, the rating totals, the user's own rating and tempId have
 * setters and can change after creation. Every value, including counts and ratings, is stored as a
 * string.
 */
package app.data.model;

import java.io.Serializable;

public class Song implements Serializable {
    private final String id, categoryId, categoryName, artist, image, imageSmall, title, duration, desc, views, downloads;
    /**
     * userRating starts as "0" and tempId as an empty string. Neither is a constructor argument,
     * so each keeps that starting value until its setter is called.
     */
    private String url, totalRate, avgRate, userRating = "0", tempId = "";

    public Song(String id, String categoryId, String categoryName, String artist, String url, String image,
                String imageSmall, String title, String duration, String desc, String totalRate, String avgRate,
                String views, String downloads) {
        this.id = id;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.artist = artist;
        this.url = url;
        this.image = image;
        this.imageSmall = imageSmall;
        this.title = title;
        this.duration = duration;
        this.desc = desc;
        this.totalRate = totalRate;
        this.avgRate = avgRate;
        this.views = views;
        this.downloads = downloads;
    }

    public String getId() {
        return id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getArtist() {
        return artist;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The url can be replaced after construction. PlayerController passes getUrl() to
     * MediaPlayer.setDataSource each time a song starts playing.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public String getDesc() {
        return desc;
    }

    public String getTotalRate() {
        return totalRate;
    }

    public void setTotalRate(String totalRate) {
        this.totalRate = totalRate;
    }

    public String getAvgRate() {
        return avgRate;
    }

    public void setAvgRate(String avgRate) {
        this.avgRate = avgRate;
    }

    public String getUserRating() {
        return userRating;
    }

    public void setUserRating(String userRating) {
        this.userRating = userRating;
    }

    public String getViews() {
        return views;
    }

    public String getDownloads() {
        return downloads;
    }

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }
}
