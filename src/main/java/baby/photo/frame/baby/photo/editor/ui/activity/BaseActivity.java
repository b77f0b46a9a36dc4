/*
 * Abstract base activity that, on creation, applies the locale wrapper, creates preferences,
 * registers a connectivity receiver, sets fullscreen window flags and loads the default typefaces;
 * on destruction it unregisters the receiver and releases resources. It also offers font helpers.
 * CopyAssetsTask copies each file in the assets "fonts" folder into an app folder on external
 * storage off the main thread. loadFontsFromStorage later lists that folder into
 * MainHomeActivity.tabTitleList, so it only sees fonts already copied. loadStickers fetches
 * sticker data from the server, caches the raw response and publishes the parsed entries to
 * MainHomeActivity.tabFragmentList.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import app.helper.Prefs;
import app.helper.ResourceCleaner;
import app.helper.UiUtils;
import app.resources.ApiClient;
import app.resources.AppConfig;
import app.resources.StoragePaths;
import app.resources.StringIds;

import window.WindowHelper;

import network.NetworkReceiver;

import config.AppConstants;

import prefs.LocaleHelper;

import baby.photo.frame.baby.photo.editor.Model.ListSticker;
import baby.photo.frame.baby.photo.editor.Model.PMFontModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity implements NetworkReceiver.NetworkListener {

    public static String[] templateFontUrls;
    /**
     * Set in onCreate and read by onWindowFocusChanged; it stays zero until onCreate has run.
     */
    int sdkVersion;
    public Typeface primaryTypeface, secondaryTypeface;
    /**
     * Filled by loadFontsFromStorage; it is null if the folder listing fails.
     */
    File[] fontFiles;
    Prefs preferences;
    private NetworkReceiver networkReceiver;

    public static String[] templateImageUrls;

    /**
     * Runs copyFonts on a background thread and hands its string to onFontsCopied on the main
     * thread, which subclasses override to react. The result is "Executed" both on success and
     * after an I/O failure, so it signals completion rather than success.
     */
    public class CopyAssetsTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return copyFonts(params);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(String result) {
            onFontsCopied(result);
        }

        protected void onFontsCopied(String message) {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        protected String copyFonts(String... params) {
            File file;
            File boolFile = new File(StoragePaths.externalRootPath + AppConfig.appFolderName + "/fonts/");
            try {
                // If listing the assets throws, nothing is copied and the catch still returns
                // "Executed".
                String[] fontNames = getAssets().list("fonts");
                // mkdirs also creates any missing parent directories of the fonts folder.
                if (!boolFile.exists()) {
                    file = boolFile;
                    boolFile.mkdirs();
                } else {
                    file = boolFile;
                }

                // copyAsset skips names that already exist in the target folder, so running the
                // task again only copies fonts that are new.
                for (String filename : fontNames) {
                    copyAsset(filename, file.getPath());
                }
                return "Executed";
            } catch (IOException e) {
                Log.e("BaseActivity", "I/O Exception", e);
                return "Executed";
            }
        }
    }

    /**
     * Copies one asset from "fonts/" into the directory given by string under the same file name.
     * It is skipped when a file with that name already exists, and the contents are not compared.
     * Any exception is logged and swallowed, so one failing font does not stop the loop in
     * copyFonts.
     */
    private void copyAsset(String filename, String string) {
        InputStream in;
        OutputStream out;
        try {
            in = getAssets().open("fonts/" + filename);
            final String finalStrO2 = string + "/" + filename;
            boolean bLoop = new File(finalStrO2).exists();
            if (bLoop) {
                Log.e("BaseActivity", "copyAssets: font exist   " + finalStrO2);
                in.close();
            } else {
                out = new FileOutputStream(finalStrO2);
                Log.e("BaseActivity", "copyFile: " + filename);

                // Copies in 1024-byte chunks and writes only the bytes that were actually read,
                // because the last chunk is usually short. For example, a 2500-byte font is
                // written as 1024, 1024 and 452 bytes, then read returns -1 and the loop ends.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = in.read(buffer);
                    if (read == -1) {
                        break;
                    } else {
                        out.write(buffer, 0, read);
                    }
                }

                in.close();
                out.flush();
                out.close();
            }
        } catch (Exception e) {
            Log.e("BaseActivity", e.getMessage());
        }
    }

    /**
     * Reads the EXIF orientation of the image at src and converts it to a clockwise rotation in
     * degrees. Values 3, 6 and 8 give 180, 90 and 270; any other value, a missing tag or an
     * unreadable file gives 0.
     */
    public static int getExifRotation(String src) {
        int orientation;
        try {
            final ExifInterface exifInterface = new ExifInterface(src);
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case 3:
                    return 180;
                case 6:
                    return 90;
                case 8:
                    return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onNetworkConnected() {
    }

    @Override
    public void onNetworkDisconnected() {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes first in
        // onCreate.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        LocaleHelper.wrap(this);

        preferences = new Prefs(this);
        // The receiver registered here is unregistered in onDestroy; the two calls must stay
        // paired, or the receiver leaks or unregistering throws.
        networkReceiver = new NetworkReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        AppConstants.init(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int sdk = Build.VERSION.SDK_INT;
        // The cutout mode is set only on API 28 and above.
        if (sdk >= 28) {
            WindowHelper.setCutoutMode(getWindow().getAttributes(), 1);
        }

        // Kept for onWindowFocusChanged, which reapplies the fullscreen flags on newer SDKs.
        sdkVersion = sdk;
        // 5894: immersive sticky fullscreen with hidden navigation
        getWindow().getDecorView().setSystemUiVisibility(5894);
        final View decorView = getWindow().getDecorView();
        // When the system UI visibility changes, for example when the bars reappear after a swipe,
        // applyImmersiveFlags restores the fullscreen flags.
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            BaseActivity.applyImmersiveFlags(decorView, visibility);
        });

        // Both typefaces load the same asset path, so they start out identical.
        primaryTypeface = Typeface.createFromAsset(getAssets(), StoragePaths.defaultFontPath);
        secondaryTypeface = Typeface.createFromAsset(getAssets(), StoragePaths.defaultFontPath);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkReceiver);
        ResourceCleaner.release(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Creates the fonts folder if it is missing, then replaces MainHomeActivity.tabTitleList with
     * one PMFontModel per file, in the order that listFiles returns. If the folder is empty or
     * cannot be listed, the list stays empty rather than null.
     */
    public void loadFontsFromStorage() {
        String fileName = AppConfig.appFolderName;
        File sdCard = new File(StoragePaths.externalRootPath + fileName + "/fonts/");
        if (!sdCard.exists()) {
            sdCard.mkdirs();
        }
        fontFiles = sdCard.listFiles();

        MainHomeActivity.tabTitleList = new ArrayList<>();

        if (fontFiles != null && fontFiles.length > 0) {
            for (File textFile : fontFiles) {
                String path = String.valueOf(textFile);
                PMFontModel calligraphy = new PMFontModel();
                calligraphy.setName(textFile.getName());
                calligraphy.setFile(textFile);
                MainHomeActivity.tabTitleList.add(calligraphy);
                Log.i("BaseActivity", "FOntFIleis" + path);
            }
        }
    }

    public void loadStickers() {
        Map<String, String> params = new HashMap<>();
        params.put("package_name", getPackageName());

        // The list is reset to empty straight away and is replaced only in onSuccess. Readers
        // before the response arrives, after an error, or after an unparsable response all see an
        // empty list.
        MainHomeActivity.tabFragmentList = new ArrayList<ListSticker>();

        ApiClient.getInstance().requestJson(this, 1,
                AppConfig.domainUrl,
                "/api/sticker",
                params,
                new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(String response, String contentType) {
                        // The raw response is stored before parsing, so it is cached even when
                        // parsing fails.
                        Prefs.putString(getString(StringIds.stickerDataKey), response);
                        ListSticker[] listStickers = UiUtils.parseJson(response, ListSticker[].class);
                        if (listStickers == null) {
                            return;
                        }
                        // Arrays.asList gives a fixed-size list, so adding to or removing from
                        // tabFragmentList after this throws UnsupportedOperationException.
                        MainHomeActivity.tabFragmentList = Arrays.asList(listStickers);
                    }

                    @Override
                    public void onError(String errorMessage, String errorType) {
                    }
                });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the fullscreen flags whenever the window regains focus, for example after a
        // dialog closes.
        if (sdkVersion >= 19) {
            if (hasFocus) {
                getWindow().getDecorView().setSystemUiVisibility(5894);
            }
        }
    }

    /**
     * Reapplies the fullscreen flags only when bit 4 of the new visibility is clear; otherwise it
     * leaves the view alone.
     */
    private static void applyImmersiveFlags(View decorView, int visibility) {
        if ((visibility & 4) == 0) {
            decorView.setSystemUiVisibility(5894);
        }
    }
}
