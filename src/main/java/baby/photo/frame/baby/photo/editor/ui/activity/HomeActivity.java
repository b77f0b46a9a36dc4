/*
 * Home screen that sends each tap on a feature tile through an interstitial ad step before it
 * opens the frame menu, the saved creations or an image picker. The picker's result then opens a
 * collage, scrapbook, shape or mirror editor. Each tap stores a code in selectedAction and hands
 * the ActionDispatcher callback to AdFacade, and that callback's onClosed switches on the code.
 * Picker tiles use request codes 101 to 104. onActivityResult keeps the returned intent, turns the
 * code into pickMode and hands the CollagePickCallback to AdFacade, whose onClosed calls
 * startEditorWithImages to build the editor intent. The screen also fetches a list of other apps,
 * shows welcome, rate, settings and exit dialogs, and counts exits in Prefs.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdFacade;
import ads.AdPlacements;
import app.helper.Prefs;
import app.helper.UiUtils;
import app.resources.AppConfig;
import app.resources.RateDialog;
import app.resources.StoragePaths;
import app.resources.ViewIds;
import app.ui.adapter.AppBannerAdapter;
import baby.photo.frame.baby.photo.editor.MainApplication;
import baby.photo.frame.baby.photo.editor.Model.AllAppData;
import baby.photo.frame.baby.photo.editor.R;
import baby.photo.frame.baby.photo.editor.imagepicker.ui.imagepicker.ImagePicker;
import baby.photo.frame.baby.photo.editor.image_edit.CollageActivity;
import baby.photo.frame.baby.photo.editor.utils.PanelManager;
import baby.photo.frame.baby.photo.editor.panel.MenuPanel;
import baby.photo.frame.baby.photo.editor.picker.model.PickedImage;

import imaging.ImageSizeUtils;

import com.jaltanix.customadstimer.AppDataUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class HomeActivity extends AppCompatActivity {

    /**
     * Pending action read by ActionDispatcher.onClosed: 1 frame menu, 2 my creations, 3 collage, 4
     * square pic, 5 scrapbook, 6 mirror, 7 open the editor from the last picker result; 0 and any
     * other value do nothing.
     */
    int selectedAction = 0;

    ImageView frameImage;

    ImageView myCreationButton;

    ImageView shareButton;

    ImageView privacyButton;

    TextView moreAppsText;

    LinearLayout adContainer;

    RecyclerView moreAppsView;

    ProgressBar moreAppsProgress;
    ImageView moreAppImage;

    View singleEditorLayout;
    View collegeLayout;
    View mirrorLayout;
    View scrapbookLayout;

    RelativeLayout storyAdLayout;

    // Ad system
    AppDataUtils.InterstitialCallback interstitialAd;
    /**
     * Given to AdFacade after a picker result; its onClosed opens the editor whatever
     * selectedAction holds, while interstitialAd dispatches on selectedAction.
     */
    AppDataUtils.InterstitialCallback resultAd;
    ShimmerFrameLayout shimmerLayout;

    /**
     * Last intent delivered to onActivityResult, read later by startEditorWithImages; it is
     * replaced on every result, including null ones.
     */
    Intent resultIntent;
    /**
     * Editor for the last picker result: 1 collage, 2 scrapbook, 3 mirror, 4 shape; it stays 0
     * until a result with request code 101 to 104 arrives.
     */
    int pickMode = 0;
    /**
     * Shared by the share and settings buttons, so a tap on either within 1000 ms of the last
     * accepted tap on either one is ignored.
     */
    private long lastClickTime = 0;
    /**
     * Copy of the exit counter that exitApp writes to Prefs.
     */
    int rateCount = 0;

    public HomeActivity() {
        new MainApplication();
    }

    /**
     * Must run after setContentView and before setListeners, which dereferences these fields. It
     * adds the touch animation to the tiles and to the creation, privacy and story buttons, and
     * attaches ad_button_anim to the more-apps icon.
     */
    private void initViews() {
        frameImage = findViewById(R.id.imgframe);
        myCreationButton = findViewById(R.id.btn_my_creation);
        shareButton = findViewById(R.id.btnshareapp);
        privacyButton = findViewById(R.id.btnprivacypolicy);
        moreAppsText = findViewById(R.id.txtmoreapps);
        adContainer = findViewById(R.id.linear_ad);
        ImageView slideImage = findViewById(R.id.imgslide);
        moreAppsView = findViewById(R.id.rcview_moreapp);
        moreAppsProgress = findViewById(R.id.pb_moreapp);
        ScrollView mainScrollView = findViewById(R.id.main_home);
        moreAppImage = findViewById(R.id.img_more_app);

        singleEditorLayout = findViewById(R.id.layout_single_editor);
        collegeLayout = findViewById(R.id.layout_college);
        mirrorLayout = findViewById(R.id.layout_mirror);
        scrapbookLayout = findViewById(R.id.layout_scrapbook);

        storyAdLayout = findViewById(R.id.showStoryAd);
        ImageView storyAdLogo = findViewById(R.id.imgAppLogo);
        TextView storyAdTitle = findViewById(R.id.txtAppTitle);
        TextView storyAdDesc = findViewById(R.id.txtAppDesc);

        shimmerLayout = findViewById(R.id.shimmer_300);

        UiUtils.attachTouchAnimation(this, frameImage);
        UiUtils.attachTouchAnimation(this, myCreationButton);
        UiUtils.attachTouchAnimation(this, privacyButton);
        UiUtils.attachTouchAnimation(this, storyAdLayout);
        UiUtils.attachTouchAnimation(this, singleEditorLayout);
        UiUtils.attachTouchAnimation(this, collegeLayout);
        UiUtils.attachTouchAnimation(this, mirrorLayout);
        UiUtils.attachTouchAnimation(this, scrapbookLayout);

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.ad_button_anim);
        moreAppImage.setAnimation(anim);
    }

    /**
     * Maps the EXIF Orientation tag of the file at str to degrees: 3 gives 180, 6 gives 90 and 8
     * gives 270. Tag 1, any other value, a missing tag (read as 1) or any read failure gives 0.
     * For example, a photo tagged 6 yields 90.
     */
    public static int getImageRotation(String str) {
        try {
            int attributeInt = new ExifInterface(new File(str).getAbsolutePath()).getAttributeInt("Orientation", 1);
            if (attributeInt == 3) {
                return 180;
            }
            if (attributeInt == 6) {
                return 90;
            }
            if (attributeInt != 8) {
                return 0;
            }
            return 270;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Sends a POST (Volley method 1) to the /getapps endpoint with the package name as app_id and
     * shows the progress bar until a reply comes. A non-empty reply is parsed as an AllAppData
     * array, stored raw under ALL_APPS in Prefs and shown through AppBannerAdapter. A null or
     * empty reply only hides the progress bar and shows the heading.
     */
    private void loadMoreApps() {
        moreAppsProgress.setVisibility(View.VISIBLE);
        Request<String> stringRequest = new StringRequest(1, AppConfig.domainUrl + "/getapps", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                moreAppsText.setVisibility(View.VISIBLE);
                moreAppsProgress.setVisibility(View.GONE);
                if (response != null) {
                    try {
                        // If the JSON fails to parse, the exception is caught below, so neither
                        // the Prefs write nor the adapter change happens.
                        if (!response.equals("")) {
                            List<AllAppData> list = Arrays.asList(new Gson().fromJson(response, AllAppData[].class));
                            Prefs.save("ALL_APPS", response);
                            AppBannerAdapter moreAppsAdapter = new AppBannerAdapter(HomeActivity.this, list);
                            moreAppsView.setAdapter(moreAppsAdapter);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network or HTTP failure both the progress bar and the more-apps heading are
                // hidden, so the section shows nothing.
                moreAppsProgress.setVisibility(View.GONE);
                moreAppsText.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("app_id", getPackageName());
                return hashMap;
            }
        };
        // With caching off, each call goes to the server; a new request queue is also created on
        // every call.
        stringRequest.setShouldCache(false);
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * Raises the stored exit counter that showRateDialogIfNeeded reads. It then sends the user to
     * the launcher with a HOME intent (67108864 is FLAG_ACTIVITY_CLEAR_TOP), dismisses the dialog
     * and ends the whole process with System.exit.
     */
    private void exitApp(Dialog dialog, View view) {
        Prefs.putInt("rate", rateCount = Prefs.getInt("rate", 0) + 1);
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        intent.setFlags(67108864);
        startActivity(intent);
        dialog.dismiss();
        System.exit(0);
    }

    /**
     * Runs once per onCreate. It shows the rating dialog when the exit counter is exactly 2 and
     * isRated is still 0, and it resets the counter to 0 whenever it reaches 2, rated or not.
     * Example: two exits store 1 and then 2, so the third launch shows the dialog and the count
     * starts over.
     */
    private void showRateDialogIfNeeded() {
        int rate = Prefs.getInt("rate", 0);
        if (rate == 2) {
            Prefs.putInt("rate", 0);
            int isRated = Prefs.getInt("isRated", 0);
            if (isRated == 0) {
                RateDialog rateDialog = new RateDialog();
                rateDialog.show(this);
            }
        }
    }

    /**
     * Sets action 1 even when offline, but logs the event and requests the ad only when UiUtils
     * reports a network; otherwise it shows a spinner dialog and this tap dispatches nothing.
     */
    private void onFrameClick(View view) {
        selectedAction = 1;
        if (UiUtils.getInstance().isNetworkConnected(HomeActivity.this)) {
            Bundle bundle = new Bundle();
            bundle.putString("FrameButtonClick", "frameClick");
            FirebaseAnalytics.getInstance(HomeActivity.this).logEvent("FrameButtonClick", bundle);
            AdFacade.loadInterstitialAd(this, AdPlacements.interstitialHomeScreen, interstitialAd);
        } else {
            UiUtils.showSpinnerDialog(HomeActivity.this);
        }
    }

    /**
     * Unlike the other tiles, it logs no analytics event and has no network check.
     */
    private void onMyCreationClick(View view) {
        selectedAction = 2;
        AdFacade.loadInterstitialAd(this, AdPlacements.interstitialHomeScreen, interstitialAd);
    }

    /**
     * Opens a fixed store listing through the market: scheme; if startActivity throws because
     * nothing handles it, the exception is caught and logged.
     */
    private void openStoreListing(View view) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=com.example.storymaker"));
            startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
            Log.e("HomeActivity", "setListener: " + exception.getMessage());
        }
    }

    /**
     * The four feature tiles follow one pattern: store the action code (4 square pic, 3 collage, 6
     * mirror, 5 scrapbook), log a Firebase event whose name matches its bundle value, and request
     * the home interstitial with the dispatcher callback.
     */
    private void onSquarePicClick(View view) {
        selectedAction = 4;
        Bundle bundle = new Bundle();
        bundle.putString("SquarePicClick", "SquarePicClick");
        FirebaseAnalytics.getInstance(HomeActivity.this).logEvent("SquarePicClick", bundle);
        AdFacade.loadInterstitialAd(this, AdPlacements.interstitialHomeScreen, interstitialAd);
    }

    private void onCollageClick(View view) {
        selectedAction = 3;
        Bundle bundle = new Bundle();
        bundle.putString("CollageClick", "CollageClick");
        FirebaseAnalytics.getInstance(HomeActivity.this).logEvent("CollageClick", bundle);
        AdFacade.loadInterstitialAd(this, AdPlacements.interstitialHomeScreen, interstitialAd);
    }

    private void onMirrorClick(View view) {
        selectedAction = 6;
        Bundle bundle = new Bundle();
        bundle.putString("MirrorClick", "MirrorClick");
        FirebaseAnalytics.getInstance(HomeActivity.this).logEvent("MirrorClick", bundle);
        AdFacade.loadInterstitialAd(this, AdPlacements.interstitialHomeScreen, interstitialAd);
    }

    private void onScrapBookClick(View view) {
        selectedAction = 5;
        Bundle bundle = new Bundle();
        bundle.putString("ScrapBookClick", "ScrapBookClick");
        FirebaseAnalytics.getInstance(HomeActivity.this).logEvent("ScrapBookClick", bundle);
        AdFacade.loadInterstitialAd(this, AdPlacements.interstitialHomeScreen, interstitialAd);
    }

    /**
     * Method references send each tile to its handler; share and privacy use anonymous listeners
     * that share the 1000 ms debounce.
     */
    private void setListeners() {
        frameImage.setOnClickListener(this::onFrameClick);
        myCreationButton.setOnClickListener(this::onMyCreationClick);
        storyAdLayout.setOnClickListener(this::openStoreListing);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with lastClickTime at 10000 ms, a tap at 10600 ms returns here, while a
                // tap at 11000 ms is accepted and becomes the new timestamp.
                if (System.currentTimeMillis() - lastClickTime < 1000L) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                shareApp();
            }
        });
        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (System.currentTimeMillis() - lastClickTime < 1000L) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // The privacy button opens the settings sheet; the policy page is one row inside
                // it.
                showSettingDialog();
            }
        });

        singleEditorLayout.setOnClickListener(this::onSquarePicClick);
        collegeLayout.setOnClickListener(this::onCollageClick);
        mirrorLayout.setOnClickListener(this::onMirrorClick);
        scrapbookLayout.setOnClickListener(this::onScrapBookClick);
    }

    /**
     * Shares plain text made of two string resources around the app name, followed by this
     * package's Play Store address, without a chooser.
     */
    private void shareApp() {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.txt_share_text1) + getResources().getString(R.string.app_name) + getResources().getString(R.string.txt_share_text2) + " https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(intent);
    }

    /**
     * Settings sheet with back, share and privacy rows; the share and privacy rows start their
     * intent and then dismiss the sheet.
     */
    private void showSettingDialog() {
        final Dialog dialog = new Dialog(this, R.style.SettingDialog);
        dialog.setContentView(R.layout.setting_layout);

        dialog.getWindow().getAttributes().windowAnimations = R.style.SettingDialogAnimation;
        dialog.setCancelable(true);
        View findViewById = dialog.findViewById(R.id.btn_back);
        findViewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        View findViewById2 = dialog.findViewById(R.id.ly_share_app);
        findViewById2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
                // Unlike shareApp, this share goes through a system chooser and adds a subject
                // line.
                intent.putExtra("android.intent.extra.TEXT", getString(R.string.share_suggetion) + Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
                dialog.dismiss();
            }
        });

        View findViewById3 = dialog.findViewById(R.id.ly_privacy);
        findViewById3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
                // WebViewActivity receives the page address in the URL extra.
                intent.putExtra("URL", AppConfig.privacyPolicyUrl);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        TextView textView = dialog.findViewById(R.id.tv_version);
        textView.setText(getResources().getString(R.string.version) + " " + "4.3");

        // Showing a dialog on a finishing activity can fail because its window is going away, so
        // it is shown only while the activity is still alive.
        if (!isFinishing()) {
            dialog.show();
        }
        if (isFinishing()) {
            dialog.dismiss();
        }
    }

    /**
     * Builds the editor intent from pickMode and the ImagePickerImages list in resultIntent. It
     * first fills two parallel arrays with one entry per picked image in pick order: media ids and
     * EXIF rotations. Precondition: resultIntent is non-null and carries that extra. Modes 3 and 4
     * also read the first image, so the list must hold at least one.
     */
    public void startEditorWithImages() {
        ArrayList<PickedImage> parcelableArrayListExtra = resultIntent.getParcelableArrayListExtra("ImagePickerImages");
        long[] jArr = new long[parcelableArrayListExtra.size()];
        int[] iArr = new int[parcelableArrayListExtra.size()];
        for (int i = 0; i < parcelableArrayListExtra.size(); i++) {
            jArr[i] = parcelableArrayListExtra.get(i).getId();
            iArr[i] = getImageRotation(parcelableArrayListExtra.get(i).getPath());
        }
        Intent intent;
        // Mode 1 (collage) is the final else branch. Modes 2 and 3 start their activity and return
        // early. Mode 4 falls through to the shared startActivity, and pickMode 0 or any other
        // value starts nothing.
        if (pickMode != 1) {
            if (pickMode == 2) {
                Intent intent1 = new Intent(HomeActivity.this, CollageActivity.class);
                intent1.putExtra("photo_id_list", jArr);
                intent1.putExtra("photo_orientation_list", iArr);
                intent1.putExtra("is_scrap_book", true);
                intent1.putExtra("is_shape", false);
                startActivity(intent1);
                return;
            }
            if (pickMode == 3) {
                // Mirror gets only the first image's path and a size cap from ImageSizeUtils, not
                // the id and rotation arrays.
                int calculateMaxSize = ImageSizeUtils.calculateMaxSize(1, 1500.0f);
                PickedImage pickedImage = (PickedImage) parcelableArrayListExtra.get(0);
                Intent intent2 = new Intent(this, MirrorNewActivity.class);
                intent2.putExtra("selectedImagePath", pickedImage.getPath());
                intent2.putExtra("MAX_SIZE", calculateMaxSize);
                startActivity(intent2);
                return;
            }
            else if (pickMode == 4) {
                // Shape mode passes both arrays plus the first image's path as
                // selected_image_path.
                PickedImage pickedImage = (PickedImage) parcelableArrayListExtra.get(0);
                intent = new Intent(HomeActivity.this, CollageActivity.class);
                intent.putExtra("photo_id_list", jArr);
                intent.putExtra("photo_orientation_list", iArr);
                intent.putExtra("selected_image_path", pickedImage.getPath());
                intent.putExtra("is_scrap_book", false);
                intent.putExtra("is_shape", true);
            } else {
                return;
            }
        }
            else {
            intent = new Intent(HomeActivity.this, CollageActivity.class);
            intent.putExtra("photo_id_list", jArr);
            intent.putExtra("photo_orientation_list", iArr);
            // Here selected_image_path carries the whole picked list rather than one path as in
            // shape mode, so the receiver must read it as a list.
            intent.putExtra("selected_image_path", parcelableArrayListExtra);
            intent.putExtra("is_scrap_book", false);
            intent.putExtra("is_shape", false);
        }

        startActivity(intent);
    }

    /**
     * Each checkPermissionFor method opens the picker only when storage access is already granted
     * or the API level is below 23; otherwise checkStoragePermission raises the system request and
     * this call opens nothing. Collage allows up to 9 images, with request code 101.
     */
    void checkPermissionForCollage() {
        if (Build.VERSION.SDK_INT < 23 || checkStoragePermission()) {
            openImagePicker(true, 101, 9);
        }
    }

    /**
     * Mirror: single image, request code 103.
     */
    void checkPermissionForMirror() {
        if (Build.VERSION.SDK_INT < 23 || checkStoragePermission()) {
            openImagePicker(false, 103, 1);
        }
    }

    /**
     * Scrapbook: up to 9 images, request code 102.
     */
    void checkPermissionForScrapBook() {
        if (Build.VERSION.SDK_INT < 23 || checkStoragePermission()) {
            openImagePicker(true, 102, 9);
        }
    }

    /**
     * Square pic: single image, request code 104, whose result onActivityResult maps to shape mode
     * 4.
     */
    void checkPermissionForSquarePic() {
        if (Build.VERSION.SDK_INT < 23 || checkStoragePermission()) {
            openImagePicker(false, 104, 1);
        }
    }

    /**
     * Returns early on a finishing activity. The dialog cannot be cancelled, so back and outside
     * taps do nothing and only the buttons close it; exit runs exitApp, which ends the process.
     */
    public void showExitDialog() {
        if (isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(HomeActivity.this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimationTransition;
        TextView description = dialog.findViewById(R.id.txtdesc);
        Button exit = dialog.findViewById(R.id.btnexit);
        Button cancel = dialog.findViewById(R.id.btncancel);


        UiUtils.attachTouchAnimation(this, exit);
        UiUtils.attachTouchAnimation(this, cancel);
        cancel.setTypeface(Typeface.createFromAsset(getAssets(), StoragePaths.defaultFontPath));
        exit.setTypeface(Typeface.createFromAsset(getAssets(), StoragePaths.defaultFontPath));
        description.setTypeface(Typeface.createFromAsset(getAssets(), StoragePaths.defaultFontPath));

        exit.setOnClickListener(view1 -> exitApp(dialog, view1));
        cancel.setOnClickListener(view1 -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Picks READ_MEDIA_IMAGES from API 33 and WRITE_EXTERNAL_STORAGE below that. It returns true
     * below API 23 or when the permission is granted (0 is PERMISSION_GRANTED). Otherwise it sends
     * an asynchronous request with request code 1 and returns false at once, without waiting for
     * the answer.
     */
    public boolean checkStoragePermission() {
        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.WRITE_EXTERNAL_STORAGE";
        if (Build.VERSION.SDK_INT < 23 || checkSelfPermission(permission) == 0) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        return false;
    }

    /**
     * Sets selectedAction to 7, so a later dispatcher callback opens the editor from the picker
     * result. Starts the picker with nothing preselected, camera and video hidden, and the given
     * multi-select flag, cap and requestCode, which onActivityResult maps to pickMode; the picker
     * finishes itself on Done.
     */
    public void openImagePicker(boolean multiSelect, int requestCode, int maxLimit) {
        selectedAction = 7;
        ArrayList<PickedImage> selectedImages = new ArrayList<>();

        ImagePicker.ImagePickerBuilder builder = ImagePicker.create(this);
        builder.setToolbarColor("#639BE7");
        builder.setStatusBarColor("#639BE7");
        builder.setToolbarTextColor("#ffffff");
        builder.setToolbarIconColor("#ffffff");
        builder.setBackgroundColor("#639BE7");
        builder.setBottomBarColor("#FFFFFF");
        builder.setShowCamera(false);
        builder.setMultiSelect(multiSelect);
        builder.setShowGallery(true);
        builder.setShowVideo(false);
        builder.setAlbumTitle("Albums");
        builder.setGalleryTitle("Galleries");
        builder.setDoneTitle("Done");
        builder.setLimitMessage("You have reached selection limit");
        builder.setMaxLimit(maxLimit);
        builder.setEmptyMessage("");
        builder.setSelectedImages(selectedImages);
        builder.setAllowMultiple(true);
        builder.setRequestCode(requestCode);
        builder.setFinishOnDone(true);
        builder.start();
    }

    /**
     * Stores every result intent, even a null one. Request code 110 with RESULT_OK sets action 4
     * and requests the result ad. A null intent stops here. Codes 101 to 104 map to pickMode 1 to
     * 4 and request the result ad, whose callback calls startEditorWithImages; for these codes
     * only the presence of data is checked, not the result code.
     */
    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);

        resultIntent = intent;
        if (i2 == RESULT_OK && i == 110) {
            try {
                selectedAction = 4;
                AdFacade.loadInterstitialAd(this, AdPlacements.interstitialHomeScreen, resultAd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (resultIntent == null) {
            return;
        }
        if (i == 101) {
            pickMode = 1;
            AdFacade.loadInterstitialAd(this, AdPlacements.interstitialHomeScreen, resultAd);
        } else if (i == 102) {
            pickMode = 2;
            AdFacade.loadInterstitialAd(this, AdPlacements.interstitialHomeScreen, resultAd);
        } else if (i == 103) {
            pickMode = 3;
            AdFacade.loadInterstitialAd(this, AdPlacements.interstitialHomeScreen, resultAd);
        } else if (i == 104) {
            pickMode = 4;
            AdFacade.loadInterstitialAd(this, AdPlacements.interstitialHomeScreen, resultAd);
        }
    }

    /**
     * Hides the menu panel if PanelManager returns one that is visible; otherwise it shows the
     * exit dialog. super is never called, so back does not finish the activity by itself.
     */
    @Override
    public void onBackPressed() {
        MenuPanel menuPanel = PanelManager.getMenuPanel(HomeActivity.this);
        if (menuPanel != null && menuPanel.isVisible()) {
            menuPanel.hide();
        } else {
            showExitDialog();
        }
    }

    /**
     * The welcome flag is cleared before the dialog shows, so the dialog appears on the first
     * launch only.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        if (Prefs.getBoolean("WELCOME", true)) {
            Prefs.putBoolean("WELCOME", false);
            showWelcomeDialog();
        }
        initViews();
        // A zero-delay post runs the rate check after onCreate returns, once the current
        // main-thread message is done.
        new Handler().postDelayed(() -> showRateDialogIfNeeded(), 0);
        setListeners();
        // Asks for storage access at startup; the result is not used here, and each picker tile
        // checks again.
        checkStoragePermission();
        // One span, orientation 0 (horizontal), not reversed, so the more-apps list scrolls
        // sideways inside the page's scroll view, with nested scrolling turned off.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, 0, false);
        moreAppsView.setLayoutManager(layoutManager);
        ViewCompat.setNestedScrollingEnabled(moreAppsView, false);
        loadMoreApps();
        // Load banner ad
        AdFacade.loadNativeAd(this, adContainer, shimmerLayout,
                AdPlacements.nativeHome, ViewIds.homeNativeAd, null);
        // Setup popup ads
        interstitialAd = new ActionDispatcher();
        // Click handlers read interstitialAd when tapped, and onActivityResult reads resultAd, so
        // both callbacks are in place before any tap or result is handled.
        resultAd = new CollagePickCallback();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Dialog that cannot be cancelled, with one button (it uses the btnexit id) that only
     * dismisses it.
     */
    public void showWelcomeDialog() {
        if (isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(HomeActivity.this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.welcome_dialog);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimationTransition;
        TextView description = dialog.findViewById(R.id.txtdesc);
        Button exit = dialog.findViewById(R.id.btnexit);

        UiUtils.attachTouchAnimation(this, exit);
        exit.setTypeface(Typeface.createFromAsset(getAssets(), StoragePaths.defaultFontPath));
        description.setTypeface(Typeface.createFromAsset(getAssets(), StoragePaths.defaultFontPath));

        exit.setOnClickListener(view1 -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Callback for picker results: it always calls startEditorWithImages, which works from
     * pickMode and resultIntent.
     */
    class CollagePickCallback implements AppDataUtils.InterstitialCallback {

        @Override
        public void onClosed() {
            startEditorWithImages();
        }

    }

    /**
     * Callback for home-screen taps that dispatches on selectedAction. Cases 3 to 6 go through a
     * permission check to the picker, case 7 opens the editor from the stored result, and unlisted
     * values such as 0 do nothing.
     */
    class ActionDispatcher implements AppDataUtils.InterstitialCallback {

        @Override
        public void onClosed() {
            switch (selectedAction) {
                case 1:
                    Intent intent = new Intent(HomeActivity.this, MenuActivity.class);
                    startActivity(intent);
                    break;
                case 2:
                    startActivity(new Intent(HomeActivity.this, PhotoGalleryActivity.class));
                    break;
                case 3:
                    checkPermissionForCollage();
                    break;
                case 4:
                    checkPermissionForSquarePic();
                    break;
                case 5:
                    checkPermissionForScrapBook();
                    break;
                case 6:
                    checkPermissionForMirror();
                    break;
                case 7:
                    startEditorWithImages();
                    break;
            }
        }

    }

}
