/*
 * Backs the recommended-category grid with a list of names and one click listener that receives
 * the tapped row's position. Names come in through notifyChanged and add and leave through delete,
 * with the matching change announced to the RecyclerView.
 */
package com.ralvotix.hk.app.ui.manager;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.listener.BaseRecyclerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐适配器
 */

public class ClassfiyRecommendAdapter extends RecyclerView.Adapter {
    private List<String> dislikesList = new ArrayList<>();
    private BaseRecyclerListener.ItemClickListener mItemClickListener;

    /**
     * Keeps the caller's list itself, so add and delete change that same list object.
     */
    public void notifyChanged(List<String> dislikes) {
        this.dislikesList = dislikes;
        notifyDataSetChanged();
    }

    public void add(String name) {
        // Returned names go to the top, so the most recently removed category is shown first.
        dislikesList.add(0, name);
        notifyItemInserted(0);
    }

    public List<String> getList() {
        return dislikesList;
    }

    public void delete(int position) {
        dislikesList.remove(position);
        notifyItemRemoved(position);
    }

    public void setItemClickListener(BaseRecyclerListener.ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.classfiy_manager_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecommendViewHolder) holder).initData(position);
    }

    @Override
    public int getItemCount() {
        return dislikesList.size();
    }

    public class RecommendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_name_tv)
        TextView nameTv;

        RecommendViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void initData(final int position) {
            nameTv.setText(dislikesList.get(position));

            // The whole row is clickable, and the position is read when tapped, so it stays
            // correct after inserts shift rows.
            itemView.setOnClickListener(v -> {
                if (mItemClickListener != null)
                    mItemClickListener.OnItemClickListener(getLayoutPosition());
            });
        }
    }

}
