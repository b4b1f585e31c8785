package com.ralvotix.hk.app.utils.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseSwipeBackActivity;

/**
 * Shows one web page; links open inside the page, and the title bar shows the page title.
 */
public class WebActivity extends BaseSwipeBackActivity {
    /**
     * Extra key written by open and read in initData.
     */
    private static final String URL = "url";

    @BindView(R.id.top_back)
    TextView backTv;
    @BindView(R.id.web_title_tv)
    TextView titleTv;
    @BindView(R.id.web_view)
    WebView mWebView;

    public static void open(Context context, String url) {
        open(context, url, WebActivity.class);
    }

    /**
     * Starts page, which may be a subclass that changes how the screen is left.
     */
    protected static void open(Context context, String url, Class<? extends WebActivity> page) {
        // Subclasses start themselves through this; the url always goes under the same key.
        Intent intent = new Intent(context, page);
        intent.putExtra(URL, url);
        // No FLAG_ACTIVITY_NEW_TASK is added, so context is expected to be an Activity.
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        backTv.setOnClickListener(v -> onBackPressed());
        // The linked pages (turntable, mall, voucher) are scripted.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Pages that use localStorage need DOM storage.
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes links load in this WebView rather than hand off to a
        // browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Runs for every page loaded, so the title follows links as well.
                titleTv.setText(title);
            }
        });
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    public void setPresenter() {

    }
}
