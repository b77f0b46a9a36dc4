/*
 * Two callbacks without arguments; the implementer decides what each undo or redo restores.
 */
package models;

/**
 * Undo and redo from ToolsTopPanel.
 */
public interface ToolsTopCallback {
    void onUndoClick();

    void onRedoClick();
}
