/*
 * One callback the hosting screen implements to receive the chosen background.
 */
package listeners;

/**
 * The background screen's host: a collected background was chosen (its file path).
 */
public interface CollectedBackgroundListener {
    void onCollectedBackgroundPass(String assetPath);
}
