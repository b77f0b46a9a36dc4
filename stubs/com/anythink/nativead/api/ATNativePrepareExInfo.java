// Stand-in for the AnyThink (TopOn) ad SDK, which no registry here serves. Prepare info that
// also names the views whose click opens the ad's creative.
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

public class ATNativePrepareExInfo extends ATNativePrepareInfo {

    private List<View> creativeClickViewList;

    public void setCreativeClickViewList(List<View> creativeClickViewList) {
        this.creativeClickViewList = creativeClickViewList;
    }
}
