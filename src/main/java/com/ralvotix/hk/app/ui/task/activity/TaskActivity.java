/*
 * Runs a daily sign-in and task screen. showSign turns the sign-in streak and the "signed today"
 * flag into three things: which of seven day markers stay visible, the hint text, and the points
 * offered. It stores these in fields that the hint's click handler reads when it asks the
 * presenter to sign in. initData requests the streak and loads the stored user, whose apprentice
 * flag decides whether tapping the invite-code row opens a newbie award dialog or shows a toast.
 * Task rows either open RecruitActivity or finish with result code 2, and award results come back
 * through showAddIntegralSuccess.
 */
package com.ralvotix.hk.app.ui.task.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseSwipeBackActivity;
import com.ralvotix.hk.app.bean.SignBean;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.ui.integral.dialog.IntegralAwardDialog;
import com.ralvotix.hk.app.ui.integral.dialog.NewbieAwardDialog;
import com.ralvotix.hk.app.ui.recruit.activity.RecruitActivity;
import com.ralvotix.hk.app.ui.task.mvp.TaskConstract;
import com.ralvotix.hk.app.ui.task.mvp.TaskPresenter;
import com.ralvotix.hk.app.ui.user.UserModel;

/**
 * The presenter type is the generic argument of BaseSwipeBackActivity, and setPresenter fills the
 * inherited presenter field with a TaskPresenter.
 */
public class TaskActivity extends BaseSwipeBackActivity<TaskConstract.Presenter> implements TaskConstract.View {

    @BindView(R.id.top_back)
    TextView top_back;
    @BindView(R.id.txt_get_jifen_hint)
    TextView jifen_hint;
    /**
     * The seven day markers form a streak display: showSign sets the first signDays of them to
     * GONE and the rest to VISIBLE, so a streak of 3 hides markers one to three.
     */
    @BindView(R.id.one_day_sign)
    RelativeLayout one_day_sign;
    @BindView(R.id.two_day_sign)
    RelativeLayout two_day_sign;
    @BindView(R.id.three_day_sign)
    RelativeLayout three_day_sign;
    @BindView(R.id.four_day_sign)
    RelativeLayout four_day_sign;
    @BindView(R.id.five_day_sign)
    RelativeLayout five_day_sign;
    @BindView(R.id.six_day_sign)
    RelativeLayout six_day_sign;
    @BindView(R.id.seven_day_sign)
    RelativeLayout seven_day_sign;

    @BindView(R.id.rl_input_code)
    RelativeLayout rl_input_code;
    @BindView(R.id.rl_task01)
    RelativeLayout rl_task01;
    @BindView(R.id.rl_task02)
    RelativeLayout rl_task02;
    @BindView(R.id.rl_task03)
    RelativeLayout rl_task03;
    @BindView(R.id.rl_task04)
    RelativeLayout rl_task04;
    @BindView(R.id.rl_task05)
    RelativeLayout rl_task05;
    /**
     * True blocks the hint's click from sending a sign request. It starts true so taps made before
     * showSign has run do nothing.
     */
    private boolean isTodaySign = true;
    /**
     * The streak count taken from SignBean. The branches in showSign handle only 0 to 7, and any
     * other value leaves the views and fields unchanged.
     */
    private int signDays = 0;
    /**
     * Points sent with the next sign request. Only the "not signed today" branches of showSign set
     * it, following 10 + 5 × signDays for streaks 0 to 6 (streak 4 gives 30) and 10 for streak 7.
     */
    private int jiFenAddNum = 0;
    /**
     * Filled in initData and read only by the invite-code click handler.
     */
    private UserBean mUserBean;

    @Override
    public void setPresenter() {
        this.presenter = new TaskPresenter();
    }

