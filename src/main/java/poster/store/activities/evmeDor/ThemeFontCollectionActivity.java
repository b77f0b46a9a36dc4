/*
 * Builds a two-tab screen for picking a font theme, or first shows a storage-permission prompt
 * when media read access is missing. onCreate chooses between the prompt and setupTabs, and both
 * onRequestPermissionsResult (request code 100) and onResume check access again and build the tabs
 * once it is granted. A pick goes through openFontChooser to a chooser screen started with request
 * code 23. Its result comes back in onActivityResult, and finishWithResult copies the font into
 * two local folders and finishes with all chosen paths as extras. Back presses close the screen
 * only from an interstitial ad callback.
 */
package poster.store.activities.evmeDor;

import app.resources.AppSettingsDialogs;
import app.resources.MiscResIds;
import app.resources.PermissionUtils;
import app.resources.StringIds;
import app.resources.StoragePaths;

import app.storage.FilePaths;

import app.ui.binding.TabbedPagerBinding;

import ads.AdFacade;
import ads.AdPlacements;

import app.helper.FileUtils;
import app.helper.UiUtils;

import com.jaltanix.customadstimer.AppDataUtils;

import app.evmedor.ThemeFontLibraryFragment;
import app.evmedor.ThemeFontListFragment;

import poster.fonts.ui.FragmentListPagerAdapter;

import listeners.PageSwitchListener;
import listeners.ThemeFontHost;
import listeners.ThemeFontListener;

import observers.PurchaseListener;

import baby.photo.frame.baby.photo.editor.ui.activity.BaseActivity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.IOException;
import java.util.List;

import poster.model.ThemeFontLibraryModel;

public class ThemeFontCollectionActivity extends BaseActivity implements ThemeFontListener, ThemeFontHost, PurchaseListener {

    TabbedPagerBinding binding;
    /**
     * Set to this in onCreate and used as the Intent context in openFontChooser.
     */
    Activity hostActivity;
    ThemeFontListFragment evmeDorFragment;
    ThemeFontLibraryFragment collectionFragment;
    /**
     * Title shown in the header; it stays null when the launching intent carries no extras.
     */
    String chooseType;
    FragmentListPagerAdapter pagerAdapter;
    /**
     * Read by the page listener in setupTabs, which skips its loop while this is null or empty.
     */
    List<ThemeFontLibraryModel> models;

    // Switches the pager to the second tab
    public PageSwitchListener pageSwitchListener = new PageSwitchListener() {
        @Override
        public void switchPage() {
            // Index 1 is the second page, the ThemeFontLibraryFragment added second in setupTabs.
            if (binding.viewPager != null)
                binding.viewPager.setCurrentItem(1);
        }
    };

    boolean hasLoaded = false;

    private void readIntentExtras() {
        Bundle b = getIntent().getExtras();
        // getString gives null when the "CHOOSE_TYPE" key is absent.
        if (b != null) chooseType = b.getString("CHOOSE_TYPE");
    }

