/*
 * Shows one user's comments. The static intent helper puts the user id and name into extras and
 * starts the screen. initView reads them back, titles the screen by whether the id belongs to the
 * signed-in user, and adds a DynamicFragment for that id into the frame layout.
 */
package com.ralvotix.hk.app.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseSwipeBackActivity;
import com.ralvotix.hk.app.ui.dynamic.fragment.DynamicFragment;

/**
 * 个人主页
 */
public class UserHomeActivity extends BaseSwipeBackActivity {
    @BindView(R.id.top_back)
    TextView backTv;
    @BindView(R.id.user_name_tv)
    TextView usernameTv;

    public static final String USER_ID = "userId";
    public static final String USER_NAME = "userName";

    private String userId;
    private String userName;

    /**
     * Callers must use this helper or the same extra keys, because initView reads only USER_ID and
     * USER_NAME.
     */
    public static void intent(Activity activity, String userId, String userName) {
        Intent intent = new Intent();
        intent.putExtra(USER_ID, userId);
        intent.putExtra(USER_NAME, userName);
        intent.setClass(activity, UserHomeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_home;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra(USER_ID);
        userName = getIntent().getStringExtra(USER_NAME);
        // equals is called on the current user's id, so a missing userId extra falls through to
        // the second title built from the passed name.
        if (UserModel.getUserId().equals(userId)) {
            usernameTv.setText("我的评论");
        } else {
            usernameTv.setText(userName + "的评论");
        }
        DynamicFragment fragment = DynamicFragment.newInstance(userId);
        // The fragment is added only when newInstance returns one; otherwise the frame stays
        // empty.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.dynamic_frame_layout, fragment).commit();
        }

        backTv.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {

    }
}
