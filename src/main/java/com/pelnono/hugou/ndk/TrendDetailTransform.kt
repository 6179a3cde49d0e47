/*
 * A Glide BitmapTransformation that fits an image to the screen width minus 30dp, caps its height
 * at three quarters of the screen height and then draws it with rounded corners. transform does
 * the sizing through ImageApi.ImageDynamicAdjust and passes the result to roundCrop, which paints
 * it into an ARGB_8888 bitmap taken from Glide's pool when one is available. Two instances are
 * equal only when their pixel radius is equal. The disk cache key mixes a fixed ID string with
 * that radius, so results with different corner radii are cached separately.
 */
package com.pelnono.hugou.ndk

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import com.pelnono.base.App
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenHeightPy
import com.pelnono.base.extensions.getScreenWidthPx
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * 图片圆角处理的自定义Transform
 */
class TrendDetailTransform @JvmOverloads constructor(dp: Int = 0) : BitmapTransformation() {

    private var radius: Float

    /**
     * Converts dp to pixels with the system density. For example, 8dp at density 3.0 gives a 24px
     * radius, and the default of 0dp gives square corners.
     */
    init {
        val scale = Resources.getSystem().displayMetrics.density
        radius = (dp * scale)
    }

    /**
     * 按radius绘制圆角的bitmap
     */
    private fun roundCrop(pool: BitmapPool, source: Bitmap?): Bitmap? {
        if (source == null) {
            return null
        }
        // A recycled bitmap from the pool is tried first, and a new one is allocated only when the
        // pool has none of this size and config.
        var result = pool[source.width, source.height, Bitmap.Config.ARGB_8888]
        if (result == null) {
            result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        }
        if (result == null) {
            throw NullPointerException()
        }
        val canvas = Canvas(result!!)
        val paint = Paint()
        // CLAMP tiling with a rectangle exactly the size of the source paints the source 1:1, so
        // only the corners are cut away.
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val rectF = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        canvas.drawRoundRect(rectF, radius, radius, paint)
        return result
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        if (toTransform.width == outHeight && toTransform.height == outHeight) { // 宽高都等于目标高度时原样返回
            return toTransform
        }
        val imageW: Double = toTransform.width.toDouble()
        val imageH: Double = toTransform.height.toDouble()
        val imgMaxW =
            getScreenWidthPx(App.instance.applicationContext)
                .toDouble() - dp2px(
                30f
            ).toDouble()
        val imgMaxH =
            0.75 * getScreenHeightPy(App.instance.applicationContext)
        // The height follows the width-fit ratio. For example, a 1000x2000 image on a 1080x2340
        // screen at density 3 gives imgMaxW 990 and h 1980, which is then capped to imgMaxH 1755
        // while the target width stays 990.
        var h = (imageH * (imgMaxW / imageW)).toInt()
        h = if (h > imgMaxH) imgMaxH.toInt() else h
        val t = ImageApi.ImageDynamicAdjust(toTransform, imgMaxW.toInt(), h)
        // roundCrop returns null only for a null input, so this !! throws if ImageDynamicAdjust
        // yields null.
        return roundCrop(pool, t)!!
    }

    override fun equals(o: Any?): Boolean {
        return o is TrendDetailTransform && radius == o.radius
    }

    val id: String
        get() = TrendDetailTransform::class.java.name + Math.round(radius)

    /**
     * Combines a fixed seed with the radius hash, so instances that are equal under equals hash
     * alike.
     */
    override fun hashCode(): Int {
        return Util.hashCode(
            -387188000, Util.hashCode(
                radius
            )
        )
    }

    /**
     * The key is the UTF-8 ID bytes followed by the radius as a 4-byte big-endian float.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array())
    }

    companion object {
        private const val ID = "com.bumptech.glide.transformations.TrendDetailTransform"
        private val ID_BYTES = ID.toByteArray(Charset.forName("UTF-8"))
    }
}
