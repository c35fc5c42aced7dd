/*
 * Callback that RecyclerTouchListener calls with the tapped row view and that row's adapter
 * position.
 */
package com.zalrolio.cmapp;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(View childView, int position);
}
