// Stand-in for the AnyThink (TopOn) ad SDK, which no registry here serves. A native ad's
// texts, image links and views.
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;

public interface ATNativeMaterial {
    String getTitle();

    String getDescriptionText();

    View getAdIconView();

    String getIconImageUrl();

    String getMainImageUrl();

    String getCallToActionText();

    View getAdMediaView(ViewGroup container);

    String getVideoUrl();

    String getAdChoiceIconUrl();

    String getAdFrom();

    View getAdLogoView();
}
