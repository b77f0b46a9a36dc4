/*
 * Lets the crop screen ask the cut-out editor to lay itself out again.
 */
package callbacks;

/**
 * The cut-out editor, told by the crop screen to lay out the new background photo again.
 */
public interface CutOutFinisher {
    void resetEditor();
}
