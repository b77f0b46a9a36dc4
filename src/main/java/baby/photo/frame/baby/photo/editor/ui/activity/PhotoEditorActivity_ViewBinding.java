/*
 * Connects twenty of PhotoEditorActivity's view fields to views found under the given root, with
 * no click handling. The editor's layers are bound here: the frame, the sticker root and sticker
 * view, the zoom layout, five ScaleImageView photo layers, the collage manager and its
 * backgrounds, the alpha seek bar, and the hint and watermark views. unbind clears the same fields
 * and refuses a second call.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import baby.photo.frame.baby.photo.editor.R;
import baby.photo.frame.baby.photo.editor.ui.ManagerCollage;
import baby.photo.frame.baby.photo.editor.ui.custom.FrameView;
import baby.photo.frame.baby.photo.editor.ui.custom.TutPinchZoomOverlay;
import baby.xiaopo.flying.photo.ScaleImageView;
import baby.xiaopo.flying.photo.ZoomLayout;
import baby.xiaopo.flying.sticker.StickerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class PhotoEditorActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null here means the bindings are already
     * cleared.
     */
    private PhotoEditorActivity target;

    /**
     * Each view is found and type-checked against its id. A missing id or a view of the wrong
     * class makes ButterKnife throw, so the layout must provide every one of these ids.
     */
    public PhotoEditorActivity_ViewBinding(PhotoEditorActivity target, View view) {
        this.target = target;
        target.frameView = Utils.findRequiredViewAsType(view, R.id.frameView, "field 'frameView'", FrameView.class);
        target.layoutRootSticker = Utils.findRequiredViewAsType(view, R.id.root_layout_sticker_view, "field 'layoutRootSticker'", RelativeLayout.class);
        target.layoutZoom = Utils.findRequiredViewAsType(view, R.id.layout_zoom_photo, "field 'layoutZoom'", ZoomLayout.class);
        target.anim_hint = Utils.findRequiredViewAsType(view, R.id.anim_hint, "field 'anim_hint'", LottieAnimationView.class);
        target.hint_ly = Utils.findRequiredViewAsType(view, R.id.hint_ly, "field 'hint_ly'", LinearLayout.class);
        target.hint_ly_btn = Utils.findRequiredViewAsType(view, R.id.hint_ly_btn, "field 'hint_ly_btn'", Button.class);
        target.watermark = Utils.findRequiredViewAsType(view, R.id.watermark_img, "field 'watermark'", ImageView.class);
        target.mainView = Utils.findRequiredViewAsType(view, R.id.mainView, "field 'mainView'", FrameLayout.class);
        target.managerCollage = Utils.findRequiredViewAsType(view, R.id.managerCollage, "field 'managerCollage'", ManagerCollage.class);
        // Five separate ScaleImageView fields: filter, overlay, scratch, filmy and main. Each is
        // bound to its own id, so the layout needs all five.
        target.photoFilter = Utils.findRequiredViewAsType(view, R.id.photo_filter, "field 'photoFilter'", ScaleImageView.class);
        target.photoOverlay = Utils.findRequiredViewAsType(view, R.id.photo_overlay, "field 'photoOverlay'", ScaleImageView.class);
        target.photoScratch = Utils.findRequiredViewAsType(view, R.id.photo_scratch, "field 'photoScratch'", ScaleImageView.class);
        target.photoFilmy = Utils.findRequiredViewAsType(view, R.id.photo_filmy, "field 'photoFilmy'", ScaleImageView.class);
        target.photoMain = Utils.findRequiredViewAsType(view, R.id.photo_main, "field 'photoMain'", ScaleImageView.class);
        // The zoom tutorial overlay is bound as TutPinchZoomOverlay, so the view with this id must
        // be that class or a subclass of it.
        target.photoTutZoom = Utils.findRequiredViewAsType(view, R.id.photo_zoom_tutorial, "field 'photoTutZoom'", TutPinchZoomOverlay.class);
        target.rootCollage = Utils.findRequiredViewAsType(view, R.id.root_collage, "field 'rootCollage'", FrameLayout.class);
        target.seekBarAlphaForStickerView = Utils.findRequiredViewAsType(view, R.id.seekBarAlphaStickerView, "field 'seekBarAlphaForStickerView'", SeekBar.class);
        target.stickerView = Utils.findRequiredViewAsType(view, R.id.sticker_view, "field 'stickerView'", StickerView.class);
        target.relativeStickerContainer = Utils.findRequiredViewAsType(view, R.id.relativeStickerContainer, "field 'relativeStickerContainer'", RelativeLayout.class);
        target.viewBackgroundCollage = Utils.findRequiredViewAsType(view, R.id.viewBackgroundCollage, "field 'viewBackgroundCollage'", RelativeLayout.class);
    }

    /**
     * Clears the activity's references to its views.
     */
    @Override
    public void unbind() {
        PhotoEditorActivity target = this.target;
        // A second call finds the target already null and throws instead of failing on a null
        // dereference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so even a failure part-way through leaves this binding marked
        // as cleared.
        this.target = null;
        target.frameView = null;
        target.layoutRootSticker = null;
        target.layoutZoom = null;
        target.anim_hint = null;
        target.hint_ly = null;
        target.hint_ly_btn = null;
        target.watermark = null;
        target.mainView = null;
        target.managerCollage = null;
        target.photoFilter = null;
        target.photoOverlay = null;
        target.photoScratch = null;
        target.photoFilmy = null;
        target.photoMain = null;
        target.photoTutZoom = null;
        target.rootCollage = null;
        target.seekBarAlphaForStickerView = null;
        target.stickerView = null;
        target.relativeStickerContainer = null;
        target.viewBackgroundCollage = null;
    }
}
