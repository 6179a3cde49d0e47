/*
 * Glide transformation that adjusts a bitmap through native code and then rounds its corners.
 * transform hands the source to ImageApi.ImageDynamicAdjust to fill a pooled bitmap of the
 * requested size. roundCrop then draws that result through a shader inside a rounded rectangle.
 * updateDiskCacheKey, equals and hashCode depend only on radius, so transforms with equal radii
 * share cache entries.
 */
package com.pelnono.hugou.ndk;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import com.yh.app_core.log.Logger;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class ImageTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels, already scaled from dp by the constructor.
     */
    private float radius = 0f;

    public ImageTransform() {
        this(0);
    }

    /**
     * @param radius dp
     */
    public ImageTransform(int radius) {
        // dp become pixels via the system display density; with density 2.0 a radius of 10 becomes
        // 20.0.
        this.radius = Resources.getSystem().getDisplayMetrics().density * radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A bitmap already at the target size is returned as is, with no adjustment and no rounded
        // corners.
        if (toTransform.getWidth() == outWidth && toTransform.getHeight() == outHeight) {
            return toTransform;
        }
        // Falls back to a new bitmap when pool.getDirty yields null.
        Bitmap dst = pool.getDirty(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        if (dst == null) {
            dst = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        }

        ImageApi.ImageDynamicAdjust(toTransform, dst);

        return roundCrop(pool, dst);

    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // pool.get hands back a cleared bitmap, so the area outside the rounded rectangle stays
        // transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        Logger.log("Canvas");
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        Logger.log("paint");
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // A radius of 0 draws plain square corners.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        Logger.log("drawRoundRect");
        return result;
    }

    private static final String ID = "com.bumptech.glide.transformations.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        Logger.log("updateDiskCacheKey");
        messageDigest.update(ID_BYTES);
        // The radius's four float bytes join the key, so different radii get separate disk-cache
        // entries.
        byte[] radiusData = ByteBuffer.allocate(4).putFloat(radius).array();
        messageDigest.update(radiusData);
    }

    @Override
    public boolean equals(Object o) {
        Logger.log("equals");
        return o instanceof ImageTransform && ((ImageTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        Logger.log("hashCode");
        return Util.hashCode(356303905, Util.hashCode(radius));
    }

    public String getId() {
        Logger.log("getId");
        // The id rounds the radius to whole pixels. For example, 24.0 gives
        // "com.pelnono.hugou.ndk.ImageTransform24".
        return ImageTransform.class.getName() + Math.round(radius);
    }

}
