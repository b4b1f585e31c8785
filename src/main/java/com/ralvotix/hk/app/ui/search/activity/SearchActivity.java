/*
 * Runs a search screen that switches between a history list and a two-tab result pager. The
 * history lives in a local database table reached through mDao and is mirrored in
 * SearchHistoryAdapter; each new keyword is written to both, and deletes are applied to both, so
 * the list shown matches the table. A search can start from the search button, the keyboard's
 * search action, a tapped history entry, or a keyword passed in the launching Intent. Each of
 * these paths hides the keyboard, hides the history, shows the results and rebuilds the pager for
 * that keyword. Clearing the text field goes back to the history view.
 */
package com.ralvotix.hk.app.ui.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenghj.android.utilslibrary.InputMethodUtils;
import com.fenghj.android.utilslibrary.JLog;
import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseSwipeBackActivity;
import com.ralvotix.hk.app.bean.SearchHistoryBean;
import com.ralvotix.hk.app.bean.SearchHistoryBeanDao;
import com.ralvotix.hk.app.data.local.DaoManager;
import com.ralvotix.hk.app.ui.search.adapter.SearchHistoryAdapter;
import com.ralvotix.hk.app.ui.search.adapter.SearchPageAdapter;

import java.util.List;

/**
 * @Detail 搜索界面
 */

