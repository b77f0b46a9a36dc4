/*
 * Lists the downloadable text theme packs for one folder, fetched from the store API, and
 * downloads the chosen pack's font, theme image and thumbnail. The adapter calls onFontDownload,
 * which picks storage directories from the purchase flag and hands off to startDownloads. That
 * method starts a download for each missing file and marks files already on disk as done at once.
 * Three shared flags and three shared progress slots tie the parallel downloads together: each
 * progress update changes its own slot on the UI thread and redraws the sum, and each completion
 * sets its flag and calls checkAllDownloaded. When all three flags are set and a result was asked
 * for, the paths and colours go back to the caller and the screen closes.
 */
package poster.store.activities.evmeDor;

import app.helper.Prefs;
import app.helper.UiUtils;
import app.resources.AppConfig;
import app.resources.StringIds;
import app.resources.StoragePaths;
import app.resources.ViewIds;
import app.store.StoreService;
import app.ui.binding.ListScreenBinding2;
import ads.AdFacade;
import ads.AdPlacements;
import downloader.Downloader;
import downloader.DownloadError;
import downloader.DownloadCallback;
import progress.FontProgressCallback;
import progress.ImageProgressCallback;
import progress.MaskProgressCallback;
import observers.PurchaseListener;
import network.NetworkReceiver;
import logging.LogUtil;
import com.google.gson.Gson;
import poster.fonts.ui.DownloadFontAdapter;

import baby.photo.frame.baby.photo.editor.ui.activity.BaseActivity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.BaseBundle;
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

import poster.model.ThemeFontFileModel;

public class ThemeFontChooserActivity extends  BaseActivity implements DownloadFontAdapter.DownloadListener, PurchaseListener {
    ListScreenBinding2 binding;
    /**
     * Read from the FOLDER_ID extra and sent as theme_id in every list request. It stays 0 when
     * the intent has no extras.
     */
    int folderId;
    /**
     * Replaced by a new instance on each successful list load. It is null until the first load,
     * which is why onPremiumUpdated checks it.
     */
    DownloadFontAdapter fontAdapter;
    /**
     * Always this activity. The anonymous download callbacks use it as their Context.
     */
    Activity currentActivity;
    /**
     * Shown as the toolbar title. It is null when the intent has no extras.
     */
    String babyPhotoFrame;
    /**
     * Passed unchanged to each new adapter.
     */
    String isPro;
    /**
     * The flags are reset together once all three are true, so the next chosen item starts from a
     * clean state. Each one is set by its own download's completion callback, or when its file
     * already exists.
     */
    final boolean[] fontDownloaded = {false};
    final boolean[] themeDownloaded = {false};
    final boolean[] thumbDownloaded = {false};
    /**
     * Set by startDownloads before any download starts, then read by the completion callbacks and
     * checkAllDownloaded, so they describe the most recently chosen item.
     */
    File fontsFile, themeFile, thumbFile;
    String baseName,borderColor,shadowColor;
    /**
     * When true, finishing all three files returns them to the caller. When false, the screen
     * stays open.
     */
    boolean  returnResult = false;

    /**
     * Forwards to postMaskProgress so the shared slots are updated on the UI thread. The caller's
     * own slot comes first in the argument list.
     */
    public static void onMaskingProgress(ThemeFontChooserActivity activity, int[] maskingProgress, int[] totalProgress, int[] fontProgress, int[] imageProgress, TextView progressText, long current, long total) {
        activity.postMaskProgress(maskingProgress, totalProgress, fontProgress, imageProgress, progressText, current, total);
    }

    /**
     * Same forwarding as onMaskingProgress, with the image slot first.
     */
    public static void onImageProgress(ThemeFontChooserActivity activity, int[] imageProgress, int[] totalProgress, int[] fontProgress, int[] maskingProgress, TextView progressText, long current, long total) {
        activity.postImageProgress(imageProgress, totalProgress, fontProgress, maskingProgress, progressText, current, total);
    }

