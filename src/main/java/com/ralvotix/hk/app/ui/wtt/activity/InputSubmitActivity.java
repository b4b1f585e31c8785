/*
 * Screen for composing a new topic as text with up to nine images, or as text with one recorded
 * video. The "type" extra picks the mode: 2 records video, 3 opens the photo picker at once, and
 * any other value shows the image grid. Picked photos come back through onActivityResult and fill
 * the adapter with ImageDataHolder cells plus a trailing ImageAddDataHolder button; a long press
 * on a cell starts a drag through ItemTouchHelper. publish checks the text and uses mIsLoading to
 * block double submission. It then posts the images' remote URLs, or compresses and uploads the
 * video before calling WttModel.topicPublish.
 */
package com.ralvotix.hk.app.ui.wtt.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sum.lib.rvadapter.RecyclerAdapter;
import com.sum.lib.rvadapter.RecyclerDataHolder;
import com.sum.lib.rvadapter.listener.RecycleViewCallBack;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseSwipeBackActivity;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.ui.user.UserModel;
import com.ralvotix.hk.app.ui.wtt.adapter.ImageAddDataHolder;
import com.ralvotix.hk.app.ui.wtt.adapter.ImageDataHolder;
import com.ralvotix.hk.app.ui.wtt.mvp.WttModel;
import com.ralvotix.hk.app.utils.GirdViewItemSpaceDecoration;
import com.ralvotix.hk.app.utils.image.VideoHelper;
import com.ralvotix.hk.app.utils.image.VideoUploadHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * Gets grid cell clicks through RecycleViewCallBack, where the add button reports position -2, and
 * long presses through OnItemLongPress to start dragging.
 */
