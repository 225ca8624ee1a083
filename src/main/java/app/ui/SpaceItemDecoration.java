/*
 * Adds horizontal gaps around RecyclerView items: adapter position 0 gets firstItemLeft on its
 * left, position spanCount-1 gets lastItemRight on its right, and every other left or right side
 * gets spacing.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;

    private int firstItemLeft;
    private int lastItemRight;


    public SpaceItemDecoration(int spacing,int spanCount,int firstItemLeft,int lastItemRight){
        this.spacing=spacing;
        this.spanCount=spanCount;
        this.firstItemLeft=firstItemLeft;
        this.lastItemRight=lastItemRight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(parent.getChildAdapterPosition(view)==0){
            outRect.left=firstItemLeft;
        }else {
            outRect.left=spacing;
        }
        // With spanCount 4 only position 3 gets lastItemRight; with spanCount 1, position 0 takes
        // both edge values.
        if(parent.getChildAdapterPosition(view)==spanCount-1){
            outRect.right=lastItemRight;
        }else {
            outRect.right=spacing;
        }
    }
}