    @Override
    protected void initView() {
        top_back.setOnClickListener(v -> finish());

        // Signing is only requested while isTodaySign is false, with the next day number and the
        // points showSign chose. For example, a streak of 3 not yet signed sends requestSign(4,
        // 25).
        jifen_hint.setOnClickListener(v -> {
            if (!isTodaySign) {
                // A finished seven-day streak starts over, so the request is sent as day 1 rather
                // than day 8.
                if (signDays == 7) {
                    signDays = 0;
                }
                presenter.requestSign(signDays + 1, jiFenAddNum);
            }
        });
        rl_input_code.setOnClickListener(v->{
                // Only an apprentice flag that is non-blank and exactly "no" opens the newbie
                // dialog. A blank flag or any other value shows the "already entered an invite
                // code" toast.
                if (!StringUtils.isSpace(mUserBean.getIsApprentice())&&mUserBean.getIsApprentice().equals("no")){
                    NewbieAwardDialog dialog = new NewbieAwardDialog(this);
                dialog.show();
            } else {
                ToastUtils.showShortSafe("你已输入过邀请码！");
            }

        });
        // The first two task rows both open the recruit screen and keep this screen open.
        rl_task01.setOnClickListener(v->RecruitActivity.intentActivty(this));
        rl_task02.setOnClickListener(v->RecruitActivity.intentActivty(this));
        // The last three task rows close this screen with result code 2 and an empty Intent,
        // answering the request code 1 used in intentActivty.
        rl_task03.setOnClickListener(v->{
            setResult(2,new Intent());
            finish();
        });
        rl_task04.setOnClickListener(v->{
            setResult(2,new Intent());
            finish();
        });
        rl_task05.setOnClickListener(v->{
            setResult(2,new Intent());
            finish();
        });

    }

    @Override
    protected void initData() {
        // showSign is the view callback that applies the sign-in state this request asks for.
        presenter.requestSignDays();
        mUserBean = UserModel.queryUser();
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_task;
    }

    /**
     * Starts the screen for a result with request code 1, so the caller can read the result code 2
     * set by task rows three to five.
     */
    public static void intentActivty(Activity activty) {
        Intent intent = new Intent(activty, TaskActivity.class);
        activty.startActivityForResult(intent, 1);
    }

