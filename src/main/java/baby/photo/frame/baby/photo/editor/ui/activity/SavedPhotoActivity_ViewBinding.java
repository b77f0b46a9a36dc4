/*
 * Binds each view field of SavedPhotoActivity to the view with the matching resource id inside a
 * given root view, and later clears those fields. The constructor does every lookup at once
 * through ButterKnife's Utils.findRequiredViewAsType, which fails with an exception when a
 * required view is absent or has another type, so the layout must contain all of these ids. The
 * expected order is construction first, then exactly one call to unbind. The activity's fields are
 * shared state: they are filled here and set back to null on unbind.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import baby.photo.frame.baby.photo.editor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Unbinder for the saved-photo screen; the activity holds on to it and calls unbind when its views
 * are no longer used.
 */
public class SavedPhotoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields were bound; null here means unbind has already run.
     */
    private SavedPhotoActivity target;

    /**
     * Looks up each view under source by id, casts it to the field's type and assigns it to the
     * activity; the quoted text only names the field in the error raised when a lookup fails.
     */
    public SavedPhotoActivity_ViewBinding(SavedPhotoActivity target, View source) {
        this.target = target;
        // Field names need not match the ids: btnBack comes from image_back, and the same holds
        // for several fields below.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'btnBack'", ImageView.class);
        target.btnHome = Utils.findRequiredViewAsType(source, R.id.btnHome, "field 'btnHome'", ImageView.class);
        target.btnShareFacebook = Utils.findRequiredViewAsType(source, R.id.btnShareFacebook, "field 'btnShareFacebook'", RelativeLayout.class);
        target.btnShareGooglePlus = Utils.findRequiredViewAsType(source, R.id.btnShareGooglePlus, "field 'btnShareGooglePlus'", RelativeLayout.class);
        target.btnShareInstagram = Utils.findRequiredViewAsType(source, R.id.btnShareInstagram, "field 'btnShareInstagram'", RelativeLayout.class);
        target.btnShareMessageDefault = Utils.findRequiredViewAsType(source, R.id.btnShareMessageDefault, "field 'btnShareMessageDefault'", RelativeLayout.class);
        target.btnShareMessageFacebook = Utils.findRequiredViewAsType(source, R.id.btnShareMessageFacebook, "field 'btnShareMessageFacebook'", RelativeLayout.class);
        target.btnShareMessageMore = Utils.findRequiredViewAsType(source, R.id.btnShareMessageMore, "field 'btnShareMessageMore'", RelativeLayout.class);
        target.btnShareTwitter = Utils.findRequiredViewAsType(source, R.id.btnShareTwitter, "field 'btnShareTwitter'", RelativeLayout.class);
        target.iconShareFacebook = Utils.findRequiredViewAsType(source, R.id.iconShareFacebook, "field 'iconShareFacebook'", ImageView.class);
        target.iconShareGooglePlus = Utils.findRequiredViewAsType(source, R.id.iconShareGooglePlus, "field 'iconShareGooglePlus'", ImageView.class);
        target.iconShareInstagram = Utils.findRequiredViewAsType(source, R.id.iconShareInstagram, "field 'iconShareInstagram'", ImageView.class);
        target.iconShareMessageDefault = Utils.findRequiredViewAsType(source, R.id.iconShareMessageDefault, "field 'iconShareMessageDefault'", ImageView.class);
        target.iconShareMessageFacebook = Utils.findRequiredViewAsType(source, R.id.iconShareMessageFacebook, "field 'iconShareMessageFacebook'", ImageView.class);
        target.iconShareMessageMore = Utils.findRequiredViewAsType(source, R.id.iconShareMessageMore, "field 'iconShareMessageMore'", ImageView.class);
        target.iconShareTwitter = Utils.findRequiredViewAsType(source, R.id.iconShareTwitter, "field 'iconShareTwitter'", ImageView.class);
        target.imagePhotoSaved = Utils.findRequiredViewAsType(source, R.id.image_photo_saved, "field 'imagePhotoSaved'", ImageView.class);
        // linear_ad is filled from the layoutAdRecommendedSave container, not from an id spelled
        // like the field.
        target.linear_ad = Utils.findRequiredViewAsType(source, R.id.layoutAdRecommendedSave, "field 'linear_ad'", LinearLayout.class);
        target.mainViewSavePhoto = Utils.findRequiredViewAsType(source, R.id.mainViewSavePhoto, "field 'mainViewSavePhoto'", LinearLayout.class);
        target.textPhotoPath = Utils.findRequiredViewAsType(source, R.id.text_save_path, "field 'textPhotoPath'", TextView.class);
        target.image_app = Utils.findRequiredViewAsType(source, R.id.image_app, "field 'image_app'", ImageView.class);
        target.rcview_moreapp = Utils.findRequiredViewAsType(source, R.id.rcview_moreapp, "field 'rcview_moreapp'", RecyclerView.class);
        target.relative_most_popular_app = Utils.findRequiredViewAsType(source, R.id.relative_most_popular_app, "field 'relative_most_popular_app'", RelativeLayout.class);
        target.cardSavePhoto = Utils.findRequiredViewAsType(source, R.id.cardSavePhoto, "field 'cardSavePhoto'", CardView.class);
        // Last lookup; since any missing view throws, the activity sees either all fields set or a
        // failed construction.
        target.shimmer_300 = Utils.findRequiredViewAsType(source, R.id.shimmer_300, "field 'shimmer_300'", ShimmerFrameLayout.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local and clears the field before nulling views, so a second
        // unbind finds null and throws instead of running twice.
        SavedPhotoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each view reference lets the view tree be collected even if the activity object
        // is still reachable.
        target.btnBack = null;
        target.btnHome = null;
        target.btnShareFacebook = null;
        target.btnShareGooglePlus = null;
        target.btnShareInstagram = null;
        target.btnShareMessageDefault = null;
        target.btnShareMessageFacebook = null;
        target.btnShareMessageMore = null;
        target.btnShareTwitter = null;
        target.iconShareFacebook = null;
        target.iconShareGooglePlus = null;
        target.iconShareInstagram = null;
        target.iconShareMessageDefault = null;
        target.iconShareMessageFacebook = null;
        target.iconShareMessageMore = null;
        target.iconShareTwitter = null;
        target.imagePhotoSaved = null;
        target.linear_ad = null;
        target.mainViewSavePhoto = null;
        target.textPhotoPath = null;
        target.image_app = null;
        target.rcview_moreapp = null;
        target.relative_most_popular_app = null;
        target.cardSavePhoto = null;
        target.shimmer_300 = null;
    }
}
