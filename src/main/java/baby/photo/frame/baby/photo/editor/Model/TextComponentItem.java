/*
 * Holds one text layer's position, size and style, filled from JSON through the Gson
 * @SerializedName keys such as "pos_x" and "font_size", plus extra style state (bold, stroke,
 * alpha, background) in fields without keys. Every accessor is plain field access except the
 * shadow color pair, which turns the stored String into an int and back. Gson can build the object
 * through the implicit no-argument constructor, so the initializers of BG_ALPHA, BG_DRAWABLE and
 * TEXT_ALPHA supply the values kept when nothing else sets them.
 */
package baby.photo.frame.baby.photo.editor.Model;

import com.google.gson.annotations.SerializedName;

public class TextComponentItem {
    @SerializedName("lock")
    private int lock;
    @SerializedName("id")
    private int id;
    @SerializedName("template_id")
    private int templateId;
    @SerializedName("tag")
    private String tag;
    @SerializedName("text")
    private String text;
    @SerializedName("rotation")
    private int rotation;
    @SerializedName("font_name")
    private String fontName;
    /**
     * Declared as Object so the JSON value keeps whatever type it arrives as, number or string;
     * callers of getFontSize must check the runtime type before using it.
     */
    @SerializedName("font_size")
    private Object fontSize;
    @SerializedName("pos_x")
    private float posX;
    @SerializedName("pos_y")
    private float posY;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    /**
     * Kept as the raw string from the data; no conversion happens here, unlike the shadow color
     * accessors.
     */
    @SerializedName("text_color")
    private String textColor;
    /**
     * Untyped like fontSize, so a weight sent as a number or as a word both deserialize without
     * error.
     */
    @SerializedName("font_weight")
    private Object fontWeight;
    @SerializedName("alignment_style")
    private int alignmentStyle;
    /**
     * Keys are matched exactly as written, so data must spell this "latter_spacing" for the field
     * to be filled.
     */
    @SerializedName("latter_spacing")
    private int latterSpacing;
    @SerializedName("line_spacing")
    private int lineSpacing;
    /**
     * Stored as the JSON string but exposed as an int by getShadowColor and setShadowColor, which
     * convert in each direction.
     */
    @SerializedName("shadow_color")
    private String shadowColor;
    @SerializedName("shadow_prog")
    private int shadowProg;
    @SerializedName("order")
    private int order;
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * No JSON key and package-private; both start at 0 until setTextStyle or setTextBgColor, or
     * code in this package, assigns them.
     */
    int textStyle;
    int textBgColor;

    public int getAlignmentStyle() {
        return alignmentStyle;
    }

    public int getBG_ALPHA() {
        return BG_ALPHA;
    }

    public String getBG_DRAWABLE() {
        return BG_DRAWABLE;
    }

    public String getFontName() {
        return fontName;
    }

    public Object getFontSize() {
        return fontSize;
    }

    public Object getFontWeight() {
        return fontWeight;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public int getLatterSpacing() {
        return latterSpacing;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public int getLock() {
        return lock;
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

    public int getRotation() {
        return rotation;
    }

    /**
     * Parses the stored string on every call, so a null or non-numeric value such as "#FF0000"
     * throws NumberFormatException. Example: after setShadowColor(-16777216) the field holds
     * "-16777216" and this returns -16777216.
     */
    public int getShadowColor() {
        return Integer.parseInt(shadowColor);
    }

    public int getShadowProg() {
        return shadowProg;
    }

    public int getTEXT_ALPHA() {
        return TEXT_ALPHA;
    }

    public String getTag() {
        return tag;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getText() {
        return text;
    }

    public int getTextBgColor() {
        return textBgColor;
    }


    public String getTextColor() {
        return textColor;
    }

    /**
     * Returns TEXT_BOLD, which stays 0 until setTextIsBold runs, since it has no initializer.
     */
    public int getTextIsBold() {
        return TEXT_BOLD;
    }

    public int getTextIsCapital() {
        return TEXT_CAPITAL;
    }

    public int getTextIsItalic() {
        return TEXT_ITALIC;
    }

    public int getTextIsUnderline() {
        return TEXT_UNDERLINE;
    }

    /**
     * Returns null when setTextStroke was never called, as the field has no initializer.
     */
    public String getTextStroke() {
        return TEXT_STROKE;
    }

    public String getTextStrokeColor() {
        return TEXT_STROKE_COLOR;
    }

    public int getTextStrokeWidth() {
        return TEXT_STROKE_WIDTH;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getWidth() {
        return width;
    }

    public void setAlignmentStyle(int alignmentStyle) {
        this.alignmentStyle = alignmentStyle;
    }

    public void setBG_ALPHA(int BG_ALPHA) {
        this.BG_ALPHA = BG_ALPHA;
    }

    public void setBG_DRAWABLE(String BG_DRAWABLE) {
        this.BG_DRAWABLE = BG_DRAWABLE;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setFontSize(Object fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontWeight(Object fontWeight) {
        this.fontWeight = fontWeight;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatterSpacing(int latterSpacing) {
        this.latterSpacing = latterSpacing;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setLock(int lock) {
        this.lock = lock;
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

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * Stores the decimal text of the int so getShadowColor parses it back unchanged; negative
     * values keep their sign through the round trip.
     */
    public void setShadowColor(int shadowColor) {
        this.shadowColor = String.valueOf(shadowColor);
    }

    public void setShadowProg(int shadowProg) {
        this.shadowProg = shadowProg;
    }

    public void setTEXT_ALPHA(int TEXT_ALPHA) {
        this.TEXT_ALPHA = TEXT_ALPHA;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextBgColor(int textBgColor) {
        this.textBgColor = textBgColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTextIsBold(int TEXT_BOLD) {
        this.TEXT_BOLD = TEXT_BOLD;
    }

    public void setTextIsCapital(int TEXT_CAPITAL) {
        this.TEXT_CAPITAL = TEXT_CAPITAL;
    }

    public void setTextIsItalic(int TEXT_ITALIC) {
        this.TEXT_ITALIC = TEXT_ITALIC;
    }

    public void setTextIsUnderline(int TEXT_UNDERLINE) {
        this.TEXT_UNDERLINE = TEXT_UNDERLINE;
    }

    public void setTextStroke(String TEXT_STROKE) {
        this.TEXT_STROKE = TEXT_STROKE;
    }

    public void setTextStrokeColor(String TEXT_STROKE_COLOR) {
        this.TEXT_STROKE_COLOR = TEXT_STROKE_COLOR;
    }

    public void setTextStrokeWidth(int TEXT_STROKE_WIDTH) {
        this.TEXT_STROKE_WIDTH = TEXT_STROKE_WIDTH;
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setWidth(int width) {
        this.width = width;
    }


    /**
     * Values used when nothing sets them: background alpha 0 and drawable "0". The setters replace
     * them without any range check.
     */
    private int BG_ALPHA = 0;
    private String BG_DRAWABLE = "0";


    /**
     * Style flags and stroke settings without JSON keys; the ints start at 0 and the Strings at
     * null until their setters run.
     */
    int TEXT_BOLD;
    int TEXT_CAPITAL;
    int TEXT_ITALIC;
    int TEXT_UNDERLINE;
    /**
     * Starts at 100, unlike the other style ints in this class, which start at 0.
     */
    private int TEXT_ALPHA = 100;
    String TEXT_STROKE;
    String TEXT_STROKE_COLOR;
    int TEXT_STROKE_WIDTH;
}
