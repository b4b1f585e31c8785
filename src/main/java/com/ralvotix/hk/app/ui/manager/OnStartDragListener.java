/*
 * Lets the adapter ask its host to start dragging a given row.
 */
package com.ralvotix.hk.app.ui.manager;

import android.support.v7.widget.RecyclerView;

/**
 * 自定义拖动监听
 */

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
