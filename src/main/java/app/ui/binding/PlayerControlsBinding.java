/*
 * Binds a ConstraintLayout-rooted screen of fifteen child views: three containers, five seek bars,
 * undo and redo buttons, two icons and a RecyclerView, plus the root image area. inflate builds
 * the tree from ViewIds.layout_player_controls and passes it to bind. bind fills local variables
 * one id at a time and calls the private constructor only after the last lookup succeeds. A
 * missing child ends the lookup at once with a NullPointerException naming that child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;
import app.resources.ViewIds;

/**
 * Typed handles to the background eraser's views (EraserBgActivity): the editing area over its
 * background, the tool list, the erase, auto and lasso panels with their seek bars, undo and
 * redo, and the lasso's inside and outside icons. Instances come only from bind or inflate, so
 * every field of a constructed binding has been checked non-null.
 */
public final class PlayerControlsBinding {
    /**
     * Held privately and read through getRootLayout. It is the same object as the view given to
     * bind.
     */
    private final ConstraintLayout rootLayout;
    public final RelativeLayout editorContainer;
    public final ImageView backgroundImage;
    public final LinearLayout eraseLayout;
    public final LinearLayout autoLayout;
    public final LinearLayout lassoLayout;
    public final SeekBar eraseOffsetSeekBar;
    public final SeekBar autoOffsetSeekBar;
    public final SeekBar lassoOffsetSeekBar;
    public final SeekBar radiusSeekBar;
    public final SeekBar thresholdSeekBar;
    public final AppCompatImageView undoButton;
    public final AppCompatImageView redoButton;
    public final ImageView insideIcon;
    public final ImageView outsideIcon;
    public final RecyclerView toolsRecycler;

    private PlayerControlsBinding(ConstraintLayout rootLayout,
            RelativeLayout editorContainer,
            ImageView backgroundImage,
            LinearLayout eraseLayout,
            LinearLayout autoLayout,
            LinearLayout lassoLayout,
            SeekBar eraseOffsetSeekBar,
            SeekBar autoOffsetSeekBar,
            SeekBar lassoOffsetSeekBar,
            SeekBar radiusSeekBar,
            SeekBar thresholdSeekBar,
            AppCompatImageView undoButton,
            AppCompatImageView redoButton,
            ImageView insideIcon,
            ImageView outsideIcon,
            RecyclerView toolsRecycler) {
        this.rootLayout = rootLayout;
        this.editorContainer = editorContainer;
        this.backgroundImage = backgroundImage;
        this.eraseLayout = eraseLayout;
        this.autoLayout = autoLayout;
        this.lassoLayout = lassoLayout;
        this.eraseOffsetSeekBar = eraseOffsetSeekBar;
        this.autoOffsetSeekBar = autoOffsetSeekBar;
        this.lassoOffsetSeekBar = lassoOffsetSeekBar;
        this.radiusSeekBar = radiusSeekBar;
        this.thresholdSeekBar = thresholdSeekBar;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.insideIcon = insideIcon;
        this.outsideIcon = outsideIcon;
        this.toolsRecycler = toolsRecycler;
    }

