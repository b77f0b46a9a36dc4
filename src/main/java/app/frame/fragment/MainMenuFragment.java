/*
 * Drives the home screen: each tool button leads, possibly through a storage permission request,
 * an interstitial ad and the image picker, to an editor activity. Clicks set selectedTool;
 * onRequestPermissionsResult turns it into pendingAction, which openSelectedTool maps to a picker
 * launch with request code 101 to 104. onActivityResult keeps the returned Intent in
 * lastResultIntent, maps the request code to pendingRequest and calls
 * launchEditorWithPickedImages, which reads both fields. Whenever AdFacade.isEnabled() is false
 * the next step runs from an interstitial callback instead of directly, so those fields are set
 * before the ad is requested. It also fills a trending-app strip and a native banner, and hides
 * the ads on a purchase update.
 */
package app.frame.fragment;

import app.resources.ViewIds;
import app.resources.StringIds;

import app.helper.Prefs;

import app.ui.binding.FragmentMainMenuBinding;

import app.helper.UiUtils;

import app.resources.PermissionUtils;
import app.resources.AppSettingsDialogs;

import ads.AdFacade;
import ads.AdPlacements;

import imaging.ImageSizeUtils;

import logging.LogUtil;

import app.ui.adapter.AppBannerAdapter;

import network.NetworkReceiver;

import com.google.gson.Gson;

