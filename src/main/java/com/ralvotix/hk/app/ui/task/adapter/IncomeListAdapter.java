/*
 * Shows income records as RecyclerView rows, each built from the income_list_item layout.
 * notifyRefresh replaces the held list with a first page, and notifyMore appends later pages to
 * it. Both redraw the whole list. Every row is a PrenticeHolder, which reads its record from the
 * adapter's list by position when bound.
 */
package com.ralvotix.hk.app.ui.task.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.IncomeBean;
import com.ralvotix.hk.app.listener.BaseRecyclerListener;

import java.util.ArrayList;
import java.util.List;

public class IncomeListAdapter extends RecyclerView.Adapter {

    private List<IncomeBean> list = new ArrayList<>();
    private BaseRecyclerListener.ItemClickListener listener;

    public void notifyRefresh(List<IncomeBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list notifyRefresh last supplied, so later pages follow the first one in
     * order.
     */
    public void notifyMore(List<IncomeBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public IncomeBean getData(int pos) {
        return list.get(pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.income_list_item,
                parent, false);
        return new PrenticeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates a PrenticeHolder.
        PrenticeHolder prenticeHolder = (PrenticeHolder) holder;
        prenticeHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setListener(BaseRecyclerListener.ItemClickListener listener) {
        this.listener = listener;
    }

    public class PrenticeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.hint)
        TextView hint;
        @BindView(R.id.addnum)
        TextView addnum;
        @BindView(R.id.time)
        TextView time;

        public PrenticeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * Reads the record at pos straight from the outer adapter's list, which requires
         * PrenticeHolder to be a non-static inner class.
         */
        public void setData(int pos) {
            IncomeBean bean=list.get(pos);
            name.setText(bean.getTitle());
            hint.setText(bean.getDetail());
            // The sign is read from the text itself: "+10" gets the first color, while "-5" or an
            // unsigned "10" gets the second.
            if(bean.getChangeNum().startsWith("+")){
                addnum.setTextColor(Color.parseColor("#8AB28F"));
            }else{
                addnum.setTextColor(Color.parseColor("#D0858C"));
            }
            addnum.setText(bean.getChangeNum());
            time.setText(bean.getCreateTime());
        }
    }
}
