/*
 * Screen where the user types feedback and sends it to the server. A TextWatcher checks each
 * insertion for emoji and restores the previous text if it finds one; otherwise it shows how many
 * of 200 characters remain. The send button trims the input, shows a wait dialog and calls submit.
 * submit wraps the user's id, avatar URL, text and timestamps in a head/message JSON body and
 * posts it on a new thread. The reply is handled on the main thread, where a flag of "1" means
 * success.
 */
package com.ralvotix.hk.app.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.fenghj.android.utilslibrary.InputMethodUtils;
import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.TimeUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseSwipeBackActivity;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.data.remote.RetrofitWrapper;
import com.ralvotix.hk.app.data.remote.api.FeedbackApi;
import com.ralvotix.hk.app.ui.user.UserModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackActivity extends BaseSwipeBackActivity {

    @BindView(R.id.top_back_tv)
    TextView backTv;
    @BindView(R.id.feedback_et)
    EditText feedbackEt;
    @BindView(R.id.feedback_length_tv)
    TextView lengthTv;
    @BindView(R.id.send_tv)
    TextView sendTv;

    private ProgressDialog progressDialog;

    /**
     * Set in onTextChanged and read in afterTextChanged. When it is true, the edit is rolled back
     * to textBeforeEdit.
     */
    private boolean isEmoji = false;

    /**
     * Snapshot of the text taken before each edit. It is not refreshed while isEmoji is true, so
     * the rollback's own setText keeps the last emoji-free text.
     */
    private String textBeforeEdit;

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            if (!isEmoji) {
                textBeforeEdit = charSequence.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Only pure insertions (before == 0) are checked, and the scan runs from the insertion
            // point to the end of the text, so an emoji after the cursor also counts; replacements
            // and deletions clear the flag.
            if (before == 0) {
                CharSequence cs = charSequence.subSequence(start, charSequence.length());
                isEmoji = StringUtils.containsEmoji(cs.toString());
            } else {
                isEmoji = false;
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (isEmoji) {
                // Setting the text fires this watcher again. beforeTextChanged skips its snapshot
                // while isEmoji is set, so the restored text is kept, and the nested pass sees
                // emoji-free text and clears the flag.
                feedbackEt.setText(textBeforeEdit);
                feedbackEt.setSelection(textBeforeEdit.length());
                feedbackEt.invalidate();
                ToastUtils.showShort(R.string.feedback_input_error);
            } else {
                int len = editable.length();
                // The counter changes only up to 200 characters, for example 150 characters shows
                // 50 remaining; beyond that it keeps its last value, as the watcher does not trim
                // longer input.
                if (len <= 200) {
                    lengthTv.setText("还可以输入" + (200 - len) + "字");
                    lengthTv.setTextColor(Color.BLACK);
                }
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initView() {
        backTv.setOnClickListener(view -> onBackPressed());
        feedbackEt.addTextChangedListener(mTextWatcher);
        sendTv.setOnClickListener(view -> {
            String content = feedbackEt.getText().toString().trim();
            // Whitespace-only input trims to an empty string here and never reaches submit.
            if ("".equals(content)) {
                ToastUtils.showShort(R.string.feedback_no_input);
                return;
            }
            InputMethodUtils.hideSoftInput(this);
            // The dialog is created only while the window has focus; submit runs either way, and
            // the callbacks below skip the dismiss if no dialog was ever created.
            if (hasWindowFocus()) {
                progressDialog = ProgressDialog.show(this, "", getString(R.string.feedback_please_wait));
                progressDialog.setCanceledOnTouchOutside(true);
            }
            submit(content);
        });
    }

    @Override
    protected void initData() {

    }

    private void submit(String content) {
        UserBean userBean = UserModel.queryUser();
        long time = System.currentTimeMillis();
        JSONObject requestObj = new JSONObject();
        try {
            JSONObject headObj = new JSONObject();
            headObj.put("token", "YOUR_API_TOKEN");
            headObj.put("client", "HongKongFocus");
            headObj.put("version", "V1.2");

            JSONObject messageObj = new JSONObject();
            messageObj.put("userId", userBean.getUserId());
            messageObj.put("headUrl", userBean.getHeadUrl());
            messageObj.put("fbContent", content);
            // The time is sent twice: formatted by TimeUtils.formatDate4 and as raw epoch
            // milliseconds.
            messageObj.put("fbTime", TimeUtils.formatDate4(time));
            messageObj.put("fbUnix", time);

            requestObj.put("head", headObj);
            requestObj.put("message", messageObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(JSON, requestObj.toString());
        FeedbackApi api = RetrofitWrapper.getInstance().cerate(FeedbackApi.class);
        // Every outcome dismisses the dialog. Only onNext with a flag of "1" clears the input; any
        // other flag shows a failure toast, and blank or unparsable replies show nothing.
        api.addFeedback(RetrofitWrapper.BASE_URL + "feedBack/addfb", requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (StringUtils.isSpace(s)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String flag = jsonObject.optString("flag", "");
                            if ("1".equals(flag)) {
                                ToastUtils.showShort("反馈成功");
                                feedbackEt.setText("");
                            } else {
                                ToastUtils.showShort("反馈失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
