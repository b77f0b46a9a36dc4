/*
 * Static fields set to the anim ids when the class is first loaded; they are not final, so code
 * may reassign them.
 */
package app.resources;

/**
 * Holds anim resource ids under the names the code reads.
 */
public abstract class AnimIds {
    public static int fade_out = baby.photo.frame.baby.photo.editor.R.anim.fade_out;
    public static int iconEnterAnimation = baby.photo.frame.baby.photo.editor.R.anim.icon_enter_animation;
    public static int slide_in_bottom = baby.photo.frame.baby.photo.editor.R.anim.slide_in_bottom;
}
