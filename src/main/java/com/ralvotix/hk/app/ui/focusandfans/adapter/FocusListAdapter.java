/*
 * Shows the followed accounts in a RecyclerView. It reuses the fans row layout but hides the
 * follow toggle and its spinner. The owner fills the list with notifyRefresh and notifyMore and
 * removes one row with notifyDelete. Taps and long presses report the row's layout position at
 * that moment to the listeners given through setListener and setLongListener. Avatars are loaded
 * as bitmaps and rounded before they are shown.
 */
package com.ralvotix.hk.app.ui.focusandfans.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.FocusListBean;
import com.ralvotix.hk.app.listener.BaseRecyclerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表
 */
public class FocusListAdapter extends RecyclerView.Adapter {

	private List<FocusListBean> list = new ArrayList<>();
	private BaseRecyclerListener.ItemClickListener listener;
	private BaseRecyclerListener.ItemLongClickListener mItemLongClickListener;

	/**
	 * 刷新
	 */
	public void notifyRefresh(List<FocusListBean> list) {
		// The passed list itself is kept, so notifyMore and notifyDelete then change the caller's
		// list.
		this.list = list;
		this.notifyDataSetChanged();
	}

	/**
	 * 更多
	 */
	public void notifyMore(List<FocusListBean> list) {
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}

	/**
	 * 删除关注
	 */
	public void notifyDelete(int position){
		// The item is removed before notifyItemRemoved so the count already matches when the
		// animator runs. Later rows shift down by one: removing 2 from five items turns old
		// positions 3 and 4 into 2 and 3.
		list.remove(position);
		notifyItemRemoved(position);
	}

	public FocusListBean getItem(int position) {
		return list.get(position);
	}

	public void setListener(BaseRecyclerListener.ItemClickListener listener) {
		this.listener = listener;
	}

	public void setLongListener(BaseRecyclerListener.ItemLongClickListener listener) {
		this.mItemLongClickListener = listener;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// This is the same layout as the fans list, so the binding still requires all four view
		// ids.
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

		@SuppressLint("CheckResult")
		public void setData(final int position) {
			FocusListBean bean = list.get(position);
			mediaNameTv.setText(bean.getName());
			// The bitmap is requested at 46x46 dp and rounded by hand. Loading into the view cancels
			// the row's earlier request, so a recycled row gets no late result from an earlier bean.
			Glide.with(mediaIv.getContext()).asBitmap().load(bean.getUrl()).listener(new RequestListener<Bitmap>() {
				@Override
				public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

					// Returning false lets Glide run its normal failure handling, which shows the
					// placeholder.
					return false;
				}

				@Override
				public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
					mediaIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
					mediaIv.setImageBitmap(ImageUtils.toRound(bitmap));

					// Returning true tells Glide the result has been handled, so it does not set
					// the bitmap itself. Only the rounded copy from ImageUtils.toRound reaches the
					// view, with CENTER_CROP set just before it.
					return true;
				}
			}).apply(RequestOptions.overrideOf(SizeUtils.dp2px(46)).placeholder(R.drawable.general_oval_imageload_bg)).into(mediaIv);

			// Both the spinner and the follow text are hidden on every bind, so rows in this list
			// show no toggle.
			followPb.setVisibility(View.GONE);
			followTv.setVisibility(View.GONE);
			itemView.setOnClickListener(v -> {
				if (listener != null) {
					listener.OnItemClickListener(getLayoutPosition());

				}
			});
			itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (mItemLongClickListener != null) {
						mItemLongClickListener.OnItemLongClickListener(getLayoutPosition());

					}
					// Returning true consumes the long press even when no listener is set, so no
					// ordinary click follows it.
					return true;
				}
			});

		}
	}


}
