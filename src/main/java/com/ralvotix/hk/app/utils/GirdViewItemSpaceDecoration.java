/*
 * Adds spacing around RecyclerView items. With a single span, the gap goes after each item along
 * the scroll direction. In a multi-span grid, every item gets a bottom gap, and a left gap unless
 * it starts a row. getSpanCount treats any layout manager other than GridLayoutManager as one
 * span, so linear lists take the first path.
 */
package com.ralvotix.hk.app.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GirdViewItemSpaceDecoration extends RecyclerView.ItemDecoration{

    private int mSpace = 10;
    public GirdViewItemSpaceDecoration() {

    }
    public GirdViewItemSpaceDecoration(int space) {
        mSpace = space;
    }

    private int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return  spanCount == -1 ? 1 :spanCount;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childPos = parent.getChildAdapterPosition(view);
        int totalItemCount = parent.getAdapter().getItemCount();
        int spanCount = getSpanCount(parent);
        if (spanCount == 1) {
            int left = 0;
            int right = 0;
            int top = 0;
            int bottom = 0;
            if (parent.getLayoutManager().canScrollHorizontally()) {
                right = mSpace;
            } else {
                bottom = mSpace;
            }
            // The last item gets no gap, so the list ends flush with its container.
            if (childPos == totalItemCount -1) {
                left = 0;
                right =0;
                top = 0;
                bottom = 0;
            }
            outRect.set(left, top, right, bottom);
        } else {
            // The column comes from position modulo span count, so with 3 spans items 0 and 3 get
            // no left gap while items 4 and 5 get mSpace.
            int left = childPos % spanCount == 0 ? 0 : mSpace;
            outRect.set(left, 0, 0, mSpace);
        }
    }
}
