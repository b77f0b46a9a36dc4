/*
 * Fills the four view fields of a ListPhotoFramesAdapter row holder from the row view. It keeps no
 * reference to the holder, so unbind has nothing to clear and the fields remain set.
 */
package baby.photo.frame.baby.photo.editor.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import baby.photo.frame.baby.photo.editor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListPhotoFramesAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Each lookup is required, so the row layout must hold image_sticker, img_download_frame,
     * header and progress.
     */
    public ListPhotoFramesAdapter$ViewHolder_ViewBinding(ListPhotoFramesAdapter.ViewHolder target, View source) {
        target.imgPhotoFrame = Utils.findRequiredViewAsType(source, R.id.image_sticker, "field 'imgPhotoFrame'", ImageView.class);
        target.img_download_frame = Utils.findRequiredViewAsType(source, R.id.img_download_frame, "field 'img_download_frame'", RelativeLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CardView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressbar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }

}
