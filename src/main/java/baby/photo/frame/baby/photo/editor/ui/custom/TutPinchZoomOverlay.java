/*
 * A one-time tutorial overlay for pinch zoom. show() checks a stored flag and either dismisses at
 * once or makes the overlay visible. When it is shown, two hint images start moving back and forth
 * in opposite directions after a 300 ms delay. Tapping anywhere on the overlay dismisses it and
 * stores the flag, so later show() calls keep it hidden. hide() only hides the overlay and stores
 * nothing.
 */
package baby.photo.frame.baby.photo.editor.ui.custom;

import app.resources.ResourceIds;
import app.resources.ViewIds;

import app.helper.Prefs;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class TutPinchZoomOverlay extends LinearLayout {

    private ImageView leftHintView, rightHintView;

    private void initViews() {
        View.inflate(getContext(), ViewIds.tutPinchZoomOverlay, this);

        leftHintView = (ImageView) findViewById(ResourceIds.leftHintView);
        rightHintView = (ImageView) findViewById(ResourceIds.rightHintView);

        setOnClickListener(new OverlayClickListener());
    }

    private void scheduleHintAnimation() {
        new Handler().postDelayed(new HintAnimationRunnable(), 300);
    }

    class OverlayClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    }

    class HintAnimationRunnable implements Runnable {
        @Override
        public void run() {
            animateHint(leftHintView, true);
            animateHint(rightHintView, false);
        }
    }

    /**
     * Each hint slides away from its place by a tenth of the screen width horizontally and an
     * eighth vertically, then reverses, repeating forever at 500 ms per leg. On a 1080 px screen
     * the first hint moves (+108, -135) and the second moves (-108, +135), so the two mirror each
     * other.
     */
    private void animateHint(View hint, boolean hideInQuadrant) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        float quarterWidth = screenWidth / 10;
        int eighthWidth = screenWidth / 8;

        float translateX;
        int translateY;

        if (hideInQuadrant) {
            translateX = quarterWidth;
            translateY = -eighthWidth;
        } else {
            translateX = -quarterWidth;
            translateY = eighthWidth;
        }

        Animation translateAnim = new TranslateAnimation(
                0,
                translateX,
                0,
                translateY
        );

        translateAnim.setRepeatMode(Animation.REVERSE);
        translateAnim.setRepeatCount(Animation.INFINITE);

        translateAnim.setDuration(500);
        hint.startAnimation(translateAnim);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void dismiss() {
        setVisibility(View.GONE);
        Prefs.putBoolean("TUT_ZOOM_DONE", true);
    }

    public void show() {
        // Once the flag is true, show() goes through dismiss(), so the overlay is hidden and the
        // flag is written again.
        if (Prefs.getBoolean("TUT_ZOOM_DONE", false)) {
            dismiss();
        } else {
            setVisibility(View.VISIBLE);
            scheduleHintAnimation();
        }
    }

    public TutPinchZoomOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

}