public class InputSubmitActivity extends BaseSwipeBackActivity implements RecycleViewCallBack<String>, ImageDataHolder.OnItemLongPress {
    @BindView(R.id.ed_input)
    EditText ed_input;
    @BindView(R.id.txt_back)
    TextView txt_back;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txt_username)
    TextView txt_username;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.iv_video_add)
    ImageView iv_video_add;
    @BindView(R.id.iv_video_thumb)
    ImageView iv_video_thumb;
    @BindView(R.id.iv_video_play)
    ImageView iv_video_play;
    @BindView(R.id.iv_video_delete)
    ImageView iv_video_delete;
    @BindView(R.id.fl_video_content)
    View fl_video_content;
    private RecyclerAdapter<RecyclerDataHolder> mAdapter;
    private UserBean mUser;
    /**
     * Copy of the "type" extra: 1 for text and images, 2 for video, and 3 for images with the
     * picker opened at start. publish branches on it.
     */
    private int mOpType;
    private VideoHelper mVideoHelper;
    private VideoUploadHelper mVideoUploadHelper;
    /**
     * Local paths of the picked photos in grid order. They are handed back to the picker as the
     * preselection and trimmed in step with the adapter when a photo is removed.
     */
    private ArrayList<String> mChooseImage = new ArrayList<>();
    /**
     * True while the last adapter cell is the add button; canDropOver and onItemClick depend on
     * it.
     */
    private boolean mHasAddDefaultImage = false;
    /**
     * Set when a submission starts and cleared only by a failure callback, so taps during an
     * upload or request are ignored.
     */
    private boolean mIsLoading = false;
    /**
     * Created in initItemDrag; onLongPressViewHolder starts drags through it.
     */
    private ItemTouchHelper mTouchHelper;

    @OnClick(R.id.iv_video_add)
    public void videoAdd(){
        // Recording starts only after the camera permission group is granted; a denial shows the
        // settings prompt.
        PermissionUtils.permission("android.permission-group.CAMERA").callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                mVideoHelper.startRecord();
            }

            @Override
            public void onDenied() {
                deny();
            }
        }).request();

    }

    @OnClick(R.id.iv_video_delete)
    public void videoDelete(){
        // Hides the preview and shows the add button again, then asks the helper to clear the
        // recording.
        videoOpen(false);
        mVideoHelper.clear();
    }


    private void videoOpen(boolean isOpen) {
        if (isOpen) {
            fl_video_content.setVisibility(View.VISIBLE);
            iv_video_add.setVisibility(View.GONE);
            iv_video_play.setOnClickListener(v -> {
                mVideoHelper.playRecord();
            });
            // The thumbnail is taken from the recorded file, so this runs only after a recording
            // result has arrived.
            iv_video_thumb.setImageBitmap(VideoHelper.getVideoImage(mVideoHelper.getVideo()));
        } else {
            fl_video_content.setVisibility(View.GONE);
            iv_video_add.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {

        txt_back.setOnClickListener(v -> finish());
        mUser = UserModel.queryUser();
        txt_username.setText(mUser.getUserName());
        mAdapter = new RecyclerAdapter<>();
        recycler_view.setAdapter(mAdapter);
        recycler_view.addItemDecoration(new GirdViewItemSpaceDecoration(12));
        // The grid starts with only the add button, created with a null photo list.
        mAdapter.addDataHolder(new ImageAddDataHolder(null, this));


        // A missing "type" extra falls back to 1.
        int type = getIntent().getIntExtra("type", 1);
        mOpType = type;
        if (type == 2) {
            txt_title.setText("发布短视频");
            mVideoHelper = new VideoHelper(this);
            mVideoUploadHelper = new VideoUploadHelper();
            // Asks for camera permission on entry and starts recording 200 ms after it is granted.
            PermissionUtils.permission("android.permission-group.CAMERA").callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                   goVideo();
                }

                @Override
                public void onDenied() {
                    deny();
                }
            }).request();
            showVideo(true);
        } else if (type == 3) {
            // Opens the picker at once; its result arrives in onActivityResult.
            goPic();
            showVideo(false);
        } else {
            showVideo(false);
        }
        findViewById(R.id.txt_submit).setOnClickListener(v -> {
            publish();
        });
        initItemDrag();
    }


    private void initItemDrag() {
        mTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                // Drags are started only by onLongPressViewHolder, not by the helper's own
                // long-press detection.
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Cells can be dragged in all four directions; the swipe flags are 0.
                return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Swaps the two data holders in the adapter's list before notifying the move, so
                // the data order matches what is drawn.
                Collections.swap(mAdapter.getDataHolders(), viewHolder.getAdapterPosition(), target.getAdapterPosition());
                mAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                mAdapter.getDataHolders().remove(viewHolder.getAdapterPosition());
                mAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
            }

            @Override
            public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
                // For example, four images plus the add button make 5 holders, so a drop onto
                // position 4 is refused.
                int listCount = mAdapter.getDataHolders().size();
                // Without the add button any drop target is allowed; with it the last cell, the
                // add button, cannot be a drop target, keeping it at the end.
                if (!mHasAddDefaultImage) {
                    return true;
                }
                if (target.getAdapterPosition() == listCount - 1) {
                    return false;
                } else {
                    return true;
                }
            }
        });
        mTouchHelper.attachToRecyclerView(recycler_view);
    }

    private void deny() {
        // The dialog cannot be cancelled; the positive button opens this app's system settings
        // page and the negative one only closes the dialog.
        new AlertDialog.Builder(InputSubmitActivity.this).setTitle("提示").setMessage("请您授予拍照权限")
                .setPositiveButton("打开设置", (dialog, which) -> {
                    PermissionUtils.launchAppDetailsSettings();
                    dialog.dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .show();
    }


    private void showVideo(boolean isVideo) {
        if (isVideo) {
            recycler_view.setVisibility(View.GONE);
            findViewById(R.id.fl_video).setVisibility(View.VISIBLE);
        } else {
            recycler_view.setVisibility(View.VISIBLE);
            findViewById(R.id.fl_video).setVisibility(View.GONE);
        }
    }

    private void goVideo() {
        // Posting on txt_back runs the recording on the main thread 200 ms later, after initView
        // has returned.
        txt_back.postDelayed(() -> {
            mVideoHelper.startRecord();
        }, 200);
    }

    private void goPic() {
        txt_back.postDelayed(() -> {
            // Allows up to nine photos with a camera entry, no GIFs and no preview; the result
            // returns under PhotoPicker.REQUEST_CODE.
            PhotoPicker.builder()
                    .setPhotoCount(9)
                    .setShowCamera(true)
                    .setShowGif(false)
                    .setPreviewEnabled(false)
                    .start(this, PhotoPicker.REQUEST_CODE);
        }, 200);
    }

    private void publish() {
        // Empty text stops the submission with a toast before mIsLoading is set, so the user can
        // add text and try again.
        String input = ed_input.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastUtils.showLong("请输入发布内容");
            return;
        }
        // Ignores repeat taps while a submission is in flight; success finishes the activity, so
        // only failure paths reset the flag.
        if (mIsLoading) return;
        mIsLoading = true;
        KeyboardUtils.hideSoftInput(this);

        if (mOpType == 3 || mOpType == 1) {
            List<String> images = new ArrayList<>();
            // Only ImageDataHolder cells count, so the add button is skipped, and cells with an
            // empty remote URL are left out.
            for (RecyclerDataHolder holder : mAdapter.getDataHolders()) {
                if (holder instanceof ImageDataHolder) {
                    String url = ((ImageDataHolder) holder).getRemoteUrl();
                    if (!TextUtils.isEmpty(url)) images.add(url);
                }
            }

            publish(input, images, null);
        } else if (mOpType == 2) {
            // Without a recorded file the post is published as text only. A file already uploaded
            // (and so deleted) is published again from the upload helper's URLs.
            if (mVideoHelper.getVideo() != null) {
                //开始压缩视频
                ProgressDialog dialog = ProgressDialog.show(this, "", "压缩视频文件中...");
                // The user cannot dismiss the dialog; it stays until the helper reports success or
                // failure.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                mVideoUploadHelper.compressVideo(mVideoHelper.getVideo(), new VideoUploadHelper.UploadListener() {
                    @Override
                    public void onFailed() {
                        mIsLoading = false;
                        dialog.dismiss();
                        ToastUtils.showShort("视频上传失败,请重试");
                    }

                    @Override
                    public void onCompressState(String state) {
                        // Progress text from the helper replaces the dialog message.
                        dialog.setMessage(state);
                    }

                    @Override
                    public void onSuccess(String imageUrl, String videoUrl) {
                        dialog.dismiss();
                        ToastUtils.showShort("视频上传完成,发布中");
                        List<String> videos = new ArrayList<>();
                        videos.add(videoUrl);
                        // The video is sent as a one-item URL list, with its cover image URL as
                        // videoPic.
                        publish(input, videos, imageUrl);
                    }
                });
            } else {
                publish(input, null, null);
            }
        }
    }

    /**
     * Final step shared by all modes. On success it broadcasts "topic_publish" on RxBus and closes
     * the screen; on failure it only clears mIsLoading so another tap can retry.
     */
    private void publish(String text, List<String> urls, String videoPic) {
        new WttModel().topicPublish(text, urls, videoPic, new WttModel.StatusCallback() {
            @Override
            public void opSuccess() {
                ToastUtils.showLong("发布成功");
                RxBus.getInstace().post("topic_publish", "");
                InputSubmitActivity.this.finish();
            }

            @Override
            public void opFailed() {
                mIsLoading = false;
            }
        });
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_input_submit;
    }

    @Override
    protected void initData() {

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        KeyboardUtils.hideSoftInput(this);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A photo picker result replaces the whole grid; a cancelled pick or an empty selection
        // leaves the current grid as it is.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                if (photos == null || photos.size() == 0) {
                    return;
                }
                // mChooseImage is rebuilt in the same order as the new holders, so a later removal
                // by position hits the same photo in both.
                mChooseImage.clear();
                mChooseImage.addAll(photos);
                List<RecyclerDataHolder> holders = new ArrayList<>();
                for (String item : photos) {
                    holders.add(new ImageDataHolder(item, this, this));
                }
                // Fewer than nine photos get a trailing add button, so 3 photos give 4 cells;
                // exactly nine leave no button and clear the flag.
                if (photos.size() < 9) {
                    holders.add(new ImageAddDataHolder(photos, this));
                    mHasAddDefaultImage = true;
                } else {
                    mHasAddDefaultImage = false;
                }
                mAdapter.setDataHolders(holders);
            }
        } else if (resultCode == RESULT_OK && requestCode == VideoHelper.RECORD_VIDEO_CODE) {
            // 录制完成，展示视频
            videoOpen(true);
        }
    }


    /**
     * Starts this screen with opType stored as the "type" extra that initView reads.
     */
    public static void intentActivity(Activity activity, int opType) {
        Intent intent = new Intent(activity, InputSubmitActivity.class);
        intent.putExtra("type", opType);
        activity.startActivity(intent);
    }

    @Override
    public void onItemClick(int position, String name) {
        // -2 表示点击了添加图片
        if (position == -2) {
            // Reopens the picker with the current photos preselected; its result then replaces the
            // grid with the full new selection.
            PhotoPicker.builder()
                    .setPhotoCount(9)
                    .setShowCamera(true)
                    .setSelected(mChooseImage)
                    .setShowGif(false)
                    .setPreviewEnabled(false)
                    .start(this, PhotoPicker.REQUEST_CODE);
        } else {
            // Removes the same index from the path list and from the adapter to keep the two
            // aligned.
            mChooseImage.remove(position);
            mAdapter.removeDataHolder(position);
            mAdapter.notifyDataSetChanged();
            // If the grid held nine photos and so had no add button, removing one appends the
            // button again at the end.
            if (!mHasAddDefaultImage) {
                mHasAddDefaultImage = true;
                mAdapter.addDataHolder(new ImageAddDataHolder(mChooseImage, this));
            }
        }
    }

    @Override
    public void onLongPressViewHolder(RecyclerView.ViewHolder holder) {
        // Starts a drag on the pressed cell; canDropOver keeps the add button from being a drop
        // target.
        if (holder != null) {
            mTouchHelper.startDrag(holder);
        }
    }
}
