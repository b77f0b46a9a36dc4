/*
 * Holds the views shared by photo edit layouts as public final fields. The constructor sets them
 * once from arguments that a subclass has already looked up and cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import poster.crop.CropImageView;

public abstract class PhotoEditBinding extends ViewDataBinding {

    public final AppCompatImageView closeImage;

    public final RecyclerView recyclerView;

    public final CropImageView cropView;

    public final AppCompatImageView flipImage;

    public final RelativeLayout overlayLayout;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;

    public final AppCompatImageView leftImage;

    public final RelativeLayout toolbarLayout;

    public final AppCompatImageView rotateImage;

    public final RelativeLayout bottomLayout;

    /**
     * Three parameters are stored under other names: ratioRecyclerview becomes recyclerView,
     * cropLayout becomes toolbarLayout and topbarLayout becomes overlayLayout. A subclass must
     * therefore pass views in this parameter order, which differs from the field order.
     * localFieldCount goes unchanged to ViewDataBinding.
     */
    protected PhotoEditBinding(
        Object dataBindingComponent,
        View root,
        int localFieldCount,
        AppCompatImageView leftImage,
        RecyclerView ratioRecyclerview,
        CropImageView cropView,
        AppCompatImageView closeImage,
        RelativeLayout cropLayout,
        AppCompatImageView rotateImage,
        AppCompatImageView flipImage,
        RelativeLayout bottomLayout,
        RelativeLayout topbarLayout,
        AppCompatTextView titleText,
        AppCompatTextView subtitleText
    ) {
        // Fields are assigned only after ViewDataBinding's constructor returns.
        super(dataBindingComponent, root, localFieldCount);
        this.leftImage = leftImage;
        this.recyclerView = ratioRecyclerview;
        this.cropView = cropView;
        this.closeImage = closeImage;
        this.toolbarLayout = cropLayout;
        this.rotateImage = rotateImage;
        this.flipImage = flipImage;
        this.bottomLayout = bottomLayout;
        this.overlayLayout = topbarLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
