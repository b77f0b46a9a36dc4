/*
 * Holds one library entry read from JSON by Gson, with folder, id, image, is_pro, name and count
 * keyed by @SerializedName and marked @Expose, plus a local selection flag. With no no-argument
 * constructor, Gson fills the fields without running the seven-argument one, which leaves
 * isSelected false.
 */
package poster.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LibraryModel {


    @Expose
    @SerializedName("folder")
    private String folder;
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
    /**
     * count is a String here; Gson's string adapter also accepts a JSON number, so 24 reads as
     * "24", and callers must parse it before doing arithmetic.
     */
    @Expose
    @SerializedName("count")
    private String count;

    /**
     * Has no annotations and is false after parsing; only the constructor and setSelected change
     * it.
     */
    private boolean isSelected;

    public LibraryModel(Integer id, String name, String image, String folder, String isPro, String count, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.folder = folder;
        this.isPro = isPro;
        this.count = count;
        this.isSelected = isSelected;
    }

    public String getCount() {
        return count;
    }

    public String getFolder() {
        return folder;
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



    public void setCount(String count) {
        this.count = count;
    }

    public void setFolder(String folder) {
        this.folder = folder;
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
