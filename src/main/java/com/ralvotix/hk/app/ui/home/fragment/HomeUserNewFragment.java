/*
 * Runs the user-center screen. On each resume, initUserInfo reloads the user from local storage.
 * For a logged-in user it fills the header and counts, starts a remote lookup and requests two
 * totals from the presenter; otherwise it shows a login prompt. The lookup answers through
 * callback, which stores the bean and redraws the header. RxBus events for login, name change and
 * avatar upload update the header while the fragment's lifecycle lasts. initView wires the rows,
 * several of which first check isLogin(), and sets up the banner.
 */
package com.ralvotix.hk.app.ui.home.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseFragment;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.ui.MessageActivity;
import com.ralvotix.hk.app.ui.SettingActivity;
import com.ralvotix.hk.app.ui.article.activity.WebViewActivity;
import com.ralvotix.hk.app.ui.collection.activity.CollectAndHistoryActivity;
import com.ralvotix.hk.app.ui.home.activity.UserInfoTypeActivity;
import com.ralvotix.hk.app.ui.home.adapter.ADBannerAdapter;
import com.ralvotix.hk.app.ui.home.mvp.HomeUserConstract;
import com.ralvotix.hk.app.ui.home.mvp.HomeUserPresenter;
import com.ralvotix.hk.app.ui.integral.dialog.NewbieAwardDialog;
import com.ralvotix.hk.app.ui.recruit.activity.RecruitActivity;
import com.ralvotix.hk.app.ui.task.activity.DetailOfIncomeActivity;
import com.ralvotix.hk.app.ui.task.activity.QuestionActivity;
import com.ralvotix.hk.app.ui.task.activity.TaskActivity;
import com.ralvotix.hk.app.ui.user.UserConstract;
import com.ralvotix.hk.app.ui.user.UserLoginDialog;
import com.ralvotix.hk.app.ui.user.UserModel;
import com.ralvotix.hk.app.ui.wtt.activity.SingleUserTopicActivity;
import com.ralvotix.hk.app.utils.ImageLoader;
import com.ralvotix.hk.app.utils.ReadTimeHelper;

import me.relex.circleindicator.CircleIndicator;

/**
 * 个人中心的 fragment
 */
