/*
 * Presenter for the history screen: paging goes through HistoryModel, while deleting one entry is
 * posted from here directly. Refresh asks for page "1" and requestMore forwards the caller's page
 * string. Each paging callback maps to the matching view method, and errors are shown as no data.
 * A delete sends the same head and user fields as the page request plus the entry's uuid. The view
 * hears deleteSuccess only when the server's flag is "1", and a failed request or another flag
 * shows a short toast.
 */
package com.ralvotix.hk.app.ui.history.mvp;

import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.ralvotix.hk.app.base.BasePresenterImp;
import com.ralvotix.hk.app.bean.InfolistBean;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.data.remote.RetrofitWrapper;
import com.ralvotix.hk.app.data.remote.api.UserActionsApi;
import com.ralvotix.hk.app.ui.user.UserModel;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryPresenter extends BasePresenterImp<HistoryConstract.View> implements HistoryConstract.Presenter {

    /**
     * The model has no fields, so a single instance serves every page request from this presenter.
     */
    private HistoryModel mHistoryModel = new HistoryModel();

    @Override
    public void requestRefresh() {
        // Always page "1", matching the fragment's reset of pageNo to 1 before it refreshes.
        mHistoryModel.requestInfolist("1", new HistoryConstract.RequestCallback() {
            @Override
            public void havaData(List<InfolistBean> infolistBeans) {
                getView().showRefreshList(infolistBeans);
            }

            @Override
            public void noData() {
                getView().showRefreshNoData();
            }

            // A failed refresh is shown the same way as no data.
            @Override
            public void error(String errorText) {
                getView().showRefreshNoData();
            }
        });
    }

    @Override
    public void requestMore(String pageNo) {
        // Results are appended; a failure is shown the same way as no data.
        mHistoryModel.requestInfolist(pageNo, new HistoryConstract.RequestCallback() {
            @Override
            public void havaData(List<InfolistBean> infolistBeans) {
                getView().showMoreList(infolistBeans);
            }

            @Override
            public void noData() {
                getView().showMoreNoData();
            }

            @Override
            public void error(String errorText) {
                getView().showMoreNoData();
            }
        });
    }

    @Override
    public void requestDeleteHistory(String uuid, int position) {


        // The same user fields as the page request go into the message block, with the entry's
        // uuid added.
        UserBean bean = UserModel.queryUser();

        JSONObject requestJson = new JSONObject();

        try {

            JSONObject headJson = new JSONObject();
            headJson.put("token", "YOUR_API_TOKEN");
            headJson.put("client", "HongKongFocus");
            headJson.put("version", "V1.2");

            JSONObject messageJson = new JSONObject();

            messageJson.put("userId", bean.getUserId());
            messageJson.put("userName", bean.getUserName());
            messageJson.put("userTag", bean.getUserTag());
            messageJson.put("headUrl", bean.getHeadUrl());
            messageJson.put("uuid", uuid);

            requestJson.put("head", headJson);
            requestJson.put("message", messageJson);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestJson.toString());
        // Sent on a new thread and observed on the main thread, so the toasts and view calls below
        // run on the UI thread.
        RetrofitWrapper.getInstance().cerate(UserActionsApi.class).deleteReadHistory(RetrofitWrapper.BASE_URL + "userActions/deleteReadHistory", body).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A network failure only shows the toast, and the row stays in the list.
                ToastUtils.showShortSafe("删除历史阅读失败");
            }

            @Override
            public void onNext(String s) {

                try {

                    // An empty reply returns before parsing, with no toast and no change to the
                    // list.
                    if (StringUtils.isEmpty(s)) return;

                    JSONObject responseJson = new JSONObject(s);

                    // Flag "1" means the server removed the entry; the uuid captured by this call
                    // goes back to the view.
                    if ("1".equals(responseJson.optString("flag", ""))) {
                        getView().deleteSuccess(uuid);
                    } else {
                        // Any other flag, including a missing one, keeps the row and shows the
                        // failure toast.
                        ToastUtils.showShortSafe("删除历史阅读失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
