/*
 * Gson model for one template: ratio text, background and thumbnail image strings, created and
 * updated timestamps as strings, and int height, id, poster_id, status and width. Its ten JSON
 * keys match those of AllCategoryTemplates.Template, so the same JSON object binds to either
 * class. Fields are read and written through plain getters and setters with no checks.
 */
package baby.photo.frame.baby.photo.editor.Model;

import com.google.gson.annotations.SerializedName;

public class TemplateItem {
    /**
     * ratio is text while width and height are ints; nothing here derives one from the other or
     * checks that they agree.
     */
    @SerializedName("ratio")
    private String ratio;
    @SerializedName("background_image")
    private String backgroundImage;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("height")
    private int height;
    @SerializedName("id")
    private int id;
    @SerializedName("poster_id")
    private int posterId;
    /**
     * status is a raw int from the JSON, with no named values defined here.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("width")
    private int width;
    @SerializedName("thumb_image")
    private String thumbImage;

    /**
     * Explicit no-arg constructor, which Gson uses when building instances, so all fields start at
     * 0 or null.
     */
    public TemplateItem() {
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public int getPosterId() {
        return posterId;
    }

    public String getRatio() {
        return ratio;
    }

    public int getStatus() {
        return status;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getWidth() {
        return width;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPosterId(int posterId) {
        this.posterId = posterId;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
