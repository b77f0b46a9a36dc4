/*
 * Maps one latest-item record from JSON with Gson, using @SerializedName for each key, and the
 * getters and setters just read and write the fields. No field here is marked @Expose, so a Gson
 * instance built to require @Expose skips all of them, while a default instance fills every one.
 * The flags is_pro, is_trending and is_art are ints here, not strings.
 */
package poster.model;

import com.google.gson.annotations.SerializedName;

public class LatestModel {

    @SerializedName("count")
    private int count;
    /**
     * The timestamps stay as raw strings, and nothing in this class parses them.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("folder")
    private String folder;
    @SerializedName("id")
    private int id;
    @SerializedName("image")
    private String image;
    /**
     * Held as an int, so an is_art of 1 reads as 1, and an absent key reads as 0, the same as an
     * explicit 0.
     */
    @SerializedName("is_art")
    private int isArt;

    @SerializedName("is_pro")
    private int isPro;
    @SerializedName("is_trending")
    private int isTrending;

    @SerializedName("name")
    private String name;
    @SerializedName("priority")
    private int priority;

    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * Gson does not call this constructor while parsing, since there is no no-argument one; it
     * sets fields directly, so an int key absent from the JSON stays 0 and a missing string stays
     * null.
     */
    public LatestModel(int id, String name, String image, String folder, int isPro, int priority, int count,
                       int isTrending, int isArt, String createdAt, String updatedAt) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.folder = folder;
        this.isPro = isPro;
        this.priority = priority;
        this.count = count;
        this.isTrending = isTrending;
        this.isArt = isArt;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFolder() {
        return this.folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public int getIsPro() {
        return this.isPro;
    }

    public void setIsPro(int isPro) {
        this.isPro = isPro;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsTrending() {
        return this.isTrending;
    }

    public void setIsTrending(int isTrending) {
        this.isTrending = isTrending;
    }

    public int getIsArt() {
        return this.isArt;
    }

    public void setIsArt(int isArt) {
        this.isArt = isArt;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
