package poster.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Same fields as PMBackgroundModel and StickerModel: count, folder, icon and name. It uses icon
 * rather than image.
 */
public class PMArtModel {


    /**
     * count is a boxed Integer and is null until set, so unboxing it without a check throws
     * NullPointerException.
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
