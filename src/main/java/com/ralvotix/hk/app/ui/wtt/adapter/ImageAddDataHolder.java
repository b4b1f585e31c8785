/*
 * Renders the tile used to add an image to an image list. The holder keeps the list only as its
 * data and never reads it. A tap on the tile goes to the callback with position -2 and a null
 * item, a value no real row can have.
 */
package com.ralvotix.hk.app.ui.wtt.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sum.lib.rvadapter.RecyclerDataHolder;
import com.sum.lib.rvadapter.RecyclerViewHolder;
import com.sum.lib.rvadapter.listener.RecycleViewCallBack;
import com.ralvotix.hk.app.R;

import java.util.ArrayList;

public class ImageAddDataHolder extends RecyclerDataHolder<ArrayList<String>> {

    private RecycleViewCallBack<String> callBack;

    public ImageAddDataHolder(ArrayList<String> data, RecycleViewCallBack<String> callBack) {
        super(data);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new RecyclerViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(int position, RecyclerView.ViewHolder holder, ArrayList<String> data) {
        holder.itemView.setOnClickListener(view -> {
            if (callBack != null) {
                // -2 is passed instead of the holder's own position, so receivers can tell this
                // tile from image rows whose positions are zero or above.
                callBack.onItemClick(-2, null);
            }
        });
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.vh_topic_add_img_default;
    }
}
