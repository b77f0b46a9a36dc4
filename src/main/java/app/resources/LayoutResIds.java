/*
 * Names the text-edit dialog layout, copying its generated R.layout id.
 */
package app.resources;

/**
 * Holds layout resource ids under the names the code reads.
 */
public abstract class LayoutResIds {
    public static int dialogTextEdit = baby.photo.frame.baby.photo.editor.R.layout.dialog_text_edit;
}
