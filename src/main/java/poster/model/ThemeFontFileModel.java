/*
 * Holds one theme font record parsed from JSON by Gson, with border, shadow and image colour
 * settings, a masking image and a theme link. fontPath, imagePath and order carry no @Expose, so a
 * Gson instance that requires @Expose skips them, and they stay null or 0 until a caller sets
 * them. Every method only reads or writes one field, and no call order is needed.
 */
package poster.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThemeFontFileModel {


    @Expose
    @SerializedName("border_color")
    private String borderColor;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("font")
    private String font;
    /**
     * Separate from font, which holds the JSON value; this one is filled through setFontPath.
     */
    private String fontPath;
    /**
     * Boxed, so a missing id key leaves null, and unboxing it into an int would throw
     * NullPointerException.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("image")
    private String image;

    /**
     * Also boxed, so it is null when image_color_type is absent, which differs from a value of 0.
     */
    @Expose
    @SerializedName("image_color_type")
    private Integer imageColorType;

    @Expose
    @SerializedName("masking_image")
    private String maskingImage;
    /**
     * Read and written only through getFontImagePath and setFontImagePath, whose names do not
     * match this field's name.
     */
    private String imagePath;
    @Expose
    @SerializedName("is_pro")
    private String isPro;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("priority")
    private String priority;
    /**
     * Kept apart from priority, which stays a String as parsed; order is an int that starts at 0
     * and changes only through setOrder.
     */
    private int order;
    @Expose
    @SerializedName("shadow_color")
    private String shadowColor;
    @Expose
    @SerializedName("theme_id")
    private String themeId;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * @return The borderColor
     */
    public String getBorderColor() {
        return borderColor;
    }

    /**
     * @param borderColor The border_color
     */
    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    /**
     * @return The createdAt
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * @param createdAt The created_at
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * @return The font
     */
    public String getFont() {
        return font;
    }

    /**
     * @param font The font
     */
    public void setFont(String font) {
        this.font = font;
    }

    /**
     * Returns whatever setFontPath last stored, or null if nothing has set it on this instance.
     */
    public String getFontPath() {
        return fontPath;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return The image
     */
    public String getImage() {
        return image;
    }

    /**
     * @param image The image
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns imagePath, not image: image holds the JSON value, while this returns what
     * setFontImagePath last stored, or null.
     */
    public String getFontImagePath() {
        return imagePath;
    }

    public void setFontImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * @return The isPro
     */
    public String getIsPro() {
        return isPro;
    }

    /**
     * @param isPro The is_pro
     */
    public void setIsPro(String isPro) {
        this.isPro = isPro;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns 0 until setOrder is called, because an int field cannot be null.
     */
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * @return The priority
     */
    public String getPriority() {
        return priority;
    }

    /**
     * @param priority The priority
     */
    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * @return The shadowColor
     */
    public String getShadowColor() {
        return shadowColor;
    }

    /**
     * @param shadowColor The shadow_color
     */
    public void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor;
    }

    /**
     * @return The themeId
     */
    public String getThemeId() {
        return themeId;
    }

    /**
     * @param themeId The theme_id
     */
    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    /**
     * @return The updatedAt
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * @param updatedAt The updated_at
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * May return null, and a caller that unboxes it into an int would then throw
     * NullPointerException.
     */
    public Integer getImageColorType() {
        return imageColorType;
    }

    public void setImageColorType(Integer imageColorType) {
        this.imageColorType = imageColorType;
    }

    /**
     * Returns masking_image as a raw String, or null when the key is absent from the JSON.
     */
    public String getMaskingImage() {
        return maskingImage;
    }

    public void setMaskingImage(String maskingImage) {
        this.maskingImage = maskingImage;
    }
}
