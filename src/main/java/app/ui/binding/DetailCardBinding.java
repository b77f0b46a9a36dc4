/*
 * Gives typed access to the views of a card layout whose root is a ConstraintLayout. inflate
 * builds the view tree from ViewIds.layout_detail_card and hands it to bind. bind looks up
 * thirteen children by id in a fixed order and builds the binding through the private constructor
 * only when every one is present. The first absent child stops the lookup and raises a
 * NullPointerException naming its resource, so a constructed binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds;
import app.resources.ViewIds;

public final class DetailCardBinding {
    private final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final LinearLayout infoRow;
    public final AppCompatImageView thumbnail;
    public final AppCompatImageView closeIcon;
    public final RelativeLayout headerPanel;
    public final AppCompatImageView statusIcon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView authorText;
    public final TextView summaryText;
    public final TextView footerText;
    public final View dividerView;

    private DetailCardBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout,
            LinearLayout infoRow, AppCompatImageView thumbnail, AppCompatImageView closeIcon,
            RelativeLayout headerPanel, AppCompatImageView statusIcon, TextView titleText,
            TextView subtitleText, TextView dateText, TextView authorText, TextView summaryText,
            TextView footerText, View dividerView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.infoRow = infoRow;
        this.thumbnail = thumbnail;
        this.closeIcon = closeIcon;
        this.headerPanel = headerPanel;
        this.statusIcon = statusIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.authorText = authorText;
        this.summaryText = summaryText;
        this.footerText = footerText;
        this.dividerView = dividerView;
    }

    /**
     * Each step stores the id in id before looking it up, so when a break leaves the labelled
     * block, id is the child that was not found. For example, with everything present except the
     * divider, id equals ResourceIds.id_divider and the message names that resource. A child found
     * with the wrong class fails its cast with a ClassCastException instead.
     */
    public static DetailCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.id_content;
            ConstraintLayout content = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = ResourceIds.id_info_row;
            LinearLayout info_row = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (info_row == null) {
                break missingId;
            }

            id = ResourceIds.id_logo;
            AppCompatImageView logo = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            // closeIcon is filled from ResourceIds.id_icon_leading, the same id MenuRowBinding
            // reads as its leading icon.
            id = ResourceIds.id_icon_leading;
            AppCompatImageView btn_exit = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (btn_exit == null) {
                break missingId;
            }

            id = ResourceIds.id_top_info;
            RelativeLayout top_info = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (top_info == null) {
                break missingId;
            }

            id = ResourceIds.id_player_logo;
            AppCompatImageView player_logo = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (player_logo == null) {
                break missingId;
            }

            id = ResourceIds.id_item_title;
            TextView item_title = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (item_title == null) {
                break missingId;
            }

            id = ResourceIds.id_item_video_title;
            TextView item_video_title = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (item_video_title == null) {
                break missingId;
            }

            id = ResourceIds.id_upload_date;
            TextView upload_date = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (upload_date == null) {
                break missingId;
            }

            id = ResourceIds.id_sessions_title;
            TextView sessions_title = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (sessions_title == null) {
                break missingId;
            }

            id = ResourceIds.id_txt_migration;
            TextView txt_migration = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (txt_migration == null) {
                break missingId;
            }

            id = ResourceIds.id_txt_total_after_migration;
            TextView total_after = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (total_after == null) {
                break missingId;
            }

            id = ResourceIds.id_divider;
            // The divider is kept as a plain View, so no cast can fail for it.
            View separator = ViewFinder.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // The root is cast only after all thirteen children were found, so a root that is not
            // a ConstraintLayout fails here with ClassCastException, not the missing-id message.
            // The argument order must match the constructor's parameters: logo becomes thumbnail,
            // btn_exit closeIcon and sessions_title authorText.
            return new DetailCardBinding((ConstraintLayout) rootView, content, info_row, logo,
                    btn_exit, top_info, player_logo, item_title, item_video_title, upload_date,
                    sessions_title, txt_migration, total_after, separator);
        }

        // A required child view was missing; id holds the one that failed
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Passes a null parent, so the root's layout_ attributes have no parent to be resolved against
     * and the tree is left unattached.
     */
    public static DetailCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false for attaching, so the parent only supplies layout parameters,
     * and the view is added by hand afterwards. parent must be non-null when attachToParent is
     * true, or addView throws.
     */
    public static DetailCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ViewIds.layout_detail_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same view that was passed to bind, typed as the ConstraintLayout it was cast to
     * there.
     */
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }
}
