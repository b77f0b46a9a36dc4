/*
 * Names the accent color and the normal and selected text colors, copying their generated R.color
 * ids when the class is first used.
 */
package app.resources;

/**
 * Holds color resource ids under the names the code reads.
 */
public abstract class ColorResIds {
    public static int accent = baby.photo.frame.baby.photo.editor.R.color.accent;
    public static int textNormal = baby.photo.frame.baby.photo.editor.R.color.textNormal;
    public static int textSelected = baby.photo.frame.baby.photo.editor.R.color.textSelected;
}
