/*
 * Groups four JSON arrays, artwork, background, fonts and sticker, into one object parsed by Gson,
 * with each list mapping its elements to its own model type. PMFontModel comes in through the
 * import from another package, while the other three element types sit in this one.
 */
package poster.model;

import java.util.ArrayList;

import baby.photo.frame.baby.photo.editor.Model.PMFontModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PMAllCategoriesModel {


    /**
     * The implicit no-argument constructor runs these initializers, so a key absent from the JSON
     * leaves an empty list rather than null; setters replace a list wholesale.
     */
    @Expose
    @SerializedName("artwork")
    private ArrayList<PMArtModel> artwork = new ArrayList<>();

    @Expose
    @SerializedName("background")
    private ArrayList<PMBackgroundModel> background = new ArrayList<>();


    @Expose
    @SerializedName("fonts")
    private ArrayList<PMFontModel> fonts = new ArrayList<>();

    @Expose
    @SerializedName("sticker")
    private ArrayList<StickerModel> sticker = new ArrayList<>();


    public ArrayList<PMArtModel> getArtwork() {
        return artwork;
    }

    public ArrayList<PMBackgroundModel> getBackground() {
        return background;
    }

    public ArrayList<PMFontModel> getFonts() {
        return fonts;
    }

    public ArrayList<StickerModel> getSticker() {
        return sticker;
    }

    public void setArtwork(ArrayList<PMArtModel> artwork) {
        this.artwork = artwork;
    }

    public void setBackground(ArrayList<PMBackgroundModel> background) {
        this.background = background;
    }

    public void setFonts(ArrayList<PMFontModel> fonts) {
        this.fonts = fonts;
    }

    public void setSticker(ArrayList<StickerModel> sticker) {
        this.sticker = sticker;
    }
}
