/*
 * Opens a profile page from three intent extras (userId, userName, headUrl) and shows the name and
 * avatar straight from them, with no request of its own. The post list is handed to a
 * UserTopicFragment built from userId. The overload without an id fills the same extras from the
 * stored user, so both entry points build the same intent.
 */
package com.ralvotix.hk.app.ui.wtt.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseSwipeBackActivity;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.ui.user.UserModel;
import com.ralvotix.hk.app.ui.wtt.fragment.UserTopicFragment;
import com.ralvotix.hk.app.utils.ImageLoader;

/**
 * One user's page: avatar and name above that user's micro-posts.
 */
public class SingleUserTopicActivity extends BaseSwipeBackActivity {
    @BindView(R.id.top_back)
    TextView backTv;
    @BindView(R.id.user_avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.user_name_tv)
    TextView nameTv;

    /**
     * Opens the logged-in user's own page.
     */
    public static void open(Context context) {
        // The result of queryUser is used without a null check, so this overload expects a stored,
        // logged-in user.
        UserBean user = UserModel.queryUser();
        open(context, user.getUserId(), user.getUserName(), user.getHeadUrl());
    }

    public static void open(Context context, String userId, String userName, String headUrl) {
        Intent intent = new Intent(context, SingleUserTopicActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        intent.putExtra("headUrl", headUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_single_user_topic;
    }

    @Override
    protected void initView() {
        backTv.setOnClickListener(v -> finish());
        nameTv.setText(getIntent().getStringExtra("userName"));
        // The same default drawable serves as placeholder and error image, so an avatar that fails
        // to load still shows the round default picture.
        new ImageLoader.Builder()
                .into(avatarIv)
                .setUrl(getIntent().getStringExtra("headUrl"))
                .isCircle(true)
                .placeholder(R.drawable.user_avatar_default)
                .error(R.drawable.user_avatar_default)
                .load();
        // replace, rather than add, keeps a single list fragment in user_topic_fl.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.user_topic_fl, UserTopicFragment.newInstance(getIntent().getStringExtra("userId")))
                .commit();
    }

    /**
     * Nothing is fetched here; all shown data arrives through the intent.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter() {

    }
}
