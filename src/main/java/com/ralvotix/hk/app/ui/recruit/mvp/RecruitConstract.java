/*
 * Groups the recruit screen's contracts: the view and presenter interfaces for showing an
 * invitation code, and callback interfaces through which RecruitModel reports each request's
 * outcome by calling a success or a failure method.
 */
package com.ralvotix.hk.app.ui.recruit.mvp;

import com.ralvotix.hk.app.base.BasePresenter;
import com.ralvotix.hk.app.base.BaseView;
import com.ralvotix.hk.app.bean.PrenticeBean;

import java.util.List;

public class RecruitConstract {
    public interface View extends BaseView {
        void showInviteCode(String code);
    }


    public interface RequestCallbackSearch {
        void successed(String inviteCode);

        void failed();
    }

    public interface RequestCallbackSubmitCode{
        void successed();
        void failed();
    }

    public interface RequestCallbackMeiTuList{
        /**
         * count comes from its own reply field, not from the list's size.
         */
        void successed(int count,List<PrenticeBean> list);
        void failed();
    }

    public interface Presenter extends BasePresenter<View> {
        public void requestInviteCode();
    }

}
