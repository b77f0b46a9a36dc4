package poster.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Colors and priority are kept as Strings exactly as received. Nothing here parses or validates
 * them.
 */
public class SearchThemeFontModel {


    @Expose
    @SerializedName("border_color")
    private  String borderColor;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("font")
    private String font;
    /**
     * id is an Integer while theme_id is a String, so matching against another record's Integer id
     * needs a conversion.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("image")
    private String image;
    /**
     * This type has image_color as a String. ThemeFontFileModel instead has image_color_type as an
     * Integer, so values do not carry across directly.
     */
    @Expose
    @SerializedName("image_color")
    private String  imageColor;
    @Expose
    @SerializedName("is_pro")
    private String isPro;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * priority is text, so sorting it without converting puts "10" before "9".
     */
    @Expose
    @SerializedName("priority")
    private String priority;
    @Expose
    @SerializedName("shadow_color")
    private String shadowColor;
    /**
     * theme_id is a String, while ThemeFontLibraryModel.id is an Integer.
     */
    @Expose
    @SerializedName("theme_id")
    private String themeId;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    /**
     *
     * @return
     * The borderColor
     */
    public String getBorderColor() {
        return borderColor;
    }

    /**
     *
     * @param borderColor
     * The border_color
     */
    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    /**
     *
     * @return
     * The createdAt
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     *
     * @param createdAt
     * The created_at
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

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
     * The imageColor
     */
    public String getImageColor() {
        return imageColor;
    }

    /**
     *
     * @param imageColor
     * The image_color
     */
    public void setImageColor(String imageColor) {
        this.imageColor = imageColor;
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

    /**
     *
     * @return
     * The priority
     */
    public String getPriority() {
        return priority;
    }

    /**
     *
     * @param priority
     * The priority
     */
    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     *
     * @return
     * The shadowColor
     */
    public String getShadowColor() {
        return shadowColor;
    }

    /**
     *
     * @param shadowColor
     * The shadow_color
     */
    public void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor;
    }

    /**
     *
     * @return
     * The themeId
     */
    public String getThemeId() {
        return themeId;
    }

    /**
     *
     * @param themeId
     * The theme_id
     */
    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }



    /**
     *
     * @return
     * The updatedAt
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     *
     * @param updatedAt
     * The updated_at
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
