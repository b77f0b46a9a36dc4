/*
 * Shows a three-column grid of numbered .webp images from one store folder and turns a tapped
 * image into input for a crop screen. onCreate records the screen size, reads the folder, count,
 * title and flags from the intent, and then builds the grid; swipe-to-refresh rebuilds it. A tap
 * on a locked item downloads it into the download directory and only refreshes the grid. A tap on
 * an unlocked item reuses or downloads a copy in the cache directory and passes its path to
 * startCropActivity. That method loads a scaled bitmap into AppConfig.cachedOverlayBitmap and
 * opens a crop activity chosen by whether the screen was opened from the poster flow.
 */
package poster.store.activities.backgrounds;

import app.resources.AppConfig;
import app.resources.StoragePaths;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.helper.UiUtils;

import app.library.GraphicAdapter;

import app.ui.binding.ListScreenBinding;

import ads.AdFacade;
import ads.AdPlacements;

import util.ColorUtil;

import network.NetworkReceiver;

import logging.LogUtil;

import downloader.DownloadCallback;
import downloader.Downloader;
import downloader.DownloadError;

import observers.PurchaseListener;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import baby.photo.frame.baby.photo.editor.ui.activity.BaseActivity;
import baby.photo.frame.baby.photo.editor.ui.activity.CutOutFramesActivity;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;

import poster.BabyCropActivity;
import poster.BabyCropActivityTwo;

public class BackgroundChooserActivity extends BaseActivity implements GraphicAdapter.ItemClickListener, PurchaseListener {

    ListScreenBinding binding;
    String title;
    String folderPath;
    /**
     * Number of images in the folder; the grid lists files 1 through this value, and it stays 0
     * when the extra is absent.
     */
    int totalCount;
    /**
     * Passed unchanged to GraphicAdapter.
     */
    String isPro;
    GraphicAdapter graphicAdapter;
    Context context;
    float screenWidth;
    float screenHeight;
    /**
     * Set in onCreate to the most recently created instance.
     */
    public static BackgroundChooserActivity instance;
    boolean isFromPoster;
    ArrayList imagePaths;

