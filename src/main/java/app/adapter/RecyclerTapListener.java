/*
 * Turns single taps on RecyclerView children into OnItemClickListener calls by feeding intercepted
 * touch events to a GestureDetector, without ever taking over the touch stream.
 */
package app.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTapListener implements RecyclerView.OnItemTouchListener {
    private final OnItemClickListener listener;
    GestureDetector detector;

    class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerTapListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        detector = new GestureDetector(context, new SingleTapListener());
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // Because the condition short-circuits, the detector sees only events that land on a child
        // while a listener is set.
        if (child != null && this.listener != null && this.detector.onTouchEvent(motionEvent)) {
            this.listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // Returning false leaves scrolling and child clicks to the RecyclerView.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean status) {
    }
}
