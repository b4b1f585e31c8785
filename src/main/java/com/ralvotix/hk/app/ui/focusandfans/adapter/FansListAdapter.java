/*
 * Shows fans in a RecyclerView; each row has an avatar, a name and a follow toggle. The owner
 * fills the list with notifyRefresh and notifyMore. A tap on the toggle puts the row into a
 * loading state and reports the position and the wanted direction to OnBtnClickListener. When the
 * request returns, addFocus or deleteFocus updates the row's mutual flag and rebinds the row. A
 * mutual value of "1" shows the followed text; any other value, null included, shows the follow
 * text.
 */
package com.ralvotix.hk.app.ui.focusandfans.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.FansBean;
import com.ralvotix.hk.app.listener.BaseRecyclerListener;
import com.ralvotix.hk.app.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝列表
 */
public class FansListAdapter extends RecyclerView.Adapter {

	/**
	 * notifyRefresh stores the caller's list itself in this field, so later notifyMore calls
	 * append into that same list.
	 */
	private List<FansBean> list = new ArrayList<>();
	private BaseRecyclerListener.ItemClickListener listener;
	private OnBtnClickListener btnListener;



	public interface OnBtnClickListener{
		/**
		 * readPoi is the row's layout position at click time. isFollow is true when the row was
		 * not yet followed, so a follow is requested.
		 */
		void OnFollowClick(int readPoi, boolean isFollow);
	}

	/**
	 * 刷新
	 */
	public void notifyRefresh(List<FansBean> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	/**
	 * 更多
	 */
	public void notifyMore(List<FansBean> list) {
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}

	/**
	 * 关注成功刷新状态
	 */
	public void addFocus(int readPoi,boolean isSuccessed){
		// The button state only changes when isSuccessed is true. Otherwise notifyItemChanged rebinds
		// the row with its old mutual value, which still hides the spinner and restores the text.
		if (isSuccessed) {
			list.get(readPoi).setMutual("1");
		}
		this.notifyItemChanged(readPoi);
	}

	/**
	 * 取消关注成功刷新状态
	 */
	public void deleteFocus(int readPoi,boolean isSuccessed){
		// Same rule as addFocus: "0" marks not followed, and a failed request keeps the row's value.
		if (isSuccessed) {
			list.get(readPoi).setMutual("0");
		}
		this.notifyItemChanged(readPoi);
	}

	public FansBean getItem(int position) {
		// A position outside 0..size-1 throws IndexOutOfBoundsException.
		return list.get(position);
	}

	public void setListener(BaseRecyclerListener.ItemClickListener listener) {
		this.listener = listener;
	}
	public void setBtnClickListener(OnBtnClickListener listener) {
		this.btnListener = listener;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new NormalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.media_search_item, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		((NormalHolder) holder).setData(position);
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public class NormalHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.item_media_iv)
		ImageView mediaIv;
		@BindView(R.id.item_media_tv)
		TextView mediaNameTv;
		@BindView(R.id.item_follow_tv)
		TextView followTv;
		@BindView(R.id.follow_progressbar)
		ProgressBar followPb;

		public NormalHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

		/**
		 * Each bind resets the spinner and the toggle text from the bean, so a recycled row does
		 * not keep another row's loading state.
		 */
		public void setData(final int position) {
			FansBean bean = list.get(position);
			mediaNameTv.setText(bean.getUserName());
			new ImageLoader.Builder().into(mediaIv).setUrl(bean.getHeadUrl()).isCircle(true)
					.placeholder(R.drawable.general_oval_imageload_bg).error(R.drawable.general_oval_imageload_bg).load();
			followPb.setVisibility(View.GONE);
			if ("1".equals(bean.getMutual())) {
				followTv.setText(R.string.article_followed_btn);
				followTv.setSelected(true);
			} else {
				followTv.setText(R.string.article_follow_btn);
				followTv.setSelected(false);
			}
			itemView.setOnClickListener(v -> {
				if (listener != null) {
					// The position is read when the click happens, not when the row was bound, so
					// the index follows the row if it has moved since.
					listener.OnItemClickListener(getLayoutPosition());

				}
			});
			followTv.setOnClickListener(v -> {
				// An empty text with a visible spinner marks a request in flight, and it lasts
				// until the row is bound again, which addFocus and deleteFocus trigger. The
				// selected state set during the bind picks the direction: a selected row is
				// followed, so a click asks to unfollow.
				followTv.setText("");
				followPb.setVisibility(View.VISIBLE);
				if (followTv.isSelected()) {
					if (btnListener != null){
						btnListener.OnFollowClick(getLayoutPosition(),false);
					}
				} else {
					if (btnListener != null){
						btnListener.OnFollowClick(getLayoutPosition(),true);
					}
				}
			});
		}
	}


}
