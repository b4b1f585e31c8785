/*
 * Shows a compact preview of a forwarded topic: one image, the author's name and the topic text.
 * Every constructor inflates the layout into this FrameLayout and binds its three child views, so
 * setTopicInfo can be called right after construction.
 */
package com.ralvotix.hk.app.ui.wtt.bar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.TopicBean;

/**
 * @Description : 话题转发时，显示被转发内容
 */
public class TopicForwardView extends FrameLayout {

    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;

    public TopicForwardView(@NonNull Context context) {
        super(context);
        initLayout(context);
    }

    public TopicForwardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public TopicForwardView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.topic_vh_item_dynamic_forward, this, true);
        // Must follow the inflate call, because binding looks the child views up by id inside this
        // view.
        ButterKnife.bind(this);
    }

    public void setTopicInfo(TopicBean info) {
        if (info == null) {
            // A null topic leaves whatever the view showed before untouched.
            return;
        }
        String imageUrl;
        // Video topics always use the head URL. Other topics prefer the first thumbnail and fall
        // back to the head URL when the thumbnail list is null or empty.
        if (info.isVideoTopic()) {
            imageUrl = info.getHeadUrl();
        } else {
            if (info.getLittleUrls() != null && info.getLittleUrls().size() != 0) {
                imageUrl = info.getLittleUrls().get(0);
            } else {
                imageUrl = info.getHeadUrl();
            }
        }
        // 图片居中裁剪，不做磁盘缓存，动画效果用FADE
        RequestOptions options = RequestOptions.centerCropTransform()
                .placeholder(R.color.app_dynamic_image_bg)
                .error(R.color.colorPrimary)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(getContext())
                .load(imageUrl)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(iv_pic);

        // The author name gets an "@" prefix, so user "abc" appears as "@abc".
        tv_title.setText("@" + info.getUserName());
        // The text is parsed as HTML, so markup inside it renders as styled text rather than raw
        // tags.
        tv_content.setText(Html.fromHtml(info.getTextZh()));
    }

}
