/*
 * Binds a nested JSON object with Gson: the root carries a status code, a message, a total count,
 * a last page index, a category name and two lists, data and posters. Each Data entry pairs a
 * category id and name with its own Poster list; each Poster carries size, image, flags and a list
 * of Template entries, plus a Pivot that joins a category_id to a poster_id. Every field maps to
 * the JSON key in its @SerializedName, and keys missing from the input leave ints at 0 and strings
 * and lists null, so readers must check for null before walking down the tree.
 */
package baby.photo.frame.baby.photo.editor.Model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AllCategoryTemplates {

    /**
     * Root-level key, separate from the category_name held inside each Data element.
     */
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("code")
    private int code;
    /**
     * Each element carries its own category id, name and posters; null when the key is absent,
     * empty when the JSON array is empty.
     */
    @SerializedName("data")
    private List<Data> data;
    /**
     * Read as is from last_page; nothing here checks it against total or against the size of data.
     */
    @SerializedName("last_page")
    private int lastPage;
    @SerializedName("message")
    private String message;
    private List<Poster> posters;
    /**
     * Gson matches keys case-sensitively, so only a capitalised "Total" key fills this; a
     * lowercase "total" leaves it at 0.
     */
    @SerializedName("Total")
    private int total;


    /**
     * Inside this file the name Data means this nested class, not the top-level Model.Data in the
     * same package. Use the qualified name to reach the other one.
     */
    public static class Data {
        /**
         * id and category_name describe one category; posters lists the posters filed under it,
         * each holding its templates.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("category_name")
        private String categoryName;
        @SerializedName("posters")
        private List<Poster> posters;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<Poster> getPosters() {
            return posters;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setPosters(List<Poster> posters) {
            this.posters = posters;
        }
    }

    /**
     * Join record between a category and a poster, holding the two ids from the JSON; a Poster
     * holds one of these under its pivot key.
     */
    public static class Pivot {
        @SerializedName("category_id")
        private int categoryId;
        @SerializedName("poster_id")
        private int posterId;

        public int getCategoryId() {
            return categoryId;
        }

        public int getPosterId() {
            return posterId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setPosterId(int posterId) {
            this.posterId = posterId;
        }
    }

    /**
     * One poster entry: image, name, size and flags, with its templates in template. All numeric
     * fields are ints, so Gson rejects a fractional JSON number for any of them with a
     * JsonSyntaxException.
     */
    public static class Poster {
        /**
         * Timestamps stay as the raw JSON strings; no date parsing happens here.
         */
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("height")
        private int height;
        @SerializedName("id")
        private int id;
        @SerializedName("pivot")
        private Pivot pivot;
        @SerializedName("poster_image")
        private String posterImage;
        @SerializedName("poster_name")
        private String posterName;
        @SerializedName("priority")
        private int priority;
        /**
         * is_pro is held as an int, not a boolean, so the JSON must send a number; a true or false
         * there fails to bind.
         */
        @SerializedName("is_pro")
        private int isPro;
        /**
         * keywords is one raw string; any splitting into separate words is left to callers.
         */
        @SerializedName("keywords")
        private String keywords;
        @SerializedName("status")
        private int status;
        /**
         * Each Template also carries a poster_id of its own, which this class never compares with
         * the poster's id.
         */
        @SerializedName("template")
        private List<Template> template;
        @SerializedName("updated_at")
        private String updatedAt;
        @SerializedName("width")
        private int width;

        public String getCreatedAt() {
            return createdAt;
        }

        public int getHeight() {
            return height;
        }

        public int getId() {
            return id;
        }

        public Pivot getPivot() {
            return pivot;
        }

        public String getPosterImage() {
            return posterImage;
        }

        public String getKeywords() {
            return keywords;
        }

        public int getIsPro() {
            return isPro;
        }

        public String getPosterName() {
            return posterName;
        }

        public int getPriority() {
            return priority;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * Poster.
         */
        public List<Template> getTemplate() {
            return template;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public int getWidth() {
            return width;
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

        public void setIsPro(int isPro) {
            this.isPro = isPro;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public void setPivot(Pivot pivot) {
            this.pivot = pivot;
        }

        public void setPosterImage(String posterImage) {
            this.posterImage = posterImage;
        }

        public void setPosterName(String posterName) {
            this.posterName = posterName;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTemplate(List<Template> template) {
            this.template = template;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * One size variant of a poster: background and thumbnail image strings, width, height, a ratio
     * kept as text and the owning poster_id. It uses the same JSON keys as the top-level
     * TemplateItem class.
     */
    public static class Template {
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
         * ratio stays a string; width and height are the numeric size, and nothing here derives
         * one from the other.
         */
        @SerializedName("ratio")
        private String ratio;
        @SerializedName("status")
        private int status;
        @SerializedName("thumb_image")
        private String thumbImage;
        @SerializedName("updated_at")
        private String updatedAt;
        @SerializedName("width")
        private int width;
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


    public String getCategoryName() {
        return categoryName;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored list, or null when the JSON had no data key.
     */
    public List<Data> getData() {
        return data;
    }

    public int getLastPage() {
        return lastPage;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Root-level posters as bound from the untagged field; null if the key was absent.
     */
    public List<Poster> getPosters() {
        return posters;
    }

    public int getTotal() {
        return total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
