package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;
import app.resources.ViewIds;
import com.quarkworks.roundedframelayout.RoundedFrameLayout;

/**
 * Typed handles to every required child of the player controls layout. Instances come only from
 * bind or inflate, so every child field of a constructed binding has been checked non-null.
 */
public final class PlayerControlsBinding {
    private final ConstraintLayout rootLayout;
    /**
     * Holds the same object as rootLayout, because bind passes the root view for both.
     */
    public final ConstraintLayout rootContainer;
    /**
     * Filled from id_audio_buttons. footerLayout below comes from id_audio_rv, which is a
     * ConstraintLayout, not a RecyclerView.
     */
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout footerLayout;
    public final View dividerTop;
    public final View dividerBottom;
    public final AppCompatImageView iconFirst;
    public final AppCompatImageView iconSecond;
    public final AppCompatImageView iconThird;
    public final AppCompatImageView iconFourth;
    public final AppCompatImageView iconFifth;
    public final AppCompatImageView iconSixth;
    public final AppCompatImageView iconSeventh;
    public final AppCompatImageView iconEighth;
    public final LinearLayout rowFirst;
    public final LinearLayout rowSecond;
    public final LinearLayout rowThird;
    public final LinearLayout rowFourth;
    public final LinearLayout rowFifth;
    public final RelativeLayout panelFirst;
    public final RelativeLayout panelSecond;
    public final RelativeLayout panelThird;
    /**
     * Filled from id_box_scale2. In the constructor order it sits between panelThird
     * (id_box_scale) and panelFourth (id_box_connect).
     */
    public final RoundedFrameLayout cardFrame;
    public final RelativeLayout panelFourth;
    public final RecyclerView itemList;
    public final SeekBar seekBarFirst;
    public final SeekBar seekBarSecond;
    public final SeekBar seekBarThird;
    public final SeekBar seekBarFourth;
    public final SeekBar seekBarFifth;
    public final View separatorFirst;
    public final View separatorSecond;
    public final View separatorThird;

    /**
     * Arguments are positional and many share a type. Swapping two Views, SeekBars or image views
     * still compiles but wires the wrong widget, so keep this order in step with the call in bind.
     */
    private PlayerControlsBinding(ConstraintLayout rootLayout, ConstraintLayout rootContainer,
            ConstraintLayout headerLayout, ConstraintLayout footerLayout, View dividerTop,
            View dividerBottom, AppCompatImageView iconFirst, AppCompatImageView iconSecond,
            AppCompatImageView iconThird, AppCompatImageView iconFourth, AppCompatImageView iconFifth,
            AppCompatImageView iconSixth, AppCompatImageView iconSeventh,
            AppCompatImageView iconEighth, LinearLayout rowFirst, LinearLayout rowSecond,
            LinearLayout rowThird, LinearLayout rowFourth, LinearLayout rowFifth,
            RelativeLayout panelFirst, RelativeLayout panelSecond, RelativeLayout panelThird,
            RoundedFrameLayout cardFrame, RelativeLayout panelFourth, RecyclerView itemList,
            SeekBar seekBarFirst, SeekBar seekBarSecond, SeekBar seekBarThird,
            SeekBar seekBarFourth, SeekBar seekBarFifth, View separatorFirst, View separatorSecond,
            View separatorThird) {
        this.rootLayout = rootLayout;
        this.rootContainer = rootContainer;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.iconSixth = iconSixth;
        this.iconSeventh = iconSeventh;
        this.iconEighth = iconEighth;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.rowThird = rowThird;
        this.rowFourth = rowFourth;
        this.rowFifth = rowFifth;
        this.panelFirst = panelFirst;
        this.panelSecond = panelSecond;
        this.panelThird = panelThird;
        this.cardFrame = cardFrame;
        this.panelFourth = panelFourth;
        this.itemList = itemList;
        this.seekBarFirst = seekBarFirst;
        this.seekBarSecond = seekBarSecond;
        this.seekBarThird = seekBarThird;
        this.seekBarFourth = seekBarFourth;
        this.seekBarFifth = seekBarFifth;
        this.separatorFirst = separatorFirst;
        this.separatorSecond = separatorSecond;
        this.separatorThird = separatorThird;
    }

