/*
 * Hosts three font tabs (my fonts, library, picker) behind a media-read permission gate and turns
 * a chosen font path into this screen's result. onCreate shows either the permission panel or the
 * tabs. Granting from the panel, or coming back with permission, calls setupTabs again, which
 * rebuilds the tabs from scratch. Library folders open FontChooserActivity with request code 22,
 * and its "finalPath" result is passed to onFontSelected. onFontSelected copies the font into the
 * local and shared font folders and returns the source path under "finalBackgroundPath".
 */
package poster.store.activities.fonts;

import app.resources.AppSettingsDialogs;
import app.storage.FilePaths;

import ads.AdFacade;
import ads.AdPlacements;

import app.helper.FileUtils;
import app.helper.UiUtils;

import app.resources.MiscResIds;
import app.resources.PermissionUtils;
import app.resources.StoragePaths;
import app.resources.StringIds;

import app.ui.binding.TabPagerBinding;

import baby.photo.frame.baby.photo.editor.ui.activity.BaseActivity;

import com.google.android.material.tabs.TabLayout;
import com.jaltanix.customadstimer.AppDataUtils;

import poster.fonts.ui.FragmentListPagerAdapter;

import fonts.ui.FontCollectionFragment;
import fonts.ui.FontLibraryFragment;
import fonts.ui.FontPickerFragment;

import fontlisteners.FontFolderListener;
import fontlisteners.FontSelectionListener;
import fontlisteners.TabSwitchListener;

import logging.LogUtil;

import observers.PurchaseListener;

