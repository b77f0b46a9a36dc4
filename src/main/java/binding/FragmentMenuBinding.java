/*
 * Inflates fragment_menu and keeps its language, privacy policy, share and version views in final
 * fields, so the fragment never searches for them by id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.ViewFinder;

import baby.photo.frame.baby.photo.editor.R;

/**
 * The settings tab (layout fragment_menu): language, privacy policy and share rows, and the
 * version text.
 */
public final class FragmentMenuBinding {
    private final LinearLayout rootView;
    public final TextView languageButton;
    public final TextView privacyPolicyButton;
    public final TextView shareButton;
    public final TextView versionText;

    private FragmentMenuBinding(LinearLayout root) {
        rootView = root;
        languageButton = ViewFinder.find(root, R.id.menuLanguageButton);
        privacyPolicyButton = ViewFinder.find(root, R.id.menuPrivacyButton);
        shareButton = ViewFinder.find(root, R.id.menuShareButton);
        versionText = ViewFinder.find(root, R.id.menuVersionText);
    }

    public static FragmentMenuBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes get no parent params and nothing is
        // attached; the caller must add getRoot() to a container. The cast needs a LinearLayout
        // root.
        return new FragmentMenuBinding((LinearLayout) inflater.inflate(R.layout.fragment_menu, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
