/*
 * Hosts the sticker picker. It first checks media read permission, then shows a library tab and a
 * store tab in a ViewPager and returns the chosen sticker path to its caller. Without permission
 * it shows a prompt whose button requests permissions according to the SDK level; both the
 * permission result and onResume recheck access and switch to the tabs. Fragments call back
 * through StickerListener, either returning a sticker directly or opening StickerChooserActivity
 * with request code 20, whose finalPath result is passed on as finalStickerPath after an
 * interstitial. A purchase receiver registered in onCreate and removed in onDestroy drives
 * onPremiumUpdated.
 */
package poster.store.activities.stickers;

import app.resources.AppSettingsDialogs;
import ads.AdFacade;
import ads.AdPlacements;

import app.helper.FileUtils;
import app.helper.UiUtils;
import app.resources.MiscResIds;
import app.resources.PermissionUtils;
import app.resources.StoragePaths;
import app.resources.StringIds;

import app.ui.binding.TabScreenBinding;

import baby.photo.frame.baby.photo.editor.ui.activity.BaseActivity;

import poster.fonts.ui.FragmentListPagerAdapter;

import fragments.LibraryFragment;
import fragments.StoreFragment;

import listeners.PageSwitchListener;
import listeners.StickerListener;

import logging.LogUtil;

import observers.PurchaseListener;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jaltanix.customadstimer.AppDataUtils;

import poster.model.LibraryModel;

import java.util.List;

public class StickerCollectionActivity extends BaseActivity implements StickerListener, PurchaseListener {
    TabScreenBinding binding;
    LibraryFragment libraryFragment;
    StoreFragment storeFragment;
    FragmentListPagerAdapter pagerAdapter;
    /**
     * finalStickerPath holds the chooser's result from onActivityResult until the interstitial
     * callback returns it.
     */
    String finalStickerPath, chooseType;
    /**
     * Raw list that the page listener reads as LibraryModel items; the listener skips it while it
     * is null or empty.
     */
    List libraryModels;
    Activity activity;
    boolean loaded = false;

