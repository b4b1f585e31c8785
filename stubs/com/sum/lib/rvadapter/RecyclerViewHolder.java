// Stand-in for com.sum.lib.rvadapter's RecyclerViewHolder: a view holder that keeps its view's context.
package com.sum.lib.rvadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    protected Context mContext;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }
}
