/*
 * Holds one image layer of a template: its JSON-bound id, order, size, position, rotations, lock
 * flag, template id, resource URL, tag and opacity, plus fields with no @SerializedName that keep
 * local state: a resource id string, a Bitmap, a sticker path, a hue and a color string. Getters
 * and setters read and write the fields directly with no checks.
 */
package baby.photo.frame.baby.photo.editor.Model;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

public class ImageComponentItem {
    @SerializedName("id")
    private int id;
    @SerializedName("order")
    private int order;
    @SerializedName("height")
    private int height;
    @SerializedName("width")
    private int width;
    /**
     * Positions are floats while width and height are ints, so fractional positions are kept but
     * fractional sizes are not.
     */
    @SerializedName("pos_x")
    private float posX;
    @SerializedName("pos_y")
    private float posY;
    /**
     * rotation and y_rotation are whole numbers; the JSON must send integers for both.
     */
    @SerializedName("rotation")
    private int rotation;
    @SerializedName("y_rotation")
    private int yRotation;
    /**
     * lock is an int flag rather than a boolean, so it must arrive as a number.
     */
    @SerializedName("lock")
    private int lock;
    @SerializedName("template_id")
    private int templateId;
    @SerializedName("res_url")
    private String resUrl;
    @SerializedName("tag")
    private String tag;
    /**
     * opacity is an int with no range check here.
     */
    @SerializedName("opacity")
    private int opacity;
    private String RES_ID;
    private Bitmap BITMAP = null;
    private String STKR_PATH = "";
    private int STC_HUE = 0;
    private String STC_COLOR;
    /**
     * Gson calls a no-arg constructor when one exists, so RES_ID starts empty rather than null;
     * STKR_PATH likewise starts empty and STC_HUE at 0.
     */
    public ImageComponentItem() {
        RES_ID = "";
    }

    public Bitmap getBITMAP() {
        return BITMAP;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public int getLock() {
        return lock;
    }

    public int getOpacity() {
        return opacity;
    }

    public int getOrder() {
        return order;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public String getRES_ID() {
        return RES_ID;
    }

    public String getResUrl() {
        return resUrl;
    }

    public int getRotation() {
        return rotation;
    }

    public String getSTC_COLOR() {
        return STC_COLOR;
    }

    public int getSTC_HUE() {
        return STC_HUE;
    }

    public String getSTKR_PATH() {
        return STKR_PATH;
    }

    public String getTag() {
        return tag;
    }

    public int getTemplateId() {
        return templateId;
    }

    public int getWidth() {
        return width;
    }

    public int getYRotation() {
        return yRotation;
    }

    /**
     * Stores the Bitmap reference as given, replacing any earlier one.
     */
    public void setBITMAP(Bitmap bITMAP) {
        BITMAP = bITMAP;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public void setRES_ID(String rES_ID) {
        RES_ID = rES_ID;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setSTC_COLOR(String sTC_COLOR) {
        STC_COLOR = sTC_COLOR;
    }

    public void setSTC_HUE(int sTC_HUE) {
        STC_HUE = sTC_HUE;
    }

    public void setSTKR_PATH(String sTKR_PATH) {
        STKR_PATH = sTKR_PATH;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setYRotation(int yRotation) {
        this.yRotation = yRotation;
    }
}
