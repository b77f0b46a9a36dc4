/*
 * Shows the image whose path arrives in the EXTRA_FILTER_PATH extra, lets the user pick and tune a
 * GPU filter, and returns the path of the exported result. onCreate loads the preview and starts
 * FilterLoaderTask on a worker thread, which builds one FilterItemView per filter back on the UI
 * thread. A tap on an item comes back through onFilterClicked, which swaps currentFilter and
 * filterAdjuster; the seek bar then drives the adjuster. Done goes through the storage-permission
 * check before ExportFilteredImageTask renders the filtered bitmap to a JPEG on a worker thread
 * and hands its path back with RESULT_OK. Unlock states persist as JSON in Prefs under
 * "EFFECTS_LOCK".
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import app.resources.AppSettingsDialogs;
import app.helper.FileUtils;
import app.helper.Logger;
import app.helper.Prefs;
import app.helper.UiUtils;
import app.resources.AppUtils;
import app.resources.PermissionUtils;
import app.resources.ResourceIds;
import app.resources.StoragePaths;
import app.resources.StringIds;
import databinding.FilterEffectsBinding;


import com.google.gson.Gson;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.File;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import models.UnlockAdsListener;

public class FilterEffectsActivity extends BaseActivity implements View.OnClickListener, effects.FilterItemView.FilterClickListener, SeekBar.OnSeekBarChangeListener, UnlockAdsListener {

    /**
     * The same key carries the input path in startForResult and the output path in returnResult,
     * so the caller reads the result under the key it sent.
     */
    public static String EXTRA_FILTER_PATH = "PHOTO_APPLY_FILTER_PATH";
    private FilterEffectsBinding binding;
    private String imagePath;
    private GPUImageFilter currentFilter;
    /**
     * Stays null until the first filter tap, so before that the seek bar only re-renders and never
     * changes intensity.
     */
    private effects.FilterData.Adjuster filterAdjuster;
    private String selectedFilterName;

    public final String uniqueSuffix = System.currentTimeMillis() +"";

    /**
     * With permission held, export starts at once; otherwise request code 101 routes the answer to
     * onRequestPermissionsResult, which starts the export on grant.
     */
    private void requestStoragePermission() {
        if (PermissionUtils.hasStoragePermission(this)) {
            startExport();
        } else {
            int sdkVersion = Build.VERSION.SDK_INT;
            // API 34 and up asks for both the partial-selection and full image permissions, API 33
            // only for images, and API 23 to 32 for write access to external storage.
            if (sdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                requestPermissions(new String[]{
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                        Manifest.permission.READ_MEDIA_IMAGES
                }, 101);
            } else if (sdkVersion == Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 101);
            } else if (sdkVersion >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            }
        }
    }

    /**
     * Both lists come from the loaded config; loadEffectsLock later reads back only the unlock
     * states.
     */
    private void saveEffectsLock(effects.FilterData.Config config) {
        String json = new Gson().toJson(new effects.EffectsLock(config.unlockStates, config.titles));
        Prefs.putString("EFFECTS_LOCK", json);
    }

    private void clearFilterSelection() {
        updateFilterSelection(-1);
    }

    /**
     * Unmarks every item whose index differs from selectedIndex and leaves the matching one as it
     * is. Passing -1 unmarks all items, because indexes are assigned from 0 in FilterLoaderTask.
     * Every child of filterContainer must be a FilterItemView, or the cast throws
     * ClassCastException.
     */
    private void updateFilterSelection(int selectedIndex) {
        int count = binding.filterContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            effects.FilterItemView itemView = (effects.FilterItemView) binding.filterContainer.getChildAt(i);
            if (itemView.getIndex() != selectedIndex) {
                itemView.markSelected(false);
            }
        }
    }

    /**
     * An empty stored string returns null, which FilterLoaderTask reads as "nothing saved yet" and
     * answers by saving the defaults.
     */
    private List loadEffectsLock() {
        String json = Prefs.getString("EFFECTS_LOCK", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return ((effects.EffectsLock) new Gson().fromJson(json, effects.EffectsLock.class)).getUnlockStates();
    }

    /**
     * Uri.fromFile always yields the "file" scheme, so for this input the File overload of
     * setImage is the one used.
     */
    private void loadImagePreview(File imageFile) {
        Uri uri = Uri.fromFile(imageFile);
        if ("file".equals(uri.getScheme())) {
            binding.gpuImageView.setImage(new File(uri.getPath()));
        } else {
            binding.gpuImageView.setImage(uri);
        }
        binding.gpuImageView.getGPUImage().requestRender();
        binding.gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
    }

    private void hideLoading() {
        binding.loadingIndicator.hide();
        binding.loadingLayout.setVisibility(View.GONE);
    }

    /**
     * The progress view stays visible until FilterLoaderTask's UI runnable has added every item.
     */
    private void loadFilterList() {
        binding.filterProgress.setVisibility(View.VISIBLE);
        new Thread(new FilterLoaderTask()).start();
    }

    private void bindClickListeners() {
        binding.resetButton.setOnClickListener(this);
        binding.doneButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
    }

    private void showPermissionDeniedDialog() {
        AppUtils.showSettingsDialog(this, new OpenSettingsListener(), new NoOpDialogListener());
    }

    private void returnResult(String path) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(EXTRA_FILTER_PATH, path);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    private void showLoading() {
        binding.loadingLayout.setVisibility(View.VISIBLE);
        binding.loadingIndicator.setIndicator("BallSpinFadeLoaderIndicator");
        binding.loadingIndicator.show();
    }

    /**
     * In both branches returnResult finishes the activity; the only difference is whether touches
     * are blocked first, which happens when UiUtils.randomInt(0, 3) returns 0.
     */
    private void saveOrReturnResult(String path) {
        boolean shouldSave = UiUtils.getInstance().randomInt(0, 3) == 0;
        if (shouldSave) {
            // blocks touch input while the result is returned
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        returnResult(path);
    }

    /**
     * The caller receives RESULT_OK and the exported path under EXTRA_FILTER_PATH in its
     * onActivityResult for requestCode.
     */
    public static void startForResult(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, FilterEffectsActivity.class);
        intent.putExtra(EXTRA_FILTER_PATH, path);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The loading overlay stays up until the export's UI runnable calls hideLoading; while it is
     * shown, onBackPressed ignores back presses.
     */
    private void startExport() {
        showLoading();
        new Thread(new ExportFilteredImageTask()).start();
    }

    /**
     * Swaps only when no filter is set yet or the new one is of a different class. Tapping a
     * filter of the same class as the current one keeps the existing instance and adjuster, and a
     * null filter is ignored once a filter exists. The intensity row uses INVISIBLE, not GONE, so
     * the layout keeps its space when a filter is not adjustable.
     */
    private void applyFilter(GPUImageFilter filter) {
        if (currentFilter == null || (filter != null && !currentFilter.getClass().equals(filter.getClass()))) {
            currentFilter = filter;
            binding.gpuImageView.setFilter(currentFilter);
            filterAdjuster = new effects.FilterData.Adjuster(currentFilter);
            binding.intensityLayout.setVisibility(filterAdjuster.isAdjustable() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The filter is applied before the seek bar is set, so the progress change that setProgress
     * triggers reaches the new adjuster; an intensity of -1 is shown as 0.
     */
    @Override
    public void onFilterClicked(String title, GPUImageFilter filter, int intensity, int selectedFilterIndex) {
        Logger.log("onFIlterClicked: " + selectedFilterIndex);
        this.selectedFilterName = title;
        updateFilterSelection(selectedFilterIndex);
        applyFilter(filter);
        binding.gpuImageView.setFilter(currentFilter);
        binding.intensitySeekBar.setProgress(intensity == -1 ? 0 : intensity);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the export spinner is visible, so the screen cannot close while
        // the bitmap is being written.
        if (!binding.loadingIndicator.isShown()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Done starts the permission-then-export path; Back closes the screen without setting a
        // result.
        if (view.getId() == ResourceIds.imgDone) {
            requestStoragePermission();
        } else if (view.getId() == ResourceIds.imgBack) {
            finish();
        } else if (view.getId() == ResourceIds.imgResetFilter) {
            // Reset installs a plain GPUImageFilter, zeroes the seek bar and hides the intensity row.
            clearFilterSelection();
            currentFilter = new GPUImageFilter();
            binding.gpuImageView.setFilter(currentFilter);
            binding.intensitySeekBar.setProgress(0);
            binding.intensityLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FilterEffectsBinding.inflate(this.getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // The overlay has to start hidden; otherwise onBackPressed would treat the screen as busy
        // and block back.
        hideLoading();

        binding.intensitySeekBar.setOnSeekBarChangeListener(this);
        binding.intensityLayout.setVisibility(View.INVISIBLE);

        // A missing extra leaves imagePath null, and new File(null) then throws
        // NullPointerException.
        imagePath = getIntent().getStringExtra(EXTRA_FILTER_PATH);

        bindClickListeners();
        loadImagePreview(new File(imagePath));

        loadFilterList();

        LinearLayout adContainer = (LinearLayout) findViewById(ResourceIds.banner_container_filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is shown as a percentage and passed straight to the adjuster. A render is
        // requested even without an adjuster.
        if (filterAdjuster != null) {
            binding.intensityText.setText(progress + "%");
            filterAdjuster.setIntensity(progress);
        }
        binding.gpuImageView.requestRender();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. An empty array, as from a cancelled request,
        // does nothing.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startExport();
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // When the system will not show a rationale for the main permission of this API
                // level, the user is offered a dialog that opens the app settings.
                boolean shouldShowRationale = shouldShowRequestPermissionRationale(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (!shouldShowRationale) {
                    showPermissionDeniedDialog();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Stored unlock states take precedence over the defaults. Titles, items, default intensities
     * and unlock states are read in parallel by the same index, so each list must have at least
     * config.items.size() entries.
     */
    class FilterLoaderTask implements Runnable {
        @Override
        public void run() {
            // The config is loaded on this worker thread. View creation is posted to the UI thread
            // because views can only be touched there.
            effects.FilterData.Config config = effects.FilterData.load();
            List unlockStates = loadEffectsLock();
            // On first run the default unlock states are used and saved, so later launches read
            // the stored ones.
            if (unlockStates == null) {
                unlockStates = config.unlockStates;
                saveEffectsLock(config);
            }
            // The runnable needs an effectively final reference, and unlockStates is reassigned
            // above.
            List finalUnlockStates = unlockStates;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int itemCount = config.items.size();
                    for (int i = 0; i < itemCount; i++) {
                        effects.FilterItemView filterItemView = new effects.FilterItemView(FilterEffectsActivity.this);
                        filterItemView.setListenerForUnlockAds(FilterEffectsActivity.this);
                        filterItemView.setIndex(i);
                        filterItemView.setTitle((String) config.titles.get(i));
                        filterItemView.setItem((effects.FilterData.Item) config.items.get(i), (Integer) config.defaultAdjusts.get(i));
                        filterItemView.setUnlockState((effects.FilterItemView.UnlockState) finalUnlockStates.get(i));
                        filterItemView.markSelected(false);
                        // Hands the activity, which implements FilterClickListener, to the item so
                        // that taps arrive in onFilterClicked.
                        filterItemView.bindTo(FilterEffectsActivity.this);
                        binding.filterContainer.addView(filterItemView);
                    }
                    binding.filterProgress.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    class NoOpDialogListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
        }
    }

    class OpenSettingsListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            AppSettingsDialogs.openAppSettings(FilterEffectsActivity.this);
        }
    }

    class ExportFilteredImageTask implements Runnable {
        @Override
        public void run() {
            // Every export writes the same file name in the image directory, so each new export
            // replaces the previous file.
            final String outputDir = StoragePaths.imageDirPath;
            final String outputFile = outputDir + ".ImageEffect.jpg";
            FileUtils.createDirectory(outputDir);
            // Renders the image with the current filter applied, on this worker thread.
            Bitmap filteredBitmap = binding.gpuImageView.getGPUImage().getBitmapWithFilterApplied();
            final boolean saved = FileUtils.saveBitmap(filteredBitmap, outputFile);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A successful save returns the path and finishes the screen. On failure, a
                    // toast shows a save error when the network is connected and a no-connection
                    // message otherwise. hideLoading runs in both cases.
                    if (saved) {
                        saveOrReturnResult(outputFile);
                    } else {
                        if (UiUtils.getInstance().isNetworkConnected(getBaseContext())) {
                            Toast.makeText(getApplicationContext(), StringIds.errorSavingImage, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), StringIds.noInternetConnection, Toast.LENGTH_SHORT).show();
                        }
                    }
                    hideLoading();
                }
            });
        }
    }
}
