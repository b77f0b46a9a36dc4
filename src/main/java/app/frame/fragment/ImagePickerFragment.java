/*
 * Shows the image files found in one storage folder as a two-column staggered grid, with a native
 * ad above it. Each onStart checks storage access: with permission it calls loadImages, which
 * lists matching files on a new background thread and hands the array to the UI thread. Without
 * permission it asks for the permissions that fit the Android version, and
 * onRequestPermissionsResult loads the images once the first one is granted. The activity field,
 * set in onCreateView, is the context for the ad, the dialog and the adapter, and also the route
 * back to the UI thread.
 */
package app.frame.fragment;

import app.resources.AppSettingsDialogs;
import app.resources.PermissionUtils;
import app.resources.StoragePaths;
import app.resources.ViewIds;
import binding.FragmentImagePickerBinding;
import app.ui.adapter.PhotoGridAdapter;
import ads.AdFacade;
import ads.AdPlacements;
import logging.LogUtil;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ImagePickerFragment extends ViewCleanupFragment {

    public static boolean shouldReload;
    FragmentActivity activity;
    private List files;
    private FragmentImagePickerBinding binding;

    /**
     * Returns null when the folder is missing, and listFiles may also return null; showImages
     * treats null and an empty array alike. Arrays.asList is a view over the array, so reversing
     * the list reverses savedImages itself: files a, b, c from listFiles come back as c, b, a.
     */
    private File[] listImageFiles() {
        File directory = new File(StoragePaths.externalRootPath);
        if (!directory.exists()) {
            return null;
        }

        // Filter files by extension
        File[] savedImages = directory.listFiles(new ImageFilter());
        if (savedImages != null) {
            List<File> fileList = Arrays.asList(savedImages);
            Collections.reverse(fileList);
        }
        return savedImages;
    }

    /**
     * Picks the permission set by API level: 34 and up also asks for partial photo access, 33 asks
     * for media images, and 23 to 32 ask for write access. Below 23, if PermissionUtils reports no
     * permission, nothing is requested and nothing loads.
     */
    private void requestStoragePermission() {
        if (PermissionUtils.hasStoragePermission(activity)) {
            loadImages();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Code for Android 14 (API level 34) and higher
                String[] permissions = {
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.POST_NOTIFICATIONS
                };
                requestPermissions(permissions, 102);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                String[] permissions = {
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.POST_NOTIFICATIONS
                };
                // Code for Android 13 (API level 33)
                requestPermissions(permissions, 102);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            }
        }
    }


    /**
     * Each call starts a fresh thread, so repeated onStart calls can run several listings, and the
     * last result posted decides what the grid shows.
     */
    private void startLoading() {
        Thread thread = new Thread(new LoadImagesTask());
        thread.start();
    }

    public void loadImages() {
        try {
            startLoading();
        } catch (Exception ex) {
            LogUtil.log("","");
        }

    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflate the layout for this fragment
        binding = FragmentImagePickerBinding.inflate(getLayoutInflater(), viewGroup, false);
        activity = getActivity();

        AdFacade.loadNativeAd(activity, binding.nativeAdContainer,
                binding.nativeAdLoading.shimmerView, AdPlacements.nativePhotoGalleryActivity,
                ViewIds.nativeAdLayout,null);


        return binding.getRoot();
    }


    /**
     * Only the first result is read, which on API 34 is the partial photo access entry. The
     * rationale check asks about media images on 33 and up, and about write access below that.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission granted
            loadImages();
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            // Permission denied and no rationale to show: show the permission dialog
            if (!shouldShowRequestPermissionRationale(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AppSettingsDialogs.showPermissionDialog(activity);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        if (AdFacade.isEnabled())
            binding.adSection.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back after access was granted in settings loads the grid.
        requestStoragePermission();
    }

    /**
     * Accepts a name when it ends with any entry of StoragePaths.imageExtensions. The match is
     * case-sensitive, so photo.JPG passes only if that exact suffix is listed.
     */
    static class ImageFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String filename) {
            for (String ext : StoragePaths.imageExtensions) {
                if (filename.endsWith(ext)) return true;
            }
            return false;
        }
    }

    /**
     * Lists files off the main thread, then posts showImages to the UI thread, because the binding
     * views may only be touched there. If activity is null, the result is dropped.
     */
    class LoadImagesTask implements Runnable {
        @Override
        public void run() {
            final File[] savedImages = listImageFiles();

            // Run UI updates on the main thread
            Activity activity = ImagePickerFragment.this.activity;
            if (activity != null) {
                activity.runOnUiThread(() -> showImages(savedImages));
            }
        }

        // Shows the loaded images, or the empty view when there are none
        private void showImages(File[] savedImages) {
            // A non-empty array sets scroll flags 3 on the app bar content and fills the grid. A
            // null or empty array shows the empty view and sets the flags to 0.
            if (savedImages != null && savedImages.length != 0) {
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) binding.appBarContent.getLayoutParams();
                params.setScrollFlags(3);
                binding.appBarContent.setLayoutParams(params);

                List<File> files = new ArrayList<>(Arrays.asList(savedImages));
                binding.emptyView.setVisibility(View.GONE);
                binding.imagesRecyclerView.setVisibility(View.VISIBLE);
                // Copied into an ArrayList, unlike the fixed-size Arrays.asList view, before being
                // stored in files and passed to the adapter.
                ImagePickerFragment.this.files = files;

                // Two vertical columns. A new layout manager and adapter are set on every load,
                // replacing the previous ones.
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                layoutManager.setGapStrategy(2);
                binding.imagesRecyclerView.setLayoutManager(layoutManager);
                binding.imagesRecyclerView.setAdapter(new PhotoGridAdapter(ImagePickerFragment.this.activity, ImagePickerFragment.this.files));
            } else {
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.imagesRecyclerView.setVisibility(View.GONE);
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) binding.appBarContent.getLayoutParams();
                params.setScrollFlags(0);
                binding.appBarContent.setLayoutParams(params);
            }
        }
    }
}
