/*
 * Static helpers for the topic like and login UI. likeUiChange sets a like counter's text, colour
 * and left icon, and checkLikeContainSelf tests whether the stored user is in a list of likers.
 * showLogin opens the login dialog. The like helpers read login state and the current user from
 * UserModel.
 */
package com.ralvotix.hk.app.ui.wtt;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.TopicCommentBean;
import com.ralvotix.hk.app.ui.user.UserLoginDialog;
import com.ralvotix.hk.app.ui.user.UserModel;

import java.util.Iterator;
import java.util.List;

public class UiChangeUtils {
    private static int COLOR_384b7a = Color.parseColor("#ff384b7a");
    private static int COLOR_333333 = Color.parseColor("#ff333333");

    /**
     * 点赞UI的改变
     */
    public static void likeUiChange(TextView textView, boolean isLike, int count) {
        textView.setText(String.valueOf(count));
        boolean innerLike = true;
        // When no user is logged in, the counter always gets the unliked colour and icon, whatever
        // isLike says.
        if (UserModel.isLogin()) {
            innerLike = isLike;
        } else {
            innerLike = false;
        }
        if (innerLike) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.colorPrimary));
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cell_awsome_select2, 0, 0, 0);
        } else {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.text_color_333333));
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cell_awsome2, 0, 0, 0);
        }
    }


    public static void showLogin(Context context) {
        // The context must be a FragmentActivity or the cast throws ClassCastException; the dialog
        // is shown under the tag "login".
        new UserLoginDialog().show(((FragmentActivity) context).getSupportFragmentManager(), "login");
    }


    // 判断点赞列表是否 包含自己
    public static boolean checkLikeContainSelf(List<TopicCommentBean.LikeUser> list) {
        // A null or empty list returns false before the current user is read.
        if (list == null || list.size() == 0) return false;
        String userId = UserModel.queryUser().getUserId();
        boolean hasCon = false;
        for (TopicCommentBean.LikeUser user : list) {
            // Each liker's id is compared against the stored user's id, and the loop stops at the
            // first match.
            if (userId.equals(user.getUserId())) {
                hasCon = true;
                break;
            }
        }
        return hasCon;
    }


}
