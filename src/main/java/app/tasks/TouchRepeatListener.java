/*
 * On press, clicks the listener at once and schedules repeatClick on a main-thread handler.
 * repeatClick reposts itself before each click, and release or cancel removes it. touchedView
 * carries the pressed view to the delayed clicks.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Clicks once on press, then again after initialDelay ms and every interval ms while the finger
 * stays down. The guide view is shown on press.
 */
public class TouchRepeatListener implements View.OnTouchListener {
    /**
     * The main looper keeps every click on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int initialDelay;
    private final int interval;
    private final View guideView;
    private final View.OnClickListener clickListener;
    private View touchedView;

    private final Runnable repeatClick = new Runnable() {
        @Override
        public void run() {
            // Reposting before the click measures each interval from the start of the previous
            // click. With initialDelay 400 and interval 100, clicks fall at 0, 400, 500 and 600
            // ms.
            handler.postDelayed(this, interval);
            clickListener.onClick(touchedView);
        }
    };

    public TouchRepeatListener(int initialDelay, int interval, View guideView, View.OnClickListener clickListener) {
        this.initialDelay = initialDelay;
        this.interval = interval;
        this.guideView = guideView;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Clears a repeat left over from an earlier press, so two repeats never run at
                // once.
                handler.removeCallbacks(repeatClick);
                touchedView = view;
                view.setPressed(true);
                guideView.setVisibility(View.VISIBLE);
                clickListener.onClick(view);
                handler.postDelayed(repeatClick, initialDelay);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeatClick);
                view.setPressed(false);
                touchedView = null;
                return true;
            default:
                return false;
        }
    }
}
