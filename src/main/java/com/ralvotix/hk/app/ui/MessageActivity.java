/*
 * Paged list of the user's messages, fetched from the search endpoint and shown in an
 * InfolistAdapter with pull-to-refresh and load-more. initData builds the shared request head and
 * loads the stored user; then autoRefresh fires the refresh listener, which calls requestRefresh.
 * Both requests post a head/message JSON body asking for ten items ordered by pubTime descending
 * and differ only in the page number. Both responses go through parserJson. Tapping an item opens
 * ArticleActivity for its uuid unless DoubleClickUtils reports a double click.
 */
package com.ralvotix.hk.app.ui;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.StringUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseSwipeBackActivity;
import com.ralvotix.hk.app.bean.InfolistBean;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.data.remote.RetrofitWrapper;
import com.ralvotix.hk.app.data.remote.api.SearchApi;
import com.ralvotix.hk.app.ui.article.activity.ArticleActivity;
import com.ralvotix.hk.app.ui.infolist.adapter.InfolistAdapter;
import com.ralvotix.hk.app.ui.user.UserModel;
import com.ralvotix.hk.app.widget.LoadingImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageActivity extends BaseSwipeBackActivity {

    @BindView(R.id.top_back_tv)
    TextView backTv;
    @BindView(R.id.infolist_rv)
    RecyclerView infolistRv;
    @BindView(R.id.loading_iv)
    LoadingImageView loadingIv;
    @BindView(R.id.message_nodata_layout)
    LinearLayout message_nodata_layout;
    @BindView(R.id.infolist_refresh_layout)
    SmartRefreshLayout refreshLayout;

    private InfolistAdapter mAdapter;

    /**
     * Built once in initData and reused by every request; it must exist before the first refresh,
     * since both request methods put it into their body.
     */
    private JSONObject headObject;
    /**
     * The last page that was loaded successfully. A refresh that returns items resets it to 1, and
     * requestMore asks for pageNo + 1, advancing it only when that page returns items.
     */
    private int pageNo = 1;
    /**
     * Loaded in initData; both request methods read its user id, so they depend on initData having
     * run.
     */
    private UserBean userBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initView() {
        // The loading image stays visible until a refresh returns items or layoutFinish runs.
        loadingIv.setVisibility(View.VISIBLE);

        backTv.setOnClickListener(view -> onBackPressed());
        infolistRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        infolistRv.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new InfolistAdapter();
        infolistRv.setAdapter(mAdapter);

        // Both listeners fire on user gestures; the refresh one also fires from autoRefresh in
        // initData.
        refreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            requestRefresh();
        });
        refreshLayout.setOnLoadmoreListener((RefreshLayout refreshlayout) -> requestMore());

        mAdapter.setListener(position -> {
            // A quick second tap is dropped so it does not open the article screen again.
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            InfolistBean infolistBean = mAdapter.getItem(position);
            ArticleActivity.intent(this,infolistBean.getUuid(),"",infolistBean.getMediaNameZh());
        });
    }

    @Override
    protected void initData() {
        try {
            headObject = new JSONObject();
            headObject.put("token", "YOUR_API_TOKEN");
            headObject.put("client", "HongKongFocus");
            headObject.put("version", "V1.2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        userBean = UserModel.queryUser();
        // Triggers the refresh listener, which calls requestRefresh. userBean and headObject must
        // be set before this point.
        refreshLayout.autoRefresh();
    }

    private void requestRefresh() {
        JSONObject requestObj = new JSONObject();
        try {
            JSONObject messageObj = new JSONObject();
            messageObj.put("userId", userBean.getUserId());
            // A refresh always asks for page 1 with a page size of 10, however far the list has
            // been paged.
            messageObj.put("pageNo", "1");
            messageObj.put("pageSize", "10");
            messageObj.put("isOriginal", "1");
            messageObj.put("order", "desc");
            messageObj.put("fieldName", "pubTime");

            requestObj.put("head", headObject);
            requestObj.put("message", messageObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(JSON, requestObj.toString());
        SearchApi api = RetrofitWrapper.getInstance().cerate(SearchApi.class);
        // Results are observed on the main thread because every callback below touches views.
        api.doSearch(RetrofitWrapper.BASE_URL + "search", requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                        // Completion and errors both end the refresh through layoutFinish, which
                        // also resets the no-more-data state.
                        layoutFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        layoutFinish();
                    }

                    @Override
                    public void onNext(String s) {
                        List<InfolistBean> data = parserJson(s);
                        if (data != null && data.size() > 0) {
                            loadingIv.setVisibility(View.GONE);
                            // A refresh that returns nothing leaves the old adapter contents and
                            // pageNo in place and only shows the no-data view. layoutFinish then
                            // hides that view again if items remain.
                            pageNo = 1;
                            mAdapter.notifyRefresh(data);
                            message_nodata_layout.setVisibility(View.GONE);
                        } else {
                            message_nodata_layout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void requestMore() {
        JSONObject requestObj = new JSONObject();
        try {
            JSONObject messageObj = new JSONObject();
            messageObj.put("userId", userBean.getUserId());
            // Asks for the page after the last loaded one: with pageNo at 2 this requests page 3,
            // and pageNo becomes 3 only once that page returns items.
            messageObj.put("pageNo", String.valueOf(pageNo + 1));
            messageObj.put("pageSize", "10");
            messageObj.put("isOriginal", "1");
            messageObj.put("order", "desc");
            messageObj.put("fieldName", "pubTime");

            requestObj.put("head", headObject);
            requestObj.put("message", messageObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(JSON, requestObj.toString());
        SearchApi api = RetrofitWrapper.getInstance().cerate(SearchApi.class);
        api.doSearch(RetrofitWrapper.BASE_URL + "search", requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more marks loading as finished, so no more pages are
                        // requested until a refresh re-enables it through layoutFinish.
                        refreshLayout.finishLoadmore();
                        refreshLayout.setLoadmoreFinished(true);
                    }

                    @Override
                    public void onNext(String s) {
                        List<InfolistBean> datas = parserJson(s);
                        if (datas != null && datas.size() > 0) {
                            pageNo++;
                            mAdapter.notifyMore(datas);
                        } else {
                            // An empty or unsuccessful page is treated as the end of the list, and
                            // pageNo stays where it was.
                            refreshLayout.setLoadmoreFinished(true);
                        }
                    }
                });
    }

    private List<InfolistBean> parserJson(String s) {
        // Returns null for blank input, a flag other than "1" or unparsable JSON, and a possibly
        // empty list otherwise; callers treat null and empty alike.
        if (StringUtils.isSpace(s)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(s);
            String flag = jsonObject.optString("flag", "");
            if ("1".equals(flag)) {
                List<InfolistBean> list = new ArrayList<>();
                JSONArray jsonArray = jsonObject.optJSONArray("message");
                // A missing message array gives an empty list, not null. Each element is mapped to
                // InfolistBean with Gson through its JSON text.
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.optJSONObject(i);
                    Gson gson = new Gson();
                    InfolistBean data = gson.fromJson(jsonObj.toString(), InfolistBean.class);
                    list.add(data);
                }
                return list;
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shared cleanup for refresh outcomes: it stops both indicators, re-enables load-more, hides
     * the loading image and shows the no-data view only when the adapter is empty.
     */
    private void layoutFinish() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // Clearing the finished flag here lets load-more resume after a refresh, even one that
        // followed an end-of-list result.
        refreshLayout.setLoadmoreFinished(false);
        loadingIv.setVisibility(View.GONE);
        if (mAdapter.getItemCount() > 0) {
            message_nodata_layout.setVisibility(View.GONE);
        } else {
            message_nodata_layout.setVisibility(View.VISIBLE);
        }
    }
}
