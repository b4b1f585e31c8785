/*
 * A view that shows one local image, uploads it through WttModel, and reports results and user
 * actions to an UploadListener. setImageFile loads the picture and, unless a URL is already cached
 * for that path, schedules uploadFile. A successful upload stores the path and its URL in a cache
 * shared by all instances, so showing the same file again reports the URL without uploading.
 * Tapping the image opens a preview, long-pressing it and tapping delete go to the listener, and a
 * failed upload turns the status text into a retry button.
 */
package com.ralvotix.hk.app.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.ui.wtt.mvp.WttModel;
import com.ralvotix.hk.app.utils.image.ImagePreviewActivity;

import java.util.HashMap;

public class ImageUploadView extends FrameLayout {


    private WttModel mModel = new WttModel();
    /**
     * May be null, and every callback checks it first; set it before setImageFile or a cached URL
     * goes unreported.
     */
    private UploadListener listener;

    public void setListener(UploadListener l) {
        listener = l;
    }

    public ImageUploadView(@NonNull Context context) {
        this(context, null);
    }

    public ImageUploadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageUploadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.bar_img_upload, this, true);

        iv_img = findViewById(R.id.iv_img);
        iv_img.setOnClickListener(v -> {
            if (mLocalFile != null) {
                ImagePreviewActivity.open(context, mLocalFile);
            }
        });
        iv_img.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onLongPress();
            }
            return true;
        });
        iv_delete = findViewById(R.id.iv_delete);
        tv_upload_state = findViewById(R.id.tv_upload_state);
        // The status text stays hidden until an upload starts.
        tv_upload_state.setVisibility(View.GONE);

        iv_delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClick(mLocalFile);
            }
        });

    }

    private String mLocalFile;
    private ImageView iv_img, iv_delete;
    private TextView tv_upload_state;

    /**
     * Static so cached URLs outlive any single view; entries are only added here, never removed.
     */
    private static HashMap<String, String> mCacheUpload = new HashMap<>();

    public void setImageFile(String file) {
        if (TextUtils.isEmpty(file)) return;
        mLocalFile = file;
        Glide.with(getContext()).asDrawable().apply(RequestOptions.centerCropTransform()).load(file).into(iv_img);
        // An entry with an empty URL counts as not cached, so the file is uploaded again.
        if (mCacheUpload.containsKey(file) && !TextUtils.isEmpty(mCacheUpload.get(file))) {
            if (listener != null) {
                listener.onUploadImageFinish(file, mCacheUpload.get(file));
            }
            return;
        }
        // Posted to this view's message queue, so the upload starts on the UI thread after a 600
        // ms delay.
        postDelayed(this::uploadFile, 600);
    }

    /**
     * This reads mLocalFile when it runs, not when it was scheduled; the result is reported and
     * cached under the path that was uploaded.
     */
    private void uploadFile() {
        tv_upload_state.setVisibility(VISIBLE);
        tv_upload_state.setText("上传中...");
        String file = mLocalFile;
        mModel.updateOneImage(file, new WttModel.UploadCallback() {
            @Override
            public void onUploadStart() {

            }

            @Override
            public void onUploadFailed() {
                tv_upload_state.setText("点击重试");
                // Retrying runs uploadFile again, which shows the uploading text and reads the
                // current mLocalFile.
                tv_upload_state.setOnClickListener(v -> {
                    uploadFile();
                });
            }

            @Override
            public void onUploadSuccess(String url) {
                tv_upload_state.setVisibility(GONE);
                tv_upload_state.setText("");
                if (listener != null) {
                    listener.onUploadImageFinish(file, url);
                }
                mCacheUpload.put(file, url);
            }
        });
    }


    /**
     * Callbacks go to the view's owner: the uploaded path with its URL, the path shown when delete
     * is tapped (null if no image was set), and long presses.
     */
    public interface UploadListener {

        void onUploadImageFinish(String path, String url);
        void onDeleteClick(final String filePath);

        void onLongPress();
    }

}
