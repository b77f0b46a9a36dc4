/*
 * Names the OK action and the dialog header and description text views, copying their generated
 * R.id values.
 */
package app.resources;

/**
 * Holds id resource ids under the names the code reads.
 */
public abstract class WidgetIds {
    public static int action_ok = baby.photo.frame.baby.photo.editor.R.id.action_ok;
    public static int dialog_description_tv = baby.photo.frame.baby.photo.editor.R.id.dialog_description_tv;
    public static int dialog_header_tv = baby.photo.frame.baby.photo.editor.R.id.dialog_header_tv;
}
