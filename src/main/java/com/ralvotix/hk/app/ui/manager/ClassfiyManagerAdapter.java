/*
 * Backs the user's own category grid with a list of names, the index of the selected category and
 * an edit-mode flag. Rows are styled from that state, and taps go to one click listener: name taps
 * outside edit mode, delete-icon taps inside it. In edit mode, touching a name past position 0
 * starts a drag through the host's OnStartDragListener. Accepted moves reorder the list, post the
 * positions on RxBus and keep the selected index on the same item. Position 0 is pinned: it shows
 * no delete icon, never starts a drag and never receives a dropped item.
 */
package com.ralvotix.hk.app.ui.manager;

import android.graphics.Color;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.listener.BaseRecyclerListener;
import com.ralvotix.hk.app.rxutils.RxBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的分类适配器
 */

public class ClassfiyManagerAdapter extends RecyclerView.Adapter implements ItemDragHelperCallback.OnItemMoveListener {
    private final OnStartDragListener mDragStartListener;
    private BaseRecyclerListener.ItemClickListener mItemClickListener;
    private ItemDragHelperCallback mItemDragHelperCallback;

    private List<String> likesList = new ArrayList<>();
    private boolean isEdit = false;
    private int currentItem;

    public ClassfiyManagerAdapter(int currentItem, OnStartDragListener dragStartListener) {
        this.currentItem = currentItem;
        mDragStartListener = dragStartListener;
    }

    /**
     * Keeps the caller's list as the backing list, so later add, delete and move calls change that
     * same list object.
     */
    public void notifyChanged(List<String> likes) {
        this.likesList = likes;
        notifyDataSetChanged();
    }

    public void add(String name) {
        // Inserting at the current size appends: with 5 items the name goes in at index 5 and row
        // 5 is announced.
        likesList.add(getItemCount(), name);
        notifyItemInserted(getItemCount() - 1);
    }

    public List<String> getList() {
        return likesList;
    }

    public void delete(int position) {
        likesList.remove(position);
        notifyItemRemoved(position);
    }

    public void setEdit(boolean edit) {
        this.isEdit = edit;
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setItemDragHelperCallback(ItemDragHelperCallback itemDragHelperCallback) {
        this.mItemDragHelperCallback = itemDragHelperCallback;
    }

    public void setItemClickListener(BaseRecyclerListener.ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The drag touch listener is attached only if setItemDragHelperCallback ran before this
        // holder was created.
        return handleLongPress(new MineViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.classfiy_manager_my_item, parent, false)));
    }

    /**
     * The listener returns false, so the touch still reaches the click listeners set in initData.
     * Long-press dragging is switched on or off on every touch, depending on edit mode and the
     * row's current position.
     */
    private MineViewHolder handleLongPress(final MineViewHolder holder) {
        if (mItemDragHelperCallback != null)
            holder.nameTv.setOnTouchListener((v, event) -> {
                if (isEdit() && holder.getLayoutPosition() >= 1) {
                    mItemDragHelperCallback.setLongPressEnabled(true);
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        mDragStartListener.onStartDrag(holder);
                    }
                } else {
                    mItemDragHelperCallback.setLongPressEnabled(false);
                }
                return false;
            });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MineViewHolder) holder).initData(position);
    }

    @Override
    public int getItemCount() {
        return likesList.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Dropping onto slot 0 is refused, which keeps the first category fixed in place.
        if (toPosition < 1) return false;
        notifyItemMoved(fromPosition, toPosition);
        String prev = likesList.get(fromPosition);
        // Adjacent moves swap. For longer moves the item is inserted first and the old copy
        // removed: moving 5 to 2 inserts at 2, pushing the old copy to 6 (from + 1); moving 2 to 5
        // inserts at 6, then removing index 2 leaves it at 5.
        if (Math.abs(fromPosition - toPosition) == 1) {
            Collections.swap(likesList, fromPosition, toPosition);
        } else if (fromPosition - toPosition > 0) {
            likesList.add(toPosition, prev);
            likesList.remove(fromPosition + 1);
        } else {
            likesList.add(toPosition + 1, prev);
            likesList.remove(fromPosition);
        }

        // Listeners receive the move as a two-element array of from and to positions.
        RxBus.getInstace().post("classfiy_manager", new int[]{fromPosition, toPosition});

        //是否选中
        if (currentItem == fromPosition)
            currentItem = toPosition;
        else if (currentItem >= Math.min(fromPosition, toPosition) && currentItem <= Math.max(fromPosition, toPosition)) {
            // The selected item lies in the range the move shifted, so it moves one step toward
            // where the moved item came from.
            if(fromPosition < toPosition)
                currentItem = currentItem - 1;
            else
                currentItem = currentItem + 1;
        }

        // By here the selection has followed the items: with 3 selected, moving 1 to 4 makes it 2;
        // moving 3 itself to 4 makes it 4.
        return true;
    }


    /**
     * Row holder for one category; it reads the adapter's list, selection and edit flag when
     * bound.
     */
    public class MineViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_name_tv)
        TextView nameTv;

        @BindView(R.id.item_delete_iv)
        ImageView deleteIv;

        MineViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void initData(final int position) {
            // Only the row at the selected index gets the selected background and white text.
            nameTv.setBackgroundResource(position == currentItem ? R.drawable.classfiy_manager_item_selected_bg : R.drawable.classfiy_manager_item_bg);
            nameTv.setTextColor(position == currentItem ? Color.WHITE : Color.parseColor("#333333"));
            nameTv.setText(likesList.get(position));

            // Delete icons appear only in edit mode and never on the pinned first row.
            if (isEdit && position >= 1)
                deleteIv.setVisibility(View.VISIBLE);
            else
                deleteIv.setVisibility(View.GONE);

            // Positions are read when the tap happens, so rows moved by dragging report their new
            // index without being rebound.
            nameTv.setOnClickListener(v -> {
                if (!isEdit && mItemClickListener != null)
                    mItemClickListener.OnItemClickListener(getLayoutPosition());
            });

            deleteIv.setOnClickListener(v -> {
                if (isEdit && mItemClickListener != null)
                    mItemClickListener.OnItemClickListener(getLayoutPosition());
            });
        }
    }

}
