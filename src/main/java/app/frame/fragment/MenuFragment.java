/*
 * Builds a menu screen whose three buttons open the language screen, open the privacy policy in an
 * in-app web view, or share the app as plain text. onCreateView wires the buttons through
 * setupListeners. Every handler relies on the context saved in onAttach, which the fragment
 * lifecycle runs before onCreateView.
 */
package app.frame.fragment;

import app.resources.AppConfig;
import app.resources.StringIds;
import app.helper.Prefs;
import app.helper.UiUtils;
import binding.FragmentMenuBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import baby.photo.frame.baby.photo.editor.ui.activity.LanguageActivity;
import baby.photo.frame.baby.photo.editor.ui.activity.WebViewActivity;

public class MenuFragment extends Fragment {

    private FragmentMenuBinding binding;
    Context context;


    // Method to open the Language screen
    private void openLanguageScreen(View view) {
        Intent intent = new Intent(context, LanguageActivity.class);
        startActivity(intent);
    }

    // Method to open WebView Activity
    private void openWebPage(View view) {
        // The URL comes from saved preferences. While none is stored, the empty default makes the
        // button do nothing.
        String privacyPolicyUrl = Prefs.getString(AppConfig.privacyPolicyUrlKey, "");

        if (!privacyPolicyUrl.equals("")) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("URL", privacyPolicyUrl);
            startActivity(intent);
        }
    }

    // Method to share the app
    private void shareApp(View view) {
        // The share intent is built only when UiUtils.isClickAllowed() returns true; otherwise the
        // tap is silently dropped.
        if (UiUtils.isClickAllowed()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // Builds the text as start, middle and end with a space between each, and then a store
            // link made from this app's package name.
            String shareBody = getResources().getString(StringIds.shareTextStart) + " " +
                    getResources().getString(StringIds.shareTextMiddle) + " " + getResources().getString(StringIds.shareTextEnd) +
                    " https://play.google.com/store/apps/details?id=" + context.getPackageName();
            // With the texts Hi, try and this, EXTRA_TEXT reads "Hi try this", then a space, then
            // the link.
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(intent);
        }
    }

    private void setupListeners() {
        binding.languageButton.setOnClickListener(this::openLanguageScreen);
        binding.privacyPolicyButton.setOnClickListener(this::openWebPage);
        binding.shareButton.setOnClickListener(this::shareApp);
        binding.versionText.setText("5.3");
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = FragmentMenuBinding.inflate(getLayoutInflater());

        setupListeners();
        return binding.getRoot();
    }
}
