/*
 * Backs the media news list. It holds the current items, picks one of three row layouts for each
 * item by how many thumbnail URLs it has, and binds text, date and images into the matching
 * holder. notifyRefresh replaces the list and notifyMore appends to it, and each is followed by a
 * full redraw. getItemViewType, onCreateViewHolder and onBindViewHolder cooperate through the
 * three type constants and instanceof checks, and each row's click is forwarded by position to the
 * listener set from outside.
 */
package com.ralvotix.hk.app.ui.media.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenghj.android.utilslibrary.DensityUtils;
import com.fenghj.android.utilslibrary.ScreenUtils;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.InfolistBean;
import com.ralvotix.hk.app.listener.BaseRecyclerListener;
import com.ralvotix.hk.app.utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount returns 0 before any data arrives.
     */
    private List<InfolistBean> list = new ArrayList<>();
    /**
     * These values are returned by getItemViewType and matched in onCreateViewHolder, so they must
     * stay distinct.
     */
    private final int ITME_TYPE_NORMAL = 0;
    private final int ITME_TYPE_TITLE = 1;
    private final int ITME_TYPE_THREE_PIC = 2;

    public void notifyRefresh(List<InfolistBean> beans) {
        // Keeps the caller's list object itself, so later notifyMore calls add to that same list.
        list = beans;
        notifyDataSetChanged();
    }

    public void notifyMore(List<InfolistBean> beans) {
        // Appends after the current last item; with 10 rows and 10 new beans, positions 10 to 19
        // are the new ones.
        list.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public InfolistBean getItem(int posistion){
        return list.get(posistion);
    }


    private BaseRecyclerListener.ItemClickListener listener;

    public void setListener(BaseRecyclerListener.ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns the three constants, so one of the first three branches is
        // taken for every row in this adapter.
        if (viewType == ITME_TYPE_NORMAL) {
            return new NormalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_normal, parent, false));
        } else if (viewType == ITME_TYPE_TITLE) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_title, parent, false));
        } else if(viewType == ITME_TYPE_THREE_PIC) {
            return new ThreePicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_threepic,parent,false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class rather than by viewType, and each setData reads the bean at
        // position itself.
        if (holder instanceof NormalHolder) {
            ((NormalHolder) holder).setData(position);
        } else if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).setData(position);
        } else if(holder instanceof ThreePicHolder) {
            ((ThreePicHolder) holder).setData(position);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Chooses the layout by thumbnail count: null or empty gives TITLE, 1 or 2 gives NORMAL,
        // and 3 or more gives THREE_PIC. A bean with two URLs therefore shows one picture in a
        // normal row.
        List<String> littleUrls = list.get(position).getLittleUrls();
        if (littleUrls != null && littleUrls.size() > 0) {
            if(littleUrls.size() >= 3) {
                return ITME_TYPE_THREE_PIC;
            } else {
                return ITME_TYPE_NORMAL;
            }

        } else {
            return ITME_TYPE_TITLE;
        }
    }

    public class NormalHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_pic_iv)
        ImageView picIv;

        @BindView(R.id.item_tilte_tv)
        TextView titleTv;

        @BindView(R.id.item_medianame_tv)
        TextView mediaNameTv;

        @BindView(R.id.item_time_tv)
        TextView timeTv;

        public NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            InfolistBean bean = list.get(position);
            titleTv.setText(bean.getTitleZh());
            mediaNameTv.setText(bean.getMediaNameZh());
            timeTv.setText(formatTime(bean.getPubTime()));


            // The image is half of (screen width minus 60dp) wide, at a 0.6 aspect ratio; on a
            // 1080px screen at density 3, 60dp is 180px, so width = 450 and height = 270.
            int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(60)) / 2;
            picIv.getLayoutParams().width = width;
            picIv.getLayoutParams().height = (int) (width * 0.6);
            List<String> littleUrls = bean.getLittleUrls();
            // The normal type already implies at least one URL, but this check still guards the
            // read; only the first thumbnail is shown.
            if (littleUrls != null && littleUrls.size() > 0) {
                String s = littleUrls.get(0);
                new ImageLoader.Builder()
                        .into(picIv)
                        .setUrl(s)
                        .placeholder(R.drawable.general_imageload_bg)
                        .error(R.drawable.general_imageload_bg)
                        .load();
            } else {
                // Resetting to the placeholder keeps a recycled holder from showing the previous
                // item's image.
                picIv.setImageResource(R.drawable.general_imageload_bg);
            }

            // The listener captures the bind-time position and is set again on every bind, so a
            // recycled row reports its new position.
            itemView.setOnClickListener(v -> listener.OnItemClickListener(position));
        }

        private String formatTime(long time) {
            // Formats the publish time in milliseconds as month-day with no year, using the
            // default locale and time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
            return simpleDateFormat.format(time);
        }
    }

    public class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_tilte_tv)
        TextView titleTv;

        @BindView(R.id.item_medianame_tv)
        TextView mediaNameTv;

        @BindView(R.id.item_time_tv)
        TextView timeTv;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            InfolistBean bean = list.get(position);
            titleTv.setText(bean.getTitleZh());
            mediaNameTv.setText(bean.getMediaNameZh());
            // Unlike NormalHolder, which formats the raw timestamp, this row shows the bean's
            // preformatted publish string.
            timeTv.setText(bean.getPubStr());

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

        public ThreePicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            InfolistBean bean = list.get(position);
            titleTv.setText(bean.getTitleZh());
            mediaNameTv.setText(bean.getMediaNameZh());
            timeTv.setText(bean.getPubStr());

            // Each of the three images gets a third of (screen width minus 40dp); on a 1080px
            // screen at density 3 that is (1080 - 120) / 3 = 320.
            int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(40)) / 3;

            // The row height is two thirds of one image width in integer arithmetic: 320 * 2 / 3 =
            // 640 / 3 = 213.
            picsLayout.getLayoutParams().height = width * 2 /3 ;


            List<String> littleUrls = bean.getLittleUrls();

            // Only the first three URLs are used; any extra ones are ignored.
            if (littleUrls != null && littleUrls.size() >= 3) {

                new ImageLoader.Builder()
                        .into(oneIv)
                        .setUrl(littleUrls.get(0))
                        .placeholder(R.drawable.general_imageload_bg)
                        .error(R.drawable.general_imageload_bg)
                        .load();
                new ImageLoader.Builder()
                        .into(twoIv)
                        .setUrl(littleUrls.get(1))
                        .placeholder(R.drawable.general_imageload_bg)
                        .error(R.drawable.general_imageload_bg)
                        .load();
                new ImageLoader.Builder()
                        .into(threeIv)
                        .setUrl(littleUrls.get(2))
                        .placeholder(R.drawable.general_imageload_bg)
                        .error(R.drawable.general_imageload_bg)
                        .load();
            } else {
                // With fewer than three URLs, placeholders replace the old images on a recycled
                // holder.
                oneIv.setImageResource(R.drawable.general_imageload_bg);
                twoIv.setImageResource(R.drawable.general_imageload_bg);
                threeIv.setImageResource(R.drawable.general_imageload_bg);
            }


            itemView.setOnClickListener(v -> listener.OnItemClickListener(position));
        }
    }

}
