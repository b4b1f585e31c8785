/*
 * Shows one chosen image file in an upload view and relays the view's events for that file. A
 * delete tap naming this file goes to the callback with the bound position and the file path. A
 * long press hands the view holder to the long-press listener. A finished upload of this file
 * stores its remote URL, which getRemoteUrl then returns. Each bind installs a new listener tied
 * to the file being bound.
 */
package com.ralvotix.hk.app.ui.wtt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sum.lib.rvadapter.RecyclerDataHolder;
import com.sum.lib.rvadapter.RecyclerViewHolder;
import com.sum.lib.rvadapter.listener.RecycleViewCallBack;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.utils.ImageUploadView;

public class ImageDataHolder extends RecyclerDataHolder<String> {

    private RecycleViewCallBack<String> callBack;

    private OnItemLongPress onItemLongPress;

    private String mFileRemoteUrl;

    public ImageDataHolder(String data, RecycleViewCallBack<String> callBack, OnItemLongPress onItemLongPress) {
        super(data);
        this.callBack = callBack;
        this.onItemLongPress = onItemLongPress;
    }

    @Override
    protected View onCreateView(Context context, ViewGroup parent) {
        // The item view is built in code as an upload view rather than inflated, and
        // onBindViewHolder casts it back to that type.
        return new ImageUploadView(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new RecyclerViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(int position, RecyclerView.ViewHolder viewHolder, String file) {
        ImageUploadView itemView = (ImageUploadView) viewHolder.itemView;

        itemView.setListener(new ImageUploadView.UploadListener() {
            @Override
            public void onDeleteClick(String deleteFile) {
                // Events for any other file are ignored. This matters because a reused view may
                // still report work on the file it showed before.
                if (!TextUtils.isEmpty(deleteFile) && deleteFile.equals(file)) {
                    // Reports the position captured when this row was bound, together with the
                    // file path as the item.
                    callBack.onItemClick(position, file);
                }
            }

            @Override
            public void onUploadImageFinish(String localFile, String remoteUrl) {
                // Set only once the upload of this holder's file finishes; until then
                // getRemoteUrl returns null, so callers must treat null as still uploading.
                if (localFile.equals(file)) mFileRemoteUrl = remoteUrl;
            }

            @Override
            public void onLongPress() {
                if (onItemLongPress != null) {
                    // The long-press listener is optional; without it long presses do nothing.
                    onItemLongPress.onLongPressViewHolder(viewHolder);
                }
            }
        });
        // The listener is set before the file, so any callback the view raises for this file
        // reaches the listener for this bind.
        itemView.setImageFile(file);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.bar_img_upload;
    }

    public String getRemoteUrl() {
        return mFileRemoteUrl;
    }

    public interface OnItemLongPress {
        void onLongPressViewHolder(RecyclerView.ViewHolder viewHolder);
    }
}
