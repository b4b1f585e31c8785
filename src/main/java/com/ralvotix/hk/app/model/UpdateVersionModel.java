package com.ralvotix.hk.app.model;

import android.content.Context;
import android.content.Intent;

import com.ralvotix.hk.app.bean.DownloadBean;
import com.ralvotix.hk.app.data.remote.RetrofitWrapper;
import com.ralvotix.hk.app.data.remote.api.UsersApi;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.utils.image.VideoHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Downloads a new version's APK for DownloadIntentService, reporting progress on RxBus as
 * "downProgress".
 */
public class UpdateVersionModel extends BaseModel {

    /**
     * Downloads on the calling thread (the download service's worker), writes the APK to apkPath
     * and then opens the installer for it.
     */
    public void downloadApk(Context context, String downloadUrl, String apkPath) {
        // The installer opens only after writeFile returns true; a failed request or write just
        // prints the stack trace.
        RetrofitWrapper.getInstance().cerate(UsersApi.class).downloadApk(downloadUrl)
                .subscribe(body -> {
                    File file = new File(apkPath);
                    if (writeFile(body, file)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The installer gets the file through the Uri from
                        // VideoHelper.getAppSelfUri.
                        intent.setDataAndType(VideoHelper.getAppSelfUri(context, file),
                                "application/vnd.android.package-archive");
                        // NEW_TASK is needed because the context may be a service, not an
                        // activity; GRANT_READ lets the installer read the Uri.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(intent);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Streams the body into the file, posting progress each time the whole percentage grows; a
     * body of unknown length posts none.
     */
    private boolean writeFile(ResponseBody body, File file) {
        // A bare file name has no parent, so there is nothing to create; the result of mkdirs is
        // not checked.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        long total = body.contentLength();
        long readed = 0;
        // Starts at -1 so the first chunk always posts, even when it is under 1%.
        long lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                readed += len;
                // A total of 0 or -1 (unknown length) posts nothing. Example: 8192 of 1,000,000
                // bytes gives 0%, so that post fires; further posts fire only when the whole
                // percent changes, at most about 101 times.
                if (total > 0 && readed * 100 / total != lastPercent) {
                    lastPercent = readed * 100 / total;
                    RxBus.getInstace().post("downProgress", new DownloadBean(readed, total));
                }
            }
            // Return true only after the whole body has been copied and flushed; any IOException
            // returns false instead.
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
