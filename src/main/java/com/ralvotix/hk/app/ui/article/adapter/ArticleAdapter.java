/*
 * Feeds a RecyclerView that shows one article as five fixed rows (title, HTML body in a WebView,
 * keywords, like row, share row), then an optional related-articles row, then either the comments
 * or a single no-comment row. getItemViewType and getItemCount build this layout from
 * mArticleBean, the article HTML, relativeList and commentList. The notify methods change those
 * fields and then report the matching row changes, so adapter positions stay consistent. All
 * holders share the isContentShowed flag: once the body page first finishes loading, the other
 * rows make their sections visible and the body is not loaded again. User actions go out through
 * OnItemClickListener, and the caller reports results back through the notify methods, which
 * rebind the affected row.
 */
package com.ralvotix.hk.app.ui.article.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenghj.android.utilslibrary.DensityUtils;
import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.SPUtils;
import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.TimeUtils;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.ArticleBean;
import com.ralvotix.hk.app.bean.CommentBean;
import com.ralvotix.hk.app.bean.InfolistBean;
import com.ralvotix.hk.app.utils.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter {
  /**
   * View type ids; getItemViewType returns only these eight values, and onCreateViewHolder maps
   * each one to its holder.
   */
  private final int ITME_TYPE_TITLE = 0;
  private final int ITME_TYPE_WEBVIEW = 1;
  private final int ITME_TYPE_KEYWORD = 2;
  private final int ITME_TYPE_PARISE = 3;
  private final int ITME_TYPE_SHARE = 4;
  private final int ITME_TYPE_RELATIVE = 5;
  private final int ITME_TYPE_NO_COMMENT = 6;
  private final int ITME_TYPE_COMMENT = 7;
  private OnItemClickListener mListener;
  /**
   * Article metadata shown in the title, keyword and like rows; while it is null, getItemCount
   * reports no rows at all.
   */
  private ArticleBean mArticleBean;
  private List<InfolistBean> relativeList = new ArrayList<>();
  private List<CommentBean> commentList = new ArrayList<>();
  /**
   * HTML of the article body, loaded into the WebView; while it is null or empty, the list is
   * empty.
   */
  private String article;
  // set once the article page has finished loading
  private boolean isContentShowed = false;

  /**
   * Both values must be set before any row appears, since getItemCount returns 0 until the bean is
   * non-null and the HTML is non-empty.
   */
  public void notifyContent(ArticleBean bean, String articleStr) {
    mArticleBean = bean;
    article = articleStr;
    notifyDataSetChanged();
  }

  /**
   * Row 0 is always refreshed, even on failure, because rebinding TitleHolder hides the progress
   * bar and restores the follow label that the click handler blanked.
   */
  public void addFocus(boolean isSuccess) {
    if (isSuccess) mArticleBean.setFocusStatus("1");
    notifyItemChanged(0);
  }

  /**
   * As in addFocus, the rebind of row 0 happens whatever the outcome, so the title row leaves its
   * loading state.
   */
  public void deleteFocus(boolean isSuccess) {
    if (isSuccess) mArticleBean.setFocusStatus("0");
    notifyItemChanged(0);
  }

  /**
   * The list is replaced, not merged; an empty list reports no insertion, and the related row
   * stays absent.
   */
  public void notifyRelative(List<InfolistBean> list) {
    relativeList = list;
    // Position 5 is where getItemViewType places the related row, present only with related items.
    if (list.size() > 0) notifyItemInserted(5);
  }

  /**
   * Rebinding row 3 also re-enables the like layout, which PariseHolder disabled when it was
   * clicked.
   */
  public void notifyAddLike() {
    int atdCnt = mArticleBean.getAtdCnt();
    mArticleBean.setAtdCnt(atdCnt + 1);
    mArticleBean.setLikeStatus("1");
    notifyItemChanged(3);
  }

  /**
   * Mirror of notifyAddLike: the count drops by one, the row shows the unliked state and is
   * re-enabled by the rebind.
   */
  public void notifyDeleteLike() {
    int atdCnt = mArticleBean.getAtdCnt();
    mArticleBean.setAtdCnt(atdCnt - 1);
    mArticleBean.setLikeStatus("0");
    notifyItemChanged(3);
  }

  /**
   * Example with related items and no comments: the count is 7, so position is 7, the no-comment
   * row at 6 is removed, and the new comments are inserted from 6. An empty incoming list removes
   * nothing and inserts zero rows.
   */
  public void notifyRefreshComment(List<CommentBean> list) {
    // The comments go in at the first comment position; while there were none, the no-comment row
    // stood just before it, and the comments take its place.
    int position = getItemCount() - commentList.size();
    if (commentList.isEmpty() && !list.isEmpty()) notifyItemRemoved(--position);
    commentList.addAll(0, list);
    notifyItemRangeInserted(position, list.size());
  }

  /**
   * Comments are appended, so the range starts at the new item count minus the number added; with
   * 6 fixed rows and 2 existing comments plus 3 new ones, that is 11 - 3 = 8.
   */
  public void notifyMoreComment(List<CommentBean> list) {
    commentList.addAll(list);
    notifyItemRangeInserted(getItemCount() - list.size(), list.size());
  }

  /**
   * Example without related items and no comments: the count is 6, position becomes 5 once the
   * no-comment row is removed, and the new comment is inserted at 5.
   */
  public void notifyAddComment(CommentBean bean) {
    // The new comment goes in at the first comment position, which is the item count minus the
    // number of comments, computed before the list grows. When the list was empty, the no-comment
    // row stood just before it, and the comment takes its place.
    int position = getItemCount() - commentList.size();
    if (commentList.isEmpty()) notifyItemRemoved(--position);
    commentList.add(0, bean);
    notifyItemInserted(position);
  }

  /**
   * datePosition indexes commentList and itemPosition is the adapter position; both come from
   * CommentHolder's click callback and must refer to the same comment.
   */
  public void notifyCommentAddLike(int datePosition, int itemPosition) {
    int likeCount = commentList.get(datePosition).getLikeCount();
    commentList.get(datePosition).setLikeCount(likeCount + 1);
    commentList.get(datePosition).setLikeStatus("1");
    notifyItemChanged(itemPosition);
  }

  /**
   * Same pairing of indices as notifyCommentAddLike; the like count is lowered by one and the row
   * is rebound, which also re-enables its like layout.
   */
  public void notifyCommentDeleteLike(int datePosition, int itemPosition) {
    int likeCount = commentList.get(datePosition).getLikeCount();
    commentList.get(datePosition).setLikeCount(likeCount - 1);
    commentList.get(datePosition).setLikeStatus("0");
    notifyItemChanged(itemPosition);
  }

  /**
   * Replaces the comment at datePosition with a fresh bean and rebinds only that adapter row.
   */
  public void notifyItemComment(int datePosition, int itemPosition, CommentBean bean) {
    commentList.set(datePosition, bean);
    notifyItemChanged(itemPosition);
  }

  public ArticleBean getArticleBean() {
    return mArticleBean;
  }

  /**
   * Only the comments loaded so far; the adapter rows for them start after the fixed and related
   * rows.
   */
  public int getCommentListCount() {
    return commentList.size();
  }

  public void setListener(OnItemClickListener listener) {
    mListener = listener;
  }

  /**
   * Returns null only for a view type outside the eight constants, which getItemViewType never
   * produces.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == ITME_TYPE_TITLE) {
      return new TitleHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.article_item_title, parent, false));
    }
    if (viewType == ITME_TYPE_WEBVIEW) {
      return new WebviewHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.article_item_webview, parent, false));
    }
    if (viewType == ITME_TYPE_KEYWORD) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      return new KeywordHolder(
          inflater.inflate(R.layout.article_item_keyword, parent, false), inflater);
    }
    if (viewType == ITME_TYPE_PARISE) {
      return new PariseHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.article_item_parise, parent, false));
    }
    if (viewType == ITME_TYPE_SHARE) {
      return new ShareHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.article_item_share, parent, false));
    }
    if (viewType == ITME_TYPE_RELATIVE) {
      return new RelativeHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.article_item_relative, parent, false));
    }
    if (viewType == ITME_TYPE_NO_COMMENT) {
      return new NoCommentHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.article_item_no_comment, parent, false));
    }
    if (viewType == ITME_TYPE_COMMENT) {
      return new CommentHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.article_item_comment, parent, false));
    }
    return null;
  }

  /**
   * Each holder reads the shared adapter fields itself, so only comments need their position
   * turned into an index into commentList.
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof TitleHolder) {
      TitleHolder titleViewHolder = (TitleHolder) holder;
      titleViewHolder.setData();
      return;
    }

    if (holder instanceof WebviewHolder) {
      WebviewHolder webViewHolder = (WebviewHolder) holder;
      webViewHolder.setData();
      return;
    }
    if (holder instanceof KeywordHolder) {
      KeywordHolder keywordHolder = (KeywordHolder) holder;
      keywordHolder.setData();
      return;
    }
    if (holder instanceof PariseHolder) {
      PariseHolder pariseHolder = (PariseHolder) holder;
      pariseHolder.setData();
      return;
    }
    if (holder instanceof ShareHolder) {
      ShareHolder shareHolder = (ShareHolder) holder;
      shareHolder.setData();
      return;
    }
    if (holder instanceof RelativeHolder) {
      RelativeHolder relativeHolder = (RelativeHolder) holder;
      relativeHolder.setData();
      return;
    }
    if (holder instanceof NoCommentHolder) {
      NoCommentHolder noCommentHolder = (NoCommentHolder) holder;
      noCommentHolder.setData();
      return;
    }
    if (holder instanceof CommentHolder) {
      CommentHolder commentHolder = (CommentHolder) holder;
      // The comments fill the last rows, so counting back from the end gives the list index.
      // Example: 3 comments with related items give 9 rows, so position 6 maps to 3 - (9 - 6) = 0
      // and position 8 maps to 2.
      commentHolder.setData(commentList.size() - (getItemCount() - position));
    }
  }

  /**
   * Positions 0 to 4 are fixed. Position 5 is the related row only when relatives exist. Every
   * later position is a comment if any are loaded, and otherwise the single no-comment row.
   */
  @Override public int getItemViewType(int position) {
    if (position == 0) {
      return ITME_TYPE_TITLE;
    }
    if (position == 1) {
      return ITME_TYPE_WEBVIEW;
    }
    if (position == 2) {
      return ITME_TYPE_KEYWORD;
    }
    if (position == 3) {
      return ITME_TYPE_PARISE;
    }
    if (position == 4) {
      return ITME_TYPE_SHARE;
    }
    if (relativeList != null && relativeList.size() > 0) {
      if (position == 5) {
        return ITME_TYPE_RELATIVE;
      }
    }
    if (commentList != null && commentList.size() > 0) {
      return ITME_TYPE_COMMENT;
    } else {
      return ITME_TYPE_NO_COMMENT;
    }
  }

  /**
   * With relatives there are 6 leading rows, and without them 5. The comments add one row each, or
   * one no-comment row when there are none: 6 + n, 7, 5 + n or 6.
   */
  @Override public int getItemCount() {
    if (mArticleBean == null || article == null || "".equals(article)) {
      return 0;
    }
    if (relativeList != null && relativeList.size() > 0) {
      if (commentList != null && commentList.size() > 0) {
        return 6 + commentList.size();
      } else {
        return 7;
      }
    } else {
      if (commentList != null && commentList.size() > 0) {
        return 5 + commentList.size();
      } else {
        return 6;
      }
    }
  }

  public class TitleHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.article_item_title_tv) TextView titleTv;
    @BindView(R.id.article_item_media_iv) ImageView mediaIv;
    @BindView(R.id.article_item_media_tv) TextView mediaNameTv;
    @BindView(R.id.article_item_time_tv) TextView timeTv;
    @BindView(R.id.article_item_follow_tv) TextView followTv;
    @BindView(R.id.follow_progressbar) ProgressBar followPb;

    public TitleHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    /**
     * The stored font_size setting picks the title size: 0 to 3 give 22, 24, 26 and 28, and any
     * other value gives 24.
     */
    public void setData() {
      switch (SPUtils.init().getInt("font_size", 1)) {
        case 0:
          titleTv.setTextSize(22);
          break;
        case 1:
          titleTv.setTextSize(24);
          break;
        case 2:
          titleTv.setTextSize(26);
          break;
        case 3:
          titleTv.setTextSize(28);
          break;
        default:
          titleTv.setTextSize(24);
      }
      titleTv.setText(mArticleBean.getTitleZh());
      // The bitmap is requested at 46 dp square and the listener sets the rounded copy itself.
      // Returning true from onResourceReady tells Glide the result was handled, and returning
      // false on failure leaves Glide's default failure handling in place.
      Glide.with(mediaIv.getContext())
          .asBitmap()
          .load(mArticleBean.getMediaUrl())
          .listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                DataSource dataSource, boolean isFirstResource) {
              mediaIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
              mediaIv.setImageBitmap(ImageUtils.toRound(resource));
              return true;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                Target<Bitmap> target, boolean isFirstResource) {
              return false;
            }
          })
          .submit(SizeUtils.dp2px(46), SizeUtils.dp2px(46));
      mediaNameTv.setText(mArticleBean.getMediaNameZh());
      timeTv.setText(mArticleBean.getPubdate());
      // Rebinding always clears the loading state set by the follow click.
      followPb.setVisibility(View.GONE);
      if ("1".equals(mArticleBean.getFocusStatus())) {
        followTv.setText(R.string.article_followed_btn);
        followTv.setSelected(true);
      } else {
        followTv.setText(R.string.article_follow_btn);
        followTv.setSelected(false);
      }
      // Nothing happens when no listener is set. Otherwise the label is blanked and the progress
      // bar shown until addFocus or deleteFocus rebinds the row; a selected button means the
      // source is already followed, so the callback asks to unfollow.
      followTv.setOnClickListener(view -> {
        if (mListener != null) {
          followTv.setText("");
          followPb.setVisibility(View.VISIBLE);
          if (followTv.isSelected()) {
            mListener.OnFollowClick(mArticleBean.getMediaNameZh(), false);
          } else {
            mListener.OnFollowClick(mArticleBean.getMediaNameZh(), true);
          }
        }
      });
    }
  }

  /**
   * The item view itself is the WebView. mWebViewHeight is captured once, when the first page load
   * finishes.
   */
  public class WebviewHolder extends RecyclerView.ViewHolder {
    WebView mWebView;
    int mWebViewHeight;

    private WebviewHolder(View itemView) {
      super(itemView);

      mWebView = (WebView) itemView;
      ViewGroup.LayoutParams layoutParams =
          new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT);
      // These settings allow mixed content on Lollipop and later, keep JavaScript off, and prefer
      // cached data over the network. File access and universal file URL access are first turned
      // on and then switched off again by the later calls, which take effect.
      mWebView.setLayerType(View.LAYER_TYPE_NONE, null);
      mWebView.setLayoutParams(layoutParams);
      mWebView.setFocusable(false);      //去除焦点
      mWebView.setSaveEnabled(true);
      mWebView.setWebChromeClient(new WebChromeClient());
      WebSettings setting = mWebView.getSettings();
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
      }
      setting.setJavaScriptCanOpenWindowsAutomatically(true);
      setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
      // 开启database storage API功能
      setting.setDatabaseEnabled(true);
      // 开启Application Cache功能
      setting.setAppCacheEnabled(true);
      setting.setSavePassword(false);
      setting.setSaveFormData(false);
      setting.setUseWideViewPort(true);
      setting.setLoadWithOverviewMode(true);
      setting.setJavaScriptEnabled(false);
      setting.setAllowContentAccess(true);
      setting.setAllowFileAccess(true);
      setting.setAllowUniversalAccessFromFileURLs(true);
      //支持缩放 设置为不能缩放可以防止页面上出现放大和缩小的图标
      setting.setBuiltInZoomControls(false);
      setting.setAllowFileAccess(false);
      setting.setAllowFileAccessFromFileURLs(false);
      setting.setAllowUniversalAccessFromFileURLs(false);

      mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
      mWebView.setWebViewClient(new WebViewClient() {
        @Override public void onPageFinished(WebView view, String url) {
          super.onPageFinished(view, url);
          // Only the first finished load reacts. The flag stops the full refresh below from
          // looping, since that refresh rebinds this holder and every other row, and those rows
          // become visible once the flag is set.
          if (!isContentShowed) {
            isContentShowed = true;
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            mWebViewHeight = view.getHeight();
            notifyDataSetChanged();
          }
          // Logs the stored height next to the content and measured heights of the WebView.
          LogUtils.e("h "
              + mWebViewHeight
              + ",ch "
              + view.getContentHeight()
              + ",mh "
              + view.getMeasuredHeight());
        }

        // Any non-empty link in the body opens in an external app through an ACTION_VIEW intent.
        // Returning true, even for an empty URL, keeps the WebView from navigating away from the
        // article.
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
          if (!TextUtils.isEmpty(url)) {
            //如果有咨询正文中出现外部链接 跳转至外部的浏览器
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            view.getContext().startActivity(intent);
          }
          return true;
        }

        // Same external-link handling for the request-based callback. Below Lollipop it returns
        // false, which lets the WebView load the URL itself.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String url = request.getUrl().toString();
            if (!TextUtils.isEmpty(url)) {
              //如果有咨询正文中出现外部链接 跳转至外部的浏览器
              Intent intent = new Intent();
              intent.setAction(Intent.ACTION_VIEW);
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              Uri content_url = Uri.parse(url);
              intent.setData(content_url);
              view.getContext().startActivity(intent);
            }
            return true;
          }
          return false;
        }

        // Cancelling aborts any load that hits a certificate error instead of proceeding past it.
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
          handler.cancel();
        }
      });
    }

    /**
     * The HTML is loaded only until the first load finishes; later rebinds, such as the one
     * triggered from onPageFinished, keep the page already shown.
     */
    public void setData() {
      if (!isContentShowed) mWebView.loadDataWithBaseURL("", article, "text/html", "utf-8", "");
    }
  }

  public class KeywordHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.article_item_tagflow) TagFlowLayout keywordLayout;
    private LayoutInflater mInflater;

    public KeywordHolder(View view, LayoutInflater inflater) {
      super(view);
      mInflater = inflater;
      ButterKnife.bind(this, view);
    }

    public void setData() {
      // The tag row stays at its layout visibility until the body has loaded; it is never hidden
      // here again once shown.
      if (isContentShowed) keywordLayout.setVisibility(View.VISIBLE);
      List<String> rawKeywords = mArticleBean.getKeywordsZh();
      List<String> keywords = new ArrayList<>();
      // Keywords are trimmed, and blank ones are dropped so the tag indices match keywords.
      for (String s : rawKeywords) {
        s = s.trim();
        if (!StringUtils.isSpace(s)) keywords.add(s);
      }
      keywordLayout.setAdapter(new TagAdapter<String>(keywords) {
        @Override public View getView(FlowLayout parent, int position, String s) {
          TextView tv = (TextView) mInflater.inflate(R.layout.article_keyword_tv, keywordLayout,
              false);
          tv.setText(s);
          return tv;
        }
      });
      // Returning true marks the tap as handled by this listener.
      keywordLayout.setOnTagClickListener((view, position, parent) -> {
        if (mListener != null) {
          // The position indexes the filtered keywords, not the raw keyword list.
          mListener.OnKeywordClick(keywords.get(position));
        }
        return true;
      });
    }
  }

  public class PariseHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.article_item_parise) LinearLayout pariseLayout;
    @BindView(R.id.parise_num_tv) TextView numTv;

    public PariseHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    public void setData() {
      // Rebinding re-enables the layout that a click disabled, so a like request can be sent again
      // once the caller reports back.
      if (isContentShowed) pariseLayout.setVisibility(View.VISIBLE);
      pariseLayout.setEnabled(true);
      int num = mArticleBean.getAtdCnt();
      // A zero count shows a fixed label instead of the number.
      if (num == 0) {
        numTv.setText("赞");
      } else {
        numTv.setText(String.valueOf(num));
      }
      pariseLayout.setSelected("1".equals(mArticleBean.getLikeStatus()));
      // Fast repeat taps are dropped by DoubleClickUtils. The layout is disabled until the row is
      // rebound, and the callback asks to like when the row is not yet selected.
      pariseLayout.setOnClickListener(view -> {
        if (DoubleClickUtils.isDoubleClick()) {
          return;
        }
        pariseLayout.setEnabled(false);
        if (mListener != null) {
          mListener.OnPariseClick(mArticleBean.getUuid(), !pariseLayout.isSelected());
        }
      });
    }
  }

  public class ShareHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ll_share_view) LinearLayout shareLayout;
    @BindView(R.id.share_qq_layout) LinearLayout qqLayout;
    @BindView(R.id.share_wechat_layout) LinearLayout wechatLayout;
    @BindView(R.id.share_sina_layout) LinearLayout sinaLayout;

    public ShareHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    /**
     * Each button passes its ShareSDK platform name to the listener; nothing is shared here
     * directly.
     */
    public void setData() {
      if (isContentShowed) shareLayout.setVisibility(View.VISIBLE);
      qqLayout.setOnClickListener(view -> {
        if (mListener != null) {
          mListener.OnShareClick(QQ.NAME);
        }
      });
      wechatLayout.setOnClickListener(view -> {
        if (mListener != null) {
          mListener.OnShareClick(Wechat.NAME);
        }
      });
      sinaLayout.setOnClickListener(view -> {
        if (mListener != null) {
          mListener.OnShareClick(SinaWeibo.NAME);
        }
      });
    }
  }

  public class RelativeHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ll_xiangguan) LinearLayout ll_xiangguan;
    @BindView(R.id.item_one_tv) TextView oneTv;
    @BindView(R.id.item_two_tv) TextView twoTv;
    @BindView(R.id.item_three_tv) TextView threeTv;
    @BindView(R.id.item_four_tv) TextView fourTv;
    @BindView(R.id.line_two) View lineTwo;
    @BindView(R.id.line_three) View lineThree;
    @BindView(R.id.line_four) View lineFour;

    public RelativeHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    /**
     * Up to four related titles are shown, each with its divider line from the second on; entries
     * past the fourth are ignored and rows without an entry keep their layout visibility.
     */
    public void setData() {
      if (isContentShowed) ll_xiangguan.setVisibility(View.VISIBLE);
      for (int i = 0; relativeList != null && i < relativeList.size(); i++) {
        if (i == 0) {
          oneTv.setVisibility(View.VISIBLE);
          oneTv.setText(relativeList.get(0).getTitleZh());
        } else if (i == 1) {
          twoTv.setVisibility(View.VISIBLE);
          lineTwo.setVisibility(View.VISIBLE);
          twoTv.setText(relativeList.get(1).getTitleZh());
        } else if (i == 2) {
          threeTv.setVisibility(View.VISIBLE);
          lineThree.setVisibility(View.VISIBLE);
          threeTv.setText(relativeList.get(2).getTitleZh());
        } else if (i == 3) {
          fourTv.setVisibility(View.VISIBLE);
          lineFour.setVisibility(View.VISIBLE);
          fourTv.setText(relativeList.get(3).getTitleZh());
        }
      }

      // Each row's click reads relativeList at tap time, so it reports the entry currently stored
      // at that index.
      oneTv.setOnClickListener(view -> {
        if (mListener != null) {
          mListener.OnRelativeItemClick(relativeList.get(0));
        }
      });
      twoTv.setOnClickListener(view -> {
        if (mListener != null) {
          mListener.OnRelativeItemClick(relativeList.get(1));
        }
      });
      threeTv.setOnClickListener(view -> {
        if (mListener != null) {
          mListener.OnRelativeItemClick(relativeList.get(2));
        }
      });
      fourTv.setOnClickListener(view -> {
        if (mListener != null) {
          mListener.OnRelativeItemClick(relativeList.get(3));
        }
      });
    }
  }

  public class NoCommentHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_nodata) TextView tv_nodata;

    public NoCommentHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    public void setData() {
      if (isContentShowed) tv_nodata.setVisibility(View.VISIBLE);
    }
  }

  public class CommentHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ll_have_comment) LinearLayout ll_have_comment;
    @BindView(R.id.comment_user_avatar_iv) ImageView avatarIv;
    @BindView(R.id.comment_user_name_tv) TextView usernameTv;
    @BindView(R.id.comment_parise_layout) LinearLayout pariseLayout;
    @BindView(R.id.parise_num_tv) TextView numTv;
    @BindView(R.id.comment_time_tv) TextView timeTv;
    @BindView(R.id.comment_reply_tv) TextView replyTv;
    @BindView(R.id.comment_content_tv) TextView commentTv;

    public CommentHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    /**
     * datePosition indexes commentList, as computed in onBindViewHolder from the adapter position.
     */
    public void setData(int datePosition) {
      if (isContentShowed) {
        ll_have_comment.setVisibility(View.VISIBLE);
      }
      CommentBean bean = commentList.get(datePosition);
      new ImageLoader.Builder().into(avatarIv)
          .setUrl(bean.getHeadUrl())
          .isCircle(true)
          .placeholder(R.drawable.general_oval_imageload_bg)
          .error(R.drawable.general_oval_imageload_bg)
          .load();
      usernameTv.setText(bean.getUserName());
      pariseLayout.setSelected("1".equals(bean.getLikeStatus()));
      // A zero like count shows a fixed label instead of the number, as in the article like row.
      numTv.setText(bean.getLikeCount() == 0 ? "赞" : String.valueOf(bean.getLikeCount()));
      long cmtUnix = bean.getCmtUnix();
      timeTv.setText(TimeUtils.formatDate4(cmtUnix));
      commentTv.setText(bean.getCmtText());
      int repCount = bean.getRepCount();
      // With no replies the reply label is plain, with no padding or background. Otherwise it
      // shows the count before the label, with 8 by 4 dp padding and a background drawable.
      if (repCount == 0) {
        replyTv.setText("回复");
        replyTv.setPadding(0, 0, 0, 0);
        replyTv.setBackground(null);
      } else {
        replyTv.setText(repCount + "回复");
        replyTv.setPadding(DensityUtils.dp2px(8), DensityUtils.dp2px(4), DensityUtils.dp2px(8),
            DensityUtils.dp2px(4));
        replyTv.setBackgroundResource(R.drawable.comment_reply_bg);
      }

      pariseLayout.setEnabled(true);
      // The layout is disabled only when a listener exists, and it is re-enabled when
      // notifyCommentAddLike or notifyCommentDeleteLike rebinds the row.
      pariseLayout.setOnClickListener(view -> {
        if (DoubleClickUtils.isDoubleClick()) {
          return;
        }
        if (mListener != null) {
          pariseLayout.setEnabled(false);
          // The index is recomputed from the current layout position rather than the bound
          // datePosition. Rows inserted above after binding, such as a new first comment, would
          // otherwise shift it by one.
          int commentPosition = commentList.size() - (getItemCount() - getLayoutPosition());
          mListener.OnCommentPariserClick(commentPosition, getLayoutPosition(), bean.getId(),
              !pariseLayout.isSelected());
        }
      });
      // The bean captured at bind time is passed along with indices recomputed at tap time.
      itemView.setOnClickListener(view -> {
        if (mListener != null) {
          int commentPosition = commentList.size() - (getItemCount() - getLayoutPosition());
          mListener.OnCommentItemClick(commentPosition, getLayoutPosition(), bean);
        }
      });
    }
  }

  /**
   * Callbacks for user actions in the article list. The boolean arguments give the requested new
   * state, true to follow or to like. For comments, datePosition indexes commentList and
   * itemPosition is the adapter row; the caller passes both back to the matching notify method.
   */
  public interface OnItemClickListener {
    void OnFollowClick(String mediaName, boolean isFollow);

    void OnKeywordClick(String keyword);

    void OnPariseClick(String uuid, boolean isLike);

    void OnShareClick(String platform);

    void OnCommentPariserClick(int datePosition, int itemPosition, String commentId,
        boolean isLike);

    void OnCommentItemClick(int datePosition, int itemPosition, CommentBean bean);

    void OnRelativeItemClick(InfolistBean bean);
  }
}
