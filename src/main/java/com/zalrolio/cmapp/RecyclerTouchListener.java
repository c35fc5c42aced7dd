/*
 * Turns single taps on RecyclerView rows into OnItemClickListener calls. Every intercepted event
 * goes through a GestureDetector whose TapGestureListener returns true only for the single-tap-up
 * event, so the callback fires once for each tap on a row.
 */
package com.zalrolio.cmapp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    private OnItemClickListener listener;
    GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new TapGestureListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Touches between rows or outside any child find no view and are ignored.
        View view = rv.findChildViewUnder(e.getX(), e.getY());

        if (view != null && listener != null && gestureDetector.onTouchEvent(e)) {
            // The position passed on indexes MainActivity.apps in the listeners.
            listener.onItemClick(view, rv.getChildPosition(view));
        }

        // Returning false leaves the stream with the RecyclerView, so scrolling still works and
        // onTouchEvent here is never called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