public class HomeUserNewFragment extends BaseFragment<HomeUserConstract.Presenter>
	implements HomeUserConstract.View {

	@BindView(R.id.user_collection_rl)
	RelativeLayout collectionRl;
	@BindView(R.id.user_history_rl)
	RelativeLayout historyRl;
	@BindView(R.id.user_message_rl)
	RelativeLayout messageRl;
	@BindView(R.id.setting_rl)
	RelativeLayout settingRl;
	@BindView(R.id.user_dynamic_layout)
	LinearLayout dynamicLayout;
	@BindView(R.id.focus_layout)
	LinearLayout focusLayout;
	@BindView(R.id.fans_layout)
	LinearLayout fansLayout;
	@BindView(R.id.user_name_tv)
	TextView userNameTv;
	@BindView(R.id.user_avatar_iv)
	ImageView userAvatarIv;
	@BindView(R.id.user_bg_iv)
	ImageView userbgIv;
	@BindView(R.id.user_dynamic_num)
	TextView dynamicNumTv;
	@BindView(R.id.user_fans_num)
	TextView fansNumTv;
	@BindView(R.id.user_foucs_num)
	TextView foucsNumTv;
	@BindView(R.id.no_login_toast_tv)
	TextView toastTv;
	@BindView(R.id.user_rl)
	LinearLayout userRl;
	@BindView(R.id.user_num_layout)
	LinearLayout usernumLayout;
	@BindView(R.id.user_read_time_num)
	TextView user_read_time_num;
	@BindView(R.id.rl_hongbao)
	RelativeLayout rl_hongbao;
	@BindView(R.id.rl_task)
	RelativeLayout rl_task;
	@BindView(R.id.rl_baishi)
	RelativeLayout rl_baishi;
	@BindView(R.id.rl_question)
	RelativeLayout rl_question;
	@BindView(R.id.rl_shopping)
	RelativeLayout rl_shopping;
	@BindView(R.id.rl_income)
	RelativeLayout rl_income;
	@BindView(R.id.user_jf_num)
	TextView user_jf_num;
	@BindView(R.id.user_lq_num)
	TextView user_lq_num;
	@BindView(R.id.ad_viewpager)
	ViewPager ad_viewpager;
	@BindView(R.id.indicator)
	CircleIndicator indicator;
	@BindView(R.id.user_img_layout)
	LinearLayout userimgLayout;
	@BindView(R.id.tv_setting)
	TextView tv_setting;

	/**
	 * Filled from local storage in initUserInfo and replaced when a remote lookup succeeds. The
	 * count rows read it at tap time.
	 */
	private UserBean mUserBean;
	/**
	 * Blocks a second remote lookup while one is pending. Both callback branches reset it.
	 */
	private boolean mIsLoadingUser = false;
	private UserModel mUserModel = new UserModel();
	private UserConstract.FindUserCallback callback = new UserConstract.FindUserCallback() {
		@Override
		public void findSuccessed(UserBean userBean) {
			HomeUserNewFragment.this.mUserBean = userBean;
			mIsLoadingUser = false;
			updateShowUserInfo(userBean);
		}
		@Override
		public void findFailed() {
			mIsLoadingUser = false;
			// On failure the header is redrawn from the locally stored bean already held in
			// mUserBean.
			updateShowUserInfo(mUserBean);
		}
	};

	public HomeUserNewFragment() {
	}

	@Override
	public void setPresenter() {
		presenter = new HomeUserPresenter();
	}

	@Override
	protected void initView() {
		userRl.setOnClickListener(view -> {
			// The visibility of the counts layout serves as the logged-in flag. initUserInfo hides
			// that layout when nobody is logged in, so a tap then opens the login dialog instead
			// of the user's topic page.
			if (usernumLayout.getVisibility() == View.GONE) {
				new UserLoginDialog().show(getFragmentManager(), "login");
			} else {
				SingleUserTopicActivity.open(getContext());
			}
		});
		tv_setting.setOnClickListener(view -> {
			Intent intent = new Intent(getActivity(),SettingActivity.class);
			startActivity(intent);
		});
		// The three count rows open the same activity with type 0, 1 or 2.
		dynamicLayout.setOnClickListener(view ->
				UserInfoTypeActivity.open(getContext(),
				mUserBean.getUserId(),mUserBean.getUserName(),
				0));
		fansLayout.setOnClickListener(view ->
				UserInfoTypeActivity.open(getContext(),
				mUserBean.getUserId(),
				mUserBean.getUserName(),
				1));
		focusLayout.setOnClickListener(view ->
				UserInfoTypeActivity.open(getContext(),
				mUserBean.getUserId(),
				mUserBean.getUserName(),
				2));
		collectionRl.setOnClickListener(view ->
				CollectAndHistoryActivity.intent(getActivity(),
				0));
		historyRl.setOnClickListener(view ->
				CollectAndHistoryActivity.intent(getActivity(),
				1));
		messageRl.setOnClickListener(view -> {
			if(isLogin())
			{
				Intent intent = new Intent(getActivity(), MessageActivity.class);
				startActivity(intent);
			}
		});
		rl_hongbao.setOnClickListener(view -> {
			if(isLogin())
			{
				RecruitActivity.intentActivty(getActivity());
			}
		});
		rl_task.setOnClickListener(view -> {
			if(isLogin())
			{
				TaskActivity.intentActivty(getActivity());
			}
		});
		rl_baishi.setOnClickListener(view -> {
			if(!isLogin())
			{
				return;
			}
			// The check is asynchronous. The award dialog opens only when the answer is true;
			// otherwise a short toast is shown.
			UserModel.isApprentice(new UserModel.StatusCallback() {
				@Override
				public void onApprentice(boolean isApprentice) {
					if(isApprentice)
					{
						NewbieAwardDialog newbieAwardDialog = new NewbieAwardDialog(getActivity());
						newbieAwardDialog.show();
					}
					else
					{
						ToastUtils.showShortSafe("你已输入过邀请码！");
					}
				}
			});
		});
		rl_shopping.setOnClickListener(view -> {
			WebViewActivity.openUserSelfMall(getActivity());
		});
		rl_question.setOnClickListener(view -> {
			QuestionActivity.intentActivty(getActivity());
		});
		rl_income.setOnClickListener(view -> {
			if(isLogin())
			{
				// Passes the totals exactly as displayed, so the detail screen receives whatever
				// showJifenNum and showMeBiNUm last wrote.
				DetailOfIncomeActivity.intentActivty(getActivity(),user_jf_num.getText().toString()
				,user_lq_num.getText().toString());
			}
		});

		showAdBanner();

	}

	/**
	 * All three subscriptions end with the fragment's lifecycle. A login event reruns initUserInfo
	 * with true, which skips the remote lookup.
	 */
	@Override
	protected void initData() {
		//初始化用户的信息:登陆成功后再重新设置  ； 更新用户的头像、昵称
		RxBus.getInstace().toObservable("loginSuccessed")
				.compose(bindToLifecycle())
				.subscribe(rxEventMsg -> {
					//更新个人信息
			initUserInfo(true);
				});
		//更新昵称
		RxBus.getInstace().toObservable("updateName")
				.compose(bindToLifecycle())
				.subscribe(event -> {
                    // The event content is generic, so it is cast to the new name string.
                    userNameTv.setText((String)event.getContent());
                });
		//更新头像
		RxBus.getInstace().toObservable("uploadHead")
				.compose(bindToLifecycle())
				.subscribe(event -> {
					// The content is the new avatar URL. It is loaded as a circle, and the default
					// avatar is used while it loads and if loading fails.
					String content = event.getContent();
					new ImageLoader.Builder()
				.into(userAvatarIv)
				.setUrl(content)
				.isCircle(true)
				.placeholder(R.drawable.user_avatar_default)
				.error(R.drawable.user_avatar_default)
				.load();
		});
	}

	/**
	 * Passing true skips the remote lookup. Passing false starts one unless a lookup is already
	 * pending.
	 */
	private void initUserInfo(boolean loginSuccess) {
		//初始早从本地中拿到保存的用户信息
		mUserBean = UserModel.queryUser();

		if (UserModel.isLogin()) {
			usernumLayout.setVisibility(View.VISIBLE);
			userimgLayout.setVisibility(View.VISIBLE);
			toastTv.setVisibility(View.GONE);

			updateShowUserInfo(mUserBean);

			//从远程拿到用户的信息：登陆成功回调时不进行请求
			if(!loginSuccess){
				// This early return also skips the two presenter requests below while a lookup is
				// pending.
				if (mIsLoadingUser) {
					return;
				}
				mIsLoadingUser = true;

				mUserModel.findByUserId(UserModel.getUserId(),
						false,callback);
			}

			// The results come back through showJifenNum and showMeBiNUm.
			presenter.requestJiFenNum();
			presenter.requestMeBiNUm();
		} else {//未登陆
			userNameTv.setVisibility(View.VISIBLE);
			toastTv.setVisibility(View.VISIBLE);
			usernumLayout.setVisibility(View.GONE);
			userimgLayout.setVisibility(View.GONE);
			userNameTv.setText(R.string.home_user_to_login);
			toastTv.setText(R.string.home_user_describe);
			// Resets the background and the avatar to bundled drawables, so nothing from a
			// previously shown user remains.
			userbgIv.setImageResource(R.drawable.user_bg);
			userAvatarIv.setImageResource(R.drawable.user_avatar_default);
		}
	}

	/**
	 * 显示广告图
	 */
	private void showAdBanner() {
		//广告图
		ADBannerAdapter adapter = new ADBannerAdapter(getActivity());
		ad_viewpager.setAdapter(adapter);
		indicator.setViewPager(ad_viewpager);
	}

	/**
	 * 显示用户的信息
	 * @param bean
	 */
	private void updateShowUserInfo(UserBean bean) {

		// Expects a non-null bean. The three counts are shown as decimal text.
		userNameTv.setText(bean.getUserName());
		//头像
		new ImageLoader.Builder()
				.into(userAvatarIv)
				.setUrl(bean.getHeadUrl())
				.isCircle(true)
				.placeholder(R.drawable.user_avatar_default)
				.error(R.drawable.user_avatar_default)
				.load();

		dynamicNumTv.setText(String.valueOf(bean.getActCnt()));
		fansNumTv.setText(String.valueOf(bean.getFansCnt()));
		foucsNumTv.setText(String.valueOf(bean.getFocusCnt()));
	}

	@Override
	public void onResume() {
		super.onResume();
		//重新获得登陆信息，未登陆状态下也如此
		initUserInfo(false);
		// Today's reading time is refreshed on every resume, whether or not anyone is logged in.
		user_read_time_num.setText(ReadTimeHelper.instance().getToadyCountTime());
	}

	@Override
	public void showJifenNum(int num) {
		// Concatenating with an empty string turns the integer into decimal text, for example 120
		// becomes "120".
		user_jf_num.setText(""+num);
	}

	@Override
	public void showMeBiNUm(int num) {
		user_lq_num.setText(""+num);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.fragment_home_user_new;
	}
}
