package com.ralvotix.hk.app.ui.infolist.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.jzvd.JZVideoPlayer;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.InfolistBean;
import com.ralvotix.hk.app.utils.ImageLoader;
import com.ralvotix.hk.app.widget.CustomVideoView;

/**
 * List of the video channel: InfolistAdapter's data, each row a player that plays the item inline,
 * with its picture as the thumbnail and its length in the corner.
 */
public class InfoVideoAdapter extends InfolistAdapter {

    /**
     * A single view type, so onCreateViewHolder ignores viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_video, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InfolistBean data = getItem(position);
        // This cast holds only while the root of infolist_item_video is a CustomVideoView.
        CustomVideoView videoView = (CustomVideoView) holder.itemView;
        videoView.setUp(data.getUrl(), JZVideoPlayer.SCREEN_WINDOW_LIST, data.getTitleZh());
        videoView.timeTv.setText(data.getVideoTime());
        new ImageLoader.Builder().into(videoView.thumbImageView).setUrl(data.getVideoPic()).load();
    }
}
