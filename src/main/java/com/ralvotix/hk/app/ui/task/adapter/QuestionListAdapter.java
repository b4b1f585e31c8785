/*
 * Renders QuestionBean.ListBean entries as expandable rows, each with an optional section header,
 * a title with an arrow, and a body. isTop decides whether the header block appears above the row.
 * isShow decides whether the body is expanded and whether an up or down arrow sits at the right
 * end of the title. dataChange replaces the whole list and redraws it.
 */
package com.ralvotix.hk.app.ui.task.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.QuestionBean;

import java.util.ArrayList;
import java.util.List;

public class QuestionListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Empty until dataChange is called, so the list shows no rows at first.
     */
    private List<QuestionBean.ListBean> list=new ArrayList();
    public QuestionListAdapter(Context mContext) {
        this.mContext = mContext;
    }
    public  void  dataChange(List<QuestionBean.ListBean> list){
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
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // All five child views are looked up once per inflated row and kept in the tag for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.question_list_view_item, parent, false);
            holder.ll_class=convertView.findViewById(R.id.ll_class);
            holder.ll_contenTxt=convertView.findViewById(R.id.ll_contenTxt);
            holder.txt_class=convertView.findViewById(R.id.txt_class);
            holder.titleTxt=convertView.findViewById(R.id.titleTxt);
            holder.contenTxt=convertView.findViewById(R.id.contenTxt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QuestionBean.ListBean bean=list.get(position);
        // Visibility is set in both branches because a recycled row keeps the state of whatever
        // entry it showed last.
        if (bean.isTop()){
            holder.ll_class.setVisibility(View.VISIBLE);
        }else {
            holder.ll_class.setVisibility(View.GONE);
        }
        if (bean.isShow()){
            Drawable arrow = mContext.getDrawable(R.drawable.jt_up);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the arrow is
            // first sized to its own minimum width and height.
            arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
            holder.titleTxt.setCompoundDrawables(null,null,arrow,null);
            holder.ll_contenTxt.setVisibility(View.VISIBLE);
        }else {
            Drawable arrow = mContext.getDrawable(R.drawable.jt_down);
            arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
            holder.titleTxt.setCompoundDrawables(null,null,arrow,null);
            holder.ll_contenTxt.setVisibility(View.GONE);
        }
        // The header shows the entry's title, the row title shows getLittleTitle, and the body
        // shows getText.
        holder. txt_class.setText(bean.getTitle());
        holder. titleTxt.setText(bean.getLittleTitle());
        holder. contenTxt.setText(bean.getText());
        return convertView;
    }
    private class ViewHolder {
        private LinearLayout ll_contenTxt=null;
        private LinearLayout ll_class=null;
        private TextView txt_class=null;
        private TextView  titleTxt=null;
        private TextView contenTxt=null;
    }



}