public class SearchActivity extends BaseSwipeBackActivity {
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.search_back)
    TextView backTv;
    @BindView(R.id.search_history_linear)
    LinearLayout historyLinear;
    @BindView(R.id.search_history_rv)
    RecyclerView historyRv;
    @BindView(R.id.search_result_fl)
    RelativeLayout resultFl;
    @BindView(R.id.search_switch_tl)
    TabLayout switchTl;
    @BindView(R.id.search_result_vp)
    ViewPager mViewPager;
    @BindView(R.id.search_history_deleteall_tv)
    TextView deleteallTv;

    private SearchHistoryAdapter mAdapter;
    /**
     * Intent extra key under which intent() passes the starting keyword and initView reads it
     * back.
     */
    public static final String KEYWORD = "keyword";
    /**
     * getStringExtra returns null when the extra is absent, so this can be null after initView,
     * which is why initData tests for null as well as empty.
     */
    private String keyword = "";
    private SearchHistoryBeanDao mDao;

    /**
     * Starts this screen from activity; a non-empty keyword makes initData run that search at once
     * instead of showing history.
     */
    public static void intent(Activity activity, String keyword) {
        Intent intent = new Intent();
        intent.putExtra(KEYWORD, keyword);
        intent.setClass(activity, SearchActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    public void setPresenter() {

    }

    /**
     * Hides the keyboard first and finishes only after a 300 ms delay instead of calling super, so
     * the keyboard has time to close; the back text view routes here too.
     */
    @Override
    public void onBackPressed() {
        InputMethodUtils.hideSoftInput(searchEt);
        new Handler().postDelayed(() -> finish(), 300);
    }

    /**
     * Rebuilds the result area for key: both tabs are recreated and a new SearchPageAdapter
     * replaces the old one, and the two listeners keep the selected tab and the visible page in
     * step in both directions.
     */
    private void initResultView(String key) {
        switchTl.removeAllTabs();
        switchTl.addTab(switchTl.newTab().setCustomView(R.layout.search_tab_left));
        switchTl.addTab(switchTl.newTab().setCustomView(R.layout.search_tab_right));
        SearchPageAdapter searchPageAdapter = new SearchPageAdapter(getSupportFragmentManager(), key);
        mViewPager.setAdapter(searchPageAdapter);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(switchTl));
        switchTl.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }

    @Override
    protected void initView() {
        // Only the keyword is read here; the search itself is triggered later in initData, after
        // mDao is set, because every button search also saves to the database.
        Intent intent = getIntent();
        if (intent != null) {
            keyword = intent.getStringExtra(KEYWORD);
        }
        historyRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        historyRv.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new SearchHistoryAdapter();
        historyRv.setAdapter(mAdapter);
        new Handler().postDelayed(() -> InputMethodUtils.showSoftInput(this), 500);
        backTv.setOnClickListener(v -> onBackPressed());
        // Blank or whitespace-only input shows a toast and stops, so no empty keyword reaches the
        // pager or the history table.
        searchTv.setOnClickListener(v -> {
            String key = searchEt.getText().toString();
            if (StringUtils.isSpace(key)) {
                ToastUtils.showShort(R.string.search_input_toast);
                return;
            }
            InputMethodUtils.hideSoftInput(searchEt);
            historyLinear.setVisibility(View.GONE);
            resultFl.setVisibility(View.VISIBLE);
            initResultView(key);
            saveHistory(key);
        });
        // The keyboard's search action reuses the button's click handler so both paths behave the
        // same; any other action returns false and gets default handling.
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchTv.performClick();
                return true;
            }
            return false;
        });
        // Reacts only when the field becomes empty: history is shown if the adapter holds any
        // entry, and results are hidden. Typing text changes nothing until a search is run.
        // bindToLifecycle ends the subscription with the screen.
        RxTextView.textChanges(searchEt)
                .compose(bindToLifecycle())
                .subscribe(charSequence -> {
                    if (charSequence.length() == 0) {
                        JLog.v("==count==" + mAdapter.getItemCount());
                        if (mAdapter.getItemCount() > 0) {
                            historyLinear.setVisibility(View.VISIBLE);
                        } else {
                            historyLinear.setVisibility(View.GONE);
                        }
                        resultFl.setVisibility(View.GONE);
                    }
                });
        // Clears the table and the adapter together so they stay matched, then hides the now empty
        // history section.
        deleteallTv.setOnClickListener(v -> {
            mDao.deleteAll();
            mAdapter.deleteAll();
            historyLinear.setVisibility(View.GONE);
        });
        // Searches the tapped entry's keyword without calling saveHistory, since that keyword is
        // already stored; setSelection puts the cursor after its last character, e.g. index 3 for
        // "abc".
        mAdapter.setListener(position -> {
            searchEt.setText(mAdapter.getKeyword(position));
            searchEt.setSelection(mAdapter.getKeyword(position).length());
            InputMethodUtils.hideSoftInput(searchEt);
            historyLinear.setVisibility(View.GONE);
            resultFl.setVisibility(View.VISIBLE);
            initResultView(mAdapter.getKeyword(position));
        });
        // Deletes the row from the database before removing it from the list, because getItem
        // needs the entry still at that position.
        mAdapter.setDeleteListener(position -> {
            mDao.delete(mAdapter.getItem(position));
            mAdapter.deleteItem(position);
        });
    }

    /**
     * Must run after initView, because it fills and reads mAdapter, which initView creates.
     */
    @Override
    protected void initData() {
        mDao = DaoManager.getInstance().getDaoSession().getSearchHistoryBeanDao();
        // Ordered newest first by Time, matching addItem, which puts new entries at the top.
        List<SearchHistoryBean> list = mDao.queryBuilder()
                .orderDesc(SearchHistoryBeanDao.Properties.Time)
                .build().list();
        if (list != null && list.size() > 0) {
            mAdapter.notifyChange(list);
        } else {
            historyLinear.setVisibility(View.GONE);
        }
        // With no starting keyword, history is shown only if rows exist; otherwise the keyword is
        // filled in with the cursor at its end, and performClick runs the same path as the button,
        // saving it to history too.
        if (keyword == null || "".equals(keyword)) {
            if (list != null && list.size() > 0) {
                historyLinear.setVisibility(View.VISIBLE);
            }
        } else {
            searchEt.setText(keyword);
            searchEt.setSelection(keyword.length());
            searchTv.performClick();
        }
    }

    /**
     * Inserts key only if no row has that keyword, so a repeated keyword keeps its old Time and
     * its place in the list; a new row gets the current time and goes to the top of the adapter.
     */
    private void saveHistory(String key) {
        SearchHistoryBean item = mDao.queryBuilder()
                .where(SearchHistoryBeanDao.Properties.Keyword.eq(key))
                .build()
                .unique();
        if (item == null) {
            SearchHistoryBean historyBean = new SearchHistoryBean();
            historyBean.setKeyword(key);
            historyBean.setTime(System.currentTimeMillis());
            mDao.insert(historyBean);
            mAdapter.addItem(historyBean);
        }
    }

    /**
     * Lets InputMethodUtils decide on hiding the keyboard for each touch before normal dispatch,
     * so the touch still reaches its view.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        InputMethodUtils.touchHideSoftInput(this, searchEt, ev);
        return super.dispatchTouchEvent(ev);
    }
}