    /**
     * Picks exactly one branch from signDays and the isToday string. A "false" value offers
     * today's reward and unlocks the hint click. A "true" value shows tomorrow's reward and locks
     * the click.
     */
    @Override
    public void showSign(SignBean signBean) {
        // Any isToday value other than "false", including null, counts as already signed. A null
        // bean resets the streak to 0.
        if (signBean != null) {
            if ("false".equals(signBean.getIsToday())) {
                isTodaySign = false;
            } else {
                isTodaySign = true;
            }
            signDays = signBean.getSignDaies();
        } else {
            signDays = 0;
        }
        // A missing bean or a zero streak shows every marker and offers 10 points today. This
        // holds whatever isToday says, because isTodaySign is forced to false.
        if (signBean == null || signDays == 0) {
            one_day_sign.setVisibility(View.VISIBLE);
            two_day_sign.setVisibility(View.VISIBLE);
            three_day_sign.setVisibility(View.VISIBLE);
            four_day_sign.setVisibility(View.VISIBLE);
            five_day_sign.setVisibility(View.VISIBLE);
            six_day_sign.setVisibility(View.VISIBLE);
            seven_day_sign.setVisibility(View.VISIBLE);
            jifen_hint.setText("今天签到可领取10积分");
            jiFenAddNum = 10;
            isTodaySign = false;

        } else if (signDays == 1 && "false".equals(signBean.getIsToday())) {

            // Streak 1, not signed today: marker one is hidden and 15 points are offered. The
            // later "false" branches follow the same pattern with one more hidden marker and 5
            // more points each.
            one_day_sign.setVisibility(View.GONE);
            two_day_sign.setVisibility(View.VISIBLE);
            three_day_sign.setVisibility(View.VISIBLE);
            four_day_sign.setVisibility(View.VISIBLE);
            five_day_sign.setVisibility(View.VISIBLE);
            six_day_sign.setVisibility(View.VISIBLE);
            seven_day_sign.setVisibility(View.VISIBLE);
            jifen_hint.setText("今天签到可领取15积分");
            jiFenAddNum = 15;
            isTodaySign = false;

        } else if (signDays == 1 && "true".equals(signBean.getIsToday())) {

            // In the "true" branches jiFenAddNum keeps its earlier value. That value is never
            // sent, because isTodaySign is true and the click handler does nothing.
            one_day_sign.setVisibility(View.GONE);
            two_day_sign.setVisibility(View.VISIBLE);
            three_day_sign.setVisibility(View.VISIBLE);
            four_day_sign.setVisibility(View.VISIBLE);
            five_day_sign.setVisibility(View.VISIBLE);
            six_day_sign.setVisibility(View.VISIBLE);
            seven_day_sign.setVisibility(View.VISIBLE);
            jifen_hint.setText("明天签到可领取15积分");
            isTodaySign = true;

        } else if (signDays == 2 && "false".equals(signBean.getIsToday())) {

            one_day_sign.setVisibility(View.GONE);
            two_day_sign.setVisibility(View.GONE);
            three_day_sign.setVisibility(View.VISIBLE);
            four_day_sign.setVisibility(View.VISIBLE);
            five_day_sign.setVisibility(View.VISIBLE);
            six_day_sign.setVisibility(View.VISIBLE);
            seven_day_sign.setVisibility(View.VISIBLE);
            jifen_hint.setText("今天签到可领取20积分");
            jiFenAddNum = 20;
            isTodaySign = false;

        } else if (signDays == 2 && "true".equals(signBean.getIsToday())) {

            one_day_sign.setVisibility(View.GONE);
            two_day_sign.setVisibility(View.GONE);
            three_day_sign.setVisibility(View.VISIBLE);
            four_day_sign.setVisibility(View.VISIBLE);
            five_day_sign.setVisibility(View.VISIBLE);
            six_day_sign.setVisibility(View.VISIBLE);
            seven_day_sign.setVisibility(View.VISIBLE);
            jifen_hint.setText("明天签到可领取20积分");
            isTodaySign = true;

        } else if (signDays == 3 && "false".equals(signBean.getIsToday())) {

            one_day_sign.setVisibility(View.GONE);
            two_day_sign.setVisibility(View.GONE);
            three_day_sign.setVisibility(View.GONE);
            four_day_sign.setVisibility(View.VISIBLE);
            five_day_sign.setVisibility(View.VISIBLE);
            six_day_sign.setVisibility(View.VISIBLE);
            seven_day_sign.setVisibility(View.VISIBLE);
            jifen_hint.setText("今天签到可领取25积分");
            jiFenAddNum = 25;
            isTodaySign = false;

        } else if (signDays == 3 && "true".equals(signBean.getIsToday())) {

            one_day_sign.setVisibility(View.GONE);
            two_day_sign.setVisibility(View.GONE);
            three_day_sign.setVisibility(View.GONE);
            four_day_sign.setVisibility(View.VISIBLE);
            five_day_sign.setVisibility(View.VISIBLE);
            six_day_sign.setVisibility(View.VISIBLE);
            seven_day_sign.setVisibility(View.VISIBLE);
            jifen_hint.setText("明天签到可领取25积分");
            isTodaySign = true;

        } else if (signDays == 4 && "false".equals(signBean.getIsToday())) {

            one_day_sign.setVisibility(View.GONE);
            two_day_sign.setVisibility(View.GONE);
            three_day_sign.setVisibility(View.GONE);
            four_day_sign.setVisibility(View.GONE);
            five_day_sign.setVisibility(View.VISIBLE);
            six_day_sign.setVisibility(View.VISIBLE);
            seven_day_sign.setVisibility(View.VISIBLE);
            jifen_hint.setText("今天签到可领取30积分");
            jiFenAddNum = 30;
            isTodaySign = false;

        } else if (signDays == 4 && "true".equals(signBean.getIsToday())) {

            one_day_sign.setVisibility(View.GONE);
            two_day_sign.setVisibility(View.GONE);
            three_day_sign.setVisibility(View.GONE);
            four_day_sign.setVisibility(View.GONE);
            five_day_sign.setVisibility(View.VISIBLE);
            six_day_sign.setVisibility(View.VISIBLE);
            seven_day_sign.setVisibility(View.VISIBLE);
            jifen_hint.setText("明天签到可领取30积分");
            isTodaySign = true;

        } else if (signDays == 5 && "false".equals(signBean.getIsToday())) {

            one_day_sign.setVisibility(View.GONE);
            two_day_sign.setVisibility(View.GONE);
            three_day_sign.setVisibility(View.GONE);
            four_day_sign.setVisibility(View.GONE);
            five_day_sign.setVisibility(View.GONE);
            six_day_sign.setVisibility(View.VISIBLE);
            seven_day_sign.setVisibility(View.VISIBLE);
            jifen_hint.setText("今天签到可领取35积分");
            jiFenAddNum = 35;
            isTodaySign = false;

        } else if (signDays == 5 && "true".equals(signBean.getIsToday())) {

            one_day_sign.setVisibility(View.GONE);
            two_day_sign.setVisibility(View.GONE);
            three_day_sign.setVisibility(View.GONE);
            four_day_sign.setVisibility(View.GONE);
            five_day_sign.setVisibility(View.GONE);
            six_day_sign.setVisibility(View.VISIBLE);
            seven_day_sign.setVisibility(View.VISIBLE);
            jifen_hint.setText("明天签到可领取35积分");
            isTodaySign = true;

        } else if (signDays == 6 && "false".equals(signBean.getIsToday())) {

            one_day_sign.setVisibility(View.GONE);
            two_day_sign.setVisibility(View.GONE);
            three_day_sign.setVisibility(View.GONE);
            four_day_sign.setVisibility(View.GONE);
            five_day_sign.setVisibility(View.GONE);
            six_day_sign.setVisibility(View.GONE);
            seven_day_sign.setVisibility(View.VISIBLE);
            jifen_hint.setText("今天签到可领取40积分");
            jiFenAddNum = 40;
            isTodaySign = false;

        } else if (signDays == 6 && "true".equals(signBean.getIsToday())) {

            one_day_sign.setVisibility(View.GONE);
            two_day_sign.setVisibility(View.GONE);
            three_day_sign.setVisibility(View.GONE);
            four_day_sign.setVisibility(View.GONE);
            five_day_sign.setVisibility(View.GONE);
            six_day_sign.setVisibility(View.GONE);
            seven_day_sign.setVisibility(View.VISIBLE);
            jifen_hint.setText("明天签到可领取40积分");
            isTodaySign = true;

        } else if (signDays == 7 && "true".equals(signBean.getIsToday())) {

            // A completed streak signed today hides all seven markers and shows that tomorrow's
            // reward drops back to 10.
            one_day_sign.setVisibility(View.GONE);
            two_day_sign.setVisibility(View.GONE);
            three_day_sign.setVisibility(View.GONE);
            four_day_sign.setVisibility(View.GONE);
            five_day_sign.setVisibility(View.GONE);
            six_day_sign.setVisibility(View.GONE);
            seven_day_sign.setVisibility(View.GONE);
            jifen_hint.setText("明天签到可领取10积分");
            isTodaySign = true;

        } else if (signDays == 7 && "false".equals(signBean.getIsToday())) {
            // Streak 7 not yet signed offers 10 points. On click the handler resets signDays to 0
            // first, so the request is sent as day 1.
            two_day_sign.setVisibility(View.VISIBLE);
            three_day_sign.setVisibility(View.VISIBLE);
            four_day_sign.setVisibility(View.VISIBLE);
            five_day_sign.setVisibility(View.VISIBLE);
            six_day_sign.setVisibility(View.VISIBLE);
            seven_day_sign.setVisibility(View.VISIBLE);
            jifen_hint.setText("今天签到可领取10积分");
            jiFenAddNum = 10;
            isTodaySign = false;

        }
    }

    /**
     * The message and points are passed straight to the award dialog.
     */
    @Override
    public void showAddIntegralSuccess(String msg, int integral) {
        IntegralAwardDialog dialog = new IntegralAwardDialog(this, msg, integral);
        dialog.show();
    }
}
