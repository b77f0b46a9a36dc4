/*
 * Not final, so any assignment changes the id that every reader of these fields gets.
 */
package app.resources;

/**
 * Holds anim resource ids under the names the code reads.
 */
public abstract class AnimResIds {
    public static int view_action_hide = baby.photo.frame.baby.photo.editor.R.anim.view_action_hide;
    public static int view_action_show = baby.photo.frame.baby.photo.editor.R.anim.view_action_show;
}
