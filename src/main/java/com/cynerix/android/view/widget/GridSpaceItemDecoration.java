package com.cynerix.android.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spreads column spacing evenly across a grid, giving every item the same total horizontal inset;
 * the constructor takes the grid's (non-zero) span count and its row and column spacing.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    //列数
    private int mSpanCount;
    //行间距
    private int mRowSpacing;
    //列间距
    private int mColumnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.mSpanCount = spanCount;
        this.mRowSpacing = rowSpacing;
        this.mColumnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //获取view的位置，相当于第几个item
        int position = parent.getChildAdapterPosition(view);
        // A removed item reports position -1 here, giving a negative column.
        int column = position % mSpanCount;
        //设置左右边距
        outRect.left = column * mColumnSpacing / mSpanCount;
        // Example with 3 columns and spacing 30: column 0 gets left 0, right 20; column 1 gets 10
        // and 10; column 2 gets 20 and 0.
        outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount;

        if (position >= mSpanCount) { //第一行不设置上间距
            outRect.top = mRowSpacing;
        }
    }
}