import observers.PurchaseListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import baby.photo.frame.baby.photo.editor.Model.AllAppData;
import baby.photo.frame.baby.photo.editor.image_edit.CollageActivity;
import baby.photo.frame.baby.photo.editor.imagepicker.ui.imagepicker.ImagePicker;
import baby.photo.frame.baby.photo.editor.picker.model.PickedImage;
import baby.photo.frame.baby.photo.editor.ui.activity.MenuActivity;
import baby.photo.frame.baby.photo.editor.ui.activity.MirrorNewActivity;
import baby.photo.frame.baby.photo.editor.ui.activity.PosterItemActivity;
import baby.photo.frame.baby.photo.editor.ui.activity.WebViewActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaltanix.customadstimer.AppDataUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainMenuFragment extends Fragment implements PurchaseListener {
    public enum ToolType {FRAMES, COLLAGE, PHOTO_EDITOR, SCRAPBOOK, MIRROR, CHANGER}
    // Actions run by openSelectedTool once the interstitial ad is done
    private final static int INTERSTITIAL_AD_FRAMES = 1;
    private final static int INTERSTITIAL_AD_PHOTO_EDITOR = 4;
    private final static int INTERSTITIAL_AD_COLLAGE = 3;
    private final static int INTERSTITIAL_AD_SCRAPBOOK = 5;
    private final static int INTERSTITIAL_AD_MIRROR = 6;
    private final static int INTERSTITIAL_AD_IMAGES_PICKED = 7;
    // Editors opened by launchEditorWithPickedImages
    private final static int INTERSTITIAL_AD_COLLAGE_IMAGE_PICKED = 1;
    private final static int INTERSTITIAL_AD_SCRAPBOOK_IMAGE_PICKED = 2;
    private final static int INTERSTITIAL_AD_MIRROR_IMAGE_PICKED = 3;
    private final static int INTERSTITIAL_AD_PHOTO_EDITOR_IMAGE_PICKED = 4;
    /**
     * Set in onActivityResult from the picker's request code and read by
     * launchEditorWithPickedImages; 0 matches no case, so nothing is launched.
     */
    int pendingRequest = 0;
    /**
     * Read by openSelectedTool; 0 matches no case there.
     */
    int pendingAction = 0;
    /**
     * Overwritten by every onActivityResult, including with null when a result carries no data.
     */
    Intent lastResultIntent;
    private FragmentMainMenuBinding binding;
    /**
     * The only request code outside 101 to 104 that onActivityResult handles; an OK result with it
     * ends in the single-image photo-editor picker.
     */
    int requestCodeUN = 110;
    Intent resultData;
    /**
     * Set in onAttach and cast to Activity for ads and permission checks, so the host has to be an
     * Activity.
     */
    Context context;
    /**
     * FRAMES is also the value onRequestPermissionsResult falls into if no other tool was chosen.
     */
    ToolType selectedTool = ToolType.FRAMES;

    /**
     * Same ad gate as every other here: isEnabled() true launches at once, false requests the
     * home-screen interstitial and launches from its callback.
     */
    private void openPosterWithAd() {
        if (!AdFacade.isEnabled()) {
            AdFacade.loadInterstitialAd((Activity) context,
                    AdPlacements.interstitialHomeScreen,
                    () -> {
                        launchPosterItemActivity();
                    });
        } else {
            launchPosterItemActivity();
        }
    }

    private void loadAppList() {
        AppDataUtils.fetchTrendingApps((Activity) context, new AppDataUtils.TrendingCallback() {
            @Override
            public void onTrendingLoaded(String list) {

                try {
                    // A null or empty payload returns without touching any view.
                    if (list == null || list.isEmpty()) return;

                    Gson parser = new Gson();
                    AllAppData[] endPoint = parser.fromJson(list, AllAppData[].class);
                    List<AllAppData> dataList = Arrays.asList(endPoint);
                    // The raw JSON is saved under ALL_APPS only after parsing succeeded, because a
                    // parse exception jumps to the catch first.
                    Prefs.save("ALL_APPS", list);
                    AppBannerAdapter adapter = new AppBannerAdapter(context, dataList);
                    binding.appRecyclerView.setAdapter(adapter);
                } catch (Exception e) {
                    LogUtil.log(" ", "");
                }
            }

            @Override
            public void onTrendingFailed() {

                // If the fetch fails, both the header and the list are hidden.
                binding.appListHeader.setVisibility(View.GONE);
                binding.appRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Turns the EXIF orientation tag into degrees: 90, 180 or 270 for the matching rotate tags,
     * and 0 for normal, missing or mirrored values, or when the file can't be read.
     */
    public static int getExifRotation(String imgPath) {
        int rotate = 0;
        try {

            File imageFile = new File(imgPath);

            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Frames skips the permission step and goes straight to the ad gate.
     */
    private void onFramesClick(View v) {
        if (!AdFacade.isEnabled()) {
            AdFacade.loadInterstitialAd((Activity) context,
                    AdPlacements.interstitialHomeScreen,
                    this::openFramesMenu);
        } else {
            openFramesMenu();
        }
    }

    private void onPhotoEditorClick(View v) {
        requestPhotoEditorAccess();
    }

    private void onCollageClick(View v) {
        requestCollageAccess();
    }

    private void onMirrorClick(View v) {
        requestMirrorAccess();
    }

    private void onScrapbookClick(View v) {
        requestScrapbookAccess();
    }

    private void onPosterClick(View v) {
        openPosterWithAd();
    }

    private void onStoreClick(View v) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL", AppDataUtils.getBaseUrl() + "app-store/babyphotoframe");
        startActivity(intent);
    }

    private void loadBannerAd() {
        // Shows the shimmer placeholder in bannerContainer while the home native ad loads.
        AdFacade.loadNativeAd(
                (Activity) context,
                binding.bannerContainer,
                binding.bannerInclude.shimmerView,
                AdPlacements.nativeHome, ViewIds.homeNativeAd,
                null);
    }

    private void bindClickListeners() {
        binding.framesButton.setOnClickListener(this::onFramesClick);
        binding.photoEditorButton.setOnClickListener(this::onPhotoEditorClick);
        binding.collageButton.setOnClickListener(this::onCollageClick);
        binding.mirrorButton.setOnClickListener(this::onMirrorClick);
        binding.scrapbookButton.setOnClickListener(this::onScrapbookClick);
        binding.posterButton.setOnClickListener(this::onPosterClick);
        binding.storeButton.setOnClickListener(this::onStoreClick);
    }

    private void launchPosterItemActivity() {
        Intent intent = new Intent(context, PosterItemActivity.class);
        startActivity(intent);
    }

    @Override
    public void onPremiumUpdated() {
        binding.adView.setVisibility(View.GONE);
        binding.bannerContainer.setVisibility(View.GONE);
        binding.bannerInclude.shimmerView.setVisibility(View.GONE);

    }

    /**
     * Collage and scrapbook open a multi-select picker of up to 9 images, mirror and photo editor
     * a single-image picker; each picker's request code (101 to 104) is what onActivityResult
     * later maps back to pendingRequest.
     */
    void openSelectedTool() {
        switch (pendingAction) {
            case INTERSTITIAL_AD_FRAMES:
                startActivity(new Intent(context, MenuActivity.class));
                break;

            case INTERSTITIAL_AD_COLLAGE:
                showImagePicker(true, 101, 9);
                break;

            case INTERSTITIAL_AD_SCRAPBOOK:
                showImagePicker(true, 102, 9);
                break;

            case INTERSTITIAL_AD_MIRROR:
                showImagePicker(false, 103, 1);
                break;

            case INTERSTITIAL_AD_PHOTO_EDITOR:
                showImagePicker(false, 104, 1);
                break;
            // pendingAction becomes this value in showImagePicker; this branch relies on
            // lastResultIntent already holding the picker result.
            case INTERSTITIAL_AD_IMAGES_PICKED:
                launchEditorWithPickedImages();
                break;
        }
    }

    /**
     * Needs lastResultIntent with an ImagePickerImages list and pendingRequest set beforehand. It
     * builds parallel id and rotation arrays; e.g. two picks whose second is tagged rotate-90 give
     * rotation [0, 90].
     */
    public void launchEditorWithPickedImages() {
        List<PickedImage> images = lastResultIntent.getParcelableArrayListExtra("ImagePickerImages");
        long[] ids = new long[images.size()];
        int[] rotation = new int[images.size()];
        for (int i = 0; i < images.size(); i++) {
            ids[i] = images.get(i).getId();
            rotation[i] = getExifRotation(images.get(i).getPath());
        }
        Intent intent;
        // Collage, scrapbook and photo editor all open CollageActivity and are told apart by
        // is_scrap_book and is_shape. Collage sends the whole image list under
        // selected_image_path, while photo editor sends only the first path under that key.
        switch (pendingRequest) {
            case INTERSTITIAL_AD_COLLAGE_IMAGE_PICKED: {
                intent = new Intent(context, CollageActivity.class);
                intent.putExtra("photo_id_list", ids);
                intent.putExtra("photo_orientation_list", rotation);
                intent.putExtra("selected_image_path", (Serializable) images);
                intent.putExtra("is_scrap_book", false);
                intent.putExtra("is_shape", false);
                startActivity(intent);
            }
            break;

            case INTERSTITIAL_AD_SCRAPBOOK_IMAGE_PICKED: {
                intent = new Intent(context, CollageActivity.class);
                intent.putExtra("photo_id_list", ids);
                intent.putExtra("photo_orientation_list", rotation);
                intent.putExtra("is_scrap_book", true);
                intent.putExtra("is_shape", false);
                startActivity(intent);

                break;
            }
            // Mirror uses only the first pick, so at least one image has to be returned; MAX_SIZE
            // comes from calculateMaxSize(1, 1500f).
            case INTERSTITIAL_AD_MIRROR_IMAGE_PICKED: {
                final int max = ImageSizeUtils.calculateMaxSize(1, 1500f);
                String images_url = images.get(0).getPath();
                Intent intent1 = new Intent(context, MirrorNewActivity.class);
                intent1.putExtra("selectedImagePath", images_url);
                intent1.putExtra("MAX_SIZE", max);
                startActivity(intent1);

                break;
            }

            case INTERSTITIAL_AD_PHOTO_EDITOR_IMAGE_PICKED: {
                String images_url = images.get(0).getPath();
                intent = new Intent(context, CollageActivity.class);
                intent.putExtra("photo_id_list", ids);
                intent.putExtra("photo_orientation_list", rotation);
                intent.putExtra("selected_image_path", images_url);
                intent.putExtra("is_scrap_book", false);
                intent.putExtra("is_shape", true);
                startActivity(intent);

                break;
            }


        }
    }

    /**
     * selectedTool is stored before asking, because onRequestPermissionsResult picks the tool from
     * it and not from the request code. With storage access the picker opens at once; otherwise
     * the permissions asked depend on API level: 34 and up asks for partial media access, full
     * images and notifications, 33 asks for images and notifications, and older levels ask for
     * write storage. The request code equals the picker's code.
     */
    void requestCollageAccess() {
        selectedTool = ToolType.COLLAGE;
        if (PermissionUtils.hasStoragePermission((Activity) context)) {
            showImagePicker(true, 101, 9);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= 34) {
                requestPermissions(new String[]{android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.POST_NOTIFICATIONS}, 101);
            } else if (android.os.Build.VERSION.SDK_INT == 33) {
                requestPermissions(new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.POST_NOTIFICATIONS}, 101);
            } else {
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            }
        }
    }

    void openFramesMenu() {
        selectedTool = ToolType.FRAMES;
        startActivity(new Intent(context, MenuActivity.class));
    }

    /**
     * Same flow as requestCollageAccess, with MIRROR, code 103 and a single image.
     */
    void requestMirrorAccess() {
        selectedTool = ToolType.MIRROR;
        if (PermissionUtils.hasStoragePermission((Activity) context)) {
            showImagePicker(false, 103, 1);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= 34) {
                requestPermissions(new String[]{android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.POST_NOTIFICATIONS}, 103);
            } else if (android.os.Build.VERSION.SDK_INT == 33) {
                requestPermissions(new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.POST_NOTIFICATIONS}, 103);
            } else {
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
            }
        }
    }

    /**
     * Same flow as requestCollageAccess, with SCRAPBOOK and code 102.
     */
    void requestScrapbookAccess() {
        selectedTool = ToolType.SCRAPBOOK;
        if (PermissionUtils.hasStoragePermission((Activity) context)) {
            showImagePicker(true, 102, 9);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= 34) {
                requestPermissions(new String[]{android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.POST_NOTIFICATIONS}, 102);
            } else if (android.os.Build.VERSION.SDK_INT == 33) {
                requestPermissions(new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.POST_NOTIFICATIONS}, 102);
            } else {
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            }
        }
    }

    /**
     * Same flow as requestCollageAccess, with PHOTO_EDITOR, code 104 and a single image.
     */
    void requestPhotoEditorAccess() {
        selectedTool = ToolType.PHOTO_EDITOR;
        if (PermissionUtils.hasStoragePermission((Activity) context)) {
            showImagePicker(false, 104, 1);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= 34) {
                requestPermissions(new String[]{android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.POST_NOTIFICATIONS}, 104);
            } else if (android.os.Build.VERSION.SDK_INT == 33) {
                requestPermissions(new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.POST_NOTIFICATIONS}, 104);
            } else {
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 104);
            }

        }

    }

    /**
     * Sets pendingAction before launching. The picker shows the gallery only (no camera, no
     * video), with nothing preselected and a limit of maxImagesNumber; requestCode comes back in
     * onActivityResult, and isMulti feeds setMultiSelect.
     */
    public void showImagePicker(boolean isMulti, int requestCode, int maxImagesNumber) {
        pendingAction = INTERSTITIAL_AD_IMAGES_PICKED;
        ArrayList<PickedImage> alreadySelectedImages = new ArrayList<>();

        ImagePicker.create(this)
                .setToolbarColor("#E1F1FF")
                .setStatusBarColor("#E1F1FF")
                .setToolbarTextColor("#000000")
                .setToolbarIconColor("#0B57CF")
                .setBackgroundColor("#E1F1FF")
                .setBottomBarColor("#FFFFFF")
                .setShowCamera(false)
                .setMultiSelect(isMulti)
                .setShowGallery(true)
                .setShowVideo(false)
                .setAlbumTitle(getString(StringIds.pickerTitle))
                .setGalleryTitle("Galleries")
                .setDoneTitle(getString(StringIds.pickerButtonText))
                .setLimitMessage(getString(StringIds.pickerMessage))
                .setMaxLimit(maxImagesNumber)
                .setEmptyMessage("")
                .setSelectedImages(alreadySelectedImages).setAllowMultiple(true)
                .setRequestCode(requestCode)
                .setFinishOnDone(true).start();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stored before any check, so a cancelled result replaces an earlier Intent.
        lastResultIntent = data;
        // This path needs RESULT_OK and leads through openSelectedTool to the single-image
        // photo-editor picker.
        if (resultCode == Activity.RESULT_OK && requestCode == requestCodeUN) {
            try {
                resultData = data;
                pendingAction = INTERSTITIAL_AD_PHOTO_EDITOR;
                if (!AdFacade.isEnabled()) {
                    AdFacade.loadInterstitialAd((Activity) context,
                            AdPlacements.interstitialHomeScreen,
                            this::openSelectedTool);
                } else {
                    openSelectedTool();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs for any non-null Intent, whatever the resultCode. pendingRequest is set before the
        // ad is requested so PickedImagesCallback opens the right editor; any other code does
        // nothing.
        if (lastResultIntent != null) {
            if (requestCode == 101) {
                pendingRequest = INTERSTITIAL_AD_COLLAGE_IMAGE_PICKED;
                if (!AdFacade.isEnabled()) {
                    AdFacade.loadInterstitialAd((Activity) context,
                            AdPlacements.interstitialHomeScreen,
                            new PickedImagesCallback());
                } else {
                    launchEditorWithPickedImages();
                }
            } else if (requestCode == 102) {
                pendingRequest = INTERSTITIAL_AD_SCRAPBOOK_IMAGE_PICKED;

                if (!AdFacade.isEnabled()) {
                    AdFacade.loadInterstitialAd((Activity) context,
                            AdPlacements.interstitialHomeScreen,
                            new PickedImagesCallback());
                } else {
                    launchEditorWithPickedImages();
                }
            } else if (requestCode == 103) {
                pendingRequest = INTERSTITIAL_AD_MIRROR_IMAGE_PICKED;
                if (!AdFacade.isEnabled()) {
                    AdFacade.loadInterstitialAd((Activity) context,
                            AdPlacements.interstitialHomeScreen,
                            new PickedImagesCallback());
                } else {
                    launchEditorWithPickedImages();
                }
            } else if (requestCode == 104) {
                pendingRequest = INTERSTITIAL_AD_PHOTO_EDITOR_IMAGE_PICKED;
                if (!AdFacade.isEnabled()) {
                    AdFacade.loadInterstitialAd((Activity) context,
                            AdPlacements.interstitialHomeScreen,
                            new PickedImagesCallback());
                } else {
                    launchEditorWithPickedImages();
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentMainMenuBinding.inflate(inflater, container, false);
        // Registered here and unregistered in onDestroy. This fragment is passed as the
        // PurchaseListener, and its onPremiumUpdated hides all three ad views.
        UiUtils.registerPurchaseReceiver(context, this);

        // Without a connection the trending list is not requested at all.
        if (NetworkReceiver.isConnected())
            loadAppList();
        bindClickListeners();
        loadBannerAd();

        // One span with horizontal orientation makes a single row that scrolls sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(
                context,
                1,
                GridLayoutManager.HORIZONTAL,
                false
        );

        binding.appRecyclerView.setLayoutManager(gridLayoutManager);
        // The strip does not hand its scrolling on to a scrolling parent.
        ViewCompat.setNestedScrollingEnabled(binding.appRecyclerView, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UiUtils.unregisterPurchaseReceiver(context, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; on API 34 and up that is the partial-media permission.
        // The request code is not used, because selectedTool decides the action.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (selectedTool == ToolType.FRAMES) {
                pendingAction = INTERSTITIAL_AD_FRAMES;

                if (AdFacade.isEnabled()) {
                    openSelectedTool();
                } else {
                    // The analytics events are logged only on the ad path, so launches with
                    // isEnabled() true are not counted.
                    Bundle bundle = new Bundle();
                    bundle.putString("FrameButtonClick", "frameClick");
                    FirebaseAnalytics.getInstance(context).logEvent("FrameButtonClick", bundle);
                    AdFacade.loadInterstitialAd((Activity) context,
                            AdPlacements.interstitialHomeScreen,
                            this::openSelectedTool);
                }
            } else if (selectedTool == ToolType.COLLAGE) {
                pendingAction = INTERSTITIAL_AD_COLLAGE;

                if (AdFacade.isEnabled()) {
                    openSelectedTool();

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("CollageClick", "CollageClick");
                    FirebaseAnalytics.getInstance(context).logEvent("CollageClick", bundle);
                    AdFacade.loadInterstitialAd((Activity) context,
                            AdPlacements.interstitialHomeScreen,
                            this::openSelectedTool);
                }
            } else if (selectedTool == ToolType.PHOTO_EDITOR) {
                pendingAction = INTERSTITIAL_AD_PHOTO_EDITOR;

                if (AdFacade.isEnabled()) {
                    openSelectedTool();

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("SquarePicClick", "SquarePicClick");
                    FirebaseAnalytics.getInstance(context).logEvent("SquarePicClick", bundle);
                    AdFacade.loadInterstitialAd((Activity) context,
                            AdPlacements.interstitialHomeScreen,
                            this::openSelectedTool);
                }
            } else if (selectedTool == ToolType.SCRAPBOOK) {
                pendingAction = INTERSTITIAL_AD_SCRAPBOOK;

                if (AdFacade.isEnabled()) {
                    openSelectedTool();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("ScrapBookClick", "ScrapBookClick");
                    FirebaseAnalytics.getInstance(context).logEvent("ScrapBookClick", bundle);
                    AdFacade.loadInterstitialAd((Activity) context,
                            AdPlacements.interstitialHomeScreen,
                            this::openSelectedTool);
                }
            } else if (selectedTool == ToolType.MIRROR) {
                pendingAction = INTERSTITIAL_AD_MIRROR;

                if (AdFacade.isEnabled()) {
                    openSelectedTool();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("MirrorClick", "MirrorClick");
                    FirebaseAnalytics.getInstance(context).logEvent("MirrorClick", bundle);
                    AdFacade.loadInterstitialAd((Activity) context,
                            AdPlacements.interstitialHomeScreen,
                            this::openSelectedTool);
                }
            }
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            if (!shouldShowRequestPermissionRationale(
                    Build.VERSION.SDK_INT >= 33
                            ? android.Manifest.permission.READ_MEDIA_IMAGES
                            : android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AppSettingsDialogs.showPermissionDialog((Activity) context);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume, so a change in ad state made while the screen was away
        // shows or hides the banner.
        if (AdFacade.isEnabled()) {
            binding.adView.setVisibility(View.GONE);
        } else {
            binding.adView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs when the interstitial closes, by which time onActivityResult has already set
     * pendingRequest and lastResultIntent.
     */
    class PickedImagesCallback implements AppDataUtils.InterstitialCallback {
        @Override
        public void onClosed() {
            launchEditorWithPickedImages();
        }
    }

}
