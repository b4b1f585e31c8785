/*
 * Screen for reposting an existing topic with an optional comment. open passes the TopicBean in
 * the "data" extra. initView reads it back, shows it in the forward preview and fills in the
 * current user's name. The submit button runs publish, which sends the comment plus the original
 * topic's images, quoted text, video cover, author id and uuid through WttModel. On success it
 * broadcasts events so other screens can react, then closes.
 */
package com.ralvotix.hk.app.ui.wtt.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseSwipeBackActivity;
import com.ralvotix.hk.app.bean.TopicBean;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.ui.user.UserModel;
import com.ralvotix.hk.app.ui.wtt.bar.Status;
import com.ralvotix.hk.app.ui.wtt.bar.TopicForwardView;
import com.ralvotix.hk.app.ui.wtt.mvp.WttModel;

/**
 * 转发Topic
 */
public class ForwardTopicActivity extends BaseSwipeBackActivity {
    /**
     * The topic is stored as a Serializable extra under "data", the key initView reads back.
     */
    public static void open(Context context, TopicBean topicBean) {
        Intent intent = new Intent(context, ForwardTopicActivity.class);
        intent.putExtra("data", topicBean);
        context.startActivity(intent);
    }

    @BindView(R.id.ed_input)
    EditText ed_input;
    @BindView(R.id.txt_username)
    TextView txt_username;
    @BindView(R.id.view_forward)
    TopicForwardView view_forward;
    private UserBean mUser;
    private TopicBean mTopic;

    @Override
    protected void initView() {
        // Reads the extra written by open; the cast relies on that key holding a TopicBean.
        mTopic = (TopicBean) getIntent().getSerializableExtra("data");
        view_forward.setTopicInfo(mTopic);
        findViewById(R.id.txt_back).setOnClickListener(v -> finish());
        findViewById(R.id.txt_submit).setOnClickListener(v -> publish());
        mUser = UserModel.queryUser();
        txt_username.setText(mUser.getUserName());
    }

    private void publish() {
        KeyboardUtils.hideSoftInput(this);
        String input = ed_input.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            // An empty or whitespace-only comment is replaced by a fixed default text instead of
            // blocking the forward.
            input = "转发微头条";
        }

        // Quotes the original as "@", the author name, a full-width colon, then the text; for
        // example, author "abc" with text "hi" gives "@abc：hi".
        String forwardedText = "@" + mTopic.getUserName() + "：" + mTopic.getTextZh();
        new WttModel().topicForward(input, mTopic.getLittleUrls(), forwardedText, mTopic.getVideoPic(), mTopic.getUserId(), mTopic.getUuid(), new WttModel.StatusCallback() {
            @Override
            public void opSuccess() {
                ToastUtils.showShort("转发成功");
                // On success, posts "topic_publish_forward" on RxBus and a share event carrying
                // the topic's list index and uuid, then closes; on failure the screen stays open
                // with no message.
                RxBus.getInstace().post("topic_publish_forward", "");
                Status.RxshareEvent(mTopic.mIndex, mTopic.getUuid());
                ForwardTopicActivity.this.finish();
            }

            @Override
            public void opFailed() {

            }
        });
    }


    @Override
    public void setPresenter() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_input_submit_topic;
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch event first hides the soft keyboard and is then dispatched as usual.
        KeyboardUtils.hideSoftInput(this);
        return super.dispatchTouchEvent(ev);
    }
}