    /**
     * Looks up each child by id in a fixed order and throws on the first one absent. A view that
     * exists under a listed id but has a different class fails its cast with ClassCastException
     * instead of the missing-view exception.
     */
    public static PlayerControlsBinding bind(View rootView) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when every child is present.
        ConstraintLayout root = (ConstraintLayout) rootView;
        int id;
        // Each step assigns id before its lookup, so after a break the exception below names the
        // view that was not found. If several are missing, only the first in this order is
        // reported.
        missingId: {
            id = ResourceIds.id_audio_buttons;
            ConstraintLayout audio_buttons = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (audio_buttons == null) {
                break missingId;
            }

            // Despite the name, this id must resolve to a ConstraintLayout, and it becomes
            // footerLayout.
            id = ResourceIds.id_audio_rv;
            ConstraintLayout audio_rv = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (audio_rv == null) {
                break missingId;
            }

            id = ResourceIds.id_audio_separator1_top;
            View audio_separator1_top = ViewFinder.findChildViewById(rootView, id);
            if (audio_separator1_top == null) {
                break missingId;
            }

            id = ResourceIds.id_audio_separator2_bottom;
            View audio_separator2_bottom = ViewFinder.findChildViewById(rootView, id);
            if (audio_separator2_bottom == null) {
                break missingId;
            }

            id = ResourceIds.id_btn_audio_track;
            AppCompatImageView btn_audio_track = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (btn_audio_track == null) {
                break missingId;
            }

            id = ResourceIds.id_btn_crop;
            AppCompatImageView btn_crop = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (btn_crop == null) {
                break missingId;
            }

            id = ResourceIds.id_btn_decoder;
            AppCompatImageView btn_decoder = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (btn_decoder == null) {
                break missingId;
            }

            id = ResourceIds.id_btn_ffmpeg_commands;
            AppCompatImageView btn_ffmpeg_commands = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (btn_ffmpeg_commands == null) {
                break missingId;
            }

            id = ResourceIds.id_btn_headset;
            AppCompatImageView btn_headset = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (btn_headset == null) {
                break missingId;
            }

            id = ResourceIds.id_btn_loop;
            AppCompatImageView btn_loop = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (btn_loop == null) {
                break missingId;
            }

            id = ResourceIds.id_btn_orientation_lock;
            AppCompatImageView btn_orientation_lock = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (btn_orientation_lock == null) {
                break missingId;
            }

            id = ResourceIds.id_btn_sound_boost;
            AppCompatImageView btn_sound_boost = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (btn_sound_boost == null) {
                break missingId;
            }

            id = ResourceIds.id_box_volume;
            LinearLayout box_volume = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (box_volume == null) {
                break missingId;
            }

            id = ResourceIds.id_box_boost;
            LinearLayout box_boost = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (box_boost == null) {
                break missingId;
            }

            id = ResourceIds.id_box_gestures;
            LinearLayout box_gestures = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (box_gestures == null) {
                break missingId;
            }

            id = ResourceIds.id_box_safe;
            LinearLayout box_safe = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (box_safe == null) {
                break missingId;
            }

            id = ResourceIds.id_box_darkness;
            LinearLayout box_darkness = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (box_darkness == null) {
                break missingId;
            }

            id = ResourceIds.id_box_gravity;
            RelativeLayout box_gravity = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (box_gravity == null) {
                break missingId;
            }

            id = ResourceIds.id_box_offset;
            RelativeLayout box_offset = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (box_offset == null) {
                break missingId;
            }

            id = ResourceIds.id_box_scale;
            RelativeLayout box_scale = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (box_scale == null) {
                break missingId;
            }

            id = ResourceIds.id_box_scale2;
            RoundedFrameLayout box_scale2 = (RoundedFrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (box_scale2 == null) {
                break missingId;
            }

            id = ResourceIds.id_box_connect;
            RelativeLayout box_connect = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (box_connect == null) {
                break missingId;
            }

            id = ResourceIds.id_rv;
            RecyclerView rv = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = ResourceIds.id_sb_bass;
            SeekBar sb_bass = (SeekBar) ViewFinder.findChildViewById(rootView, id);
            if (sb_bass == null) {
                break missingId;
            }

            id = ResourceIds.id_sb_gestures;
            SeekBar sb_gestures = (SeekBar) ViewFinder.findChildViewById(rootView, id);
            if (sb_gestures == null) {
                break missingId;
            }

            id = ResourceIds.id_sb_offset;
            SeekBar sb_offset = (SeekBar) ViewFinder.findChildViewById(rootView, id);
            if (sb_offset == null) {
                break missingId;
            }

            id = ResourceIds.id_sb_scale;
            SeekBar sb_scale = (SeekBar) ViewFinder.findChildViewById(rootView, id);
            if (sb_scale == null) {
                break missingId;
            }

            id = ResourceIds.id_sb_volume;
            SeekBar sb_volume = (SeekBar) ViewFinder.findChildViewById(rootView, id);
            if (sb_volume == null) {
                break missingId;
            }

            id = ResourceIds.id_separator1_top;
            View separator1_top = ViewFinder.findChildViewById(rootView, id);
            if (separator1_top == null) {
                break missingId;
            }

            id = ResourceIds.id_separator2_bottom;
            View separator2_bottom = ViewFinder.findChildViewById(rootView, id);
            if (separator2_bottom == null) {
                break missingId;
            }

            id = ResourceIds.id_separator3_bottom;
            View separator3_bottom = ViewFinder.findChildViewById(rootView, id);
            if (separator3_bottom == null) {
                break missingId;
            }

            // root is passed twice and fills both rootLayout and rootContainer. Argument order
            // here must match the constructor parameters one to one.
            return new PlayerControlsBinding(root, root,
                    audio_buttons, audio_rv, audio_separator1_top, audio_separator2_bottom,
                    btn_audio_track, btn_crop, btn_decoder, btn_ffmpeg_commands, btn_headset, btn_loop,
                    btn_orientation_lock, btn_sound_boost, box_volume, box_boost, box_gestures,
                    box_safe, box_darkness, box_gravity, box_offset, box_scale, box_scale2,
                    box_connect, rv, sb_bass, sb_gestures, sb_offset, sb_scale, sb_volume,
                    separator1_top, separator2_bottom, separator3_bottom);
        }

        // A required child view was missing; id holds the one that failed
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * No parent is given, so the root's layout_ attributes are not turned into LayoutParams until
     * the view is added somewhere.
     */
    public static PlayerControlsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PlayerControlsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, so the call returns the layout's own root
        // rather than the parent, which bind needs.
        View root = inflater.inflate(ViewIds.layout_player_controls, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        // Binding runs after attaching, so a missing child throws while the view is already added
        // to parent.
        return bind(root);
    }

    /**
     * Returns the same object as rootContainer.
     */
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }
}
