package baby.photo.frame.baby.photo.editor.Model;

import java.util.List;

import r5.c_2;

/**
 * Holds a template's text and image components in two lists; both stay null until set. This is not
 * the nested AllCategoryTemplates.Data.
 */
public class Data {
    @c_2("textComponent")
    private List<TextComponentItem> textComponent;
    @c_2("imageComponent")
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
