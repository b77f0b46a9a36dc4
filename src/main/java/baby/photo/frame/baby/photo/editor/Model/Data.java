/*
 * Gson model holding one layout's content as two lists, text components and image components,
 * under the JSON keys textComponent and imageComponent; either list is null if its key is absent.
 */
package baby.photo.frame.baby.photo.editor.Model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Data {
    @SerializedName("textComponent")
    private List<TextComponentItem> textComponent;
    @SerializedName("imageComponent")
    private List<ImageComponentItem> imageComponent;

    public List<ImageComponentItem> getImageComponent() {
        return imageComponent;
    }

    public List<TextComponentItem> getTextComponent() {
        return textComponent;
    }

    public void setImageComponent(List<ImageComponentItem> imageComponent) {
        this.imageComponent = imageComponent;
    }

    public void setTextComponent(List<TextComponentItem> textComponent) {
        this.textComponent = textComponent;
    }
}
