/*
 * Shows the user's meibi count and wires buttons to the mall page and to WeChat or QQ sharing. The
 * count is fetched once in initData. The share buttons hand the platform name to RecruitActivity
 * and do nothing when another activity hosts the fragment.
 */
package com.ralvotix.hk.app.ui.recruit.fragment;

import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseFragment;
import com.ralvotix.hk.app.ui.article.activity.WebViewActivity;
import com.ralvotix.hk.app.ui.integral.mvp.IntegralModel;
import com.ralvotix.hk.app.ui.recruit.activity.RecruitActivity;

public class AwardRuleFragment extends BaseFragment {

    @BindView(R.id.txt_get_meibi_num)
    TextView meibi_num;

    @BindView(R.id.txt_goto_shopping)
    TextView goto_shopping;

    @BindView(R.id.ll_wechat)
    LinearLayout ll_wechat;
    @BindView(R.id.ll_qq)
    LinearLayout ll_qq;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_award_rule;
    }

    @Override
    protected void initView() {
        goto_shopping.setOnClickListener(view -> WebViewActivity.openUserSelfMall(getActivity()));
        ll_wechat.setOnClickListener(view -> showShare(Wechat.NAME));
        ll_qq.setOnClickListener(view -> showShare(QQ.NAME));
    }

    @Override
    protected void initData() {
        IntegralModel model = new IntegralModel();
        // The count is written as text with a fixed suffix, so 25 shows as "25.00".
        model.requestFindUserMeibis(meibi -> meibi_num.setText(meibi+".00"));
    }

    private void showShare(String platform){
        FragmentActivity activity = getActivity();
        // instanceof is also false when getActivity() returns null after the fragment detaches, so
        // a click is then ignored.
        if(activity instanceof RecruitActivity){
            RecruitActivity recruitActivity = (RecruitActivity)activity;
            recruitActivity.shareClick(platform);
        }
    }

    @Override
    public void setPresenter() {
        
    }
}
