/*
 * Declares the contract for the sign-in task screen: the view shows sign data or awarded points,
 * the presenter requests or submits a sign, and the model answers through RequestCallback.
 */
package com.ralvotix.hk.app.ui.task.mvp;

import com.ralvotix.hk.app.base.BasePresenter;
import com.ralvotix.hk.app.base.BaseView;
import com.ralvotix.hk.app.bean.SignBean;

public class TaskConstract {
    public interface  View extends BaseView{
        void showSign(SignBean bean);
        void showAddIntegralSuccess(String msg,int integral);
    }
    public interface Presenter extends BasePresenter<TaskConstract.View>{
        void requestSignDays();
        void requestSign(int signDays, int count );
    }
    /**
     * Each outcome has its own overload. TaskPresenter fills in only the overloads its model call
     * uses and leaves the others empty.
     */
    public interface  RequestCallback{
        void successed();
        void successed(SignBean bean);
        void successed(String msg,int integral);
        void failed();
    }

}
