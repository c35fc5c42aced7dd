package com.zalrolio.cmapp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.cf;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTouchListener implements cf {

    private OnItemClickListener listener;
    GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new TapGestureListener(this));
    }

    @Override
    public boolean a(RecyclerView rv, MotionEvent e) {
        View view = rv.a(e.getX(), e.getY());

        if (view != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(view, rv.c(view));
        }

        return false;
    }

    @Override
    public void b(RecyclerView rv, MotionEvent e) {
    }
}
