/*
 * Feeds a RecyclerView of media search results, each row with a follow button. Callers replace the
 * list on a refresh or append a page to it. Each row shows a name whose highlight markup is turned
 * into a font tag for Html.fromHtml, a round image, and a followed or unfollowed label taken from
 * a focus status of "1". Tapping follow swaps the label for a spinner and passes the row position
 * and the wanted action to the button listener. The caller then calls addFocus or deleteFocus,
 * which rebinds the row and so ends the spinner.
 */
package com.ralvotix.hk.app.ui.media.adapter;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.MediaBean;
import com.ralvotix.hk.app.listener.BaseRecyclerListener;
import com.ralvotix.hk.app.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MediaSearchAdapter extends RecyclerView.Adapter {

    private List<MediaBean> list = new ArrayList<>();

    /**
     * Stores the caller's list object itself, so a later notifyMore appends into that same list.
     */
    public void notifyRefresh (List<MediaBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Appends a page and redraws every row, not only the new ones.
     */
    public void notifyMore (List<MediaBean> list) {
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    //添加关注和删除关注
    public void addFocus (int position, boolean isSuccessed) {
        // When isSuccessed is false the status stays as it was, but the row is still rebound so the
        // spinner set in the click handler is hidden and the old label comes back.
        if (isSuccessed) {
            // setData shows the followed label only when the status is "1".
            list.get(position).setFocusStatus("1");
            this.notifyItemChanged(position);
        } else {
            this.notifyItemChanged(position);
        }
    }

    public void deleteFocus (int position,boolean isSuccessed) {
        if (isSuccessed) {
            // Any value other than "1" shows the unfollowed label.
            list.get(position).setFocusStatus("0");
            this.notifyItemChanged(position);
        } else {
            this.notifyItemChanged(position);
        }
    }

    public MediaBean getItem(int position) {
        return list.get(position);
    }

    private BaseRecyclerListener.ItemClickListener listener;

    public void setListener(BaseRecyclerListener.ItemClickListener listener) {
        this.listener = listener;
    }

    //设置button的监听回掉
    private OnBtnClickListener btnListener;
    public void setBtnClickListener(OnBtnClickListener btnListener) {
        this.btnListener = btnListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.media_search_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NormalHolder normalHolder = (NormalHolder) holder;
        normalHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class NormalHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_media_iv)
        ImageView mediaIv;
        @BindView(R.id.item_media_tv)
        TextView mediaNameTv;
        @BindView(R.id.item_follow_tv)
        TextView followTv;
        @BindView(R.id.follow_progressbar)
        ProgressBar followPb;

        public NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(int position) {
            MediaBean bean = list.get(position);
            // Rewrites the styled highlight so Html.fromHtml shows the colour. For example,
            // <strong style="color:#2354AD;">ab</strong> becomes <strong><font
            // color="#2354AD">ab</font></strong>.
            String str = bean.getMediaNameZh().replaceAll("<strong style=\"color:#2354AD;\">","<strong><font color=\"#2354AD\">");
            String finalStr = str.replaceAll("</strong>", "</font></strong>");
            // API 24 and later take the overload with flags, and older versions fall back to the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mediaNameTv.setText(Html.fromHtml(finalStr, Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST | Html.FROM_HTML_MODE_COMPACT));
            } else {
                mediaNameTv.setText(Html.fromHtml(finalStr));
            }

            new ImageLoader.Builder().into(mediaIv)
                    .setUrl(bean.getMediaUrl())
                    .isCircle(true)
                    .placeholder(R.drawable.general_oval_imageload_bg)
                    .error(R.drawable.general_oval_imageload_bg)
                    .load();
            // Hides any spinner left from a pending follow tap, since a rebind is how the end of a
            // request is shown.
            followPb.setVisibility(View.GONE);
            if ("1".equals(bean.getFocusStatus())) {
                followTv.setText(R.string.article_followed_btn);
                followTv.setSelected(true);
            } else {
                followTv.setText(R.string.article_follow_btn);
                followTv.setSelected(false);
            }

            // Each listener is set again on every bind and reads getLayoutPosition only when
            // clicked, so it reports the row's current position.
            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.OnItemClickListener(getLayoutPosition());
                }
            });

            followTv.setOnClickListener(view -> {
                followTv.setText("");
                followPb.setVisibility(View.VISIBLE);
                // setData sets the selected state, so selected means already followed and a tap
                // asks to unfollow (isFollow false).
                if (followTv.isSelected()) { //删除关注
                    if (btnListener != null) {
                        btnListener.OnFollowClick(getLayoutPosition(),false);
                    }
                } else {  //添加关注
                    if (btnListener != null) {
                        btnListener.OnFollowClick(getLayoutPosition(),true);
                    }
                }
            });
        }
    }

    public interface OnBtnClickListener {
        void OnFollowClick (int position, boolean isFollow);
    }
}
