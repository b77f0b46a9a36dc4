/*
 * Lets the user pick an app language from a list, then saves the choice and moves on. onCreate
 * fills the list from DataGenerator and restores the last pick from the "Selection" preference
 * into the static selectedLanguageIndex, which each adapter tap overwrites. Continue saves at once
 * or after an interstitial, maps the index to a language code and applies it through LocaleHelper.
 * It then marks the language step done and opens WelcomeActivity or MainHomeActivity.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import ads.AdFacade;
import ads.AdPlacements;

import app.helper.Prefs;
import app.helper.UiUtils;
import app.resources.AppConfig;
import app.resources.ViewIds;
import app.ui.adapter.OptionAdapter;
import app.ui.binding.ListScreenBinding3;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import baby.photo.frame.baby.photo.editor.Model.DataGenerator;
import baby.photo.frame.baby.photo.editor.Model.OptionTool;

import java.util.List;

import prefs.LocaleHelper;

public class LanguageActivity extends BaseActivity {
    private ListScreenBinding3 binding;
    public static int selectedLanguageIndex;
    LinearLayoutManager layoutManager;
    OptionAdapter languageAdapter;

    private static void setSelectedLanguageIndex(int position) {
        selectedLanguageIndex = position;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ListScreenBinding3.inflate(getLayoutInflater());
        setContentView(binding.getRootLayout());
        // Only a launch from the loading screen carries IS_FROM_SPLASH; ads then start here if
        // AdFacade is not enabled and the splash app-open placement equals "Google".
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("IS_FROM_SPLASH", false)) {
            if (!AdFacade.isEnabled() && AdPlacements.appOpenSplash.equals("Google")) {
                AdFacade.initAds(this, AdPlacements.appOpenSplash);
            }
        }
        List<OptionTool> optionsList = DataGenerator.getLanguagesOption(this);
        LocaleHelper.applyCurrentLocale(this);
        AdFacade.loadNativeAd(this,binding.contentRow,binding.footerBinding.shimmerView, AdPlacements.nativeLanguageActivity, ViewIds.nativeAdLayout,null);
        // If the user taps nothing, continue saves this restored index, which is 0 by default.
        selectedLanguageIndex = Prefs.getInt("Selection", 0);
        // Orientation 1 is LinearLayoutManager.VERTICAL, so the list is vertical and not reversed.
        layoutManager = new LinearLayoutManager(this, 1, false);
        binding.listView.setItemAnimator(new DefaultItemAnimator());
        binding.listView.setLayoutManager(layoutManager);
        OptionAdapter languageAdapter = new OptionAdapter(getApplicationContext(), optionsList);
        this.languageAdapter = languageAdapter;
        binding.listView.setAdapter(languageAdapter);
        languageAdapter.setOnItemSelectedListener(position -> setSelectedLanguageIndex(position));
        binding.badgeIcon.setOnClickListener(this::onContinueClicked);
    }

    private void onContinueClicked(android.view.View v) {
        // With AdFacade enabled the choice is saved at once; otherwise saving runs in the
        // interstitial's completion callback.
        if (AdFacade.isEnabled()) {
            saveSelectedLanguage();
        } else {
            AdFacade.loadInterstitialAd(LanguageActivity.this, AdPlacements.interstitialLanguageDoneClick, () -> onContinueAfterAd());
        }
    }

    private void onContinueAfterAd() {
        saveSelectedLanguage();
    }

    /**
     * Stores the index before mapping it. The chain turns positions into codes: index 6 gives "hi"
     * and 19 gives "vi". Any index outside 0 to 19 returns early, so the screen stays open with no
     * locale change.
     */
    private void saveSelectedLanguage() {
        if (languageAdapter != null) {
            String lang;
            Prefs.putInt("Selection", selectedLanguageIndex);
            if (selectedLanguageIndex == 0) {
                lang = "en";
            } else if (selectedLanguageIndex == 1) {
                lang = "af";
            } else if (selectedLanguageIndex == 2) {
                lang = "zh";
            } else if (selectedLanguageIndex == 3) {
                lang = "de";
            } else if (selectedLanguageIndex == 4) {
                lang = "es";
            } else if (selectedLanguageIndex == 5) {
                lang = "fr";
            } else if (selectedLanguageIndex == 6) {
                lang = "hi";
            } else if (selectedLanguageIndex == 7) {
                lang = "in";
            } else if (selectedLanguageIndex == 8) {
                lang = "it";
            } else if (selectedLanguageIndex == 9) {
                lang = "ja";
            } else if (selectedLanguageIndex == 10) {
                lang = "ko";
            } else if (selectedLanguageIndex == 11) {
                lang = "ms";
            } else if (selectedLanguageIndex == 12) {
                lang = "nl";
            } else if (selectedLanguageIndex == 13) {
                lang = "pt";
            } else if (selectedLanguageIndex == 14) {
                lang = "ro";
            } else if (selectedLanguageIndex == 15) {
                lang = "ru";
            } else if (selectedLanguageIndex == 16) {
                lang = "sv";
            } else if (selectedLanguageIndex == 17) {
                lang = "th";
            } else if (selectedLanguageIndex == 18) {
                lang = "tr";
            } else {
                if (selectedLanguageIndex != 19) {
                    return;
                }
                lang = "vi";
            }
            applyLanguageAndNavigate(lang);
        }
    }

    /**
     * Sets the locale and raises the flag keyed by AppConfig.emptyString, which the loading screen
     * checks to skip this screen. It then finishes, so back cannot return here.
     */
    private void applyLanguageAndNavigate(String lang) {
        LocaleHelper.setLocale(this, lang);
        Prefs.putBoolean(AppConfig.emptyString, true);
        // A set first-launch preference opens WelcomeActivity; an unset one opens
        // MainHomeActivity.
        startActivity(UiUtils.getBooleanPreference(this, AppConfig.getInstance().getFirstLaunchKey())
                ? new android.content.Intent(this, WelcomeActivity.class)
                : new android.content.Intent(this, MainHomeActivity.class));
        finish();
    }
}
