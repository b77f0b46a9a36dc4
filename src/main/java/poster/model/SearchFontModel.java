package poster.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Same keys and types as FontFileModel: font, id, image, is_pro and name. The two share no base
 * class, so one cannot be passed where the other is expected.
 */
public class SearchFontModel {

    @Expose
    @SerializedName("font")
    private String font;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("image")
    private String image;
    /**
     * is_pro is a String, so any check against it is a text comparison.
     */
    @Expose
    @SerializedName("is_pro")
    private String isPro;
    @Expose
    @SerializedName("name")
    private String name;

    /**
     *
     * @return
     * The font
     */
    public String getFont() {
        return font;
    }

    /**
     *
     * @param font
     * The font
     */
    public void setFont(String font) {
        this.font = font;
    }

    /**
     *
     * @return
     * The id
     */
    public Integer getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The image
     */
    public String getImage() {
        return image;
    }

    /**
     *
     * @param image
     * The image
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     *
     * @return
     * The isPro
     */
    public String getIsPro() {
        return isPro;
    }

    /**
     *
     * @param isPro
     * The is_pro
     */
    public void setIsPro(String isPro) {
        this.isPro = isPro;
    }

    /**
     *
     * @return
     * The name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @param name
     * The name
     */
    public void setName(String name) {
        this.name = name;
    }
}
