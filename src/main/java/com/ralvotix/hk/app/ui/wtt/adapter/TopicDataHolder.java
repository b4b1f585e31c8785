/*
 * Builds each topic row as a DynamicView created in code, with no inflation. On bind it records
 * the row's position in the TopicBean and then hands the bean to that view.
 */
package com.ralvotix.hk.app.ui.wtt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sum.lib.rvadapter.RecyclerDataHolder;
import com.sum.lib.rvadapter.RecyclerViewHolder;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.TopicBean;
import com.ralvotix.hk.app.ui.wtt.bar.DynamicView;

public class TopicDataHolder extends RecyclerDataHolder<TopicBean> {


    public TopicDataHolder(TopicBean data) {
        super(data);
    }

    @Override
    protected View onCreateView(Context context, ViewGroup parent) {
        DynamicView dynamicView = new DynamicView(context);
        // RecyclerView.LayoutParams lets the recycler accept the view as a child, at full width
        // with height wrapping its content.
        dynamicView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return dynamicView;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new RecyclerViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(int index, RecyclerView.ViewHolder holder, TopicBean data) {
        DynamicView dynamicView = (DynamicView) holder.itemView;
        // The position is written before setData and again on every bind, because a bean's
        // position changes as items are inserted or removed.
        data.mIndex= index;
        dynamicView.setData(data);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.topic_vh_item_dynamic;
    }


}
