package baby.photo.frame.baby.photo.editor.Model;

import r5.c_2;

/**
 * Same keys as AllCategoryTemplates.Template, but a separate type. Int fields are 0 and string
 * fields null until set, and ratio is a string, not a number.
 */
public class TemplateItem {
    @c_2("ratio")
    private String ratio;
    @c_2("background_image")
    private String backgroundImage;
    @c_2("created_at")
    private String createdAt;
    @c_2("height")
    private int height;
    @c_2("id")
    private int id;
    @c_2("poster_id")
    private int posterId;
    @c_2("status")
    private int status;
    @c_2("updated_at")
    private String updatedAt;
    @c_2("width")
    private int width;
    @c_2("thumb_image")
    private String thumbImage;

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
