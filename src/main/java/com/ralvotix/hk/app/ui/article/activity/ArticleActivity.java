/*
 * Shows one article as a list-based reader. The launch extras give the article id, code name and
 * media name, and initData asks the presenter for the article. The presenter then calls back view
 * methods such as showArticle, which fills the adapter and starts the follow-up requests for
 * related items, comments and user actions. Button and adapter callbacks turn taps into presenter
 * requests for collect, like, follow, comment and share, and the matching success callbacks update
 * the adapter, the bottom bar and other screens through RxBus posts. Two scroll listeners share
 * the list: one finishes a jump to the comments, the other grants a one-time reading reward.
 */
package com.ralvotix.hk.app.ui.article.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.fenghj.android.utilslibrary.BitmapUtils;
import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.FileUtils;
import com.fenghj.android.utilslibrary.SDCardUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.Constant;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseSwipeBackActivity;
import com.ralvotix.hk.app.bean.ArticleBean;
import com.ralvotix.hk.app.bean.CommentBean;
import com.ralvotix.hk.app.bean.InfolistBean;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.ui.article.adapter.ArticleAdapter;
import com.ralvotix.hk.app.ui.article.mvp.ArticleConstract;
import com.ralvotix.hk.app.ui.article.mvp.ArticlePresenter;
import com.ralvotix.hk.app.ui.comment.CommentDetailDialog;
import com.ralvotix.hk.app.ui.comment.CommentDialog;
import com.ralvotix.hk.app.ui.home.activity.HomeTabActivity;
import com.ralvotix.hk.app.ui.integral.dialog.IntegralAwardDialog;
import com.ralvotix.hk.app.ui.search.activity.SearchActivity;
import com.ralvotix.hk.app.ui.user.UserModel;
import com.ralvotix.hk.app.utils.ReadTimeHelper;
import com.ralvotix.hk.app.widget.LoadingImageView;

import java.util.HashMap;
import java.util.List;

public class ArticleActivity extends BaseSwipeBackActivity<ArticleConstract.Presenter> implements ArticleConstract.View {

    /**
     * Keys for the launch Intent extras, read back in initView.
     */
    public static final String UUID = "uuid";
    public static final String CODE_NAME = "codeName";
    public static final String MEDIA_NAME = "mediaNameZh";
    public static final String FROM = "from";
    public static final String BEAN = "bean";
    @BindView(R.id.article_back)
    TextView backTv;
    @BindView(R.id.article_content_rv)
    RecyclerView mRecyclerView;
    private ArticleAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Set by moveToPosition when the target must first be scrolled onto the screen;
     * RecyclerViewListener clears it and finishes aligning mIndex once scrolling goes idle.
     */
    private boolean move = false;
    private int mIndex = 0;
    @BindView(R.id.article_comment_tv)
    TextView commentTv;
    @BindView(R.id.article_comment_rl)
    RelativeLayout commentRl;
    @BindView(R.id.comment_count_tv)
    TextView commentCountTv;
    /**
     * Seeded from the article's cmtCnt in showArticle and raised locally in showAddComment, so the
     * badge changes without reloading the article.
     */
    private int commentCount;
    @BindView(R.id.article_collection_iv)
    ImageView collectionIv;
    @BindView(R.id.article_share_iv)
    ImageView shareIv;
    @BindView(R.id.article_media_name_tv)
    TextView mediaNameTv;
    @BindView(R.id.loading_iv)
    LoadingImageView loadingIv;
    private CommentDialog commentDialog;
    private String uuid, codeName, mediaNameZh, from;
    /**
     * The load-more handler increments this before each request, so the first load-more asks for
     * page "2".
     */
    private int pageNo = 1;
    /**
     * Last submitted comment text, passed into each new CommentDialog so text that was sent but
     * not yet confirmed reappears; showAddComment clears it on success.
     */
    private String commentContent = "";

