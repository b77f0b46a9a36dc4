/*
 * Maps one font entry from JSON through Gson. Each field is tied to its key by @SerializedName and
 * marked @Expose, so even a Gson instance limited to exposed fields fills it. The getters and
 * setters only read and write those fields.
 */
package poster.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FontFileModel {

    @Expose
    @SerializedName("font")
    private String font;
    /**
     * Boxed, so id is null when the key is missing, and unboxing it into an int then throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("is_pro")
    private String isPro;
    @Expose
    @SerializedName("name")
    private String name;

    public String getFont() {
        return font;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIsPro() {
        return isPro;
    }

    public String getName() {
        return name;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsPro(String isPro) {
        this.isPro = isPro;
    }

    public void setName(String name) {
        this.name = name;
    }
}
