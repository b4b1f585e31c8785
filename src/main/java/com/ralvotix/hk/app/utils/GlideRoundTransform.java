/*
 * A Glide bitmap transformation that redraws the source image into a same-sized ARGB_8888 bitmap
 * with rounded corners. It takes the target bitmap from Glide's pool when one is available. The
 * requested output width and height are not used, so the result keeps the source dimensions.
 */
package com.ralvotix.hk.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Static, so each construction overwrites the corner radius used by every instance;
     * drawRoundRect uses the value directly as a canvas radius.
     */
    private  static float radius = 5f;

    public GlideRoundTransform(int dp) {
        radius = dp;
    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }

    private static Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Falls back to a new bitmap when the pool has none of this size and config.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if(result == null){
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP tiling fills the rounded rectangle straight from the source pixels, and
        // anti-aliasing smooths the curved edges.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return  result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
