package com.ralvotix.hk.app.ui.home.mvp;

import com.ralvotix.hk.app.base.BasePresenter;
import com.ralvotix.hk.app.base.BaseView;

import java.util.List;

/**
 * Contract of the home tab: the presenter fetches the user's channels, the view builds a page
 * for each.
 */
public class HomeConstract {

    public interface Presenter extends BasePresenter<View> {
        /**
         * Asks for the channel list; the answer comes back through View.showClassfiy.
         */
        void requestClassfiy();
    }

    public interface View extends BaseView {
        void showClassfiy(List<String> classfiyList);
    }
}
