/*
 * Supplies one text cell per QuestionBean.ClassBean entry in a grid. dataChange swaps in a new
 * list and triggers a redraw. getView then styles each cell by the entry's isShow flag: shown
 * entries get the first background with light text, and the rest get the second background with
 * dark text.
 */
package com.ralvotix.hk.app.ui.task.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.QuestionBean;

import java.util.ArrayList;
import java.util.List;

public class ClassGridAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty, so getCount returns 0 until the first dataChange call.
     */
    private List<QuestionBean.ClassBean> list=new ArrayList();
    public ClassGridAdapter(Context mContext) {
        this.mContext = mContext;
    }
    public  void  dataChange(List<QuestionBean.ClassBean> list){
        this.list=list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id only holds until the list is replaced.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated only when no recycled view is offered, and its TextView is cached
        // in the tag so later passes skip the lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.question_class_grid_item, parent, false);
            holder.titleTxt=convertView.findViewById(R.id.titleTxt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QuestionBean.ClassBean bean=list.get(position);
        // Both branches set the background and the text color, because a recycled cell may still
        // carry the other state's styling.
        if (bean.isShow()){
            holder.titleTxt.setBackground(mContext.getResources().getDrawable(R.drawable.question_bg_01));
            holder. titleTxt.setTextColor(Color.parseColor("#FFFFFF"));
        }else {
            holder.titleTxt.setBackground(mContext.getResources().getDrawable(R.drawable.question_bg_02));
            holder. titleTxt.setTextColor(Color.parseColor("#333333"));
        }
        holder. titleTxt.setText(bean.getTitle());
        return convertView;
    }
    private class ViewHolder {
        private TextView titleTxt=null;
    }
}
