/*
 * Supplies a ViewPager with one ImageView per bundled drawable id. instantiateItem inflates and
 * adds a page, and destroyItem removes it. Tapping any page opens a web page whose address carries
 * the id of the locally stored user. Because getItemPosition returns POSITION_NONE, the pager
 * rebuilds every page on each notifyDataSetChanged.
 */
package com.ralvotix.hk.app.ui.home.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.ui.user.UserModel;
import com.ralvotix.hk.app.utils.web.WebActivity;

/**
 * Pages come from a fixed pair of bundled drawables, so the page count is always 2 and nothing is
 * loaded over the network.
 */
public class ADBannerAdapter extends PagerAdapter {
	private int[] imgResIds = {R.drawable.demo1,R.drawable.demo2};
	private Activity activity;

	public ADBannerAdapter(Activity activity){
		this.activity = activity;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return imgResIds.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = (ImageView) LayoutInflater.from(activity)
				.inflate(R.layout.general_imageview,container, false);
		Drawable drawable = activity.getResources().getDrawable(imgResIds[position]);
		imageView.setImageDrawable(drawable);
		imageView.setOnClickListener(v -> {
			// The user is read from local storage at tap time, so the link uses whichever user is
			// stored when the page is tapped.
			UserBean userBean = UserModel.queryUser();
			WebActivity.open(activity, "http://www.app.example/integralTurntable/integralTurntable?userId=" + userBean.getUserId());
		});
		container.addView(imageView);
		return imageView;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is its view, so the key and the view must be the same instance.
		return view == object;
	}
}
