/*
 * Downloads one frame image, named by a folder and position from the launching intent, into
 * app-private storage and returns its local path. onCreate reads FOLDERNAME and POSITION.
 * loadFrame then sizes the preview card from the saved ratio, loads a remote thumbnail with Glide
 * and calls downloadFrame, which reports percent progress and reveals the save card when the file
 * is complete. Tapping the save card leads to returnResult, which sends back the file path and
 * folder name with RESULT_OK. The path built there must match the directory and file name that
 * downloadFrame writes.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.resources.StringIds;
import app.resources.AppConfig;

import app.helper.UiUtils;
import app.helper.Prefs;

import ads.AdFacade;
import ads.AdPlacements;

import downloader.Downloader;
import downloader.DownloadCallback;
import downloader.DownloadError;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;
import java.util.Locale;

public class DownloadFrameActivity extends BaseActivity {


    ImageView thumbnail;
    ImageView backButton;
    TextView statusText;
    TextView progressText;
    CardView imageCard;
    LinearLayout adContainer;
    ShimmerFrameLayout shimmerLayout;
    String folderName;
    /**
     * Frame number within the folder; it is 0 when the extras lack POSITION.
     */
    int position;
    CardView saveCard;

    private void returnResult() {
        // Rebuilds the folder/.image_<position>.png path that downloadFrame writes to, under
        // getFilesDir().
        String frameAbsolutePath = String.format(Locale.getDefault(),
                getFilesDir().getAbsolutePath() + "/" + folderName + "/" + ".image_%d.png",
                position);


        Intent returnIntent = new Intent();
        returnIntent.putExtra("BUNDLE_KEY_FRAME_PATH", frameAbsolutePath);
        returnIntent.putExtra("foldername", folderName);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private void loadFrame(String folderName, int position) {
        // The remote frame and thumbnail URLs are AppConfig.domainUrl plus format strings filled
        // with the folder name and position.
        String framePath = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.framePathFormat, folderName, position);

        String frameThumbPath = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.frameThumbPathFormat, folderName, position);
        String defaultRatio = "3:4";
        String selectedRatio = Prefs.getString(AppConfig.ratioKey, defaultRatio);
        // Card height is about 180 dp times the ratio's height over width: 3:2 gives 180 x 2/3 =
        // 120, 9:16 gives 180 x 16/9 = 320, and 16:7 is rounded to 80. With no saved value, the
        // default 3:4 gives 240, and unknown ratios get 140. An empty value leaves the layout's
        // own size.
        if (selectedRatio != null && !selectedRatio.equals("")) {
            switch (selectedRatio) {
                case "1:1":
                    imageCard.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(this, 180)));
                    break;
                case "2:1":
                    imageCard.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(this, 90)));
                    break;
                case "2:3":
                    imageCard.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(this, 270)));
                    break;
                case "3:1":
                    imageCard.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(this, 60)));
                    break;
                case "3:2":
                    imageCard.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(this, 120)));
                    break;
                case "3:4":
                    imageCard.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(this, 240)));

                    break;
                case "4:3":
                    imageCard.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(this, 135)));

                    break;
                case "16:7":
                    imageCard.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(this, 80)));

                    break;
                case "16:9":
                    imageCard.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(this, 101)));

                    break;
                case "9:16":
                    imageCard.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(this, 320)));

                    break;
                default:
                    imageCard.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(this, 140)));

                    break;
            }
        }

        Glide.with(this)
                .load(frameThumbPath)
                .into(thumbnail);

        downloadFrame(framePath);
    }

    private void bindViews() {
        thumbnail = findViewById(ResourceIds.frameThumbnail);
        backButton = findViewById(ResourceIds.backButton);
        statusText = findViewById(ResourceIds.statusText);
        imageCard = findViewById(ResourceIds.imageCard);
        progressText = findViewById(ResourceIds.progressText);
        adContainer = findViewById(ResourceIds.adContainer);
        shimmerLayout = findViewById(ResourceIds.shimmerLayout);
        saveCard = findViewById(ResourceIds.saveCard);

    }

    private void updateProgress(long progress, long total) {
        // Integer percent of bytes received; for example, 512 of 2048 gives 25%. Multiplying by
        // 100 before dividing keeps small fractions from being lost to integer division.
        int percent = (int) (progress * 100 / total);
        progressText.setText(percent + "%");
    }

    private void onDownloadClick(View v) {
        // When AdFacade.isEnabled() is true the result returns at once; otherwise returnResult is
        // passed as the callback to loadInterstitialAd.
        if (AdFacade.isEnabled()) {

            returnResult();
        } else {
            AdFacade.loadInterstitialAd(this, AdPlacements.interstitialDownloadFrameActivity, () -> returnResult());

        }
    }

    private void onBackClick(View v) {
        super.onBackPressed();
    }

    public void downloadFrame(String framePath) {
        // mkdir creates only this last directory level, under getFilesDir().
        File dir = new File(getFilesDir().getAbsolutePath() + "/" + folderName + "/");
        if (!dir.exists())
            dir.mkdir();

        String frameName = ".image_" + position + ".png";
        Downloader.download(framePath, dir.getPath(), frameName)
                .build()
                .setOnProgressListener((downloadProgress, totalBytes) -> updateProgress(downloadProgress, totalBytes))
                .start(new DownloadCallback() {
                    @Override
                    public void onDownloadComplete() {
                        statusText.setText(StringIds.downloadComplete);
                        // Showing the save card here lets the user return the finished file.
                        saveCard.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(DownloadError result) {
                        statusText.setText(StringIds.downloadFailedMessage);
                        // A tap on the failure text retries the same URL; the listener removes
                        // itself first, so each tap starts only one retry.
                        statusText.setOnClickListener(v -> {
                            statusText.setOnClickListener(null);
                            downloadFrame(framePath);
                        });
                    }
                });

    }

    @Override
    public void onBackPressed() {
        // Closes without calling setResult, so the caller gets RESULT_CANCELED unless returnResult
        // already ran.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ViewIds.activityDownloadFrame);


        bindViews();

        // With no extras, nothing is loaded or downloaded and folderName stays null.
        if (getIntent().getExtras() != null) {
            folderName = getIntent().getExtras().getString("FOLDERNAME");
            position = getIntent().getExtras().getInt("POSITION");
            loadFrame(folderName, position);
        }

        saveCard.setOnClickListener(v -> onDownloadClick(v));
        backButton.setOnClickListener(v -> onBackClick(v));

        AdFacade.loadNativeAd(this, adContainer, shimmerLayout, AdPlacements.nativeDownloadFrameActivity, ViewIds.nativeAdLayout, null);


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
