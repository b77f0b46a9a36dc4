/*
 * Hosts four background sources (collected, store, gradient and image source) as tabs over a
 * ViewPager, behind a media-read permission gate. onResume calls checkPermissionAndSetup, which
 * either shows the permission panel or builds the pager once, guarded by needsSetup. The
 * permission result for request code 100 makes the same choice. The fragments call back through
 * onCollectedBackgroundPass to crop a chosen image, and through onFolderOpen to open
 * BackgroundChooserActivity for a store folder, passing along the poster-flow flag.
 * onActivityResult either returns a finished background path to this screen's caller or reopens a
 * folder from returned extras.
 */
package poster.store.activities.backgrounds;

import app.resources.AnimIds;
import app.resources.MiscResIds;
import app.resources.PermissionUtils;
import app.resources.StringIds;
import app.resources.StoragePaths;
import app.resources.AppConfig;
import app.resources.AppSettingsDialogs;

import app.helper.Prefs;
import app.helper.UiUtils;

import app.ui.binding.TabScreenBinding;

import ads.AdFacade;
import ads.AdPlacements;

import util.ColorUtil;

import logging.LogUtil;

import app.helper.FileUtils;

import poster.fonts.ui.FragmentListPagerAdapter;

import listeners.CollectedBackgroundListener;
import listeners.FolderListener;
import listeners.StoreTabListener;

import observers.PurchaseListener;

import app.gradient.CollectedBackgroundsFragment;
import app.gradient.GradientFragment;
import app.gradient.ImageSourceFragment;
import app.gradient.StoreLibraryFragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.viewpager.widget.ViewPager;

import baby.photo.frame.baby.photo.editor.ui.activity.BaseActivity;
import baby.photo.frame.baby.photo.editor.ui.activity.CutOutFramesActivity;

import com.google.android.material.tabs.TabLayout;
import com.jaltanix.customadstimer.AppDataUtils;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.List;

import poster.BabyCropActivity;
import poster.BabyCropActivityTwo;
import poster.model.LibraryModel;

public class BackgroundCollectionActivity extends BaseActivity implements CollectedBackgroundListener, FolderListener, PurchaseListener {
    TabScreenBinding binding;
    Activity hostActivity;

    /**
     * Set in onCreate to the most recently created instance.
     */
    public static BackgroundCollectionActivity instance;
    float screenWidth;
    float screenHeight;
    CollectedBackgroundsFragment collectedFragment;
    StoreLibraryFragment storeFragment;
    GradientFragment gradientFragment;
    ImageSourceFragment imageSourceFragment;
    boolean isFromPoster;
    String chooseType;
    /**
     * When non-empty, onPageSelected updates the selection flag of each entry.
     */
    List libraryModels;
    /**
     * Cleared at the start of setupPager, so later resumes do not rebuild the pager.
     */
    private boolean needsSetup = true;
    FragmentListPagerAdapter pagerAdapter;
    boolean isPendingRefresh = false;

    /**
     * Existing tabs are removed before setupPager adds its four tabs, so that a rebuild does not
     * duplicate them.
     */
    private void checkPermissionAndSetup() {
        if (!PermissionUtils.hasMediaReadPermission(this)) {
            showPermissionRequest();
        } else if (needsSetup) {
            binding.tabLayout.removeAllTabs();
            setupPager();
        }
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            chooseType = bundle.getString("CHOOSE_TYPE");
            isFromPoster = bundle.getBoolean("IsFromPosterActivity", false);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * If the permission is permanently denied, the settings dialog is shown. Otherwise the
     * permissions are requested by SDK level: three on API 34 and above, two on API 33, and legacy
     * storage read below that. Request code 100 is the one onRequestPermissionsResult acts on. The
     * permission panel is hidden on every path.
     */
    private void requestStoragePermission(View view) {
        if (PermissionUtils.isPermanentlyDenied(this, "android.permission.READ_MEDIA_IMAGES")) {
            AppSettingsDialogs.showPermissionDialog(this);
        } else if (!PermissionUtils.hasMediaReadPermission(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                requestPermissions(new String[]{
                        "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
                        "android.permission.READ_MEDIA_IMAGES",
                        "android.permission.POST_NOTIFICATIONS"
                }, 100);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(new String[]{
                        "android.permission.READ_MEDIA_IMAGES",
                        "android.permission.POST_NOTIFICATIONS"
                }, 100);
            } else {
                requestPermissions(new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE"
                }, 100);
            }
        }
        binding.headerBinding.permissionLayout.setVisibility(View.GONE);
    }

