/*
 * One callback with no arguments, so it carries no tab index.
 */
package fontlisteners;

/**
 * Asks the font screen to show its store tab.
 */
public interface TabSwitchListener {
    void onTabSwitch();
}
