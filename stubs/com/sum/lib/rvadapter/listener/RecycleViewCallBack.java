// Stand-in for com.sum.lib.rvadapter's RecycleViewCallBack: a row click with its position and data.
package com.sum.lib.rvadapter.listener;

public interface RecycleViewCallBack<T> {
    void onItemClick(int position, T data);
}
