/*
 * Gson model for a feedback entry: app id, rating, device name and review text, all strings, plus
 * a hint string that only setHint or JSON fills.
 */
package baby.photo.frame.baby.photo.editor.Model;

import com.google.gson.annotations.SerializedName;

public class FeedbackDataModel {

    @SerializedName("app_id")
    private String mAppId;

    /**
     * Rating is a string, so a numeric rating is stored as its text, for example "4"; nothing here
     * checks its range.
     */
    @SerializedName("rating")
    private String mRating;

    @SerializedName("device_name")
    private String mDeviceName;

    @SerializedName("review")
    private String mReview;


    /**
     * Leaves every field null, ready for the setters or for Gson to fill.
     */
    public FeedbackDataModel(){

    }

    /**
     * Argument order is app id, rating, device name, review; hint is left null.
     */
    public FeedbackDataModel(String mAppId, String mRating, String mDeviceName, String mReview) {
        this.mAppId = mAppId;
        this.mRating = mRating;
        this.mDeviceName = mDeviceName;
        this.mReview = mReview;
    }

    @SerializedName("hint")
    private String hint;

    public String getAppId() {
        return mAppId;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public String getHint() {
        return hint;
    }

    public String getRating() {
        return mRating;
    }

    public String getReview() {
        return mReview;
    }

    public void setAppId(String mAppId) {
        this.mAppId = mAppId;
    }

    public void setDeviceName(String mDeviceName) {
        this.mDeviceName = mDeviceName;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setRating(String mRating) {
        this.mRating = mRating;
    }

    public void setReview(String mReview) {
        this.mReview = mReview;
    }

}