    @BindView(R.id.article_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.article_bottom_rl)
    View article_bottom_input;
    /**
     * Optional list item from the caller; when present, collect changes are broadcast with it on
     * the "collection" RxBus topic.
     */
    private InfolistBean mInfolistBean;
    /**
     * Keeps the reading reward to at most one request per activity instance.
     */
    private boolean readOver = false;

    /**
     * Launches without a list item, so collect changes made on that screen are not broadcast.
     */
    public static void intent(Activity activity, String uuid, String codeName, String mediaNameZh) {
        intent(activity, uuid, codeName, mediaNameZh, null);
    }

    public static void intent(Activity activity, String uuid, String codeName, String mediaNameZh, InfolistBean bean) {
        Intent intent = new Intent(activity, ArticleActivity.class);
        intent.putExtra(UUID, uuid);
        intent.putExtra(CODE_NAME, codeName);
        intent.putExtra(MEDIA_NAME, mediaNameZh);
        intent.putExtra(BEAN, bean);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_article;
    }

    @Override
    public void setPresenter() {
        presenter = new ArticlePresenter();
    }

    @Override
    protected void initView() {
        saveDefaultImage();
        Intent intent = getIntent();
        if (intent != null) {
            uuid = intent.getStringExtra(UUID);
            codeName = intent.getStringExtra(CODE_NAME);
            mediaNameZh = intent.getStringExtra(MEDIA_NAME);
            from = intent.getStringExtra(FROM);
            mInfolistBean = intent.getParcelableExtra(BEAN);
        }
        initWidget();
    }

