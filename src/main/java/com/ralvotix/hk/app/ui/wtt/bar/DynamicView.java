/*
 * Renders one topic (a TopicBean) as a feed row or as the header of a details screen. It also
 * turns taps on it into follow, like, comment, forward, delete and navigation actions.
 * Construction inflates the layout, binds the annotated views through ButterKnife and collects the
 * nine grid cells by hand. setData then drives updateShow, which fills in author, text, media and
 * counters in that order. The expand state and the measured line count are stored on the bean
 * itself, so a view given another bean restores that bean's own state. Server actions go through a
 * WttModel, and their success callbacks report back through Status calls that carry the bean's
 * mIndex.
 */
package com.ralvotix.hk.app.ui.wtt.bar;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.TopicBean;
import com.ralvotix.hk.app.ui.comment.CommentDialog;
import com.ralvotix.hk.app.ui.user.UserModel;
import com.ralvotix.hk.app.ui.wtt.UiChangeUtils;
import com.ralvotix.hk.app.ui.wtt.activity.ForwardTopicActivity;
import com.ralvotix.hk.app.ui.wtt.activity.SingleUserTopicActivity;
import com.ralvotix.hk.app.ui.wtt.activity.TopicDetailsActivity;
import com.ralvotix.hk.app.ui.wtt.mvp.WttModel;
import com.ralvotix.hk.app.utils.ImageLoader;
import com.ralvotix.hk.app.utils.image.ImagePreviewActivity;
import com.ralvotix.hk.app.widget.CustomVideoView;

import java.util.ArrayList;

/**
 * 动态栏
 */

