/*
 * Reports a tap on a list item along with its data.
 */
package callbacks;

import android.view.View;

/**
 * A tap on a list item: its position, its view and the item it shows.
 */
public interface ItemClickListener {
    void onItemClick(int position, View view, Object item);
}
