/*
 * Binds a row layout with a body, two icons and a title, and exposes the same three views under
 * extra alias fields. bind finds four children in order and throws on the first one missing. There
 * is no inflate, so callers supply an already inflated LinearLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.resources.ResourceIds;

public final class MenuRowBinding {
    private final LinearLayout rootLayout;
    public final LinearLayout bodyLayout;
    public final AppCompatImageView leadingIcon;
    public final AppCompatImageView trailingIcon;
    public final AppCompatTextView titleText;
    /** The names the screens read: the back button is the leading icon, the action icon the trailing one. */
    public final AppCompatImageView backButton, emptyRetryButton, emptyImage, emptyIcon, titleIcon;
    public final AppCompatTextView emptyText;

    private MenuRowBinding(LinearLayout rootLayout, LinearLayout bodyLayout,
            AppCompatImageView leadingIcon, AppCompatImageView trailingIcon,
            AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.bodyLayout = bodyLayout;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.titleText = titleText;
        // Chained assignment makes the aliases the same objects: backButton and emptyRetryButton
        // are leadingIcon, and emptyImage, emptyIcon and titleIcon are trailingIcon. A click
        // listener set through backButton is therefore also the one on emptyRetryButton.
        this.backButton = this.emptyRetryButton = leadingIcon;
        this.emptyImage = this.emptyIcon = this.titleIcon = trailingIcon;
        // emptyText is titleText, so setting its text changes the title shown.
        this.emptyText = titleText;
    }

    public static MenuRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.id_body;
            LinearLayout body = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = ResourceIds.id_icon_leading;
            AppCompatImageView icon_leading = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (icon_leading == null) {
                break missingId;
            }

            id = ResourceIds.id_icon_trailing;
            AppCompatImageView icon_trailing = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (icon_trailing == null) {
                break missingId;
            }

            id = ResourceIds.id_title;
            AppCompatTextView title = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast runs only after all four lookups succeed. A root that is not a
            // LinearLayout then fails with ClassCastException rather than the missing-id message.
            return new MenuRowBinding((LinearLayout) rootView, body, icon_leading, icon_trailing,
                    title);
        }

        // A required child view was missing; id holds the one that failed
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