    private void readExtras() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            chooseType = extras.getString("CHOOSE_TYPE");
        }
    }

    private void onHeaderBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Runs as the interstitial callback after a chooser result and forwards the stored path under
     * the finalStickerPath key.
     */
    private void returnSelectedSticker() {
        Intent intent = new Intent();
        intent.putExtra("finalStickerPath", finalStickerPath);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A permanent denial of READ_MEDIA_IMAGES sends the user to app settings and returns, leaving
     * the prompt visible so that onResume can switch to the tabs once access is granted there. In
     * every other case the prompt is hidden, even when no request was made;
     * onRequestPermissionsResult shows it again if access is still missing.
     */
    private void onGrantPermissionClicked(View view) {

        if (PermissionUtils.isPermanentlyDenied(this, Manifest.permission.READ_MEDIA_IMAGES)) {
            AppSettingsDialogs.openAppSettings(this);
            return;
        } else if (!PermissionUtils.hasStoragePermission(this)) {
            // Android 14 and later also ask for partial photo access, Android 13 asks for images
            // and notifications, and older versions ask for READ_EXTERNAL_STORAGE. Every branch
            // uses request code 100, which onRequestPermissionsResult matches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    requestPermissions(new String[]{
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.POST_NOTIFICATIONS
                    }, 100);
                }
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.POST_NOTIFICATIONS
                }, 100);
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            }
        }

        binding.headerBinding.permissionLayout.setVisibility(View.GONE);
    }

    private void loadBanner() {
        AdFacade.loadBannerAd(this, binding.bodyLayout, binding.shimmerBinding.shimmerView,
                AdPlacements.bannerStickerScreenActivity, AppDataUtils.BannerSize.BANNER, null);
    }

    /**
     * A direct selection from a fragment returns the path at once, with no interstitial, unlike a
     * result that arrives from the chooser through onActivityResult.
     */
    @Override
    public void onStickerSelected(String stickerPath) {
        Intent intent = new Intent();
        intent.putExtra("finalStickerPath", stickerPath);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Refreshes the store list and hides the banner container when premium status changes.
     */
    @Override
    public void onPremiumUpdated() {
        LogUtil.log("--->", "updatePremium sticker");

        if (storeFragment != null) {
            storeFragment.refreshItems();
        }

        binding.bodyLayout.setVisibility(View.GONE);

        if (storeFragment != null) {
            storeFragment.refreshItems();
        }
    }

    /**
     * Lets a fragment jump to the store page at index 1.
     */
    public PageSwitchListener pagerListener = new PageSwitchListener() {
        @Override
        public void switchPage() {
            if (binding.viewPager != null) {
                binding.viewPager.setCurrentItem(1);
            }
        }
    };

    /**
     * Builds the two-page picker: index 0 is the library and index 1 the store, matching the order
     * in which the tabs are added below. Called from onCreate, from the permission result and from
     * onResume whenever permission is present.
     */
    void showStickerTabs() {
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.headerBinding.permissionLayout.setVisibility(View.GONE);

        libraryFragment = new LibraryFragment();
        storeFragment = new StoreFragment();

        binding.emptyBinding.titleText.setText(getString(StringIds.stickersTitle));
        binding.emptyBinding.emptyImage.setVisibility(View.INVISIBLE);
        binding.emptyBinding.backButton.setOnClickListener(this::onHeaderBackClicked);

        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(StringIds.tabLibrary)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(StringIds.tabStore)));
        binding.tabLayout.setTabTextColors(getResources().getColor(MiscResIds.tabTextNormal), getResources().getColor(MiscResIds.tabTextSelected));
        binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(MiscResIds.tabTextSelected));

        Bundle args = new Bundle();
        args.putString("Value", "Is Here");
        libraryFragment.setArguments(args);

        // FragmentListPagerAdapter receives the fragment manager and behavior flag 1; pages are
        // added in tab order.
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), 1);
        pagerAdapter.addFragment(libraryFragment);
        pagerAdapter.addFragment(storeFragment);

        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        // The limit equals the tab count of two, so both pages stay in memory while swiping.
        binding.viewPager.setOffscreenPageLimit(binding.tabLayout.getTabCount());
        // Open the library tab only when stickers were already downloaded.
        boolean userSticker = FileUtils.listFiles(StoragePaths.stickerDownloadPath) != null && FileUtils.listFiles(StoragePaths.stickerDownloadPath).size() > 0;

        // Any file in the download folder opens the library; a null or empty listing opens the
        // store.
        if (userSticker) {
            binding.viewPager.setCurrentItem(0);
        } else {
            binding.viewPager.setCurrentItem(1);
        }

        // Set in addition to the tab listener added above, which keeps the tab strip following
        // swipes.
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (libraryModels != null && libraryModels.size() > 0) {
                    for (int i = 0; i < libraryModels.size(); i++) {
                        LibraryModel libraryModel = (LibraryModel) libraryModels.get(i);
                        // On the store page only the model named All is marked selected, so a list
                        // of Animals, All and Love ends with only All selected; on the library
                        // page every model is cleared.
                        if (position == 1) {
                            libraryModel.setSelected(((LibraryModel) libraryModels.get(i)).getName().equals("All"));
                        } else {
                            libraryModel.setSelected(false);
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Together with the pager listener, this keeps tab and page in sync in both
                // directions.
                binding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Hides the tabs footer and shows the permission message and button.
     */
    void showPermissionRequest() {
        binding.footerLayout.setVisibility(View.GONE);
        binding.headerBinding.permissionLayout.setVisibility(View.VISIBLE);
        binding.headerBinding.permissionText.setText(getResources().getString(StringIds.permissionMessage));
        binding.headerBinding.permissionButton.setOnClickListener(this::onGrantPermissionClicked);
    }

    /**
     * The extra keys must match StickerChooserActivity.readExtras, and request code 20 is the code
     * onActivityResult checks.
     */
    @Override
    public void openStickerCategory(String folderPath, String frameName, int totalCount, String isPro) {
        Intent intent = new Intent(activity, StickerChooserActivity.class);
        intent.putExtra("FOLDER_PATH", folderPath);
        intent.putExtra("BabyPhotoFrame", frameName);
        intent.putExtra("TOTAL_COUNT", totalCount);
        intent.putExtra("IS_PRO", isPro);
        startActivityForResult(intent, 20);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful chooser result that carries data is handled; a cancelled chooser
        // leaves this screen open.
        if (requestCode == 20 && resultCode == RESULT_OK && data != null) {
            finalStickerPath = data.getStringExtra("finalPath");
            // The sticker is returned only after the interstitial flow calls
            // returnSelectedSticker.
            AdFacade.loadInterstitialAd(this, AdPlacements.interstitialSticker, this::returnSelectedSticker);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        AdFacade.loadInterstitialAd(this, AdPlacements.interstitialBackOfStickerCollectionScreen, () -> {
            finish();
        });
    }

    /**
     * Registers for purchase updates before choosing between the permission prompt and the tabs;
     * the banner loads in either case.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        binding = TabScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;
        UiUtils.registerPurchaseReceiver(this, this);
        readExtras();

        if (!PermissionUtils.hasMediaReadPermission(this)) {
            showPermissionRequest();
        } else {
            showStickerTabs();
        }

        loadBanner();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 100, sent from onGrantPermissionClicked, is handled, and permission is
        // rechecked instead of read from grantResults.
        switch (requestCode) {
            case 100:
                if (!PermissionUtils.hasMediaReadPermission(this)) {
                    showPermissionRequest();
                } else {
                    showStickerTabs();
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Covers permission granted outside the app, such as from settings: a prompt that is still
        // visible is swapped for the tabs on return.
        if (binding.headerBinding.permissionLayout.getVisibility() == View.VISIBLE
                && PermissionUtils.hasMediaReadPermission(this)) {
            showStickerTabs();
        }

        // The banner area and its shimmer are hidden while AdFacade.isEnabled() reports true;
        // otherwise the banner area is shown.
        if (AdFacade.isEnabled()) {
            binding.bodyLayout.setVisibility(View.GONE);
            binding.shimmerBinding.shimmerView.setVisibility(View.GONE);
        } else {
            binding.bodyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UiUtils.unregisterPurchaseReceiver(this, this);
    }
}
