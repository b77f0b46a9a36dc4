/*
 * Holds references to seven views of a panel layout, three buttons, three text views and an icon,
 * on top of the data-binding base class. A concrete subclass finds the views and passes them to
 * the protected constructor, which hands the binding component, root and local-field count to
 * ViewDataBinding before storing each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPanelBinding extends ViewDataBinding {

    @NonNull
    public final Button primaryButton;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final Button tertiaryButton;
    @NonNull
    public final AppCompatTextView footerText;

    protected ButtonPanelBinding(Object _bindingComponent,
                                 View _root,
                                 int _localFieldCount,
                                 Button primaryButton,
                                 AppCompatTextView titleText,
                                 AppCompatImageView iconView,
                                 Button secondaryButton,
                                 AppCompatTextView subtitleText,
                                 Button tertiaryButton,
                                 AppCompatTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.iconView = iconView;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
        this.tertiaryButton = tertiaryButton;
        this.footerText = footerText;
    }
}
