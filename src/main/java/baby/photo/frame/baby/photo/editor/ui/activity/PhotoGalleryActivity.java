package baby.photo.frame.baby.photo.editor.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import config.AppConstants;
import baby.photo.frame.baby.photo.editor.MainApplication;
import baby.photo.frame.baby.photo.editor.PermissionHelper;
import baby.photo.frame.baby.photo.editor.R;
import baby.photo.frame.baby.photo.editor.adutils.AdConfig;
import baby.photo.frame.baby.photo.editor.adutils.AdLoader;
import baby.photo.frame.baby.photo.editor.adutils.BannerAdLoader;
import baby.photo.frame.baby.photo.editor.listener.TouchHandler;
import baby.photo.frame.baby.photo.editor.ui.adapter.PhotoAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;

import common.util.ErrorLog;
import app.helper.Logger;
import common.util.TouchEffect;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Lists the image files in AppConstants.photoFolder, in reverse listing order, and opens the
 * detail screen for the one tapped.
 */
public class PhotoGalleryActivity extends BaseActivity implements AdapterView.OnItemClickListener, androidx.core.app.a_2.c_2 {
    /**
     * Static, so it outlives any one instance; set it to true to make the next onResume reload the
     * list.
     */
    public static boolean fileChanged = false;
    AdLoader adManager;
    @BindView
    LinearLayout btnBack;
    @BindView
    ImageView btnHome;
    @BindView
    RecyclerView gridPhoto;
    @BindView
    LinearLayout linear_ad;
    @BindView
    RelativeLayout relative_no_photo;
    @BindView
    ShimmerFrameLayout shimmer_300;
    @BindView
    TextView textTitle;
    PhotoAdapter photoAdapter;
    private StaggeredGridLayoutManager gridLayoutManager;
    private List<File> photoFiles;

    public PhotoGalleryActivity() {
        String timestamp = "" + System.currentTimeMillis();
        new MainApplication();
    }

    /**
     * Returns null when the folder is missing or listing fails; empty when it has no matching
     * files.
     */
    private File[] listPhotoFiles() {
        File photoDir = new File(AppConstants.photoFolder);
        if (!photoDir.exists()) {
            return null;
        } else {
            File[] photoFiles = photoDir.listFiles(new ExtensionFilter());
            if (photoFiles != null) {
                // Arrays.asList is backed by the array, so reversing the list reverses photoFiles
                // itself.
                Collections.reverse(Arrays.asList(photoFiles));
            }
            return photoFiles;
        }
    }