    /**
     * Same forwarding, with the font slot first.
     */
    public static void onFontProgress(ThemeFontChooserActivity activity, int[] fontProgress, int[] totalProgress, int[] imageProgress, int[] maskingProgress, TextView progressText, long current, long total) {
        activity.postFontProgress(fontProgress, totalProgress, imageProgress, maskingProgress, progressText, current, total);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be inflated before setupViews and loadNativeAdBanner, which both read views
        // from it.
        binding = ListScreenBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        currentActivity = this;
        // A download left unfinished by an earlier visit no longer blocks the list.
        Prefs.putBoolean("DownloadCompleted", false);

        // This registers the screen as a PurchaseListener. It is paired with the unregister call in
        // onDestroy, so both must change together.
        UiUtils.registerPurchaseReceiver(this, this);
        // Extras must be read before setupViews, because the title and the first loadFonts request
        // use babyPhotoFrame and folderId.
        readIntentExtras();
        setupViews();
        loadNativeAdBanner();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        UiUtils.unregisterPurchaseReceiver(this, this);
    }
    /**
     * Runs after each completed download and does nothing until the last of the three flags is
     * set. Resetting the flags first means a later call for the same item finds them false and
     * cannot return a result twice.
     */
    private  void checkAllDownloaded() {
        if (fontDownloaded[0] && themeDownloaded[0] && thumbDownloaded[0]) {
            Prefs.putBoolean("DownloadCompleted",false);
            fontDownloaded[0] = false;
            themeDownloaded[0] = false;
            thumbDownloaded[0] = false;

            if (returnResult) {
                // Set result and finish
                Intent resultIntent = new Intent();
                resultIntent.putExtra("finalFontsPath",fontsFile.getAbsolutePath());
                resultIntent.putExtra("finalThemePath",themeFile.getAbsolutePath());
                resultIntent.putExtra("finalThemeThumbPath",thumbFile.getAbsolutePath());
                // The two colour extras carry the border and shadow colour strings, not file
                // paths, despite their key names.
                resultIntent.putExtra("finalBorderThemeThumbPath", borderColor);
                resultIntent.putExtra("finalShadowThemeThumbPath", shadowColor);
                // setResult comes before finish so the caller receives RESULT_OK with these
                // extras.
                setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                ThemeFontFileModel model = new ThemeFontFileModel();
                model.setBorderColor(borderColor);
                model.setShadowColor(shadowColor);
            }

        }
    }
    private void readIntentExtras() {
        // With no extras, folderId keeps 0 and the strings stay null.
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            folderId = extras.getInt("FOLDER_ID");
            babyPhotoFrame = extras.getString("BabyPhotoFrame");
            isPro = extras.getString("IS_PRO");
        }
    }
    private void setupViews() {
        binding.progressState.actionIcon.setVisibility(View.INVISIBLE);
        binding.progressState.titleText.setText(babyPhotoFrame);
        binding.progressState.backButton.setOnClickListener(this::onBackClicked);
        // The first load happens here. Pull-to-refresh and taps on contentLayout call loadFonts
        // again.
        loadFonts();
        binding.refreshLayout.setOnRefreshListener(this::loadFonts);
        // contentLayout is the panel shown after a failed load or when offline. Tapping it hides
        // the panel first, so the visibility choices made in loadFonts apply.
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.contentLayout.setVisibility(View.GONE);
                loadFonts();
            }
        });
    }
    private void startDownloads(String fontsDir, String themeDir, String thumbDir, String baseName, String fontExt, String themeExt, String thumbExt, String fontUrl, String themeUrl, String thumbUrl, boolean result, ProgressBar progressbar, TextView progresstext,String borderColor,String shadowColor) {
        // Each call gets fresh progress slots, shared only by this item's three progress
        // callbacks. A slot for a file already on disk stays 0, so with two files present the text
        // peaks at 33%.
        int[] totalProgress = {0};
        // Clearing the flags first stops true values left from an earlier item from counting
        // toward this one.
        fontDownloaded[0] = themeDownloaded[0] = thumbDownloaded[0] = false;
        returnResult = result;
        int[] fontProgress = {0};
        int[] imageProgress = {0};
        int[] maskingProgress = {0};
        File fontsDirFile = new File(fontsDir);
        File themeDirFile = new File(themeDir);
        File thumbDirFile = new File(thumbDir);
        // Missing directories, including their parents, are created before any file path under
        // them is built or downloaded to.
        if (!fontsDirFile.exists()) {
            fontsDirFile.mkdirs();
        }
        if (!themeDirFile.exists()) {
            themeDirFile.mkdirs();
        }
        if (!thumbDirFile.exists()) {
            thumbDirFile.mkdirs();
        }
        // Initialize file references
        fontsFile = new File(fontsDir + "/" + baseName + "." + fontExt);
        themeFile = new File(themeDir + "/" + baseName + "." + themeExt);
        thumbFile = new File(thumbDir + "/" + baseName + "." + thumbExt);
        this.baseName = baseName;
        this.borderColor = borderColor;
        this.shadowColor = shadowColor;
        // The three Exists locals record only files already on disk when the call starts. The
        // flags differ, because completions also set them.
        boolean fontExists = false;
        if (!fontsFile.exists()) {

            // Connectivity is checked separately for each missing file. When offline, that file's
            // flag stays false, so this item never reaches checkAllDownloaded's result, and the
            // spinner dialog is shown once for each missing file.
            if (NetworkReceiver.isConnected()) {
                progressbar.setVisibility(View.VISIBLE);
                progresstext.setVisibility(View.VISIBLE);
                // The URL is the domain, then "/", then the relative path from the list item.
                Downloader.download(AppConfig.domainUrl+"/"+fontUrl, fontsDirFile.getPath(), baseName + "." + fontExt)
                        .build()
                        // Register the progress callback on the download
                        .setOnProgressListener(new FontProgressCallback(this, fontProgress, totalProgress, imageProgress, maskingProgress, progresstext))
                        // Register the main callback on the download
                        .start(new DownloadCallback() {
                            @Override
                            public void onDownloadComplete() {
                                // All three downloads share the progress bar and text, so the
                                // first to finish or fail hides them even while another is still
                                // running.
                                progressbar.setVisibility(View.GONE);
                                progresstext.setVisibility(View.GONE);
                                // The media scanner is told about the new file. The empty lambda
                                // ignores the scan result.
                                MediaScannerConnection.scanFile(currentActivity, new String[]{fontsFile.getAbsolutePath()}, null, (path, uri) -> {
                                });
                                // The flag is set before checkAllDownloaded so this completion can
                                // be the one that finishes the set.
                                fontDownloaded[0] = true;
                                checkAllDownloaded();
                                // Only the font completion shows a success toast and refreshes the
                                // adapter. The theme and thumbnail completions do neither.
                                Toast.makeText(currentActivity, StringIds.downloadSuccess, Toast.LENGTH_SHORT	).show();
                                fontAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(DownloadError error) {
                                Toast.makeText(currentActivity,StringIds.downloadFailed, Toast.LENGTH_SHORT	).show();
                                progressbar.setVisibility(View.GONE);
                                progresstext.setVisibility(View.GONE);
                                // On error the flag stays false, so no result is returned for this
                                // item until it is chosen again and startDownloads runs afresh.
                                Prefs.putBoolean("DownloadCompleted", false);
                            }
                        });
            } else {
                Prefs.putBoolean("DownloadCompleted", false);
                UiUtils.showSpinnerDialog(this);
            }
        } else {
            fontExists = true;
            fontDownloaded[0] = true;
        }
        boolean themeExists = false;
        if (!themeFile.exists()) {
            if (NetworkReceiver.isConnected()) {
                progressbar.setVisibility(View.VISIBLE);
                progresstext.setVisibility(View.VISIBLE);

                Downloader.download(AppConfig.domainUrl+"/"+themeUrl, themeDirFile.getPath(), baseName + "." + themeExt)
                        .build()
                        // Register the progress callback on the download
                        .setOnProgressListener(new ImageProgressCallback(this, imageProgress, totalProgress, fontProgress, maskingProgress, progresstext))
                        // Register the main callback on the download
                        .start(new DownloadCallback() {
                            @Override
                            public void onDownloadComplete() {
                                progressbar.setVisibility(View.GONE);
                                progresstext.setVisibility(View.GONE);
                                MediaScannerConnection.scanFile(currentActivity, new String[]{themeFile.getAbsolutePath()}, null, (path, uri) -> {
                                });
                                themeDownloaded[0] = true;
                                checkAllDownloaded();
                            }

                            @Override
                            public void onError(DownloadError error) {
                                Toast.makeText(currentActivity, StringIds.downloadFailed, Toast.LENGTH_SHORT	).show();
                                progressbar.setVisibility(View.GONE);
                                progresstext.setVisibility(View.GONE);
                                Prefs.putBoolean("DownloadCompleted", false);
                            }
                        });

            } else {
                Prefs.putBoolean("DownloadCompleted", false);
                UiUtils.showSpinnerDialog(this);
            }
        } else {
            themeExists = true;
            themeDownloaded[0] = true;
        }
        boolean thumbExists = false;
        if (!thumbFile.exists()) {
            if (NetworkReceiver.isConnected()) {
                progressbar.setVisibility(View.VISIBLE);
                progresstext.setVisibility(View.VISIBLE);
                Downloader.download(AppConfig.domainUrl+"/"+thumbUrl, thumbDirFile.getPath(), baseName + "." + thumbExt)
                        .build()
                        // Register the progress callback on the download
                        .setOnProgressListener(new MaskProgressCallback(this, maskingProgress, totalProgress, fontProgress, imageProgress, progresstext))
                        // Register the main callback on the download
                        .start(new DownloadCallback() {
                            @Override
                            public void onDownloadComplete() {
                                progressbar.setVisibility(View.GONE);
                                progresstext.setVisibility(View.GONE);
                                MediaScannerConnection.scanFile(currentActivity, new String[]{thumbFile.getAbsolutePath()}, null, (path, uri) -> {
                                });
                                thumbDownloaded[0] = true;
                                checkAllDownloaded();
                            }

                            @Override
                            public void onError(DownloadError error) {
                                Toast.makeText(currentActivity,StringIds.downloadFailed, Toast.LENGTH_SHORT	).show();
                                progressbar.setVisibility(View.GONE);
                                progresstext.setVisibility(View.GONE);
                                Prefs.putBoolean("DownloadCompleted", false);
                            }
                        });
            }
            else {
                Prefs.putBoolean("DownloadCompleted", false);
                UiUtils.showSpinnerDialog(this);
            }
        } else {
            thumbExists = true;
            thumbDownloaded[0] = true;

        }
        // The result is handled here only when nothing had to be downloaded. Otherwise the last
        // completion handles it through checkAllDownloaded. The flags are not reset on this path;
        // the next startDownloads call clears them.
        boolean allFilesExist = fontExists && themeExists && thumbExists;

        if (allFilesExist) {
            Prefs.putBoolean("DownloadCompleted", false);
            if (returnResult) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("finalFontsPath", fontsFile.getAbsolutePath());
                resultIntent.putExtra("finalThemePath", themeFile.getAbsolutePath());
                resultIntent.putExtra("finalThemeThumbPath", thumbFile.getAbsolutePath());

                resultIntent.putExtra("finalBorderThemeThumbPath", borderColor);
                resultIntent.putExtra("finalShadowThemeThumbPath", shadowColor);
                setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                // With no result to return, a toast says the item is already downloaded and the
                // screen stays open.
                Toast.makeText(currentActivity, StringIds.alreadyDownloaded, Toast.LENGTH_SHORT	).show();
            }
        }
    }

    // Each of the three downloads contributes a third of the overall percentage
    private static void updateFontProgress(long current, long total,  int[] fontProgress, int[] totalProgress, int[] imageProgress, int[] maskingProgress, TextView progressText) {
        // Example: current 512 of total 1024 gives 50, which is stored as 16. With all three
        // downloads at 100, each slot is 33 and the text shows 99%. The multiply is done in long,
        // before the division.
        int newProgress = (int) ((current * 100) / total);
        LogUtil.log("progress","font progress: "+newProgress);
        fontProgress[0] = newProgress / 3;
        // The total is rebuilt from all three slots on every update, so updates from the three
        // downloads, in any order, always show their current sum.
        totalProgress[0] = fontProgress[0] + imageProgress[0]+ maskingProgress[0];
        LogUtil.log("-->","font progress: "+totalProgress[0]);
        progressText.setText(totalProgress[0]+"%");
    }

    private void postFontProgress(int[] fontProgress, int[] totalProgress, int[] imageProgress, int[] maskingProgress, TextView progressText, long current, long total) {
        // runOnUiThread runs the update at once when already on the UI thread and queues it
        // otherwise, so the TextView change and the slot reads happen on that thread.
        runOnUiThread(() -> updateFontProgress(current, total,fontProgress,totalProgress,imageProgress,maskingProgress, progressText));
    }
    private static void updateImageProgress(long current, long total,  int[] imageProgress, int[] totalProgress, int[] fontProgress, int[] maskingProgress, TextView progressText) {
        int newProgress = (int) ((current * 100) / total);
        LogUtil.log("progress","Image progress: "+newProgress);

        // Divided by three like the font slot, so this slot also tops out at 33.
        imageProgress[0] = newProgress / 3;
        totalProgress[0] =  fontProgress[0]+ imageProgress[0]+ maskingProgress[0];
        String progress = totalProgress[0] +"%";
        LogUtil.log("-->","font progress: "+totalProgress[0]);
        progressText.setText(progress);
    }

    private void postImageProgress(int[] imageProgress, int[] totalProgress, int[] fontProgress, int[] maskingProgress, TextView progressText, long current, long total) {
        runOnUiThread(() -> updateImageProgress(current, total,  imageProgress, totalProgress, fontProgress,  maskingProgress, progressText));
    }

    private static void updateMaskProgress(long current, long total, int[] maskingProgress, int[] totalProgress, int[] fontProgress, int[] imageProgress, TextView progressText) {
        int newProgress = (int) ((current * 100) / total);
        LogUtil.log("progress","masking progress: "+newProgress);

        // This slot belongs to the thumbnail download, since startDownloads passes maskingProgress
        // first to its MaskProgressCallback.
        maskingProgress[0] = newProgress / 3;
        totalProgress[0] = fontProgress[0]+ imageProgress[0] + maskingProgress[0];
        String progress = totalProgress[0] +"%";
        LogUtil.log("-->","font progress: "+totalProgress[0]);
        progressText.setText(progress);
    }

    private void postMaskProgress(int[] maskingProgress, int[] totalProgress, int[] fontProgress, int[] imageProgress, TextView progressText, long current, long total) {
        runOnUiThread(() -> updateMaskProgress(current, total, maskingProgress,totalProgress, fontProgress, imageProgress, progressText));
    }

    /**
     * Goes through the overridden onBackPressed, so the toolbar back button and system back both
     * show the same interstitial.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void loadNativeAdBanner() {
        AdFacade.loadNativeAd(
                this,
                binding.footerLayout,
                binding.emptyState.adPlaceholder,
                AdPlacements.nativeThemeFontChooseCategoryBottom,
                ViewIds.nativeAdLayout,
                null
        );


    }

    @Override
    public void onFontDownload(String imgThumb, String fonts, String theme, String baseName, String themeExt, boolean isPurchase, ProgressBar progressbar, TextView progresstext, String borderColor, String shadowColor) {
        // Set to true as the download starts. Every failure, every offline case and every
        // finishing path set it back to false.
        Prefs.putBoolean("DownloadCompleted",true);
        String fontsDir;
        String themeDir;
        String thumbDir;
        // Each extension is the text between the first and second dot: "fonts/neon.ttf" gives
        // "ttf". Every name must contain a dot, or index 1 is out of range and the split throws.
        String thumbExt_ = imgThumb.split("\\.")[1];
        String fontExt = fonts.split("\\.")[1];
        String themeExt_ = theme.split("\\.")[1];

        // Free items return their files to the caller. Purchased items set returnResult to false
        // and only download, so the screen stays open.
        returnResult= true;
        if (isPurchase) {

            // In both branches, fonts and theme images share one directory, while thumbnails go to
            // the themes directory.
            fontsDir = StoragePaths.packageFontsDir;
            themeDir = StoragePaths.packageFontsDir;
            thumbDir = StoragePaths.packageThemesDir;
            returnResult = false;
        } else {
            fontsDir = StoragePaths.defaultFontsDir;
            themeDir = StoragePaths.defaultFontsDir;
            thumbDir = StoragePaths.defaultThemesDir;
        }
        // startDownloads writes the passed returnResult back to the field, so the value chosen
        // here is the one checkAllDownloaded later reads.
        startDownloads(fontsDir, themeDir, thumbDir, baseName, fontExt, themeExt_, thumbExt_, fonts, theme, imgThumb, returnResult, progressbar, progresstext, borderColor, shadowColor);
    }

    /**
     * This runs through the PurchaseListener registration made in onCreate. It hides the toolbar and
     * calls y() on the adapter only once the list has loaded.
     */
    @Override
    public void onPremiumUpdated() {
        // The toolbar is hidden whether or not the list has loaded. Only the adapter refresh waits
        // for a loaded list.
        binding.toolbarLayout.setVisibility(View.GONE);
        if (fontAdapter != null) {
            fontAdapter.notifyDataSetChanged();
        }
    }

    void loadFonts() {
        if (NetworkReceiver.isConnected()) {
            // theme_id is the folder id as a string, and is_cache_enable takes
            // AppConfig.defaultValue.
            HashMap param = new HashMap<>();
            param.put("theme_id", String.valueOf(folderId));
            param.put("is_cache_enable", AppConfig.defaultValue);
            // The loading bar shows only when no items are on screen yet, so a refresh keeps the
            // current grid visible without the bar.
            if (fontAdapter != null && fontAdapter.getItemCount() > 0) {
                binding.loadingBar.setVisibility(View.GONE);
            } else {
                binding.loadingBar.setVisibility(View.VISIBLE);
            }

            binding.recyclerView.setVisibility(View.VISIBLE);
            // The answer arrives in ThemeFontListCallback, which builds the adapter.
            StoreService.getInstance().fetchData(currentActivity, 1, AppConfig.domainUrl, "/api/text-theme-file-store", param, 1, new ThemeFontListCallback());
        } else {
            // Offline, any refresh spinner stops, the list hides and the spinner dialog shows.
            // contentLayout is left as it is.
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.setRefreshing(false);
            }
            binding.loadingBar.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            UiUtils.showSpinnerDialog(currentActivity);
        }
    }


    /**
     * An inner (non-static) class, so it can reach binding, isPro and the activity. Both methods
     * call super first.
     */
    class ThemeFontListCallback extends StoreService.ResultListener {
        @Override
        public void onError(String code,String message) {
            super.onError(code,message);
            binding.loadingBar.setVisibility(View.GONE);
            // On error the retry panel shows, and tapping it reloads.
            binding.contentLayout.setVisibility(View.VISIBLE);
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onSuccess(String result,String urlId) {
            super.onSuccess(result,urlId);
            binding.loadingBar.setVisibility(View.GONE);
            // The body must be a JSON array of ThemeFontFileModel. Arrays.asList wraps the parsed
            // array as a fixed-size list.
            ThemeFontFileModel[] response = new Gson().fromJson(result, ThemeFontFileModel[].class);
            List<ThemeFontFileModel> fontFileList = Arrays.asList(response);
            // A fresh adapter is built each time, with this activity as its DownloadListener, so
            // item downloads reach onFontDownload.
            fontAdapter = new DownloadFontAdapter(currentActivity, fontFileList, isPro, ThemeFontChooserActivity.this);
            // Items are laid out in a three-column grid.
            binding.recyclerView.setLayoutManager(new GridLayoutManager(currentActivity, 3));
            binding.recyclerView.setAdapter(fontAdapter);
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when AdFacade runs the finish callback, not directly here.
        AdFacade.loadInterstitialAd(
                this,
                AdPlacements.interstitialBackOfEvmeDorChooserScreen,
                this::finish
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the toolbar is hidden while ads are enabled and shown otherwise. This
        // can undo a hide made by onPremiumUpdated.
        if (AdFacade.isEnabled())
            binding.toolbarLayout.setVisibility(View.GONE);
        else
            binding.toolbarLayout.setVisibility(View.VISIBLE);

        // Connectivity is checked on each resume to choose between the list and the retry panel.
        // The list itself is not reloaded here.
        if (NetworkReceiver.isConnected()) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        }
        else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

}
