// Stand-in for glide-transformations' BlurTransformation: a Glide transformation that box-blurs the bitmap.
package jp.wasabeef.glide.transformations;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "jp.wasabeef.glide.transformations.BlurTransformation.25";
    /**
     * The radius is fixed at 25 with no sampling, while glide-transformations' BlurTransformation
     * takes both the radius and the sampling factor through its constructors.
     */
    private static final int RADIUS = 25;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth(), h = toTransform.getHeight();
        int[] pixels = new int[w * h];
        toTransform.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Two box-blur passes, rows then columns, stand in for the library's stack blur or
        // RenderScript blur, and the output keeps the input's full size.
        boxBlur(pixels, tmp, w, h, 1, w);
        boxBlur(tmp, pixels, h, w, w, 1);
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * One pass of a running-sum box blur along lines of `len` pixels; `step` moves along a line and
     * `lineStep` from one line to the next, so the same pass blurs rows or columns.
     */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -RADIUS; i <= RADIUS; i++) {
                int p = in[base + Math.max(0, Math.min(len - 1, i)) * step];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            int n = 2 * RADIUS + 1;
            for (int i = 0; i < len; i++) {
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
                int pOut = in[base + Math.max(0, i - RADIUS) * step];
                int pIn = in[base + Math.min(len - 1, i + RADIUS + 1) * step];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
