/*
 * One callback with no arguments; the host decides how to switch.
 */
package listeners;

/**
 * Asks the background screen to show its store tab.
 */
public interface StoreTabListener {
    void onStoreTabRequested();
}
