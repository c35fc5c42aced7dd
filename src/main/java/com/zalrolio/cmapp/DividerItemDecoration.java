/*
 * Draws the theme's list divider between RecyclerView rows. The constructor reads the drawable
 * from android.R.attr.listDivider. getItemOffsets reserves the drawable's intrinsic height below
 * each item in vertical mode, or its intrinsic width to the right in horizontal mode, and onDraw
 * paints it into that space through drawVertical or drawHorizontal. setOrientation chooses which
 * branch runs in both methods.
 */
package com.zalrolio.cmapp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public class DividerItemDecoration
    extends RecyclerView.ItemDecoration {
/**
 * Single-attribute array, so the divider is at index 0 of the TypedArray obtained from it.
 */
private static final int[] ATTRS = {android.R.attr.listDivider};
private Drawable divider;
private int orientation;

public DividerItemDecoration(Context context, int orientation) {
    TypedArray attributes = context.obtainStyledAttributes(ATTRS);
    this.divider = attributes.getDrawable(0);
    // Recycles the TypedArray only after the drawable has been read from it.
    attributes.recycle();
    setOrientation(orientation);
}

// Draws the dividers
@Override
public void onDraw(Canvas canvas, RecyclerView parent) {
    Log.v("recyclerview - itemdecoration", "onDraw()");
    if (this.orientation == LinearLayoutManager.VERTICAL) {
        drawVertical(canvas, parent);
        return;
    }
    drawHorizontal(canvas, parent);
}

// Reserves room for the divider below or beside each item
@Override
public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
    if (this.orientation == LinearLayoutManager.VERTICAL) {
        // Example: a divider 2 px high adds 2 px under every row, and drawVertical fills that
        // band.
        outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
        return;
    }
    outRect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
}

public void drawHorizontal(Canvas canvas, RecyclerView parent) {
    // The divider spans the parent's full height inside its top and bottom padding.
    int top = parent.getPaddingTop();
    int bottom = parent.getHeight() - parent.getPaddingBottom();
    int childCount = parent.getChildCount();
    int index = 0;
    while (index < childCount) {
        View child = parent.getChildAt(index);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int right = child.getRight();
        int dividerSize = this.divider.getIntrinsicWidth();
        // Starts just past the child's right margin; e.g. right 300, margin 8 and width 2 give a
        // left edge of 308 and a right edge of 310.
        this.divider.setBounds(right + params.rightMargin, top, right + dividerSize + params.rightMargin, bottom);
        this.divider.draw(canvas);
        index += 1;
    }
}

public void drawVertical(Canvas canvas, RecyclerView parent) {
    // Every row's divider runs from the left padding to the width minus the right padding.
    int left = parent.getPaddingLeft();
    int width = parent.getWidth();
    int paddingRight = parent.getPaddingRight();
    // Only children that are currently laid out are visited, so rows off screen get no divider
    // drawn.
    int childCount = parent.getChildCount();
    int index = 0;
    while (index < childCount) {
        View child = parent.getChildAt(index);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int bottom = child.getBottom();
        int bottomMargin = params.bottomMargin;
        int dividerHeight = this.divider.getIntrinsicHeight();
        // Example: bottom 120, bottomMargin 4 and dividerHeight 2 give a band from y 124 to 126,
        // which is the space getItemOffsets reserved.
        this.divider.setBounds(left, bottom + bottomMargin, width - paddingRight, bottom + dividerHeight + params.bottomMargin);
        this.divider.draw(canvas);
        index += 1;
    }
}

public void setOrientation(int orientation) {
    // Rejects any value other than HORIZONTAL or VERTICAL, so onDraw and getItemOffsets only ever
    // see those two.
    if ((orientation != LinearLayoutManager.HORIZONTAL) && (orientation != LinearLayoutManager.VERTICAL)) {
        throw new IllegalArgumentException("invalid orientation");
    }
    this.orientation = orientation;
}
}
