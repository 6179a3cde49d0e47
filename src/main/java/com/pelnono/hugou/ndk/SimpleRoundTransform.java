/*
 * Glide transformation that center-crops a bitmap to the requested size and rounds its corners
 * with a radius given in pixels. transform crops through TransformationUtils.centerCrop and passes
 * the result to roundCrop. roundCrop paints it through a shader into a rounded rectangle on a
 * pooled bitmap. The cache key, equals and hashCode depend only on radius.
 */
package com.pelnono.hugou.ndk;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class SimpleRoundTransform extends BitmapTransformation {

    private float radius = 0f;

    public SimpleRoundTransform() {
        this(0);
    }

    /**
     * @param radius px
     */
    public SimpleRoundTransform(int radius) {
        // The int is used as pixels directly, with no display-density scaling.
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // roundCrop works on whatever centerCrop returns and draws the corners at that bitmap's size.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, source);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // pool.get returns cleared pixels, so the corners cut away by drawRoundRect stay
        // transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // Falls back to a new bitmap of the source's size when pool.get yields null.
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The rectangle covers the whole source, so the shader maps its pixels one to one.
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    private static final String ID = "com.bumptech.glide.transformations.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        byte[] radiusData = ByteBuffer.allocate(4).putFloat(radius).array();
        messageDigest.update(radiusData);
    }

    @Override
    public boolean equals(Object o) {
        // Radii are compared as exact floats.
        return o instanceof SimpleRoundTransform && ((SimpleRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Equal radii give equal hashes, matching equals.
        return Util.hashCode(356303905, Util.hashCode(radius));
    }

    public String getId() {
        // The radius is rounded to whole pixels; a radius of 12 gives
        // "com.pelnono.hugou.ndk.SimpleRoundTransform12".
        return SimpleRoundTransform.class.getName() + Math.round(radius);
    }

}
