/*
 * Searches a screen's view tree depth-first from the decor view for the first MenuPanel, checking
 * each view before its children and the children in index order.
 */
package baby.photo.frame.baby.photo.editor.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import baby.photo.frame.baby.photo.editor.panel.MenuPanel;

/**
 * Finds the menu panel in a screen's views; null when the screen has none.
 */
public abstract class PanelManager {

    public static MenuPanel getMenuPanel(Activity activity) {
        return findPanel(activity.getWindow().getDecorView());
    }

    private static MenuPanel findPanel(View view) {
        if (view instanceof MenuPanel) {
            return (MenuPanel) view;
        }
        // Views that are not groups end the branch; a panel nested inside another panel is never
        // returned, because the outer one returns first.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                MenuPanel panel = findPanel(group.getChildAt(i));
                if (panel != null) {
                    return panel;
                }
            }
        }
        return null;
    }
}
