/*
 * Shows PrenticeBean rows in a RecyclerView, each with a name, a date and an action label whose
 * text, colour and background follow the bean's wake status. Callers replace the rows with
 * notifyRefresh or append a page with notifyMore, and each holder reads straight from that shared
 * list by position. A click on the action label passes the row position to the listener given to
 * setListener, so setListener must be called before any action label is clicked.
 */
package com.ralvotix.hk.app.ui.recruit.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.PrenticeBean;
import com.ralvotix.hk.app.listener.BaseRecyclerListener;

import java.util.ArrayList;
import java.util.List;

public class PrenticeAdapter extends RecyclerView.Adapter {
    private BaseRecyclerListener.ItemClickListener listener;

    private List<PrenticeBean> list = new ArrayList<>();

    /**
     * Keeps the caller's list object itself, so later notifyMore calls add into that same list.
     */
    public void notifyRefresh(List<PrenticeBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends and redraws everything; for example 10 rows plus a page of 3 gives 13.
     */
    public void notifyMore(List<PrenticeBean> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * postion must be in 0..size-1 or list.get throws.
     */
    public PrenticeBean getData(int postion){
        return list.get(postion);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PrenticeAdapter.PrenticeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.prentice_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which only creates PrenticeHolder, so this
        // cast holds.
        PrenticeAdapter.PrenticeHolder viewholder = (PrenticeAdapter.PrenticeHolder) holder;
        viewholder.setData(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setListener(BaseRecyclerListener.ItemClickListener mListener){
        this.listener = mListener;
    }

    /**
     * Declared as an inner class so that setData can read the adapter's list and listener.
     */
    public class PrenticeHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.user_name)
        TextView user_name;

        @BindView(R.id.time)
        TextView time;

        @BindView(R.id.do_thing)
        TextView do_thing;

        @BindView(R.id.ll_op)
        View ll_op;


        private PrenticeHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void setData(int posiont){
            PrenticeBean data = list.get(posiont);

            user_name.setText(data.getMeituUserName());
            // Shows only the first ten characters of createTime; a value shorter than ten
            // characters makes substring throw.
            time.setText(data.getCreateTime().substring(0,10));


            // opType 1 hides the action area; any other value shows it.
            if(data.opType == 1){
                ll_op.setVisibility(View.GONE);
            }else {
                ll_op.setVisibility(View.VISIBLE);
            }

            // Holders are recycled, so the grey colour is reset on every bind; only the "true"
            // branch overrides it, which keeps other rows from carrying the pink colour of an
            // earlier row.
            do_thing.setTextColor(Color.parseColor("#999999"));

            // getWakeStatus must not return null, since equals is called on it; any value other
            // than the three known ones gives an empty label.
            String awakenFlag = data.getWakeStatus();
            if(awakenFlag.equals("true")){
                do_thing.setText("提醒TA");
                do_thing.setTextColor(Color.parseColor("#DB0057"));
                do_thing.setBackgroundResource(R.drawable.todo_thing_btn_bg);
            }else if(awakenFlag.equals("false")){
                do_thing.setText("已唤醒");
                do_thing.setBackgroundResource(R.color.color_while);
            }else if(awakenFlag.equals("wakeup")){
                do_thing.setText("唤醒中");
                do_thing.setBackgroundResource(R.color.color_while);
            }else {
                do_thing.setText("");
                do_thing.setBackgroundResource(R.color.color_while);
            }


            // The lambda captures the position at bind time, and each bind replaces the previous
            // click listener.
            do_thing.setOnClickListener(view -> listener.OnItemClickListener(posiont));
        }
    }
}
