/*
 * A web page screen built on WebActivity: intent opens any URL, openUserSelfMall opens the mall
 * page with the current user's id as a query parameter, and back always starts HomeTabActivity
 * before closing.
 */
package com.ralvotix.hk.app.ui.article.activity;

import android.app.Activity;
import android.content.Intent;

import com.ralvotix.hk.app.ui.home.activity.HomeTabActivity;
import com.ralvotix.hk.app.ui.user.UserModel;
import com.ralvotix.hk.app.utils.web.WebActivity;

public class WebViewActivity extends WebActivity {

    public static void intent(Activity activity, String url) {
        open(activity, url, WebViewActivity.class);
    }

    public static void openUserSelfMall(Activity activity) {
        open(activity, "http://www.news-portal.example/integralMall/integralMall?userId=" + UserModel.getUserId(), WebViewActivity.class);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomeTabActivity.class));
        super.onBackPressed();
    }
}
