/*
 * Hosts the fans list as a lazily loaded page. The first time the page becomes visible, it shows
 * the loading image and starts a refresh. The refresh and load-more gestures call the presenter,
 * with a page counter for load-more. The presenter answers through the View methods, which fill
 * FansListAdapter and end the refresh state. Follow and unfollow clicks go to the presenter with
 * the row's name and user id, and each successful change posts a "focus" event on RxBus before the
 * row is rebound.
 */
package com.ralvotix.hk.app.ui.focusandfans.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseLazyFragment;
import com.ralvotix.hk.app.bean.FansBean;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.ui.focusandfans.adapter.FansListAdapter;
import com.ralvotix.hk.app.ui.focusandfans.mvp.FansListConstract;
import com.ralvotix.hk.app.ui.focusandfans.mvp.FansListPresenter;

import java.util.List;

public class FansFragment extends BaseLazyFragment<FansListConstract.Presenter> implements FansListConstract.View {

	@BindView(R.id.infolist_rv)
	RecyclerView infolistRv;
	@BindView(R.id.infolist_refresh_layout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.loading_iv)
	ImageView loadingIv;

	private FansListAdapter mAdapter;
	private FansBean readBean;
	private int readPoi = 0;
	/**
	 * Page 1 is the first page. A refresh resets the counter to 1, and each load-more raises it
	 * before the request, so the second pull after a refresh asks for page 3.
	 */
	private int pageNo = 1;

	@Override
	public void setPresenter() {
		presenter = new FansListPresenter();
	}

	@Override
	protected void onUserVisible() {
	}

	@Override
	public void onUserInvisible() {
	}

	@Override
	protected void onFirstUserVisible() {
		loadingIv.setVisibility(View.VISIBLE);
		refreshLayout.autoRefresh();
	}

	@Override
	protected int getContentViewId() {
		return R.layout.fragment_infolist;
	}

	@Override
	protected void initView() {
		infolistRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		infolistRv.setItemAnimator(new DefaultItemAnimator());
		mAdapter = new FansListAdapter();
		infolistRv.setAdapter(mAdapter);

		refreshLayout.setOnRefreshListener(refreshLayout -> {
			pageNo = 1;
			presenter.requestRefresh();
		});
		refreshLayout.setOnLoadmoreListener(refreshLayout -> {
			pageNo++;
			presenter.requestMore(String.valueOf(pageNo));
		});
		// A row tap only records the position and bean; it opens nothing.
		mAdapter.setListener(readPoi -> {
			this.readPoi = readPoi;
			this.readBean = mAdapter.getItem(readPoi);
		});
		mAdapter.setBtnClickListener((position, isFollow) -> {
			FansBean fan = mAdapter.getItem(position);
			if (isFollow) {
				// The direction comes from the adapter: true means the row was not followed.
				presenter.requestAddFocus(position, fan.getUserName(), fan.getUserId());
			} else {
				presenter.requestDeleteFocus(position, fan.getUserName(), fan.getUserId());
			}
		});

	}

	@Override
	public void showRefreshList(List<FansBean> list) {

		mAdapter.notifyRefresh(list);
		loadFinish();
		checkList(list,"没有粉丝信息~");
	}

	@Override
	public void showMoreList(List<FansBean> list) {
		mAdapter.notifyMore(list);
		loadFinish();
	}

	@Override
	public void showRefreshNoData() {
		loadFinish();
		checkList(null,"没有粉丝信息~");
	}

	@Override
	public void showMoreNoData() {
		refreshLayout.finishLoadmore();
		// Disables further load-more until loadFinish clears the flag at the next refresh.
		refreshLayout.setLoadmoreFinished(true);
	}

	@Override
	public void changeAdd(int position, boolean isSuccessed) {
		if (isSuccessed) {
			// The event is posted only on success. The adapter call still runs on failure, because
			// its rebind clears the spinner and restores the button text.
			RxBus.getInstace().post("focus","");
		}
		mAdapter.addFocus(position, isSuccessed);
	}

	@Override
	public void changeDelete(int position, boolean isSuccessed) {
		if (isSuccessed) {
			RxBus.getInstace().post("focus","");
		}
		mAdapter.deleteFocus(position, isSuccessed);
	}

	private void loadFinish() {
		refreshLayout.finishRefresh();
		refreshLayout.finishLoadmore();
		// Clearing the flag here re-enables load-more after each refresh or page, undoing what
		// showMoreNoData set.
		refreshLayout.setLoadmoreFinished(false);
		loadingIv.setVisibility(View.GONE);
	}


}
