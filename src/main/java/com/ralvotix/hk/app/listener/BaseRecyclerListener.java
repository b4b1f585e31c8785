/*
 * Callback contracts for list item events: a click, long click or delete reports one adapter
 * position, while a move reports the source and target positions.
 */
package com.ralvotix.hk.app.listener;

/**
 * <p class="detail">
 * 功能:Item的接口类
 * </p>
 */
public class BaseRecyclerListener {

    public interface ItemClickListener {
        void OnItemClickListener(int position);
    }

    public interface ItemLongClickListener {
        void OnItemLongClickListener(int position);
    }

    public interface MoveListener {

        void OnItemMovedListener(int fromPosition, int toPosition);
    }

    public interface ItemDeleteListener {
        void OnItemDeleteListener(int position);
    }

}
