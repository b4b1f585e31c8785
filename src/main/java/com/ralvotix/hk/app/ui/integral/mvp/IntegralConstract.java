/*
 * Callback interfaces through which IntegralModel returns server results on the main thread: point
 * or coin balances, the outcome of point changes, pages of income details, and the question list
 * split into categories and questions.
 */
package com.ralvotix.hk.app.ui.integral.mvp;

import com.ralvotix.hk.app.bean.IncomeBean;
import com.ralvotix.hk.app.bean.QuestionBean;

import java.util.List;

public class IntegralConstract {

    /**
     * 获取用户积分，美币回调
     */
    public interface RequestJMCallBack {
        /**
         * Receives a point or coin balance. IntegralModel passes 0 both when the value is missing
         * and when the reply flag is not "1".
         */
        void successed(int num);
    }

    /**
     * 积分操作的回调
     */
    public interface RequestCallback {
        /**
         * 积分操作成功的回调
         */
        void successed(String msg, int integral);

        /**
         * 失败的回调
         */
        void failed();
    }

    /**
     * 获取用户收益明细的集合
     */
    public interface RequestIncomeCallBack {
        /**
         * 获取用户收益明细成功的回调
         */
        void successed(List<IncomeBean> list);
    }

    /**
     * 获取问题列表
     */
    public interface RequestQuestionCallBack {
        /**
         * 获取问题列表成功
         */
        void successed(List<QuestionBean.ClassBean> classList, List<QuestionBean.ListBean> questionList);
    }
}
