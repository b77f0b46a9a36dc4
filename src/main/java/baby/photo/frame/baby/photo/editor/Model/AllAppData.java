/*
 * Holds values that Gson fills from the store's JSON. There are no setters, so the values come
 * only from the keys named in @SerializedName.
 */
package baby.photo.frame.baby.photo.editor.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the store's trending-apps list: the banner's path under the store's storage and
 * the link that opens the app.
 */
public class AllAppData {

    @SerializedName("banner")
    private String banner;

    @SerializedName("app_id")
    private String appId;

    public String getBanner() {
        return banner;
    }

    public String getAppId() {
        return appId;
    }
}
