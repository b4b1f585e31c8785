// Stand-in for com.sum.lib.rvadapter's RecyclerAdapter: a RecyclerView adapter whose rows are data holders.
package com.sum.lib.rvadapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter<T extends RecyclerDataHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<T> mHolders = new ArrayList<>();

    public void addDataHolder(T holder) {
        mHolders.add(holder);
        notifyItemInserted(mHolders.size() - 1);
    }

    public void addDataHolder(List<T> holders) {
        int start = mHolders.size();
        mHolders.addAll(holders);
        notifyItemRangeInserted(start, holders.size());
    }

    public void setDataHolders(List<T> holders) {
        if (holders != mHolders) {
            mHolders.clear();
            mHolders.addAll(holders);
        }
        notifyDataSetChanged();
    }

    /** The live list behind the adapter; callers change it and notify themselves. */
    public List<T> getDataHolders() {
        return mHolders;
    }

    public void removeDataHolder(int position) {
        mHolders.remove(position);
        notifyItemRemoved(position);
    }

    public void removeDataHolder(T holder) {
        int position = mHolders.indexOf(holder);
        if (position >= 0) {
            removeDataHolder(position);
        }
    }

    @Override
    public int getItemCount() {
        return mHolders.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mHolders.get(position).getItemViewLayoutId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (T holder : mHolders) {
            if (holder.getItemViewLayoutId() == viewType) {
                return holder.onCreateViewHolder(holder.onCreateView(parent.getContext(), parent), viewType);
            }
        }
        throw new IllegalStateException("no data holder for view type " + viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecyclerDataHolder<Object> holder = mHolders.get(position);
        holder.onBindViewHolder(position, viewHolder, holder.getData());
    }
}
