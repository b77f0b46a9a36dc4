/*
 * Holds the loading panel's views as final fields that a generated subclass passes in, and
 * inflates activity_loading through the data binding library. inflate returns whatever binding the
 * library maps that layout to, cast to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import baby.photo.frame.baby.photo.editor.R;

/**
 * The splash panel (layout activity_loading): start button, loading panel with its progress bar
 * and status text, titles and the ad notice. ConstraintTextBindingImpl fills it.
 */
public abstract class PanelDataBinding extends ViewDataBinding {
    public final AppCompatTextView startButton;
    public final LinearLayout loadingPanel;
    public final ProgressBar progressBar;
    /**
     * rootLayout is protected, so only subclasses and this package can read it.
     */
    protected final ConstraintLayout rootLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final TextView statusText;
    public final TextView adContainer;

    protected PanelDataBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView startButton, LinearLayout loadingPanel, ProgressBar progressBar,
            ConstraintLayout rootLayout, AppCompatTextView titleText, AppCompatTextView subtitleText,
            TextView statusText, TextView adContainer) {
        // localFieldCount is the number of observable fields the subclass tracks, and it goes
        // straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.startButton = startButton;
        this.loadingPanel = loadingPanel;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.adContainer = adContainer;
    }

    public static PanelDataBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false gives a detached root whose layout attributes
        // are not resolved. The default component supplies any custom binding adapters.
        return inflateInternal(inflater, R.layout.activity_loading, null, false, DataBindingUtil.getDefaultComponent());
    }
}
