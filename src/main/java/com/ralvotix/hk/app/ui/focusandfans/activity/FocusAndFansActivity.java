/*
 * Screen that shows either the followed-users list or the fans list, chosen by the int extra
 * "poi". A value of 0 selects FocusFragment and the user_foucs title, and any other value selects
 * FansFragment and user_fans. intent() starts the screen with that extra. initView reads the
 * extra, sets the title and wires the back label to finish. initData reads the poi that initView
 * stored, so it relies on initView running first.
 */
package com.ralvotix.hk.app.ui.focusandfans.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseSwipeBackActivity;
import com.ralvotix.hk.app.ui.focusandfans.fragment.FansFragment;
import com.ralvotix.hk.app.ui.focusandfans.fragment.FocusFragment;

public class FocusAndFansActivity extends BaseSwipeBackActivity {
    public static final String POI = "poi";
    @BindView(R.id.collection_back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Stays 0 when there is no intent or no extra, which falls through to the followed-users list.
     */
    private int poi;

    public static void intent(Activity context, int poi) {
        Intent intent = new Intent(context, FocusAndFansActivity.class);
        intent.putExtra(POI, poi);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            poi = intent.getIntExtra(POI, 0);
        }
        if (poi == 0) {
            titleTv.setText(R.string.user_foucs);
        } else {
            titleTv.setText(R.string.user_fans);
        }
        backTv.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void initData() {
        if (poi == 0) {
            // replace rather than add keeps only one list fragment in the container.
            getSupportFragmentManager().beginTransaction().replace(R.id.focus_fl, new FocusFragment())
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.focus_fl, new FansFragment())
                    .commit();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_focus_fans;
    }

    @Override
    public void setPresenter() {

    }
}
