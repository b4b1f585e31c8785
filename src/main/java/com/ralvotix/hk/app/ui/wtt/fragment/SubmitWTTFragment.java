/*
 * Shows the publish menu, which has a close button and three entries that open InputSubmitActivity
 * in modes 1, 2 and 3. Each entry checks login first, then launches the activity and pops this
 * fragment off the back stack.
 */
package com.ralvotix.hk.app.ui.wtt.fragment;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseFragment;
import com.ralvotix.hk.app.ui.wtt.activity.InputSubmitActivity;

/**
 * @Description : 发布窗口
 */
public class SubmitWTTFragment extends BaseFragment {

    @BindView(R.id.img_close)
    ImageView img_close;

    @BindView(R.id.ll_text)
    LinearLayout ll_text;
    @BindView(R.id.ll_paishe)
    LinearLayout ll_paishe;
    @BindView(R.id.ll_xiangce)
    LinearLayout ll_xiangce;

    Context mContext;

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_submint_wtt;
    }

    @Override
    protected void initView() {
        mContext = getContext();

        // Closing pops the back stack instead of finishing the host activity.
        img_close.setOnClickListener(v -> {
            dismiss();
        });


        ll_text.setOnClickListener(v -> {
            // When the login check fails, nothing is launched and the menu stays open.
            if (isLogin()){
                InputSubmitActivity.intentActivity((Activity) mContext, 1);
                dismiss();
            }
        });
        ll_paishe.setOnClickListener(v -> {
            if (isLogin()){
                InputSubmitActivity.intentActivity((Activity) mContext, 2);
                dismiss();
            }
        });
        ll_xiangce.setOnClickListener(v -> {
            if (isLogin()){
                InputSubmitActivity.intentActivity((Activity) mContext, 3);
                dismiss();
            }
        });
    }

    private void dismiss(){
        // A detached fragment has no manager, and in that case nothing is popped.
        if (getFragmentManager() != null){
            getFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter() {

    }
}
