/*
 * Static fields set to array resource ids on first use, in icon and name pairs for the eraser and
 * language lists, plus colour and photo-source arrays.
 */
package app.resources;

/**
 * Holds array resource ids under the names the code reads.
 */
public abstract class ArrayIds {
    public static int eraserIcons = baby.photo.frame.baby.photo.editor.R.array.eraserIcons;
    public static int eraserNames = baby.photo.frame.baby.photo.editor.R.array.eraserNames;
    public static int languageIcons = baby.photo.frame.baby.photo.editor.R.array.languageIcons;
    public static int languageNames = baby.photo.frame.baby.photo.editor.R.array.languageNames;
    public static int placeholderColors = baby.photo.frame.baby.photo.editor.R.array.placeholder_colors;
    public static int photoSources = baby.photo.frame.baby.photo.editor.R.array.photo_sources;
}
