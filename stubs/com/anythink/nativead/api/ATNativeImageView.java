// Stand-in for the AnyThink (TopOn) ad SDK, which no registry here serves. An image view for a
// native ad's pictures: a plain ImageView. No ad ever loads here, so setImage fetches nothing.
package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {

    public ATNativeImageView(Context context) {
        super(context);
    }

    public ATNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String url) {
    }
}