    /**
     * Looks up each child by id in a fixed order and throws on the first one absent.
     */
    public static PlayerControlsBinding bind(View rootView) {
        // The locals are declared before the labelled block so each lookup can assign straight
        // into its typed variable. They are read only on the return path, after every lookup has
        // succeeded.
        RelativeLayout editorContainer;
        ImageView backgroundImage;
        LinearLayout eraseLayout;
        LinearLayout autoLayout;
        LinearLayout lassoLayout;
        SeekBar eraseOffsetSeekBar;
        SeekBar autoOffsetSeekBar;
        SeekBar lassoOffsetSeekBar;
        SeekBar radiusSeekBar;
        SeekBar thresholdSeekBar;
        AppCompatImageView undoButton;
        AppCompatImageView redoButton;
        ImageView insideIcon;
        ImageView outsideIcon;
        RecyclerView toolsRecycler;
        int id;
        missingId: {
            id = ResourceIds.editorContainer;
            editorContainer = ViewFinder.findChildViewById(rootView, id);
            if (editorContainer == null) {
                break missingId;
            }
            id = ResourceIds.backgroundImage;
            backgroundImage = ViewFinder.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }
            id = ResourceIds.eraseLayout;
            eraseLayout = ViewFinder.findChildViewById(rootView, id);
            if (eraseLayout == null) {
                break missingId;
            }
            id = ResourceIds.autoLayout;
            autoLayout = ViewFinder.findChildViewById(rootView, id);
            if (autoLayout == null) {
                break missingId;
            }
            id = ResourceIds.lassoLayout;
            lassoLayout = ViewFinder.findChildViewById(rootView, id);
            if (lassoLayout == null) {
                break missingId;
            }
            id = ResourceIds.eraseOffsetSeekBar;
            eraseOffsetSeekBar = ViewFinder.findChildViewById(rootView, id);
            if (eraseOffsetSeekBar == null) {
                break missingId;
            }
            id = ResourceIds.autoOffsetSeekBar;
            autoOffsetSeekBar = ViewFinder.findChildViewById(rootView, id);
            if (autoOffsetSeekBar == null) {
                break missingId;
            }
            id = ResourceIds.lassoOffsetSeekBar;
            lassoOffsetSeekBar = ViewFinder.findChildViewById(rootView, id);
            if (lassoOffsetSeekBar == null) {
                break missingId;
            }
            id = ResourceIds.radiusSeekBar;
            radiusSeekBar = ViewFinder.findChildViewById(rootView, id);
            if (radiusSeekBar == null) {
                break missingId;
            }
            id = ResourceIds.thresholdSeekBar;
            thresholdSeekBar = ViewFinder.findChildViewById(rootView, id);
            if (thresholdSeekBar == null) {
                break missingId;
            }
            // Worked case: if the redo view is missing, eleven lookups have already succeeded, id
            // holds ResourceIds.redoButtonId at the break, and the message names that resource.
            // insideIcon, outsideIcon and toolsRecycler are then never looked up.
            id = ResourceIds.undoButtonId;
            undoButton = ViewFinder.findChildViewById(rootView, id);
            if (undoButton == null) {
                break missingId;
            }
            id = ResourceIds.redoButtonId;
            redoButton = ViewFinder.findChildViewById(rootView, id);
            if (redoButton == null) {
                break missingId;
            }
            id = ResourceIds.insideIcon;
            insideIcon = ViewFinder.findChildViewById(rootView, id);
            if (insideIcon == null) {
                break missingId;
            }
            id = ResourceIds.outsideIcon;
            outsideIcon = ViewFinder.findChildViewById(rootView, id);
            if (outsideIcon == null) {
                break missingId;
            }
            // The RecyclerView is the last check, so reaching the return below means all fifteen
            // lookups returned non-null.
            id = ResourceIds.toolsRecycler;
            toolsRecycler = ViewFinder.findChildViewById(rootView, id);
            if (toolsRecycler == null) {
                break missingId;
            }
            // The root cast happens last, so a root that is not a ConstraintLayout throws
            // ClassCastException rather than the missing-id message. The argument order must stay
            // in step with the constructor's parameters.
            return new PlayerControlsBinding((ConstraintLayout) rootView, editorContainer, backgroundImage, eraseLayout, autoLayout, lassoLayout, eraseOffsetSeekBar, autoOffsetSeekBar, lassoOffsetSeekBar, radiusSeekBar, thresholdSeekBar, undoButton, redoButton, insideIcon, outsideIcon, toolsRecycler);
        }

        // A required child view was missing; id holds the one that failed
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Passes a null parent, so the root's layout_ attributes are not applied and the view is left
     * detached for the caller to place.
     */
    public static PlayerControlsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false for attaching and adds the view afterwards only when asked, so
     * bind runs on the inflated root either way. With attachToParent true, a null parent makes
     * addView throw.
     */
    public static PlayerControlsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ViewIds.layout_player_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same view that was passed to bind, typed as ConstraintLayout.
     */
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }
}
