/*
 * Uploads a recorded video as a thumbnail plus a compressed copy, through one chain of
 * asynchronous steps. A frame is uploaded first, then the file is transcoded on a new thread, the
 * result is uploaded, and finally the listener gets both returned addresses. Progress lives in the
 * fields, so calling compressVideo again with the same path resumes after the last finished step
 * instead of starting over. Each failing step ends in the listener's onFailed, and the local and
 * compressed files are deleted once both addresses are known.
 */
package com.ralvotix.hk.app.utils.image;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.ralvotix.hk.app.ui.wtt.mvp.WttModel;

import java.io.File;

/**
 * 视频上传帮助类
 */

public class VideoUploadHelper {

    /**
     * Bitrates in bits per second for levels 0 to 8; any other level throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] ENCODING_BITRATE_LEVEL_ARRAY = new int[]{
            500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000, 1600 * 1000,
            2000 * 1000, 2500 * 1000, 4000 * 1000, 8000 * 1000
    };

    private WttModel mModel = new WttModel();
    private File mLocalFile;
    private File mTargetFile;
    private UploadListener mListener;
    /**
     * Set when the thumbnail upload and the video upload succeed; together with mLocalFile these
     * fields decide where a repeated call resumes.
     */
    private String mThumbUrl;
    private String mVideoUrl;

    /**
     * 压缩上传视频
     */
    public void compressVideo(File videoFile, UploadListener listener) {
        if (listener == null) {
            // A null listener fails at once instead of when a later step reports.
            throw new NullPointerException("listener is null");
        }
        mListener = listener;
        // A new path resets the files, so /x/a.mov gets the target /x/compress_a.mov and the chain
        // starts again from the thumbnail.
        if ((mLocalFile == null) || !(mLocalFile.getPath().equals(videoFile.getPath()))) {
            mLocalFile = videoFile;
            mTargetFile = new File(videoFile.getParent(), "compress_" + videoFile.getName());
            mTargetFile.deleteOnExit();
            uploadThumb();
        } else {
            // Same path: if the thumbnail is missing it is uploaded; if the video address is
            // missing the file is transcoded and uploaded; if both are present, success is
            // reported without any network work.
            if (TextUtils.isEmpty(mThumbUrl)) {
                uploadThumb();
            } else if (TextUtils.isEmpty(mVideoUrl)) {
                compressVideo();
            } else {
                uploadFinish();
            }
        }
    }

    private void uploadFinish() {
        mListener.onSuccess(mThumbUrl, mVideoUrl);
    }

    private void uploadThumb() {
        if (mLocalFile == null) {
            return;
        }
        // The thumbnail is a frame scaled to half the screen; mThumbUrl is set before
        // compressVideo runs, so a retry skips this step.
        Bitmap bitmap = VideoHelper.getVideoImage(mLocalFile);
        mModel.updateOneImage(bitmap, new WttModel.UploadCallback() {
            @Override
            public void onUploadStart() {
            }

            @Override
            public void onUploadFailed() {
                mListener.onFailed();
            }

            @Override
            public void onUploadSuccess(String url) {
                mThumbUrl = url;
                compressVideo();
            }
        });
    }

    private void compressVideo() {
        if (mLocalFile != null) {
            // Transcoding runs off the calling thread, and every call starts a new thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    copress();
                }
            }).start();
        }
    }

    private void copress() {
        PLShortVideoTranscoder mShortVideoTranscoder = new PLShortVideoTranscoder(Utils.getApp(), mLocalFile.getPath(), mTargetFile.getPath());
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(mLocalFile.getPath());
        String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT); // 视频高度
        String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH); // 视频宽度
        // Without both sizes the transcoder cannot be set up, so the chain stops here and onFailed
        // runs on this worker thread.
        if (width == null || height == null) {
            mListener.onFailed();
            return;
        }
        // Keeps the source width and height and re-encodes at level 6, 2,500,000 bps.
        mShortVideoTranscoder.transcode(Integer.parseInt(width), Integer.parseInt(height),
                getEncodingBitrateLevel(6), false, new PLVideoSaveListener() {
                    @Override
                    public void onSaveVideoSuccess(String s) {
                        uploadFile();
                    }

                    @Override
                    public void onSaveVideoFailed(int i) {
                        // Three known codes show a toast first; every failure code then ends in
                        // onFailed.
                        switch (i) {
                            case 13:
                                ToastUtils.showShort("该文件没有视频信息！");
                                break;
                            case 14:
                                ToastUtils.showShort("源文件路径和目标路径不能相同！");
                                break;
                            case 15:
                                ToastUtils.showShort("手机内存不足，无法对该视频进行时光倒流！");
                                break;
                        }
                        mListener.onFailed();
                    }

                    @Override
                    public void onSaveVideoCanceled() {
                        mListener.onFailed();
                    }

                    @Override
                    public void onProgressUpdate(float v) {
                    }
                });
    }

    private void uploadFile() {
        mModel.updateOneFile(mTargetFile.getPath(), new WttModel.UploadCallback() {
            @Override
            public void onUploadStart() {
                mListener.onCompressState("视频上传中...");
            }

            @Override
            public void onUploadFailed() {
                mListener.onFailed();
            }

            @Override
            public void onUploadSuccess(String url) {
                mVideoUrl = url;
                // The listener is told before cleanup, so it cannot count on either file
                // afterwards; a repeat call with the same path then goes straight to onSuccess.
                uploadFinish();
                try {
                    if (!TextUtils.isEmpty(mThumbUrl) && !TextUtils.isEmpty(mVideoUrl)) {
                        // Both files are deleted only when both addresses are set; a deletion
                        // error is printed and does not undo the success already reported.
                        FileUtils.deleteFile(mLocalFile);
                        FileUtils.deleteFile(mTargetFile);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private int getEncodingBitrateLevel(int level) {
        return ENCODING_BITRATE_LEVEL_ARRAY[level];
    }

    /**
     * onFailed can arrive on the worker thread started by compressVideo.
     */
    public interface UploadListener {
        void onCompressState(String msg);

        void onSuccess(String thumb, String video);

        void onFailed();
    }
}