    @Override
    public void onBackPressed() {
        // Opened from a message: starts HomeTabActivity before the normal back handling finishes
        // this screen, so back leads to the home tabs.
        if (from != null && "message".equals(from)) {
            Intent intent = new Intent();
            intent.setClass(this, HomeTabActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    /**
     * Collect and share stay disabled and the spinner stays visible until showArticle runs,
     * because both click handlers read the adapter's article; load-more stays off until the first
     * comment page arrives.
     */
    private void initWidget() {
        loadingIv.setVisibility(View.VISIBLE);
        collectionIv.setEnabled(false);
        shareIv.setEnabled(false);

        refreshLayout.setEnableLoadmore(false);

        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerViewListener());
        mAdapter = new ArticleAdapter();
        mRecyclerView.setAdapter(mAdapter);

        backTv.setOnClickListener(v -> onBackPressed());
        // Needs login; the dialog's send callback ignores double taps, stores the text and asks
        // the presenter to post it.
        commentTv.setOnClickListener(view -> {
            if (!isLogin()) {
                return;
            }
            commentDialog = new CommentDialog(this, commentContent, (dialog, content) -> {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                commentContent = content;
                presenter.requestAddComments(uuid, commentContent);
                dialog.dismiss();
            });
            commentDialog.show();
        });
        commentRl.setOnClickListener(v -> {
            if (!isLogin()) return;
            // Comment rows sit at the end of the adapter, so the first comment is at item count
            // minus comment count; for example, 12 items with 5 comments gives 7.
            mIndex = mAdapter.getItemCount() - mAdapter.getCommentListCount();
            moveToPosition(mIndex);
        });
        collectionIv.setOnClickListener(v -> {
            // The selected state mirrors the collect status, so a tap deletes when selected and
            // adds otherwise; only addSuccess and deleteSuccess change the state.
            if (collectionIv.isSelected()) {
                presenter.requestDeleteCollect(mAdapter.getArticleBean().getUuid());
            } else {
                presenter.requestAddCollect(mAdapter.getArticleBean().getUuid());
            }
        });
        shareIv.setOnClickListener(v -> {
            showShare(null);
        });

        mAdapter.setListener(new ArticleAdapter.OnItemClickListener() {
            @Override
            public void OnFollowClick(String mediaName, boolean isFollow) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (isFollow) {
                    presenter.requestAddFocus(mediaName);
                } else {
                    presenter.requestDeleteFocus(mediaName);
                }
            }

            @Override
            public void OnKeywordClick(String key) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                SearchActivity.intent(ArticleActivity.this, key);
            }

            @Override
            public void OnRelativeItemClick(InfolistBean bean) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Finishes this screen before opening the related article, so related taps replace
                // the reader instead of stacking; the code name is passed as "".
                finish();
                intent(ArticleActivity.this, bean.getUuid(), "", bean.getMediaNameZh());
            }

            @Override
            public void OnPariseClick(String uuid, boolean addLikes) {
                if (addLikes) {
                    presenter.requestAddLikes(uuid);
                } else {
                    presenter.requestDeleteLikes(uuid);
                }
            }

            @Override
            public void OnShareClick(String channel) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                showShare(channel);
            }

            @Override
            public void OnCommentPariserClick(int poi, int layout_poi, String commentId, boolean addLikes) {
                if (addLikes) {
                    presenter.requestCommentAddLikes(commentId, poi, layout_poi);
                } else {
                    presenter.requestCommentDeleteLikes(commentId, poi, layout_poi);
                }
            }

            @Override
            public void OnCommentItemClick(int poi, int layout_poi, CommentBean item) {
                CommentDetailDialog.newInstance(poi, layout_poi, item).show(getSupportFragmentManager(), "commentDetail");
            }
        });
        // Reading-reward listener, separate from RecyclerViewListener.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // isRecord comes from the presenter's record check in showArticle; while it is
                // true no reward is requested.
                if (isRecord) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                // Reading reward: once per article, after scrolling past the top items and reading for over 6 seconds
                if (!readOver && lastVisibleItemPosition > 1 && (System.currentTimeMillis() - startReadTime > 6 * 1000)) {
                    if (UserModel.isLogin()) {
                        presenter.requestAddIntegral(uuid, "2", "1");
                        if (Constant.need_wake_up) {
                            presenter.wakeUp();
                        }
                    }
                    // Set even when not logged in, so logging in later on this screen does not
                    // bring the reward back.
                    readOver = true;
                }
            }
        });
    }

    /**
     * Returns the first non-GIF URL in list order, or "" when every entry is a GIF; for example,
     * [a.gif, b.jpg] gives b.jpg. A null or empty entry counts as non-GIF and is returned as it
     * is.
     */
    private String pickUrl(List<String> list) {
        int size = list.size();
        for (int i = 0; i < size; ++i) {
            String url = list.get(i);
            if (!isGif(url)) {
                return url;
            }
        }
        return "";
    }

    private boolean isGif(String url) {
        if (TextUtils.isEmpty(url)) return false;
        // Matches ".gif" anywhere in the URL, so x.gif?w=100 also counts as a GIF.
        if (url.endsWith(".gif") || url.contains(".gif")) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing until the article has loaded. With a null or empty channel no platform is set
     * and the share menu lets the user choose; otherwise the share goes straight to that platform.
     */
    private void showShare(String channel) {
        ArticleBean article_bean = mAdapter.getArticleBean();
        if (article_bean == null) return;
        String imageUrl = "";
        List<String> littleUrls = article_bean.getLittleUrls();
        if (littleUrls != null && littleUrls.size() > 0) {
            imageUrl = pickUrl(littleUrls);
        }
        String url = "http://www.news-portal.example/newsInfo/newsInfo/detail?uuid=" + article_bean.getUuid();

        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(article_bean.getTitleZh());
        oks.setTitleUrl(url);
        oks.setText(article_bean.getTitleZh());
        // Both "no little URLs" and "all GIFs" lead here and use the cached logo file at
        // shareImgPath.
        if ("".equals(imageUrl)) {
            oks.setImagePath(shareImgPath);
        } else {
            oks.setImageUrl(imageUrl);
        }
        oks.setUrl(url);
        if (channel != null && !"".equals(channel)) {
            oks.setPlatform(channel);
        }
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Requests the reward on every completed share; errors and cancels do nothing.
                presenter.requestAddIntegral(uuid, "3", "1");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        oks.show(this);
    }

    @Override
    protected void initData() {
        presenter.requestArticle(uuid, codeName, mediaNameZh);

        // Each "notifyComment" message carries poi, layout_poi and comment_bean in a Bundle that
        // is applied to the adapter; bindToLifecycle ends the subscription together with this
        // activity.
        RxBus.getInstace().toObservable("notifyComment").compose(bindToLifecycle()).subscribe(msg -> {
            Bundle extraBuddle = msg.getContent();
            mAdapter.notifyItemComment(
                    extraBuddle.getInt("poi"),
                    extraBuddle.getInt("layout_poi"),
                    extraBuddle.getParcelable("comment_bean"));
        });
    }

    /**
     * A target at or above the first visible item is scrolled to directly. A visible target is
     * brought to the top by scrolling its child's top offset. A target below the screen is
     * scrolled into view first, and move is set so RecyclerViewListener aligns it once scrolling
     * stops.
     */
    private void moveToPosition(int n) {
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // Child indexes count from the first visible item; for example, target 7 with first
            // visible 4 is child 3.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            mRecyclerView.smoothScrollToPosition(n);
            move = true;
        }
    }

    /**
     * Set by saveDefaultImage in initView; it stays null if the cache path lookup throws.
     */
    private String shareImgPath;

    @Override
    public void showArticle(ArticleBean article_bean, String html) {
        article_bottom_input.setVisibility(View.VISIBLE);
        // A zero delay still posts the hide to the message queue, so the spinner goes away on a
        // later loop pass rather than at once.
        loadingIv.postDelayed(() -> loadingIv.setVisibility(View.GONE), 0);
        collectionIv.setEnabled(true);
        shareIv.setEnabled(true);

        mediaNameTv.setText(article_bean.getMediaNameZh());
        mAdapter.notifyContent(article_bean, html);

        commentCount = article_bean.getCmtCnt();

        if (commentCount == 0) {
            commentCountTv.setVisibility(View.GONE);
        } else {
            commentCountTv.setText(String.valueOf(commentCount));
            commentCountTv.setVisibility(View.VISIBLE);
        }

        // Any collect status other than "0", null included, shows as collected.
        collectionIv.setSelected(!"0".equals(article_bean.getCollectStatus()));

        List<String> keywordsZh = article_bean.getKeywordsZh();
        StringBuilder keywordsZhBuilder = new StringBuilder();
        // Joins the keywords with commas, for example [a, b, c] gives "a,b,c"; a null list gives
        // "".
        for (int index = 0; keywordsZh != null && index < keywordsZh.size(); index++) {
            keywordsZhBuilder.append(keywordsZh.get(index));
            if (index < keywordsZh.size() - 1) {
                keywordsZhBuilder.append(",");
            }
        }

        presenter.requestRelativeList(keywordsZhBuilder.toString());
        presenter.requestCommentRefresh(article_bean.getUuid());
        presenter.requestUserActions(article_bean.getUuid(),
                article_bean.getCodeName(),
                article_bean.getTitleZh(),
                article_bean.getKeywordsZh());
        // Replaced on each showArticle call and captures that article's uuid.
        refreshLayout.setOnLoadmoreListener((refreshlayout) -> {
            pageNo++;
            presenter.requestCommentMore(article_bean.getUuid(), String.valueOf(pageNo));
        });

        isRecord = presenter.recordIsHasTo(uuid, "read", "news");
    }

    /**
     * Reset in every onResume, so the 6-second reading window restarts after returning to the
     * screen.
     */
    private long startReadTime = 0;
    boolean isRecord = false;

    @Override
    protected void onResume() {
        super.onResume();
        startReadTime = System.currentTimeMillis();
        ReadTimeHelper.instance().startCountTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ReadTimeHelper.instance().stopCountTime();
    }

    /**
     * Broadcasts only when a list item was passed in, so the originating list can update that
     * item's state.
     */
    @Override
    public void addSuccess() {
        collectionIv.setSelected(true);
        ToastUtils.showShort("收藏成功");
        if (mInfolistBean != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isCollection", true);
            bundle.putParcelable("infolistBean", mInfolistBean);
            RxBus.getInstace().post("collection", bundle);
        }
    }

    @Override
    public void deleteSuccess() {
        collectionIv.setSelected(false);
        ToastUtils.showShort("取消收藏成功");
        if (mInfolistBean != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isCollection", false);
            bundle.putParcelable("infolistBean", mInfolistBean);
            RxBus.getInstace().post("collection", bundle);
        }
    }

    /**
     * Posts an empty "focus" event so other screens can refresh, then passes the result to the
     * adapter.
     */
    @Override
    public void changeAdd(boolean isSuccess) {
        RxBus.getInstace().post("focus", "");
        mAdapter.addFocus(isSuccess);
    }

    @Override
    public void changeDelete(boolean isSuccess) {
        RxBus.getInstace().post("focus", "");
        mAdapter.deleteFocus(isSuccess);
    }

    @Override
    public void showRelativeList(List<InfolistBean> list) {
        mAdapter.notifyRelative(list);
    }

    @Override
    public void showAddLike() {
        mAdapter.notifyAddLike();
    }

    @Override
    public void showDeleteLike() {
        mAdapter.notifyDeleteLike();
    }

    /**
     * The first comment page turns load-more on; showCommentNoData turns it back off.
     */
    @Override
    public void showCommentList(List<CommentBean> list) {
        mAdapter.notifyRefreshComment(list);
        refreshLayout.setEnableLoadmore(true);
    }

    /**
     * finishLoadmore stops the spinner; setLoadmoreFinished(false) keeps further pages loadable,
     * while showMoreNoData sets it to true to stop paging.
     */
    @Override
    public void showMoreList(List<CommentBean> list) {
        mAdapter.notifyMoreComment(list);
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
    }

    @Override
    public void showCommentNoData() {
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void showMoreNoData() {
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(true);
    }

    /**
     * Clears the draft, inserts the new comment and enables load-more, since at least one comment
     * now exists, then updates the badge.
     */
    @Override
    public void showAddComment(CommentBean bean) {
        commentContent = "";
        mAdapter.notifyAddComment(bean);
        refreshLayout.setEnableLoadmore(true);

        commentCount++;
        commentCountTv.setText(String.valueOf(commentCount));
        commentCountTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCommentAddLike(int poi, int layout_poi) {
        mAdapter.notifyCommentAddLike(poi, layout_poi);
    }

    @Override
    public void showCommentDeleteLike(int poi, int layout_poi) {
        mAdapter.notifyCommentDeleteLike(poi, layout_poi);
    }

    @Override
    public void showAddIntegralSuccess(String message, int integral) {
        IntegralAwardDialog dialog = new IntegralAwardDialog(this, message, integral);
        dialog.show();
    }

    /**
     * Writes the app logo once as a PNG into the pictures cache, so shares without a usable image
     * have a local file; failures are printed and otherwise ignored.
     */
    private void saveDefaultImage() {
        try {
            shareImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/default.png";
            if (!FileUtils.isFileExists(shareImgPath)) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo);
                BitmapUtils.save(bitmap, shareImgPath, Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * When scrolling goes idle with move set, n is mIndex minus the first visible position, and
     * the list scrolls by that child's top offset only if n is a valid child index.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (move && newState == RecyclerView.SCROLL_STATE_IDLE) {
                move = false;
                int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                if (0 <= n && n < mRecyclerView.getChildCount()) {
                    int top = mRecyclerView.getChildAt(n).getTop();
                    mRecyclerView.smoothScrollBy(0, top);
                }
            }
        }
    }

}
