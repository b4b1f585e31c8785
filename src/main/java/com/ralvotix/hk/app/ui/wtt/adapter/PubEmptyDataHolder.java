/*
 * Binds an empty-state row from the pub_empty_view layout. A non-empty string replaces the text of
 * pub_empty_text. An empty or null string leaves whatever text the layout or an earlier bind put
 * there.
 */
package com.ralvotix.hk.app.ui.wtt.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sum.lib.rvadapter.RecyclerDataHolder;
import com.sum.lib.rvadapter.RecyclerViewHolder;
import com.ralvotix.hk.app.R;

public class PubEmptyDataHolder extends RecyclerDataHolder<String> {

    /**
     * An empty string means the layout's default empty-state text is kept.
     */
    public PubEmptyDataHolder() {
        super("");
    }

    public PubEmptyDataHolder(String data) {
        super(data);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new RecyclerViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(int position, RecyclerView.ViewHolder holder, String data) {
        // Empty strings skip the lookup, so the view keeps its current text instead of being
        // blanked.
        if(!TextUtils.isEmpty(data)){
            ((TextView) holder.itemView.findViewById(R.id.pub_empty_text)).setText(data);
        }
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.pub_empty_view;
    }

}
