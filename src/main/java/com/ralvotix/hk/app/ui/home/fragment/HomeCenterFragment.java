/*
 * Hosts the home screen's channel tabs. onResume asks the presenter for the channel list until
 * showClassfiy has run once. showClassfiy builds one fragment per title and connects the adapter,
 * the ViewPager and the TabLayout. Four RxBus event keys then reorder, select, delete or add
 * channels; these subscriptions last only for the fragment's lifecycle. The search menu opens
 * SearchActivity, and the manage button opens ClassfiyManagerDialog with the index of the open
 * page.
 */
package com.ralvotix.hk.app.ui.home.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseFragment;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.ui.home.adapter.HomePagerAdapter;
import com.ralvotix.hk.app.ui.home.mvp.HomeConstract;
import com.ralvotix.hk.app.ui.home.mvp.HomePresenter;
import com.ralvotix.hk.app.ui.infolist.fragment.InfoRedianFragment;
import com.ralvotix.hk.app.ui.infolist.fragment.InfoVideoFragment;
import com.ralvotix.hk.app.ui.infolist.fragment.InfolistFragment;
import com.ralvotix.hk.app.ui.manager.ClassfiyManagerDialog;
import com.ralvotix.hk.app.ui.search.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeCenterFragment extends BaseFragment<HomeConstract.Presenter>
implements HomeConstract.View{
	@BindView(R.id.home_toolbar)
	Toolbar mToolbar;
	@BindView(R.id.home_tab)
	TabLayout mTabLayout;
	@BindView(R.id.home_manager_tv)
	TextView managerTv;
	@BindView(R.id.home_classfiy_vp)
	ViewPager classfiyVp;

	/**
	 * Created only in showClassfiy. The reorder, delete and add handlers call it, so they depend
	 * on the channel list having arrived first.
	 */
	private HomePagerAdapter mAdapter;

	/**
	 * Set only by showClassfiy. If the request never succeeds it stays false, and every resume
	 * asks again.
	 */
	private boolean mHasSuccess = false;

	public HomeCenterFragment() {
	}


	@Override
	public void setPresenter() {
		presenter = new HomePresenter();
	}

	@Override
	protected void initView() {
		registerRxBus();
		mToolbar.inflateMenu(R.menu.menu_home_search);
		mToolbar.setOnMenuItemClickListener(item -> {
			if(item.getItemId() == R.id.home_search){
				startActivity(new Intent(getActivity(), SearchActivity.class));
			}
			// Returning true consumes every menu click, not only the search item.
			return true;
		});

		managerTv.setOnClickListener(v -> {
			new ClassfiyManagerDialog(getActivity(),classfiyVp.getCurrentItem()).show();
		});
	}

	private void registerRxBus() {
		//更换频道
		RxBus.getInstace().toObservable("classfiy_manager")
				.compose(bindToLifecycle())
				.subscribe(rxEventMsg -> {
					// data[0] is the moved channel's old index and data[1] its new one. If the
					// open page is the moved channel, the selection follows it: moving 1 to 4
					// while viewing 1 selects 4.
					int[] data = rxEventMsg.getContent();
					if(classfiyVp.getCurrentItem() == data[0]){//若当前在变换后的其中一个频道界面
						classfiyVp.setCurrentItem(data[1],true);
					}else if(classfiyVp.getCurrentItem() >= Math.min(data[0],data[1]) && classfiyVp.getCurrentItem() <= Math.max(data[0],data[1])){//若当前在变换后的其中一个频道界面
						// Each channel between the two indexes shifts one slot toward the old index.
						// Example: moving 2 to 5 while viewing 4 or 5 leaves that channel at 3 or 4;
						// moving 5 to 2 while viewing 2 leaves it at 3.
						if(data[0]<data[1]){
							classfiyVp.setCurrentItem(classfiyVp.getCurrentItem()-1,true);
						}else{
							classfiyVp.setCurrentItem(classfiyVp.getCurrentItem()+1,true);
						}
					}
					// The adapter is reordered after the selection changes, so the index
					// arithmetic above works on positions from before the move.
					mAdapter.sort(data[0],data[1]);
			});
		//频道点击 跳转
		RxBus.getInstace().toObservable("classfiyClick")
				.compose(bindToLifecycle())
				.subscribe(rxEventMsg -> {
					// The event content is the page index to select.
					int page = rxEventMsg.getContent();
					classfiyVp.setCurrentItem(page,true);
				});
		//频道删除
		RxBus.getInstace().toObservable("classfiyDelete")
				.compose(bindToLifecycle())
				.subscribe(rxEventMsg -> {
					int page = rxEventMsg.getContent();
					mAdapter.delItem(page);
					// After any deletion the selection goes back to the first page, whichever
					// channel was removed.
					classfiyVp.setCurrentItem(0,true);
				});
		//频道增加
		RxBus.getInstace().toObservable("classfiyAdd")
				.compose(bindToLifecycle())
				.subscribe(rxEventMsg -> {
					String title = rxEventMsg.getContent();
					// Added channels always get an InfolistFragment, even when the title matches
					// one of the special titles handled in showClassfiy.
					InfolistFragment infolistFragment = InfolistFragment.newInstance(title);
					mAdapter.addItem(infolistFragment,title);
				});
	}

	@Override
	protected int getContentViewId() {
		return R.layout.fragment_home_center;
	}

	/**
	 * Left empty because loading starts from onResume instead.
	 */
	@Override
	protected void initData() {

	}

	@Override
	public void onResume() {
		super.onResume();
			//只执行一次
			if(!mHasSuccess){
				presenter.requestClassfiy();
			}

	}

	@Override
	public void showClassfiy(List<String> classfiyList) {
		mHasSuccess = true;

		List<Fragment> fragments = new ArrayList<>();
		List<String> titles = new ArrayList<>();
		Fragment fragment;
		for(String title : classfiyList){
			titles.add(title);
			// Both script forms of each of the two special titles get a dedicated fragment. Every
			// other title gets an InfolistFragment built from the title.
			if("熱點".equals(title) || "热点".equals(title)){
				fragment = new InfoRedianFragment();
			}else if("視頻".equals(title) || "视频".equals(title)){
				fragment = new InfoVideoFragment();
			}else{
				fragment = InfolistFragment.newInstance(title);
			}
			fragments.add(fragment);
		}

		// The child fragment manager makes the channel pages belong to this fragment rather than
		// to the activity.
		mAdapter = new HomePagerAdapter(getChildFragmentManager(), fragments, titles);

		classfiyVp.setAdapter(mAdapter);
		// The TabLayout builds its tabs from the adapter's page titles and follows page changes in
		// both directions.
		mTabLayout.setupWithViewPager(classfiyVp);

	}
}
