/*
 * Turns Base64 image text into a Bitmap and keeps results in a process-wide LRU cache keyed by the
 * whole encoded string. The cache and its size limit are created on the first call, so no setup
 * call is needed. On a miss the text is decoded to bytes, then to a Bitmap, which is cached.
 * Errors are only printed and usually give null.
 */
package com.pelnono.captcha.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.LruCache
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.SoftReference

object ImageUtil {
    private var bitmapCache: LruCache<String, Bitmap>? = null
    private var maxCacheSize = 0

    fun base64ToBitmap(base64Data: String): Bitmap? {
        var bitmap: Bitmap? = null
        if (maxCacheSize == 0) {
            // The limit is one eighth of the maximum heap, in kilobytes: a 256 MB heap gives
            // 32768.
            maxCacheSize = (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()
        }
        if (bitmapCache == null) {
            bitmapCache = object : LruCache<String, Bitmap>(maxCacheSize) {
                override fun sizeOf(key: String?, bitmap: Bitmap?): Int {
                    // Entries are weighed in kilobytes to match the limit's unit, so a 400x400
                    // ARGB_8888 bitmap of 640000 bytes counts as 625.
                    return bitmap!!.byteCount / 1024
                }
            }
        }
        var inputStream: InputStream? = null
        try {
            // Identical input returns the same cached Bitmap instance without decoding again.
            bitmap = bitmapCache?.get(base64Data)
            if (null == bitmap) {
                val bytes = Base64.decode(base64Data, Base64.DEFAULT)
                val bitmapFactoryOptions = BitmapFactory.Options()
                bitmapFactoryOptions.inTempStorage = ByteArray(1024 * 1024 * 5)
                inputStream = ByteArrayInputStream(bytes)
                val bitmapSoftReference =
                    SoftReference(BitmapFactory.decodeStream(inputStream, null, bitmapFactoryOptions))
                bitmap = bitmapSoftReference.get()
                bitmapSoftReference.clear()
                bitmapCache?.put(base64Data, bitmap)
            }
        } catch (ex: Exception) {
            // The method then returns whatever bitmap held at that point, which is null if
            // decoding failed.
            ex.printStackTrace()
        } finally {
            try {
                inputStream?.close()
                // A collection is requested after every call, cache hits included.
                System.gc()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return bitmap
    }
}
