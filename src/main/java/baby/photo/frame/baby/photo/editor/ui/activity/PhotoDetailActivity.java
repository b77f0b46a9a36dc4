/*
 * Shows a swipeable pager over the photo files passed in the launch intent and lets the user
 * delete, share, open with another app or edit the current photo. onCreate reads the list, the
 * selected path and a saved flag, picks the start index, and setupPager attaches
 * PhotoPagerAdapter, which builds a PhotoImageFragment per position from the shared photoFiles
 * list. Deletion first tries File.delete; if that fails it finds the MediaStore row by path and
 * deletes it through the content resolver, and on Android Q and later a
 * RecoverableSecurityException launches a consent request whose result (code 777) repeats the
 * lookup. Each successful delete removes the pager item, resets currentPosition, marks
 * ImagePickerFragment for reload and finishes once the list is empty.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import app.resources.AppUtils;
import app.resources.AttrIds;
import app.resources.DrawableResIds;
import app.resources.ResourceIds;
import app.resources.StringIds;
import app.resources.StyleIds;
import app.resources.ViewIds;

import app.ui.binding.EditorPagerBinding;

import callbacks.OnViewTouchListener;

import ads.AdFacade;
import ads.AdPlacements;

import app.helper.FileUtils;
import app.helper.Logger;
import app.helper.UiUtils;

import app.editor.panel.ShareHelper;

import app.frame.fragment.ImagePickerFragment;
import app.frame.fragment.ViewCleanupFragment;

import logging.LogUtil;

import enums.EditorType;

import android.app.Activity;
import android.app.Dialog;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;

public class PhotoDetailActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private EditorPagerBinding binding;
    private OnViewTouchListener clickListener = new PhotoDetailClickListener();
    private long lastActionTime = 0;
    /**
     * Index into photoFiles of the page shown first; set in onCreate by matching the selected path
     * and reset to 0 after each delete.
     */
    private int currentPosition = 0;
    private PhotoPagerAdapter pagerAdapter;
    /**
     * Shared with PhotoPagerAdapter: removeItemAt removes from this list, so getCount and getItem
     * always reflect deletions.
     */
    private List photoFiles;

    ShareHelper shareHelper;
    boolean isSaved;
    LinearLayout topLayout;
    LinearLayout bottomLayout;
    ShimmerFrameLayout shimmerLayout;

    /**
     * On a successful File.delete the path is rescanned so the media index drops it, and the item
     * at the pager's current index is removed; when delete returns false the MediaStore route is
     * tried instead. The dialog is dismissed in both cases.
     */
    private void onDeleteConfirmed(File photoFileToDelete, Dialog dialog, View v) {
        if (photoFileToDelete.delete()) {
            AppUtils.scanMediaFile(this, photoFileToDelete.getAbsolutePath());
            pagerAdapter.removeItemAt(binding.pager.getCurrentItem());
            currentPosition = 0;
            ImagePickerFragment.shouldReload = true;
            // Finishing on an empty list keeps getCurrentFile from being called on a pager with no
            // items, where getItem would throw.
            if (photoFiles.size() == 0) {
                finish();
            }
        } else {
            deleteFromMediaStore(photoFileToDelete);
        }
        dialog.dismiss();
    }

    private static void dismissDialog(Dialog confirmationDialog, View v) {
        confirmationDialog.dismiss();
    }

    private void onDeleteClick(View v) {
        if (!UiUtils.isClickAllowed())
            return;

        // Both share and delete stop on a null or empty list, because getCurrentFile needs at
        // least one item.
        if (photoFiles == null || photoFiles.size() <= 0)
            return;

        File photoFileToDelete = getCurrentFile();
        showDeleteDialog(photoFileToDelete);
    }

    private void onOpenWithClick(View v) {
        if (!UiUtils.isClickAllowed())
            return;
        lastActionTime = System.currentTimeMillis();
        openWithChooser(getCurrentFile());
    }

    private void onShareClick(View v) {
        if (!UiUtils.isClickAllowed())
            return;

        if (photoFiles == null || photoFiles.size() <= 0)
            return;

        File photoFile = getCurrentFile();
        shareImage(photoFile);
    }


    /**
     * toolbar triggers delete, leftTab opens the chooser and centerTab shares, each guarded by
     * UiUtils.isClickAllowed.
     */
    private void bindClickListeners() {
        binding.toolbar.setOnClickListener(this::onDeleteClick);
        binding.leftTab.setOnClickListener(this::onOpenWithClick);
        binding.centerTab.setOnClickListener(this::onShareClick);
    }


    private void initLayout() {
        DisplayMetrics metrics = FileUtils.getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // Sizes scale from a 720x1280 layout with integer division: a 1080x1920 screen gives
        // 1080*95/720 = 142 wide, 1920*85/1280 = 127 high and a left tab 1080*176/720 = 264 wide.
        int menuTabWidth = screenWidth * 95 / 720;
        int menuTabHeight = screenHeight * 85 / 1280;
        int leftTabWidth = screenWidth * 176 / 720;

        FileUtils.setViewSize(binding.centerTab, menuTabWidth, menuTabHeight);
        FileUtils.setViewSize(binding.toolbar, menuTabWidth, menuTabHeight);
        FileUtils.setViewSize(binding.leftTab, leftTabWidth, menuTabHeight);

        // Presses on the back button and logo go to PhotoDetailClickListener, which branches on
        // the view id.
        UiUtils.getInstance().setScaleOnPressNoFeedback(binding.backButton, clickListener);
        UiUtils.getInstance().setScaleOnPressNoFeedback(binding.logoImage, clickListener);
    }

    private void openWithChooser(File photoFile) {
        if (FileUtils.getSdkVersion() >= Build.VERSION_CODES.N) {
            try {
                Method declaredMethod = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                declaredMethod.invoke(null);
            } catch (Exception e4) {
                e4.printStackTrace();
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            }
        }

        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(Uri.fromFile(photoFile), "image/*");
        intent.putExtra("jpg", "image/*");

        Intent chooserIntent = Intent.createChooser(intent, getString(StringIds.chooserTitle));

        // Request code 1; a RESULT_OK reply finishes this activity in onActivityResult.
        startActivityForResult(chooserIntent, 1);
    }

    /**
     * The text sent with the image is a prefix chosen by AppUtils.isVietnamese() followed by a
     * store link built from this package name.
     */
    private void shareImage(File photoFile) {
        shareHelper.disableFileUriExposure();
        String playStoreLink = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
        UiUtils.getInstance().shareImageAndText(this, photoFile.getAbsolutePath(), getString(StringIds.shareTitle),
                (AppUtils.isVietnamese() ? "\u1ea2nh \u0111\u01b0\u1ee3c t\u1ea1o b\u1edfi: " : "Photo create by: ") + playStoreLink);
    }

    private void setupPager() {
        // A null or empty list shows the no-photos toast and closes the screen instead of showing
        // an empty pager.
        if (this.photoFiles == null || this.photoFiles.size() <= 0) {
            UiUtils.showToast(this, getString(StringIds.noPhotos));
            finish();
            return;
        }
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.binding.pager.setAdapter(this.pagerAdapter);
        // Set after setAdapter so the pager already knows its item count when it jumps to the
        // start index.
        this.binding.pager.setCurrentItem(this.currentPosition);
    }

    /**
     * Deletes file and updates media store
     */
    public void deleteMediaFile(Uri uri, File photoFileToDelete)
            throws IntentSender.SendIntentException {
        // Repeats the same pager and reload bookkeeping as onDeleteConfirmed once the resolver
        // delete returns. A SecurityException on Q and later that is recoverable launches the user
        // consent request with request code 777; every other SecurityException is rethrown wrapped
        // in a RuntimeException.
        try {
            getContentResolver().delete(uri, null, null);
            AppUtils.scanMediaFile(this, photoFileToDelete.getAbsolutePath());
            pagerAdapter.removeItemAt(binding.pager.getCurrentItem());
            currentPosition = 0;
            ImagePickerFragment.shouldReload = true;
            LogUtil.log("File", "Delet");

            if (photoFiles.size() == 0) {
                finish();
            }

        } catch (SecurityException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (e instanceof RecoverableSecurityException) {
                    startIntentSenderForResult(
                            ((RecoverableSecurityException) e)
                                    .getUserAction().getActionIntent().getIntentSender(), 777,
                            null, 0, 0,
                            0,
                            null);
                } else {
                    throw new RuntimeException(e.getMessage(), e);
                }
            } else {
                throw new RuntimeException(e.getMessage(), e);
            }
        }
    }

    public void deleteFromMediaStore(File photoFileToDelete) {
        String[] projection = {MediaStore.Images.Media._ID};
        // Matches the row whose DATA column equals the file's absolute path; when no row matches,
        // nothing is deleted and the user gets no message.
        String selection = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = {photoFileToDelete.getAbsolutePath()};
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver
                .query(queryUri, projection, selection, selectionArgs, null);
        // Only the first matching row is deleted.
        if (cursor.moveToFirst()) {
            // We found the ID. Deleting the item via the content provider will also remove
            // the file
            long id = cursor
                    .getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            Uri deleteUri = ContentUris.withAppendedId(queryUri, id);
            try {
                deleteMediaFile(deleteUri, photoFileToDelete);
            } catch (android.content.IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
        // Closed after the delete attempt, whichever branch ran.
        cursor.close();
    }

    /**
     * Shows a dialog asking to confirm the deletion
     */
    void showDeleteDialog(File photoFileToDelete) {
        // Returns without a dialog while finishing or when the file is null or already gone. The
        // dialog is not cancelable, so only its yes and no buttons close it.
        if (this.isFinishing() || photoFileToDelete == null || !photoFileToDelete.exists())
            return;

        final Dialog confirmationDialog = new Dialog(this, StyleIds.dialogTheme);
        confirmationDialog.setContentView(ViewIds.deleteDialog);
        confirmationDialog.setCancelable(false);
        Objects.requireNonNull(confirmationDialog.getWindow()).getAttributes().windowAnimations = StyleIds.dialogAnimation;
        Button yesBtn = (Button) confirmationDialog.findViewById(ResourceIds.deleteButton);
        Button noBtn = (Button) confirmationDialog.findViewById(ResourceIds.cancelButton);
        UiUtils.attachTouchAnimation(this, noBtn);
        UiUtils.attachTouchAnimation(this, yesBtn);
        yesBtn.setOnClickListener(v -> onDeleteConfirmed(photoFileToDelete, confirmationDialog, v));
        noBtn.setOnClickListener(v -> dismissDialog(confirmationDialog, v));
        confirmationDialog.show();
    }

    File getCurrentFile() {
        // getItem builds a fresh fragment from photoFiles.get(position), so this returns the current
        // item's file. It throws when the list is empty.
        PhotoImageFragment fragment = (PhotoImageFragment) ((PhotoPagerAdapter) binding.pager
                .getAdapter()).getItem(binding.pager.getCurrentItem());
        File photoFile = fragment.getFile();
        return photoFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the consent request returns OK, deleteFromMediaStore runs again for the file
        // currently shown, repeating the lookup and delete.
        if (requestCode == 777 && resultCode == Activity.RESULT_OK) {
            deleteFromMediaStore(getCurrentFile());
        }
        // Code 1 is the open-with chooser; a successful pick closes this screen.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditorPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        shareHelper = new ShareHelper();
        initLayout();
        Bundle bundle = this.getIntent().getExtras();
        // The selected path is matched later against each File's toString; with no match the pager
        // starts at index 0.
        String photoPath = bundle.getString("IMAGE_SELECTED");
        this.isSaved = bundle.getBoolean("issaved");
        this.photoFiles = (List) bundle.getSerializable("LIST_PHOTO");
        topLayout = findViewById(ResourceIds.topLayout);
        // When the saved flag is set the top layout is hidden.
        if (isSaved)
            topLayout.setVisibility(View.GONE);
        bottomLayout = findViewById(ResourceIds.adContainer);
        shimmerLayout = findViewById(ResourceIds.shimmerContainer);

        bindClickListeners();

        // The native ad goes into the bottom layout, with the shimmer view shown while it loads.
        AdFacade.loadNativeAd(this, bottomLayout, shimmerLayout, AdPlacements.nativePhotoDetailActivity,
                ViewIds.nativeAdLayout, null);

        if (this.photoFiles != null) {
            //set view pager's item by image selected postion
            Logger.debug("PhotoDetailActivity", "INITIAL POSITION: " + this.currentPosition);
            // The loop stops at the first matching entry, so with duplicate paths the earliest one
            // is shown.
            for (int i4 = 0; i4 < this.photoFiles.size(); i4++) {
                if (((File) this.photoFiles.get(i4)).toString().equals(photoPath)) {
                    this.currentPosition = i4;
                    Logger.debug("PhotoDetailActivity", "INITIAL POSITION:" + this.currentPosition);
                    break;
                }
            }
            setupPager();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The back id finishes the screen; the logo id opens PhotoEditorActivity in PHOTO_EDITOR mode
     * on the current file's absolute path.
     */
    class PhotoDetailClickListener implements OnViewTouchListener {

        @Override
        public void onViewTouch(View view, MotionEvent event) {
            if (view.getId() == ResourceIds.editorBack) {
                finish();
            } else if (view.getId() == ResourceIds.editorLogo) {
                String pathFileEditor = getCurrentFile().getAbsolutePath();
                Intent intent = new Intent(PhotoDetailActivity.this, PhotoEditorActivity.class);
                intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", pathFileEditor);
                intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorType.PHOTO_EDITOR);
                startActivity(intent);
            }
        }
    }

    /**
     * Reads photoFiles directly rather than a copy, so its contents follow every removal.
     */
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            File photoFile = (File) photoFiles.get(position);
            return PhotoImageFragment.newInstance(photoFile);
        }

        @Override
        public int getCount() {
            return photoFiles.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, which makes the pager drop and rebuild every page
            // after notifyDataSetChanged, so pages past a deleted item show the shifted files.
            return -2;
        }

        /**
         * Removing from the shared list before notifying is what lets getCount shrink and the
         * pager rebuild its pages.
         */
        void removeItemAt(int position) {
            photoFiles.remove(position);
            notifyDataSetChanged();
        }

    }

    /**
     * newInstance keeps the file in the arguments too, so a fragment the pager restores reads it
     * back from there.
     */
    public static class PhotoImageFragment extends ViewCleanupFragment {
        private SubsamplingScaleImageView imageView;
        private File imageFile;

        /**
         * setFile stores the file both in the field and in the arguments bundle under "file".
         */
        static PhotoImageFragment newInstance(File imageFile) {
            PhotoImageFragment fragment = new PhotoImageFragment();
            fragment.setFile(imageFile);
            return fragment;
        }

        File getFile() {
            return this.imageFile;
        }

        void setFile(File imageFile) {
            this.imageFile = imageFile;
            Bundle args = new Bundle();
            args.putSerializable("file", imageFile);
            setArguments(args);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            imageView = new SubsamplingScaleImageView(getActivity());
            imageView.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            // Centre-inside as the minimum scale keeps the whole image visible at its smallest
            // zoom.
            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
            return imageView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // A fragment recreated by the pager has no field value, so the file is read back from
            // its arguments here.
            if (imageFile == null && getArguments() != null) {
                imageFile = (File) getArguments().getSerializable("file");
            }

            if (imageFile != null) {
                // Glide decodes the file as a bitmap, applies centre-inside, shows the placeholder
                // while loading and caches the transformed resource on disk; the result is handed
                // to the subsampling view through ImageSource.bitmap.
                Glide
                        .with(this)
                        .asBitmap()
                        .load(imageFile.getAbsolutePath())
                        .transition(GenericTransitionOptions.with(AttrIds.imageTransition))
                        .apply(RequestOptions
                                .centerInsideTransform()
                                .placeholder(DrawableResIds.placeholder)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        )
                        .into(new SimpleTarget() {
                            public void showBitmap(Bitmap resource, Transition transition) {
                                imageView.setImage(ImageSource.bitmap(resource));
                            }

                            @Override
                            public void onResourceReady(Object obj,
                                                        Transition transition) {
                                showBitmap((Bitmap) obj, transition);
                            }
                        });
            }
        }
    }
}
