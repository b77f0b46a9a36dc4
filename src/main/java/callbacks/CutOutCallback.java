package callbacks;

/**
 * Marks the cut-out editor that the crop screen holds on to.
 */
public interface CutOutCallback {
}
