// Stand-in for com.sum.lib.rvadapter's RecyclerDataHolder: one row's data, layout and binding.
package com.sum.lib.rvadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclerDataHolder<T> {

    private T mData;

    public RecyclerDataHolder(T data) {
        mData = data;
    }

    /** The row's layout, which is also its view type. */
    protected abstract int getItemViewLayoutId();

    protected View onCreateView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(getItemViewLayoutId(), parent, false);
    }

    protected abstract RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType);

    protected abstract void onBindViewHolder(int position, RecyclerView.ViewHolder holder, T data);

    public T getData() {
        return mData;
    }

    public void updateData(T data) {
        mData = data;
    }
}
