/*
 * Onboarding screen that shows a three-page intro in a ViewPager, with a native ad. When the
 * first-launch preference reads false, it goes straight to openMainAndFinish. Page selection
 * updates a progress bar and switches between the welcome views on page 0 and a shared title and
 * description pair, filled with page-specific strings, on pages 1 and 2. Next moves forward one
 * page; past the last page it loads an interstitial, and closing that calls openMainAndFinish.
 * That method opens a paywall or the home screen and clears the first-launch flag so that later
 * launches skip the intro.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import ads.AdFacade;
import ads.AdPlacements;

import app.helper.Prefs;
import app.helper.UiUtils;
import app.resources.AppConfig;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.ui.binding.WelcomeBinding;

import com.jaltanix.customadstimer.AppDataUtils;


import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class WelcomeActivity extends BaseActivity {
    private AppConfig appConfig;
    private WelcomeBinding binding;
    IntroPagerAdapter pagerAdapter;
    /**
     * Set in onCreate before the adapter is attached; getCount and instantiateItem read it, so the
     * adapter must not be used before then.
     */
    int[] pageLayouts;

    /**
     * Created with the activity but uses binding, so it only works after onCreate has set binding
     * and attached it to the pager.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener();

    public class IntroPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        private LayoutInflater inflater;

        public IntroPagerAdapter() { }

        @Override
        public int getCount() {
            return WelcomeActivity.this.pageLayouts.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) WelcomeActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without attaching and then added by hand. The returned view is the key that
            // isViewFromObject compares and destroyItem removes.
            View page = inflater.inflate(WelcomeActivity.this.pageLayouts[position], container, false);
            container.addView(page);
            return page;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int i) { }

        @Override
        public void onPageScrolled(int i, float v, int i1) { }

        @Override
        public void onPageSelected(int position) {
            // Progress runs 1 to 3 for positions 0 to 2; any other position changes nothing.
            if (position == 0) {
                binding.progressBar.setProgress(1);
                binding.welcomeHeading.setVisibility(View.VISIBLE);
                binding.welcomeImage.setVisibility(View.VISIBLE);
                binding.welcomeText.setVisibility(View.VISIBLE);
                binding.pageTitle.setVisibility(View.GONE);
                binding.pageDescription.setVisibility(View.GONE);
            } else if (position == 1) {
                binding.progressBar.setProgress(2);
                binding.welcomeHeading.setVisibility(View.GONE);
                binding.welcomeImage.setVisibility(View.GONE);
                binding.welcomeText.setVisibility(View.GONE);
                binding.pageTitle.setVisibility(View.VISIBLE);
                binding.pageDescription.setVisibility(View.VISIBLE);
                binding.pageTitle.setText(StringIds.introTitleTwo);
                binding.pageDescription.setText(StringIds.introDescriptionTwo);
            } else if (position == 2) {
                binding.progressBar.setProgress(3);
                binding.welcomeHeading.setVisibility(View.GONE);
                binding.welcomeImage.setVisibility(View.GONE);
                binding.welcomeText.setVisibility(View.GONE);
                binding.pageTitle.setVisibility(View.VISIBLE);
                binding.pageDescription.setVisibility(View.VISIBLE);
                binding.pageTitle.setText(StringIds.introTitleThree);
                binding.pageDescription.setText(StringIds.introDescriptionThree);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also finishes the activities below this one in the task that share its
        // affinity, so Back leaves the app instead of returning to an earlier screen.
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = WelcomeBinding.inflate(getLayoutInflater());
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        appConfig = AppConfig.getInstance();
        // A false preference means the intro has already been completed, so openMainAndFinish runs
        // at once.
        boolean firstTime = UiUtils.getBooleanPreference(this, appConfig.getFirstLaunchKey());
        if (!firstTime) {
            openMainAndFinish();
            finish();
        }
        setContentView(binding.getRoot());

        // The shimmer view is passed in as a loading placeholder while the native ad is requested.
        AdFacade.loadNativeAd(WelcomeActivity.this,
                binding.nativeAdContainer,
                binding.shimmerLayout.shimmerView,
                AdPlacements.nativeWelcomeScreen,
                ViewIds.nativeAdLayout, null);

        // The order of this array sets the page order and the page count of three used by
        // onNextClicked.
        pageLayouts = new int[]{ViewIds.introPageOne, ViewIds.introPageTwo, ViewIds.introPageThree};
        pagerAdapter = new IntroPagerAdapter();
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        binding.pageIndicator.setViewPager(binding.viewPager);

        binding.nextButton.setOnClickListener(v -> onNextClicked(v));
    }

    /**
     * On page 1, nextPage is 2, which is less than 3, so the pager advances. On page 2, nextPage
     * is 3, so the interstitial loads instead and the next screen opens only when it is closed.
     */
    private void onNextClicked(View v) {
        int nextPage = nextPageIndex(1);
        if (nextPage < pageLayouts.length) {
            binding.viewPager.setCurrentItem(nextPage);
        } else {
            AdFacade.loadInterstitialAd(WelcomeActivity.this, AdPlacements.interstitialSkipAndNextOnBoardingActivity, new AppDataUtils.InterstitialCallback() {
                @Override
                public void onClosed() {
                    openMainAndFinish();
                }
            });
        }
    }

    /**
     * Returns the current page plus offset; the result can point past the last page, and callers
     * check it against pageLayouts.length.
     */
    int nextPageIndex(int offset) {
        return binding.viewPager.getCurrentItem() + offset;
    }

    void openMainAndFinish() {
        // For a non-premium user whose count is below the limit (default 5), the count is
        // incremented and the paywall that the stored flag names opens instead. For
        // example, counts 0 to 4 take this branch and count 5 starts MainHomeActivity. Premium
        // users always take the else branch.
        if (!AdFacade.isEnabled() &&
                Prefs.getInt(AppConfig.initCountKey, 0) < Prefs.getInt(AppConfig.premiumScreenShowCountKey, 5)) {
            // The counter is raised before the paywall starts, so each pass through the intro uses
            // up one of the allowed paywall showings.
            Prefs.putInt(AppConfig.initCountKey,
                    Prefs.getInt(AppConfig.initCountKey, 0) + 1);
            // The KEY_IS_FROM_INTRO_SCREEN extra tells the paywall screen that it was opened from
            // the intro.
            startActivity(new Intent(this, Prefs.getBoolean("show_weekly_plan_premium_screen", false) ? WeeklyPremiumActivity.class : InAppPurchaseActivity.class).putExtra("KEY_IS_FROM_INTRO_SCREEN", true));
        } else {
            startActivity(new Intent(this, MainHomeActivity.class));
        }

        // The first-launch flag is cleared on both branches, so the intro is not shown again
        // whichever screen opens.
        UiUtils.savePreference(this, appConfig.getFirstLaunchKey(), false);
        finish();
    }
}
