package com.ralvotix.hk.app.ui.infolist.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.InfolistBean;
import com.ralvotix.hk.app.utils.ImageLoader;
import com.ralvotix.hk.app.widget.CustomVideoView;

/**
 * List of the video channel: each row holds its video's player (the video picture as its thumb,
 * the length in its corner), its title and media; a tap beside the player opens the article.
 */
public class InfoVideoAdapter extends InfolistAdapter {

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((VideoHolder) holder).setData(position);
    }

    public class VideoHolder extends RecyclerView.ViewHolder {

        CustomVideoView videoView;
        TextView titleTv;
        TextView mediaNameTv;

        VideoHolder(@NonNull View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.item_video_view);
            titleTv = itemView.findViewById(R.id.item_tilte_tv);
            mediaNameTv = itemView.findViewById(R.id.item_medianame_tv);
        }

        void setData(int position) {
            InfolistBean data = getItem(position);
            videoView.setUp(data.getUrl(), JZVideoPlayer.SCREEN_WINDOW_LIST, "");
            videoView.timeTv.setText(data.getVideoTime());
            new ImageLoader.Builder()
                    .into(videoView.thumbImageView)
                    .setUrl(data.getVideoPic())
                    .placeholder(R.drawable.general_imageload_bg)
                    .error(R.drawable.general_imageload_bg)
                    .load();
            titleTv.setText(data.getTitleZh());
            mediaNameTv.setText(data.getMediaNameZh());
            itemView.setOnClickListener(v -> listener.OnItemClickListener(position));
        }
    }
}
