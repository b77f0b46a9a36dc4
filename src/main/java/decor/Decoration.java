/*
 * Lists decoration kinds, each with a fixed text label; ANIME's label is EyesEmotion, not its own
 * name.
 */
package decor;

public enum Decoration {

    NONE(""),
    TATTOO("Tattoo"),
    ANIME("EyesEmotion"),
    GHOSTY("Ghosty"),
    CROWN("Crown"),
    SIX_PACK("SixPack");

    private String label;

    Decoration(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
