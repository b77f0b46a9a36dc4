package poster.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Same fields as PMArtModel and StickerModel. The three types share no base class, so code
 * handling all three must treat each one separately.
 */
public class PMBackgroundModel {


    /**
     * count is a boxed Integer and is null until set. Check it before unboxing to int.
     */
    @Expose
    @SerializedName("count")
    private Integer count;
    @Expose
    @SerializedName("folder")
    private String folder;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("name")
    private String name;

    /**
     *
     * @return
     * The count
     */
    public Integer getCount() {
        return count;
    }

    /**
     *
     * @param count
     * The count
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     *
     * @return
     * The folder
     */
    public String getFolder() {
        return folder;
    }

    /**
     *
     * @param folder
     * The folder
     */
    public void setFolder(String folder) {
        this.folder = folder;
    }

    /**
     *
     * @return
     * The icon
     */
    public String getIcon() {
        return icon;
    }

    /**
     *
     * @param icon
     * The icon
     */
    public void setIcon(String icon) {
        this.icon = icon;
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
