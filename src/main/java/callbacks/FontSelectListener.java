/*
 * Reports which row of a name list was tapped.
 */
package callbacks;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Told by FontAdapter (and RatioAdapter) which row was tapped: the list, the position, the row's
 * name and the host activity.
 */
public interface FontSelectListener {
    /**
     * list is a raw ArrayList, so the receiver must cast its elements itself.
     */
    void onFontSelected(ArrayList list, Integer position, String name, Activity activity);
}
