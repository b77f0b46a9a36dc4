/*
 * Maps one search result from JSON through Gson, with each field keyed by @SerializedName and
 * marked @Expose, and plain getters and setters with no other logic.
 */
package poster.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchModel {


    /**
     * count and isPro are Strings, so Gson's string adapter reads a JSON number such as 5 as "5",
     * and it must be parsed before any numeric comparison.
     */
    @Expose
    @SerializedName("count")
    private String count;
    @Expose
    @SerializedName("folder")
    private String folder;
    /**
     * Boxed, so it is null when id is absent.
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


}
