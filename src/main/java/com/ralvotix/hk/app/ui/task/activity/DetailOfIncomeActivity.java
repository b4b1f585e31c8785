/*
 * Shows two values passed in through the launching intent, above a pager with two IncomeFragment
 * tabs created with "1" and "2". intentActivty puts the "jifen" and "meibi" extras that initData
 * reads back. The "meibi" value is split at the dot into a whole part and a fractional part, which
 * are shown in separate views. The back view closes the screen, and the shopping view opens the
 * user's mall page.
 */
package com.ralvotix.hk.app.ui.task.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseSwipeBackActivity;
import com.ralvotix.hk.app.ui.article.activity.WebViewActivity;
import com.ralvotix.hk.app.ui.recruit.adapter.RecruitAdapter;
import com.ralvotix.hk.app.ui.task.fragment.IncomeFragment;

import java.util.ArrayList;
import java.util.List;

public class DetailOfIncomeActivity extends BaseSwipeBackActivity {
    @BindView(R.id.top_back)
    TextView top_back;
    @BindView(R.id.income_tb)
    TabLayout income_tb;
    @BindView(R.id.income_vp)
    ViewPager income_vp;
    @BindView(R.id.txt_meibi_int)
    TextView txt_meibi_int;
    @BindView(R.id.txt_meibi_double)
    TextView txt_meibi_double;
    @BindView(R.id.text_jifen)
    TextView text_jifen;
    @BindView(R.id.goto_shopping)
    TextView goto_shopping;
    RecruitAdapter mAdapter;
    @Override
    public void setPresenter() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_detail_of_income;
    }

    @Override
    protected void initView() {
        top_back.setOnClickListener(view -> {
            finish();
        });
        // Pages and titles are added in the same order, so index i of each list belongs to the
        // same tab.
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> strList = new ArrayList<>();
        fragmentList.add(IncomeFragment.newInstance("1"));
        fragmentList.add(IncomeFragment.newInstance("2"));
        strList.add("积分");
        strList.add("美币");
        mAdapter = new RecruitAdapter(getSupportFragmentManager(),fragmentList,strList);
        income_vp.setAdapter(mAdapter);
        // Runs after setAdapter so the tab layout can take its tabs from the pager's adapter.
        income_tb.setupWithViewPager(income_vp);
        goto_shopping.setOnClickListener(view -> {
            WebViewActivity.openUserSelfMall(this);
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String meibi = intent.getStringExtra("meibi");
        // The dot is escaped because split takes a regular expression, where a bare dot matches
        // every character. Example: "12.50" shows "12" and "50", and "12" shows "12" and "0".
        // "12." splits to one part because trailing empty parts are dropped, so it is shown whole
        // next to "0".
        String[] split = meibi.split("\\.");
        if (split.length>1){
            txt_meibi_int.setText(split[0]);
            txt_meibi_double.setText(split[1]);
        }else{
            txt_meibi_int.setText(meibi);
            txt_meibi_double.setText("0");
        }

        String jifen = intent.getStringExtra("jifen");
        text_jifen.setText(jifen);
    }
    /**
     * Starts this screen with the two values under the extra keys that initData reads.
     */
    public static void intentActivty(Activity activity,String jifen,String meibi){
        Intent intent = new Intent(activity, DetailOfIncomeActivity.class);
        intent.putExtra("jifen",jifen);
        intent.putExtra("meibi",meibi);
        activity.startActivity(intent);
    }
}
