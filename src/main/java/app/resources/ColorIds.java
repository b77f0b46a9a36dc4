/*
 * Names the two tooltip colors, copying their generated R.color ids when the class is first used.
 */
package app.resources;

/**
 * Holds color resource ids under the names the code reads.
 */
public abstract class ColorIds {
    public static int tooltipAccent = baby.photo.frame.baby.photo.editor.R.color.tooltipAccent;
    public static int tooltipBackground = baby.photo.frame.baby.photo.editor.R.color.tooltipBackground;
}
