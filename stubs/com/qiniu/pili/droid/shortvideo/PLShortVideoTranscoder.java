// Stand-in for Qiniu short video's PLShortVideoTranscoder: no re-encoding on this device, it copies the source to the destination.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PLShortVideoTranscoder {

    /** Failure codes: the source and destination are the same file; the copy failed. */
    private static final int ERROR_SRC_DST_SAME = 14;
    private static final int ERROR_IO = -1;

    private final File src;
    private final File dst;

    public PLShortVideoTranscoder(Context context, String srcFilePath, String dstFilePath) {
        src = new File(srcFilePath);
        dst = new File(dstFilePath);
    }

    /**
     * Copies the source on a worker thread, reporting progress then success with the destination
     * path; size, bitrate and reverse are not applied.
     */
    public boolean transcode(int width, int height, int bitrate, boolean reverse, PLVideoSaveListener listener) {
        if (src.getAbsoluteFile().equals(dst.getAbsoluteFile())) {
            listener.onSaveVideoFailed(ERROR_SRC_DST_SAME);
            return false;
        }
        new Thread(() -> {
            long total = Math.max(1, src.length()), done = 0;
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    listener.onProgressUpdate((float) done / total);
                }
            } catch (IOException e) {
                e.printStackTrace();
                listener.onSaveVideoFailed(ERROR_IO);
                return;
            }
            listener.onSaveVideoSuccess(dst.getPath());
        }, "PLShortVideoTranscoder").start();
        return true;
    }
}
