/*
 * Holds the views of a settings form, with radio options, text inputs and a save button, as public
 * final fields. The constructor fills them once from views that a subclass has already looked up
 * and cast. This class binds no variables and implements none of ViewDataBinding's abstract
 * methods, so those are left to a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsFormBinding extends ViewDataBinding {

    public final RadioButton optionFour;

    public final AppCompatTextView hintText;

    public final ImageView iconView;

    public final EditText inputTwo;

    public final RadioButton optionThree;

    public final RadioGroup groupTwo;

    public final RadioButton optionTwo;

    public final RadioButton optionOne;

    public final TextView labelView;

    public final Button saveButton;

    public final RadioGroup groupOne;

    public final AppCompatImageView backIcon;

    public final TextView footerText;

    public final LinearLayout radioContainer;

    public final EditText inputOne;

    /**
     * Parameter order differs from field order and is the contract with subclasses. Each argument
     * must be the matching view in this exact position. Several share a type (four RadioButtons,
     * two RadioGroups, two EditTexts), so a swap would compile but store the wrong view.
     */
    protected SettingsFormBinding(
        Object dataBindingComponent,
        View root,
        int localFieldCount,
        ImageView iconView,
        Button saveButton,
        AppCompatImageView backIcon,
        LinearLayout radioContainer,
        RadioButton optionOne,
        RadioButton optionTwo,
        RadioButton optionThree,
        RadioButton optionFour,
        RadioGroup groupOne,
        RadioGroup groupTwo,
        TextView labelView,
        AppCompatTextView hintText,
        TextView footerText,
        EditText inputOne,
        EditText inputTwo
    ) {
        // Fields are assigned only after ViewDataBinding's constructor returns.
        super(dataBindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.saveButton = saveButton;
        this.backIcon = backIcon;
        this.radioContainer = radioContainer;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.labelView = labelView;
        this.hintText = hintText;
        this.footerText = footerText;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
    }
}
