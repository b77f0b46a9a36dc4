/*
 * Shows the images saved in the app's storage folder in a two-column staggered grid. onCreate
 * binds the views and asks AdFacade to fill the native ad container. It then either loads photos
 * at once, when the read permission is held, or requests that permission. Loading lists the folder
 * on a new thread, keeps only names ending in one of the known image extensions, and reverses
 * their order. It then swaps in a new PhotoGridAdapter on the UI thread, or shows the no-photo
 * view when nothing is found. The static fileChanged flag makes onResume reload the list. Back
 * presses go through an interstitial ad, and the activity finishes when that ad is closed.
 */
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import ads.AdFacade;
import ads.AdPlacements;
import app.helper.UiUtils;
import app.resources.AppSettingsDialogs;
import app.resources.StoragePaths;
import app.resources.ViewIds;
import app.ui.adapter.PhotoGridAdapter;
import baby.photo.frame.baby.photo.editor.MainApplication;
import baby.photo.frame.baby.photo.editor.R;
import callbacks.OnViewTouchListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.helper.Logger;

import com.jaltanix.customadstimer.AppDataUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PhotoGalleryActivity extends BaseActivity implements AdapterView.OnItemClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    /** The photo read permission: the legacy one is never granted from API 33 on. */
    private static final String READ_PERMISSION = android.os.Build.VERSION.SDK_INT >= 33
            ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
    /**
     * Static, so any code in the process can mark the gallery as stale. onResume reloads and
     * resets it.
     */
    public static boolean fileChanged = false;
    /**
     * Set in onCreate to an AdCloseListener and passed to every interstitial request from
     * onBackPressed.
     */
    AppDataUtils.InterstitialCallback adManager;
    @BindView(R.id.btnBack)
    LinearLayout btnBack;
    @BindView(R.id.btnHome)
    ImageView btnHome;
    @BindView(R.id.grid_gallery_photo)
    RecyclerView gridPhoto;
    @BindView(R.id.linear_ad)
    LinearLayout linear_ad;
    @BindView(R.id.relative_no_photo)
    RelativeLayout relative_no_photo;
    @BindView(R.id.shimmer_300)
    ShimmerFrameLayout shimmer_300;
    @BindView(R.id.text_action_bar_title)
    TextView textTitle;
    PhotoGridAdapter photoAdapter;
    private StaggeredGridLayoutManager gridLayoutManager;
    /**
     * Written only on the UI thread by LoadPhotosTask. openDetail sends it whole to the detail
     * screen, which works because the list is an ArrayList and ArrayList is Serializable.
     */
    private List<File> photoFiles;

    public PhotoGalleryActivity() {
        String timestamp = "" + System.currentTimeMillis();
        new MainApplication();
    }

    /**
     * Called on the worker thread. It returns null when the folder is missing, and also when
     * listFiles returns null. Arrays.asList is a view over the array, so the reverse happens in
     * place. For example, a listing [a, b, c] is returned as [c, b, a].
     */
    private File[] listPhotoFiles() {
        File photoDir = new File(StoragePaths.externalRootPath);
        if (!photoDir.exists()) {
            return null;
        } else {
            File[] photoFiles = photoDir.listFiles(new ExtensionFilter());
            if (photoFiles != null) {
                Collections.reverse(Arrays.asList(photoFiles));
            }
            return photoFiles;
        }
    }

    /**
     * The detail screen receives the chosen path under IMAGE_SELECTED and the full current list
     * under LIST_PHOTO.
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
     * The catch covers only a failure to start the thread; exceptions thrown inside LoadPhotosTask
     * are not caught here.
     */
    private void loadPhotos() {
        try {
            this.startLoadingThread();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("" + e.getMessage());
        }
    }

    private void requestPermission() {
        // The request code 1111 is the one onRequestPermissionsResult checks.
        ActivityCompat.requestPermissions(this, new String[]{READ_PERMISSION}, 1111);
    }

    private void showPermissionRationale() {
        // The same retry listener is passed for both of the dialog's listener arguments, so either
        // of those buttons asks for the permission again.
        UiUtils.getInstance().showSettingsDialog(this, new RetryPermissionListener(), new RetryPermissionListener());
    }

    /**
     * Each call starts a separate thread. Two loads close together can overlap, and whichever
     * finishes last sets the adapter.
     */
    private void startLoadingThread() {
        (new Thread(new LoadPhotosTask())).start();
    }

    // the activity finishes once the ad is closed
    @Override
    public void onBackPressed() {
        AdFacade.loadInterstitialAd(this, AdPlacements.interstitialHomeScreen, this.adManager);
    }

    /**
     * Wired to image_back by the generated binding class, through a debouncing listener.
     */
    @OnClick(R.id.image_back)
    public void onClick(View v) {
        this.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.pf_activity_photo_gallery);
        ButterKnife.bind(this);

        this.textTitle.setText(R.string.pc_text_title_gallery);
        this.textTitle.setTypeface(Typeface.createFromAsset(this.getAssets(), StoragePaths.defaultFontPath));
        this.gridPhoto = (RecyclerView) this.findViewById(R.id.grid_gallery_photo);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Two spans; orientation 1 is StaggeredGridLayoutManager.VERTICAL, so the items fill two
        // columns that scroll vertically.
        this.gridLayoutManager = new StaggeredGridLayoutManager(2, 1);
        this.gridPhoto.setLayoutManager(this.gridLayoutManager);
        this.gridPhoto.setItemAnimator(new DefaultItemAnimator());
        this.gridPhoto.setAdapter(this.photoAdapter);
        this.btnHome.setVisibility(View.GONE);

        AdFacade.loadNativeAd(this, linear_ad, shimmer_300, AdPlacements.nativePhotoGalleryActivity, ViewIds.nativeAdLayout, null);

        // Must be set before the first back press, because onBackPressed passes this field to the
        // ad request.
        adManager = new AdCloseListener();

        // A press on btnBack goes through the same interstitial-then-finish path as the system
        // back button.
        UiUtils.getInstance().setScaleOnPress(this.btnBack, new BackTouchListener());
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(this, READ_PERMISSION) == 0) {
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
        // Expects the adapter's items to be File objects; any other item type would fail the cast.
        this.openDetail(((File) parent.getAdapter().getItem(position)).getAbsolutePath());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1111) {
            if (ContextCompat.checkSelfPermission(this, READ_PERMISSION) == 0) {
                this.loadPhotos();
            } else if (this.shouldShowRequestPermissionRationale(READ_PERMISSION)) {
                this.showPermissionRationale();
                Logger.warn("PhotoGalleryActivity", "DENIED");
            } else {
                Logger.warn("PhotoGalleryActivity", "Click button REMEMBER DENIED");
                AppSettingsDialogs.openAppSettings(this);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("PhotoGalleryActivity", "FILE CHANGED: " + PhotoGalleryActivity.fileChanged);
        // The flag is reset straight after loadPhotos starts the thread, not after the new list is
        // shown.
        if (PhotoGalleryActivity.fileChanged) {
            this.loadPhotos();
            PhotoGalleryActivity.fileChanged = false;
        }

    }

    class AdCloseListener implements AppDataUtils.InterstitialCallback {
        @Override
        public void onClosed() {
            PhotoGalleryActivity.this.finish();
        }
    }

    class BackTouchListener implements OnViewTouchListener {
        @Override
        public void onViewTouch(View v, MotionEvent event) {
            PhotoGalleryActivity.this.onBackPressed();
        }
    }

    /**
     * Matches by suffix only, and case-sensitively. A file is accepted as soon as any entry in
     * StoragePaths.imageExtensions ends its name.
     */
    class ExtensionFilter implements FilenameFilter {
        ExtensionFilter() {
        }

        @Override
        public boolean accept(File f, String name) {
            for (String extension : StoragePaths.imageExtensions) {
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
            // The folder listing runs on this worker thread; only the view and field updates below
            // are posted to the UI thread.
            final File[] photos = PhotoGalleryActivity.this.listPhotoFiles();
            PhotoGalleryActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both null (missing folder or failed listing) and an empty array lead to the
                    // no-photo view.
                    if (photos != null && photos.length > 0) {
                        PhotoGalleryActivity.this.photoFiles = new ArrayList<>(Arrays.asList(photos));
                        // A new adapter is made on every successful load, so the grid always
                        // reflects the latest listing.
                        PhotoGalleryActivity.this.gridPhoto.setAdapter(new PhotoGridAdapter(PhotoGalleryActivity.this, PhotoGalleryActivity.this.photoFiles));
                        Logger.debug("PhotoGalleryActivity", "showListPhoto: DONE " + PhotoGalleryActivity.this.photoFiles.size());
                    } else {
                        PhotoGalleryActivity.this.relative_no_photo.setVisibility(View.VISIBLE);
                    }

                }
            });
        }
    }

    class RetryPermissionListener implements DialogInterface.OnClickListener {
        RetryPermissionListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            PhotoGalleryActivity.this.requestPermission();
        }
    }
}
