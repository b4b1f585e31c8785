/*
 * Feeds a RecyclerView with InfolistBean rows held in one list and picks a row layout for each
 * item. Items with at least one small-image url use the picture row; items without one use the
 * text-only row. Callers replace the rows with notifyRefresh, append with notifyMore, insert at
 * the top with add, and remove by index or by uuid with delete, and each change notifies the view.
 * Holders read their row from the shared list by position when bound and report taps through the
 * caller's listeners. The picture row can also share its item to WeChat through ShareSDK.
 */
package com.ralvotix.hk.app.ui.collection.adapter;

import android.content.Context;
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
import com.fenghj.android.utilslibrary.ScreenUtils;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.InfolistBean;
import com.ralvotix.hk.app.listener.BaseRecyclerListener;
import com.ralvotix.hk.app.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter {

    /**
     * Row data. notifyRefresh keeps a reference to the caller's own list, so later appends,
     * inserts and removals also change that list.
     */
    private List<InfolistBean> list = new ArrayList<>();
    /**
     * Tap callback. The holders call it without a null check, so setListener must run before any
     * row can be tapped.
     */
    private BaseRecyclerListener.ItemClickListener listener;
    /**
     * Optional long-press callback; the holders check it for null before calling it.
     */
    private BaseRecyclerListener.ItemLongClickListener mItemLongClickListener;
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int ITME_TYPE_NORMAL = 0;
    private final int ITME_TYPE_TITLE = 1;
    private final int ITME_TYPE_THREE_PIC = 2;

    public void notifyRefresh(List<InfolistBean> data) {
        list = data;
        // The whole list may have changed, so every row is rebound.
        notifyDataSetChanged();
    }

    public void notifyMore(List<InfolistBean> data) {
        // Adds after the current rows, into whichever list notifyRefresh last stored.
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void add(InfolistBean infolistBean) {
        list.add(0, infolistBean);
        // Announcing only index 0 lets the view animate one new row at the top instead of
        // redrawing everything.
        notifyItemInserted(0);
    }

    public void delete(int position) {
        // position must be within 0 to size-1, or the remove throws IndexOutOfBoundsException.
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void delete(InfolistBean infolistBean) {
        // infolistBean's uuid must be non-null because equals is called on it. With uuids a,b,b,c
        // and target b, notifyItemRemoved(1) fires twice and a,c remain.
        for (int i = 0; i < list.size(); i++) {
            if (infolistBean.getUuid().equals(list.get(i).getUuid())) {
                // The index steps back after a removal, so a duplicate sitting right after a
                // match is checked too.
                list.remove(i);
                notifyItemRemoved(i);
                i--;
            }
        }
    }

    public InfolistBean getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return list.get(position);
    }

    public void setListener(BaseRecyclerListener.ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    public void setLongListener(BaseRecyclerListener.ItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty url list gives the title type (1); one or more urls, for example a
        // single url, gives the normal type (0).
        List<String> picUrls = list.get(position).getLittleUrls();
        if (null == picUrls || picUrls.size() <= 0) {
            return ITME_TYPE_TITLE;
        }
        return ITME_TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps the view type to its layout; any other type returns null.
        if (viewType == ITME_TYPE_NORMAL) {
            return new NormalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_normal, parent, false));
        }
        if (viewType == ITME_TYPE_TITLE) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_title, parent, false));
        }
        if (viewType == ITME_TYPE_THREE_PIC) {
            return new ThreePicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_threepic, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, set by onCreateViewHolder, decides which setData runs.
        if (holder instanceof NormalHolder) {
            ((NormalHolder) holder).setData(position);
        } else if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).setData(position);
        } else if (holder instanceof ThreePicHolder) {
            ((ThreePicHolder) holder).setData(position);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Picture row: one image beside the title, media name, time and a share area.
     */
    public class NormalHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_content_rl)
        RelativeLayout contentRl;
        @BindView(R.id.item_pic_iv)
        ImageView picIv;
        @BindView(R.id.item_tilte_tv)
        TextView titleTv;
        @BindView(R.id.item_medianame_tv)
        TextView mediaNameTv;
        @BindView(R.id.item_time_tv)
        TextView timeTv;
        @BindView(R.id.share_facebook_layout)
        LinearLayout shareLayout;
        @BindView(R.id.delete_iv)
        ImageView deleteIv;

        public NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the row from list[position] and sizes the image from the screen width on every
         * bind.
         */
        public void setData(int position) {
            //设置数据
            InfolistBean item = list.get(position);
            titleTv.setText(item.getTitleZh());
            mediaNameTv.setText(item.getMediaNameZh());
            timeTv.setText(item.getPubStr());
            //设置图片区域宽高
            int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(60.0F)) / 2;
            picIv.getLayoutParams().width = width;
            int height = (int) (width * 0.6);
            picIv.getLayoutParams().height = height;
            contentRl.getLayoutParams().height = height;

            //设置图片
            List<String> picUrls = item.getLittleUrls();
            // Only the first url is shown. Without urls the placeholder is set explicitly so that
            // a recycled holder drops the previous row's image.
            if (null != picUrls && picUrls.size() > 0) {
                String url = picUrls.get(0);
                new ImageLoader.Builder()
                        .into(picIv)
                        .setUrl(url)
                        .placeholder(R.drawable.general_imageload_bg)
                        .error(R.drawable.general_imageload_bg)
                        .load();
            } else {
                picIv.setImageResource(R.drawable.general_imageload_bg);
            }

            // getLayoutPosition is read at click time, so the position reflects inserts and
            // removals made after this row was bound.
            itemView.setOnClickListener(view -> listener.OnItemClickListener(getLayoutPosition()));

            shareLayout.setOnClickListener(view -> showShare(itemView.getContext(), getLayoutPosition()));

            // Returning true consumes the long press, so no ordinary click follows it.
            itemView.setOnLongClickListener(view -> {
                if (mItemLongClickListener != null) {
                    mItemLongClickListener.OnItemLongClickListener(getLayoutPosition());
                }
                return true;
            });
        }
    }

    /**
     * Builds a WeChat webpage share for list[position]: title, abstract, the first small image or
     * an empty string, and a detail link with the item's uuid appended. position must still be
     * valid when the share area is tapped.
     */
    private void showShare(Context context, int position) {
        InfolistBean item = list.get(position);
        //设置数据
        String shareImageUrl = "";
        List<String> picUrls = item.getLittleUrls();
        if (null != picUrls && picUrls.size() > 0) {
            shareImageUrl = picUrls.get(0);
        }
        String url = "http://www.news-portal.example/newsInfo/newsInfo/detail?uuid=" + item.getUuid();
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(item.getTitleZh());
        shareParams.setText(item.getAbstractZh());
        shareParams.setImageUrl(shareImageUrl);
        shareParams.setUrl(url);
        // SHARE_WEBPAGE sends the link together with the title, text and image instead of a plain
        // text or image share.
        shareParams.setShareType(Platform.SHARE_WEBPAGE);//网页分享
        wechat.share(shareParams);
    }

    /**
     * Text-only row for items without image urls: title, media name and time.
     */
    public class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_tilte_tv)
        TextView titleTv;
        @BindView(R.id.item_medianame_tv)
        TextView mediaNameTv;
        @BindView(R.id.item_time_tv)
        TextView timeTv;
        @BindView(R.id.delete_iv)
        ImageView deleteIv;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            InfolistBean item = list.get(position);
            titleTv.setText(item.getTitleZh());
            mediaNameTv.setText(item.getMediaNameZh());
            timeTv.setText(item.getPubStr());

            // The position is read when the tap happens, as in NormalHolder, so earlier inserts
            // and removals are taken into account.
            itemView.setOnClickListener(view -> listener.OnItemClickListener(getLayoutPosition()));

            itemView.setOnLongClickListener(view -> {
                if (mItemLongClickListener != null) {
                    mItemLongClickListener.OnItemLongClickListener(getLayoutPosition());
                }
                return true;
            });
        }
    }

    /**
     * Row with three images above the text.
     */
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

        public ThreePicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            InfolistBean item = list.get(position);
            titleTv.setText(item.getTitleZh());
            mediaNameTv.setText(item.getMediaNameZh());
            timeTv.setText(item.getPubStr());

            //设置图片区域宽高
            int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(40.0F)) / 3;
            picsLayout.getLayoutParams().height = width * 2 / 3;

            //设置图片
            List<String> picUrls = item.getLittleUrls();
            // At least three urls are needed. With one or two urls all three views show the
            // placeholder, and any urls past the third are ignored.
            if (null != picUrls && picUrls.size() >= 3) {
                String url = picUrls.get(0);
                new ImageLoader.Builder()
                        .into(oneIv)
                        .setUrl(url)
                        .placeholder(R.drawable.general_imageload_bg)
                        .error(R.drawable.general_imageload_bg)
                        .load();

                String url2 = picUrls.get(1);
                new ImageLoader.Builder()
                        .into(twoIv)
                        .setUrl(url2)
                        .placeholder(R.drawable.general_imageload_bg)
                        .error(R.drawable.general_imageload_bg)
                        .load();

                String url3 = picUrls.get(2);
                new ImageLoader.Builder()
                        .into(threeIv)
                        .setUrl(url3)
                        .placeholder(R.drawable.general_imageload_bg)
                        .error(R.drawable.general_imageload_bg)
                        .load();
            } else {
                oneIv.setImageResource(R.drawable.general_imageload_bg);
                twoIv.setImageResource(R.drawable.general_imageload_bg);
                threeIv.setImageResource(R.drawable.general_imageload_bg);
            }

            // Only a tap is wired for this row, and it reports the position that was passed to
            // setData.
            itemView.setOnClickListener(view -> listener.OnItemClickListener(position));
        }
    }
}
