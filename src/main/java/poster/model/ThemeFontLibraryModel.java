package poster.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * isPro and priority are Strings, and id is a boxed Integer.
 */
public class ThemeFontLibraryModel {

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * latest and theme_file are typed Object, so their shape is known only at runtime. Check the
     * type before casting.
     */
    @Expose
    @SerializedName("latest")
    private Object latest;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("is_pro")
    private String isPro;
    @Expose
    @SerializedName("priority")
    private String priority;
    @Expose
    @SerializedName("theme_file")
    private Object themeFile;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * isSelected is unannotated and changes only through the constructor or setSelected.
     */
    private boolean isSelected;


    /**
     * This is the only constructor, and there is no no-argument one. createdAt, latest, priority,
     * themeFile and updatedAt stay null until their setters run.
     */
    public ThemeFontLibraryModel(Integer id, String name, String image, String isPro, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.isPro = isPro;
        this.isSelected = isSelected;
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
     * @return The latest
     */
    public Object getLatest() {
        return latest;
    }

    /**
     * @param latest The latest
     */
    public void setLatest(Object latest) {
        this.latest = latest;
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

    public boolean getSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * @return The themeFile
     */
    public Object getThemeFile() {
        return themeFile;
    }

    /**
     * @param themeFile The theme_file
     */
    public void setThemeFile(Object themeFile) {
        this.themeFile = themeFile;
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
}