    /**
     * Needs binding inflated and chooseType read first, since the header title comes from it. It
     * hides the prompt, adds the two tabs and attaches the pager adapter. It also links tab and
     * page changes in both directions.
     */
    private void setupTabs() {
        binding.bottomLayout.setVisibility(View.VISIBLE);
        binding.headerState.permissionLayout.setVisibility(View.GONE);
        binding.progressState.titleText.setText(chooseType);
        binding.progressState.actionButton.setVisibility(View.INVISIBLE);
        binding.progressState.backButton.setOnClickListener(this::onBackClicked);

        evmeDorFragment = new ThemeFontListFragment();
        collectionFragment = new ThemeFontLibraryFragment();

        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(StringIds.tabEvmeDor)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(StringIds.tabCollection)));

        binding.tabLayout.setTabTextColors(getResources().getColor(MiscResIds.colorTabNormal), getResources().getColor(MiscResIds.colorTabSelected));
        binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(MiscResIds.colorTabSelected));

        // Page indexes follow the order of adding: evmeDorFragment is 0 and collectionFragment is
        // 1.
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), 1);
        pagerAdapter.addFragment(evmeDorFragment);
        pagerAdapter.addFragment(collectionFragment);

        binding.viewPager.setAdapter(pagerAdapter);

        // Keeps the tab strip in step with swipes; the tab listener below does the reverse and
        // moves the pager when a tab is tapped.
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));

        // With two tabs this keeps both fragments alive, so switching pages does not rebuild
        // either.
        binding.viewPager.setOffscreenPageLimit(binding.tabLayout.getTabCount());

        // Open the first tab only when there are fonts in the folder
        if (FileUtils.listFiles(StoragePaths.fontsFolder) != null && FileUtils.listFiles(StoragePaths.fontsFolder).size() > 0)
            binding.viewPager.setCurrentItem(0);
        else
            binding.viewPager.setCurrentItem(1);

        // Set after the initial setCurrentItem, so the first selection does not run the model loop
        // below. ViewPager keeps this single listener apart from the ones added with
        // addOnPageChangeListener, so the tab sync above still works.
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // Example: on page 1 a model named "All" becomes selected and every other one is
                // deselected; on page 0 every model is deselected.
                if (models != null && models.size() > 0) {
                    for (int j = 0; j < models.size(); j++) {
                        ThemeFontLibraryModel m = models.get(j);
                        if (i == 1) {
                            m.setSelected(models.get(j).getName().equals("All"));
                        } else {
                            m.setSelected(false);
                        }
                    }
                }
            }
        });

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab g) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab g) {
                binding.viewPager.setCurrentItem(g.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab g) {

            }
        });
    }

    /**
     * Sends the header back button through onBackPressed, so it also goes through the interstitial
     * ad.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Click handler for the prompt's allow button; the system's answer arrives in
     * onRequestPermissionsResult under code 100. When READ_MEDIA_IMAGES is reported permanently
     * denied, the app settings screen opens instead of a request.
     */
    private void requestStoragePermission(View view) {
        if (PermissionUtils.isPermanentlyDenied(this, Manifest.permission.READ_MEDIA_IMAGES)) {
            AppSettingsDialogs.openAppSettings(this);
            return;
        } else if (!PermissionUtils.hasStoragePermission(this)) {
            // API 34 and up also asks for user-selected media access, API 33 asks for images and
            // notifications, and older versions ask for READ_EXTERNAL_STORAGE.
            int currentApiVersion = Build.VERSION.SDK_INT;
            if (currentApiVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS}, 100);
            } else if (currentApiVersion == Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS}, 100);
            } else {
                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            }
        }
        // The prompt is hidden unless app settings were opened. It comes back only when the result
        // callback finds permission still missing.
        binding.headerState.permissionLayout.setVisibility(View.GONE);
    }


    /**
     * Called from onCreate whether or not the tabs are built.
     */
    private void loadBanner() {
        AdFacade.loadBannerAd(this, binding.tabsLayout, binding.footerBinding.adPlaceholder, AdPlacements.bannerThemeFontActivity, AppDataUtils.BannerSize.BANNER, null);
    }


    @Override
    public void onPremiumUpdated() {
        // Hides the banner container and asks the library fragment to refresh its list.
        binding.tabsLayout.setVisibility(View.GONE);
        if (collectionFragment != null)
            collectionFragment.refreshAdapter();
    }

    /**
     * Undoes setupTabs' visibility changes: hides bottomLayout, shows the prompt with its message
     * and binds the allow button.
     */
    void showPermissionView() {
        binding.bottomLayout.setVisibility(View.GONE);
        binding.headerState.permissionLayout.setVisibility(View.VISIBLE);
        binding.headerState.messageText.setText(getResources().getString(StringIds.storagePermissionMessage));
        binding.headerState.allowButton.setOnClickListener(this::requestStoragePermission);
    }

    @Override
    public void openFontChooser(int i, String BabyPhotoFrame, String proRequired) {
        // Request code 23 is matched in onActivityResult, which passes the chooser's result on to
        // finishWithResult.
        Intent intent = new Intent(hostActivity, ThemeFontChooserActivity.class);
        intent.putExtra("BabyPhotoFrame", BabyPhotoFrame);
        intent.putExtra("FOLDER_ID", i);
        intent.putExtra("IS_PRO", proRequired);
        startActivityForResult(intent, 23);
    }

    /**
     * Example: fontFilePath "/x/y/Roboto.ttf" gives fontName "Roboto.ttf", copied to
     * sharedFontsDir + "Roboto.ttf" and fontsDir + "Roboto.ttf", so both directory strings need a
     * trailing separator. Existing copies are kept, not overwritten. An IOException is only
     * logged, and the result is still set and the activity still finishes. The extras carry the
     * paths as received, not the copies.
     */
    @Override
    public void finishWithResult(String fontFilePath, String themeFilePath, String themeThumbPath, String borderThemeThumbPath, String shadowThemeThumbPath) {

        try {
            // mkdir creates a single level, so each parent must already exist; the themes and
            // thumbs folders are created but nothing is copied into them.
            File pathFile = new File(FilePaths.fontsDir);
            if (!pathFile.exists()) {
                pathFile.mkdir();
            }
            File pathFileShare = new File(FilePaths.sharedFontsDir);
            if (!pathFileShare.exists()) {
                pathFileShare.mkdir();
            }

            File filePath = new File(FilePaths.themesDir);
            if (!filePath.exists()) {
                filePath.mkdir();
            }
            File thumbPath = new File(FilePaths.thumbsDir);
            if (!thumbPath.exists()) {
                thumbPath.mkdir();
            }

            // Copy the chosen font into both font folders
            String fontName = fontFilePath.substring(fontFilePath.lastIndexOf("/") + 1);
            String destinationShareAppFilePath = FilePaths.sharedFontsDir + fontName;
            String destinationFileFromPath = FilePaths.fontsDir + fontName;

            File destinationFile1 = new File(destinationShareAppFilePath);
            File destinationFile = new File(destinationFileFromPath);
            if (!destinationFile1.exists()) {
                FileUtils.copyFile(fontFilePath, destinationShareAppFilePath);
            }
            if (!destinationFile.exists()) {
                FileUtils.copyFile(fontFilePath, destinationFileFromPath);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent data = new Intent();
        data.putExtra("finalFontsPath", fontFilePath);
        data.putExtra("finalThemePath", themeFilePath);
        data.putExtra("finalThemeThumbPath", themeThumbPath);
        data.putExtra("finalBorderThemeThumbPath", borderThemeThumbPath);
        data.putExtra("finalShadowThemeThumbPath", shadowThemeThumbPath);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("THEME_COLLECTION", "onActivityResult:--- " + resultCode);
        // A code-23 result is the chooser's pick: its five path extras are forwarded unchanged,
        // which also closes this screen.
        if (requestCode == 23 && resultCode == RESULT_OK) {
            if (data != null) {
                String fontFilePath = data.getStringExtra("finalFontsPath");
                String themeFilePath = data.getStringExtra("finalThemePath");
                String themeThumbPath = data.getStringExtra("finalThemeThumbPath");
                String borderThemeThumbPath = data.getStringExtra("finalBorderThemeThumbPath");
                String shadowThemeThumbPath = data.getStringExtra("finalShadowThemeThumbPath");

                finishWithResult(fontFilePath, themeFilePath, themeThumbPath, borderThemeThumbPath, shadowThemeThumbPath);
            }

        } else if (requestCode == 33 && resultCode == RESULT_OK) {
            if (data != null) {
                // A code-33 result reopens the chooser with the returned extras; a missing
                // FOLDER_ID defaults to 0.
                int i = data.getIntExtra("FOLDER_ID", 0);
                String BabyPhotoFrame = data.getStringExtra("BabyPhotoFrame");
                String proRequired = data.getStringExtra("IS_PRO");
                openFontChooser(i, BabyPhotoFrame, proRequired);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // finish runs only from the ad callback and super.onBackPressed is not called, so the
        // screen closes only when AdFacade invokes the callback.
        AdFacade.loadInterstitialAd(this, AdPlacements.interstitialBackOfEvmeDorCollectionScreen, () -> ThemeFontCollectionActivity.this.finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        binding = TabbedPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Paired with the unregister call in onDestroy.
        UiUtils.registerPurchaseReceiver(this, this);

        hostActivity = this;

        // Must run before setupTabs, which puts chooseType in the title.
        readIntentExtras();

        // Without media read access only the prompt is shown; the tabs are built later by
        // onRequestPermissionsResult or onResume.
        if (!PermissionUtils.hasMediaReadPermission(this))
            showPermissionView();
        else
            setupTabs();
        loadBanner();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UiUtils.unregisterPurchaseReceiver(this, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made in requestStoragePermission uses code 100.
        if (requestCode != 100) {
            return;
        }

        // When access is still missing, the prompt that requestStoragePermission hid is shown
        // again.
        if (!PermissionUtils.hasMediaReadPermission(this))
            showPermissionView();
        else
            setupTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the return from the app settings screen: a visible prompt together with granted
        // access means the tabs were never built. setupTabs hides the prompt, so this branch runs
        // once.
        if (binding.headerState.permissionLayout.getVisibility() == View.VISIBLE
                && PermissionUtils.hasMediaReadPermission(this)) {
            setupTabs();
        }
        // Hide the banner views when ads should not be shown
        if (AdFacade.isEnabled()) {
            binding.tabsLayout.setVisibility(View.GONE);
            binding.footerBinding.adPlaceholder.setVisibility(View.GONE);
        } else {
            binding.tabsLayout.setVisibility(View.VISIBLE);
        }
    }
}
