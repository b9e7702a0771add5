/*
 * Turns raw touches on a RecyclerView into item tap and long-press callbacks.
 * onInterceptTouchEvent passes events over a child view to a GestureDetector. Its GestureListener
 * confirms taps in onSingleTapUp and handles long presses in onLongPress, and both reach the
 * current OnItemClickListener with the child's adapter position.
 */
package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public final GestureDetector gestureDetector;
    public OnItemClickListener listener;

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new GestureListener(recyclerView, this));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View view = rv.findChildViewUnder(e.getX(), e.getY());
        // The null check runs first, so touches over empty space never reach the detector. A true
        // return, which onSingleTapUp gives when a tap ends, fires onItemClick. Returning false
        // below leaves scrolling and child views to handle the touch as usual.
        if (view != null && gestureDetector.onTouchEvent(e)) {
            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1), which is passed on
            // unchanged.
            listener.onItemClick(view, rv.getChildAdapterPosition(view));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private final RecyclerView recyclerView;
        private final RecyclerItemClickListener owner;

        GestureListener(RecyclerView recyclerView, RecyclerItemClickListener owner) {
            this.recyclerView = recyclerView;
            this.owner = owner;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                // Reads owner.listener at call time, so replacing the owner's listener also
                // redirects long presses.
                owner.listener.onItemLongClick(view, recyclerView.getChildAdapterPosition(view));
            }
        }
    }
}
