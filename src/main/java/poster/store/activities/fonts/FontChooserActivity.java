/*
 * Shows the font files of one folder in a three-column grid and downloads the one the user picks.
 * loadFontList posts the folder id to the store API, and FontListCallback parses the JSON reply
 * into the adapter. The adapter calls back into startFontDownload, which picks a pro or free
 * folder. Folder creation runs on a one-thread executor; the view changes and the download are
 * then posted back to the UI thread. If a free font is already on disk, its path goes back to the
 * caller as the "finalPath" result and the screen closes.
 */
package poster.store.activities.fonts;

import ads.AdFacade;
import ads.AdPlacements;

import app.helper.UiUtils;

import app.resources.AppConfig;
import app.resources.StoragePaths;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.store.StoreService;

import app.ui.binding.ProgressListBinding;

import baby.photo.frame.baby.photo.editor.ui.activity.BaseActivity;

import downloader.Downloader;

import fontui.FontFileAdapter;

import network.NetworkReceiver;

import observers.PurchaseListener;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import poster.model.FontFileModel;

public class FontChooserActivity extends BaseActivity implements FontFileAdapter.FontFileCallback, PurchaseListener {

    /**
     * Stored in onCreate before any list load, since the server callback and the adapter use it as
     * their context.
     */
    Activity activity;
    ProgressListBinding binding;
    /**
     * Read from the "FOLDER_ID" extra and sent as the "font_id" request parameter; it stays 0 when
     * the intent has no extras.
     */
    int folderId;
    String title;
    /**
     * Raw "IS_PRO" extra string, handed unchanged to each new FontFileAdapter.
     */
    String isPro;
    /**
     * Null until the first successful response; a new adapter replaces it on every success.
     */
    FontFileAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ProgressListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        activity = this;

