/*
 * Shows a user's activity feed in a RecyclerView, one row per UserDynamicBean, each pairing a
 * comment with the information item it was posted on. Callers load a first page with notifyRefresh
 * and append later pages with notifyMore; both force a full rebind. DynamicHolder fills a row from
 * the bean at its index and picks a picture source and the count labels. It routes clicks on the
 * info block and on the whole row to the two listeners set on the adapter.
 */
package com.ralvotix.hk.app.ui.dynamic.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.CommentBean;
import com.ralvotix.hk.app.bean.InfolistBean;
import com.ralvotix.hk.app.bean.UserDynamicBean;
import com.ralvotix.hk.app.listener.BaseRecyclerListener;
import com.ralvotix.hk.app.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so that getItemCount is 0 before the first load. notifyRefresh then swaps in
     * the caller's list object itself, not a copy.
     */
    private List<UserDynamicBean> list;
    private BaseRecyclerListener.ItemClickListener listener;
    private OnInfoItemClickListener mOnInfoItemClickListener;

    public DynamicAdapter() {
        list = new ArrayList<>();
    }

    public void notifyRefresh(List<UserDynamicBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Appends into whichever list is current. After notifyRefresh that is the caller's own list,
     * so the caller's list grows as well.
     */
    public void notifyMore(List<UserDynamicBean> list) {
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    public UserDynamicBean getItem(int postion) {
        return list.get(postion);
    }

    public void setOnInfoItemClickListener(OnInfoItemClickListener onInfoItemClickListener) {
        this.mOnInfoItemClickListener = onInfoItemClickListener;
    }

    public void setListener(BaseRecyclerListener.ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new DynamicHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_user_dynamic_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // onCreateViewHolder only ever creates DynamicHolder, so this check always passes here.
        if (holder instanceof DynamicHolder) {
            ((DynamicHolder) holder).setData(i);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class DynamicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_user_avatar_iv)
        ImageView avatarIv;
        @BindView(R.id.item_user_name_tv)
        TextView usernameTv;
        @BindView(R.id.item_time_tv)
        TextView timeTv;
        @BindView(R.id.item_comment_tv)
        TextView commentTv;
        @BindView(R.id.item_info_layout)
        LinearLayout infoLayout;
        @BindView(R.id.item_info_pic_iv)
        ImageView picIv;
        @BindView(R.id.item_info_title_tv)
        TextView titleTv;
        @BindView(R.id.item_share_tv)
        TextView shareTv;
        @BindView(R.id.item_parise_tv)
        TextView pariseTv;
        @BindView(R.id.item_reply_tv)
        TextView replyTv;

        public DynamicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int i) {
            UserDynamicBean bean = list.get(i);

            CommentBean commentBean = bean.getCommentBean();
            InfolistBean infolistBean = bean.getInfolistBean();

            new ImageLoader.Builder()
                    .into(avatarIv)
                    .setUrl(commentBean.getHeadUrl())
                    .isCircle(true)
                    .placeholder(R.drawable.general_oval_imageload_bg)
                    .error(R.drawable.general_oval_imageload_bg)
                    .load();

            usernameTv.setText(commentBean.getUserName());

            timeTv.setText(commentBean.getCmtTime());

            commentTv.setText(commentBean.getCmtText());

            titleTv.setText(infolistBean.getTitleZh());


            List<String> littleUrls = infolistBean.getLittleUrls();
            // The first little URL is used only when the list is non-empty and there is no video
            // picture. Otherwise the info item's headUrl is used, and if that is also empty the
            // image is hidden. For example, littleUrls [a, b] with an empty videoPic loads a,
            // while the same list with a videoPic set falls through to headUrl.
            if (littleUrls != null && littleUrls.size() > 0 && TextUtils.isEmpty(infolistBean.getVideoPic())) {
                String url = littleUrls.get(0);
                // Each branch that loads an image sets the view back to VISIBLE, because a
                // recycled holder may still be GONE from an earlier row.
                picIv.setVisibility(View.VISIBLE);
                new ImageLoader.Builder()
                        .into(picIv)
                        .setUrl(url)
                        .placeholder(R.drawable.general_imageload_bg)
                        .error(R.drawable.general_imageload_bg)
                        .load();
            } else if (!TextUtils.isEmpty(infolistBean.headUrl)) {
                picIv.setVisibility(View.VISIBLE);
                new ImageLoader.Builder()
                        .into(picIv)
                        .setUrl(infolistBean.headUrl)
                        .placeholder(R.drawable.general_imageload_bg)
                        .error(R.drawable.general_imageload_bg)
                        .load();
            } else {
                picIv.setVisibility(View.GONE);
            }

            int pariseNumber = commentBean.getLikeCount();
            // A zero count shows a fixed text label instead of the digit 0; for example, 12 likes
            // shows "12". The reply count below follows the same rule.
            pariseTv.setText(pariseNumber == 0 ? "赞" : String.valueOf(pariseNumber));

            int commentNumber = commentBean.getRepCount();
            replyTv.setText(commentNumber == 0 ? "评论" : String.valueOf(commentNumber));

            // A click on the info block reports the info item's uuid, and does nothing when no
            // info listener has been set.
            infoLayout.setOnClickListener(view -> {
                if (mOnInfoItemClickListener != null) {
                    mOnInfoItemClickListener.onInfoItemClick(infolistBean.getUuid());
                }
            });

            // A click on the row reports the adapter index i from the time of binding, not the
            // bean itself.
            itemView.setOnClickListener(view -> listener.OnItemClickListener(i));
        }
    }

    /**
     * Implemented by callers that want the uuid of a row's information item when its block is
     * tapped.
     */
    public interface OnInfoItemClickListener {
        void onInfoItemClick(String uuid);
    }
}
