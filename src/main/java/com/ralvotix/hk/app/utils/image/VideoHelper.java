/*
 * Records a short video through the system camera into an app cache folder, and offers helpers to
 * play it and to take a thumbnail. The constructor only picks the folder; startRecord creates a
 * new file in it, passes that file as the capture output and launches the camera for a result.
 * getVideo, playRecord and clear then act on that same file. The static helpers turn a File into a
 * shareable Uri, open a player and scale a frame to half the screen.
 */
package com.ralvotix.hk.app.utils.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.IOException;

/**
 * 拍摄视频帮助类
 */

public class VideoHelper {

    /**
     * The onActivityResult of the Activity passed to the constructor receives this code when the
     * capture ends.
     */
    public static final int RECORD_VIDEO_CODE = 17; // 拍摄视频请求码
    /**
     * Duration cap passed to the camera, in seconds.
     */
    private static final int RECORD_TIME = 15;
    private Activity mContext;
    private File mVideoFile;
    private File mVideoFolder;

    public VideoHelper(Activity context) {
        mContext = context;
        String path = "";
        // The external cache is used when storage is mounted, otherwise the internal cache; the
        // folder itself is created later, in createVideoFile.
        if (existsSdcard()) {
            File files = Utils.getApp().getExternalCacheDir();
            if (null != files) {
                path = files.getAbsolutePath() + File.separator + "video";
            }

        } else {
            path = Utils.getApp().getCacheDir().getPath() + File.separator + "video";
        }
        mVideoFolder = new File(path);
    }


    /**
     * 创建视频缓存文件
     */
    private void createVideoFile() {
        if (mVideoFolder != null) {
            if (!mVideoFolder.exists()) {
                mVideoFolder.mkdirs();
            }
            // The previous recording is only marked for deletion at VM exit, so it stays on disk
            // until then.
            if (mVideoFile != null) {
                mVideoFile.deleteOnExit();
                mVideoFile = null;
            }
            // The name uses whole seconds, so 1234567890123 ms gives "video_1234567890_file.mov";
            // two calls in the same second reuse the name, and createNewFile then returns false
            // without throwing.
            String fileName = "video_" + String.valueOf(System.currentTimeMillis() / 1000) + "_file.mov";
            mVideoFile = new File(mVideoFolder, fileName);
            mVideoFile.deleteOnExit();
            try {
                mVideoFile.createNewFile();
            } catch (IOException ex) {
                ex.printStackTrace();
                // On failure mVideoFile is null and startRecord records nothing.
                mVideoFile = null;
            }
        } else {
            mVideoFile = null;
        }
    }

    public void startRecord() {
        createVideoFile();
        if (mVideoFile == null) return;
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // EXTRA_SIZE_LIMIT is a long in bytes, so this is 20 MB.
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1024L * 1024 * 20); //限制大小
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, RECORD_TIME); // 限制时长
        Uri videoUri = getAppSelfUri(Utils.getApp(), mVideoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        mContext.startActivityForResult(intent, VideoHelper.RECORD_VIDEO_CODE);

    }

    public void playRecord() {
        playVideo(mContext, mVideoFile);
    }

    public File getVideo() {
        return mVideoFile;
    }

    /**
     * Only forgets the file and schedules its deletion at VM exit; the recording stays readable
     * until then.
     */
    public void clear() {
        if (mVideoFile != null) {
            mVideoFile.deleteOnExit();
        }
        mVideoFile = null;
    }

    /**
     * 通过File生成Uri
     */
    public static Uri getAppSelfUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 如果在Android7.0以上,使用FileProvider获取Uri
            String packageName = context.getPackageName();
            // The authority is "<package>.fileProvider"; it must match a FileProvider declared for
            // the app whose paths cover the file, or getUriForFile throws.
            String authority = packageName + ".fileProvider";
            return FileProvider.getUriForFile(context, authority, file);
        } else {// 否则使用Uri.fromFile(file)方法获取Uri
            return Uri.fromFile(file);
        }
    }

    /**
     * 播放视频
     */
    public static void playVideo(final Context context, String path) {
        // Empty or null paths are ignored; the string is parsed as a Uri exactly as given.
        if (!TextUtils.isEmpty(path)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(path), "video/*");
            context.startActivity(intent);
        }
    }

    private static void playVideo(final Context context, File file) {
        if (file != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(getAppSelfUri(context, file), "video/*");
            // Without this grant the viewer could not read a FileProvider content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        }
    }

    /**
     * 获取视频截图
     */
    public static Bitmap getVideoImage(File file) {
        // Targets half the screen, for example 540x960 on a 1080x1920 screen.
        return getVideoImage(file, ScreenUtils.getScreenWidth() / 2, ScreenUtils.getScreenHeight() / 2);
    }

    private static Bitmap getVideoImage(File file, int width, int height) {
        if (!file.exists()) {
            return null;
        }
        String videoPath = file.getPath();
        // Either call can yield null when no frame can be read; OPTIONS_RECYCLE_INPUT frees the
        // full-size frame after it is scaled.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    //检查磁盘卡是否存在
    private Boolean existsSdcard() {
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

}
