/*
 * Hosts the followed-accounts list as a lazily loaded page, built like the fans page but with its
 * own end-of-data handling. A tap on a row of type "media" opens MediaActivity with the row's
 * name. A long press asks for confirmation and, on the positive button, sends the row's name and
 * position to the presenter. When the presenter reports the removal, the row leaves the adapter
 * and a "focus" event is posted on RxBus.
 */
package com.ralvotix.hk.app.ui.focusandfans.fragment;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseLazyFragment;
import com.ralvotix.hk.app.bean.FocusListBean;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.ui.focusandfans.adapter.FocusListAdapter;
import com.ralvotix.hk.app.ui.focusandfans.mvp.FocusListConstract;
import com.ralvotix.hk.app.ui.focusandfans.mvp.FocusListPresenter;
import com.ralvotix.hk.app.ui.media.activity.MediaActivity;

import java.util.List;

public class FocusFragment extends BaseLazyFragment<FocusListConstract.Presenter> implements FocusListConstract.View {

	@BindView(R.id.infolist_rv)
	RecyclerView infolistRv;
	@BindView(R.id.infolist_refresh_layout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.loading_iv)
	ImageView loadingIv;

	private FocusListAdapter mAdapter;
	private FocusListBean readBean;
	private int readPoi = 0;
	/**
	 * The counter starts at 1 and is reset to 1 on refresh. Load-more raises it before the
	 * request, and showMoreNoData lowers it again so the next pull repeats that page.
	 */
	private int pageNo = 1;

	@Override
	public void setPresenter() {
		presenter = new FocusListPresenter();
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
		mAdapter = new FocusListAdapter();
		infolistRv.setAdapter(mAdapter);

		refreshLayout.setOnRefreshListener(refreshLayout -> {
			pageNo = 1;
			presenter.requestRefresh();
		});
		refreshLayout.setOnLoadmoreListener(refreshLayout -> {
			pageNo++;
			presenter.requestMore(String.valueOf(pageNo));
		});
		mAdapter.setListener(readPoi -> {
			this.readPoi = readPoi;
			this.readBean = mAdapter.getItem(readPoi);
			// Rows of any other type only update readPoi and readBean.
			if ("media".equals(readBean.getType())){
				MediaActivity.intent(getActivity(),readBean.getName());
			}
		});
		mAdapter.setLongListener(position ->
				new AlertDialog.Builder(getActivity()).setMessage("是否取消关注").setPositiveButton("确定",
						(dialog, which) -> {
							// The position is captured at the long press, but the item is read
							// again only when the button is pressed.
							presenter.requestDeleteFocus(mAdapter.getItem(position).getName(), position);
							dialog.dismiss();
						}).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show());

	}

	@Override
	public void showRefreshList(List<FocusListBean> list) {

		mAdapter.notifyRefresh(list);
		loadFinish();
		checkList(list,"没有关注对象~");
	}

	@Override
	public void showMoreList(List<FocusListBean> list) {
		mAdapter.notifyMore(list);
		loadFinish();
	}

	@Override
	public void showRefreshNoData() {
		loadFinish();
		checkList(null,"没有关注对象~");
	}

	@Override
	public void showMoreNoData() {
		// Unlike the fans list, load-more is not disabled; the page goes back, so pulling again
		// requests the same page.
		pageNo--;
		loadFinish();
	}

	@Override
	public void deleteFoucus(int readPoi) {
		mAdapter.notifyDelete(readPoi);
		// The payload is empty, so the "focus" key alone tells listeners that the followed set
		// changed.
		RxBus.getInstace().post("focus","");
	}

	/**
	 * Unlike the fans page, this never sets the load-more finished flag, so load-more stays
	 * enabled throughout.
	 */
	private void loadFinish() {
		refreshLayout.finishRefresh();
		refreshLayout.finishLoadmore();
		loadingIv.setVisibility(View.GONE);
	}


}
