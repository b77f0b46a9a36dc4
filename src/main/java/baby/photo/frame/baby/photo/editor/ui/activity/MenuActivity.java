/*
 * Hosts the menu screen: onCreate creates two storage folders with their marker files, records a
 * first-launch flag in Prefs, starts FrameListController and samples a vibrant colour from a
 * bundled image. A frame pick that comes back through onActivityResult with request code 106 is
 * copied into the frame fields, and openEditor(PHOTO_FRAME) forwards them with the sort-tab flag
 * and first tab name to PhotoEditorActivity. The on-screen back image and the back key both end in
 * onBackPressed, which either finishes at once or shows an interstitial first.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import app.resources.DrawableResIds;
import app.resources.MiscResIds;
import app.resources.StoragePaths;

import app.ui.binding.RecyclerLayoutBinding;

import callbacks.OnViewTouchListener;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.View;

import androidx.palette.graphics.Palette;

import ads.AdFacade;
import ads.AdPlacements;

import app.helper.FileUtils;
import app.helper.Logger;
import app.helper.Prefs;

import baby.photo.frame.baby.photo.editor.MainApplication;

import decor.Decoration;

import enums.EditorType;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenuActivity extends BaseActivity implements OnViewTouchListener {
    /**
     * Read only by the PHOTO_COLLAGE branch of openEditor, which dereferences it, so it must hold
     * a list before that path runs; its size doubles as the grid style.
     */
    ArrayList collageImagePaths;
    /**
     * Written later by the Palette listener started in onCreate, so it stays 0 until generation
     * completes.
     */
    int paletteColor;
    String editorImagePath;
    private RecyclerLayoutBinding binding;
    private String framePath;
    private String frameFolderName;
    private String frameNumber;
    private List selectedFrames;
    MainApplication application = MainApplication.getSynchronizedInstance();
    /**
     * Sent with every editor launch; the PHOTO_FRAME branch resets it to false first, so frame
     * launches always send false.
     */
    private boolean isSortTab = false;
    private Decoration firstTabName = Decoration.TATTOO;

    /**
     * Creates directory str, then an empty file at str2 if none exists; an IOException is only
     * printed, so onCreate carries on without the file.
     */
    private void createDirAndFile(String str, String str2) {
        FileUtils.createDirectory(str);
        File file = new File(str2);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e4) {
                e4.printStackTrace();
            }
        }
    }

    private void closeActivity() {
        finish();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Puts the sticker page index back to 0 after each editor launch.
     */
    private void resetStickerPage() {
        Prefs.putInt("STICKER_INDEX_PAGE", 0);
    }

    /**
     * Type-specific extras are added first, then the three shared extras; for PHOTO_EDITOR the
     * path is whatever editorImagePath holds, possibly null.
     */
    public void openEditor(EditorType editorType) {
        Intent intent = new Intent(this, PhotoEditorActivity.class);
        if (editorType == EditorType.PHOTO_EDITOR) {
            intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", this.editorImagePath);
        } else if (editorType == EditorType.PHOTO_COLLAGE) {
            // The grid style is the number of picked images, e.g. four paths give grid style 4,
            // and the editor starts at image index 0.
            intent.putExtra("BUNDLE_KEY_GRID_STYLE", this.collageImagePaths.size());
            intent.putExtra("BUNDLE_KEY_IMAGE_INDEX", 0);
            intent.putStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK", this.collageImagePaths);
        } else if (editorType == EditorType.PHOTO_FRAME) {
            this.isSortTab = false;
            intent.putExtra("BUNDLE_KEY_PATH_FILE_FRAME", this.framePath);
            intent.putExtra("foldername", this.frameFolderName);
            intent.putExtra("framenumber", this.frameNumber);
            intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", (Serializable) this.selectedFrames);
        }
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", editorType);
        intent.putExtra("IS_SORT_TAB", this.isSortTab);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", this.firstTabName);
        startActivity(intent);
        resetStickerPage();
        // Clears FLAG_NOT_TOUCHABLE so the window accepts touches again once the editor has been
        // started.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onViewTouch(View view, MotionEvent motionEvent) {
    }

    @Override
    protected void onActivityResult(int i4, int i5, Intent intent) {
        super.onActivityResult(i4, i5, intent);
        // -1 is Activity.RESULT_OK; any other result, including a cancel, is ignored.
        if (i5 != -1) {
            return;
        }
        // Only request code 106 is handled; its extras are copied into the frame fields before
        // openEditor reads them, so the order here matters.
        if (i4 == 106) {
            this.framePath = intent.getStringExtra("BUNDLE_KEY_FRAME_PATH");
            this.frameFolderName = intent.getStringExtra("foldername");
            this.frameNumber = intent.getStringExtra("framenumber");
            this.selectedFrames = (List) intent.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED");
            openEditor(EditorType.PHOTO_FRAME);
        }
    }

    @Override
    public void onBackPressed() {
        // When AdFacade.isEnabled() is true the activity finishes directly; otherwise an
        // interstitial is loaded and closeActivity runs as its callback.
        if (AdFacade.isEnabled()) {
            closeActivity();
        } else {
            AdFacade.loadInterstitialAd(this, AdPlacements.interstitialMenuActivityBackPress, this::closeActivity);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger.info("RUN", "MenuActivity");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.binding = RecyclerLayoutBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        // OPEN_FIRST_APP defaults to true, so the first launch flips it to false and stores
        // isShowFullWhenActivityResult as false; each later launch stores true.
        if (Prefs.getBoolean("OPEN_FIRST_APP", true)) {
            Prefs.putBoolean("OPEN_FIRST_APP", false);
            Prefs.putBoolean("isShowFullWhenActivityResult", false);
        } else {
            Prefs.putBoolean("isShowFullWhenActivityResult", true);
        }
        createDirAndFile(StoragePaths.imageDirPath, StoragePaths.imageNoMediaPath);
        createDirAndFile(StoragePaths.sharePath, StoragePaths.noMediaPath);
        // The share authority is the package name plus ".fileprovider", e.g. "a.b" gives
        // "a.b.fileprovider".
        StoragePaths.shareFolderName = getPackageName() + ".fileprovider";
        FrameListController.launch(this, 0);
        // The bitmap is decoded on the calling thread, while Palette generates asynchronously;
        // getVibrantColor falls back to MiscResIds.defaultColor when the image has no vibrant
        // swatch.
        Palette.from(BitmapFactory.decodeResource(getResources(), DrawableResIds.paletteImage)).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                paletteColor = palette.getVibrantColor(MiscResIds.defaultColor);
            }
        });
        this.binding.image.setOnClickListener(this::onBackClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