public class DynamicView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Nine grid cells filled row by row: cell i sits in row i / 3 of layout_img, so cells 0-2, 3-5
     * and 6-8 share a row.
     */
    private ImageView[] iv_img;
    private View[] layout_img;
    /**
     * Holder for the single full-width image or video, used only when there is exactly one URL.
     */
    private View layout_img_full;
    private ImageView iv_img_full;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.c_video_view)
    CustomVideoView c_video_view;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_add_notice)
    TextView tv_add_notice;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_expand)
    TextView tv_expand;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_1)
    TextView tv_share;
    @BindView(R.id.tv_2)
    TextView tv_commpent;
    @BindView(R.id.tv_3)
    TextView tv_live;
    @BindView(R.id.tv_num_comment)
    TextView tv_num_comment;
    @BindView(R.id.tv_num_share)
    TextView tv_num_share;
    @BindView(R.id.tv_num_like)
    TextView tv_num_like;
    @BindView(R.id.fl_dynamic_content)
    View fl_dynamic_content;
    @BindView(R.id.iv_remove_topic)
    View iv_remove_topic;
    @BindView(R.id.tv_forward_content)
    TextView tv_forward_content;

    /**
     * Bean currently shown; it stays null until the first setData, which is why the click handlers
     * check it first.
     */
    private TopicBean mData;
    /**
     * Draft comment text passed into each new CommentDialog, so text typed before a failed or
     * abandoned send reappears; it is cleared after a successful send.
     */
    private String mCacheComment = "";
    private CommentDialog commentDialog;
    private WttModel mModel;

    /**
     * Toggles between four lines and unlimited lines, and reads the current line count to decide
     * which. The choice is written to mData.mCacheConLinesMaxCur, which setExpandState reads when
     * the bean is shown again.
     */
    private View.OnClickListener expandListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When collapsed, the count is at most 4, so a tap expands. For example, a 7-line text
            // then reports 7, so the next tap collapses it.
            if (tv_content.getLineCount() <= 4) {
                tv_content.setMaxLines(Integer.MAX_VALUE);
                tv_expand.setText("收起");
                mData.mCacheConLinesMaxCur = Integer.MAX_VALUE;
            } else {
                tv_content.setMaxLines(4);
                tv_expand.setText("全部");
                mData.mCacheConLinesMaxCur = 4;
            }
        }
    };

    /**
     * Tapping the forwarded-content box opens the details of the referenced article
     * (getArticleId), not of this topic.
     */
    private View.OnClickListener forwardDetailsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mData.isForwardTopic())
                TopicDetailsActivity.open(getContext(),mData.getArticleId() );
        }
    };

    public DynamicView(Context context) {
        super(context);
        initLayout(context);
    }

    public DynamicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public DynamicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private <T extends View> T _findViewById(int id) {
        return findViewById(id);
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind and the manual lookups
     * below can find its children. The three fl_ containers carry the forward, comment and like
     * taps that onClick handles.
     */
    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.topic_vh_item_dynamic, this, true);
        ButterKnife.bind(this);
        mModel = new WttModel();

        iv_img = new ImageView[]{
                _findViewById(R.id.iv_img0),
                _findViewById(R.id.iv_img1),
                _findViewById(R.id.iv_img2),
                _findViewById(R.id.iv_img3),
                _findViewById(R.id.iv_img4),
                _findViewById(R.id.iv_img5),
                _findViewById(R.id.iv_img6),
                _findViewById(R.id.iv_img7),
                _findViewById(R.id.iv_img8),
        };
        layout_img = new View[]{
                _findViewById(R.id.layout_img0),
                _findViewById(R.id.layout_img1),
                _findViewById(R.id.layout_img2),
        };
        layout_img_full = _findViewById(R.id.layout_img_full);
        iv_img_full = _findViewById(R.id.iv_img_full);
        tv_add_notice.setOnClickListener(this);
        iv_head.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        findViewById(R.id.fl_1).setOnClickListener(this);
        findViewById(R.id.fl_2).setOnClickListener(this);
        findViewById(R.id.fl_3).setOnClickListener(this);

        // Tapping the row opens this topic's details, except when the view already is the details
        // header (mIsDetails), where it would reopen the same screen.
        setOnClickListener(v -> {
            if (mData == null || mData.mIsDetails) {
                return;
            }
            TopicDetailsActivity.open(getContext(), mData);
        });
    }

    /**
     * Null is ignored. Passing the bean already shown only refreshes counters, follow state and
     * owner state through updateNum; any other bean gets a full updateShow. The delete-icon and
     * long-press listeners are attached only for feed rows.
     */
    public void setData(TopicBean data) {
        if (data == null) return;
        if (mData == data) {
            updateNum(data);
        } else {
            mData = data;
            if (!data.mIsDetails) {
                iv_remove_topic.setOnClickListener(this);
                setOnLongClickListener(this);
            }
            updateShow(data);
        }
    }

    private void updateShow(TopicBean data) {
        // Without a head URL the placeholder shape is set directly, so the view does not keep an
        // avatar from a previously shown bean.
        if (!TextUtils.isEmpty(data.getHeadUrl())) {
            new ImageLoader.Builder()
                    .into(iv_head)
                    .placeholder(R.drawable.shape_oval_dynamic_bg)
                    .error(R.drawable.shape_oval_dynamic_bg)
                    .setUrl(data.getHeadUrl())
                    .isCircle(true)
                    .load();
        } else {
            iv_head.setImageResource(R.drawable.shape_oval_dynamic_bg);
        }
        tv_name.setText(data.getUserName());
        tv_time.setText(TimeUtils.getFriendlyTimeSpanByNow(data.getPubTime()));
        // Forwarded topics show the forward text in a tinted box that links to the source. Plain
        // topics reset each of those properties, because the same view may have shown a forward
        // before.
        if(data.isForwardTopic()){
            tv_forward_content.setText(data.getTextUal());
            tv_forward_content.setVisibility(VISIBLE);
            fl_dynamic_content.setBackgroundResource(R.drawable.topic_shape_forward_bg);
            fl_dynamic_content.setOnClickListener(forwardDetailsListener);
            line.setVisibility(INVISIBLE);
        }else{
            line.setVisibility(VISIBLE);
            tv_forward_content.setVisibility(GONE);
            fl_dynamic_content.setOnClickListener(null);
            fl_dynamic_content.setBackgroundResource(R.color.color_while);
        }
        // These steps read mData, so they depend on setData having assigned the new bean first.
        tv_expand.setOnClickListener(expandListener);
        dealContent(data.getTextZh());
        dealImages(data.getLittleUrls());
        updateNum(data);
        // The details header overrides the feed settings applied above: it swaps ll_content for
        // rv_details and always shows the full text without the toggle.
        if(data.mIsDetails){
            findViewById(R.id.ll_content).setVisibility(GONE);
            findViewById(R.id.rv_details).setVisibility(VISIBLE);
            line.setVisibility(View.INVISIBLE);
            tv_content.setMaxLines(Integer.MAX_VALUE);
            tv_expand.setVisibility(GONE);
        }
    }

    /**
     * tv_live first gets the plain like count, and likeUiChange then restyles it from the liked
     * flag and the count.
     */
    private void updateNum(TopicBean data) {
        tv_share.setText(String.valueOf(data.getTransfer()));
        tv_commpent.setText(String.valueOf(data.getCmtCnt()));
        tv_live.setText(String.valueOf(data.getAtdCnt()));
        UiChangeUtils.likeUiChange(tv_live, data.isNewLike(), data.getAtdCnt());
        updateAttention(data.isNewAttention());

        // The author sees no follow button, and on a feed row gets the delete icon instead. For
        // other users the delete icon is hidden and the follow button is shown.
        if (UserModel.getUserId().equals(data.getUserId())) {
            tv_add_notice.setVisibility(GONE);
            if (!data.mIsDetails) {
                iv_remove_topic.setVisibility(VISIBLE);
            }
        } else {
            iv_remove_topic.setVisibility(GONE);
            tv_add_notice.setVisibility(VISIBLE);
        }
        // Counters shown only on the details screen; for example, 12 comments is formatted as "评论
        // 12".
        if (data.mIsDetails) {
            tv_num_comment.setText(String.format("评论 %s", String.valueOf(data.getCmtCnt())));
            tv_num_share.setText(String.valueOf(data.getTransfer()));
            UiChangeUtils.likeUiChange(tv_num_like, data.isNewLike(), data.getAtdCnt());
        }
    }

    private void updateAttention(boolean isNewAttention) {
        // A logged-out user always sees the unfollowed state, whatever the bean says.
        isNewAttention = UserModel.isLogin() ? isNewAttention : false;
        if (isNewAttention) {
            tv_add_notice.setText("已关注");
            tv_add_notice.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_999999));
            tv_add_notice.setBackgroundResource(R.drawable.topic_shape_noticed);
        } else {
            tv_add_notice.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            tv_add_notice.setText("关注");
            tv_add_notice.setBackgroundResource(R.drawable.topic_shape_notice);
        }
    }

    /**
     * Text is parsed as HTML. Line counting needs a laid-out TextView, so the first time a bean is
     * shown (mCacheConLines is -1) the count is taken in a one-shot pre-draw listener. Later
     * showings reuse the cached count straight away.
     */
    private void dealContent(String content) {
        if (TextUtils.isEmpty(content)) {
            tv_content.setText("");
        } else {
            tv_content.setText(Html.fromHtml(content));
        }

        if (mData.mCacheConLines == -1) {
            tv_content.getViewTreeObserver()
                    .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself on its first call so it fires only once.
                            // Returning true lets that frame draw. The details screen keeps its
                            // full text with no toggle.
                            tv_content.getViewTreeObserver().removeOnPreDrawListener(this);
                            mData.mCacheConLines = tv_content.getLineCount();
                            if (!mData.mIsDetails) setExpandState();
                            return true;
                        }
                    });
        } else {
            setExpandState();
        }
    }

    private void setExpandState() {
        // The toggle appears at 4 or more measured lines. mCacheConLinesMaxCur picks the state: 4
        // shows the text collapsed, and any other value shows it all.
        if (mData.mCacheConLines >= 4) {
            tv_expand.setVisibility(VISIBLE);
            if (mData.mCacheConLinesMaxCur == 4) {
                tv_content.setMaxLines(4);
                tv_expand.setText("全部");
            } else {
                tv_content.setMaxLines(Integer.MAX_VALUE);
                tv_expand.setText("收起");
            }
        } else {
            tv_expand.setVisibility(GONE);
        }
    }

    /**
     * Picks a layout from the URL count. None hides all media, but the content box stays visible
     * for forwards because it holds the forward text. Several URLs on a non-video topic fill the
     * grid, and exactly one shows the full-width image or the video.
     */
    private void dealImages(ArrayList<String> urls) {
        if (urls == null || urls.size() == 0) {
            if (!mData.isForwardTopic()) {
                fl_dynamic_content.setVisibility(GONE);
            }
            for (View v : layout_img) {
                v.setVisibility(GONE);
            }
            layout_img_full.setVisibility(GONE);
        } else if (urls.size() > 1 && !mData.isVideoTopic()) {
            fl_dynamic_content.setVisibility(VISIBLE);
            layout_img_full.setVisibility(GONE);
            // Worked example with 5 URLs: cells 0-4 load and become visible, and rows 0 and 1 are
            // shown at i = 0 and i = 3. Cells 5-8 become INVISIBLE, which keeps their layout
            // space, and row 2 is hidden at i = 6.
            for (int i = 0; i < iv_img.length; i++) {
                if (i < urls.size()) {
                    String url = urls.get(i);
                    iv_img[i].setVisibility(VISIBLE);
                    showImage(url, iv_img[i]);
                    // Copy of i for the lambda, which needs an effectively final value; the
                    // preview opens at the tapped image.
                    int index = i;
                    iv_img[i].setOnClickListener(v -> ImagePreviewActivity.open(getContext(), urls, index));
                    if (i % 3 == 0) {
                        layout_img[i / 3].setVisibility(VISIBLE);
                    }
                } else {
                    iv_img[i].setVisibility(INVISIBLE);
                    if (i % 3 == 0) {
                        layout_img[i / 3].setVisibility(GONE);
                    }
                }
            }
        } else if (urls.size() == 1) {
            fl_dynamic_content.setVisibility(VISIBLE);
            for (View v : layout_img) {
                v.setVisibility(GONE);
            }
            layout_img_full.setVisibility(VISIBLE);
            ImageView imageView = iv_img_full;
            String url = urls.get(0);
            RequestOptions options = RequestOptions.centerCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .placeholder(R.drawable.general_imageload_bg)
                    .error(R.drawable.general_imageload_bg)
                    .fitCenter();
            // For a video, the single URL is the video source. The image request is redirected to
            // the player's thumbnail view using getVideoPic, and the time label is hidden.
            if(mData.isVideoTopic()){
                c_video_view.setVisibility(View.VISIBLE);
                iv_img_full.setVisibility(GONE);
                c_video_view.timeTv.setVisibility(View.GONE);
                c_video_view.setUp(urls.get(0),  0,"");
                imageView = c_video_view.thumbImageView;
                url = mData.getVideoPic();
            }else{
                // Still images are requested at screen width by 200 dp, and a tap previews only
                // that URL.
                options.override(ScreenUtils.getScreenWidth(), SizeUtils.dp2px (200));
                iv_img_full.setVisibility(VISIBLE);
                c_video_view.setVisibility(GONE);
                iv_img_full.setOnClickListener(v -> ImagePreviewActivity.open(getContext(), urls.get(0)));
            }
            // Glide loads into whichever target was chosen above, using the options built here,
            // with no disk cache.
            Uri uri = Uri.parse(url);
            Glide.with(this.getContext())
                    .asDrawable()
                    .apply(options)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .load(uri)
                    .into(imageView);
        }
    }

    private void showImage(String url, ImageView iv_img) {
        new ImageLoader.Builder()
                .into(iv_img)
                .setUrl(url)
                .load();
    }

    /**
     * Taps on the author work without login; every action below first sends logged-out users to
     * the login flow. Success callbacks report changes through Status with the bean's mIndex and a
     * +1 or -1 delta, and do not edit the counters here.
     */
    @Override
    public void onClick(View v) {
        if (mData == null) {
            return;
        }
        if (v.getId() == R.id.iv_head || v.getId() == R.id.tv_name) {
            SingleUserTopicActivity.open(getContext(), mData.getUserId(),
                    mData.getUserName(), mData.getHeadUrl());
            return;
        }
        if (!UserModel.isLogin()) {
            UiChangeUtils.showLogin(getContext());
            return;
        }
        if (v.getId() == R.id.iv_remove_topic) {
            showDelete();
        } else if (v.getId() == R.id.fl_2) {
            // The send callback ignores rapid repeat taps and saves the text as the draft. If the
            // text is empty the dialog stays open; only a non-empty comment closes it and is sent.
            commentDialog = new CommentDialog(getContext(), mCacheComment, "请输入评论内容",
                    (di, value) -> {
                        if (DoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        mCacheComment = value;
                        if (TextUtils.isEmpty(value)) {
                            return;
                        }
                        di.dismiss();
                        mModel.saveNewComments(mData.getUuid(), mData.getUserId(),
                                value, new WttModel.StatusCallback() {
                                    @Override
                                    public void opSuccess() {
                                        ToastUtils.showShort("评论成功");
                                        mCacheComment = "";
                                        Status.RxCommentEvent(mData.mIndex, 1, mData.getUuid());
                                    }

                                    @Override
                                    public void opFailed() {
                                        ToastUtils.showShort("评论失败");
                                    }
                                });
                    });
            commentDialog.show();
        } else if (v.getId() == R.id.fl_3) {
            // Like or unlike is chosen from the bean's current flag, so each tap toggles.
            if (!mData.isNewLike()) {
                mModel.saveNewFabulous(mData.getUuid(), new WttModel.StatusCallback() {
                    @Override
                    public void opSuccess() {
                        ToastUtils.showShort("点赞成功");
                        Status.RxLikeEvent(mData.mIndex, 1, mData.getUuid());
                    }

                    @Override
                    public void opFailed() {
                        ToastUtils.showShort("点赞失败");
                    }
                });
            } else {
                mModel.deleteNewFabulous(mData.getUuid(), new WttModel.StatusCallback() {
                    @Override
                    public void opSuccess() {
                        ToastUtils.showShort("取消点赞");
                        Status.RxLikeEvent(mData.mIndex, -1, mData.getUuid());
                    }

                    @Override
                    public void opFailed() {
                        ToastUtils.showShort("取消失败");
                    }
                });
            }
        } else if (v.getId() == R.id.tv_add_notice) {
            if (!mData.isNewAttention()) {
                mModel.saveNewFollow(mData.getUserId(), mData.getUserName(),
                        mData.getUserTag(), mData.getHeadUrl(), new WttModel.StatusCallback() {
                    @Override
                    public void opSuccess() {
                        ToastUtils.showShort("关注成功");
                        Status.RxAttentionEvent(mData.mIndex, 1, mData.getUserId());
                        // Only the details header updates the button directly here.
                        if (mData.mIsDetails) {
                            updateAttention(true);
                        }
                    }

                    @Override
                    public void opFailed() {
                        ToastUtils.showShort("关注失败");
                    }
                });
            } else {
                mModel.deleteNewFollow(mData.getUserId(), new WttModel.StatusCallback() {
                    @Override
                    public void opSuccess() {
                        ToastUtils.showShort("取消关注");
                        Status.RxAttentionEvent(mData.mIndex, -1, mData.getUserId());
                        if (mData.mIsDetails) {
                            updateAttention(false);
                        }
                    }

                    @Override
                    public void opFailed() {
                        ToastUtils.showShort("取消失败");
                    }
                });
            }
        } else if (v.getId() == R.id.fl_1) {
            ForwardTopicActivity.open(getContext(), mData);
        }
    }

    /**
     * Consumes the long press whenever a bean is set, even though showDelete shows nothing for
     * another user's topic.
     */
    @Override
    public boolean onLongClick(View v) {
        if (mData == null) {
            return false;
        }
        showDelete();
        return true;
    }

    /**
     * The confirmation appears only when the logged-in user wrote the topic; confirming it calls
     * delete.
     */
    private void showDelete() {
        if (UserModel.queryUser().getUserId().equals(mData.getUserId())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setPositiveButton("确定", (di, which) -> delete());
            builder.setNegativeButton("取消", null);
            builder.setMessage("确定删除该条动态吗?");
            builder.show();
        }
    }

    /**
     * Status.RxDeleteEvent is called before the server request is made. The request's callbacks do
     * nothing, so no later step here depends on the request's outcome.
     */
    private void delete() {
        Status.RxDeleteEvent(mData.mIndex, mData.getUuid());
        mModel.topicDelete(mData.getUuid(), new WttModel.StatusCallback() {
            @Override
            public void opSuccess() {
            }

            @Override
            public void opFailed() {
            }
        });
    }
}
