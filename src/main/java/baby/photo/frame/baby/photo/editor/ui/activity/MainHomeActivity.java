/*
 * Hosts the three-tab home screen, where the home, feature and profile fragments swap in one
 * container and each tab sets its own title and PRO view visibility. onCreate calls loadStickers
 * when online, starts ads for splash launches, records screen size, copies assets and loads fonts
 * when storage permission exists. It then adds the tabs and a back handler that always shows an
 * exit dialog. The tab listener is registered in setupScreen before addTabItems adds the tabs, so
 * adding the first tab selects it and shows the home fragment.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import ads.AdFacade;
import ads.AdPlacements;

import app.frame.fragment.ImagePickerFragment;
import app.frame.fragment.MainMenuFragment;
import app.frame.fragment.MenuFragment;
import app.helper.Prefs;
import app.helper.UiUtils;
import network.NetworkReceiver;
import app.resources.AppConfig;
import app.resources.DrawableResIds;
import app.resources.MiscResIds;
import app.resources.PermissionUtils;
import app.resources.ResourceIds;
import app.resources.StoragePaths;
import app.resources.StringIds;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.ui.binding.TabbedHeaderBinding;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;


public class MainHomeActivity extends BaseActivity {
    /**
     * Set from the IS_FROM_SPLASH extra; only a true value starts the splash app-open ads.
     */
    boolean isFromSplash = false;
    private TabbedHeaderBinding binding;
    public static List tabFragmentList;
    public static ArrayList tabTitleList;
    /**
     * Each fragment instance is created once with the activity and reused on every tab switch.
     */
    public MainMenuFragment homeFragment = new MainMenuFragment();
    public ImagePickerFragment featureFragment = new ImagePickerFragment();
    public MenuFragment profileFragment = new MenuFragment();

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        binding = TabbedHeaderBinding.inflate(getLayoutInflater());
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(binding.getRootLayout());
        if (NetworkReceiver.isConnected()) {
            loadStickers();
        }
        if (getIntent().getExtras() != null && getIntent().hasExtra("IS_FROM_SPLASH")) {
            boolean z = getIntent().getExtras().getBoolean("IS_FROM_SPLASH", false);
            this.isFromSplash = z;
            if (z) {
                AdFacade.initAds(this, AdPlacements.appOpenSplash);
            }
        }
        setupScreen();
        addTabItems();
        registerBackHandler();
    }

    private void setupScreen() {
        android.util.DisplayMetrics displayMetrics = new android.util.DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The screen width goes to sampleSizeMax and the height less 104 dp to sampleSizeMin, both
        // shared through static AppConfig fields.
        AppConfig.sampleSizeMax = displayMetrics.widthPixels;
        AppConfig.sampleSizeMin = displayMetrics.heightPixels - UiUtils.dpToPx(this, 104);
        // Without storage permission this launch skips both the asset copy and the font loading.
        if (PermissionUtils.hasStoragePermission(this)) {
            new BaseActivity.CopyAssetsTask().execute("");
            loadFontsFromStorage();
        }
        saveDownloadPath();
        if (getIntent().getExtras() != null && getIntent().hasExtra("IS_FROM_SPLASH")) {
            boolean z = getIntent().getExtras().getBoolean("IS_FROM_SPLASH", false);
            this.isFromSplash = z;
            if (z) {
                AdFacade.initAds(this, AdPlacements.appOpenSplash);
            }
        }
        // Must run before addTabItems, so that the listener sees the automatic selection of the
        // first tab.
        setupTabs();
    }

    private void saveDownloadPath() {
        File dir = new File(StoragePaths.borderDirPath);
        // Stores the border directory path under the AppConfig.borderPath key.
        Prefs.putString(AppConfig.borderPath, dir.getPath());
    }

    private void registerBackHandler() {
        // Enabled from creation, so every back press opens the exit dialog instead of closing the
        // screen.
        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showExitDialog();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    private void setupTabs() {
        binding.tabBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The unselected icon takes the unselected color; the newly selected one is
                // retinted at the end of onTabSelected.
                tab.getIcon().setTint(ContextCompat.getColor(MainHomeActivity.this, MiscResIds.unselectedTabColor));

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions follow the icon order in addTabItems: 0 home, 1 feature, 2 profile;
                // the PRO view shows only on home.
                switch (tab.getPosition()) {
                    case 0:
                        showFragment(homeFragment);
                        setToolbarTitle(StringIds.homeTitle);
                        binding.animationView.setVisibility(android.view.View.VISIBLE);
                        break;
                    case 1:
                        showFragment(featureFragment);
                        setToolbarTitle(StringIds.featureTitle);
                        binding.animationView.setVisibility(android.view.View.GONE);
                        break;
                    case 2:
                        showFragment(profileFragment);
                        setToolbarTitle(StringIds.profileTitle);
                        binding.animationView.setVisibility(android.view.View.GONE);
                        break;
                }
                tab.getIcon().setTint(ContextCompat.getColor(MainHomeActivity.this, MiscResIds.selectedTabColor));

            }

        });
        // The PRO tap opens the paywall that the stored flag names, not as part of the start.
        binding.animationView.setOnClickListener(this::onSplashFlagDismissed);
    }
    private void setToolbarTitle(int stringId) {
        String title = getString(stringId);
        binding.titleLabel.setText(title);
    }

    private void addTabItems() {
        int[] iconIds = new int[]{DrawableResIds.homeTabIcon, DrawableResIds.featureTabIcon, DrawableResIds.profileTabIcon};
        // The bound of 3 matches the three icons and the three cases in onTabSelected.
        for (int i = 0; i < 3; i++) {
            int iconResId = iconIds[i];
            TabLayout.Tab tab = binding.tabBar.newTab();
            Drawable tabIcon = ContextCompat.getDrawable(this, iconResId);
            tab.setIcon(tabIcon);
            binding.tabBar.addTab(tab);
        }
    }

    private void showFragment(Fragment fragment) {
        // Replace removes whatever fragment the container holds, so one tab's fragment is attached
        // at a time.
        getSupportFragmentManager().beginTransaction().replace(ResourceIds.fragmentContainer, fragment).commit();
    }

    public void showExitDialog() {
        // Skips the dialog while the activity is finishing, since it would attach to a closing
        // window.
        if (isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(this, StyleIds.exitDialogTheme);
        dialog.setContentView(ViewIds.exitDialogLayout);
        // Not cancelable, so only its two buttons close it.
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = StyleIds.exitDialogAnimation;
        Button noButton = dialog.findViewById(ResourceIds.exitConfirmButton);
        Button yesButton = dialog.findViewById(ResourceIds.exitCancelButton);
        UiUtils.attachTouchAnimation(this, noButton);
        UiUtils.attachTouchAnimation(this, yesButton);
        // The button found by exitConfirmButton finishes every activity in the task; the other one
        // only dismisses the dialog.
        noButton.setOnClickListener(v -> onExitConfirmed(dialog, v));
        yesButton.setOnClickListener(v -> onExitCancelled(dialog, v));
        dialog.show();
    }

    private void onExitConfirmed(Dialog dialog, View v) {
        dialog.dismiss();
        finishAffinity();
    }

    private static void onExitCancelled(Dialog dialog, View v) {
        dialog.dismiss();
    }
    private void onSplashFlagDismissed(View v) {
        // Passes IS_FROM_SPLASH false, marking a paywall launch from this screen rather than from
        // the splash.
        startActivity(new android.content.Intent(this, Prefs.getBoolean("show_weekly_plan_premium_screen", false) ? WeeklyPremiumActivity.class : InAppPurchaseActivity.class).putExtra("IS_FROM_SPLASH", false));
    }
}
