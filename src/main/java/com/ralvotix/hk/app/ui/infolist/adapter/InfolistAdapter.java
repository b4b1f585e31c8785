/*
 * Feeds a RecyclerView with info items, picking a row layout for each InfolistBean and filling it.
 * Callers replace the data with notifyRefresh, change the stick items with notifyStickList, and
 * prepend or append with notifyAddRefresh and notifyMore; each call redraws every row through
 * notifyDataSetChanged. getItemViewType chooses a type, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder passes the position to that holder's setData, which reads the
 * shared list. Row taps go to the listener from setListener, and the share area of normal and
 * title rows calls showShare.
 */
package com.ralvotix.hk.app.ui.infolist.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.fenghj.android.utilslibrary.DensityUtils;
import com.fenghj.android.utilslibrary.SPUtils;
import com.fenghj.android.utilslibrary.ScreenUtils;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.InfolistBean;
import com.ralvotix.hk.app.listener.BaseRecyclerListener;
import com.ralvotix.hk.app.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InfolistAdapter extends RecyclerView.Adapter {

    /**
     * The list that is shown and indexed by position; after notifyRefresh or notifyStickList it is
     * the same object as refreshList, so later prepends and appends change both.
     */
    private List<InfolistBean> list = new ArrayList<>();
    private List<InfolistBean> refreshList = new ArrayList<>();
    /**
     * Items kept at the head of refreshList; notifyStickList removes the old ones by equals before
     * adding the new ones.
     */
    private List<InfolistBean> stickList = new ArrayList<>();
    /**
     * Values returned by getItemViewType and read back as viewType in onCreateViewHolder.
     */
    private final int ITME_TYPE_BIGIMAGE = 0x00;
    private final int ITME_TYPE_NORMAL = 0x01;
    private final int ITME_TYPE_TITLE = 0x02;
    private final int ITME_TYPE_THREE_PIC = 0x03;
    /**
     * Has to be set before any row is tapped, because every click handler calls it without a null
     * check.
     */
    private BaseRecyclerListener.ItemClickListener listener;

    public void notifyRefresh(List<InfolistBean> data) {
        // The caller's list is adopted and changed in place: with stick items [S1] and data [A,
        // B], both data and list become [S1, A, B].
        refreshList = data;
        refreshList.addAll(0, stickList);
        list = refreshList;
        notifyDataSetChanged();
    }

    /**
     * The new stick items take the place of the earlier ones at the head of refreshList, so a
     * refresh shows each stick item once.
     */
    public void notifyStickList(List<InfolistBean> data) {
        // Example: refreshList [S1, A, B] and new data [S2, S3] leave [A, B] after the removal and
        // [S2, S3, A, B] after the insert.
        refreshList.removeAll(stickList);
        stickList = data;
        refreshList.addAll(0, stickList);
        list = refreshList;
        notifyDataSetChanged();
    }

    /**
     * Prepends in front of any stick items: list [S1, A] with data [N] becomes [N, S1, A].
     */
    public void notifyAddRefresh(List<InfolistBean> data) {
        this.list.addAll(0, data);
        notifyDataSetChanged();
    }

    public void notifyMore(List<InfolistBean> data) {
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() minus one.
     */
    public InfolistBean getItem(int position) {
        return list.get(position);
    }

    public void setListener(BaseRecyclerListener.ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each type has its own layout, inflated against parent for layout params but not attached
        // to it, as RecyclerView requires.
        if (viewType == ITME_TYPE_BIGIMAGE) {
            return new BigImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_bigimage, parent, false));
        } else if (viewType == ITME_TYPE_NORMAL) {
            return new NormalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_normal, parent, false));
        } else if (viewType == ITME_TYPE_TITLE) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_title, parent, false));
        } else if (viewType == ITME_TYPE_THREE_PIC) {
            return new ThreePicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_threepic, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, not on the view type, so each holder fills itself from
        // list at the given position.
        if (holder instanceof BigImageHolder) {
            ((BigImageHolder) holder).setData(position);
        } else if (holder instanceof NormalHolder) {
            ((NormalHolder) holder).setData(position);
        } else if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).setData(position);
        } else if (holder instanceof ThreePicHolder) {
            ((ThreePicHolder) holder).setData(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Rows with at least one little URL get an image layout and all others get the title
        // layout; for example, images at positions 0 and 3 give BIGIMAGE and NORMAL, and no images
        // at position 1 gives TITLE.
        List<String> imglist = list.get(position).getLittleUrls();
        if (imglist != null && imglist.size() > 0) {
            // Only the first row can use the big image layout, and only when it has an image.
            if (position == 0) {
                return ITME_TYPE_BIGIMAGE;
            }
            return ITME_TYPE_NORMAL;
        } else {
            return ITME_TYPE_TITLE;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class BigImageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_tilte_tv)
        TextView titleTv;
        @BindView(R.id.item_big_pic_iv)
        ImageView bigImageView;

        public BigImageHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            InfolistBean data = list.get(position);
            titleTv.setText(data.getTitleZh());
            // The picture is half as tall as the screen is wide, for example 540 pixels on a 1080
            // pixel wide screen.
            bigImageView.getLayoutParams().height = (ScreenUtils.getScreenWidth()) / 2;
            List<String> imglist = data.getLittleUrls();
            if (imglist != null && imglist.size() > 0) {
                String imgurl = imglist.get(0);
                new ImageLoader.Builder()
                        .into(bigImageView)
                        .setUrl(imgurl)
                        .placeholder(R.drawable.general_imageload_bg)
                        .error(R.drawable.general_imageload_bg)
                        .load();
            } else {
                // A recycled holder would otherwise keep the previous item's picture.
                bigImageView.setImageResource(R.drawable.general_imageload_bg);
            }

            // The click reports the position passed to setData, not one read when the tap happens.
            itemView.setOnClickListener(v -> listener.OnItemClickListener(position));
        }
    }

    public class NormalHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_pic_iv)
        ImageView picIv;
        @BindView(R.id.item_content_rl)
        RelativeLayout contentRl;
        @BindView(R.id.item_tilte_tv)
        TextView titleTv;
        @BindView(R.id.item_medianame_tv)
        TextView mediaNameTv;
        @BindView(R.id.item_time_tv)
        TextView timeTv;
        @BindView(R.id.share_facebook_layout)
        LinearLayout shareLayout;

        public NormalHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            InfolistBean data = list.get(position);
            // The stored font_size choice sets the title size in sp: 0 gives 15, 1 (also the
            // default when unset) 16.5, 2 gives 18.5, 3 gives 21, and any other value 16.
            int fontConfig = SPUtils.init().getInt("font_size", 1);
            switch (fontConfig) {
                case 0:
                    titleTv.setTextSize(15f);
                    break;
                case 1:
                    titleTv.setTextSize(16.5f);
                    break;
                case 2:
                    titleTv.setTextSize(18.5f);
                    break;
                case 3:
                    titleTv.setTextSize(21f);
                    break;
                default:
                    titleTv.setTextSize(16);
                    break;
            }
            titleTv.setText(data.getTitleZh());
            mediaNameTv.setText(data.getMediaNameZh());
            timeTv.setText(data.getPubStr());
            // Two columns after 60dp of spacing: on a 1080 pixel screen at density 3, dp2px(60) is
            // 180, so wid is (1080 - 180) / 2 = 450 and the height is 270.
            int wid = ((ScreenUtils.getScreenWidth()) - DensityUtils.dp2px(60)) / 2;
            picIv.getLayoutParams().width = wid;
            picIv.getLayoutParams().height = (int) (wid * 0.6);
            // The text area takes the picture's height so both sides of the row line up.
            contentRl.getLayoutParams().height = (int) (wid * 0.6);
            List<String> imglist = data.getLittleUrls();
            if (imglist != null && imglist.size() > 0) {
                String imgurl = imglist.get(0);
                new ImageLoader.Builder()
                        .into(picIv)
                        .setUrl(imgurl)
                        .placeholder(R.drawable.general_imageload_bg)
                        .error(R.drawable.general_imageload_bg)
                        .load();
            } else {
                picIv.setImageResource(R.drawable.general_imageload_bg);
            }
            // Sharing is keyed by position, so showShare reads the item from list again when
            // tapped.
            shareLayout.setOnClickListener(v -> showShare(itemView.getContext(), position));
            itemView.setOnClickListener(v -> listener.OnItemClickListener(position));
        }

    }

    public class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_tilte_tv)
        TextView titleTv;
        @BindView(R.id.item_medianame_tv)
        TextView mediaNameTv;
        @BindView(R.id.item_time_tv)
        TextView timeTv;
        @BindView(R.id.item_abstract_tv)
        TextView abstractTv;
        @BindView(R.id.share_facebook_layout)
        LinearLayout shareLayout;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            InfolistBean data = list.get(position);
            // Same font_size mapping as NormalHolder, so both row kinds keep equal title sizes.
            int fontConfig = SPUtils.init().getInt("font_size", 1);
            switch (fontConfig) {
                case 0:
                    titleTv.setTextSize(15f);
                    break;
                case 1:
                    titleTv.setTextSize(16.5f);
                    break;
                case 2:
                    titleTv.setTextSize(18.5f);
                    break;
                case 3:
                    titleTv.setTextSize(21f);
                    break;
                default:
                    titleTv.setTextSize(16);
                    break;
            }
            titleTv.setText(data.getTitleZh());
            mediaNameTv.setText(data.getMediaNameZh());
            timeTv.setText(data.getPubStr());
            // Only this layout shows the abstract, the same text showShare sends as the share
            // text.
            abstractTv.setText(data.getAbstractZh());
            shareLayout.setOnClickListener(v -> showShare(itemView.getContext(), position));
            itemView.setOnClickListener(v -> listener.OnItemClickListener(position));
        }
    }

    public class ThreePicHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pics_layout)
        LinearLayout picsLayout;
        @BindView(R.id.item_one_iv)
        ImageView oneIv;
        @BindView(R.id.item_two_iv)
        ImageView twoIv;
        @BindView(R.id.item_three_iv)
        ImageView threeIv;
        @BindView(R.id.item_tilte_tv)
        TextView titleTv;
        @BindView(R.id.item_medianame_tv)
        TextView mediaNameTv;
        @BindView(R.id.item_time_tv)
        TextView timeTv;

        public ThreePicHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            InfolistBean data = list.get(position);
            titleTv.setText(data.getTitleZh());
            mediaNameTv.setText(data.getMediaNameZh());
            timeTv.setText(data.getPubStr());
            // Three columns after 40dp of spacing: at 1080 pixels and density 3, dp2px(40) is 120,
            // so wid is (1080 - 120) / 3 = 320, and the strip height is 640 / 3 = 213 by integer
            // division.
            int wid = ((ScreenUtils.getScreenWidth()) - DensityUtils.dp2px(40)) / 3;

            picsLayout.getLayoutParams().height = (wid * 2) / 3;
            List<String> imglist = data.getLittleUrls();
            // All three pictures load only when there are at least three URLs; with fewer, every
            // slot shows the placeholder, even if one or two URLs exist.
            if (imglist != null && imglist.size() >= 3) {
                new ImageLoader.Builder()
                        .into(oneIv)
                        .setUrl(imglist.get(0))
                        .placeholder(R.drawable.general_imageload_bg)
                        .error(R.drawable.general_imageload_bg)
                        .load();
                new ImageLoader.Builder()
                        .into(twoIv)
                        .setUrl(imglist.get(1))
                        .placeholder(R.drawable.general_imageload_bg)
                        .error(R.drawable.general_imageload_bg)
                        .load();
                new ImageLoader.Builder()
                        .into(threeIv)
                        .setUrl(imglist.get(2))
                        .placeholder(R.drawable.general_imageload_bg)
                        .error(R.drawable.general_imageload_bg)
                        .load();
            } else {
                oneIv.setImageResource(R.drawable.general_imageload_bg);
                twoIv.setImageResource(R.drawable.general_imageload_bg);
                threeIv.setImageResource(R.drawable.general_imageload_bg);
            }

            itemView.setOnClickListener(v -> listener.OnItemClickListener(position));
        }
    }


    /**
     * 分享
     *
     * @param context
     */
    private void showShare(Context context, int position) {
        InfolistBean data = list.get(position);
        List<String> imglist = data.getLittleUrls();
        // With no little URLs the share carries an empty image URL rather than null.
        String imageurl = "";
        if (imglist != null && imglist.size() > 0) {
            imageurl = imglist.get(0);
        }
        // The shared link is built from the item's uuid.
        String shareurl = "http://news.example/newsInfo/newsInfo/detail?uuid=" + data.getUuid();
        // The share goes through the platform ShareSDK registers under Wechat.NAME, sent as a web
        // page whose title, text, image and link come from the item.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(data.getTitleZh());
        shareParams.setText(data.getAbstractZh());
        shareParams.setImageUrl(imageurl);
        shareParams.setUrl(shareurl);
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        wechat.share(shareParams);
    }
}
