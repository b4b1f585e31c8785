package com.ralvotix.hk.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The standard JZ player with a time label in its bottom right corner.
 */
public class CustomVideoView extends JZVideoPlayerStandard {

    public TextView timeTv;

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs from the player's constructor, after it has inflated its own layout, which has no
     * such label.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        // timeTv must have no field initializer: it would run after the superclass constructor and
        // replace the view set here.
        timeTv = new TextView(context);
        timeTv.setTextColor(Color.WHITE);
        // Size in sp, so it scales with the system font setting.
        timeTv.setTextSize(12);
        // The gravity in these params puts the label at the bottom end corner.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        addView(timeTv, params);
    }
}