        readIntentExtras();
        setupViews();
        loadBannerAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UiUtils.unregisterPurchaseReceiver(this,this);
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            folderId = extras.getInt("FOLDER_ID");
            title = extras.getString("BabyPhotoFrame");
            isPro = extras.getString("IS_PRO");
        }
    }

    private void setupViews() {
        // Toolbar
        binding.emptyBinding.emptyIcon.setVisibility(View.INVISIBLE);
        // The empty-state views act as the toolbar here: the text holds the title extra and the
        // retry button works as back.
        binding.emptyBinding.emptyText.setText(title);
        binding.emptyBinding.emptyRetryButton.setOnClickListener(this::onBackClick);

        // List view
        loadFontList();
        binding.swipeRefresh.setOnRefreshListener(this::loadFontList);
        // bodyLayout is the offline/error panel; tapping it hides the panel and requests the list
        // again.
        binding.bodyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.bodyLayout.setVisibility(View.GONE);
                loadFontList();
            }
        });
    }

    private static void updateProgress(TextView progressText, long bytesRead, long totalBytes) {
        try {
            // Whole percent by long division, e.g. 512 of 2048 bytes gives 25. A totalBytes of 0
            // throws ArithmeticException, which is caught and printed, so the text keeps its last
            // value.
            int progress = (int) (bytesRead * 100 / totalBytes);
            progressText.setText(progress + "%");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void downloadFontFile(File targetFile, ProgressBar progressBar, TextView progressText, String url, File folderDir, String fileName, String extension, boolean fileCanDelete, String saveFolder, ExecutorService executor) {
        // Only a missing file is downloaded; an existing one is returned or reported, depending on
        // fileCanDelete.
        if (!targetFile.exists()) {
            if (NetworkReceiver.isConnected()) {
                progressBar.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);

                // The server path is joined to the domain with "/", and the file is saved in
                // folderDir as fileName.extension, the same path targetFile points to.
                Downloader.download(AppConfig.domainUrl + "/" + url, folderDir.getPath(), fileName + "." + extension)
                        .build()
                        .setOnProgressListener((bytesRead, totalBytes) -> updateProgress(progressText, bytesRead, totalBytes))
                        .start(new FontDownloadCallback(this, progressBar, progressText, targetFile, fileCanDelete, saveFolder, fileName, extension));
            } else {
                UiUtils.showSpinnerDialog(this);
            }
        } else {
            // fileCanDelete is true only for free fonts, so only those return their existing path;
            // an existing pro font just gets a toast.
            if(fileCanDelete){
                // Create intent with data
                Intent resultIntent = new Intent();
                // Same path that prepareDownload built for targetFile; FontCollectionActivity
                // reads it under "finalPath" for request code 22.
                resultIntent.putExtra("finalPath", saveFolder + "/" + fileName + "." + extension);
                setResult(RESULT_OK, resultIntent);  // Set result code and intent
                finish();  // Close the activity
            } else {
                Toast.makeText(activity, StringIds.fontAlreadyExists, Toast.LENGTH_SHORT).show();
            }
        }

        // Runs on the UI thread after the executor's one task has posted this call, so no further
        // work is queued on it.
        executor.shutdown();
    }

    private void startDownload(String saveFolder, String fileName, String extension, String url, boolean fileCanDelete, ProgressBar progressBar, TextView progressText) {
        // A new single-thread executor per download keeps the directory creation off the UI
        // thread; downloadFontFile shuts it down.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(() -> {
            prepareDownload(saveFolder, fileName, extension, progressBar, progressText, url, fileCanDelete, executor);
        });
    }

    private void prepareDownload(String saveFolder, String fileName, String extension, ProgressBar progressBar, TextView progressText, String url, boolean fileCanDelete, ExecutorService executor) {
        File folderDir = new File(saveFolder);
        // mkdirs also creates missing parent folders, so the first download into an empty storage
        // tree works.
        if (!folderDir.exists()) {
            folderDir.mkdirs();
        }

        File targetFile = new File(saveFolder + "/" + fileName + "." + extension);

        // Views may only be touched on the UI thread, so the rest of the work, including the
        // shutdown, is posted back there.
        runOnUiThread(() -> downloadFontFile(targetFile, progressBar, progressText, url, folderDir, fileName, extension, fileCanDelete, saveFolder, executor));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void loadBannerAd() {
        AdFacade.loadNativeAd(
                this,
                binding.footerLayout,
                binding.toolbarBinding.adContainer,
                AdPlacements.nativeFontChooseCategoryBottom,
                ViewIds.adContainerId,
                null
        );
    }

    @Override
    public void onResume() {

        super.onResume();
        // When AdFacade reports ads enabled, the header is hidden; otherwise it is shown.
        if(AdFacade.isEnabled()) {
            binding.headerLayout.setVisibility(View.GONE);
        }else{
            binding.headerLayout.setVisibility(View.VISIBLE);
        }

        // Chooses between the grid and the retry panel from the current connection state on each
        // resume.
        if (NetworkReceiver.isConnected()) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.bodyLayout.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.bodyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Closing waits for the interstitial flow, which calls finish as its completion callback.
        AdFacade.loadInterstitialAd(this, AdPlacements.interstitialBackOfFontChooserScreen, this::finish);
    }

    @Override
    public void onPremiumUpdated() {
        // The header is hidden and the adapter redrawn, so its items can reflect the new purchase
        // state.
        binding.headerLayout.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void startFontDownload(String fileUrl, String fileName, String baseLink, boolean isPro, ProgressBar progressBar, TextView progressText) {
        // Extension is the piece after the first dot, e.g. "fonts/Roboto.ttf" gives "ttf". A URL
        // with no dot throws ArrayIndexOutOfBoundsException.
        String extension = fileUrl.split("\\.")[1];
        String saveFolder;
        boolean fileCanDelete;

        // Pro fonts go to the pro folder and are never returned directly; free fonts go to the
        // free folder and can be returned at once.
        if (isPro) {
            saveFolder = StoragePaths.proFontsPath;
            fileCanDelete = false;
        } else {
            saveFolder = StoragePaths.freeFontsPath;
            fileCanDelete = true;
        }

        startDownload(saveFolder, fileName, extension, fileUrl, fileCanDelete, progressBar, progressText);
    }

    void loadFontList() {
        if (NetworkReceiver.isConnected()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("font_id", String.valueOf(folderId));
            params.put("is_cache_enable", AppConfig.defaultValue);

            // The full progress bar shows only while the grid is empty; a refresh over existing
            // items relies on the swipe indicator.
            if (adapter == null || adapter.getItemCount() <= 0) {
                binding.progressBar.setVisibility(View.VISIBLE);
            } else {
                binding.progressBar.setVisibility(View.GONE);
            }
            binding.recyclerView.setVisibility(View.VISIBLE);

            StoreService.getInstance()
                    .fetchData(activity, 1, AppConfig.domainUrl, "/api/font-file-store", params, 1, new FontListCallback());
        } else {
            // Offline: stop any swipe refresh so its spinner does not stay on screen, hide the
            // list, and show the spinner dialog.
            if (binding.swipeRefresh.isRefreshing()) {
                binding.swipeRefresh.setRefreshing(false);
            }
            binding.progressBar.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            UiUtils.showSpinnerDialog(activity);
        }
    }

    /**
     * Both outcomes clear the loading indicators. An error also shows bodyLayout, so the user can
     * tap to retry.
     */
    class FontListCallback extends StoreService.ResultListener {
        @Override
        public void onError(String apiName, String errorMessage) {
            super.onError(apiName, errorMessage);
            binding.progressBar.setVisibility(View.GONE);
            binding.bodyLayout.setVisibility(View.VISIBLE);
            if (binding.swipeRefresh.isRefreshing()) {
                binding.swipeRefresh.setRefreshing(false);
            }
        }

        @Override
        public void onSuccess(String response, String responseHash) {
            super.onSuccess(response, responseHash);
            binding.progressBar.setVisibility(View.GONE);

            Gson jsonParser = new Gson();
            // The response must be a JSON array of FontFileModel objects; each one becomes one
            // grid cell.
            FontFileModel[] array = jsonParser.fromJson(response, FontFileModel[].class);

            List<FontFileModel> filterEffects = Arrays.asList(array);
            adapter = new FontFileAdapter(activity,
                    filterEffects,
                    isPro,
                    FontChooserActivity.this);
            // A new three-column layout manager and adapter are set on each success, so a refresh
            // rebuilds the grid from scratch.
            binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
            binding.recyclerView.setAdapter(adapter);

            if (binding.swipeRefresh.isRefreshing()) {
                binding.swipeRefresh.setRefreshing(false);
            }

        }
    }
}
