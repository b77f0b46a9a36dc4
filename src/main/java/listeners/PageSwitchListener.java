/*
 * Implemented by the screen holding both tabs; no page index is passed.
 */
package listeners;

/**
 * Asks a two-tab store screen to show its second (store) page.
 */
public interface PageSwitchListener {
    void switchPage();
}