    /**
     * The cast holds because photoFiles is only ever assigned an ArrayList.
     */
    private void openDetail(String pathPhoto) {
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_SELECTED", pathPhoto);
        bundle.putSerializable("LIST_PHOTO", (Serializable) this.photoFiles);
        Intent intent = new Intent(this, PhotoDetailActivity.class);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    /**
     * Only a failure to start the thread is caught here; exceptions inside LoadPhotosTask are not.
     */
    private void loadPhotos() {
        try {
            this.startLoadingThread();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLog.log("" + e.getMessage());
        }
    }

    private void requestPermission() {
        // This request code must match the check in onRequestPermissionsResult.
        PermissionHelper.requestPermissions(this, "android.permission.READ_EXTERNAL_STORAGE", 1111);
    }

    private void showPermissionRationale() {
        PermissionHelper.showRationale(this, new RetryPermissionListener());
    }

    /**
     * File listing runs off the UI thread; LoadPhotosTask posts the result back with
     * runOnUiThread.
     */
    private void startLoadingThread() {
        (new Thread(new LoadPhotosTask())).start();
    }

    // the activity finishes once the ad is closed
    @Override
    public void onBackPressed() {
        this.adManager.showAd();
    }

    @OnClick
    public void onClick(View v) {
        // The back image is wired here by the binding class, so it also goes through the ad before
        // finishing.
        this.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.pf_activity_photo_gallery);
        ButterKnife.bind(this);

        this.textTitle.setText(R.string.pc_text_title_gallery);
        this.textTitle.setTypeface(Typeface.createFromAsset(this.getAssets(), AppConstants.fontPath));
        // Same id the binding already used, so this yields the same view.
        this.gridPhoto = (RecyclerView) this.findViewById(R.id.grid_gallery_photo);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Two spans, vertical orientation (1 is StaggeredGridLayoutManager.VERTICAL).
        this.gridLayoutManager = new StaggeredGridLayoutManager(2, 1);
        this.gridPhoto.setLayoutManager(this.gridLayoutManager);
        this.gridPhoto.setItemAnimator(new DefaultItemAnimator());
        // The adapter holding photos is set later by LoadPhotosTask.
        this.gridPhoto.setAdapter(this.photoAdapter);
        this.btnHome.setVisibility(View.GONE);

        AdConfig.setup(this, false);
        BannerAdLoader.showBanner(this, linear_ad, shimmer_300, AdConfig.bannerId, AdConfig.interstitialId, AdConfig.nativeId, 300);

        // Created in onCreate because onBackPressed calls it and never finishes the activity by
        // itself.
        adManager = new AdLoader(this, AdConfig.adUnitId, AdConfig.fallbackAdId, AdConfig.secondaryAdId, false, new AdCloseListener());
        adManager.load();

        TouchEffect.getInstance().setOnTouch(this.btnBack, new BackTouchListener());
        // With the permission present the photos load at once; otherwise the outcome arrives in
        // onRequestPermissionsResult.
        if (PermissionHelper.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            this.loadPhotos();
        } else {
            this.requestPermission();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.openDetail(((File) parent.getAdapter().getItem(position)).getAbsolutePath());
    }

    /**
     * Granted loads photos; denied with rationale offers a retry dialog; denied with "don't ask
     * again" opens app settings, because shouldShowRequestPermissionRationale then returns false.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1111) {
            if (PermissionHelper.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                this.loadPhotos();
            } else if (this.shouldShowRequestPermissionRationale("android.permission"
                    + ".READ_EXTERNAL_STORAGE")) {
                this.showPermissionRationale();
                Logger.warn("PhotoGalleryActivity", "DENIED");
            } else {
                Logger.warn("PhotoGalleryActivity", "Click button REMEMBER DENIED");
                PermissionHelper.openAppSettings(this);
            }
        }

    }

    /**
     * onResume also runs after onCreate, but the flag is false then unless something set it
     * earlier.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("PhotoGalleryActivity", "FILE CHANGED: " + PhotoGalleryActivity.fileChanged);
        if (PhotoGalleryActivity.fileChanged) {
            this.loadPhotos();
            // Cleared right after starting the load, which finishes later on its own thread.
            PhotoGalleryActivity.fileChanged = false;
        }

    }

    class AdCloseListener implements AdLoader.AdCloseCallback {
        @Override
        public void onAdClosed() {
            PhotoGalleryActivity.this.finish();
        }
    }

    class BackTouchListener implements TouchHandler {
        @Override
        public void onTouch(View v, MotionEvent event) {
            PhotoGalleryActivity.this.onBackPressed();
        }
    }

    /**
     * Exact suffix match against any entry of AppConstants.extensions; endsWith is case-sensitive.
     */
    class ExtensionFilter implements FilenameFilter {
        ExtensionFilter() {
        }

        @Override
        public boolean accept(File f, String name) {
            for (String extension : AppConstants.extensions) {
                if (name.endsWith(extension)) {
                    return true;
                }
            }
            return false;
        }
    }

    class LoadPhotosTask implements Runnable {
        LoadPhotosTask() {
        }

        @Override
        public void run() {
            final File[] photos = PhotoGalleryActivity.this.listPhotoFiles();
            PhotoGalleryActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both a missing folder (null) and an empty one show the no-photo panel.
                    if (photos != null && photos.length > 0) {
                        // Copied into an ArrayList so openDetail can pass it as Serializable.
                        PhotoGalleryActivity.this.photoFiles = new ArrayList<>(Arrays.asList(photos));
                        PhotoGalleryActivity.this.gridPhoto.setAdapter(new PhotoAdapter(PhotoGalleryActivity.this, PhotoGalleryActivity.this.photoFiles));
                        Logger.debug("PhotoGalleryActivity", "showListPhoto: DONE " + PhotoGalleryActivity.this.photoFiles.size());
                    } else {
                        PhotoGalleryActivity.this.relative_no_photo.setVisibility(View.VISIBLE);
                    }

                }
            });
        }
    }

    /**
     * Every button of the rationale dialog asks for the permission again.
     */
    class RetryPermissionListener implements DialogInterface.OnClickListener {
        RetryPermissionListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            PhotoGalleryActivity.this.requestPermission();
        }
    }
}
