/*
 * Backs the search-history RecyclerView with an in-memory list of SearchHistoryBean entries that
 * the owning screen keeps in step with its database. The screen replaces the whole list, prepends
 * new entries or removes them by position, and reads entries back by position; each change sends
 * the matching RecyclerView notification. Each row shows a keyword and a delete control, and their
 * clicks are forwarded, with the row's current position, to the two listeners set from outside.
 */
package com.ralvotix.hk.app.ui.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.SearchHistoryBean;
import com.ralvotix.hk.app.listener.BaseRecyclerListener;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter {

    private List<SearchHistoryBean> list = new ArrayList<>();
    private BaseRecyclerListener.ItemClickListener listener;
    private BaseRecyclerListener.ItemDeleteListener mDeleteListener;

    /**
     * Keeps the given list itself, not a copy, so later adds and removes here also change the
     * caller's list.
     */
    public void notifyChange(List<SearchHistoryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Inserts at index 0 so the newest entry is on top, matching a list loaded newest first.
     */
    public void addItem(SearchHistoryBean bean) {
        list.add(0, bean);
        notifyItemInserted(0);
    }

    /**
     * position must be in range or List.remove throws; the same index is then passed to
     * notifyItemRemoved so the row animates out.
     */
    public void deleteItem(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void deleteAll() {
        list.clear();
        notifyDataSetChanged();
    }

    public SearchHistoryBean getItem(int pos) {
        return list.get(pos);
    }

    public String getKeyword(int pos) {
        return getItem(pos).getKeyword();
    }

    /**
     * Both listeners must be set before any row is clicked, since the holder calls them without a
     * null check.
     */
    public void setListener(BaseRecyclerListener.ItemClickListener listener) {
        this.listener = listener;
    }

    public void setDeleteListener(BaseRecyclerListener.ItemDeleteListener deleteListener) {
        mDeleteListener = deleteListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((NormalHolder) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class NormalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_history_tv)
        TextView titleTv;
        @BindView(R.id.item_delete_tv)
        TextView deleteTv;

        public NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reads the entry at the position given at bind time, while the click handlers below look
         * up the position when the click happens and ignore clicks that arrive while the row has
         * no adapter position.
         */
        public void setData(int pos) {
            SearchHistoryBean bean = list.get(pos);
            titleTv.setText(bean.getKeyword());
            // Resolve the current position on click, since inserts and removals shift items without rebinding
            titleTv.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.OnItemClickListener(position);
                }
            });
            deleteTv.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mDeleteListener.OnItemDeleteListener(position);
                }
            });
        }
    }
}
