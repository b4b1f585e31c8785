/*
 * Shows search results in a RecyclerView, choosing a row layout per item and filling it from an
 * InfolistBean. notifyRefresh replaces the data and notifyMore appends a page; both redraw the
 * whole list. getItemViewType picks a type from the item's picture list, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder then hands the position to that holder's setData,
 * which reads the shared list, renders the highlighted title through setTitle and wires taps to
 * the listener and to showShare. setListener has to be called before a row is tapped, because the
 * click handlers call the listener directly.
 */
package com.ralvotix.hk.app.ui.search.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so getItemCount returns 0 before the first notifyRefresh.
     */
    private List<InfolistBean> list = new ArrayList<>();
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; they must
     * stay distinct.
     */
    private final int ITME_TYPE_NORMAL = 0;
    private final int ITME_TYPE_TITLE = 1;
    private final int ITME_TYPE_THREE_PIC = 2;
    private BaseRecyclerListener.ItemClickListener listener;

    public void notifyRefresh(List<InfolistBean> list) {
        // Keeps the caller's list object itself rather than a copy, so a later notifyMore appends
        // into that same list.
        this.list = list;
        notifyDataSetChanged();
    }

    public void notifyMore(List<InfolistBean> list) {
        this.list.addAll(list);
        // notifyDataSetChanged rebinds every row, not only the appended ones, so rows already on
        // screen are redrawn too.
        notifyDataSetChanged();
    }

    public InfolistBean getItem(int position) {
        return list.get(position);
    }

    public void setListener(BaseRecyclerListener.ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type code maps to one layout and one holder class; a code outside the three makes
        // this method return null.
        if (viewType == ITME_TYPE_NORMAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_normal, parent, false);
            return new NormalHolder(view);
        } else if (viewType == ITME_TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_title, parent, false);
            return new TitleHolder(view);
        } else if (viewType == ITME_TYPE_THREE_PIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_threepic, parent, false);
            return new ThreePicHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, so whichever holder onCreateViewHolder built decides
        // which setData runs.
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

    @Override
    public int getItemViewType(int position) {
        // An item with at least one small picture URL gets the picture row (0); a null or empty
        // list gets the text-only row (1). For example, one URL gives 0 and an empty list gives 1.
        List<String> picUrls = list.get(position).getLittleUrls();
        if (picUrls != null && picUrls.size() > 0) {
            return ITME_TYPE_NORMAL;
        } else {
            return ITME_TYPE_TITLE;
        }
    }

    public class NormalHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_medianame_tv)
        TextView mediaNameTv;
        @BindView(R.id.item_tilte_tv)
        TextView titleTv;
        @BindView(R.id.item_time_tv)
        TextView timeTv;
        @BindView(R.id.item_pic_iv)
        ImageView picIv;
        @BindView(R.id.item_content_rl)
        RelativeLayout contentRl;
        @BindView(R.id.share_facebook_layout)
        LinearLayout shareLayout;

        public NormalHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(int position) {
            InfolistBean bean = list.get(position);
            setTitle(titleTv, bean.getTitleZh());
            mediaNameTv.setText(bean.getMediaNameZh());
            timeTv.setText(formatTime(bean.getPubTime()));

            // On a 1080px-wide screen at density 3, dp2px(60) is 180. picWidth is then (1080 -
            // 180) / 2 = 450, and both the picture and contentRl become (int) (450 * 0.6) = 270px
            // tall.
            int picWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(60)) / 2;
            ViewGroup.LayoutParams params = picIv.getLayoutParams();
            params.width = picWidth;
            params.height = (int) (picWidth * 0.6);
            contentRl.getLayoutParams().height = (int) (picWidth * 0.6);
            List<String> picUrls = bean.getLittleUrls();
            // The fallback resets the image on a recycled holder, so a previous item's picture is
            // not left showing.
            if (picUrls != null && picUrls.size() > 0) {
                String url = picUrls.get(0);
                new ImageLoader.Builder().into(picIv)
                        .setUrl(url)
                        .placeholder(R.drawable.general_imageload_bg)
                        .error(R.drawable.general_imageload_bg)
                        .load();
            } else {
                picIv.setImageResource(R.drawable.general_imageload_bg);
            }
            // Both lambdas capture the position from this bind; each rebind replaces them with new
            // ones.
            itemView.setOnClickListener(view -> listener.OnItemClickListener(position));
            shareLayout.setOnClickListener(view -> showShare(itemView.getContext(), position));
        }

        private String formatTime(long pubtime) {
            // DateFormat.format reads pubtime as epoch milliseconds and prints month-day in the
            // device's default time zone; a time on 5 March gives "03-05".
            SimpleDateFormat format = new SimpleDateFormat("MM-dd");
            return format.format(pubtime);
        }
    }

    public class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tilte_tv)
        TextView titleTv;
        @BindView(R.id.item_medianame_tv)
        TextView mediaNameTv;
        @BindView(R.id.item_time_tv)
        TextView timeTv;
        @BindView(R.id.share_facebook_layout)
        LinearLayout shareLayout;

        public TitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(int position) {
            InfolistBean bean = list.get(position);
            setTitle(titleTv, bean.getTitleZh());
            mediaNameTv.setText(bean.getMediaNameZh());
            timeTv.setText(bean.getPubStr());
            itemView.setOnClickListener(view -> listener.OnItemClickListener(position));
            shareLayout.setOnClickListener(view -> showShare(itemView.getContext(), position));
        }
    }

    public class ThreePicHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_tilte_tv)
        TextView titleTv;
        @BindView(R.id.item_medianame_tv)
        TextView mediaNameTv;
        @BindView(R.id.item_time_tv)
        TextView timeTv;
        @BindView(R.id.pics_layout)
        LinearLayout picsLayout;
        @BindView(R.id.item_one_iv)
        ImageView oneIv;
        @BindView(R.id.item_two_iv)
        ImageView twoIv;
        @BindView(R.id.item_three_iv)
        ImageView threeIv;

        public ThreePicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(int position) {
            InfolistBean bean = list.get(position);
            setTitle(titleTv, bean.getTitleZh());
            mediaNameTv.setText(bean.getMediaNameZh());
            timeTv.setText(bean.getPubStr());
            // At 1080px and density 3, dp2px(40) is 120, so picWidth is (1080 - 120) / 3 = 320.
            // The row becomes 320 * 2 / 3 = 213px tall after integer division; only the row height
            // is set, not the image widths.
            int picWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(40)) / 3;
            ViewGroup.LayoutParams params = picsLayout.getLayoutParams();
            params.height = picWidth * 2 / 3;
            List<String> picUrls = bean.getLittleUrls();
            // All three slots load only when there are at least three URLs. With fewer, every slot
            // shows the placeholder, so one or two URLs are not displayed.
            if (picUrls != null && picUrls.size() >= 3) {
                new ImageLoader.Builder().into(oneIv)
                        .setUrl(picUrls.get(0))
                        .placeholder(R.drawable.general_imageload_bg)
                        .error(R.drawable.general_imageload_bg)
                        .load();
                new ImageLoader.Builder().into(twoIv)
                        .setUrl(picUrls.get(1))
                        .placeholder(R.drawable.general_imageload_bg)
                        .error(R.drawable.general_imageload_bg)
                        .load();
                new ImageLoader.Builder().into(threeIv)
                        .setUrl(picUrls.get(2))
                        .placeholder(R.drawable.general_imageload_bg)
                        .error(R.drawable.general_imageload_bg)
                        .load();
            } else {
                oneIv.setImageResource(R.drawable.general_imageload_bg);
                twoIv.setImageResource(R.drawable.general_imageload_bg);
                threeIv.setImageResource(R.drawable.general_imageload_bg);
            }
            itemView.setOnClickListener(view -> listener.OnItemClickListener(position));
        }
    }

    private void setTitle(TextView textView, String title) {
        // The title must not be null. The inline style color is rewritten into a font tag, which
        // Html.fromHtml turns into a colour span, and each closing strong gains a closing font. So
        // <strong style="color:#2354AD;">foo</strong> becomes <strong><font
        // color="#2354AD">foo</font></strong>, shown bold and coloured.
        String value = title.replaceAll("<strong style=\"color:#2354AD;\">", "<strong><font color=\"#2354AD\">");
        value = value.replaceAll("</strong>", "</font></strong>");
        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24, so older
        // devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText(Html.fromHtml(value));
        }
    }

    /**
     * 分享
     */
    private void showShare(Context context, int position) {
        // Shares the item as a web page through ShareSDK's Wechat platform. The title and abstract
        // go in as text, and the first small picture as the image, or an empty string when there
        // is none. The link is a detail-page address ending in the item's uuid.
        InfolistBean bean = list.get(position);
        String picUrl = "";
        List<String> picUrls = bean.getLittleUrls();
        if (picUrls != null && picUrls.size() > 0) {
            picUrl = picUrls.get(0);
        }
        String url = "http://www.newsportal.example/newsInfo/newsInfo/detail?uuid=" + bean.getUuid();
        Platform pl = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(bean.getTitleZh());
        shareParams.setText(bean.getAbstractZh());
        shareParams.setImageUrl(picUrl);
        shareParams.setUrl(url);
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        pl.share(shareParams);
    }
}