import poster.model.FontLibraryModel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class FontCollectionActivity extends BaseActivity implements FontFolderListener, FontSelectionListener, PurchaseListener {

    Activity activity;
    FontCollectionFragment firstTabFragment;
    FontLibraryFragment secondTabFragment;
    FontPickerFragment thirdTabFragment;
    FragmentListPagerAdapter pagerAdapter;
    /**
     * Shown as the title text. If there are no extras it defaults to fontFolderName; if extras
     * exist without "CHOOSE_TYPE" it is null.
     */
    String chooseType;
    TabPagerBinding binding;
    /**
     * Raw list of FontLibraryModel items whose selection flags onPageSelected resets; null or
     * empty means nothing is changed.
     */
    List fontLibraries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        binding = TabPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        activity = this;

        // Registered here and removed in onDestroy, so onPremiumUpdated can arrive while the
        // screen exists.
        UiUtils.registerPurchaseReceiver(this, this);

        readIntentChooseType();

        if (!PermissionUtils.hasMediaReadPermission(this)) {
            showNoPermissionView();
        } else {
            setupTabs();
        }
        loadBannerAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UiUtils.unregisterPurchaseReceiver(this, this);
    }

    private void readIntentChooseType() {
        Bundle extras = getIntent().getExtras();
        chooseType = extras != null ? extras.getString("CHOOSE_TYPE") : StoragePaths.fontFolderName;
    }

    /**
     * Can run more than once: from onCreate, after a permission result, and from onResume. It
     * removes old tabs first and creates new fragments and a new pager adapter each time.
     */
    private void setupTabs() {
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.headerBinding.permissionView.setVisibility(View.GONE);
        binding.emptyBinding.titleText.setText(chooseType);
        binding.emptyBinding.titleIcon.setVisibility(View.INVISIBLE);
        binding.emptyBinding.backButton.setOnClickListener(this::onBackClick);

        firstTabFragment = new FontCollectionFragment();
        secondTabFragment = new FontLibraryFragment();
        thirdTabFragment = new FontPickerFragment();

        binding.tabLayout.removeAllTabs();
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(StringIds.tabMyFonts)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(StringIds.tabFontLibrary)));
        // Tab order must match the fragment order added below, since tab positions and pager pages
        // are linked by index.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(StringIds.tabFontPicker)));
        binding.tabLayout.setTabTextColors(getResources().getColor(MiscResIds.tabTextColor), getResources().getColor(MiscResIds.tabSelectedColor));
        binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(MiscResIds.tabSelectedColor));

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pagerAdapter.addFragment(firstTabFragment);
        pagerAdapter.addFragment(secondTabFragment);
        pagerAdapter.addFragment(thirdTabFragment);
        binding.viewPager.setAdapter(pagerAdapter);

        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        // A limit equal to the tab count (3) keeps every page alive, so switching tabs does not
        // recreate fragments.
        binding.viewPager.setOffscreenPageLimit(binding.tabLayout.getTabCount());
        List localFiles = FileUtils.listFiles(StoragePaths.proFontsPath);

        // Opens on "my fonts" (page 0) when the pro folder already has files, otherwise on the
        // library (page 1).
        if (localFiles != null && localFiles.size() > 0) {
            binding.viewPager.setCurrentItem(0);
        } else {
            binding.viewPager.setCurrentItem(1);
        }


        // This single listener is kept apart from the ones added with addOnPageChangeListener, so
        // the tab indicator listener added above still runs.
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int position) {
                if (fontLibraries != null && fontLibraries.size() > 0) {
                    for (int i = 0; i < fontLibraries.size(); i++) {
                        FontLibraryModel model = (FontLibraryModel) fontLibraries.get(i);
                        // On the library page only the item named "All" stays selected, e.g.
                        // ["All", "Serif"] becomes [true, false]; any other page clears every
                        // flag.
                        if (position == 1) {
                            model.setSelected(((FontLibraryModel) fontLibraries.get(i)).getName().equals("All"));
                        } else {
                            model.setSelected(false);
                        }
                    }
                }
            }
        });

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab taps drive the pager; pager swipes drive the tabs through the listener added
                // above, which keeps the two in step both ways.
                binding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void requestStoragePermission(View view) {
        // A permanently denied media permission can't be asked for again, so the app settings
        // screen opens and the panel stays visible; onResume rebuilds the tabs if the user grants
        // it there.
        if (PermissionUtils.isPermanentlyDenied(this, "android.permission.READ_MEDIA_IMAGES")) {
            AppSettingsDialogs.openAppSettings(this);
            return;
        } else if (!PermissionUtils.hasStoragePermission(this)) {
            // API 34+ also asks for partial photo access, API 33 asks for media images plus
            // notifications, and older versions ask for external storage read.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS}, 100);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS}, 100);
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            }
        }
        // The panel is hidden while the system dialog is up; onRequestPermissionsResult shows it
        // again if the permission is still missing.
        binding.headerBinding.permissionView.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // 100 is the request code used in requestStoragePermission; the outcome is checked
            // again instead of read from grantResults.
            case 100:
                if (!PermissionUtils.hasMediaReadPermission(this)) {
                    showNoPermissionView();
                } else {
                    setupTabs();
                }
                break;
        }
    }

    private void loadBannerAd() {
        AdFacade.loadBannerAd(
                this,
                binding.bodyLayout,
                binding.shimmerBinding.adContainer,
                AdPlacements.bannerFontActivity,
                AppDataUtils.BannerSize.BANNER,
                null
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers a return from the settings screen: the panel is still showing but the permission
        // now exists, so the tabs are built.
        if (binding.headerBinding.permissionView.getVisibility() == View.VISIBLE
                && PermissionUtils.hasMediaReadPermission(this)) {
            setupTabs();
        }
        // When AdFacade reports ads enabled, the banner area and its container are hidden;
        // otherwise the banner area is shown.
        if (AdFacade.isEnabled()) {
            binding.bodyLayout.setVisibility(View.GONE);
            binding.shimmerBinding.adContainer.setVisibility(View.GONE);
        } else {
            binding.bodyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        AdFacade.loadInterstitialAd(this, AdPlacements.interstitialBackOfFontCollectionScreen, this::finish);
    }

    @Override
    public void onPremiumUpdated() {
        LogUtil.log("--->", "updatePremium font");
        binding.bodyLayout.setVisibility(View.GONE);
        if (secondTabFragment != null) {
            // Only the library tab is refreshed after a purchase change; the other two fragments
            // are left as they are.
            secondTabFragment.refreshList();
        }
    }

    @Override
    public void onFontSelected(String path) {
        try {
            File fileLocal, fileShare;
            File localDir = new File(FilePaths.localFontsPath);
            if (!localDir.exists()) {
                // mkdir creates only the last folder level, so the parent of each fonts path must
                // already exist.
                localDir.mkdir();
            }
            File fileShareDir = new File(FilePaths.sharedFontsPath);
            if (!fileShareDir.exists()) {
                fileShareDir.mkdir();
            }

            // File name is everything after the last "/", e.g. "/x/fonts/Abc.ttf" gives "Abc.ttf".
            // It is appended directly to each folder path with no separator added.
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            String sharePath = FilePaths.sharedFontsPath + fileName;
            String localPath = FilePaths.localFontsPath + fileName;

            fileShare = new File(sharePath);
            fileLocal = new File(localPath);
            // An existing copy is never overwritten, so picking the same font again costs no copy.
            if (!fileShare.exists()) {
                FileUtils.copyFile(path, sharePath);
            }
            if (!fileLocal.exists()) {
                FileUtils.copyFile(path, localPath);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent resultIntent = new Intent();
        // Carries the source path that was passed in, not either of the copies.
        resultIntent.putExtra("finalBackgroundPath", path);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void openFontChooser(int folder_id, String font_name, String categoryKey) {
        Intent intent = new Intent(activity, FontChooserActivity.class);
        intent.putExtra("BabyPhotoFrame", font_name);
        intent.putExtra("FOLDER_ID", folder_id);
        intent.putExtra("IS_PRO", categoryKey);
        // Request code 22 is matched in onActivityResult, which takes the returned "finalPath".
        startActivityForResult(intent, 22);
    }

    void showNoPermissionView() {
        binding.footerLayout.setVisibility(View.GONE);
        binding.headerBinding.permissionView.setVisibility(View.VISIBLE);
        binding.headerBinding.permissionMessage.setText(getResources().getString(StringIds.noPermissionText));
        // The grant button is rebound each time the panel is shown, starting the permission
        // request flow.
        binding.headerBinding.grantButton.setOnClickListener(this::requestStoragePermission);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with code 22 or 32 and RESULT_OK are handled alike; a null intent or a missing
        // "finalPath" extra is passed over.
        if((requestCode == 22 && resultCode == RESULT_OK)
                ||(requestCode == 32 && resultCode == RESULT_OK)) {
            if (data != null) {
                String folderPath = data.getStringExtra("finalPath");
                onFontSelected(folderPath);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Public so other parts of the screen can send the user to the library page (index 1); the
     * null check guards a binding view that isn't there.
     */
    public TabSwitchListener tabSwitchListener = new TabSwitchListener() {
        @Override
        public void onTabSwitch() {
            if (binding.viewPager != null) {
                binding.viewPager.setCurrentItem(1);
            }
        }
    };
}
