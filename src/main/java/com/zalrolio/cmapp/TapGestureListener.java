/*
 * Makes GestureDetector.onTouchEvent return true for the up event of a single tap, which
 * RecyclerTouchListener uses as its click signal; every other callback keeps the default false.
 */
package com.zalrolio.cmapp;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    final RecyclerTouchListener outer;

    TapGestureListener(RecyclerTouchListener outer) {
        this.outer = outer;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
