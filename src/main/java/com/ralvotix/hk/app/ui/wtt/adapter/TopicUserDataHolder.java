/*
 * Binds a user card row with an avatar, name and tag, and a tap that opens that user's topic page.
 * Child views are looked up by id on every bind rather than cached in a holder.
 */
package com.ralvotix.hk.app.ui.wtt.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sum.lib.rvadapter.RecyclerDataHolder;
import com.sum.lib.rvadapter.RecyclerViewHolder;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.TopicUserBean;
import com.ralvotix.hk.app.ui.wtt.activity.SingleUserTopicActivity;
import com.ralvotix.hk.app.utils.ImageLoader;

public class TopicUserDataHolder extends RecyclerDataHolder<TopicUserBean> {

    public TopicUserDataHolder(TopicUserBean data) {
        super(data);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new RecyclerViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(int index, RecyclerView.ViewHolder holder, TopicUserBean data) {

        ImageView iv_user = holder.itemView.findViewById(R.id.iv_user);
        // A missing or empty URL skips the loader and sets the oval shape directly, so a recycled
        // row does not keep the previous user's avatar. The same shape serves as placeholder and
        // error image for a circular load.
        if (!TextUtils.isEmpty(data.getHeadUrl())) {
            new ImageLoader.Builder()
                    .into(iv_user)
                    .placeholder(R.drawable.shape_oval_dynamic_bg)
                    .error(R.drawable.shape_oval_dynamic_bg)
                    .setUrl(data.getHeadUrl())
                    .isCircle(true)
                    .load();
        } else {
            iv_user.setImageResource(R.drawable.shape_oval_dynamic_bg);
        }

        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(data.getUserName());
        ((TextView) holder.itemView.findViewById(R.id.tv_tag)).setText(data.getUserTag());

        // The listener is replaced on each bind, and the lambda captures this bind's data, so a
        // tap opens the user now shown.
        holder.itemView.setOnClickListener(v -> SingleUserTopicActivity.open(v.getContext(), data.getUserId(), data.getUserName(), data.getHeadUrl()));

    }


    @Override
    protected int getItemViewLayoutId() {
        return R.layout.topic_vh_item_dynamic_user;
    }

}
