/*
 * Wraps the inflated effects screen and gives typed fields for its views. inflate creates the tree
 * with no parent, and the private constructor resolves every child under that one root. Callers
 * then read the preview, loading overlay, filter list, toolbar buttons and intensity controls as
 * fields, without searching the tree again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.ResourceIds;
import app.ui.binding.ViewFinder;

import baby.photo.frame.baby.photo.editor.R;

import com.wang.avi.AVLoadingIndicatorView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/** Binding for the effects screen layout (activity_filter_effects). */
public final class FilterEffectsBinding {
    /**
     * The layout's top view; it is kept private so callers reach it only through getRoot.
     */
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final GPUImageView gpuImageView;
    @NonNull
    public final AVLoadingIndicatorView loadingIndicator;
    @NonNull
    public final RelativeLayout loadingLayout;
    @NonNull
    public final ProgressBar filterProgress;
    @NonNull
    public final ImageView resetButton;
    @NonNull
    public final ImageView doneButton;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final LinearLayout filterContainer;
    @NonNull
    public final LinearLayout intensityLayout;
    @NonNull
    public final SeekBar intensitySeekBar;
    @NonNull
    public final TextView intensityText;

    /**
     * Each lookup runs once here, so a binding reflects the tree it was built from.
     */
    private FilterEffectsBinding(@NonNull RelativeLayout root) {
        this.root = root;
        gpuImageView = ViewFinder.find(root, R.id.gpuImageView);
        loadingIndicator = ViewFinder.find(root, R.id.loadingIndicator);
        loadingLayout = ViewFinder.find(root, R.id.loadingLayout);
        filterProgress = ViewFinder.find(root, R.id.filterProgress);
        // The three toolbar buttons take their ids from ResourceIds instead of R.id.
        resetButton = ViewFinder.find(root, ResourceIds.imgResetFilter);
        doneButton = ViewFinder.find(root, ResourceIds.imgDone);
        backButton = ViewFinder.find(root, ResourceIds.imgBack);
        filterContainer = ViewFinder.find(root, R.id.filterContainer);
        intensityLayout = ViewFinder.find(root, R.id.intensityLayout);
        intensitySeekBar = ViewFinder.find(root, R.id.intensitySeekBar);
        intensityText = ViewFinder.find(root, R.id.intensityText);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FilterEffectsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller must attach the root itself. The cast throws
        // ClassCastException if the layout's top element is not a RelativeLayout.
        return new FilterEffectsBinding((RelativeLayout) inflater.inflate(R.layout.activity_filter_effects, null, false));
    }
}