    private void setupBannerAd() {
        AdFacade.loadBannerAd(this, binding.bodyLayout, binding.shimmerBinding.bannerAdView, AdPlacements.bannerBackgroundActivity, AppDataUtils.BannerSize.BANNER, null);
    }

    /**
     * Hides the banner area and refreshes the store fragment's list if it exists.
     */
    @Override
    public void onPremiumUpdated() {
        binding.bodyLayout.setVisibility(View.GONE);
        LogUtil.log("--->", "updatePremium background");
        if (storeFragment != null) {
            storeFragment.refreshAdapter();
        }
    }

    /**
     * Fragment order in the adapter must match tab order: 0 collected, 1 store, 2 gradient, 3
     * image source. The page indices 1 and 2 used below and in storeTabListener depend on this
     * order.
     */
    void setupPager() {
        needsSetup = false;
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.emptyBinding.titleText.setText(getString(StringIds.collectionTitle));
        binding.emptyBinding.emptyImage.setVisibility(View.INVISIBLE);
        binding.emptyBinding.backButton.setOnClickListener(this::onBackClicked);

        collectedFragment = new CollectedBackgroundsFragment();
        storeFragment = new StoreLibraryFragment();
        gradientFragment = new GradientFragment(binding.emptyBinding.emptyImage);
        imageSourceFragment = new ImageSourceFragment();

        Bundle gradientArgs = new Bundle();
        // In the poster flow the gradient ratio is the photoView size reduced by its gcd; for
        // example, 300 by 400 dp gives "3:4". If photoView is null, the gradient arguments stay
        // empty.
        if (isFromPoster) {
            if (CutOutFramesActivity.photoView != null) {
                int width = ColorUtil.pxToDp(this, CutOutFramesActivity.photoView.getWidth());
                int height = ColorUtil.pxToDp(this, CutOutFramesActivity.photoView.getHeight());
                int gcd = BigInteger.valueOf(width).gcd(BigInteger.valueOf(height)).intValue();
                String aspectRatio = (width / gcd) + ":" + (height / gcd);
                gradientArgs.putString("RATIO", aspectRatio);
                gradientArgs.putString("From", "POSTERACTIVITY");
            }
        } else {
            // Outside the poster flow, the gradient fragment uses the app's default ratio with the
            // "bg" origin.
            gradientArgs.putString("RATIO", AppConfig.defaultRatio);
            gradientArgs.putString("From", "bg");
        }
        gradientFragment.setArguments(gradientArgs);

        Bundle sourceArgs = new Bundle();
        sourceArgs.putBoolean("IsFromPosterActivity", isFromPoster);
        imageSourceFragment.setArguments(sourceArgs);

        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(StringIds.tabTitleOne)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(StringIds.tabTitleTwo)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(StringIds.tabTitleThree));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(StringIds.tabTitleFour)));
        binding.tabLayout.setTabTextColors(getResources().getColor(MiscResIds.tabNormalTextColor), getResources().getColor(MiscResIds.tabSelectedColor));
        binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(MiscResIds.tabSelectedColor));

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), -1);
        pagerAdapter.addFragment(collectedFragment);
        pagerAdapter.addFragment(storeFragment);
        pagerAdapter.addFragment(gradientFragment);
        pagerAdapter.addFragment(imageSourceFragment);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        // A limit equal to the tab count keeps all four pages alive while switching.
        binding.viewPager.setOffscreenPageLimit(binding.tabLayout.getTabCount());

        // Open the collected tab when saved backgrounds exist, otherwise the store tab
        String downloadedFile = StoragePaths.downloadDirPath;
        if (FileUtils.listFiles(downloadedFile) != null && FileUtils.listFiles(downloadedFile).size() > 0) {
            binding.viewPager.setCurrentItem(0);
        } else {
            downloadedFile = StoragePaths.sharedDirPath;
            if (FileUtils.listFiles(downloadedFile) != null && FileUtils.listFiles(downloadedFile).size() > 0) {
                binding.viewPager.setCurrentItem(0);
            } else {
                binding.viewPager.setCurrentItem(1);
            }
        }

        // This single listener works alongside the tab-sync listener added earlier, because
        // addOnPageChangeListener and setOnPageChangeListener are kept separately by ViewPager.
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int selectedIndex) {
                // On the store page (index 1) only the entry named "All" is selected; on any other
                // page all entries are cleared.
                if (libraryModels != null && libraryModels.size() > 0) {
                    for (int i = 0; i < libraryModels.size(); i++) {
                        LibraryModel model = (LibraryModel) libraryModels.get(i);
                        if (selectedIndex == 1) {
                            model.setSelected(((LibraryModel) libraryModels.get(i)).getName().equals("All"));
                        } else {
                            model.setSelected(false);
                        }
                    }
                    BackgroundCollectionActivity.this.getClass();
                }
                if (binding.emptyBinding.emptyImage != null) {
                    // On the gradient page (index 2) the icon is animated and made visible after
                    // 400 ms; on the other pages it is hidden and its animation is cleared.
                    if (selectedIndex == 2) {
                        binding.emptyBinding.emptyImage
                                .setAnimation(AnimationUtils.loadAnimation(hostActivity, AnimIds.iconEnterAnimation));

                        new Handler().postDelayed(() -> {
                            binding.emptyBinding.emptyImage.setVisibility(View.VISIBLE);
                        }, 400);
                    } else {
                        binding.emptyBinding.emptyImage.clearAnimation();
                        binding.emptyBinding.emptyImage.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // A tab tap moves the pager and resets the stored "background_position" value to 0.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition());
                Prefs.putInt("background_position", 0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Hides the tab footer and shows the permission panel, whose button calls
     * requestStoragePermission.
     */
    public void showPermissionRequest() {
        binding.footerLayout.setVisibility(View.GONE);
        binding.headerBinding.permissionLayout.setVisibility(View.VISIBLE);
        binding.headerBinding.permissionText.setText(getResources().getString(StringIds.permissionMessage));
        binding.headerBinding.permissionButton.setOnClickListener(this::requestStoragePermission);
    }

    /**
     * Poster flow: this goes to BabyCropActivityTwo with a ratio from the photoView size, and does
     * nothing when that view is null or has zero size. Other flow: it goes to BabyCropActivity
     * with a screen-sized bitmap and the "fromStore" extra. The bitmap is stored in
     * AppConfig.cachedOverlayBitmap before the crop activity starts.
     */
    @Override
    public void onCollectedBackgroundPass(String assetPath) {
        if (isFromPoster) {
            int width = 0;
            int height = 0;
            if (CutOutFramesActivity.photoView != null) {
                width = ColorUtil.pxToDp(this, CutOutFramesActivity.photoView.getWidth());
                height = ColorUtil.pxToDp(this, CutOutFramesActivity.photoView.getHeight());
            }
            if (width > 0 && height > 0) {
                int gcd = BigInteger.valueOf(width).gcd(BigInteger.valueOf(height)).intValue();
                String aspectRatio = (width / gcd) + ":" + (height / gcd);
                Uri uri = Uri.fromFile(new File(assetPath));
                try {
                    // photoView is known to be non-null here, because width and height can be
                    // positive only when it was non-null.
                    AppConfig.cachedOverlayBitmap = UiUtils.loadScaledBitmap(this, uri, CutOutFramesActivity.photoView.getWidth(), CutOutFramesActivity.photoView.getHeight());
                    Intent cropIntent = new Intent(this, BabyCropActivityTwo.class);
                    cropIntent.putExtra("value", "image");
                    cropIntent.putExtra("ratio", aspectRatio);
                    startActivity(cropIntent);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        } else {
            // Null or empty paths are ignored.
            if (assetPath != null && !assetPath.equals("")) {
                Uri uri = Uri.fromFile(new File(assetPath));
                if (uri == null) return;
                try {
                    Log.e("SELECT_SIZE", "onCollectedBackgroundPass: ");
                    AppConfig.cachedOverlayBitmap = UiUtils.loadScaledBitmap(this, uri, screenWidth, screenHeight);
                    Intent cropIntent = new Intent(this, BabyCropActivity.class);
                    cropIntent.putExtra("value", "image");
                    cropIntent.putExtra("fromStore", true);
                    startActivity(cropIntent);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * The extra keys mirror BackgroundChooserActivity.readIntentExtras, and "BabyPhotoFrame"
     * carries the title.
     */
    @Override
    public void onFolderOpen(String folderPath, String title, int totalCount, String isPro) {
        Intent intent = new Intent(hostActivity, BackgroundChooserActivity.class);
        intent.putExtra("FOLDER_PATH", folderPath);
        intent.putExtra("BabyPhotoFrame", title);
        intent.putExtra("TOTAL_COUNT", totalCount);
        intent.putExtra("IS_PRO", isPro);
        intent.putExtra("IsFromPosterActivity", isFromPoster);
        startActivity(intent);
    }

    /**
     * Lets other code switch the pager to the store page (index 1).
     */
    public StoreTabListener storeTabListener = new StoreTabListener() {
        @Override
        public void onStoreTabRequested() {
            if (binding.viewPager != null) {
                binding.viewPager.setCurrentItem(1);
            }
        }
    };

    /**
     * For request 21 with RESULT_OK and data, the "finalPath" extra is returned to this screen's
     * caller as "finalBackgroundPath" and the screen finishes. For request 31 with RESULT_OK and
     * data, the returned folder extras reopen the folder. All other results fall through to super
     * only.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String imagePath = data.getStringExtra("finalPath");
                Intent intent = new Intent();
                intent.putExtra("finalBackgroundPath", imagePath);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else if (requestCode == 31 && resultCode == Activity.RESULT_OK && data != null) {
            String folderName = data.getStringExtra("BabyPhotoFrame");
            String folderPath = data.getStringExtra("FOLDER_PATH");
            int totalCount = data.getIntExtra("TOTAL_COUNT", 0);
            String isPro = data.getStringExtra("IS_PRO");
            onFolderOpen(folderPath, folderName, totalCount, isPro);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fragment back-stack entries are popped first; only with an empty stack does the interstitial
     * run, with finish as its callback.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            AdFacade.loadInterstitialAd(this, AdPlacements.interstitialBackOfBackgroundCollectionScreen, this::finish);
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * The purchase receiver registered here is paired with the unregister call in onDestroy. The
     * pager is not built here; onResume builds it after the permission check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(3);
        binding = TabScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        hostActivity = this;
        instance = this;
        UiUtils.registerPurchaseReceiver(this, this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        readIntentExtras();
        setupBannerAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UiUtils.unregisterPurchaseReceiver(this, this);
    }

    /**
     * Only request code 100 is handled. With permission granted, this calls setupPager directly,
     * which clears needsSetup so the following onResume does not build the pager a second time.
     */
    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i != 100) {
            return;
        }
        if (!PermissionUtils.hasMediaReadPermission(this)) {
            showPermissionRequest();
        } else {
            setupPager();
        }
    }

    /**
     * The permission check runs on every resume, so returning with permission granted, for example
     * from the settings dialog, builds the pager then.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AdFacade.isEnabled()) {
            binding.bodyLayout.setVisibility(View.GONE);
            binding.shimmerBinding.bannerAdView.setVisibility(View.GONE);
        } else {
            binding.bodyLayout.setVisibility(View.VISIBLE);
        }
        checkPermissionAndSetup();
    }
}
