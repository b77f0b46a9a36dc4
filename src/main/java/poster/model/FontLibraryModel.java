/*
 * Carries one font library entry: id, name, image and is_pro come from JSON through Gson, while
 * isSelected is a local flag with no annotations, set through the full constructor or setSelected.
 * The empty constructor lets Gson build an instance before it fills the fields.
 */
package poster.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FontLibraryModel {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("is_pro")
    private String isPro;
    private boolean isSelected;


    public FontLibraryModel() {
    }

    public FontLibraryModel(Integer id, String name, String image, String isPro, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.isPro = isPro;
        this.isSelected = isSelected;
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

    public boolean getSelected() {
        return isSelected;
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

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }


}
