/*
 * A plain data holder with no constructor or setters, filled by deserialization; because it is
 * Serializable, it can travel in an Intent extra.
 */
package baby.photo.frame.baby.photo.editor.Model;

import java.io.Serializable;

/**
 * One sticker category of the server's sticker list: its name, its folder (the stickers are
 * Sticker/<folder>/1.webp .. <count>.webp), its tab icon (a path on the server) and its count.
 */
public class ListSticker implements Serializable {
    private String name;
    private String folder;
    private String icon;
    /**
     * Stays 0 when the data has no count, and then no sticker files are named.
     */
    private int count;

    public String getName() {
        return name;
    }

    public String getFolder() {
        return folder;
    }

    public String getIcon() {
        return icon;
    }

    public int getCount() {
        return count;
    }
}
