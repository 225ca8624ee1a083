/*
 * Sets horizontal gaps for RecyclerView items. The item at adapter position 0 gets startSpace on
 * its left, the item at listSize-1 gets endSpace on its right, and every other side edge gets
 * space. Top and bottom offsets are left unchanged.
 */
package com.cynerix.android.view.productdetail;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration{
    private int space;
    /**
     * Fixed when the decoration is built, so the end gap goes to position listSize-1 even if the
     * adapter later holds more or fewer items.
     */
    private  int listSize ;
    private int startSpace;
    private int endSpace;
    public SpacesItemDecoration(int space, int listSize, int startSpace,int endSpace) {
        this.space = space;
        this.listSize =listSize;
        this.startSpace =startSpace;
        this.endSpace =endSpace;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //第一个Item

        if(parent.getChildAdapterPosition(view)==0){
            outRect.left= startSpace;
        }else {
            outRect.left= space;
        }
        // With listSize 1, the single item gets both startSpace and endSpace.
        if(parent.getChildAdapterPosition(view)==listSize-1){
            outRect.right= endSpace;
        }else {
            outRect.right= space;
        }

    }
}
