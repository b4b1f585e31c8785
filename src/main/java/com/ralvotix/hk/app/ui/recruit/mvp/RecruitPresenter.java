/*
 * Implements the recruit presenter: requestInviteCode asks a fresh RecruitModel for the current
 * user's invitation code and passes it to the attached view, or shows a short failure toast when
 * the server reports failure.
 */
package com.ralvotix.hk.app.ui.recruit.mvp;

import com.blankj.utilcode.util.ToastUtils;
import com.ralvotix.hk.app.base.BasePresenterImp;

public class RecruitPresenter extends BasePresenterImp<RecruitConstract.View> implements RecruitConstract.Presenter {

    @Override
    public void requestInviteCode() {
        // A new model per call reloads the current user from UserModel.
        RecruitModel recruitModel = new RecruitModel();
        recruitModel.requestSearchInvitationCode(new RecruitConstract.RequestCallbackSearch() {
            @Override
            public void successed(String inviteCode) {
                // getView is null once the view has detached, since the reply comes back later.
                if (getView() != null) {
                    getView().showInviteCode(inviteCode);
                }
            }

            @Override
            public void failed() {
                ToastUtils.showShort("获取邀请码失败");
            }
        });
    }
}
