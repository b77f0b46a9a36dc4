/*
 * Passes the tapped view itself, so the handler can read or change it.
 */
package models;

import android.view.View;

/**
 * A tap on a list item, with its 0-based adapter position.
 */
public interface ItemActionListener {
    void onItemAction(View view, int position);
}
