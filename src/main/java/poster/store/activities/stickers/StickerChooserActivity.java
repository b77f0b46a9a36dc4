/*
 * Shows a three-column grid of one sticker category and downloads the sticker the user taps.
 * onCreate reads the folder path, count, title and pro flag from the launching intent, then builds
 * the grid of relative paths. GraphicAdapter reports taps back through onItemClick, along with the
 * tapped cell's progress bar and percent label. Taps from a category download into the sticker
 * download folder and keep the screen open, while other taps return the chosen file path to the
 * caller with RESULT_OK and finish. Back and the bottom native ad both go through AdFacade, and a
 * premium change hides the header and redraws the grid.
 */
package poster.store.activities.stickers;

import ads.AdFacade;
import ads.AdPlacements;

import app.helper.UiUtils;
import app.resources.AppConfig;
import app.resources.StoragePaths;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.ui.binding.ListScreenBinding;

import baby.photo.frame.baby.photo.editor.ui.activity.BaseActivity;

import app.library.GraphicAdapter;

import observers.PurchaseListener;

import network.NetworkReceiver;

import downloader.Downloader;
import downloader.DownloadError;
import downloader.DownloadCallback;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import java.io.File;
import java.util.ArrayList;

public class StickerChooserActivity extends BaseActivity implements GraphicAdapter.ItemClickListener, PurchaseListener {
    /**
     * Set only by readExtras, from the intent keys that
     * StickerCollectionActivity.openStickerCategory writes; they stay null or 0 when the intent
     * carries no extras.
     */
    String frameName, folderPath, isPro;
    int totalCount;
    GraphicAdapter stickerAdapter;
    ListScreenBinding binding;
    Context context;
    /**
     * Relative sticker paths shared with stickerAdapter; replaced by a new list on each refresh.
     */
    ArrayList stickerPaths;