    /**
     * Builds paths of the form folderPath/i.webp; for example, totalCount 3 gives ".../1.webp",
     * ".../2.webp" and ".../3.webp", and totalCount 0 gives an empty grid. A new list and adapter
     * are made on every call, so a refresh discards the previous adapter state. The refresh
     * spinner is stopped at the end.
     */
    private void setupGrid() {
        imagePaths = new ArrayList<>();
        for (int i = 1; i <= totalCount; i++) {
            imagePaths.add(folderPath + "/" + i + ".webp");
        }

        graphicAdapter = new GraphicAdapter(context, imagePaths, isPro, this);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        binding.recyclerView.setAdapter(graphicAdapter);

        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * The keys match those written by BackgroundCollectionActivity.onFolderOpen. With no extras
     * bundle, the fields keep their null, 0 and false defaults.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("BabyPhotoFrame");
            folderPath = bundle.getString("FOLDER_PATH");
            totalCount = bundle.getInt("TOTAL_COUNT", 0);
            isPro = bundle.getString("IS_PRO");
            isFromPoster = bundle.getBoolean("IsFromPosterActivity", false);
        }
    }

    /**
     * Poster flow: the target is the live CutOutFramesActivity.photoView, and nothing happens if
     * that view is null or has zero width or height. Other flow: the image is scaled to the full
     * screen size and opens BabyCropActivity. In both flows an IOException while loading the
     * bitmap skips starting the crop screen.
     */
    private void startCropActivity(String croppedPath) {
        if (isFromPoster) {
            int width = 0;
            int height = 0;
            if (CutOutFramesActivity.photoView != null) {
                width = ColorUtil.pxToDp(this, CutOutFramesActivity.photoView.getWidth());
                height = ColorUtil.pxToDp(this, CutOutFramesActivity.photoView.getHeight());
            }
            if (width > 0 && height > 0) {
                // Reduce the poster size to its simplest aspect ratio
                int gcd = BigInteger.valueOf(width).gcd(BigInteger.valueOf(height)).intValue();
                // For example, a 360 by 640 dp view has a gcd of 40, which gives "9:16".
                String aspectRatioKey = (width / gcd) + ":" + (height / gcd);
                Uri imageUri = Uri.fromFile(new File(croppedPath));

                try {
                    if (CutOutFramesActivity.photoView != null) {
                        // The bitmap is scaled to the view's pixel size, while the ratio string
                        // uses dp values.
                        AppConfig.cachedOverlayBitmap = UiUtils.loadScaledBitmap(this, imageUri, CutOutFramesActivity.photoView.getWidth(), CutOutFramesActivity.photoView.getHeight());
                    }
                    Intent intent = new Intent(this, BabyCropActivityTwo.class);
                    intent.putExtra("value", "image");
                    intent.putExtra("ratio", aspectRatioKey);
                    startActivity(intent);
                } catch (IOException exception) {
                    LogUtil.log("", "");
                }
            }
        } else {
            // Null or empty paths are ignored.
            if (croppedPath != null && !croppedPath.equals("")) {
                Uri imageUri = Uri.fromFile(new File(croppedPath));
                if (imageUri == null) return;
                try {
                    AppConfig.cachedOverlayBitmap = UiUtils.loadScaledBitmap(this, imageUri, screenWidth, screenHeight);
                    Intent intent = new Intent(this, BabyCropActivity.class);
                    intent.putExtra("value", "image");
                    intent.putExtra("fromStoreBG", true);
                    startActivity(intent);
                } catch (IOException exception) {
                    LogUtil.log("", "");
                }
            }
        }
    }

    private void setupViews() {
        binding.emptyBinding.emptyImage.setVisibility(View.INVISIBLE);
        binding.emptyBinding.titleText.setText(title);
        binding.emptyBinding.backButton.setOnClickListener(this::onBackClicked);
        setupGrid();
        binding.swipeRefresh.setOnRefreshListener(() -> setupGrid());
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Computes the percentage in long arithmetic before casting; for example, 512 of 2048 bytes
     * shows "25%". A total of 0 throws ArithmeticException, which is caught, so the text stays
     * unchanged.
     */
    private static void setPercentText(TextView textView, long progress, long total) {
        try {
            textView.setText((int) ((progress * 100) / total) + "%");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same formula, used by the cache-directory download in onItemClick.
     */
    private static void setPercentTextAlt(TextView textView, long progress, long total) {
        try {
            textView.setText((int) ((progress * 100) / total) + "%");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void setupNativeAd() {
        AdFacade.loadNativeAd(this, binding.contentLayout, binding.toolbarBinding.nativeAdView, AdPlacements.nativeBackgroundChooseCategoryActivity, ViewIds.nativeAdLayout, null);
    }

    /**
     * Hides the header and rebinds every grid cell so that the adapter redraws them.
     */
    @Override
    public void onPremiumUpdated() {
        binding.headerLayout.setVisibility(View.GONE);
        if (graphicAdapter != null) {
            graphicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * fileName must contain at least one '/'. The folder and file segments are joined into the
     * local name; for example, "bg/nature/3.webp" becomes "nature_3.webp". That joined name is
     * used for every existence check and download target, while the remote URL uses the full
     * fileName.
     */
    @Override
    public void onItemClick(String fileName, boolean isLocked, ProgressBar progressBar, TextView progressTextView) {
        String folderName = fileName.split("/")[fileName.split("/").length - 2];
        String name = fileName.split("/")[fileName.split("/").length - 1];
        String uniqueFileName = folderName + "_" + name;
        String remoteUrl;
        String downloadedFile;
        // Locked items are only saved: the download is skipped with a toast if the file is already
        // in the shared directory, and skipped silently if it is already in the download
        // directory.
        if (isLocked) {
            downloadedFile = StoragePaths.downloadDirPath;
            File downloadFolder = new File(downloadedFile);
            if (!downloadFolder.exists()) {
                downloadFolder.mkdirs();
            }

            String finalName = fileName;
            File targetFile = new File(downloadedFile + "/" + finalName);
            String sharedDirectory = StoragePaths.sharedDirPath;

            File duplicateCheck = new File(sharedDirectory + "/" + uniqueFileName);
            if (duplicateCheck.exists()) {
                Toast.makeText(context, StringIds.alreadyExistsMessage, Toast.LENGTH_SHORT).show();
            } else {
                File existingCheck = new File(downloadedFile + "/" + uniqueFileName);
                if (!existingCheck.exists()) {
                    // When offline, a spinner dialog is shown and no download starts.
                    if (NetworkReceiver.isConnected()) {
                        progressBar.setVisibility(View.VISIBLE);
                        progressTextView.setVisibility(View.VISIBLE);
                        remoteUrl = AppConfig.domainUrl + "/graphic-store/" + fileName;
                        Downloader.download(remoteUrl, downloadFolder.getPath(), uniqueFileName).build().setOnProgressListener((progress, total) -> {
                            setPercentText(progressTextView, progress, total);
                        }).start(new DownloadCallback() {
                            @Override
                            public void onError(DownloadError error) {
                                progressBar.setVisibility(View.GONE);
                                progressTextView.setVisibility(View.GONE);
                                Toast.makeText(context, StringIds.downloadFailedMessage, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onDownloadComplete() {
                                progressBar.setVisibility(View.GONE);
                                progressTextView.setVisibility(View.GONE);
                                MediaScannerConnection.scanFile(context, new String[]{targetFile.getAbsolutePath()}, null, (path, uri) -> {

                                });
                                // A finished locked download does not open the crop screen; it
                                // only rebinds the grid so the cell can reflect the saved file.
                                graphicAdapter.notifyDataSetChanged();
                                Toast.makeText(context, StringIds.downloadSuccessMessage, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // The offline dialog for the locked path.
                        UiUtils.showSpinnerDialog(this);
                    }
                }
            }
        } else {
            // Unlocked items go through the cache directory: an existing cached copy opens the
            // crop screen immediately, and otherwise it is downloaded first.
            downloadedFile = StoragePaths.cacheDirPath;
            File cacheFolder = new File(downloadedFile);
            if (!cacheFolder.exists()) {
                cacheFolder.mkdirs();
            }
            String cacheFileName = fileName;
            File cacheTargetFile = new File(downloadedFile + "/" + cacheFileName);

            String sharedCacheFileName = uniqueFileName;
            File cacheDuplicateCheck = new File(downloadedFile + "/" + sharedCacheFileName);
            if (cacheDuplicateCheck.exists()) {
                String path = downloadedFile + "/" + sharedCacheFileName;
                startCropActivity(path);
            } else {
                if (NetworkReceiver.isConnected()) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressTextView.setVisibility(View.VISIBLE);
                    remoteUrl = AppConfig.domainUrl + "/graphic-store/" + fileName;
                    Downloader.download(remoteUrl, cacheFolder.getPath(), sharedCacheFileName).build().setOnProgressListener((progress, total) -> {
                        setPercentTextAlt(progressTextView, progress, total);
                    }).start(new DownloadCallback() {
                        @Override
                        public void onError(DownloadError error) {
                            Toast.makeText(context, StringIds.downloadFailedMessage, Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                            progressTextView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onDownloadComplete() {
                            progressBar.setVisibility(View.GONE);
                            progressTextView.setVisibility(View.GONE);
                            MediaScannerConnection.scanFile(context, new String[]{cacheTargetFile.getAbsolutePath()}, null, (path, uri) -> {

                            });
                            // cacheDirPath is the same directory as downloadedFile, so this is the
                            // file just written under its joined name.
                            String path = StoragePaths.cacheDirPath + "/" + sharedCacheFileName;
                            startCropActivity(path);
                        }
                    });
                } else {
                    UiUtils.showSpinnerDialog(this);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // finish is passed as the callback, so the screen closes only once the ad facade calls it
        // back.
        AdFacade.loadInterstitialAd(this, AdPlacements.interstitialBackOfBackgroundChooserScreen, this::finish);
    }

    /**
     * The order matters: context and screen size are set before setupViews, because setupGrid uses
     * context and startCropActivity later uses the screen size. The extras are read before
     * setupViews so the grid knows its folder and count.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        instance = this;
        readIntentExtras();
        setupViews();
        setupNativeAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UiUtils.unregisterPurchaseReceiver(this, this);
    }

    /**
     * Each time the screen returns, the header is hidden while ads are enabled and shown
     * otherwise.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AdFacade.isEnabled()) {
            binding.headerLayout.setVisibility(View.GONE);
        } else {
            binding.headerLayout.setVisibility(View.VISIBLE);
        }
    }
}
