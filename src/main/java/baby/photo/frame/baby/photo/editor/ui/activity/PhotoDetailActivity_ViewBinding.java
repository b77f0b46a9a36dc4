/*
 * Connects PhotoDetailActivity's fields to the views in its layout. It also sends taps on the
 * delete, set-wallpaper and share icons to the activity's OnClick method. Those three listeners
 * are ButterKnife debouncing listeners, which drop further clicks until the current one has been
 * handled. The clickable views are kept in fields so that unbind can detach their listeners after
 * clearing the activity's view fields.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import baby.photo.frame.baby.photo.editor.HackyViewPager;
import baby.photo.frame.baby.photo.editor.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

public class PhotoDetailActivity_ViewBinding implements Unbinder {

    /**
     * Each lookup is required, so a missing id makes ButterKnife throw. Assignment order matters
     * only in that every field is set before the constructor returns.
     */
    public PhotoDetailActivity_ViewBinding(final PhotoDetailActivity target, View view) {
        this.target = target;
        target.mImageBack = Utils.findRequiredViewAsType(view, R.id.image_back_gallery, "field 'mImageBack'", ImageView.class);
        // Delete, wallpaper and share each need the view twice: once as a typed field, and once as
        // an untyped View to attach the listener to. They are therefore found with
        // findRequiredView and then cast, rather than with findRequiredViewAsType.
        View view2 = Utils.findRequiredView(view, R.id.image_delete_photo, "field 'mImageDelete' and method 'OnClick'");
        target.mImageDelete = Utils.castView(view2, R.id.image_delete_photo, "field 'mImageDelete'", ImageView.class);
        // Kept so unbind can remove the listener, since the activity's field is nulled before that
        // happens.
        this.deleteView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three icons reach the same OnClick(View); the activity must tell them apart
                // by the view it receives.
                target.OnClick(p0);
            }
        });
        target.mImageEdit = Utils.findRequiredViewAsType(view, R.id.image_edit_photo, "field 'mImageEdit'", ImageView.class);
        View view3 = Utils.findRequiredView(view, R.id.image_set_wallpaper, "field 'mImageSetWallpaper' and method 'OnClick'");
        target.mImageSetWallpaper = Utils.castView(view3, R.id.image_set_wallpaper, "field 'mImageSetWallpaper'", ImageView.class);
        this.wallpaperView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.image_share_photo, "field 'mImageShare' and method 'OnClick'");
        target.mImageShare = Utils.castView(view4, R.id.image_share_photo, "field 'mImageShare'", ImageView.class);
        this.shareView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.linear_ad = Utils.findRequiredViewAsType(view, R.id.linear_ad, "field 'linear_ad'", LinearLayout.class);
        target.mPager = Utils.findRequiredViewAsType(view, R.id.pager_photo, "field 'mPager'", HackyViewPager.class);
        target.shimmer_100 = Utils.findRequiredViewAsType(view, R.id.shimmer_100, "field 'shimmer_100'", ShimmerFrameLayout.class);
    }
    /**
     * The activity being bound. unbind sets it to null first.
     */
    private PhotoDetailActivity target;
    /**
     * The three views that carry click listeners, held only so unbind can detach them.
     */
    private View deleteView;
    private View wallpaperView;
    private View shareView;

    @Override
    public void unbind() {
        // The activity is copied to a local before the field is cleared, so its view fields can
        // still be nulled afterwards.
        PhotoDetailActivity target = this.target;
        this.target = null;
        target.mImageBack = null;
        target.mImageDelete = null;
        target.mImageEdit = null;
        target.mImageSetWallpaper = null;
        target.mImageShare = null;
        target.linear_ad = null;
        target.mPager = null;
        target.shimmer_100 = null;
        // Detaching the listeners drops their references to the activity held by the views.
        this.deleteView.setOnClickListener(null);
        this.deleteView = null;
        this.wallpaperView.setOnClickListener(null);
        this.wallpaperView = null;
        this.shareView.setOnClickListener(null);
        this.shareView = null;
    }

}