    /**
     * Builds paths numbered from 1 to totalCount, so folderPath cats with totalCount 3 gives
     * cats/1.webp, cats/2.webp and cats/3.webp, and a count of 0 yields an empty grid. A fresh
     * adapter replaces the old one on each call, which is how a swipe refresh reloads the grid.
     */
    private void setupGrid() {
        stickerPaths = new ArrayList<>();

        for (int i = 1; i <= totalCount; i++) {
            stickerPaths.add(folderPath + "/" + i + ".webp");
        }

        // The adapter receives the same store segment and the same download and cache folders that
        // onItemClick uses.
        stickerAdapter = new GraphicAdapter(context, stickerPaths, isPro, this, "/sticker-store/", StoragePaths.stickerDownloadPath, StoragePaths.stickerCachePath);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        binding.recyclerView.setAdapter(stickerAdapter);

        // Called both at startup and from the swipe listener; stopping the spinner here ends a
        // pull-to-refresh once the new adapter is attached.
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Must run before setupViews, because the title and the grid read these fields.
     */
    private void readExtras() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            frameName = extras.getString("BabyPhotoFrame");
            folderPath = extras.getString("FOLDER_PATH");
            totalCount = extras.getInt("TOTAL_COUNT", 0);
            isPro = extras.getString("IS_PRO");
        }
    }

    private void setupViews() {
        binding.emptyBinding.emptyImage.setVisibility(View.INVISIBLE);
        binding.emptyBinding.titleText.setText(frameName);
        binding.emptyBinding.backButton.setOnClickListener(this::onBackClicked);
        setupGrid();

        // Each pull rebuilds the whole list and adapter through setupGrid.
        binding.swipeRefresh.setOnRefreshListener(this::setupGrid);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void loadBanner() {
        AdFacade.loadNativeAd(this, binding.contentLayout, binding.toolbarBinding.shimmerView,
                AdPlacements.nativeStickerChooseCategoryBottom, ViewIds.nativeAdLayout, null);
    }

    /**
     * Called as a PurchaseListener when premium status changes; the header is hidden and the
     * adapter redrawn. The null check covers a call that arrives before setupGrid has created the
     * adapter.
     */
    @Override
    public void onPremiumUpdated() {
        binding.headerLayout.setVisibility(View.GONE);
        if (stickerAdapter != null) {
            stickerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Progress for the non-category download. Updates are skipped unless the total is positive, so
     * 512 bytes of an unknown total leaves the label as it is, while 512 of 2048 shows 25%.
     */
    private static void updateProgressIfKnown(TextView percentageTxt, long bytesDownloaded, long totalBytes) {
        if (totalBytes > 0) {
            try {
                int percent = (int) ((bytesDownloaded * 100L) / totalBytes);
                percentageTxt.setText(percent + "%");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Progress for the category download, with no check on the total: a total of 0 throws
     * ArithmeticException, which is caught and printed, leaving the label unchanged. The multiply
     * happens in long before the divide, so 1500 of 6000 gives 25 without int overflow.
     */
    private static void updateProgressPercent(TextView percentageTxt, long bytesDownloaded, long totalBytes) {
        try {
            int percent = (int) ((bytesDownloaded * 100L) / totalBytes);
            percentageTxt.setText(percent + "%");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a tap on a grid cell. path is the relative store path, such as cats/3.webp, and must
     * have at least two slash-separated segments for the file name below. Both branches fetch the
     * same store URL; they differ in which folders they check and in what happens once the
     * download finishes.
     */
    @Override
    public void onItemClick(String path, boolean isFromCategory, ProgressBar downloadProgress, TextView percentageTxt) {
        // Local file name is "<folder>_<file>" built from the last two path segments.
        String fileName = path.split("/")[path.split("/").length - 2] + "_" + path.split("/")[path.split("/").length - 1];

        // Category taps save the sticker in the download folder under a name such as cats_3.webp,
        // and the screen stays open.
        if (isFromCategory) {
            File downloadDir = new File(StoragePaths.stickerDownloadPath);
            File saveDir = new File(StoragePaths.stickerCachePath);

            // Created before the download so the downloader has a target directory.
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }

            final File filePath = new File(StoragePaths.stickerDownloadPath + "/" + path);
            File saveFile = new File(StoragePaths.stickerDownloadPath + "/" + fileName);
            File f_check = new File(StoragePaths.stickerCachePath + "/" + fileName);

            // A matching file in the cache folder ends the tap silently, with no toast and no
            // download.
            if (f_check.exists()) {
                return;
            }

            if (saveFile.exists()) {
                Toast.makeText(context, StringIds.stickerAlreadyDownloaded, Toast.LENGTH_SHORT).show();
            } else {
                // A request starts only when NetworkReceiver reports a connection; otherwise
                // UiUtils.showSpinnerDialog is called and nothing is downloaded.
                if (NetworkReceiver.isConnected()) {
                    downloadProgress.setVisibility(View.VISIBLE);
                    percentageTxt.setVisibility(View.VISIBLE);

                    // The URL joins the configured domain, the store segment and the relative
                    // path, for example <domain>/sticker-store/cats/3.webp, and the file is
                    // written into downloadDir under fileName.
                    Downloader.download(AppConfig.domainUrl + "/sticker-store/" + path, downloadDir.getPath(), fileName)
                            .build().setOnProgressListener(
                                    (downloadedBytes, totalBytes) -> updateProgressPercent(percentageTxt, downloadedBytes, totalBytes)
                            )
                            .start(new DownloadCallback() {
                                @Override
                                public void onDownloadComplete() {
                                    downloadProgress.setVisibility(View.GONE);
                                    percentageTxt.setVisibility(View.GONE);
                                    // Asks the media scanner to index the path; the empty callback
                                    // means nothing waits for the scan to finish.
                                    MediaScannerConnection.scanFile(
                                            context, new String[]{filePath.getAbsolutePath()}, null,
                                            (path1, uri) -> {}
                                    );
                                    Toast.makeText(context, StringIds.stickerDownloaded, Toast.LENGTH_SHORT).show();
                                    // Redraws every cell once the file is on disk.
                                    stickerAdapter.notifyDataSetChanged();
                                }

                                // On failure the code only shows the toast and hides the cell's
                                // progress views; the screen stays open, so the tap can be
                                // repeated.
                                @Override
                                public void onError(DownloadError e) {
                                    Toast.makeText(context, StringIds.downloadFailed, Toast.LENGTH_SHORT).show();
                                    downloadProgress.setVisibility(View.GONE);
                                    percentageTxt.setVisibility(View.GONE);
                                }
                            });
                } else {
                    UiUtils.showSpinnerDialog(this);
                }
            }
        } else {
            // Other taps pick the sticker for use and hand it back to the caller through the
            // finalPath extra, which StickerCollectionActivity reads for request code 20.
            File downloadDir = new File(StoragePaths.stickerDownloadPath);
            File saveDir = new File(StoragePaths.stickerCachePath);

            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }

            final File filePath = new File(StoragePaths.stickerSavePath + "/" + path);
            File saveFile = new File(StoragePaths.stickerSavePath + "/" + fileName);
            File f_check = new File(StoragePaths.stickerSavedCheckPath + "/" + fileName);

            // Returns silently when the saved-check folder already holds a file with this name.
            if (f_check.exists()) {
                return;
            }

            // When the file is already in the save folder, the result is sent right away, without
            // downloading.
            if (saveFile.exists()) {
                Intent intent_ = new Intent();
                intent_.putExtra("finalPath", StoragePaths.stickerSavePath + "/" + fileName);
                setResult(RESULT_OK, intent_);
                finish();
            } else {
                if (NetworkReceiver.isConnected()) {
                    downloadProgress.setVisibility(View.VISIBLE);
                    percentageTxt.setVisibility(View.VISIBLE);

                    Downloader.download(AppConfig.domainUrl + "/sticker-store/" + path, downloadDir.getPath(), fileName)
                            .build()
                            .setOnProgressListener((downloadedBytes, totalBytes) -> updateProgressIfKnown(percentageTxt, downloadedBytes, totalBytes))
                            .start(new DownloadCallback() {
                                @Override
                                public void onDownloadComplete() {
                                    downloadProgress.setVisibility(View.GONE);
                                    percentageTxt.setVisibility(View.GONE);
                                    MediaScannerConnection.scanFile(
                                            context, new String[]{filePath.getAbsolutePath()}, null,
                                            (path1, uri) -> {}
                                    );
                                    // Builds the same finalPath result as the already-saved case,
                                    // then finishes so that the caller's onActivityResult runs.
                                    Intent intent = new Intent();
                                    intent.putExtra("finalPath", StoragePaths.stickerSavePath + "/" + fileName);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }

                                @Override
                                public void onError(DownloadError e) {
                                    Toast.makeText(context, StringIds.downloadFailed, Toast.LENGTH_SHORT).show();
                                    downloadProgress.setVisibility(View.GONE);
                                    percentageTxt.setVisibility(View.GONE);
                                }
                            });
                } else {
                    UiUtils.showSpinnerDialog(this);
                }
            }
        }
    }

    /**
     * Back does not finish directly; finish is passed as the callback to
     * AdFacade.loadInterstitialAd.
     */
    @Override
    public void onBackPressed() {
        AdFacade.loadInterstitialAd(this, AdPlacements.interstitialBackOfStickerChooserScreen, this::finish);
    }

    /**
     * The binding must be inflated before readExtras and setupViews, because the title and the
     * grid write into its views. context is set before setupGrid passes it to the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        readExtras();
        setupViews();
        loadBanner();
    }

    /**
     * Rechecked each time the screen returns to the foreground: the header is hidden while
     * AdFacade.isEnabled() reports true and shown otherwise.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UiUtils.unregisterPurchaseReceiver(this, this);
    }
}
