/*
 * Splits a gap between two columns, giving each item half the gap on the side that faces the other
 * column, chosen by whether its adapter position is even or odd.
 */
package com.tencent.karaokecar.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public ItemDecoration(int space) {
        // Integer halving: a space of 15 becomes 7, so the columns end up 14 px apart.
        this.space = space/2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.left = 0;
            outRect.right = space;
        } else {
            outRect.left = space;
            outRect.right = 0;
        }
    }
}
